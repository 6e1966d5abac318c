package image_lib;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

// Image helpers.
public class ImageUtils {

  /** A BufferedImage of the given type (BufferedImage.TYPE_*) holding a copy of the image. */
  public static BufferedImage makeBufferedImage(Image image, int type) {
    image = new ImageIcon(image).getImage();   // waits until the image is loaded
    BufferedImage bi = new BufferedImage(image.getWidth(null), image.getHeight(null), type);
    Graphics2D g = bi.createGraphics();
    g.drawImage(image, 0, 0, null);
    g.dispose();
    return bi;
  }
}
