/*
 * Forwards the OK button's focus-lost event to okPB_focusLost on the stored ErrorDiag, closing it.
 */
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class ErrorDiag_okPB_focusAdapter extends FocusAdapter {
  ErrorDiag adaptee;

  ErrorDiag_okPB_focusAdapter(ErrorDiag adaptee) {
    this.adaptee = adaptee;
  }

  public void focusLost(FocusEvent e) {
    adaptee.okPB_focusLost(e);
  }
}
