import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

// The start in the browser stand-in, and the server list kept in the browser's cookies.
public class StartTest {
  private AppletRun run;

  @After
  public void tearDown() throws Exception {
    if (run != null)
      run.close();
  }

  @Test
  public void startShowsTheAppletInItsFrameWithControlsDisabled() throws Exception {
    run = new AppletRun().open();
    WebLookWin wlw = run.wlw;
    assertSame(wlw.parentFrame, SwingUtilities.getWindowAncestor(wlw));
    assertTrue(wlw.parentFrame.isShowing());
    assertNotNull(wlw.curImage);
    assertEquals(480, wlw.curImage.getWidth(null));
    assertFalse(wlw.sitePB.isEnabled());
    assertFalse(wlw.productPB.isEnabled());
    assertFalse(wlw.playFwdPB.isEnabled());
    assertFalse(wlw.viewMenu.isEnabled());
    assertFalse(wlw.loginPan.isVisible());
    assertEquals("*/---", wlw.siteTxtF.getText());
    assertEquals(Arrays.asList("localhost", "Disconnect", "Customize Server..."), run.connectMenu());
  }

  @Test
  public void customizeServerKeepsHostsAndChoicesInCookies() throws Exception {
    run = new AppletRun().open();
    CustServDiag csd = run.wlw.custServDiag;
    run.connectMenu("Customize Server...");
    assertTrue(csd.isVisible());
    AppletRun.onEdt(() -> {
      csd.custServTable.setValueAt("irisdemo", 1, 0);
      csd.custServTable.setValueAt("Demo", 1, 1);
      csd.okPB.doClick();
    });
    assertFalse(csd.isVisible());
    assertEquals(Arrays.asList("localhost", "Demo", "Disconnect", "Customize Server..."), run.connectMenu());

    // Cancel drops an unsaved edit
    AppletRun.onEdt(() -> {
      csd.custServTable.setValueAt("scratch", 2, 0);
      csd.cancelPB.doClick();
    });
    assertEquals("", csd.getHostname(2));

    // Use Alias Names off, Auto Connect to irisdemo, Apply
    AppletRun.onEdt(() -> {
      csd.useAliasNamesChk.doClick();
      csd.autoConnectChk.doClick();
      csd.autoConnectCB.setSelectedItem("irisdemo");
      csd.applyPB.doClick();
    });
    assertEquals(Arrays.asList("localhost", "irisdemo", "Disconnect", "Customize Server..."), run.connectMenu());

    // a new start reads it all back from the cookies
    run.close();
    run = new AppletRun(run.cookies);
    CustServDiag again = new CustServDiag(null, null, "", false, 16);
    assertEquals("irisdemo", again.getHostname(1));
    assertEquals("Demo", again.getAlias(1));
    assertFalse(again.useAlias());
    assertTrue(again.isAutoConnect());
    assertEquals("irisdemo", again.getAutoConnectHostname());
  }
}
