/*
 * Checks the cursor tool of a connected WebLookWin and the pixel and earth conversions of the
 * CursorClass behind it. The first three tests click the shown image with mouse events and read
 * the CursorDiag fields as numbers. The last test loads RHI, cross section, beam, CAPPI, MAX and
 * PPI headers straight from the server and checks known places at known pixels, and that a place
 * converted back returns to its pixel. Expected values are worked out from each product's OnScreen
 * scales and radar pixel.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import sigtypes.D2Polar8;
import sigtypes.LatLon8;
import user_lib.AngleNames;
import user_lib.EarthCurve;
import user_lib.Sphere;

// The cursor tool: value, position and home points on every geometry.
public class CursorTest {
  private AppletRun run;
  private WebLookWin wlw;
  private CursorDiag cd;

  @Before
  public void setUp() throws Exception {
    run = AppletRun.connected();
    wlw = run.wlw;
  }

  @After
  public void tearDown() throws Exception {
    run.close();
  }

  private void openCursorTool() {
    AppletRun.onEdt(wlw.showCursorPB::doClick);
    cd = wlw.cursorDiag;
    assertTrue(cd.isVisible());
  }

  /** A click on the image at panel pixel (x, y), y down as on the screen. */
  private void click(int x, int y) {
    // The press is dispatched on the event thread with a click count of 1, and no release follows
    // it.
    AppletRun.onEdt(() -> wlw.imageDA.dispatchEvent(
        new MouseEvent(wlw.imageDA, MouseEvent.MOUSE_PRESSED, 0, 0, x, y, 1, false)));
  }

  private static double number(javax.swing.JTextField f) {
    // Takes the first space-separated word after trimming, so " 110.0 km E" gives 110.0. A field
    // with no leading number throws NumberFormatException.
    return Double.parseDouble(f.getText().trim().split(" ")[0]);
  }

  @Test
  public void cursorOnAPpiReadsValueAndPosition() {
    ProductTest.pickProduct(wlw, "PPI", "PPI_LOW");
    openCursorTool();
    OnScreen os = wlw.curOnScreen;
    int radarX = (int) os.region.center.fX;
    // region.center counts y up from the image bottom while click takes y down, so the row is
    // imagePanHgt - 1 - fY: panel height 480 and fY 240 give row 239.
    int radarY = wlw.imagePanHgt - 1 - (int) os.region.center.fY;
    double scale = os.region.fXScale;

    click(radarX, radarY);   // at the radar
    assertEquals(0.0, number(cd.rangeTxtF), 0.0);
    assertEquals(0.1, number(cd.heightTxtF), 0.0);
    assertEquals(AngleNames.sLatFromRadian(os.radar.fLat, "", 20, true), cd.latTxtF.getText());
    assertEquals(AngleNames.sLonFromRadian(os.radar.fLon, "", 20, true), cd.lonTxtF.getText());
    AppletRun.onEdt(cd.unitsPB::doClick);   // U: decimal degrees
    assertEquals(AngleNames.sLatFromRadian(os.radar.fLat, "", 20, false), cd.latTxtF.getText());

    click(radarX + 110, radarY);   // due east of it, between rings
    // Each pixel east of the radar is fXScale km, so 110 pixels give 110 * scale km, within the
    // 0.05 allowed for the printed rounding.
    double range = 110 * scale;
    assertEquals(range, number(cd.rangeTxtF), 0.05);
    assertEquals(90.0, number(cd.bearingTxtF), 0.01);
    assertEquals(range, number(cd.eastTxtF), 0.05);
    assertTrue(cd.eastTxtF.getText().endsWith("km E"));
    assertEquals(0.0, number(cd.northTxtF), 0.0);
    // PPI_LOW reads 0.5 degrees. The expected slant range is the height of a 0.5 degree beam at
    // this earth range, turned back into slant range.
    assertEquals(0.5, number(cd.elevTxtF), 0.0);
    assertEquals(EarthCurve.fslr_from_ear_hgt(range, EarthCurve.fhgt_from_ear_elv(range, Math.toRadians(0.5), os.fTower),
        os.fTower), number(cd.slantTxtF), 0.06);
    assertTrue(cd.valueTxtF.getText().matches(" -?[0-9.]+ dBZ|Background"));

    // Screen rows grow downward, so 50 / scale rows up is 50 km north, where a range ring is
    // drawn.
    click(radarX, radarY - (int) Math.round(50 / scale));   // on the 50 km ring, north
    assertEquals("Range Ring", cd.valueTxtF.getText());
    assertEquals(0.0, number(cd.bearingTxtF), 0.0);

    click(wlw.imagePanWid - 1, 0);   // a corner, outside the data
    assertEquals("Background", cd.valueTxtF.getText());
  }

  @Test
  public void homePointsFromTheServerAndPlantHome() {
    ProductTest.pickProduct(wlw, "PPI", "PPI_LOW");
    openCursorTool();
    // The server's home points follow Radar in the combo box, so homePoints index 0 is Helsinki.
    assertEquals(Arrays.asList("Radar", "Helsinki", "Turku", "Tampere"), ConnectTest.comboItems(cd.homePointCB));
    OnScreen os = wlw.curOnScreen;
    int radarX = (int) os.region.center.fX;
    int radarY = wlw.imagePanHgt - 1 - (int) os.region.center.fY;

    AppletRun.onEdt(() -> cd.homePointCB.setSelectedItem("Helsinki"));
    LatLon8 helsinki = cd.homePoints.getPos(0);
    assertEquals(60.1699, Math.toDegrees(helsinki.fLat), 1e-4);
    assertEquals(AngleNames.sLatFromRadian(helsinki.fLat, "", 20, true), cd.homePointLatTxtF.getText());
    // With Helsinki as home, a click on the radar must give Sphere's great circle range and
    // bearing from Helsinki to the radar.
    click(radarX, radarY);
    D2Polar8 fromHome = new D2Polar8();
    Sphere.polarFromEarth(helsinki, os.radar, fromHome);
    assertEquals(fromHome.fRange, number(cd.rangeTxtF), 0.06);
    assertEquals(Math.toDegrees(fromHome.fAz), number(cd.bearingTxtF), 0.01);

    click(radarX + 60, radarY + 30);
    // Planting makes the cursor's place the home point, named Plant, so the range to the cursor
    // drops to 0 and the home mark moves onto the cursor mark.
    AppletRun.onEdt(cd.plantHomePB::doClick);
    assertEquals("Plant", cd.homePointCB.getSelectedItem());
    assertEquals(0.0, number(cd.rangeTxtF), 0.0);
    assertEquals(wlw.fCursorImageIconX, wlw.fHomeCursorImageIconX, 0.5);
    assertEquals(wlw.fCursorImageIconY, wlw.fHomeCursorImageIconY, 0.5);

    AppletRun.onEdt(() -> cd.homePointCB.setSelectedItem("Radar"));
    // Back on Radar, the planted point, 60 pixels east and 30 down, is measured from the radar
    // again; its east part alone is 60 * fXScale km.
    assertEquals(60 * os.region.fXScale, number(cd.rangeTxtF), 0.5 * 67);
    assertEquals(radarX, wlw.fHomeCursorImageIconX, 0.5);

    AppletRun.onEdt(() -> new CursorDiag().dispose());   // the designer's dialog, with no applet
  }

  @Test
  public void marksKeepTheirPlacesThroughZoomAndSizeAndEdgesAreSafe() {
    ProductTest.pickProduct(wlw, "PPI", "PPI_LOW");
    openCursorTool();
    click(300, 200);
    String lat = cd.latTxtF.getText();
    AppletRun.onEdt(wlw.viewZoom2MI::doClick);
    // At zoom 2 the cursor mark's pixel doubles, so 300, 200 becomes 600, 400.
    assertEquals(600, wlw.fCursorImageIconX, 1.0);
    assertEquals(400, wlw.fCursorImageIconY, 1.0);
    AppletRun.onEdt(wlw.viewZoom1MI::doClick);

    AppletRun.onEdt(wlw.viewMedium640MI::doClick);   // the radar moves 80 pixels right
    // The size change reloads the image in winLoadThread; the wait ends once that load is over and
    // the image is 640 wide.
    AppletRun.waitFor("the 640x480 image", () -> wlw.winLoadThread == null && wlw.curImage.getWidth(null) == 640);
    // The mark keeps its earth place, so it moves with the radar, 300 + 80 = 380, and the latitude
    // text stays the same.
    assertEquals(380, wlw.fCursorImageIconX, 1.0);
    assertEquals(lat, cd.latTxtF.getText());

    AppletRun.onEdt(wlw.viewZoom3MI::doClick);
    // At zoom 3 the image is 1920 by 1440. The clicks hit both corners and points beyond the
    // right, top, left and bottom edges, and the mark must end within the zoomed image's upper
    // bounds.
    int[][] edges = {{0, 0}, {640 * 3 - 1, 480 * 3 - 1}, {640 * 3 + 40, -20}, {-5, 480 * 3 + 5}};
    for (int[] p : edges)
      click(p[0], p[1]);
    assertTrue(wlw.fCursorImageIconX <= 640 * 3 && wlw.fCursorImageIconY <= 480 * 3);
  }

  /** Loads a product with WebLookWin's own request and header code, as a WIN_LOAD does. */
  private OnScreen load(String type, String name, String site) {
    // Asks for a 480 by 480 image; the name, value header that comes back is parsed into a new
    // OnScreen that only this test uses.
    assertTrue(wlw.servRqst.rqstImage("WIN_LOAD", "sPName=" + name + ",sPType=" + type + ",sSite=" + site
        + ",iWidth=480,iHeight=480"));
    OnScreen os = new OnScreen();
    LoadClass.fromNameValuePair(os, wlw.servRqst.getRqstImageString());
    return os;
  }

  @Test
  public void eachGeometryGivesKnownPlacesAtKnownPixels() {
    // One CursorClass serves every geometry; each call is given the OnScreen of the product it
    // converts.
    CursorClass cc = new CursorClass(wlw);

    OnScreen rhi = load("RHI", "RHI_NORTH", "VAN");
    assertEquals(2, rhi.iGeom);
    double xScale = rhi.iXScale / 1e5, yScale = rhi.iYScale / 1e5;
    // The pixel lies 100 / xScale columns right of and 3 / yScale rows above the radar pixel,
    // which the assertions read as 100 km out and 3 km up.
    cc.earthFromPixel(rhi.iXRad / 1000.0 + 100 / xScale, rhi.iYRad / 1000.0 + 3 / yScale, 0, rhi, rhi.radar);
    assertEquals(100.0, cc.getRange(), 1e-6);
    // The elevation is atan2(3, 100), about 0.030 rad, and the height is that of a beam at this
    // elevation after slant range hypot(3, 100), about 100.045 km.
    assertEquals(Math.atan2(3, 100), cc.getEl(), 1e-9);
    assertEquals(EarthCurve.fhgt_from_slr_elv(Math.hypot(3, 100), Math.atan2(3, 100), rhi.fTower), cc.getHeight(), 1e-9);
    // On RHI_NORTH the whole 100 km lies north.
    assertEquals(100.0, cc.getNorthRange(), 1e-6);

    OnScreen cross = load("CROSS", "CROSS_EW", "VAN");
    assertEquals(4, cross.iGeom);
    cc.earthFromPixel(cross.img.size.fX / 2, cross.iYRad / 1000.0 + 3 / (cross.iYScale / 1e5), 0, cross, cross.radar);
    assertEquals(20.0, cc.getRange(), 1e-6);   // the cross section's centre, 20 km north
    assertEquals(0.0, cc.getBearing(), 1e-9);
    assertEquals(3.0, cc.getHeight(), 1e-9);
    cross.img.pos.fX = 40;   // an image that stands off the panel's left edge: the place comes back to its pixel
    cc.earthFromPixel(40 + cross.img.size.fX / 2 + 50, 30, 0, cross, cross.radar);
    // The place is turned back into a pixel, which must include the image's 40 pixel offset.
    cc.pixelFromEarth(place(cc), cc.getHeight(), cross);
    assertEquals(40 + cross.img.size.fX / 2 + 50, cc.getPixelX(), 1e-3);

    OnScreen beam = load("BEAM", "BEAM_EAST", "IKA");
    assertEquals(7, beam.iGeom);
    // Pixel (0, 0) maps to the left edge azimuth of 45 degrees, the lowest elevation of 0 and a
    // slant range of 60 km; the opposite corner maps to 135 and 20 degrees.
    cc.earthFromPixel(0, 0, 0, beam, beam.radar);
    assertEquals(Math.toRadians(45), cc.getBearing(), 1e-9);
    assertEquals(0.0, cc.getEl(), 1e-9);
    assertEquals(60.0, cc.getSlantRange(), 1e-9);
    cc.earthFromPixel(beam.img.size.fX, beam.img.size.fY, 0, beam, beam.radar);
    assertEquals(Math.toRadians(135), cc.getBearing(), 1e-9);
    assertEquals(Math.toRadians(20), cc.getEl(), 1e-9);
    beam.pHead.psi.fBeamAzLeft = Math.toRadians(330);   // a sector across north
    beam.pHead.psi.fBeamAzRight = Math.toRadians(30);
    cc.earthFromPixel(beam.img.size.fX * 0.75, 100, 0, beam, beam.radar);   // 15 degrees east of north
    // The sector wraps past 360 degrees, 330 + 0.75 * 60 = 375, that is 15 degrees, and converting
    // back must give the same column.
    cc.pixelFromEarth(place(cc), cc.getHeight(), beam);
    assertEquals(beam.img.size.fX * 0.75, cc.getPixelX(), 1e-3);

    OnScreen cappi = load("CAPPI", "CAPPI_2KM", "KOR");
    assertEquals(5, cappi.iGeom);
    cc.earthFromPixel(cappi.region.center.fX + 50, cappi.region.center.fY, 0, cappi, cappi.radar);
    // CAPPI_2KM gives the height 2 km, and 50 pixels east give 50 * fXScale km.
    assertEquals(2.0, cc.getHeight(), 1e-9);
    assertEquals(50 * cappi.region.fXScale, cc.getRange(), 1e-6);

    OnScreen earth = load("MAX", "MAX_240", "KOR");
    assertEquals(3, earth.iGeom);
    // The MAX image lies on the ground, height 0; 20 pixels up is due north, bearing 0, at 20 *
    // fXScale km.
    cc.earthFromPixel(earth.region.center.fX, earth.region.center.fY + 20, 0, earth, earth.radar);
    assertEquals(0.0, cc.getHeight(), 0.0);
    assertEquals(0.0, cc.getBearing(), 1e-9);
    assertEquals(20 * earth.region.fXScale, cc.getRange(), 1e-6);

    // and back: an earth place gives the pixel it came from
    OnScreen ppi = load("PPI", "PPI_HIGH", "IKA");
    cc.earthFromPixel(300, 123, 0, ppi, ppi.radar);
    // PPI_HIGH heights follow a 4 degree beam, and the round trip must return the exact pixel
    // within 1e-6.
    assertEquals(EarthCurve.fhgt_from_ear_elv(cc.getRange(), Math.toRadians(4), ppi.fTower), cc.getHeight(), 1e-9);
    cc.pixelFromEarth(place(cc), cc.getHeight(), ppi);
    assertEquals(300, cc.getPixelX(), 1e-6);
    assertEquals(123, cc.getPixelY(), 1e-6);
  }

  private static LatLon8 place(CursorClass cc) {
    // A new LatLon8 starts valid; only the latitude and longitude are copied from the cursor.
    LatLon8 place = new LatLon8();
    place.fLat = cc.getLat();
    place.fLon = cc.getLon();
    return place;
  }
}
