import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

public class VerticalText extends JPanel {
	private String textStr = "";
	private String rotateStr = "left";

	WebLookWin wlw;

	public VerticalText(WebLookWin wlw, String rotateSTR) {
		this.wlw = wlw;
		rotateStr = rotateSTR;
	}

	public VerticalText() {
		this(null, "");
	}
	
	public void setText(String t) {
		textStr = t;
	}

	public void paintComponent(Graphics g) {
		if( wlw == null)
			return;
		
		super.paintComponent(g);

		if (g != null && wlw.curImage != null) {

			Graphics2D g2 = (Graphics2D) g;
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
							 RenderingHints.VALUE_ANTIALIAS_ON);
			if (rotateStr.equals("right")) {
				g2.rotate(1.5708);
				g2.translate(0, - getWidth());
				g2.drawString(textStr, 10, 20);
			} else {
				g2.rotate(4.7124);
				g2.translate(-getHeight(), 0);
				g2.drawString(textStr, 10, 20);
			}

		}
	}

}
