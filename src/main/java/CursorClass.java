import himath_lib.MapProj;

import misc_lib.ProductMisc;

import product.ProductSpecificInfo;

import sigtypes.D2Polar8;
import sigtypes.LatLon8;
import sigtypes.XYPoint8;

import user_lib.EarthCurve;
import user_lib.Sphere;

/**
 * Converts between panel pixels, image pixels and earth positions for each display geometry. Every
 * call overwrites the shared cursorInfo that the getters read.
 */
public class CursorClass {

  protected final int WIN_LOAD_WITHOUT_TIME = 1;

  protected final int GEOM_VOID    = 0;
  protected final int GEOM_PPI     = 1;
  protected final int GEOM_RHI     = 2;
  protected final int GEOM_EARTH   = 3;
  protected final int GEOM_CROSS   = 4;
  protected final int GEOM_CAPPI   = 5;
  protected final int GEOM_OTHER   = 6;
  protected final int GEOM_BEAM    = 7;

  WebLookWin wlw;

  public CursorClass(WebLookWin w) {
    this.wlw = w;
  }

CursorInfo cursorInfo = new CursorInfo();

  // Projects an arc (radians) onto a great circle lying angle radians away from it.
  private double sphereHa1toS2(double arc, double angle)
{
  double dist;

  // Example: arc 0.1 with angle 0 gives 0.1, angle 60 degrees gives about 0.050, and angle 90
  // degrees gives 0.
  dist = Math.atan( Math.tan(arc) * Math.cos(angle) );

  return dist;

}   // sphereHa1toS2

  /**
   * This routine determines whether the cursor is inside of move.
   * A point outside the bounding box is moved onto its edge.
   * @param ppoint  x,y point
   * @param ppos    corner coordinates of bounding box
   * @param psize   width & height of bounding box
   * @return true, ppoint is inside the bounding box,
   *         false, ppoint is outside the bounding box
   */
  boolean lInsideMove (XYPoint8 ppoint, XYPoint8 ppos, XYPoint8 psize) {
    // Changes ppoint in place, clamping each axis on its own. A point exactly on an edge counts as
    // inside.
    boolean lInsideOK=true;
    double x1,y1;
    x1=ppos.fX+psize.fX;
    if (ppoint.fX<ppos.fX){ /* less than left edge */
      lInsideOK=false;
      ppoint.fX=ppos.fX;
    }
    else if (ppoint.fX>x1) {  /* is x beyond the right x of this image */
      lInsideOK=false;    /* indicate that we are outside the image */
      ppoint.fX= x1;          /* set cursor to edge */
    }
    y1=ppos.fY+psize.fY;
    if (ppoint.fY<ppos.fY){ /* less than lower edge */
      lInsideOK=false;
      ppoint.fY=ppos.fY;
    }
    else if (ppoint.fY>y1) {  /* is y beyond the far y of this image */
      lInsideOK=false;    /* indicate that we are outside the image */
      ppoint.fY= y1;          /* set cursor to edge */
    }
    return lInsideOK;
  }   /*  lInsideMove  */

  /**
   * Maps panel coordinates into image coordinates, reads the image color
   * under the cursor and computes the cursor location and value label.
   * The cursor icon position is stored in wlw.
   */
  public void calculateCursorData(double panelX, double panelY, OnScreen onScreen, LatLon8 ll) {
    float z = wlw.zoomFactor;

    // Undoes the zoom: at zoom 2, panel x 300 is image x 150.
    double dx = panelX/z;
    double dy = panelY/z;

    cursorInfo.lValid = false;

    XYPoint8 point = new XYPoint8();
    point.fX = dx;
    // Flips to an upward y. With imagePanHgt 500, row 0 becomes y 499.
    point.fY = wlw.imagePanHgt-1-dy;

    boolean inside = lInsideMove(point, onScreen.img.pos, onScreen.img.size);

    double fX = point.fX;
    // Flips the clamped point back to a row index for getRGB.
    double fY = wlw.imagePanHgt-1 - point.fY;

     if( inside == true )
     {
       // The mask drops alpha so the pixel compares equal to the 24-bit iMap entries.
       int imageColor = wlw.curBufferedImage.getRGB((int)Math.round(fX),(int)Math.round(fY)) & 0xffffff;

      earthFromPixel( fX, wlw.imagePanHgt-1-fY, imageColor, onScreen, ll);

        if (cursorInfo.lValid)
          imageDataToLabel( imageColor, onScreen);    //  convert image data to text
     }

    //  set the floating "glyph" for the cursor position
    wlw.fCursorImageIconX=fX*z;
    wlw.fCursorImageIconY=fY*z;

  }

/**
 *  earthFromPixel(): converts an image pixel into an earth location,
 *  polar position, height, elevation and slant range, stored in cursorInfo.
 *
 *   pX, pY: pixel position
 *   imageColor:  24-bit image color
 *   ll: location the polar position is measured from
 */
public void earthFromPixel(double pX, double pY, int imageColor, OnScreen onScreen, LatLon8 ll) {
  XYPoint8 point = new XYPoint8();
  point.fX = pX - onScreen.img.pos.fX;       // point has "local drawable" coordinates
  point.fY = pY - onScreen.img.pos.fY;

  switch( onScreen.iGeom )
  {
    case GEOM_PPI:
    case GEOM_EARTH:
    case GEOM_CAPPI:

      // An invalid projection stops here, and the remaining cursorInfo fields keep their earlier
      // values.
      MapProj.mpj_pixel_to_earth( onScreen.proj, onScreen.region, point, cursorInfo.latlon );
      cursorInfo.lValid = cursorInfo.latlon.getValid();
      if( !cursorInfo.lValid )
        break;

      // The bearing and range shown are relative to ll. Beam height below uses range from the
      // radar itself (polar3).
      Sphere.polarFromEarth( ll, cursorInfo.latlon, cursorInfo.polar );
      switch( onScreen.iGeom )
      {
        case GEOM_PPI:
          D2Polar8 polar3 = new D2Polar8();
          Sphere.polarFromEarth(onScreen.radar,cursorInfo.latlon,polar3);

          cursorInfo.fHeight =
            EarthCurve.fhgt_from_ear_elv( polar3.fRange, onScreen.pHead.psi.fPpiEl, onScreen.fTower );

          cursorInfo.fEl =
            EarthCurve.felv_from_ear_hgt( cursorInfo.polar.fRange, cursorInfo.fHeight, onScreen.fTower );
          cursorInfo.fSlantRange =
            EarthCurve.fslr_from_ear_hgt( cursorInfo.polar.fRange, cursorInfo.fHeight, onScreen.fTower );
          cursorInfo.lElHgtValid = true;
          break;


        case GEOM_EARTH:
          cursorInfo.fHeight      =  0.0 ;
          cursorInfo.fEl          =  0.0 ;
          cursorInfo.fSlantRange  =  0.0 ;
          cursorInfo.lElHgtValid  =  false ;
          break;

        case GEOM_CAPPI:
          cursorInfo.fHeight =  ProductMisc.fGet3DHeight( onScreen.pHead, onScreen.pso );
          cursorInfo.fEl =
            EarthCurve.felv_from_ear_hgt( cursorInfo.polar.fRange, cursorInfo.fHeight, onScreen.fTower );
          cursorInfo.fSlantRange =
            EarthCurve.fslr_from_ear_hgt( cursorInfo.polar.fRange, cursorInfo.fHeight, onScreen.fTower );
          cursorInfo.lElHgtValid = true;
          break;

        default:
          break;
      }
      cursorInfo.lValid = true;
      break;


    case GEOM_RHI:
    {
      // Scales are stored as integers in 1/100000 units, and origins in 1/1000 pixel. Example:
      // iXScale 50000 gives 0.5 per pixel, and iXRad 12500 puts the origin at 12.5.
      double xScale = onScreen.iXScale / 100000.0;
      double yScale = onScreen.iYScale / 100000.0;
      double xRad = onScreen.iXRad / 1000.0;
      double yRad = onScreen.iYRad / 1000.0;

      cursorInfo.polar.fRange = xScale * (point.fX - xRad);
      double myY = yScale * (point.fY - yRad);

      cursorInfo.polar.fAz = onScreen.pHead.psi.fRhiAz;
      // The origin pixel gets zero elevation and zero slant range.
      if( cursorInfo.polar.fRange == 0.0 && myY == 0.0 ) {
        cursorInfo.fEl = 0.0;
        cursorInfo.fSlantRange = 0.0;
      } else {
           cursorInfo.fEl = Math.atan2( myY, cursorInfo.polar.fRange );

           // atan2 returns (-pi, pi]. Angles below -pi/2 are moved up by 2pi, keeping elevation
           // within [-pi/2, 3pi/2). For example, -3pi/4 becomes 5pi/4.
           if( cursorInfo.fEl < -(Math.PI / 2.0) )
               cursorInfo.fEl += ( 2.0 * Math.PI );
           double num = (myY * myY) + (cursorInfo.polar.fRange *  cursorInfo.polar.fRange);
           cursorInfo.fSlantRange = Math.sqrt(num);
      }
      cursorInfo.fHeight = EarthCurve.fhgt_from_slr_elv( cursorInfo.fSlantRange, cursorInfo.fEl, onScreen.fTower );
      Sphere.earthFromPolar( onScreen.radar, cursorInfo.polar, cursorInfo.latlon );

      cursorInfo.lElHgtValid = true;
      cursorInfo.lValid = true;
      break;
    }

    case GEOM_CROSS:
    {
      double xScale = onScreen.iXScale / 100000.0;
      double yScale = onScreen.iYScale / 100000.0;
      // pX still includes the image offset, so the center does too. pixelFromEarth works in local
      // coordinates and omits it.
      double centerX = onScreen.img.pos.fX + onScreen.img.size.fX / 2.0;
      double yRad = onScreen.iYRad / 1000.0;

      // signed distance along the cross section axis from the image center
      double mX = xScale * (pX - centerX);
      double mY = yScale * (point.fY - yRad);

      // Height is read straight off the vertical axis, unlike RHI, which derives it from slant
      // range.
      cursorInfo.fHeight = mY;
      earthFromCross( onScreen.radar, mX, onScreen.pHead.psi, cursorInfo.latlon, cursorInfo.polar );
      cursorInfo.fEl = EarthCurve.felv_from_ear_hgt( cursorInfo.polar.fRange, cursorInfo.fHeight, onScreen.fTower );
      cursorInfo.fSlantRange = EarthCurve.fslr_from_ear_hgt( cursorInfo.polar.fRange, cursorInfo.fHeight, onScreen.fTower );
      cursorInfo.lElHgtValid = true;
      cursorInfo.lValid = true;
      break;
    }

    case GEOM_BEAM:
    {
      double leftB = onScreen.pHead.psi.fBeamAzLeft;
      double bottomB = onScreen.pHead.psi.fBeamElLow;
      double widthB = onScreen.pHead.psi.fBeamAzRight - leftB;
      double heightB = onScreen.pHead.psi.fBeamElHigh - bottomB;
      // A sector crossing north has right below left. Adding a full turn gives its true width:
      // left 350 and right 10 degrees give 20.
      if (widthB <=0)
          widthB += (2.0 * Math.PI);
      double deltaX = widthB/onScreen.img.size.fX;
      double deltaY = heightB/onScreen.img.size.fY;

      cursorInfo.polar.fAz = leftB + deltaX* point.fX;
      cursorInfo.fEl       = bottomB + deltaY* point.fY;
      // The beam image has no range axis, so the midpoint of the range limits stands in.
      cursorInfo.fSlantRange = (onScreen.pHead.psi.fBeamRMin + onScreen.pHead.psi.fBeamRMax)/2.;

      cursorInfo.polar.fRange = EarthCurve.fear_from_slr_elv(cursorInfo.fSlantRange,cursorInfo.fEl);
      cursorInfo.fHeight = EarthCurve.fhgt_from_slr_elv(cursorInfo.fSlantRange,cursorInfo.fEl,onScreen.fTower);

      Sphere.earthFromPolar( onScreen.radar, cursorInfo.polar, cursorInfo.latlon );

      cursorInfo.lElHgtValid = true;
      cursorInfo.lValid = true;

      break ;
    }


    default:
      cursorInfo.lValid = false;
      break;
  }

  if( cursorInfo.lValid ) {
    // Bearing means little this close to the origin, so the east and north ranges are zeroed.
    if( cursorInfo.polar.fRange > 0.01 ) {
      cursorInfo.fEastRange  = cursorInfo.polar.fRange * Math.sin(cursorInfo.polar.fAz);
      cursorInfo.fNorthRange = cursorInfo.polar.fRange * Math.cos(cursorInfo.polar.fAz);
    } else {
      cursorInfo.fEastRange  = 0.0;
      cursorInfo.fNorthRange = 0.0;
    }
  }
}  /*  earthFromPixel */


/**
 *  Converts an earth location and height into a pixel position,
 *  kept within the image and stored in cursorInfo.pixel.
 *
 *   latlon   earth location
 *   fHeight  height of the location
 **/
public void pixelFromEarth(LatLon8 latlon, double fHeight , OnScreen onScreen) {
  // Inverse of earthFromPixel. The result is always clamped onto the image and written to
  // cursorInfo.pixel.
  XYPoint8 point = new XYPoint8();
  LatLon8  myLatlon = new LatLon8();
  D2Polar8 polar1 = new D2Polar8();
  D2Polar8 polar2 = new D2Polar8();


  switch( onScreen.iGeom )
  {
    case GEOM_PPI:
    case GEOM_EARTH:
    case GEOM_CAPPI:

      MapProj.mpj_earth_to_pixel( onScreen.proj, onScreen.region, latlon, point );

      break;

    case GEOM_RHI:
    {
      double xScale = onScreen.iXScale / 100000.0;
      double yScale = onScreen.iYScale / 100000.0;
      double xRad = onScreen.iXRad / 1000.0;
      double yRad = onScreen.iYRad / 1000.0;

      Sphere.polarFromEarth( onScreen.radar, latlon, polar2 );
      // Not wrapped, because the cosine in sphereHa1toS2 ignores whole turns.
      double azOffset = polar2.fAz - onScreen.pHead.psi.fRhiAz;
      // range projected onto the RHI plane
      double myX = sphereHa1toS2( polar2.fRange / Sphere.EARTH_RADIUS, azOffset ) * Sphere.EARTH_RADIUS;
      // The RHI vertical axis is measured from the tower height. The cross section uses the height
      // as given.
      double myY = fHeight - onScreen.fTower;

      point.fX = xRad + myX / xScale;
      point.fY = yRad + myY / yScale;

      break;
    }

    case GEOM_CROSS:
    {
      double xScale = onScreen.iXScale / 100000.0;
      double yScale = onScreen.iYScale / 100000.0;
      // Local coordinates, so the image offset is added only at the end.
      double centerX = onScreen.img.size.fX / 2.0;
      double yRad = onScreen.iYRad / 1000.0;

      double ccX = onScreen.pHead.psi.crossCenter.fX;
      double ccY = onScreen.pHead.psi.crossCenter.fY;

      // The cross center is an east/north offset. atan2(x, y) gives the bearing clockwise from
      // north, so (1,1) gives pi/4.
      polar1.fRange = Math.sqrt( (ccX * ccX) + (ccY * ccY));
      if( ccX == 0.0 && ccY == 0.0 )
        polar1.fAz = 0.0;
      else
        polar1.fAz = Math.atan2( ccX, ccY);

      Sphere.earthFromPolar( onScreen.radar, polar1, myLatlon);
      Sphere.polarFromEarth( myLatlon, latlon, polar2);

      double azOffset = polar2.fAz - onScreen.pHead.psi.fCrossAz;
      // distance along the cross section axis from its center
      double mX = sphereHa1toS2( polar2.fRange / Sphere.EARTH_RADIUS, azOffset ) * Sphere.EARTH_RADIUS;
      double mY = fHeight;

      point.fX = centerX + mX / xScale;
      point.fY = yRad + mY / yScale;

      break;
    }

     case GEOM_BEAM:
     {
       Sphere.polarFromEarth( onScreen.radar, latlon, polar2 );
       double el = EarthCurve.felv_from_ear_hgt( polar2.fRange, fHeight, onScreen.fTower );
       double leftB = onScreen.pHead.psi.fBeamAzLeft;
          double bottomB = onScreen.pHead.psi.fBeamElLow;
          double widthB = onScreen.pHead.psi.fBeamAzRight - leftB;
          double heightB = onScreen.pHead.psi.fBeamElHigh - bottomB;
          if (widthB <=0)
             widthB += (2.0 * Math.PI);

          double deltaX = widthB/onScreen.img.size.fX;
          double deltaY = heightB/onScreen.img.size.fY;

          // azimuth from the left edge, taken within half a turn of the sector's middle
          point.fX = (Math.IEEEremainder(polar2.fAz - leftB - widthB/2.0, 2.0 * Math.PI) + widthB/2.0)/deltaX;
          point.fY = (el - bottomB)/deltaY;

       break;
     }



    default:
      point.fX = 0.0;
      point.fY = 0.0;
      break;
  }

  // The limits are 0 and the full size, inclusive, so the marker never leaves the image.
  if( point.fX < 0.0 )
    point.fX = 0.0;

  if( point.fX > onScreen.img.size.fX )
    point.fX = onScreen.img.size.fX;

  if( point.fY < 0.0 )
    point.fY = 0.0;

  if( point.fY > onScreen.img.size.fY )
    point.fY = onScreen.img.size.fY;

  cursorInfo.pixel.fX =  onScreen.img.pos.fX + point.fX;
  cursorInfo.pixel.fY =  onScreen.img.pos.fY + point.fY;
} //pixelFromEarth


/**
 *  Locates the point at a signed distance along the cross section axis,
 *  as an earth location and as a polar position relative to the radar.
 */
  private void earthFromCross(LatLon8 radarPosition, double xDist, ProductSpecificInfo psi, LatLon8 latlonPosition, D2Polar8 polarLoc)
  {
    LatLon8     polarOrigin_LatLon = new LatLon8();   //  location of cross center
    D2Polar8    rangeOrigin = new D2Polar8();  //  cross center relative to radar
    D2Polar8    xDistPolar = new D2Polar8();  //  cross range relative to cross center
    //
    //  Determine location of the cross section axis.
    //
    rangeOrigin.fRange = Math.sqrt( ( psi.crossCenter.fX * psi.crossCenter.fX ) +
                          ( psi.crossCenter.fY * psi.crossCenter.fY ) );

    if( rangeOrigin.fRange == 0.0 )
      rangeOrigin.fAz = 0.0;
    else
      rangeOrigin.fAz = Math.atan2( psi.crossCenter.fX, psi.crossCenter.fY );

    Sphere.earthFromPolar( radarPosition, rangeOrigin, polarOrigin_LatLon );

    //  Create a polar specification for the lat/lon
    //
    xDistPolar.fAz = psi.fCrossAz;
    if( xDist < 0.0 ) {
      // A negative distance points the opposite way. For example, 3pi/2 becomes 5pi/2 % 2pi =
      // pi/2.
      xDistPolar.fAz = (xDistPolar.fAz + Math.PI) % ( 2.0 * Math.PI );
      xDistPolar.fRange = -xDist;
    } else
    {
      xDistPolar.fRange = xDist;
    }

    Sphere.earthFromPolar( polarOrigin_LatLon, xDistPolar, latlonPosition );
    Sphere.polarFromEarth( radarPosition, latlonPosition, polarLoc );
  }


  ///////////////////////////////////////////
  //  converts the image color to a label by a lookup
  //  into the product color table

  private void imageDataToLabel( int imageColor, OnScreen onScreen ) {
    cursorInfo.sCursorValue = "---";
    // no value label for this product type
    if( onScreen.pHead.iPType == 27)return;
    int colorins =0;
    int x1;
    int x2;
    // At most 16 steps are searched. A step's right-side color sits 32 entries after its left-side
    // color.
    if (onScreen.color.iColCnt < 16) {
      colorins =  onScreen.color.iColCnt;
    }
    else {
      colorins= 16;
    }
    for(int i=0;i<colorins;i++) {
      x1=onScreen.color.iStepColors[i];
      x2=32+x1;
      // The first matching step wins. A color equal to both sides gives the center label, and one
      // side alone gives that side's label.
      if(imageColor == onScreen.color.iMap[x1]) {
        if(imageColor == onScreen.color.iMap[x2]) {
          cursorInfo.sCursorValue = " "+onScreen.color.sCenter[i]+" "+onScreen.color.sDataUnits;
        }else {
          cursorInfo.sCursorValue=" "+onScreen.color.sLeftCenter[i]+" "+onScreen.color.sDataUnits;
        }
        return;
      } else if(imageColor == onScreen.color.iMap[x2]) {
        cursorInfo.sCursorValue = " "+onScreen.color.sRightCenter[i]+" "+onScreen.color.sDataUnits;
        return;
      }
    }
    // Reserved slots are tested in this fixed order, so if two slots share a color, the earlier
    // test decides.
    if ( imageColor == onScreen.color.iMap[0] ||
         imageColor == onScreen.color.iMap[1] ||
         imageColor == onScreen.color.iMap[2] )
      cursorInfo.sCursorValue = "Overlay";
    else if ( imageColor == onScreen.color.iMap[5] )
      cursorInfo.sCursorValue = "Centroid";
    else if ( imageColor == onScreen.color.iMap[7] )
      cursorInfo.sCursorValue = "Track";
    else if ( imageColor == onScreen.color.iMap[8] )
      cursorInfo.sCursorValue = "Highlight";
    else if ( imageColor == onScreen.color.iMap[12] )
      cursorInfo.sCursorValue = "Shadow";
    else if ( imageColor == onScreen.color.iMap[9] )
      cursorInfo.sCursorValue = "Shearline";
    else if ( imageColor == onScreen.color.iMap[14] ||
              imageColor == onScreen.color.iMap[15] ||
              imageColor == onScreen.color.iMap[16] )
      cursorInfo.sCursorValue = "Threshold";
    else if ( imageColor == onScreen.color.iMap[17] ||
              imageColor == onScreen.color.iMap[18] ||
              imageColor == onScreen.color.iMap[19] )
      cursorInfo.sCursorValue = "No Scan";
    else if ( imageColor == onScreen.color.iMap[10] )
      cursorInfo.sCursorValue = "Wind Barb";
    else if ( imageColor == onScreen.color.iMap[11] )
      cursorInfo.sCursorValue = "Range Ring";
    else if ( imageColor == onScreen.color.iMap[3] )
      cursorInfo.sCursorValue = "Text";
    else if ( imageColor == onScreen.color.iMap[13] )
      cursorInfo.sCursorValue = "Background";
    else if ( imageColor == onScreen.color.iMap[6] )
      cursorInfo.sCursorValue = "Blink";
    else if ( imageColor == onScreen.color.iMap[4] )
      cursorInfo.sCursorValue = "Legend";
  }

  /**
   * Getters return the last computed values. Position fields mean something only while this
   * returns true.
   */
  public boolean getCursorValid() {
    return cursorInfo.lValid;
  }

  public String getCursorValue() {
    return cursorInfo.sCursorValue;
  }

  public double getLat() {
    return cursorInfo.latlon.getLat();
  }

  public double getLon() {
    return cursorInfo.latlon.getLon();
  }

  public double getHeight() {
    return cursorInfo.fHeight;
  }

  public double getEl() {
    return cursorInfo.fEl;
  }

  public double getRange() {
    return cursorInfo.polar.fRange;
  }

  public double getSlantRange() {
    return cursorInfo.fSlantRange;
  }

  public double getBearing() {
    return cursorInfo.polar.fAz;
  }

  public double getNorthRange() {
    return cursorInfo.fNorthRange;
  }

  public double getEastRange() {
    return cursorInfo.fEastRange;
  }

  public double getPixelX() {
    return cursorInfo.pixel.getX();
  }

  public double getPixelY() {
    return cursorInfo.pixel.getY();
  }

} // CursorClass
