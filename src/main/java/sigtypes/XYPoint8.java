package sigtypes;

// A point in a plane: pixels, or km east and north.
public class XYPoint8 {
  public double fX;
  public double fY;

  public double getX() {
    return fX;
  }

  public double getY() {
    return fY;
  }
}
