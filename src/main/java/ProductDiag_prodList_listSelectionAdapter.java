/*
 * Forwards each selection change on the product list to ProductDiag's prodList_valueChanged,
 * passing the event through unchanged.
 */
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ProductDiag_prodList_listSelectionAdapter implements ListSelectionListener {
  ProductDiag adaptee;

  ProductDiag_prodList_listSelectionAdapter(ProductDiag adaptee) {
    this.adaptee = adaptee;
  }

  public void valueChanged(ListSelectionEvent e) {
    adaptee.prodList_valueChanged(e);
  }
}
