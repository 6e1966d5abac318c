/*
 * Sends drag events from maxTimeSlider to the animation dialog's maxTimeSlider_mouseDragged
 * handler each time the mouse moves.
 */
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class AnimationDiag_maxTimeSlider_mouseMotionAdapter extends MouseMotionAdapter {
       AnimationDiag adaptee;

  AnimationDiag_maxTimeSlider_mouseMotionAdapter(AnimationDiag adaptee) {
       this.adaptee = adaptee;
  }

  public void mouseDragged(MouseEvent e) {
    adaptee.maxTimeSlider_mouseDragged(e);
  }
}
