/*
 * Shows readouts for the point under an image cursor (value, latitude and longitude, height,
 * range, slant range, bearing, elevation and north and east offsets), measured against a
 * selectable home point, and moves the cursor and home markers on the parent window. Construction
 * builds the layout, creates the CursorClass helper and, when a parent is given, fetches the
 * home-point list from the server into homePoints and the combo box. updateInfo hands a display
 * position and curHomePoint's position to the helper and formats its results. updateCursor and
 * updateHomeCursor turn earth positions back into zoomed, clamped display coordinates stored on
 * the parent, then repaint it. The combo box and the plant button change curHomePoint, which both
 * the home marker and the readouts depend on.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import product.HomePoint;

import sigtypes.LatLon8;

import user_lib.AngleNames;

public class CursorDiag extends JDialog {

	/**
	 * Display flag handed to every AngleNames call in this dialog; it starts true and is flipped
	 * by the units button.
	 */
	boolean lShowDegMin = true;
	/**
	 * Home points from the server reply. Entry j of this list sits at combo index j + 1, because
	 * "Radar" always takes index 0.
	 */
	HomePoint homePoints = new HomePoint();
	/**
	 * Active home position. Its latlon goes to calculateCursorData and is drawn as the home
	 * marker; it is replaced on combo selection or planting.
	 */
	OneHomePoint curHomePoint = new OneHomePoint();
	/**
	 * Combo index of the selected home; 0 means the radar entry, so list lookups use this value
	 * minus one.
	 */
	int iCurHomePntIdx = 0;
	
    JPanel cursorPan = new JPanel();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    JButton exitPB = new JButton();
    JLabel valueLab = new JLabel();
    JTextField valueTxtF = new JTextField();
    JPanel jPanel1 = new JPanel();
    JLabel rangeLab = new JLabel();
    JTextField rangeTxtF = new JTextField();
    JLabel slantLab = new JLabel();
    JLabel latLab = new JLabel();
    JTextField slantTxtF = new JTextField();
    JTextField latTxtF = new JTextField();
    JLabel heightLab = new JLabel();
    JLabel bearingLab = new JLabel();
    JLabel lonLab = new JLabel();
    JTextField heightTxtF = new JTextField();
    JTextField bearingTxtF = new JTextField();
    JLabel elevLab = new JLabel();
    JTextField lonTxtF = new JTextField();
    JTextField elevTxtF = new JTextField();
    JLabel eastLab = new JLabel();
    JTextField northTxtF = new JTextField();
    JTextField eastTxtF = new JTextField();
    JLabel northLab = new JLabel();
    JButton unitsPB = new JButton();
    GridBagLayout gridBagLayout2 = new GridBagLayout();
    JPanel jPanel2 = new JPanel();
    JTextField homePointLatTxtF = new JTextField();
    JLabel setHomeLab = new JLabel();
    JButton plantHomePB = new JButton();
    JLabel plantHomeLab = new JLabel();
    JPanel fillerPanel2 = new JPanel();
    GridBagLayout gridBagLayout4 = new GridBagLayout();
    JComboBox homePointCB = new JComboBox();
    JTextField homePointLonTxtF = new JTextField();
    JLabel homePointLatLab = new JLabel();
    JLabel homePointLonLab = new JLabel();
    /**
     * Parent window; it is null when the no-argument constructor is used, and in that case the
     * server fetch is skipped.
     */
    WebLookWin wlw;

    /**
     * Keeps the results of its last calculation. The units, plant and cursor methods read lat,
     * lon, height and pixel values from it, so they show whatever position was computed last.
     */
    CursorClass cc;
	GridBagLayout gridBagLayout3 = new GridBagLayout();

	/**
	 * Layout errors from jbInit or pack are printed and construction goes on, so the dialog can
	 * come up partly built.
	 */
	public CursorDiag(WebLookWin parent, Frame frame, String title,
			                                              boolean modal) {
		super(frame, title, modal);
		try {
			// wlw must be assigned before jbInit, because jbInit builds the CursorClass helper
			// from it.
			wlw = parent;
			// Closing the window hides the dialog rather than disposing it, so the same instance
			// and its state can be shown again.
			setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
			jbInit();
			pack();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		this.addWindowListener(new CursorDiagClosure(this));

		// Runs after jbInit because it sets the icon on the plant button configured there.
		loadImageIcons();
		
		if (wlw != null)
			initAllFields();
	}

	public CursorDiag(WebLookWin parent) {
		// Non-modal dialog owned by the parent's frame, with an empty title that jbInit later
		// replaces.
		this(parent, parent.parentFrame, "", false);
	}
	
	public CursorDiag() {
		this(null, null, "", false);
	}
	
    /**
     * Sets each component's properties, then places them with GridBag constraints. cursorPan holds
     * the readout panel jPanel1 on the left, the home-point panel jPanel2 on the right and a
     * filler row below them.
     */
    void jbInit() throws Exception {
        setSize(new Dimension(500, 202));
    
    	unitsPB.setRequestFocusEnabled(true);
        unitsPB.addActionListener(new CursorDiag_unitsPB_actionAdapter(this));
        jPanel2.setLayout(gridBagLayout3);
        homePointLatTxtF.setBackground(Color.white);
		homePointLatTxtF.setFont(new Font("SansSerif", Font.BOLD, 12));
		homePointLatTxtF.setEditable(false);
		homePointLatTxtF.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
		homePointLatTxtF.setMinimumSize(new Dimension(90, 30));
		homePointLatTxtF.setOpaque(true);
		homePointLatTxtF.setPreferredSize(new Dimension(90, 30));
		homePointLatTxtF.setRequestFocusEnabled(true);
		homePointLatTxtF.setText("1");
		homePointLatTxtF.setText("");
        setHomeLab.setMinimumSize(new Dimension(120, 30));
        setHomeLab.setOpaque(false);
        setHomeLab.setPreferredSize(new Dimension(60, 30));
        setHomeLab.setRequestFocusEnabled(true);
        setHomeLab.setToolTipText("");
        setHomeLab.setVerifyInputWhenFocusTarget(true);
        setHomeLab.setText("Set Home");
        setHomeLab.setHorizontalAlignment(SwingConstants.CENTER);
        plantHomePB.setPreferredSize(new Dimension(35, 35));
        plantHomePB.setMinimumSize(new Dimension(35, 35));
        plantHomePB.setMaximumSize(new Dimension(35, 35));
        plantHomePB.setBorder(BorderFactory.createRaisedBevelBorder());
        plantHomePB.setToolTipText("");
        plantHomePB.addActionListener(new CursorDiag_plantHomePB_actionAdapter(this));
        plantHomeLab.setHorizontalAlignment(SwingConstants.LEFT);
        plantHomeLab.setText("Plant Home");
        plantHomeLab.setVerifyInputWhenFocusTarget(true);
        plantHomeLab.setToolTipText("");
        plantHomeLab.setMinimumSize(new Dimension(100, 30));
        plantHomeLab.setPreferredSize(new Dimension(80, 20));
        plantHomeLab.setRequestFocusEnabled(true);
		lonTxtF.setText("");
		latTxtF.setText("");
		northTxtF.setText("");
		rangeTxtF.setText("");
		slantTxtF.setAlignmentY(Component.CENTER_ALIGNMENT);
		elevTxtF.setText("");
		northTxtF.setText("");
		rangeTxtF.setCaretPosition(0);
		homePointLonTxtF.setText("");
		homePointLonTxtF.setRequestFocusEnabled(true);
		homePointLonTxtF.setPreferredSize(new Dimension(90, 30));
		homePointLonTxtF.setOpaque(true);
		homePointLonTxtF.setMinimumSize(new Dimension(90, 30));
		homePointLonTxtF.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
		homePointLonTxtF.setEditable(false);
		homePointLonTxtF.setFont(new Font("SansSerif", Font.BOLD, 12));
		homePointLonTxtF.setBackground(Color.white);
        homePointLatLab.setHorizontalAlignment(SwingConstants.LEFT);
        homePointLatLab.setText("LAT");
        homePointLatLab.setVerifyInputWhenFocusTarget(true);
        homePointLatLab.setToolTipText("");
        homePointLatLab.setPreferredSize(new Dimension(60, 30));
        homePointLatLab.setMaximumSize(new Dimension(19, 15));
        homePointLatLab.setMinimumSize(new Dimension(50, 30));
        homePointLonLab.setMaximumSize(new Dimension(23, 15));
        homePointLonLab.setMinimumSize(new Dimension(50, 30));
        homePointLonLab.setPreferredSize(new Dimension(60, 30));
        homePointLonLab.setToolTipText("");
        homePointLonLab.setVerifyInputWhenFocusTarget(true);
        homePointLonLab.setText("LON");
        homePointLonLab.setHorizontalAlignment(SwingConstants.LEFT);
		cursorPan.setBorder(BorderFactory.createRaisedBevelBorder());
		jPanel2.setBorder(null);
		jPanel2.setOpaque(true);
		jPanel1.setBorder(null);
        homePointCB.setMinimumSize(new Dimension(32, 30));
        homePointCB.setPreferredSize(new Dimension(32, 30));
        homePointCB.addItemListener(new CursorDiag_homePointCB_itemAdapter(this));
		this.getContentPane().add(cursorPan, BorderLayout.CENTER);
		cursorPan.setLayout(gridBagLayout4);
        bearingLab.setHorizontalAlignment(SwingConstants.LEFT);
        bearingLab.setVerticalAlignment(SwingConstants.CENTER);
        elevLab.setHorizontalAlignment(SwingConstants.LEFT);
        slantLab.setHorizontalAlignment(SwingConstants.LEFT);
		rangeLab.setHorizontalAlignment(SwingConstants.LEFT);
        exitPB.setMaximumSize(new Dimension(12, 19));
        exitPB.setOpaque(true);
        exitPB.addActionListener(new CursorDiag_exitPB_actionAdapter(this));
		valueLab.setMinimumSize(new Dimension(30, 30));
		valueLab.setOpaque(false);
		valueLab.setPreferredSize(new Dimension(30, 30));
		valueLab.setToolTipText("");
		valueLab.setVerifyInputWhenFocusTarget(true);
		valueLab.setHorizontalAlignment(SwingConstants.LEFT);
		valueLab.setHorizontalTextPosition(SwingConstants.TRAILING);
		valueLab.setText("Value");
        valueTxtF.setBackground(Color.white);
		valueTxtF.setFont(new Font("SansSerif", Font.BOLD, 12));
		valueTxtF.setEditable(false);
		valueTxtF.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
		valueTxtF.setMinimumSize(new Dimension(90, 30));
		valueTxtF.setOpaque(true);
		valueTxtF.setPreferredSize(new Dimension(90, 30));
		valueTxtF.setRequestFocusEnabled(true);
		valueTxtF.setText("1");
		valueTxtF.setText("");
		jPanel1.setLayout(gridBagLayout2);
		rangeLab.setText("Range");
		rangeLab.setVerifyInputWhenFocusTarget(true);
		rangeLab.setToolTipText("");
		rangeLab.setPreferredSize(new Dimension(55, 30));
		rangeLab.setMinimumSize(new Dimension(60, 30));
		rangeTxtF.setText("");
		rangeTxtF.setRequestFocusEnabled(true);
		rangeTxtF.setPreferredSize(new Dimension(90, 30));
		rangeTxtF.setOpaque(true);
		rangeTxtF.setMinimumSize(new Dimension(90, 30));
		rangeTxtF.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
		rangeTxtF.setEditable(false);
		rangeTxtF.setFont(new Font("SansSerif", Font.BOLD, 12));
		rangeTxtF.setBackground(Color.white);
		slantLab.setMinimumSize(new Dimension(60, 30));
		slantLab.setPreferredSize(new Dimension(55, 30));
		slantLab.setToolTipText("");
		slantLab.setVerifyInputWhenFocusTarget(true);
		slantLab.setText("Slant");
		latLab.setText("LAT");
		latLab.setVerifyInputWhenFocusTarget(true);
		latLab.setHorizontalAlignment(SwingConstants.LEFT);
		latLab.setHorizontalTextPosition(SwingConstants.TRAILING);
		latLab.setToolTipText("");
		latLab.setPreferredSize(new Dimension(30, 30));
		latLab.setMinimumSize(new Dimension(30, 30));
        slantTxtF.setBackground(Color.white);
		slantTxtF.setFont(new Font("SansSerif", Font.BOLD, 12));
		slantTxtF.setEditable(false);
		slantTxtF.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
		slantTxtF.setMinimumSize(new Dimension(90, 30));
		slantTxtF.setOpaque(true);
		slantTxtF.setPreferredSize(new Dimension(90, 30));
		slantTxtF.setRequestFocusEnabled(true);
		slantTxtF.setText("1");
		slantTxtF.setText("");
		latTxtF.setText("");
		latTxtF.setRequestFocusEnabled(true);
		latTxtF.setPreferredSize(new Dimension(90, 30));
		latTxtF.setOpaque(true);
		latTxtF.setMinimumSize(new Dimension(90, 30));
		latTxtF.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
		latTxtF.setEditable(false);
		latTxtF.setFont(new Font("SansSerif", Font.BOLD, 12));
		latTxtF.setBackground(Color.white);
		heightLab.setMinimumSize(new Dimension(30, 30));
		heightLab.setPreferredSize(new Dimension(30, 30));
		heightLab.setToolTipText("");
		heightLab.setVerifyInputWhenFocusTarget(true);
		heightLab.setHorizontalAlignment(SwingConstants.LEFT);
		heightLab.setHorizontalTextPosition(SwingConstants.TRAILING);
		heightLab.setText("Height");
		bearingLab.setMinimumSize(new Dimension(60, 30));
		bearingLab.setPreferredSize(new Dimension(55, 30));
		bearingLab.setToolTipText("");
		bearingLab.setVerifyInputWhenFocusTarget(true);
		bearingLab.setText("Bearing");
		lonLab.setText("LON");
		lonLab.setVerifyInputWhenFocusTarget(true);
		lonLab.setHorizontalAlignment(SwingConstants.LEFT);
		lonLab.setHorizontalTextPosition(SwingConstants.TRAILING);
		lonLab.setToolTipText("");
		lonLab.setPreferredSize(new Dimension(30, 30));
		lonLab.setMinimumSize(new Dimension(30, 30));
        heightTxtF.setBackground(Color.white);
		heightTxtF.setFont(new Font("SansSerif", Font.BOLD, 12));
		heightTxtF.setEditable(false);
		heightTxtF.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
		heightTxtF.setMinimumSize(new Dimension(90, 30));
		heightTxtF.setOpaque(true);
		heightTxtF.setPreferredSize(new Dimension(90, 30));
		heightTxtF.setRequestFocusEnabled(true);
		heightTxtF.setText("1");
		heightTxtF.setText("");
        bearingTxtF.setBackground(Color.white);
		bearingTxtF.setFont(new Font("SansSerif", Font.BOLD, 12));
		bearingTxtF.setEditable(false);
		bearingTxtF.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
		bearingTxtF.setMinimumSize(new Dimension(90, 30));
		bearingTxtF.setOpaque(true);
		bearingTxtF.setPreferredSize(new Dimension(90, 30));
		bearingTxtF.setRequestFocusEnabled(true);
		bearingTxtF.setText("1");
		bearingTxtF.setText("");
		elevLab.setText("Elev");
		elevLab.setVerifyInputWhenFocusTarget(true);
		elevLab.setToolTipText("");
		elevLab.setPreferredSize(new Dimension(55, 30));
		elevLab.setMinimumSize(new Dimension(60, 30));
		lonTxtF.setText("");
		lonTxtF.setRequestFocusEnabled(true);
		lonTxtF.setPreferredSize(new Dimension(90, 30));
		lonTxtF.setOpaque(true);
		lonTxtF.setMinimumSize(new Dimension(90, 30));
		lonTxtF.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
		lonTxtF.setEditable(false);
		lonTxtF.setFont(new Font("SansSerif", Font.BOLD, 12));
		lonTxtF.setBackground(Color.white);
		elevTxtF.setText("");
		elevTxtF.setRequestFocusEnabled(true);
		elevTxtF.setPreferredSize(new Dimension(90, 30));
		elevTxtF.setOpaque(true);
		elevTxtF.setMinimumSize(new Dimension(90, 30));
		elevTxtF.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
		elevTxtF.setEditable(false);
		elevTxtF.setFont(new Font("SansSerif", Font.BOLD, 12));
		elevTxtF.setBackground(Color.white);
		eastLab.setText("East");
		eastLab.setVerifyInputWhenFocusTarget(true);
		eastLab.setHorizontalAlignment(SwingConstants.LEFT);
		eastLab.setHorizontalTextPosition(SwingConstants.TRAILING);
		eastLab.setToolTipText("");
		eastLab.setPreferredSize(new Dimension(55, 30));
		eastLab.setMinimumSize(new Dimension(30, 30));
        northTxtF.setBackground(Color.white);
		northTxtF.setFont(new Font("SansSerif", Font.BOLD, 12));
		northTxtF.setEditable(false);
		northTxtF.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
		northTxtF.setMinimumSize(new Dimension(90, 30));
		northTxtF.setOpaque(true);
		northTxtF.setPreferredSize(new Dimension(90, 30));
		northTxtF.setRequestFocusEnabled(true);
		eastTxtF.setText("");
		eastTxtF.setRequestFocusEnabled(true);
		eastTxtF.setPreferredSize(new Dimension(90, 30));
		eastTxtF.setOpaque(true);
		eastTxtF.setMinimumSize(new Dimension(90, 30));
		eastTxtF.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
		eastTxtF.setEditable(false);
		eastTxtF.setFont(new Font("SansSerif", Font.BOLD, 12));
		eastTxtF.setBackground(Color.white);
		northLab.setMinimumSize(new Dimension(30, 30));
		northLab.setPreferredSize(new Dimension(30, 30));
		northLab.setToolTipText("");
		northLab.setVerifyInputWhenFocusTarget(true);
		northLab.setHorizontalAlignment(SwingConstants.LEFT);
		northLab.setHorizontalTextPosition(SwingConstants.TRAILING);
		northLab.setText("North");
        unitsPB.setText("U");
        unitsPB.setBorder(BorderFactory.createRaisedBevelBorder());
        unitsPB.setPreferredSize(new Dimension(20, 20));
        unitsPB.setMinimumSize(new Dimension(20, 20));
        unitsPB.setOpaque(true);
        unitsPB.setMaximumSize(new Dimension(12, 19));
        exitPB.setMinimumSize(new Dimension(20, 20));
        exitPB.setPreferredSize(new Dimension(25, 25));
        exitPB.setBorder(BorderFactory.createRaisedBevelBorder());
        exitPB.setText("X");
        // jPanel1 spans rows 0 and 1 of cursorPan. Its own grid uses columns 0 and 1 for labels,
        // column 2 for values, column 3 for labels and column 4 for values.
        cursorPan.add(jPanel1,       new GridBagConstraints(0, 0, 1, 2, 0.0, 0.0
            	,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5, 5, 0, 0), 0, 0));
		jPanel1.add(valueLab, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 0), 0, 0));
		jPanel1.add(rangeTxtF, new GridBagConstraints(4, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 5), 0, 0));
		jPanel1.add(valueTxtF, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 0), 0, 0));
		jPanel1.add(latTxtF, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 0), 0, 0));
		jPanel1.add(latLab, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 10, 0, 0), 0, 0));
		jPanel1.add(slantLab, new GridBagConstraints(3, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 10, 0, 0), 0, 0));
		jPanel1.add(slantTxtF, new GridBagConstraints(4, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 5), 0, 0));
		jPanel1.add(heightLab, new GridBagConstraints(0, 3, 2, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 0), 0, 0));
		jPanel1.add(bearingLab, new GridBagConstraints(3, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 10, 0, 0), 0, 0));
		jPanel1.add(lonLab, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 10, 0, 0), 0, 0));
		jPanel1.add(heightTxtF, new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 0), 0, 0));
		jPanel1.add(bearingTxtF, new GridBagConstraints(4, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 5), 0, 0));
		jPanel1.add(elevLab, new GridBagConstraints(3, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 10, 0, 0), 0, 0));
		jPanel1.add(lonTxtF, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 0), 0, 0));
		jPanel1.add(elevTxtF, new GridBagConstraints(4, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 5), 0, 0));
		jPanel1.add(northTxtF, new GridBagConstraints(2, 4, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 5, 0), 0, 0));
		jPanel1.add(northLab, new GridBagConstraints(0, 4, 2, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 5, 0), 0, 0));
		// The units button sits in column 1 and spans rows 1 and 2, between the LAT and LON labels
		// and their fields, which is why those two labels take only one column.
		jPanel1.add(unitsPB, new GridBagConstraints(1, 1, 1, 2, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.VERTICAL, new Insets(5, 0, 0, 0), 0, 0));
		jPanel1.add(rangeLab, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets(5, 10, 0, 0), 0, 0));
		jPanel1.add(eastTxtF, new GridBagConstraints(4, 4, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 5, 5), 0, 0));
		jPanel1.add(eastLab, new GridBagConstraints(3, 4, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 5, 0), 0, 0));
        // jPanel2 has weightx 1.0, so any extra width goes to the home-point controls and not to
        // the readout panel.
        cursorPan.add(jPanel2,       new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0
            	,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5, 5, 0, 5), 0, 0));
        jPanel2.add(exitPB,          new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(5, 0, 0, 5), 0, 0));
        jPanel2.add(setHomeLab,         new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
        jPanel2.add(plantHomePB,           new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0
            ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 0, 0, 5), 0, 0));
		// The combo spans both columns of jPanel2 and stretches horizontally; its preferred width
		// is only 32.
		jPanel2.add(homePointCB, new GridBagConstraints(0, 1, 2, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));
		jPanel2.add(homePointLatTxtF, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 5), 0, 0));
		jPanel2.add(homePointLonTxtF, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 5), 0, 0));
		jPanel2.add(homePointLatLab, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
		jPanel2.add(homePointLonLab, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
		jPanel2.add(plantHomeLab, new GridBagConstraints(0, 4, 2, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 0), 0, 0));
        // The filler row has both weights set to 1.0, so it absorbs spare height and keeps both
        // panels pinned to the top.
        cursorPan.add(fillerPanel2,   new GridBagConstraints(0, 2, 2, 1, 1.0, 1.0
            	,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		setTitle("Cursor Tool");
		// Created last, once wlw has been set by the constructor.
		cc = new CursorClass(wlw);
    }

    /**
     * The default home is the current screen's radar position at height 0; the server list is
     * loaded after that.
     */
    private void initAllFields() {
        curHomePoint.sName = "Radar";
        curHomePoint.latlon.fLat = wlw.curOnScreen.radar.fLat;
        curHomePoint.latlon.fLon = wlw.curOnScreen.radar.fLon;
        curHomePoint.fHeight = 0.0;
     
        getCursorPoints();         
    }
    
	/**
	 * If the WIN_HOMELIST request fails, the combo and homePoints are left as they were.
	 */
	private void getCursorPoints() {

		int listFlag = 0;
		int prodFlag = 0;
		
		// try and get list from server
		boolean lListReturned = wlw.servRqst.rqstStringLogoutOnError("WIN_HOMELIST", null);  
		if (lListReturned) {    //if server returned something
			// The combo is refilled while the dialog is still hidden. The selection events caused
			// by addItem are ignored because homePointCB_itemStateChanged requires isVisible().
			homePointCB.removeAllItems();	
			// "Radar" is always first, which gives every server entry an offset of one in the
			// combo.
			homePointCB.addItem("Radar");

			String rqst = wlw.servRqst.getRqstString();  //the list is the string that is returned
			System.out.println("LIST " + rqst);
			
			//load list into classes
			loadHomePointClass(rqst);

			for (int j = 0; j < homePoints.getiCnt(); j++) { //put names in combo box
				homePointCB.addItem(homePoints.getsName(j));
				// Only the first server entry fills the home latitude and longitude fields here;
				// curHomePoint itself stays at the radar position.
				if (j == 0) {
					LatLon8 latLon = homePoints.getPos(j);
					setHomePointLatLonTxtF(latLon.fLat, latLon.fLon);
				}
			}
		} 

		if (listFlag != 0) {

			if (prodFlag != 0) {
				homePointCB.setSelectedItem(wlw.rqstProdInfo.sPType);
			}
			else {
				wlw.rqstProdInfo.sPType = homePointCB.getItemAt(0).toString();
			}
	
		}
	}

	/**
	 * Shown when the cursor is not valid. Every readout becomes a single space, and the home-point
	 * fields are left unchanged.
	 */
	private void blankAll() {
		String blankStr = " ";
		valueTxtF.setText(blankStr);			
		latTxtF.setText(blankStr);						
		lonTxtF.setText(blankStr);					
		heightTxtF.setText(blankStr);				
		rangeTxtF.setText(blankStr);					
		slantTxtF.setText(blankStr);						
		bearingTxtF.setText(blankStr);						
		elevTxtF.setText(blankStr);			
		northTxtF.setText(blankStr);			
		eastTxtF.setText(blankStr);								
	}
	
	private void setValueTxtF(String val) {
		valueTxtF.setText(val);			
	}
	
	/**
	 * The same formatting as setLatLonTxtF, applied to the home-point fields. A new lShowDegMin
	 * value therefore needs both methods called again, as the units button does.
	 */
	private void setHomePointLatLonTxtF(double lat, double lon) {
		String sBuff = new String();
		homePointLatTxtF.setText(AngleNames.sLatFromRadian(lat, sBuff, 20, lShowDegMin));					
		homePointLonTxtF.setText(AngleNames.sLonFromRadian(lon, sBuff, 20, lShowDegMin));					
	}
	
	private void setLatLonTxtF(double lat, double lon) {
		String sBuff = new String();
		latTxtF.setText(AngleNames.sLatFromRadian(lat, sBuff, 20, lShowDegMin));					
		lonTxtF.setText(AngleNames.sLonFromRadian(lon, sBuff, 20, lShowDegMin));					
	}
	
	private void setHeightTxtF(double height) {
		// Rounds to one decimal with round-half-even. For example 12.345 becomes 123.45, then
		// 123.0, then 12.3, shown as "12.3 km", while 0.25 gives 2.5, rounded to 2.0, so 0.2.
		double dValue = Math.rint(height * 10.0) / 10.0;
		
		heightTxtF.setText(dValue + " km");
	}
	
	/**
	 * Uses the same one-decimal rounding as height; a whole value prints as, for example, "5.0 km"
	 * because the double is concatenated directly.
	 */
	private void setRangeTxtF(double range) {
		double dValue = Math.rint(range * 10.0) / 10.0;
		
		rangeTxtF.setText(dValue + " km");
	}
	
	/**
	 * Same one-decimal rounding and km suffix as range.
	 */
	private void setSlantRangeTxtF(double slantRange) {
		double dValue = Math.rint(slantRange * 10.0) / 10.0;
		
		slantTxtF.setText(dValue + " km");
	}
	
	private void setBearingTxtF(double bearing) {
		// Converts radians to degrees and rounds to two decimals. For example -π/2 gives -90.0 and
		// -9000, so -90.0.
		double dValue = Math.rint(Math.toDegrees(bearing) * 100.0) / 100.0;
		// 176 is the Unicode degree sign.
		char degreeChar = 176;
		
		// Shifts negative bearings into the 0–360 range; the -90.0 example becomes 270.0.
		if (dValue < 0.0) {
			dValue = dValue + 360;
		}
		
		bearingTxtF.setText(dValue + " " + degreeChar);
	}
	
	private void setElTxtF(double el) {
		// One decimal place and no wrapping, so angles below the horizon stay negative.
		double dValue = Math.rint(Math.toDegrees(el) * 10.0) / 10.0;
		char degreeChar = 176;
		
		elevTxtF.setText(dValue + " " + degreeChar);
	}
	
	private void setNorthTxtF(double north) {
		// Shows the magnitude only; the sign becomes the letter. For example -3.26 gives 32.6,
		// rounded to 33.0, so "3.3 km S"; zero shows as N.
		double dValue = Math.rint(Math.abs(north) * 10.0) / 10.0;
		String ns;
		
		if (north >= 0.0) {
			ns = "N";
		}
		else {
			ns = "S";
		}
		
		northTxtF.setText(dValue + " km " + ns);
	}
	
	private void setEastTxtF(double east) {
		// Same rule as north. -0.0 also counts as E, since -0.0 >= 0.0 is true.
		double dValue = Math.rint(Math.abs(east) * 10.0) / 10.0;
		String ew;
		
		if (east >= 0.0) {
			ew = "E";
		}
		else {
			ew = "W";
		}
		
		eastTxtF.setText(dValue + " km " + ew);
	}
	
	
	/**
	 * Reads the server reply into temporary local classes, then copies the first iCnt entries into
	 * homePoints.
	 */
	private void loadHomePointClass(String rqst) {
		// positions of the home points, filled by name from the server reply
		class TempPos {
			double[] fLat = new double[50];
			double[] fLon = new double[50];
		}

		// Each array holds 50 slots, so the copy loop below needs the reply's iCnt to be at most
		// 50.
		class TempHome {
			int iCnt;
			String[] sName = new String[50];
			double[] fHgt = new double[50];
			TempPos pos = new TempPos();

			public TempHome() {
				iCnt = 0;
				int i;

				// Pre-fills names so that slots the reply does not set are empty strings rather
				// than null.
				for (i=0; i<50; i++) 
					sName[i] = new String();
			}
		}

		class TempHomePnt {
			TempHome home = new TempHome();
		}
		
		TempHomePnt t = new TempHomePnt();
		// The nesting t.home.pos is the structure the reply is matched against, so renaming these
		// local fields changes which reply entries land in them.
		LoadClass.fromNameValuePair(t, rqst);
		
		homePoints.setiCnt(t.home.iCnt);
		for (int i = 0; i < t.home.iCnt; i++) {
			homePoints.setsName(t.home.sName[i], i);
			homePoints.setfHeight(t.home.fHgt[i], i);
			// A new LatLon8 for each entry, so the stored positions do not share one object.
			LatLon8 latLon = new LatLon8();
			latLon.fLat = t.home.pos.fLat[i];
			latLon.fLon = t.home.pos.fLon[i];
			homePoints.setPos(latLon, i);
		}
	}
	
	private void loadImageIcons() {
		ImageIcon icon;
		// Loaded after jbInit so the button exists; the icon is looked up through Utilities by its
		// relative path.
		icon = Utilities.createImageIcon("images/wlwHomePlant.gif", "");
		plantHomePB.setIcon(icon);			
	}
	
	/**
	 * dX and dY are zoomed display coordinates, the same form that updateCursor stores in
	 * fCursorImageIconX and fCursorImageIconY. The return value tells the caller whether the
	 * readouts were filled or blanked.
	 */
	public boolean updateInfo(double dX, double dY, OnScreen onScreen) {
			
		// The current home position goes in with every call, so range, bearing and the north and
		// east offsets follow whichever home is selected.
		cc.calculateCursorData(dX, dY, onScreen, curHomePoint.latlon);
		
		if (cc.getCursorValid()) {
			setValueTxtF(cc.getCursorValue());
			setLatLonTxtF(cc.getLat(), cc.getLon());
			setHeightTxtF(cc.getHeight());
			setRangeTxtF(cc.getRange());
			setSlantRangeTxtF(cc.getSlantRange());
			setBearingTxtF(cc.getBearing());
			setElTxtF(cc.getEl());
			setNorthTxtF(cc.getNorthRange());
			setEastTxtF(cc.getEastRange());
		}
		else {
			blankAll();
		}
		
		return cc.getCursorValid();
	}
	
	/**
	 * Moves the cursor marker to the position last computed by cc. It converts that earth point
	 * back to image pixels, then scales by zoom and clamps to the panel.
	 */
	public void updateCursor() {
		
		LatLon8 latLon8 = new LatLon8();
		latLon8.fLat = cc.getLat();
		latLon8.fLon = cc.getLon();
		cc.pixelFromEarth(latLon8, cc.getHeight(), wlw.curOnScreen);
		double zoom = wlw.zoomFactor;
		double xVal = (cc.getPixelX() * zoom);
        // Flips y so that a pixel row counted from the bottom becomes a display row from the top.
        // For example a height of 400, pixelY 0 and zoom 2 give (400 - 1 - 0) * 2 = 798.
        double yVal = ((wlw.imagePanHgt - 1 - cc.getPixelY()) * zoom);
		double xMax = ((wlw.imagePanWid * zoom) - 1);
		double yMax = ((wlw.imagePanHgt * zoom) - 1);
		// Clamps to [0, width * zoom - 1]. With a width of 400 at zoom 1, a pixel x of 500 is
		// stored as 399.
		wlw.fCursorImageIconX = Math.max(0.0, Math.min(xVal, xMax));
		wlw.fCursorImageIconY = Math.max(0.0, Math.min(yVal, yMax));
		
		wlw.imageDA.repaint();
	}
	
	/**
	 * Like updateCursor, but for the home marker. It uses the cursor's last computed height rather
	 * than curHomePoint.fHeight.
	 */
	public void updateHomeCursor() {
		
		setHomePointLatLonTxtF(curHomePoint.latlon.fLat, curHomePoint.latlon.fLon);
		
		// This call overwrites cc's pixel results with the home point's pixel, which
		// plantHomePB_actionPerformed relies on afterwards.
		cc.pixelFromEarth(curHomePoint.latlon, cc.getHeight(), wlw.curOnScreen);
		double zoom = wlw.zoomFactor;
		double xVal = (cc.getPixelX() * zoom);
        double yVal = ((wlw.imagePanHgt - 1 - cc.getPixelY()) * zoom);
		double xMax = ((wlw.imagePanWid * zoom) - 1);
		double yMax = ((wlw.imagePanHgt * zoom) - 1);
		wlw.fHomeCursorImageIconX = Math.max(0.0, Math.min(xVal, xMax));
		wlw.fHomeCursorImageIconY = Math.max(0.0, Math.min(yVal, yMax));
		
		wlw.imageDA.repaint();
	}
	
    void exitPB_actionPerformed(ActionEvent e) {
        // Disposes rather than hiding, then repaints the parent's image area.
        this.dispose();
        wlw.imageDA.repaint();
    }
    
    void unitsPB_actionPerformed(ActionEvent e) {
        // Flips the format and redraws only the latitude and longitude fields; the other readouts
        // do not depend on it.
        lShowDegMin = !lShowDegMin;
        setLatLonTxtF(cc.getLat(), cc.getLon());
		setHomePointLatLonTxtF(curHomePoint.latlon.fLat, curHomePoint.latlon.fLon);
    }

    void homePointCB_itemStateChanged(ItemEvent e) {
		// Ignores events while the dialog is hidden (the combo being filled), deselection events,
		// and selection of "Plant", because the plant handler has already set the home point
		// itself.
		if (isVisible() && (e.getStateChange() == ItemEvent.SELECTED) && 
				                          !e.getItem().toString().equals("Plant")){
			// Read before "Plant" is removed. Plant is always appended last, so removing it does
			// not shift this index.
			iCurHomePntIdx = homePointCB.getSelectedIndex();
			
			homePointCB.removeItem("Plant");
			
			if (homePointCB.getSelectedItem().toString().equals("Radar")) {
				curHomePoint.sName = "Radar";
				curHomePoint.latlon.fLat = wlw.curOnScreen.radar.fLat;
				curHomePoint.latlon.fLon = wlw.curOnScreen.radar.fLon;
				curHomePoint.fHeight = 0.0;
			} else {
				// Minus one skips the "Radar" entry at index 0 of the combo.
				LatLon8 latLon = homePoints.getPos(iCurHomePntIdx - 1);
				curHomePoint.sName = homePoints.getsName(iCurHomePntIdx - 1);
				curHomePoint.latlon.fLat = latLon.fLat;
				curHomePoint.latlon.fLon = latLon.fLon;
				curHomePoint.fHeight = homePoints.getfHeight(iCurHomePntIdx - 1);
			}
			
			// The marker moves first; then the readouts are recomputed at the cursor's stored
			// display position against the new home.
			updateHomeCursor();
			updateInfo(wlw.fCursorImageIconX, wlw.fCursorImageIconY, wlw.curOnScreen);
		}
    }

    void plantHomePB_actionPerformed(ActionEvent e) {
        // Any earlier "Plant" entry is removed and a fresh one appended, so at most one exists and
        // it is always last. Selecting it fires an event that the combo handler ignores.
        if (!homePointCB.getSelectedItem().equals("Plant")) {
        	homePointCB.removeItem("Plant");
        	homePointCB.addItem("Plant");
        	homePointCB.setSelectedItem("Plant");
        }
        
		
		curHomePoint.sName = "Plant";
		// The planted home takes the cursor's last computed latitude and longitude, at height 0.
		curHomePoint.latlon.fLat = cc.getLat();
		curHomePoint.latlon.fLon = cc.getLon();
		curHomePoint.fHeight = 0.0;
		updateHomeCursor();
		
		double zoom = wlw.zoomFactor;
		// After updateHomeCursor, cc's pixel values belong to the new home, which is the cursor's
		// own position. They get the same zoom and y-flip as updateCursor but are not clamped
		// here.
		double xVal = (cc.getPixelX() * zoom);
        double yVal = ((wlw.imagePanHgt - 1 - cc.getPixelY()) * zoom);

		updateInfo(xVal, yVal, wlw.curOnScreen);
    }
}
