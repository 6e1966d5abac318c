import sigtypes.XYPoint8;

/**
 * Fields have no modifiers and start non-null, so LoadClass can set them by name.
 */
class Img {
  XYPoint8 pos = new XYPoint8(); //Current left, top position of image
  XYPoint8 size = new XYPoint8(); //Desired image size in pixels
}
