/*
 * Sends drag events from pauseSlider to the animation dialog's pauseSlider_mouseDragged handler
 * each time the mouse moves.
 */
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class AnimationDiag_pauseSlider_mouseMotionAdapter extends MouseMotionAdapter {
       AnimationDiag adaptee;

  AnimationDiag_pauseSlider_mouseMotionAdapter(AnimationDiag adaptee) {
       this.adaptee = adaptee;
  }

  public void mouseDragged(MouseEvent e) {
    adaptee.pauseSlider_mouseDragged(e);
  }
}
