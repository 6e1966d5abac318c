/**
 * Holds two coordinate arrays, fLat and fLon, both null until assigned, plus an owner reference.
 */
class CursorDiagTempLatLon
{
    double [] fLat;
    double [] fLon;
    private final CursorDiag owner;

    
    CursorDiagTempLatLon(CursorDiag owner)
    {
        this.owner = owner;
    }
}
