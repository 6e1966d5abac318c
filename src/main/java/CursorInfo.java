/*
 * Plain field holder with two validity flags, double range and height values, an int data value
 * and a display string; its LatLon8, D2Polar8 and XYPoint8 members are created at construction.
 */
import sigtypes.D2Polar8;
import sigtypes.LatLon8;
import sigtypes.XYPoint8;

class CursorInfo
{
    boolean lValid;
    boolean lElHgtValid;

    double fEl;
    double fEastRange;
    double fNorthRange;
    double fSlantRange;
    double fHeight;

    int iDataValue;

    LatLon8 latlon = new LatLon8 ();
    D2Polar8 polar = new D2Polar8 ();

    String sCursorValue = new String ();

    XYPoint8 pixel = new XYPoint8 ();


    CursorInfo ()
    {
    }
}
