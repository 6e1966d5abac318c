/*
 * Sends drag events from skipSlider to the animation dialog's skipSlider_mouseDragged handler each
 * time the mouse moves.
 */
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class AnimationDiag_skipSlider_mouseMotionAdapter extends MouseMotionAdapter {
       AnimationDiag adaptee;

  AnimationDiag_skipSlider_mouseMotionAdapter(AnimationDiag adaptee) {
             this.adaptee = adaptee;
  }

  public void mouseDragged(MouseEvent e) {
    adaptee.skipSlider_mouseDragged(e);
  }
}
