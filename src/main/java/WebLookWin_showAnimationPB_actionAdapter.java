import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WebLookWin_showAnimationPB_actionAdapter implements java.awt.event.ActionListener {
  WebLookWin adaptee;

  WebLookWin_showAnimationPB_actionAdapter(WebLookWin adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.showAnimationPB_actionPerformed(e);
  }
}
