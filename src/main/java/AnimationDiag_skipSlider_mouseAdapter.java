/*
 * Sends clicks on skipSlider to the dialog's drag handler, so a click acts like a drag, and sends
 * releases to skipSlider_mouseReleased.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class AnimationDiag_skipSlider_mouseAdapter extends MouseAdapter {
       AnimationDiag adaptee;

  AnimationDiag_skipSlider_mouseAdapter(AnimationDiag adaptee) {
       this.adaptee = adaptee;
  }

  public void mouseClicked(MouseEvent e) {
    adaptee.skipSlider_mouseDragged(e);
  }

  public void mouseReleased(MouseEvent e) {
       adaptee.skipSlider_mouseReleased(e);
}
}
