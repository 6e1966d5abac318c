package sigtypes;

// A polar position: range in km along the earth and azimuth in radians,
// clockwise from north.
public class D2Polar8 {
  public double fRange;
  public double fAz;
}
