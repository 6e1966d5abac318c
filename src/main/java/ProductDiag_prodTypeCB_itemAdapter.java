/*
 * Forwards each item state change from the product type combo box to ProductDiag's
 * prodTypeCB_itemStateChanged with the same event.
 */
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ProductDiag_prodTypeCB_itemAdapter implements ItemListener {
  ProductDiag adaptee;

  ProductDiag_prodTypeCB_itemAdapter(ProductDiag adaptee) {
    this.adaptee = adaptee;
  }

  public void itemStateChanged(ItemEvent e) {
    adaptee.prodTypeCB_itemStateChanged(e);
  }
}
