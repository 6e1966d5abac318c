// Stand-in for the browser's LiveConnect netscape.javascript.JSException
// (part of the web browser's Java plug-in, which can't be had here).
package netscape.javascript;

public class JSException extends RuntimeException {
  public JSException(String message) {
    super(message);
  }
}
