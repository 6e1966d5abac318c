import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WebLookWin_stopPB_actionAdapter implements java.awt.event.ActionListener {
  WebLookWin adaptee;

  WebLookWin_stopPB_actionAdapter(WebLookWin adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.stopPB_actionPerformed(e);
  }
}
