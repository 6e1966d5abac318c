package product;

// The color table of a product: 24-bit colors, the color scale labels
// and the labels of the values under the cursor.
public class ColorHeader {
  public int iColCnt;                          // number of data steps, at most 16
  public String[] sLeft = new String[0];       // color scale labels, left side
  public String[] sRight = new String[0];      //   right side
  public int[] iStepColors = new int[0];       // index in iMap of a step's left color; its right color is at 32+index
  public int[] iMap = new int[64];             // 24-bit RGB colors
  public String[] sCenter = new String[0];     // value labels: both halves of a step
  public String[] sLeftCenter = new String[0]; //   left half
  public String[] sRightCenter = new String[0];//   right half
  public String sDataUnits = "";
  public String sDataName15 = "";
}
