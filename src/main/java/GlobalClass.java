/**
 * An empty public class with no fields or methods.
 */
public class GlobalClass {

}
