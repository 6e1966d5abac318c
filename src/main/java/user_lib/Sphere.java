package user_lib;

import sigtypes.D2Polar8;
import sigtypes.LatLon8;

// Great circle navigation on a spherical earth.
public class Sphere {
  public static final double EARTH_RADIUS = 6371.0;   // km

  /**
   * Range (km) and bearing (radians clockwise from north, 0 to 2 pi) of
   * location "to" as seen from location "from".
   */
  public static void polarFromEarth(LatLon8 from, LatLon8 to, D2Polar8 out) {
    double dLon = to.fLon - from.fLon;
    double sinLat1 = Math.sin(from.fLat), cosLat1 = Math.cos(from.fLat);
    double sinLat2 = Math.sin(to.fLat), cosLat2 = Math.cos(to.fLat);

    double east = cosLat2 * Math.sin(dLon);
    double north = cosLat1 * sinLat2 - sinLat1 * cosLat2 * Math.cos(dLon);
    double cosArc = sinLat1 * sinLat2 + cosLat1 * cosLat2 * Math.cos(dLon);

    out.fRange = Math.atan2(Math.sqrt(east * east + north * north), cosArc) * EARTH_RADIUS;
    if (east == 0.0 && north == 0.0)
      out.fAz = 0.0;
    else
      out.fAz = normalize(Math.atan2(east, north));
  }

  /**
   * Location at the polar position (range km, bearing radians) from location "from".
   */
  public static void earthFromPolar(LatLon8 from, D2Polar8 polar, LatLon8 out) {
    double arc = polar.fRange / EARTH_RADIUS;
    double sinLat1 = Math.sin(from.fLat), cosLat1 = Math.cos(from.fLat);
    double sinLat2 = sinLat1 * Math.cos(arc) + cosLat1 * Math.sin(arc) * Math.cos(polar.fAz);
    double lat = Math.asin(Math.max(-1.0, Math.min(1.0, sinLat2)));
    double lon = from.fLon + Math.atan2(Math.sin(polar.fAz) * Math.sin(arc) * cosLat1,
                                        Math.cos(arc) - sinLat1 * sinLat2);
    out.fLat = lat;
    out.fLon = Math.IEEEremainder(lon, 2.0 * Math.PI);
    out.setValid(true);
  }

  private static double normalize(double az) {
    return (az < 0.0) ? az + 2.0 * Math.PI : az;
  }
}
