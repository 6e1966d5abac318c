/*
 * Paints the owning window's current image scaled by its zoom factor. While the cursor dialog is
 * visible it also draws two markers over the image: a plus sign at the cursor position and an X at
 * the home position. Every value is read from the shared window fields on each repaint, so a
 * repaint after those fields change shows the new state.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;

import javax.swing.JPanel;

public class ImageDrawArea extends JPanel
{
   WebLookWin wlw;

   public ImageDrawArea(WebLookWin wlw) {
      this.wlw = wlw;
   }
   
   public ImageDrawArea() {
      this(null);
   }

   public void paintComponent( Graphics g )
   {
      // Without a window there is nothing to draw, and even the background is left unpainted.
      if (wlw == null) return;
      super.paintComponent( g );

      //Draw the current image picture to the GUI:
      if (g != null && wlw.curImage != null) {
         Graphics2D g2D = (Graphics2D)g;
         // Stretches the image to the panel size times zoomFactor from the top-left corner, e.g.
         // 300x200 at zoom 2 fills 600x400.
         g.drawImage(wlw.curImage, 0, 0, wlw.imagePanWid*wlw.zoomFactor, wlw.imagePanHgt*wlw.zoomFactor, this);
         if (wlw.cursorDiag != null && wlw.cursorDiag.isVisible()) {
            // display the location of the cursor
            for (int i=2; i>0; i--) {
               if (i == 2) {
                  g2D.setColor(Color.white);
                  g2D.setStroke(new BasicStroke( 4f, BasicStroke.CAP_ROUND,
                  BasicStroke.JOIN_MITER ));
               }
               else {
                  g2D.setColor(Color.black);
                  g2D.setStroke(new BasicStroke( 2f, BasicStroke.CAP_ROUND,
                  BasicStroke.JOIN_MITER ));
               }
               // Each arm reaches 10 pixels either side of the point, giving a 20-pixel plus for
               // the cursor and a 20x20 diagonal cross for home.
               g2D.draw(new Line2D.Double(wlw.fCursorImageIconX-10.0, wlw.fCursorImageIconY,
                  wlw.fCursorImageIconX+10.0, wlw.fCursorImageIconY));
               g2D.draw(new Line2D.Double(wlw.fCursorImageIconX, wlw.fCursorImageIconY-10.0,
                  wlw.fCursorImageIconX, wlw.fCursorImageIconY+10.0));

               // display home location
               g2D.draw(new Line2D.Double(wlw.fHomeCursorImageIconX+10.0, wlw.fHomeCursorImageIconY+10.0,
                  wlw.fHomeCursorImageIconX-10.0, wlw.fHomeCursorImageIconY-10.0));
               g2D.draw(new Line2D.Double(wlw.fHomeCursorImageIconX+10.0, wlw.fHomeCursorImageIconY-10.0,
                  wlw.fHomeCursorImageIconX-10.0, wlw.fHomeCursorImageIconY+10.0));
            }
         }
      }
   }
}
