/*
 * Forwards each action event from stopPB to the animation dialog's stopPB_actionPerformed handler,
 * passing the event unchanged.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AnimationDiag_stopPB_actionAdapter implements ActionListener {
      AnimationDiag adaptee;

  AnimationDiag_stopPB_actionAdapter(AnimationDiag adaptee) {
        this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.stopPB_actionPerformed(e);
  }
}
