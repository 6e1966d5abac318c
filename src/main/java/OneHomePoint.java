import sigtypes.LatLon8;

/**
 * Fields start non-null with no modifiers, so LoadClass can set them by name.
 */
class OneHomePoint {
  // All the information needed for home point.
  String sName = new String();
  LatLon8 latlon = new LatLon8();
  double fHeight;
}
