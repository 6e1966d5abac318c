/*
 * Treats a click on pauseSlider like a drag by passing it to the animation dialog's
 * pauseSlider_mouseDragged handler.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class AnimationDiag_pauseSlider_mouseAdapter extends MouseAdapter {
       AnimationDiag adaptee;

  AnimationDiag_pauseSlider_mouseAdapter(AnimationDiag adaptee) {
       this.adaptee = adaptee;
  }

  public void mouseClicked(MouseEvent e) {
    adaptee.pauseSlider_mouseDragged(e);
  }
}
