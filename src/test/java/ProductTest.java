/*
 * Drives the WebLookWin applet as a user would, against a server that serves products. Each test
 * begins from a connected session made in setUp and closed in tearDown. Clicks and list picks run
 * on the Swing event thread through AppletRun.onEdt. AppletRun.waitFor then polls until the load
 * thread is gone and the fields show the new product, and the test reads the text fields, image
 * size and enabled state. When a step should end in an error dialog, it is started with
 * AppletRun.later instead, and the dialog's text is read back with AppletRun.takeDialog.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;


// Viewing products: load, time, slider, step, toggle, zoom, size, control panel.
public class ProductTest {
  private AppletRun run;
  private WebLookWin wlw;

  @Before
  public void setUp() throws Exception {
    run = AppletRun.connected();
    wlw = run.wlw;
  }

  @After
  public void tearDown() throws Exception {
    run.close();
  }

  /** Picks a product in the Product dialog, as a click does, and waits for its image. */
  static void pickProduct(WebLookWin wlw, String type, String name) {
    AppletRun.onEdt(wlw.productPB::doClick);
    // The dialog is read only after the click has run on the event thread.
    ProductDiag pd = wlw.productDiag;
    AppletRun.onEdt(() -> pd.prodTypeCB.setSelectedItem(type));
    AppletRun.onEdt(() -> {
      pd.prodList.setValueIsAdjusting(true);
      pd.prodList.setSelectedValue(name, false);
    });
    // Both conditions are needed: a finished earlier load alone would leave the old name in the
    // field.
    AppletRun.waitFor(name + " loaded", () -> wlw.winLoadThread == null && wlw.prodNameTxtF.getText().equals(name));
  }

  /**
   * VerticalText's text is read from its private field textStr by reflection. A missing field
   * fails the test as an AssertionError.
   */
  private static String verticalText(VerticalText v) {
    try {
      java.lang.reflect.Field f = VerticalText.class.getDeclaredField("textStr");
      f.setAccessible(true);
      return (String) f.get(v);
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
  }

  private void waitLoaded() {
    AppletRun.waitFor("the image", () -> wlw.winLoadThread == null);
  }

  private String shownTime() {
    return wlw.actualProdInfo.sTime;
  }

  @Test
  public void productLoadShowsImageTextsAndColourScale() {
    pickProduct(wlw, "PPI", "PPI_LOW");
    assertEquals("*/VAN", wlw.siteTxtF.getText());
    assertEquals("PPI", wlw.prodTypeTxtF.getText());
    assertEquals("SURVEILLANCE", wlw.taskNameTxtF.getText());
    assertFalse(wlw.info1TxtF.getText().trim().isEmpty());
    // Time is shown as HH:MM:SS with a Z suffix, and the date as day, capitalised three-letter
    // month and four-digit year.
    assertTrue(wlw.timeTxtF.getText().matches("\\d\\d:\\d\\d:\\d\\d Z"));
    assertTrue(wlw.dateTxtF.getText().matches("\\d\\d [A-Z][a-z][a-z] \\d{4}"));
    assertEquals("UTC", wlw.timeZoneTxtF.getText());
    assertEquals("Reflectivity in dBZ", verticalText(wlw.colorScaleVertText));
    assertEquals(480, wlw.curImage.getWidth(null));
    assertTrue(wlw.timePB.isEnabled() && wlw.playFwdPB.isEnabled() && wlw.viewMenu.isEnabled());
    assertTrue(wlw.timeSlider.getMaximum() > 10);
    assertTrue(wlw.curOnScreen.color.iColCnt > 0);
  }

  @Test
  public void timePickAndSliderLoadThatTime() {
    pickProduct(wlw, "PPI", "PPI_LOW");
    AppletRun.onEdt(wlw.timePB::doClick);
    // List items begin with HH:MM:SS, so their first eight characters must match the time field
    // once the pick has loaded.
    String item = (String) wlw.timeDiag.lItems.get(3);
    AppletRun.onEdt(() -> {
      wlw.timeDiag.timeList.setValueIsAdjusting(true);
      wlw.timeDiag.timeList.setSelectedIndex(3);
    });
    AppletRun.waitFor("the picked time", () -> wlw.timeTxtF.getText().equals(item.substring(0, 8) + " Z"));
    waitLoaded();

    AppletRun.onEdt(() -> {
      // The slider value is set, then a drag event is sent, as during a mouse drag before release.
      wlw.timeSlider.setValue(5);
      wlw.timeSlider.dispatchEvent(new MouseEvent(wlw.timeSlider, MouseEvent.MOUSE_DRAGGED, 0, 0, 1, 1, 0, false));
    });
    String sliderTime = wlw.animation.getTimeSliderArray(5);
    // While dragging, the time field shows the slider entry's time without " Z", so the drag only
    // previews.
    assertEquals(sliderTime.substring(0, 8), wlw.timeTxtF.getText());
    // The slider string holds the time at 0-7, the day at 9-10, the upper-case month at 12-14 and
    // the year at 16-19. The date field shows the month as its first letter followed by lower
    // case.
    assertEquals(sliderTime.substring(9, 11) + " " + sliderTime.charAt(12)
        + sliderTime.substring(13, 15).toLowerCase() + " " + sliderTime.substring(16, 20), wlw.dateTxtF.getText());
    AppletRun.onEdt(() ->
      wlw.timeSlider.dispatchEvent(new MouseEvent(wlw.timeSlider, MouseEvent.MOUSE_RELEASED, 0, 0, 1, 1, 1, false)));
    AppletRun.waitFor("the slider's time", () -> wlw.timeTxtF.getText().equals(sliderTime.substring(0, 8) + " Z"));
  }

  @Test
  public void stepBackAndForwardThenToggle() {
    pickProduct(wlw, "PPI", "PPI_LOW");
    String newest = shownTime();
    AppletRun.onEdt(wlw.stepRvsPB::doClick);
    // Stepping back loads an older product, so only a change of shown time is awaited.
    AppletRun.waitFor("the previous product", () -> !shownTime().equals(newest));
    String previous = shownTime();
    // The left and right arrow keys on the image area step back and forward like the step buttons.
    AppletRun.onEdt(() -> wlw.imageDA.dispatchEvent(new KeyEvent(wlw.imageDA, KeyEvent.KEY_PRESSED, 0, 0,
        KeyEvent.VK_LEFT, KeyEvent.CHAR_UNDEFINED)));
    AppletRun.waitFor("the one before", () -> !shownTime().equals(previous));
    AppletRun.onEdt(() -> wlw.imageDA.dispatchEvent(new KeyEvent(wlw.imageDA, KeyEvent.KEY_PRESSED, 0, 0,
        KeyEvent.VK_RIGHT, KeyEvent.CHAR_UNDEFINED)));
    AppletRun.waitFor("forward again", () -> shownTime().equals(previous));
    AppletRun.onEdt(wlw.stepFwdPB::doClick);
    AppletRun.waitFor("the newest", () -> shownTime().equals(newest));

    // at the newest end: a beep, no dialog, the same product
    AppletRun.onEdt(wlw.stepFwdPB::doClick);
    waitLoaded();
    assertTrue(AppletRun.noDialog());
    assertEquals(newest, shownTime());

    // toggle swaps back to the image before and its texts
    AppletRun.onEdt(wlw.togglePB::doClick);
    // No wait is needed here: toggle swaps in the kept previous image and texts at once.
    assertEquals(previous, shownTime());
    AppletRun.onEdt(wlw.togglePB::doClick);
    assertEquals(newest, shownTime());
  }

  @Test
  public void zoomSizeAndControlPanel() {
    pickProduct(wlw, "PPI", "PPI_LOW");
    String time = shownTime();
    AppletRun.onEdt(wlw.viewZoom3MI::doClick);
    // Zoom scales the drawing area's preferred width: 480 × 3 = 1440, and zoom 1 returns to 480.
    assertEquals(3, wlw.zoomFactor);
    assertEquals(1440, wlw.imageDA.getPreferredSize().width);
    AppletRun.onEdt(wlw.viewZoom1MI::doClick);
    assertEquals(480, wlw.imageDA.getPreferredSize().width);

    AppletRun.onEdt(wlw.viewMedium640MI::doClick);
    // Changing the image size reloads the same product time at 640 × 480.
    AppletRun.waitFor("the 640x480 image", () -> wlw.winLoadThread == null && wlw.curImage.getWidth(null) == 640);
    assertEquals(480, wlw.curImage.getHeight(null));
    assertEquals(time, shownTime());

    AppletRun.onEdt(wlw.showControlPB::doClick);
    // The control panel button toggles the panel's visibility on each click.
    assertFalse(wlw.controlPan.isVisible());
    AppletRun.onEdt(wlw.showControlPB::doClick);
    assertTrue(wlw.controlPan.isVisible());
  }

  @Test
  public void aTimeWithoutProductGivesTheServersMessage() {
    pickProduct(wlw, "PPI", "PPI_LOW");
    // A requested time not among the product times, so the load must fail and show the server's
    // message.
    wlw.rqstProdInfo.sTime = "00:01:02_01_Jan_2001";
    wlw.rqstProdInfo.sTimeOffset = "0000";
    AppletRun.later(wlw::startWinLoadWithTime);
    assertTrue(AppletRun.takeDialog().startsWith("No product found"));
  }

  @Test
  public void anImageCutShortGivesAnError() throws Exception {
    pickProduct(wlw, "PPI", "PPI_LOW");
    // Port 0 lets the system pick a free port. The thread answers a single request.
    try (ServerSocket cut = new ServerSocket(0)) {
      new Thread(() -> {
        try (Socket s = cut.accept()) {
          BufferedReader request = new BufferedReader(new InputStreamReader(s.getInputStream()));
          // Reads the request headers up to the blank line before replying.
          while (!request.readLine().isEmpty()) {
          }
          // The Ak2 header announces 5000 image bytes, but only a few follow before the socket
          // closes.
          s.getOutputStream().write("HTTP/1.0 200 OK\r\n\r\nAk2|     5000|        0|GIF89a".getBytes());
        } catch (IOException e) {
          throw new UncheckedIOException(e);
        }
      }).start();
      // The applet's requests now go to this socket instead of the real server.
      wlw.servRqst.setServletURLStr("http://localhost:" + cut.getLocalPort() + "/irisservlets/WebLookWinServlet");
      AppletRun.later(wlw.stepRvsPB::doClick);
      assertEquals("Bad Image Size", AppletRun.takeDialog());
    }
  }

  @Test
  public void oneSiteAgainstAnySite() {
    AppletRun.onEdt(wlw.sitePB::doClick);
    AppletRun.onEdt(() -> {
      wlw.siteDiag.siteList.setValueIsAdjusting(true);
      wlw.siteDiag.siteList.setSelectedValue("IKA", false);
    });
    pickProduct(wlw, "PPI", "PPI_LOW");
    assertEquals("IKA/IKA", wlw.siteTxtF.getText());
    assertNotEquals(0.0, wlw.curOnScreen.radar.fLat);
    assertEquals(61.7673, Math.toDegrees(wlw.curOnScreen.radar.fLat), 1e-3);
  }
}
