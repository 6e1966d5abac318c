import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WebLookWin_sitePB_actionAdapter implements java.awt.event.ActionListener {
  WebLookWin adaptee;

  WebLookWin_sitePB_actionAdapter(WebLookWin adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.sitePB_actionPerformed(e);
  }
}
