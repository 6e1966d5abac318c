/*
 * Action listener passing each Cancel button event to CustServDiag.cancelPB_actionPerformed, which
 * reloads stored values and hides the dialog.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CustServDiag_cancelPB_actionAdapter
    implements ActionListener
{
    CustServDiag adaptee;

    
    CustServDiag_cancelPB_actionAdapter(CustServDiag adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.cancelPB_actionPerformed(e);
    }
}
