/*
 * Routes Exit button presses to TimeDiag's exitPB_actionPerformed, which hides the dialog.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TimeDiag_exitPB_actionAdapter implements ActionListener {
  TimeDiag adaptee;

  TimeDiag_exitPB_actionAdapter(TimeDiag adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.exitPB_actionPerformed(e);
  }
}
