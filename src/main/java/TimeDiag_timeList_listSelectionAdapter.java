/*
 * Routes selection changes on TimeDiag's time list to timeList_valueChanged, which acts only on
 * adjusting events while visible.
 */
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class TimeDiag_timeList_listSelectionAdapter implements ListSelectionListener {
  TimeDiag adaptee;

  TimeDiag_timeList_listSelectionAdapter(TimeDiag adaptee) {
    this.adaptee = adaptee;
  }

  public void valueChanged(ListSelectionEvent e) {
    adaptee.timeList_valueChanged(e);
  }
}
