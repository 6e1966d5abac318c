import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WebLookWin_viewZoomMI_actionAdapter implements java.awt.event.ActionListener {
  WebLookWin adaptee;

  WebLookWin_viewZoomMI_actionAdapter(WebLookWin adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.viewZoomMI_actionPerformed(e);
  }
}
