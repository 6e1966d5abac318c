/*
 * Checks the applet's start and its server list. AppletRun opens the applet in a frame without
 * connecting, and the server hosts, aliases and options chosen in the Customize Server dialog are
 * stored as cookies. The cookies are kept in a file, run.cookies. Passing that file to a new
 * AppletRun, and building a new CustServDiag, shows what a later start reads back.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.time.Instant;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

// The start in the browser stand-in, and the server list kept in the browser's cookies.
public class StartTest {
  private AppletRun run;

  @After
  public void tearDown() throws Exception {
    // run stays null if open() threw, so there is nothing to close.
    if (run != null)
      run.close();
  }

  @Test
  public void startShowsTheAppletInItsFrameWithControlsDisabled() throws Exception {
    run = new AppletRun().open();
    WebLookWin wlw = run.wlw;
    // The applet must sit inside the frame held as its parentFrame.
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
    // Before connecting, only the default host, Disconnect and Customize Server are offered.
    assertEquals(Arrays.asList("localhost", "Disconnect", "Customize Server..."), run.connectMenu());
  }

  @Test
  public void customizeServerKeepsHostsAndChoicesInCookies() throws Exception {
    run = new AppletRun().open();
    CustServDiag csd = run.wlw.custServDiag;
    run.connectMenu("Customize Server...");
    assertTrue(csd.isVisible());
    AppletRun.onEdt(() -> {
      // Row 1 of the table: column 0 is the host name, column 1 its alias. With aliases in use the
      // menu shows "Demo".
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
    // Cancel restores the saved list, so row 2 holds no host again.
    assertEquals("", csd.getHostname(2));

    // Use Alias Names off, Auto Connect to irisdemo, Apply
    AppletRun.onEdt(() -> {
      csd.useAliasNamesChk.doClick();
      csd.autoConnectChk.doClick();
      csd.autoConnectCB.setSelectedItem("irisdemo");
      csd.applyPB.doClick();
    });
    // With alias names off, the menu shows the host name instead of the alias.
    assertEquals(Arrays.asList("localhost", "irisdemo", "Disconnect", "Customize Server..."), run.connectMenu());

    // a new start reads it all back from the cookies
    run.close();
    run = new AppletRun(run.cookies);
    // Built with null parents, this dialog reads its state only from the cookies left by the run
    // above.
    CustServDiag again = new CustServDiag(null, null, "", false, 16);
    assertEquals("irisdemo", again.getHostname(1));
    assertEquals("Demo", again.getAlias(1));
    assertFalse(again.useAlias());
    assertTrue(again.isAutoConnect());
    assertEquals("irisdemo", again.getAutoConnectHostname());
  }

  @Test
  public void okKeepsTheHostBeingTypedAndTheAutoConnectHostShownForAYear() throws Exception {
    run = new AppletRun().open();
    CustServDiag csd = run.wlw.custServDiag;
    run.connectMenu("Customize Server...");
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    // Cookie writes are printed to standard output, so output is captured here to read the expiry
    // date. The finally block restores it even if a click throws.
    System.setOut(new PrintStream(printed, true));
    try {
      AppletRun.onEdt(() -> {
        csd.custServTable.changeSelection(1, 0, false, false);
        // The cell editor is still open when OK is clicked, and the typed host must still be
        // saved.
        csd.custServTable.editCellAt(1, 0);   // typing into the empty second row, no Enter yet
        ((JTextField) csd.custServTable.getEditorComponent()).setText("irisdemo");
        csd.autoConnectChk.doClick();   // on, with the host the combo shows first
        csd.okPB.doClick();
      });
    } finally {
      System.setOut(out);
    }
    assertEquals(Arrays.asList("localhost", "irisdemo", "Disconnect", "Customize Server..."), run.connectMenu());
    // The auto-connect host saved is localhost, the first host the combo shows, not the one being
    // typed.
    assertTrue(Files.readAllLines(run.cookies).contains("IRIS_CustServMisc=true,true,localhost,"));
    Matcher expires = Pattern.compile("expires=([^;']*)").matcher(printed.toString());
    assertTrue(expires.find());
    Instant inAYear = ZonedDateTime.now().plusYears(1).toInstant();
    assertEquals(inAYear.getEpochSecond(),
        Instant.from(DateTimeFormatter.RFC_1123_DATE_TIME.parse(expires.group(1))).getEpochSecond(), 600);

    // a cookie whose name only begins with the list's name is another page's
    Files.write(run.cookies, Arrays.asList("IRIS_CustServHostnameOld=oldiris,",
        "IRIS_CustServHostname=irisdemo,localhost,", "IRIS_CustServAlias=Demo,localhost,"));
    // Only the cookie named exactly IRIS_CustServHostname is read. The line that merely begins
    // with that name is ignored, so host 0 is irisdemo, not oldiris.
    assertEquals("irisdemo", new CustServDiag(null, null, "", false, 16).getHostname(0));
  }
}
