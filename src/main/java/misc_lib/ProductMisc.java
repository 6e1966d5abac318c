package misc_lib;

import product.ProductHdr;
import product.ProductSpecificOptions;

// Odds and ends about products.
public class ProductMisc {

  /** Height (km) of the level a 3D product such as a CAPPI shows. */
  public static double fGet3DHeight(ProductHdr pHead, ProductSpecificOptions pso) {
    return pso.fCappiHgt;
  }
}
