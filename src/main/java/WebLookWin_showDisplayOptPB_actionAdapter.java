import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WebLookWin_showDisplayOptPB_actionAdapter implements java.awt.event.ActionListener {
  WebLookWin adaptee;

  WebLookWin_showDisplayOptPB_actionAdapter(WebLookWin adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.showDisplayOptPB_actionPerformed(e);
  }
}
