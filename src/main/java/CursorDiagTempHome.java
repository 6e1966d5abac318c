/**
 * Public field record with a count, a 16-slot name array, a fHgt array and a CursorDiagTempLatLon;
 * fHgt starts null.
 */
class CursorDiagTempHome
{
    public int iCnt;
    public String [] sName;
    public double [] fHgt;
    public CursorDiagTempLatLon pos;
    private final CursorDiag owner;

    
    CursorDiagTempHome(CursorDiag owner)
    {
        this.owner = owner;
        sName = new String[16];
        pos = new CursorDiagTempLatLon(this.owner);
   }
}
