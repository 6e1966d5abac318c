import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WebLookWin_showTrackPB_actionAdapter implements java.awt.event.ActionListener {
  WebLookWin adaptee;

  WebLookWin_showTrackPB_actionAdapter(WebLookWin adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.showTrackPB_actionPerformed(e);
  }
}
