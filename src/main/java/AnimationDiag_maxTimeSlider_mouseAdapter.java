/*
 * Sends clicks on maxTimeSlider to the dialog's drag handler, so a click acts like a drag, and
 * sends releases to maxTimeSlider_mouseReleased.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class AnimationDiag_maxTimeSlider_mouseAdapter extends MouseAdapter {
       AnimationDiag adaptee;

  AnimationDiag_maxTimeSlider_mouseAdapter(AnimationDiag adaptee) {
       this.adaptee = adaptee;
  }

  public void mouseClicked(MouseEvent e) {
    adaptee.maxTimeSlider_mouseDragged(e);
  }

  public void mouseReleased(MouseEvent e) {
    adaptee.maxTimeSlider_mouseReleased(e);
}
}
