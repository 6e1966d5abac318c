import java.applet.Applet;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.TimeZone;

import netscape.javascript.JSException;
import netscape.javascript.JSObject;

/**
 * Reads and writes browser cookies by evaluating JavaScript in the applet's window. Failures are
 * only logged, never thrown.
 */
public class Cookies {
  //  name - a String specifying the name of the cookie
  //  value - a String specifying the value of the cookie
  //  expires - a Date specifying the expiration date of the cookie
  //  domain - a String specifying the domain valid for the cookie
  //  path - a String specifying the path valid for the cookie
  //  secure - Boolean.TRUE marks the cookie as secure
  // The cookie is set by evaluating document.cookie in the browser window.
  public static void setCookie(Applet a, String name, String value,
                               Date expires, String domain, String path,
                               Boolean secure) {
    StringBuffer buffer = new StringBuffer("document.cookie = '");

    buffer.append(escapeJs(name) + "=" + escapeJs(value));

    if (expires != null) {
      // Locale.US keeps day and month names in English whatever the default locale. GMT matches
      // the literal suffix in the pattern.
      SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
      sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
      buffer.append("; expires=" + sdf.format(expires));
    }

    if (domain != null) {
      buffer.append("; domain=" + escapeJs(domain));
    }

    if (path != null) {
      buffer.append("; path=" + escapeJs(path));
    }

    if (secure == Boolean.TRUE) {
      buffer.append("; secure");
    }

    buffer.append("'");

    System.out.println("Evaluating: " + buffer);

    // Throwable is caught, so a browser without the Java-to-JavaScript bridge only produces log
    // lines and the caller is not told.
    try {
      JSObject.getWindow(a).eval(new String(buffer));
    } catch (Throwable t) {
      if (t instanceof JSException) {
        System.out.println("JavaScript Exception: "+t.getMessage());
      } else {
        System.out.println("Cookie Exception or Error: "+t.getMessage());
        System.out.println("\tThis browser may not support Java to Javascript communication");
      }
    }
  }

  // Escapes backslashes and single quotes so the text stays inside the quoted JavaScript string
  private static String escapeJs(String s) {
    if (s == null) {
      return null;
    }
    // Backslashes are doubled before quotes are escaped, so the backslash added in front of each
    // quote is not doubled again.
    return s.replace("\\", "\\\\").replace("'", "\\'");
  }

  public static void setCookie(Applet a, String name, String value) {
    // Set cookie values to expire in one year
    GregorianCalendar cal = new GregorianCalendar();
    cal.set(Calendar.YEAR,(cal.get(Calendar.YEAR)+1));
    Date one_year_from_now = cal.getTime();
    Cookies.setCookie(a,name,value,one_year_from_now,"","/",Boolean.FALSE);
  }

  public static String getCookie (Applet a, String name) {
    String cookie = "";
    try {
      JSObject js_window = JSObject.getWindow(a);
      String s = (String)js_window.eval("document.cookie");
      StringTokenizer st = new StringTokenizer(s,";",false);
      // Stops at the first token starting with "name=". Tokens are trimmed because document.cookie
      // separates entries with "; ".
      while((st.hasMoreTokens()) && (!cookie.startsWith(name + "="))) {
        cookie = st.nextToken().trim();
      }
    } catch (Throwable t) {
      if (t instanceof JSException) {
        System.out.println("JavaScript Exception: "+t.getMessage());
      } else {
        System.out.println("Cookie Exception or Error: "+t.getMessage());
        System.out.println("\tThis browser may not support Java to Javascript communication");
      }
    }
    if (cookie.startsWith(name + "=")) {
      // Everything after the first '=' is the value, so values containing '=' come back whole. No
      // match, or a bridge failure, yields "".
      cookie = cookie.substring(cookie.indexOf("=")+1);
    } else {
      cookie = "";
    }
    return cookie;
  }

}
