/*
 * Table model listener forwarding every change event on the server table to
 * CustServDiag.custServTableModel_tableChanged; the dialog attaches it only after its first load.
 */
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class CustServDiag_custServTableModel_tableModelAdapter
    implements TableModelListener
{
    CustServDiag adaptee;

    
    CustServDiag_custServTableModel_tableModelAdapter(CustServDiag adaptee)
    {
        this.adaptee = adaptee;
    }


    public void tableChanged(TableModelEvent e) {
        adaptee.custServTableModel_tableChanged(e);
    }
}
