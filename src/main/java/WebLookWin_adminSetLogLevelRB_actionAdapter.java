import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WebLookWin_adminSetLogLevelRB_actionAdapter implements java.awt.event.ActionListener {
  WebLookWin adaptee;

  WebLookWin_adminSetLogLevelRB_actionAdapter(WebLookWin adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.adminSetLogLevelRB_actionPerformed(e);
  }
}
