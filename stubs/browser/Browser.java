// Stand-in for the web browser with the Java plug-in that hosted the
// WebLook applet (it can't be had here). It does the host's part only:
// loads the applet class by name, as a browser reads <applet code=...>,
// gives it an AppletStub, puts it in a frame, calls init() and start(),
// and stop() and destroy() when the frame closes.
//   java browser.Browser APPLET_CLASS [CODE_BASE_URL] [name=value ...]
package browser;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class Browser implements AppletStub {
  public static final String DEFAULT_CODE_BASE = "http://localhost:8080/";

  private final Frame frame = new Frame();
  private final URL codeBase;
  private final Map<String, String> params;
  private Applet applet;
  private boolean active;

  private Browser(URL codeBase, Map<String, String> params) {
    this.codeBase = codeBase;
    this.params = params;
  }

  /** Loads the applet class by name and runs it in a new frame. */
  public static Browser open(String appletClass, URL codeBase, Map<String, String> params)
      throws ReflectiveOperationException {
    Browser browser = new Browser(codeBase, params);
    browser.applet = (Applet) Class.forName(appletClass).getDeclaredConstructor().newInstance();
    browser.applet.setStub(browser);
    browser.frame.setTitle(appletClass);
    browser.frame.add(browser.applet);
    browser.frame.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        browser.close();
      }
    });
    browser.frame.addNotify();
    browser.applet.init();
    browser.appletResize(browser.applet.getWidth(), browser.applet.getHeight());
    browser.frame.setVisible(true);
    browser.active = true;
    browser.applet.start();
    return browser;
  }

  public Applet getApplet() {
    return applet;
  }

  /** Leaves the page: stops and destroys the applet and closes the frame. */
  public void close() {
    if (active) {
      active = false;
      applet.stop();
      applet.destroy();
    }
    frame.dispose();
  }

  public boolean isActive() {
    return active;
  }

  public URL getDocumentBase() {
    return codeBase;
  }

  public URL getCodeBase() {
    return codeBase;
  }

  public String getParameter(String name) {
    return params.get(name);
  }

  public AppletContext getAppletContext() {
    return null;
  }

  public void appletResize(int width, int height) {
    Insets in = frame.getInsets();
    frame.setSize(width + in.left + in.right, height + in.top + in.bottom);
  }

  public static void main(String[] args) throws ReflectiveOperationException, MalformedURLException {
    Map<String, String> params = new HashMap<>();
    String codeBase = DEFAULT_CODE_BASE;
    for (int i = 1; i < args.length; i++) {
      int eq = args[i].indexOf('=');
      if (eq > 0)
        params.put(args[i].substring(0, eq), args[i].substring(eq + 1));
      else
        codeBase = args[i];
    }
    Browser browser = open(args[0], new URL(codeBase), params);
    browser.frame.addWindowListener(new WindowAdapter() {
      public void windowClosed(WindowEvent e) {
        System.exit(0);
      }
    });
  }
}
