/*
 * Formats a latitude or longitude in radians: its sign picks the hemisphere letter, and sAngle
 * writes the absolute degrees, cut to iMaxLen characters.
 */
package user_lib;

// The text of a latitude or longitude, in degrees, minutes and seconds
// or in decimal degrees, with its hemisphere.
public class AngleNames {
  private static final char DEGREE = 176;

  public static String sLatFromRadian(double rad, String sBuff, int iMaxLen, boolean lDegMin) {
    return sAngle(rad, (rad < 0.0) ? 'S' : 'N', iMaxLen, lDegMin);
  }

  public static String sLonFromRadian(double rad, String sBuff, int iMaxLen, boolean lDegMin) {
    // Wraps into -pi..pi, so 4 rad reads as about 130.8 degrees W.
    double lon = Math.IEEEremainder(rad, 2.0 * Math.PI);
    return sAngle(lon, (lon < 0.0) ? 'W' : 'E', iMaxLen, lDegMin);
  }

  private static String sAngle(double rad, char hemisphere, int iMaxLen, boolean lDegMin) {
    double deg = Math.abs(Math.toDegrees(rad));
    String s;
    if (lDegMin) {
      // Rounding to whole seconds first lets 59.9999 seconds carry into the next minute.
      long sec = Math.round(deg * 3600.0);
      s = (sec / 3600) + "" + DEGREE + " " + (sec / 60 % 60) + "' " + (sec % 60) + "\" " + hemisphere;
    } else {
      s = String.format(java.util.Locale.US, "%.4f%c %c", deg, DEGREE, hemisphere);
    }
    return (s.length() > iMaxLen) ? s.substring(0, iMaxLen) : s;
  }
}
