import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class WebLookWin_imageDA_keyAdapter extends java.awt.event.KeyAdapter {
  WebLookWin adaptee;

  WebLookWin_imageDA_keyAdapter(WebLookWin adaptee) {
    this.adaptee = adaptee;
  }
  public void keyPressed(KeyEvent e) {
    adaptee.imageDA_keyPressed(e);
  }
}
