package iris;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

import org.eclipse.jetty.server.Server;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

// The server's own rules, over HTTP as the client sends them: login and the
// client table, the host and client checks, the time list and stepping.
public class WebLookWinServletTest {

  private static final int PORT = 18080;
  private static final String PRODUCT = "sSite=*,sPName=PPI_LOW,sPType=PPI";
  private static final String IMAGE = PRODUCT + ",iWidth=40,iHeight=30,iTimeOffset=0000";
  private static final DateTimeFormatter LIST_TIME = new DateTimeFormatterBuilder()
      .parseCaseInsensitive().appendPattern("HH:mm:ss dd MMM uuuu").toFormatter(Locale.US);

  private static Server server;
  private final List<String> issued = new ArrayList<String>();  // client ids this test logged in

  @BeforeClass
  public static void startServer() throws Exception {
    Properties settings = IrisWebServer.defaultSettings();
    settings.setProperty("user.alice", "secret");
    settings.setProperty("clients", "2");
    settings.setProperty("interval", "300");
    settings.setProperty("history", "3600");
    server = IrisWebServer.start(PORT, settings);
  }

  @AfterClass
  public static void stopServer() throws Exception {
    server.stop();
  }

  @After
  public void logoutAll() throws IOException {
    for (String id : issued) {
      get("localhost", id, "CLNT_LOGOUT", "null");
    }
  }

  @Test
  public void loginNeedsAUserAndAFreePlaceInTheClientTable() throws IOException {
    assertEquals("Ack|LoginRequired=1", get("localhost", "0", "SITE_PRELOGIN", "null"));
    assertEquals("Nak|Login incorrect", login("alice", "wrong"));
    assertEquals("Nak|Login incorrect", login("", "secret"));

    String first = clientId();
    String second = clientId();
    assertEquals("Nak|Client Table Full", login("alice", "secret"));

    logout(first);
    String third = clientId();
    assertNotEquals(first, third);
    assertNotEquals(second, third);
  }

  @Test
  public void hostIsCheckedBeforeTheClient() throws IOException {
    String id = clientId();
    assertEquals("Nak|Connect failed", get("None", "12345", "CLNT_LOGOUT", "null"));
    assertEquals("Nak|Connect failed", get("nosuchhost", id, "CLNT_CHECKIN", "null"));
    assertEquals("Nak|Invalid Client", get("localhost", "12345", "CLNT_CHECKIN", "null"));
    assertTrue(get("irisdemo", id, "CLNT_CHECKIN", "null").startsWith("Ack|"));

    logout(id);
    assertEquals("Nak|Invalid Client", get("localhost", id, "CLNT_CHECKIN", "null"));
  }

  @Test
  public void timeListRunsBackFromTheClock() throws IOException {
    String id = clientId();
    long before = System.currentTimeMillis() / 1000;
    List<String> all = times(id, "iSendMax=1000");
    long after = System.currentTimeMillis() / 1000;

    assertEquals(12, all.size());
    long newest = seconds(all.get(0));
    assertTrue(newest % 300 == 0 && newest > before - 300 && newest <= after);
    for (int i = 0; i < all.size(); i++) {
      assertTrue(all.get(i), all.get(i).matches("\\d\\d:\\d\\d:\\d\\d \\d\\d [A-Z]{3} \\d{4}    0000"));
      assertEquals(newest - 300L * i, seconds(all.get(i)));
    }

    assertEquals(all.subList(0, 5), times(id, "iSendMax=5,iSkipTime=,iMaxTime=,sEndYmds="));
    assertEquals(Arrays.asList(all.get(0), all.get(2), all.get(4)), times(id, "iSendMax=3,iSkipTime=600"));
    assertEquals(all.subList(0, 4), times(id, "iSendMax=1000,iMaxTime=900"));

    // an end time a minute after a product, month in mixed case: that product is the newest,
    // and only those at most iMaxTime before the end time follow it
    String end = LocalDateTime.ofEpochSecond(seconds(all.get(3)) + 60, 0, ZoneOffset.UTC)
        .format(DateTimeFormatter.ofPattern("HH:mm:ss_dd_MMM_uuuu", Locale.US));
    assertEquals(all.subList(3, 5), times(id, "iSendMax=1000,iSkipTime=0,iMaxTime=600,sEndYmds=" + end));
  }

  @Test
  public void stepsStopAtTheOldestAndNewestProducts() throws IOException {
    String id = clientId();
    List<String> all = times(id, "iSendMax=1000");
    String newest = ymds(all.get(0));
    String oldest = ymds(all.get(all.size() - 1));

    assertEquals("Nak|No next product found", get("localhost", id, "WIN_NEXT", IMAGE + ",sYmds=" + newest));
    assertEquals("Nak|No previous product found", get("localhost", id, "WIN_PREVIOUS", IMAGE + ",sYmds=" + oldest));

    String ing = LocalDateTime.ofEpochSecond(seconds(all.get(1)), 0, ZoneOffset.UTC)
        .format(DateTimeFormatter.ofPattern("uuuu_MM_dd_HH_mm_ss"));
    assertTrue(header(get("localhost", id, "WIN_PREVIOUS", IMAGE + ",sYmds=" + newest)).contains("sIngYmds=" + ing + ","));
  }

  private static String get(String host, String id, String rqst, String args) throws IOException {
    URL url = new URL("http://localhost:" + PORT + "/irisservlets/WebLookWinServlet?ipText|"
                      + host + "|" + id + "_" + rqst + "|" + args);
    try (InputStream in = url.openStream()) {
      String reply = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
      return reply.endsWith("\n") ? reply.substring(0, reply.length() - 1) : reply;
    }
  }

  private static String login(String user, String password) throws IOException {
    return get("localhost", "0", "SITE_LOGIN", "Host=127.0.0.1,Username=" + user + ",Password=" + password);
  }

  private String clientId() throws IOException {
    String reply = login("alice", "secret");
    assertTrue(reply, reply.matches("Ack\\|Client=[1-9][0-9]*"));
    issued.add(reply.substring("Ack|Client=".length()));
    return issued.get(issued.size() - 1);
  }

  private static void logout(String id) throws IOException {
    assertTrue(get("localhost", id, "CLNT_LOGOUT", "null").startsWith("Ack|"));
  }

  private static List<String> times(String id, String args) throws IOException {
    String reply = get("localhost", id, "POM_TIMELIST", args + "," + PRODUCT);
    assertTrue(reply, reply.startsWith("Ack|"));
    List<String> list = new ArrayList<String>();
    for (String t : reply.substring(4).split(",")) {
      if (!t.isEmpty()) {
        list.add(t);
      }
    }
    return list;
  }

  // a time list entry as the client sends it back: HH:MM:SS_DD_MMM_YYYY
  private static String ymds(String entry) {
    return entry.replace(' ', '_').substring(0, 20);
  }

  private static long seconds(String entry) {
    return LocalDateTime.parse(entry.substring(0, 20), LIST_TIME).toEpochSecond(ZoneOffset.UTC);
  }

  // the header line after an Ak2 reply's image bytes
  private static String header(String reply) {
    assertTrue(reply.startsWith("Ak2|"));
    int size = Integer.parseInt(reply.substring(4, 13).trim());
    return reply.substring(24 + size);
  }
}
