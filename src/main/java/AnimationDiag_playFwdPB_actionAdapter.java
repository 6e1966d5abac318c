/*
 * Forwards each action event from playFwdPB to the animation dialog's playFwdPB_actionPerformed
 * handler, passing the event unchanged.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AnimationDiag_playFwdPB_actionAdapter implements ActionListener {
      AnimationDiag adaptee;

  AnimationDiag_playFwdPB_actionAdapter(AnimationDiag adaptee) {
      this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.playFwdPB_actionPerformed(e);
  }
}
