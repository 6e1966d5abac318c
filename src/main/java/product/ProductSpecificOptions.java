package product;

// The options a product was made with.
public class ProductSpecificOptions {
  public double fCappiHgt;     // height of a CAPPI's level, km
}
