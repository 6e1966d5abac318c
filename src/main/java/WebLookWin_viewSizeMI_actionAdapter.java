import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WebLookWin_viewSizeMI_actionAdapter implements java.awt.event.ActionListener {
  WebLookWin adaptee;

  WebLookWin_viewSizeMI_actionAdapter(WebLookWin adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.viewSizeMI_actionPerformed(e);
  }
}
