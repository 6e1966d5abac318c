/*
 * Draws a vertical color scale legend. setColorsAndLabels copies each step's label text and two
 * colors from a ColorHeader into fixed arrays and calls repaint, and paintComponent then draws the
 * labels and color bars upward from the panel bottom. clrColorsAndLabels sets a flag so painting
 * stops after the black background.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

import product.ColorHeader;

public class ColorScaleDrawArea extends JPanel {

  /**
   * When true, paintComponent returns right after filling the background.
   */
  private boolean lclear_background;

  private int ySpace = 14;
  private int leftLabPos = 10;
  private int colorPos = 50;
  private int rightLabPos = 90;
  private int colorWid = 30;
  private int botOff = 10;

  private int numLabs;
  private int panHgt;

  private String[] leftLab = new String[16];
  private String[] rightLab = new String[16];
  /**
   * Two colors per label: the left one at 2i and the right one at 2i+1, so iColCnt must not exceed
   * 16.
   */
  private java.awt.Color[] color = new java.awt.Color[32];

  WebLookWin wlw;
  private String colorsStr = "";

  public ColorScaleDrawArea(WebLookWin w) {
    super();
    this.wlw = w;
  }

  public ColorScaleDrawArea() {
    this(null);
  }

  public void clrColorsAndLabels() {
    lclear_background = true;
    setBackground(new java.awt.Color(0,0,0));
    repaint();
  }

  public void setColorsAndLabels(ColorHeader col) {
    lclear_background = false;
    // Height is captured here, so a later resize moves nothing until this is called again.
    panHgt = this.getHeight();
    setBackground(new java.awt.Color(0,0,0));
    numLabs = col.iColCnt;
    for(int i=0; i<numLabs; i++) {
      // right-align the left label in a 4 character field
      char[] c = new char[4];
      char[] d = col.sLeft[i].toCharArray();
      int n = 0;
      // Pads on the left: "dBZ" becomes " dBZ", and a five-character "12345" keeps only "1234".
      for(int j=0; j<4; j++) {
        if(d.length < 4-j) {
          c[j] = ' ';
        } else {
          c[j] = d[n++];
        }
      }
      leftLab[i] = new String(c);
      rightLab[i] = col.sRight[i];

      int sidx = col.iStepColors[i];
      int l = col.iMap[sidx];  // left   side color
      color[i*2]   = new java.awt.Color((l>>16)&0xff, (l>>8)&0xff, l&0xff);

      // Right-side colors sit 32 entries after the left ones in iMap, each packed as 0xRRGGBB.
      int r = col.iMap[32+sidx];  // right   side color
      color[i*2+1] = new java.awt.Color((r>>16)&0xff, (r>>8)&0xff, r&0xff);
    }
    this.repaint();
  }

  public void paintComponent(Graphics g) {

    // Returning before super.paintComponent leaves even the background unpainted.
    if(wlw==null) return;

    super.paintComponent(g);

    if(g==null) return;
    if(wlw.curImage==null) return;

    if(lclear_background) return;

    Graphics2D g2 = (Graphics2D)g;

    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);


      for(int i=0; i<numLabs; i++) {
        g2.drawString(leftLab[i],  leftLabPos, panHgt -botOff - i*ySpace);
        g2.drawString(rightLab[i], rightLabPos,panHgt -botOff - i*ySpace);
      }

      for(int i=0; i<numLabs*2; i++) {
        g.setColor(color[i]);
        // Each 14-pixel label row holds two 7-pixel bars, so bar i starts at panHgt-15-7i.
        g2.fillRect(colorPos, panHgt -botOff - 5 - i*(ySpace/2), colorWid, ySpace/2);
      }

  }


}
