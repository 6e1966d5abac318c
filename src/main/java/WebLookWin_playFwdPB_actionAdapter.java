import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WebLookWin_playFwdPB_actionAdapter implements java.awt.event.ActionListener {
  WebLookWin adaptee;

  WebLookWin_playFwdPB_actionAdapter(WebLookWin adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.playFwdPB_actionPerformed(e);
  }
}
