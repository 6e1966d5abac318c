/*
 * Routes selection changes on SiteDiag's site list to siteList_valueChanged, which acts only on
 * adjusting events while visible.
 */
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SiteDiag_siteList_listSelectionAdapter implements ListSelectionListener {
  SiteDiag adaptee;

  SiteDiag_siteList_listSelectionAdapter(SiteDiag adaptee) {
    this.adaptee = adaptee;
  }

  public void valueChanged(ListSelectionEvent e) {
    adaptee.siteList_valueChanged(e);
  }
}
