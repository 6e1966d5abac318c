/*
 * Action listener passing each OK button event to CustServDiag.okPB_actionPerformed, which saves,
 * reloads, notifies the main window and hides.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CustServDiag_okPB_actionAdapter
    implements ActionListener
{
    CustServDiag adaptee;

    
    CustServDiag_okPB_actionAdapter(CustServDiag adaptee)
    {
        this.adaptee = adaptee;
    }


    public void actionPerformed(ActionEvent e) {
        adaptee.okPB_actionPerformed(e);
    }
}
