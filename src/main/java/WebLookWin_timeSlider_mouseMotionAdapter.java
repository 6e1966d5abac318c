import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class WebLookWin_timeSlider_mouseMotionAdapter extends java.awt.event.MouseMotionAdapter {
  WebLookWin adaptee;

  WebLookWin_timeSlider_mouseMotionAdapter(WebLookWin adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseDragged(MouseEvent e) {
    adaptee.timeSlider_mouseDragged(e);
  }
}
