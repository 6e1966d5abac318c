/*
 * Passes each action event from exitPB on to the animation dialog's exitPB_actionPerformed
 * handler, passing the event unchanged.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AnimationDiag_exitPB_actionAdapter implements ActionListener {
      AnimationDiag adaptee;

  AnimationDiag_exitPB_actionAdapter(AnimationDiag adaptee) {
       this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) 
  {
      adaptee.exitPB_actionPerformed(e);
  }
}
