package product;

// The header of a product: its type and the geometry specific information.
public class ProductHdr {
  public int iPType;
  public ProductSpecificInfo psi = new ProductSpecificInfo();
}
