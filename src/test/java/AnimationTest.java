/*
 * Drives the image loop of a connected WebLookWin through its buttons, through the Animation
 * dialog and through AnimationClass directly, and checks which product times appear. Each test
 * starts on PPI_LOW with a fresh server and browser. The timing tests sample
 * wlw.actualProdInfo.sTime every 5 ms and turn the samples into runs of frames one product apart,
 * so their checks rest on the 300 s product interval. The last test needs no window and checks
 * only the state machine of the play buttons.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.border.BevelBorder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;


// The animation loop: play forward, reverse, both ways, stop, and the Animation dialog.
public class AnimationTest {
  private AppletRun run;
  private WebLookWin wlw;

  @Before
  public void setUp() throws Exception {
    run = AppletRun.connected();
    wlw = run.wlw;
    ProductTest.pickProduct(wlw, "PPI", "PPI_LOW");
  }

  @After
  public void tearDown() throws Exception {
    // Stops the loop first, so no loop thread is still changing the window while the browser and
    // server close.
    AppletRun.onEdt(wlw.stopPB::doClick);
    run.close();
  }

  private static long millis(String time) {
    // Locale.US keeps the month abbreviation in the time string parsable whatever the default
    // locale is. A parse failure becomes an AssertionError and fails the test, rather than being a
    // checked exception.
    try {
      return new SimpleDateFormat("HH:mm:ss_dd_MMM_yyyy", Locale.US).parse(time).getTime();
    } catch (java.text.ParseException e) {
      throw new AssertionError(e);
    }
  }

  /** The product times shown while the loop plays, one entry a frame change, for ms milliseconds. */
  private List<Long> framesShown(long ms) {
    List<Long> shown = new ArrayList<>();
    long end = System.currentTimeMillis() + ms;
    while (System.currentTimeMillis() < end) {
      long t = millis(wlw.actualProdInfo.sTime);
      // Only a change of time is recorded, so a frame held over many samples counts once: samples
      // A, A, B, B, C give [A, B, C]. The Long from the list is unboxed for !=, so the times
      // compare by value.
      if (shown.isEmpty() || shown.get(shown.size() - 1) != t)
        shown.add(t);
      AppletRun.sleep(5);
    }
    return shown;
  }

  private void waitLoopLoaded(int frames) {
    // Waits, up to the 20 s of AppletRun.waitFor, until the loop is sized for frames images and
    // all of them are loaded, so that the sampling that follows sees the whole loop.
    AppletRun.waitFor(frames + " frames", () -> wlw.animation.getMaxLoopImages() == frames
        && wlw.animation.getLoadImageIdx() == frames);
  }

  private static boolean pressed(JButton b) {
    // A button counts as pressed only when its border is a lowered BevelBorder; any other border,
    // or none, reads as released.
    return b.getBorder() instanceof BevelBorder && ((BevelBorder) b.getBorder()).getBevelType() == BevelBorder.LOWERED;
  }

  /** The longest run of frames moving one way, each one product (300 s) apart. */
  private static int longestRun(List<Long> shown, long step) {
    // Both counters start at 1, so an empty or one-entry list gives 1. With step 300, times 0,
    // 300000, 600000, 300000 ms give cur 2, 3, 1 and best 3; with step -300 the last pair gives 2.
    int best = 1, cur = 1;
    for (int i = 1; i < shown.size(); i++) {
      cur = (shown.get(i) - shown.get(i - 1) == step * 1000) ? cur + 1 : 1;
      best = Math.max(best, cur);
    }
    return best;
  }

  @Test
  public void playForwardReverseAndBothWays() {
    long newest = millis(wlw.actualProdInfo.sTime);
    AppletRun.onEdt(wlw.playFwdPB::doClick);
    assertTrue(pressed(wlw.playFwdPB));
    waitLoopLoaded(13);   // one hour, a product every 5 minutes
    List<Long> shown = framesShown(4000);
    // Thirteen +300 s steps in a row mean a whole sweep from oldest to newest was seen. A longest
    // -300 s run of 1 means no frame stepped back by one product; the jump from newest back to
    // oldest is 3600 s, not 300.
    assertEquals(13, longestRun(shown, 300));
    assertEquals(1, longestRun(shown, -300));
    // The newest product and the one an hour older are the two ends of the 13-frame loop.
    assertTrue(shown.contains(newest) && shown.contains(newest - 3600000));

    AppletRun.onEdt(wlw.playFwdPB::doClick);   // pressed again: stops
    assertFalse(pressed(wlw.playFwdPB));
    assertNull(wlw.loopImageThread);

    AppletRun.onEdt(wlw.playRvsPB::doClick);
    assertTrue(pressed(wlw.playRvsPB));
    shown = framesShown(4000);
    assertEquals(13, longestRun(shown, -300));
    assertEquals(1, longestRun(shown, 300));

    AppletRun.onEdt(wlw.playFwdPB::doClick);   // the other button while playing: both ways
    assertTrue(pressed(wlw.playFwdPB) && pressed(wlw.playRvsPB));
    // Six seconds leave room for a full sweep in each direction, and each direction must reach 13
    // frames.
    shown = framesShown(6000);
    assertEquals(13, longestRun(shown, 300));
    assertEquals(13, longestRun(shown, -300));

    AppletRun.onEdt(wlw.stopPB::doClick);
    assertFalse(pressed(wlw.playFwdPB) || pressed(wlw.playRvsPB));
    assertNull(wlw.loopImageThread);
  }

  @Test
  public void animationDialogMaxTimeGrabAndFlush() {
    AppletRun.onEdt(wlw.showAnimationPB::doClick);
    AnimationDiag ad = wlw.animationDiag;
    assertTrue(ad.isVisible());
    // The slider is set, then sent the mouse release that a drag would end with; slider value 3 is
    // expected to give a 30 minute loop.
    AppletRun.onEdt(() -> {
      ad.maxTimeSlider.setValue(3);
      ad.maxTimeSlider.dispatchEvent(new MouseEvent(ad.maxTimeSlider, MouseEvent.MOUSE_RELEASED, 0, 0, 1, 1, 1, false));
    });
    assertEquals("00:30", ad.maxTimeTxtF.getText());
    AppletRun.onEdt(ad.playFwdPB::doClick);
    // A 30 minute loop at 5 minute steps holds 7 frames, from 0 through 30 minutes inclusive.
    waitLoopLoaded(7);
    AppletRun.waitFor("frames and span", () -> ad.framesTxtF.getText().equals("7") && ad.spanTxtF.getText().equals("00:30"));
    AppletRun.onEdt(ad.stopPB::doClick);

    // Grab ends the loop at the shown product's time
    AppletRun.onEdt(ad.stepRvsPB::doClick);
    // Each step loads a product in winLoadThread. Waiting for that thread to end keeps the two
    // steps from overlapping and leaves sTime on the product stepped to.
    AppletRun.waitFor("step", () -> wlw.winLoadThread == null);
    AppletRun.onEdt(ad.stepRvsPB::doClick);
    AppletRun.waitFor("step", () -> wlw.winLoadThread == null);
    String grabbed = wlw.actualProdInfo.sTime;
    AppletRun.onEdt(ad.grabPB::doClick);
    // The end time field shows the grabbed time with spaces where sTime has underscores.
    assertEquals(grabbed.replace('_', ' '), ad.endTimeTxtF.getText());
    AppletRun.onEdt(ad.playFwdPB::doClick);
    waitLoopLoaded(7);
    List<Long> shown = framesShown(2500);
    long end = millis(grabbed);
    // Every frame shown must lie within the 30 minutes that end at the grabbed time, the end
    // itself included.
    for (long t : shown)
      assertTrue(t <= end && t >= end - 1800000);
    assertTrue(shown.contains(end));
    AppletRun.onEdt(ad.stopPB::doClick);

    AppletRun.onEdt(ad.flushPB::doClick);
    assertEquals(0, wlw.animation.getLoadImageIdx());
    AppletRun.onEdt(ad.exitPB::doClick);
    assertFalse(ad.isVisible());
  }

  @Test
  public void loopRulesKeepFramesAndOrderThem() {
    AnimationClass a = wlw.animation;
    // setMaxLoopTime takes seconds, so 1800 s gives 7 frames. hasNextLoopTime fills time[0] with
    // the next time to load. Each time string is stored as its frame's image, so the play order
    // can later be read back as times.
    a.setMaxLoopTime(1800);
    a.loadProductLoopTimeArray();
    String[] time = new String[1];
    List<String> loaded = new ArrayList<>();
    while (a.hasNextLoopTime(time)) {
      loaded.add(time[0]);
      a.addLoopImageAndInfo(time[0], new OnScreen());
    }
    assertEquals(7, loaded.size());
    assertTrue(millis(loaded.get(0)) > millis(loaded.get(6)));   // newest first

    // a shorter loop keeps the newest frames it still holds and loads nothing new
    a.setMaxLoopTime(600);
    a.loadProductLoopTimeArray();
    // Only 0, 5 and 10 minutes back fit in 600 s, so 3 of the 7 frames stay loaded.
    assertEquals(3, a.getLoadImageIdx());
    assertFalse(a.hasNextLoopTime(time));

    // forward shows oldest to newest, reverse newest to oldest
    Object[] image = new Object[1];
    Object[] info = new Object[1];
    a.setLoopBtnStateFwd();
    a.resetImageLoop();
    List<Object> order = new ArrayList<>();
    while (a.getNextLoopImageAndInfo(image, info))
      order.add(image[0]);
    assertEquals(java.util.Arrays.asList(loaded.get(2), loaded.get(1), loaded.get(0)), order);
    // Stop comes before Rvs because pressing Rvs while playing forward gives both ways, as
    // loopButtonStates shows.
    a.setLoopBtnStateStop();
    a.setLoopBtnStateRvs();
    order.clear();
    while (a.getNextLoopImageAndInfo(image, info))
      order.add(image[0]);
    assertEquals(loaded.subList(0, 3), order);
    a.setLoopBtnStateStop();
  }

  @Test
  public void loopButtonStates() {
    // No window is passed, since the button states need none. Per the sequence checked below, from
    // Stop a button starts its own direction, the other button then gives FwdRvs, and either
    // button pressed in FwdRvs goes back to Stop.
    AnimationClass a = new AnimationClass(null);
    assertTrue(a.isLoopBtnStateStop());
    a.setLoopBtnStateFwd();
    assertTrue(a.isLoopBtnStateFwd());
    a.setLoopBtnStateRvs();
    assertTrue(a.isLoopBtnStateFwdRvs());
    a.setLoopBtnStateFwd();
    assertTrue(a.isLoopBtnStateStop());
    a.setLoopBtnStateRvs();
    assertTrue(a.isLoopBtnStateRvs());
    a.setLoopBtnStateFwd();
    assertTrue(a.isLoopBtnStateFwdRvs());
    a.setLoopBtnStateRvs();
    assertTrue(a.isLoopBtnStateStop());
  }
}
