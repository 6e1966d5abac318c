/*
 * Forwards each action event from togglePB to the animation dialog's togglePB_actionPerformed
 * handler, passing the event unchanged.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AnimationDiag_togglePB_actionAdapter implements ActionListener {
      AnimationDiag adaptee;

  AnimationDiag_togglePB_actionAdapter(AnimationDiag adaptee) {
        this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.togglePB_actionPerformed(e);
  }
}
