package sigtypes;

// An earth location: latitude and longitude in radians.
// A location that could not be worked out (off the map) is marked invalid.
public class LatLon8 {
  public double fLat;
  public double fLon;
  private boolean lValid = true;

  public double getLat() {
    return fLat;
  }

  public double getLon() {
    return fLon;
  }

  public boolean getValid() {
    return lValid;
  }

  public void setValid(boolean lFlag) {
    lValid = lFlag;
  }
}
