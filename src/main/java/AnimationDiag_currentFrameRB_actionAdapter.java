/*
 * Forwards each action event from currentFrameRB to the animation dialog's
 * currentFrameRB_actionPerformed handler, passing the event through unchanged.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AnimationDiag_currentFrameRB_actionAdapter implements ActionListener {
      AnimationDiag adaptee;

  AnimationDiag_currentFrameRB_actionAdapter(AnimationDiag adaptee) {
        this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.currentFrameRB_actionPerformed(e);
  }
}
