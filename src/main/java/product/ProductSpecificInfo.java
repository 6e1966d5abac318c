package product;

import sigtypes.XYPoint8;

// The part of the product header that depends on the product's geometry.
// Angles in radians, ranges in km.
public class ProductSpecificInfo {
  public double fPpiEl;        // PPI elevation
  public double fRhiAz;        // RHI azimuth
  public double fCrossAz;      // direction of the cross section axis
  public XYPoint8 crossCenter = new XYPoint8();  // cross section center, km east and north of the radar
  public double fBeamAzLeft;   // beam image: azimuth at the left edge
  public double fBeamAzRight;  //   azimuth at the right edge
  public double fBeamElLow;    //   elevation at the bottom edge
  public double fBeamElHigh;   //   elevation at the top edge
  public double fBeamRMin;     //   nearest slant range
  public double fBeamRMax;     //   farthest slant range
}
