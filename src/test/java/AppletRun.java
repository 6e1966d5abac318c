import java.awt.Component;
import java.awt.Window;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.eclipse.jetty.server.Server;

import browser.Browser;
import iris.IrisWebServer;

// Runs WebLookWin as its users do: in the browser stand-in, with a cookie file of its own.
class AppletRun {
  final Path cookies;
  Browser browser;
  WebLookWin wlw;
  Server server;

  AppletRun() throws IOException {
    // A fresh temp cookie file for each run, so saved hosts don't carry over between tests.
    this(Files.createTempFile("weblook", ".cookies"));
  }

  AppletRun(Path cookies) {
    this.cookies = cookies;
  }

  AppletRun open() throws Exception {
    return open(Browser.DEFAULT_CODE_BASE);
  }

  AppletRun open(String codeBase) throws Exception {
    // This is set before the applet opens, so the path is in place when it starts.
    System.setProperty("weblook.cookies", cookies.toString());
    browser = Browser.open("WebLookWin", new URL(codeBase), new HashMap<String, String>());
    wlw = (WebLookWin) browser.getApplet();
    return this;
  }

  /** The IRIS web server stand-in with its own settings, and WebLookWin connected to it. */
  static AppletRun connected() throws Exception {
    // Called before the server starts, so that no new product appears during a test that counts
    // frames.
    awayFromNewProduct();
    AppletRun run = new AppletRun();
    run.server = IrisWebServer.start(8080, IrisWebServer.defaultSettings());
    run.open();
    ConnectTest.connect(run, "localhost");
    return run;
  }

  void close() throws Exception {
    // Any windows still open, such as dialogs, are disposed too, so the next test's dialog search
    // finds none of them. The server stops last.
    if (browser != null)
      onEdt(browser::close);
    for (Window w : Window.getWindows())
      w.dispose();
    if (server != null)
      server.stop();
  }

  List<String> connectMenu() {
    List<String> items = new ArrayList<>();
    for (Component c : wlw.connectPopupMenu.getComponents())
      if (c instanceof JMenuItem)
        items.add(((JMenuItem) c).getText());
    return items;
  }

  /** Chooses an entry of the connect menu, as a click on it does. */
  void connectMenu(String text) {
    for (Component c : wlw.connectPopupMenu.getComponents())
      if (c instanceof JMenuItem && ((JMenuItem) c).getText().equals(text)) {
        onEdt(((JMenuItem) c)::doClick);
        return;
      }
    throw new AssertionError("no " + text + " in " + connectMenu());
  }

  /** Does r on the event thread without waiting: for actions that may open a modal dialog. */
  static void later(Runnable r) {
    SwingUtilities.invokeLater(r);
  }

  static void onEdt(Runnable r) {
    try {
      // Runs r directly when already on the event thread, since invokeAndWait called there throws.
      // Checked failures come back wrapped in a RuntimeException.
      if (SwingUtilities.isEventDispatchThread())
        r.run();
      else
        SwingUtilities.invokeAndWait(r);
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  static void waitFor(String what, BooleanSupplier condition) {
    // Polls every 50 ms for up to 20 s. The condition runs on the calling thread, not the event
    // thread.
    long end = System.currentTimeMillis() + 20000;
    while (!condition.getAsBoolean()) {
      if (System.currentTimeMillis() > end)
        throw new AssertionError("timed out waiting for " + what);
      sleep(50);
    }
  }

  /** Waits out the last half minute before the server's next product (every 300 s) appears. */
  static void awayFromNewProduct() {
    // The cycle is counted from the epoch. At 280 s into a 300 s cycle, ms = 280000 > 270000, so
    // it sleeps 20500 ms and wakes half a second past the new product.
    long ms = System.currentTimeMillis() % 300000;
    if (ms > 270000)
      sleep(300000 - ms + 500);
  }

  static void sleep(long ms) {
    try {
      Thread.sleep(ms);
    } catch (InterruptedException e) {
      throw new RuntimeException(e);
    }
  }

  /** Waits for a message dialog, closes it and returns its message. */
  static String takeDialog() {
    JDialog[] found = new JDialog[1];
    // The array lets the lambda hand out the dialog it found.
    waitFor("a message dialog", () -> (found[0] = messageDialog()) != null);
    // getMessage returns an Object, and String.valueOf turns it into text.
    String message = String.valueOf(optionPane(found[0]).getMessage());
    onEdt(found[0]::dispose);
    return message;
  }

  private static JOptionPane optionPane(JDialog dialog) {
    for (Component c : dialog.getContentPane().getComponents())
      if (c instanceof JOptionPane)
        return (JOptionPane) c;
    // Null when the dialog holds no option pane.
    return null;
  }

  private static JDialog messageDialog() {
    for (Window w : Window.getWindows())
      if (w instanceof JDialog && w.isShowing() && optionPane((JDialog) w) != null)
        return (JDialog) w;
    return null;
  }

  /** True when no message dialog is showing. */
  static boolean noDialog() {
    return messageDialog() == null;
  }
}
