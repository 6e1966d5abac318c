import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class WebLookWin_timeSlider_mouseAdapter extends java.awt.event.MouseAdapter {
  WebLookWin adaptee;

  WebLookWin_timeSlider_mouseAdapter(WebLookWin adaptee) {
    this.adaptee = adaptee;
  }

  public void mouseReleased(MouseEvent e) {
    adaptee.timeSlider_mouseReleased(e);
  }

  public void mouseClicked(MouseEvent e) {
    adaptee.timeSlider_mouseDragged(e);
  }
}
