package himath_lib;

import projection.Projection8;
import projection.Region8;

import sigtypes.D2Polar8;
import sigtypes.LatLon8;
import sigtypes.XYPoint8;

import user_lib.Sphere;

// Converts between image pixels and earth locations through an azimuthal
// equidistant projection.  Pixels are x right and y up, relative to the
// image position.
public class MapProj {

  /** Earth location of a pixel; marked invalid when the pixel lies off the map. */
  public static void mpj_pixel_to_earth(Projection8 proj, Region8 region, XYPoint8 pixel, LatLon8 latlon) {
    D2Polar8 polar = new D2Polar8();
    double east = (pixel.fX - region.center.fX) * region.fXScale;
    double north = (pixel.fY - region.center.fY) * region.fYScale;
    polar.fRange = Math.sqrt(east * east + north * north);
    polar.fAz = (polar.fRange == 0.0) ? 0.0 : Math.atan2(east, north);
    if (polar.fRange >= Math.PI * Sphere.EARTH_RADIUS) {
      latlon.setValid(false);
      return;
    }
    Sphere.earthFromPolar(proj.center, polar, latlon);
  }

  /** Pixel of an earth location. */
  public static void mpj_earth_to_pixel(Projection8 proj, Region8 region, LatLon8 latlon, XYPoint8 pixel) {
    D2Polar8 polar = new D2Polar8();
    Sphere.polarFromEarth(proj.center, latlon, polar);
    pixel.fX = region.center.fX + polar.fRange * Math.sin(polar.fAz) / region.fXScale;
    pixel.fY = region.center.fY + polar.fRange * Math.cos(polar.fAz) / region.fYScale;
  }
}
