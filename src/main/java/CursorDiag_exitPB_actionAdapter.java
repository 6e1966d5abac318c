/*
 * Action listener that hands each exit button event, unchanged, to
 * CursorDiag.exitPB_actionPerformed so the handling stays in CursorDiag.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CursorDiag_exitPB_actionAdapter
    implements ActionListener
{
    CursorDiag adaptee;

    
    CursorDiag_exitPB_actionAdapter(CursorDiag adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.exitPB_actionPerformed(e);
    }
}
