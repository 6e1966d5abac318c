/*
 * Window listener whose closing handler only prints a console message; it neither hides nor
 * disposes the window itself.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class CursorDiagClosure
   extends WindowAdapter
{
    private final CursorDiag owner;

    
    CursorDiagClosure(CursorDiag owner)
    {
        this.owner = owner;
    }

    public void windowClosing(WindowEvent e) {
         System.out.println("Closing Cursor Diag");
    }
}
