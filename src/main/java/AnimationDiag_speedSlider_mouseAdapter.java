/*
 * Treats a click on speedSlider like a drag by passing it to the animation dialog's
 * speedSlider_mouseDragged handler.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class AnimationDiag_speedSlider_mouseAdapter extends MouseAdapter {
       AnimationDiag adaptee;

  AnimationDiag_speedSlider_mouseAdapter(AnimationDiag adaptee) {
       this.adaptee = adaptee;
  }

  public void mouseClicked(MouseEvent e) {
    adaptee.speedSlider_mouseDragged(e);
  }
}
