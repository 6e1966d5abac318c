// Stand-in for the IRIS web server, which can't be had here: embedded Jetty
// serving WebLookWinServlet at /irisservlets/WebLookWinServlet.
// java iris.IrisWebServer [applet class] starts it on port 8080 (system
// property iris.port) with the settings file iris/irisweb.properties from the
// classpath (or the file that system property iris.settings names), and then,
// given an applet class, opens that applet in the browser stand-in.
package iris;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;

public class IrisWebServer {

  /** Starts the server on port with the settings; stop it with server.stop(). */
  public static Server start(int port, Properties settings) throws Exception {
    Server server = new Server(port);
    ServletContextHandler context = new ServletContextHandler();
    context.setContextPath("/");
    context.addServlet(new ServletHolder(new WebLookWinServlet(settings)), "/irisservlets/WebLookWinServlet");
    server.setHandler(context);
    server.start();
    return server;
  }

  /** The settings file: the one system property iris.settings names, else iris/irisweb.properties. */
  public static Properties defaultSettings() {
    Properties settings = new Properties();
    String file = System.getProperty("iris.settings");
    try (InputStream in = file != null ? new FileInputStream(file)
             : IrisWebServer.class.getClassLoader().getResourceAsStream("iris/irisweb.properties")) {
      settings.load(in);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
    return settings;
  }

  public static void main(String[] args) throws Exception {
    start(Integer.getInteger("iris.port", 8080), defaultSettings());
    if (args.length > 0) {
      browser.Browser.main(args);
    }
  }
}
