import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WebLookWin_productPB_actionAdapter implements java.awt.event.ActionListener {
  WebLookWin adaptee;

  WebLookWin_productPB_actionAdapter(WebLookWin adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.productPB_actionPerformed(e);
  }
}
