import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WebLookWin_showOptionsPB_actionAdapter implements java.awt.event.ActionListener {
  WebLookWin adaptee;

  WebLookWin_showOptionsPB_actionAdapter(WebLookWin adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.showOptionsPB_actionPerformed(e);
  }
}
