import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class WebLookWin_imageDA_mouseAdapter extends java.awt.event.MouseAdapter {
  WebLookWin adaptee;

  WebLookWin_imageDA_mouseAdapter(WebLookWin adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseEntered(MouseEvent e) {
    adaptee.imageDA_mouseEntered(e);
  }

  public void mousePressed(MouseEvent e) {
    adaptee.imageDA_mouseDragged(e);
  }
}
