/*
 * Forwards each action event from stepFwdPB to the animation dialog's stepFwdPB_actionPerformed
 * handler, passing the event unchanged.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AnimationDiag_stepFwdPB_actionAdapter implements ActionListener {
      AnimationDiag adaptee;

  AnimationDiag_stepFwdPB_actionAdapter(AnimationDiag adaptee) {
        this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.stepFwdPB_actionPerformed(e);
  }
}
