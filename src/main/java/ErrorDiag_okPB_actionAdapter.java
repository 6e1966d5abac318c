/*
 * Forwards OK button action events to okPB_actionPerformed on the stored ErrorDiag, which disposes
 * it.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ErrorDiag_okPB_actionAdapter implements ActionListener {
  ErrorDiag adaptee;

  ErrorDiag_okPB_actionAdapter(ErrorDiag adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.okPB_actionPerformed(e);
  }
}
