package projection;

import sigtypes.XYPoint8;

// The region of the projection that an image shows.
public class Region8 {
  public XYPoint8 center = new XYPoint8();  // pixel of the projection center, relative to the image position
  public double fXScale;                    // km per pixel, east
  public double fYScale;                    // km per pixel, north
}
