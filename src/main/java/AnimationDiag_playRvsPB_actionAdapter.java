/*
 * Forwards each action event from playRvsPB to the animation dialog's playRvsPB_actionPerformed
 * handler, passing the event unchanged.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AnimationDiag_playRvsPB_actionAdapter implements ActionListener {
      AnimationDiag adaptee;

  AnimationDiag_playRvsPB_actionAdapter(AnimationDiag adaptee) {
        this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.playRvsPB_actionPerformed(e);
  }
}
