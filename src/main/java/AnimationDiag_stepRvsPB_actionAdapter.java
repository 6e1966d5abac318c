/*
 * Forwards each action event from stepRvsPB to the animation dialog's stepRvsPB_actionPerformed
 * handler, passing the event unchanged.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AnimationDiag_stepRvsPB_actionAdapter implements ActionListener {
      AnimationDiag adaptee;

  AnimationDiag_stepRvsPB_actionAdapter(AnimationDiag adaptee) {
        this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.stepRvsPB_actionPerformed(e);
  }
}
