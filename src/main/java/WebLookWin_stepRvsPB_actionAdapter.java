import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WebLookWin_stepRvsPB_actionAdapter implements java.awt.event.ActionListener {
  WebLookWin adaptee;

  WebLookWin_stepRvsPB_actionAdapter(WebLookWin adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.stepRvsPB_actionPerformed(e);
  }
}
