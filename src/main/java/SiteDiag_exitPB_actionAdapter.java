/*
 * Routes Exit button presses to SiteDiag's exitPB_actionPerformed, which hides the dialog.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SiteDiag_exitPB_actionAdapter implements ActionListener {
  SiteDiag adaptee;

  SiteDiag_exitPB_actionAdapter(SiteDiag adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.exitPB_actionPerformed(e);
  }
}
