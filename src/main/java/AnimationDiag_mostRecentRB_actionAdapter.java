/*
 * Forwards each action event from mostRecentRB to the animation dialog's
 * mostRecentRB_actionPerformed handler, passing the event unchanged.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AnimationDiag_mostRecentRB_actionAdapter implements ActionListener {
      AnimationDiag adaptee;

  AnimationDiag_mostRecentRB_actionAdapter(AnimationDiag adaptee) {
        this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.mostRecentRB_actionPerformed(e);
  }
}
