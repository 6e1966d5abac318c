/*
 * Action listener passing each Apply button event to CustServDiag.applyPB_actionPerformed, which
 * saves, reloads and keeps the dialog open.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CustServDiag_applyPB_actionAdapter
    implements ActionListener
{
    CustServDiag adaptee;

    
    CustServDiag_applyPB_actionAdapter(CustServDiag adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.applyPB_actionPerformed(e);
    }
}
