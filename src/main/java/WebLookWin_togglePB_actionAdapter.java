import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WebLookWin_togglePB_actionAdapter implements java.awt.event.ActionListener {
  WebLookWin adaptee;

  WebLookWin_togglePB_actionAdapter(WebLookWin adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.togglePB_actionPerformed(e);
  }
}
