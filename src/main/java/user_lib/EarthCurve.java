package user_lib;

// Radar beam geometry over a curved earth, with the usual 4/3 effective
// earth radius for the bending of the beam.  Ranges and heights in km,
// heights above sea level, the tower being the radar's own height;
// elevations in radians.
public class EarthCurve {
  public static final double EFFECTIVE_RADIUS = Sphere.EARTH_RADIUS * 4.0 / 3.0;

  /** Height of the beam at elevation el over earth range earthRange. */
  public static double fhgt_from_ear_elv(double earthRange, double el, double tower) {
    double theta = earthRange / EFFECTIVE_RADIUS;
    double r0 = EFFECTIVE_RADIUS + tower;
    return r0 * Math.cos(el) / Math.cos(el + theta) - EFFECTIVE_RADIUS;
  }

  /** Elevation of the beam that reaches height at earth range earthRange. */
  public static double felv_from_ear_hgt(double earthRange, double height, double tower) {
    double theta = earthRange / EFFECTIVE_RADIUS;
    double x = (EFFECTIVE_RADIUS + height) * Math.sin(theta);
    double y = (EFFECTIVE_RADIUS + height) * Math.cos(theta) - (EFFECTIVE_RADIUS + tower);
    if (x == 0.0 && y == 0.0)
      return 0.0;
    return Math.atan2(y, x);
  }

  /** Slant range of the beam that reaches height at earth range earthRange. */
  public static double fslr_from_ear_hgt(double earthRange, double height, double tower) {
    double theta = earthRange / EFFECTIVE_RADIUS;
    double x = (EFFECTIVE_RADIUS + height) * Math.sin(theta);
    double y = (EFFECTIVE_RADIUS + height) * Math.cos(theta) - (EFFECTIVE_RADIUS + tower);
    return Math.sqrt(x * x + y * y);
  }

  /** Height of the beam at elevation el after slant range slantRange. */
  public static double fhgt_from_slr_elv(double slantRange, double el, double tower) {
    double r0 = EFFECTIVE_RADIUS + tower;
    return Math.sqrt(slantRange * slantRange + r0 * r0 + 2.0 * slantRange * r0 * Math.sin(el))
           - EFFECTIVE_RADIUS;
  }

  /** Earth range under the beam at elevation el after slant range slantRange. */
  public static double fear_from_slr_elv(double slantRange, double el) {
    return EFFECTIVE_RADIUS * Math.atan2(slantRange * Math.cos(el),
                                         EFFECTIVE_RADIUS + slantRange * Math.sin(el));
  }
}
