/*
 * Sends drag events from speedSlider to the animation dialog's speedSlider_mouseDragged handler
 * each time the mouse moves.
 */
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class AnimationDiag_speedSlider_mouseMotionAdapter extends MouseMotionAdapter {
       AnimationDiag adaptee;

  AnimationDiag_speedSlider_mouseMotionAdapter(AnimationDiag adaptee) {
             this.adaptee = adaptee;
  }

  public void mouseDragged(MouseEvent e) {
    adaptee.speedSlider_mouseDragged(e);
  }
}
