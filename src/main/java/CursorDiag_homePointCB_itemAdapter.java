/*
 * Item listener that passes every state change, selected and deselected alike, to
 * CursorDiag.homePointCB_itemStateChanged for handling there.
 */
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class CursorDiag_homePointCB_itemAdapter
    implements ItemListener
{
    CursorDiag adaptee;

    
    CursorDiag_homePointCB_itemAdapter(CursorDiag adaptee)
    {
        this.adaptee = adaptee;
    }


    public void itemStateChanged(ItemEvent e) {
        adaptee.homePointCB_itemStateChanged(e);
    }
}
