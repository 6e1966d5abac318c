import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WebLookWin_timePB_actionAdapter implements java.awt.event.ActionListener {
  WebLookWin adaptee;

  WebLookWin_timePB_actionAdapter(WebLookWin adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.timePB_actionPerformed(e);
  }
}
