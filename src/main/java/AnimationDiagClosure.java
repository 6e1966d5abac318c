/*
 * Window listener for the animation dialog whose closing handler only prints a line to standard
 * output and leaves the dialog untouched.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class AnimationDiagClosure extends WindowAdapter
{
  private final AnimationDiag animationDiag;

  AnimationDiagClosure(AnimationDiag animationDiag)
  {
    this.animationDiag = animationDiag;
  }

  public void windowClosing(WindowEvent e)
  {
     System.out.println("Closing Animation Diag");
  }
}
