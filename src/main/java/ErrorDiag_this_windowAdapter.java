/*
 * Forwards window deactivation of the ErrorDiag to its this_windowDeactivated handler, which
 * disposes the dialog.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ErrorDiag_this_windowAdapter extends WindowAdapter {
  ErrorDiag adaptee;

  ErrorDiag_this_windowAdapter(ErrorDiag adaptee) {
    this.adaptee = adaptee;
  }

  public void windowDeactivated(WindowEvent e) {
    adaptee.this_windowDeactivated(e);
  }
}
