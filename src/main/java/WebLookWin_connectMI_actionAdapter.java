import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WebLookWin_connectMI_actionAdapter implements java.awt.event.ActionListener {
  WebLookWin adaptee;

  WebLookWin_connectMI_actionAdapter(WebLookWin adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.connectMI_actionPerformed(e);
  }
}
