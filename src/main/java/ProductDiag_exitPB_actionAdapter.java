/*
 * Forwards the Exit button's action events to exitPB_actionPerformed on the stored ProductDiag,
 * restoring type and hiding it.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ProductDiag_exitPB_actionAdapter implements ActionListener {
  ProductDiag adaptee;

  ProductDiag_exitPB_actionAdapter(ProductDiag adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.exitPB_actionPerformed(e);
  }
}
