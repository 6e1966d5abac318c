import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WebLookWin_connectPB_actionAdapter implements java.awt.event.ActionListener {
  WebLookWin adaptee;

  WebLookWin_connectPB_actionAdapter(WebLookWin adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.connectPB_actionPerformed(e);
  }
}
