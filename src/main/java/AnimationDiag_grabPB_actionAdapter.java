/*
 * Passes each action event from grabPB to the animation dialog's grabPB_actionPerformed handler,
 * passing the event unchanged.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AnimationDiag_grabPB_actionAdapter implements ActionListener {
      AnimationDiag adaptee;

  AnimationDiag_grabPB_actionAdapter(AnimationDiag adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.grabPB_actionPerformed(e);
  }
}
