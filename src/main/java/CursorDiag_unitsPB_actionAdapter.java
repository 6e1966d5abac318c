/*
 * Action listener that hands each units button event, unchanged, to
 * CursorDiag.unitsPB_actionPerformed so the handling stays in CursorDiag.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CursorDiag_unitsPB_actionAdapter
    implements ActionListener
{
    CursorDiag adaptee;

    
    CursorDiag_unitsPB_actionAdapter(CursorDiag adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.unitsPB_actionPerformed(e);
    }
}
