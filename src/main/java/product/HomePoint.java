/*
 * Keeps up to 50 home points in three parallel arrays that share one index; setiCnt sets the count
 * apart from the entries, and nothing checks one against the other.
 */
package product;

import sigtypes.LatLon8;

// The list of home points: name, height (km) and earth location of each.
public class HomePoint {
  private static final int MAX_HOME_POINTS = 50;
  private int iCnt;
  private String[] sName = new String[MAX_HOME_POINTS];
  private double[] fHeight = new double[MAX_HOME_POINTS];
  private LatLon8[] pos = new LatLon8[MAX_HOME_POINTS];

  public int getiCnt() {
    return iCnt;
  }

  public void setiCnt(int iCount) {
    iCnt = iCount;
  }

  public String getsName(int i) {
    return sName[i];
  }

  public void setsName(String sNam, int i) {
    sName[i] = sNam;
  }

  public double getfHeight(int i) {
    return fHeight[i];
  }

  public void setfHeight(double fHgt, int i) {
    fHeight[i] = fHgt;
  }

  public LatLon8 getPos(int i) {
    return pos[i];
  }

  /**
   * Stores the caller's LatLon8 object itself, so later changes to it show here.
   */
  public void setPos(LatLon8 latLon, int i) {
    pos[i] = latLon;
  }
}
