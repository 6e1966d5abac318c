import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class WebLookWin_imageDA_mouseMotionAdapter extends java.awt.event.MouseMotionAdapter {
  WebLookWin adaptee;

  WebLookWin_imageDA_mouseMotionAdapter(WebLookWin adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseDragged(MouseEvent e) {
    adaptee.imageDA_mouseDragged(e);
  }
}
