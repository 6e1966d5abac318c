import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WebLookWin_showCursorPB_actionAdapter implements java.awt.event.ActionListener {
  WebLookWin adaptee;

  WebLookWin_showCursorPB_actionAdapter(WebLookWin adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.showCursorPB_actionPerformed(e);
  }
}
