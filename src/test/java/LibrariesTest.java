/*
 * Checks the geometry and text libraries against textbook numbers and against their own inverses.
 * Sphere turns two points into range and azimuth and back, EarthCurve links ground range, slant
 * range, elevation and beam height, MapProj maps between pixels and the earth, and AngleNames
 * writes angles as text. Every library call takes angles in radians, so inputs are built in
 * degrees through the latLon helper and converted. Where no exact value is known, a test applies a
 * function and then its inverse and expects the starting value back.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import himath_lib.MapProj;
import org.junit.Test;
import projection.Projection8;
import projection.Region8;
import sigtypes.D2Polar8;
import sigtypes.LatLon8;
import sigtypes.XYPoint8;
import user_lib.AngleNames;
import user_lib.EarthCurve;
import user_lib.Sphere;

// The rules the cursor tool rests on: great circles, beam geometry, map projection, angle text.
public class LibrariesTest {

  /**
   * Degrees in, radians stored, since the LatLon8 fields are read as radians by every call below.
   */
  private static LatLon8 latLon(double latDeg, double lonDeg) {
    LatLon8 ll = new LatLon8();
    ll.fLat = Math.toRadians(latDeg);
    ll.fLon = Math.toRadians(lonDeg);
    return ll;
  }

  @Test
  public void sphereGivesKnownDistancesAndBearingsAndUndoesItself() {
    D2Polar8 polar = new D2Polar8();
    Sphere.polarFromEarth(latLon(40, -100), latLon(41, -100), polar);
    // One degree of arc is 111.19 km only for an earth radius near 6371 km (2π·6371/360 ≈ 111.19),
    // and a due-north bearing gives azimuth 0.
    assertEquals(111.19, polar.fRange, 0.01);
    assertEquals(0.0, polar.fAz, 1e-9);

    Sphere.polarFromEarth(latLon(0, 10), latLon(0, 11), polar);
    assertEquals(111.19, polar.fRange, 0.01);
    assertEquals(90.0, Math.toDegrees(polar.fAz), 1e-9);

    Sphere.polarFromEarth(latLon(0, 10), latLon(0, 9), polar);
    // West comes back as 270°, not −90°, so azimuths are kept in 0 to 360°.
    assertEquals(270.0, Math.toDegrees(polar.fAz), 1e-9);

    D2Polar8 out = new D2Polar8();
    out.fRange = 300.0;
    out.fAz = Math.toRadians(135.0);
    LatLon8 to = new LatLon8();
    Sphere.earthFromPolar(latLon(40, -100), out, to);
    // A bearing of 135° is south-east, so latitude must fall and longitude (east positive) must
    // rise.
    assertTrue(to.getLat() < Math.toRadians(40) && to.getLon() > Math.toRadians(-100));
    Sphere.polarFromEarth(latLon(40, -100), to, polar);
    assertEquals(300.0, polar.fRange, 1e-6);
    assertEquals(135.0, Math.toDegrees(polar.fAz), 1e-6);
  }

  @Test
  public void earthCurveHeightElevationAndSlantRangeAgree() {
    double tower = 0.3, el = Math.toRadians(2.5), range = 150.0;
    double height = EarthCurve.fhgt_from_ear_elv(range, el, tower);
    // the beam rises with the elevation and bends down less than the earth does
    assertTrue(height > tower + range * Math.tan(el));
    assertEquals(el, EarthCurve.felv_from_ear_hgt(range, height, tower), 1e-9);

    double slant = EarthCurve.fslr_from_ear_hgt(range, height, tower);
    assertTrue(slant > range);
    assertEquals(height, EarthCurve.fhgt_from_slr_elv(slant, el, tower), 1e-6);
    // Only this conversion is held to 0.5 km rather than 1e-6, so ground range from slant range
    // and elevation is checked as an approximation.
    assertEquals(range, EarthCurve.fear_from_slr_elv(slant, el), 0.5);
    // At zero ground range the beam height is just the tower height, whatever the elevation.
    assertEquals(tower, EarthCurve.fhgt_from_ear_elv(0.0, el, tower), 1e-9);
  }

  @Test
  public void mapProjectionMapsCentreAndPixelsBothWays() {
    Projection8 proj = new Projection8();
    proj.center = latLon(45, 8);
    Region8 region = new Region8();
    region.center.fX = 240;
    region.center.fY = 200;
    // Scale is km per pixel: below, 200 pixels right of the centre is 200 × 0.5 = 100 km east, and
    // 100 pixels lower in Y is 50 km south, so Y grows northward.
    region.fXScale = 0.5;
    region.fYScale = 0.5;

    XYPoint8 pixel = new XYPoint8();
    MapProj.mpj_earth_to_pixel(proj, region, latLon(45, 8), pixel);
    assertEquals(240.0, pixel.getX(), 1e-9);
    assertEquals(200.0, pixel.getY(), 1e-9);

    LatLon8 ll = new LatLon8();
    MapProj.mpj_pixel_to_earth(proj, region, pixel, ll);
    assertTrue(ll.getValid());
    assertEquals(Math.toRadians(45), ll.getLat(), 1e-12);
    assertEquals(Math.toRadians(8), ll.getLon(), 1e-12);

    pixel.fX = 440;   // 100 km east, 50 km south
    pixel.fY = 100;
    MapProj.mpj_pixel_to_earth(proj, region, pixel, ll);
    assertTrue(ll.getLon() > Math.toRadians(8) && ll.getLat() < Math.toRadians(45));
    XYPoint8 back = new XYPoint8();
    MapProj.mpj_earth_to_pixel(proj, region, ll, back);
    assertEquals(440.0, back.getX(), 1e-6);
    assertEquals(100.0, back.getY(), 1e-6);

    // 50000 × 0.5 = 25000 km, more than half the earth's circumference, so no point exists and the
    // result is flagged invalid instead of wrapping round.
    pixel.fX = 240 + 50000;   // farther than half way round the earth
    MapProj.mpj_pixel_to_earth(proj, region, pixel, ll);
    assertFalse(ll.getValid());
  }

  @Test
  public void angleNamesInBothFormsAndHemispheres() {
    double lat = Math.toRadians(40 + 26 / 60.0 + 46 / 3600.0);
    // With the last argument true the angle is written as degrees, minutes and seconds, and the
    // sign becomes N or S.
    assertEquals("40\u00b0 26' 46\" N", AngleNames.sLatFromRadian(lat, "", 20, true));
    assertEquals("40\u00b0 26' 46\" S", AngleNames.sLatFromRadian(-lat, "", 20, true));
    // With false it is decimal degrees to four places, and a negative longitude gives W rather
    // than a minus sign.
    assertEquals("79.9800\u00b0 W", AngleNames.sLonFromRadian(Math.toRadians(-79.98), "", 20, false));
    assertEquals("120.5000\u00b0 E", AngleNames.sLonFromRadian(Math.toRadians(120.5), "", 20, false));
    // 59.4 seconds is written as 59, with zero degrees and minutes kept.
    assertEquals("0\u00b0 0' 59\" E", AngleNames.sLonFromRadian(Math.toRadians(59.4 / 3600), "", 20, true));
  }
}
