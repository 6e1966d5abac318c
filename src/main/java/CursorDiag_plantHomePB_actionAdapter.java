/*
 * Action listener that hands each plant-home button event, unchanged, to
 * CursorDiag.plantHomePB_actionPerformed so the handling stays in CursorDiag.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CursorDiag_plantHomePB_actionAdapter
    implements ActionListener
{
    CursorDiag adaptee;

    
    CursorDiag_plantHomePB_actionAdapter(CursorDiag adaptee)
    {
        this.adaptee = adaptee;
    }


    public void actionPerformed(ActionEvent e) {
        adaptee.plantHomePB_actionPerformed(e);
    }
}
