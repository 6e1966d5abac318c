import product.ColorHeader;
import product.ProductHdr;
import product.ProductSpecificOptions;

import projection.Projection8;
import projection.Region8;

import sigtypes.LatLon8;

/**
 * Every member starts non-null and has no modifiers, so a new record can be filled by name through
 * LoadClass.
 */
public class OnScreen {
  //We keep a record with every image in the animation loop of the on screen object information (e.g. text on image)
  //  This allows the text to turn on an off with the loop and also be edited after it is originally posted to the image.
  String sSiteName3 = new String();
  String sPsiText = new String();
  String sIngYmds = new String();
  String sTZName = new String();
  String iTimeOffset = new String();
  int iXScale,iYScale,iXRad,iYRad;
  double fTower;
  int iGeom;
  Img img = new Img();
  LatLon8 home = new LatLon8();      // location of home point
  LatLon8 radar = new LatLon8();     // location of radar site
  Region8 region = new Region8();    // HW geog region for image
  Projection8 proj = new Projection8(); // output projection
  ProductHdr pHead = new ProductHdr();
  ColorHeader color = new ColorHeader(); 
  ProductSpecificOptions pso = new ProductSpecificOptions();
  
}
