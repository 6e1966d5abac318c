/*
 * Item listener passing every combo event, selected or deselected, to
 * CustServDiag.autoConnectCB_itemStateChanged, which acts only on SELECTED ones.
 */
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class CustServDiag_autoConnectCB_itemAdapter
    implements ItemListener
{
    CustServDiag adaptee;

    
    CustServDiag_autoConnectCB_itemAdapter(CustServDiag adaptee)
    {
        this.adaptee = adaptee;
    }
    public void itemStateChanged(ItemEvent e)
    {
        adaptee.autoConnectCB_itemStateChanged(e);
    }
}
