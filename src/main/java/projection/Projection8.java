package projection;

import sigtypes.LatLon8;

// An azimuthal equidistant map projection: distances and bearings from
// its center are true.
public class Projection8 {
  public LatLon8 center = new LatLon8();   // the projection's center
}
