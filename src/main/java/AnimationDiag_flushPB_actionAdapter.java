/*
 * Passes each action event from flushPB on to the animation dialog's flushPB_actionPerformed
 * handler, passing the event unchanged.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AnimationDiag_flushPB_actionAdapter implements ActionListener {
       AnimationDiag adaptee;

  AnimationDiag_flushPB_actionAdapter(AnimationDiag adaptee) {
       this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.flushPB_actionPerformed(e);
  }
}
