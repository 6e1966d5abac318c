import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WebLookWin_stepFwdPB_actionAdapter implements java.awt.event.ActionListener {
  WebLookWin adaptee;

  WebLookWin_stepFwdPB_actionAdapter(WebLookWin adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.stepFwdPB_actionPerformed(e);
  }
}
