/*
 * Loads an image bundled as a resource, resolved through WebLookWin's class, so the path is
 * relative to its package unless it starts with "/". Returns it as an ImageIcon with the given
 * description, or null when the resource is missing, unreadable or empty.
 */
import javax.swing.ImageIcon;

public class Utilities {

    public static ImageIcon createImageIcon(String path,
                                           String description)
    {
        int iLenRead = 0;
        java.io.InputStream resStream = WebLookWin.class.getResourceAsStream (path);
        java.io.BufferedInputStream imgStream = resStream == null ? null : new java.io.BufferedInputStream(resStream);
        if (imgStream != null)
        {
            byte bytesIn[] = null;

            try
            {
                bytesIn = imgStream.readAllBytes();
                iLenRead = bytesIn.length;
            }
            catch (java.io.IOException e)
            {
                System.err.println("Couldn't read stream from file: " + path);
            }

            try
            {
                imgStream.close();
            }
            catch (java.io.IOException e)
            {
                System.err.println("Can't close file " + path);
            }

            // After a read failure iLenRead is still 0, so this also returns null rather than
            // building an icon from a null array.
            if (iLenRead <= 0)
            {
                System.err.println("Empty file: " + path);
                return null;
            }

            return new ImageIcon(java.awt.Toolkit.getDefaultToolkit().createImage(bytesIn), description);

        } else
        {
            System.err.println("Couldn't find file: " + path);
            return null;
        }
    }
}
