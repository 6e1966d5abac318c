/*
 * Forwards each item state change from the alias-name check box to the
 * useAliasNamesChk_itemStateChanged method on the stored CustServDiag.
 */
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class CustServDiag_useAliasNamesChk_itemAdapter implements ItemListener {
  CustServDiag adaptee;

  CustServDiag_useAliasNamesChk_itemAdapter(CustServDiag adaptee) {
    this.adaptee = adaptee;
  }

  public void itemStateChanged(ItemEvent e) {
    adaptee.useAliasNamesChk_itemStateChanged(e);
  }
}
