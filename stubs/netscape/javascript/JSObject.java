// Stand-in for the browser's LiveConnect netscape.javascript.JSObject
// (part of the web browser's Java plug-in, which can't be had here).
// The browser window it returns knows only document.cookie: read as
// "name=value; name2=value2", set with "document.cookie = 'name=value; ...'"
// (attributes ignored). The cookies are kept in a file, as a browser keeps
// them between starts: the system property weblook.cookies names it
// (default ~/.weblook/cookies).
package netscape.javascript;

import java.applet.Applet;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class JSObject {
  private static final String COOKIE = "document.cookie";

  public static JSObject getWindow(Applet applet) {
    return new JSObject();
  }

  public Object eval(String script) {
    String s = script.trim();
    if (s.equals(COOKIE)) {
      return String.join("; ", readCookies());
    }
    if (s.startsWith(COOKIE) && s.substring(COOKIE.length()).trim().startsWith("=")) {
      setCookie(unquote(s.substring(s.indexOf('=') + 1).trim()));
      return null;
    }
    throw new JSException("Not supported: " + script);
  }

  // The text of a single-quoted JavaScript string, escapes undone
  private static String unquote(String quoted) {
    if (quoted.length() < 2 || quoted.charAt(0) != '\'' || !quoted.endsWith("'"))
      throw new JSException("Expected a quoted string: " + quoted);
    StringBuilder sb = new StringBuilder();
    for (int i = 1; i < quoted.length() - 1; i++) {
      char c = quoted.charAt(i);
      if (c == '\\' && i + 1 < quoted.length() - 1)
        c = quoted.charAt(++i);
      sb.append(c);
    }
    return sb.toString();
  }

  private static synchronized void setCookie(String cookie) {
    String pair = cookie.split(";", 2)[0];
    int eq = pair.indexOf('=');
    if (eq <= 0)
      throw new JSException("Expected name=value: " + cookie);
    Map<String, String> cookies = new LinkedHashMap<>();
    for (String c : readCookies()) {
      int i = c.indexOf('=');
      cookies.put(c.substring(0, i), c.substring(i + 1));
    }
    cookies.put(pair.substring(0, eq).trim(), pair.substring(eq + 1));
    List<String> lines = new ArrayList<>();
    for (Map.Entry<String, String> e : cookies.entrySet())
      lines.add(e.getKey() + "=" + e.getValue());
    try {
      Files.createDirectories(cookieFile().toAbsolutePath().getParent());
      Files.write(cookieFile(), lines, StandardCharsets.UTF_8);
    } catch (IOException e) {
      throw new JSException("Can't keep the cookie: " + e);
    }
  }

  private static synchronized List<String> readCookies() {
    List<String> cookies = new ArrayList<>();
    try {
      if (Files.exists(cookieFile()))
        for (String line : Files.readAllLines(cookieFile(), StandardCharsets.UTF_8))
          if (line.indexOf('=') > 0)
            cookies.add(line);
    } catch (IOException e) {
      throw new JSException("Can't read the cookies: " + e);
    }
    return cookies;
  }

  private static Path cookieFile() {
    return Paths.get(System.getProperty("weblook.cookies",
        Paths.get(System.getProperty("user.home"), ".weblook", "cookies").toString()));
  }
}
