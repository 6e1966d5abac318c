/*
 * Connects a WebLookWin in a browser session to a local IRIS web server on port 8080 and checks
 * what the window shows. Each test starts its own server from IrisWebServer.defaultSettings plus
 * any overrides, and tearDown closes the browser and stops that server. Actions that can raise a
 * modal message dialog go through AppletRun.later, and AppletRun.takeDialog then waits for the
 * dialog, reads it and closes it. Other actions go through AppletRun.onEdt and are checked right
 * after.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.Properties;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.util.ssl.SslContextFactory;
import org.junit.After;
import org.junit.Test;

import iris.IrisWebServer;

// Connect, log in, heart beat, log level, disconnect, and the site, product and
// time lists: WebLookWin and ServerRqst against the IRIS web server stand-in.
public class ConnectTest {
  private AppletRun run;
  private Server server;

  @After
  public void tearDown() throws Exception {
    // run.close stops only a server held in run, and these tests keep theirs in this class, so it
    // is also stopped here.
    if (run != null)
      run.close();
    if (server != null)
      server.stop();
  }

  /**
   * Overrides come as key, value pairs: ("clients", "1") sets property clients to 1. An odd count
   * throws ArrayIndexOutOfBoundsException.
   */
  private void startServer(String... settings) throws Exception {
    Properties p = IrisWebServer.defaultSettings();
    for (int i = 0; i < settings.length; i += 2)
      p.setProperty(settings[i], settings[i + 1]);
    server = IrisWebServer.start(8080, p);
  }

  /**
   * Also used by AppletRun.connected. Picks the host's connect menu entry, then waits up to 20 s
   * until the hostname label shows that host.
   */
  static void connect(AppletRun run, String host) {
    run.connectMenu(host);
    AppletRun.waitFor("connected", () -> run.wlw.connectHostnameLab.getText().equals(host));
  }

  @Test
  public void connectWithoutLoginThenDisconnect() throws Exception {
    // With the default settings, connecting brings up no login panel.
    startServer();
    run = new AppletRun().open();
    connect(run, "localhost");
    WebLookWin wlw = run.wlw;
    assertSame(wlw.connectedImageIcon, wlw.connectPB.getIcon());
    assertTrue(wlw.sitePB.isEnabled());
    assertTrue(wlw.productPB.isEnabled());
    assertFalse(wlw.loginPan.isVisible());

    // connectMenu clicks on the event thread and waits for the click to finish, so the
    // disconnected state can be checked at once.
    run.connectMenu("Disconnect");
    assertEquals("", wlw.connectHostnameLab.getText());
    assertSame(wlw.connectImageIcon, wlw.connectPB.getIcon());
    assertFalse(wlw.sitePB.isEnabled());
    assertEquals("None", wlw.servRqst.getConnectHostname());
  }

  @Test
  public void aPageServedOverHttpsOnItsOwnPortLogsInThere() throws Exception {
    Path keys = Files.createTempFile("iris", ".p12");
    // The temp file is deleted so that keytool creates the keystore at that path itself.
    Files.delete(keys);
    // Uses the keytool of the running JDK to make an RSA key pair for localhost, with localhost
    // also as the subject alternative name so HTTPS host name checks pass.
    Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
        "-genkeypair", "-keystore", keys.toString(), "-storepass", "changeit", "-keyalg", "RSA",
        "-dname", "CN=localhost", "-ext", "SAN=dns:localhost").inheritIO().start();
    assertEquals(0, keytool.waitFor());
    startServer("user.operator", "secret");
    SslContextFactory.Server tls = new SslContextFactory.Server();
    tls.setKeyStorePath(keys.toString());
    tls.setKeyStorePassword("changeit");
    // A second connector on 8443 is added to the running server. It is started on its own because
    // the server is already running, and 8080 keeps serving.
    ServerConnector https = new ServerConnector(server, tls);
    https.setPort(8443);
    server.addConnector(https);
    https.start();
    // The same keystore serves as trust store, and this context becomes the default for every
    // HttpsURLConnection in this JVM, so the window's requests to 8443 accept the new certificate.
    TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
    trust.init(KeyStore.getInstance(keys.toFile(), "changeit".toCharArray()));
    SSLContext context = SSLContext.getInstance("TLS");
    context.init(null, trust.getTrustManagers(), null);
    HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());

    // With this code base, connecting to localhost must bring up the login panel and then log in.
    run = new AppletRun().open("https://localhost:8443/");
    AppletRun.later(() -> run.connectMenu("localhost"));   // where it fails, an error dialog waits
    AppletRun.waitFor("the login panel", run.wlw.loginPan::isVisible);
    AppletRun.onEdt(() -> {
      run.wlw.userTxtF.setText("operator");
      run.wlw.passwordPassF.setText("secret");
      run.wlw.loginOkPB.doClick();
    });
    assertEquals("localhost", run.wlw.connectHostnameLab.getText());
  }

  @Test
  public void loginRequiredRefusesWrongAndEmptyUsersAndTakesTheRightOne() throws Exception {
    // With user.operator set, connecting shows the login panel at once.
    startServer("user.operator", "secret");
    run = new AppletRun().open();
    WebLookWin wlw = run.wlw;
    run.connectMenu("localhost");
    assertTrue(wlw.loginPan.isVisible());

    // Both the right user with a wrong password and an empty user must be refused. The click goes
    // through later because the refusal is a modal dialog, which takeDialog then closes.
    for (String user : new String[] {"operator", ""}) {
      AppletRun.onEdt(() -> {
        wlw.userTxtF.setText(user);
        wlw.passwordPassF.setText("wrong");
      });
      AppletRun.later(wlw.loginOkPB::doClick);
      assertTrue(AppletRun.takeDialog().startsWith("Login Incorrect"));
    }
    assertTrue(wlw.loginPan.isVisible());

    AppletRun.onEdt(() -> {
      wlw.userTxtF.setText("operator");
      wlw.passwordPassF.setText("secret");
      wlw.passwordPassF.postActionEvent();   // Enter in the password field
    });
    assertFalse(wlw.loginPan.isVisible());
    assertEquals("localhost", wlw.connectHostnameLab.getText());
  }

  @Test
  public void fullClientTableAndUnknownHost() throws Exception {
    // With clients set to 1, the first browser's login takes the only place, and the second
    // browser's login is answered with a dialog.
    startServer("clients", "1", "user.operator", "secret");
    AppletRun first = new AppletRun().open();
    try {
      first.connectMenu("localhost");
      AppletRun.onEdt(() -> {
        first.wlw.userTxtF.setText("operator");
        first.wlw.passwordPassF.setText("secret");
        first.wlw.loginOkPB.doClick();
      });
      assertEquals("localhost", first.wlw.connectHostnameLab.getText());

      run = new AppletRun().open();
      run.connectMenu("localhost");
      AppletRun.onEdt(() -> {
        run.wlw.userTxtF.setText("operator");
        run.wlw.passwordPassF.setText("secret");
      });
      AppletRun.later(run.wlw.loginOkPB::doClick);
      assertEquals("IRIS Web Server Temporarily Unavailable", AppletRun.takeDialog());
    } finally {
      // Closed in finally, so the first browser does not stay open when an assertion fails.
      first.browser.close();
    }

    // a host the server doesn't answer for
    CustServDiag csd = run.wlw.custServDiag;
    AppletRun.onEdt(() -> {
      // Renames row 1, column 0 of the custom server table; after OK the new name is an entry of
      // the connect menu.
      csd.custServTable.setValueAt("nosuchiris", 1, 0);
      csd.okPB.doClick();
    });
    run.connectMenu("nosuchiris");
    assertTrue(run.wlw.connectFailedPan.isVisible());
    assertEquals("nosuchiris", run.wlw.connectFailedHostnameLab.getText());
    assertEquals("", run.wlw.connectHostnameLab.getText());
  }

  @Test
  public void serverRestartLogsTheClientOut() throws Exception {
    startServer();
    run = new AppletRun().open();
    connect(run, "localhost");
    // A fresh server on the same port takes the old one's place, so the window's next request,
    // from the site button, reaches a server it never logged in to.
    server.stop();
    startServer();
    AppletRun.later(run.wlw.sitePB::doClick);
    assertEquals("You Were Logged Out", AppletRun.takeDialog());
    assertEquals("", run.wlw.connectHostnameLab.getText());
    assertFalse(run.wlw.sitePB.isEnabled());
  }

  @Test
  public void logLevelDecidesWhatTheServerPrints() throws Exception {
    startServer();
    run = new AppletRun().open();
    connect(run, "localhost");
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    // System.out is sent to an autoflushing buffer so the server's prints, made in this JVM, can
    // be read. The finally block restores it even when an assertion fails.
    System.setOut(new PrintStream(printed, true));
    try {
      AppletRun.onEdt(run.wlw.adminSetLogHighRB::doClick);
      run.wlw.servRqst.rqstString("SITE_USEDSITELIST", null);
      // At the high level the request line with the client's host must be printed; at None,
      // nothing containing "client " may appear.
      assertTrue(printed.toString().contains("request: ipText|localhost|"));
      AppletRun.onEdt(run.wlw.adminSetLogNoneRB::doClick);
      // The buffer is cleared so that only what the second request prints is checked.
      printed.reset();
      run.wlw.servRqst.rqstString("SITE_USEDSITELIST", null);
      assertFalse(printed.toString().contains("client "));
    } finally {
      System.setOut(out);
    }
  }

  @Test
  public void siteAndProductLists() throws Exception {
    startServer();
    run = new AppletRun().open();
    connect(run, "localhost");
    WebLookWin wlw = run.wlw;

    AppletRun.onEdt(wlw.sitePB::doClick);
    assertEquals(Arrays.asList("*", "VAN", "KOR", "IKA"), Arrays.asList(wlw.siteDiag.lItems.toArray()));
    AppletRun.onEdt(() -> {
      wlw.siteDiag.siteList.setValueIsAdjusting(true);
      wlw.siteDiag.siteList.setSelectedIndex(2);
    });
    // KOR is index 2 of the list above; once chosen, the site field shows it as KOR/---.
    assertEquals("KOR/---", wlw.siteTxtF.getText());

    AppletRun.onEdt(wlw.productPB::doClick);
    ProductDiag pd = wlw.productDiag;
    assertEquals(Arrays.asList("PPI", "CAPPI", "MAX"), comboItems(pd.prodTypeCB));
    assertEquals(Arrays.asList("PPI_LOW"), Arrays.asList(pd.lItems.toArray()));
    // Choosing another product type refills the product list; MAX gives MAX_240 only.
    AppletRun.onEdt(() -> pd.prodTypeCB.setSelectedItem("MAX"));
    assertEquals(Arrays.asList("MAX_240"), Arrays.asList(pd.lItems.toArray()));
    AppletRun.onEdt(pd.exitPB::doClick);
  }

  @Test
  public void autoConnectAtStart() throws Exception {
    startServer();
    run = new AppletRun();
    // AppletRun.open points the weblook.cookies property at this file, so the window reads these
    // entries at start and connects without a menu click.
    java.nio.file.Files.write(run.cookies, Arrays.asList("IRIS_CustServHostname=localhost,",
        "IRIS_CustServAlias=localhost,", "IRIS_CustServMisc=true,true,localhost,"));
    run.open();
    AppletRun.waitFor("auto connect", () -> run.wlw.connectHostnameLab.getText().equals("localhost"));
  }

  /**
   * JComboBox is raw here so any combo box fits; its items are copied in display order.
   */
  static java.util.List<Object> comboItems(javax.swing.JComboBox box) {
    java.util.List<Object> items = new java.util.ArrayList<>();
    for (int i = 0; i < box.getItemCount(); i++)
      items.add(box.getItemAt(i));
    return items;
  }
}
