/*
 * An applet that connects to an image servlet, logs in, fetches product images for a chosen site,
 * product and time, and shows them with their product details, time and colour scale. One run
 * method serves six roles: heart beat, delayed start, load progress, single image load, loop
 * playback and loop frame fetching. It picks the role by comparing the current thread with the
 * thread fields, and a role is stopped by setting its field to null. The image threads share
 * rqstProdInfo, actualProdInfo, curImage and curOnScreen. Startup runs init (jbInit, then myInit)
 * and then start; login (attemptConnectCheckPassProtect, then attemptLogin) must succeed before
 * any image request.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Locale;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

/**
 * Every background task is a new Thread built on this same Runnable. A loop checks on each pass
 * whether its field still holds the current thread, so clearing the field ends that loop after its
 * current pass or sleep.
 */
public class WebLookWin extends JApplet implements Runnable {


    //
    // Type of image load
    //
    protected final int WIN_LOAD_WITHOUT_TIME = 1;
    protected final int WIN_LOAD_WITH_TIME    = 2;
    protected final int WIN_LOAD_PREV         = 3;
    protected final int WIN_LOAD_NEXT         = 4;
    /**
     * Read by the single image load thread to choose the request name and arguments. Each
     * startWinLoad* method sets it just before starting that thread.
     */
    int winLoadType = WIN_LOAD_WITHOUT_TIME;

    /**
     * The heart beat thread sleeps this long between passes, which is 58 seconds.
     */
    protected final int HEART_BEAT_TIME = 58000;  // ms

    DefaultListModel lItems = new DefaultListModel();

    /**
     * When true, getParameter reads JVM system properties instead of applet parameters.
     */
    boolean   isStandalone = false;
    /**
     * Toggled by the control button; it decides whether controlPanWid is counted in the applet and
     * topPan sizes.
     */
    boolean   lControlPanVisible = true;
    /**
     * Stays true until the first successful single image load, which then enables all controls.
     * Logout sets it back to true, so the next first load enables them again.
     */
    boolean   lLoadStartupImage = true;
    /**
     * Each new or looped image is stored here just before imageDA.repaint().
     */
    Image     curImage = null;
    /**
     * Rebuilt from curImage only while the cursor dialog is visible, and always before
     * cursorDiag.updateInfo is called.
     */
    BufferedImage curBufferedImage;

    ImageIcon cursorImageIcon;
    ImageIcon connectImageIcon;
    ImageIcon connectedImageIcon;
    /**
     * Cursor position passed to cursorDiag.updateInfo. The Prev pair saves the last position when
     * a drag starts a new update.
     */
    double    fCursorImageIconX = 0;
    double    fCursorImageIconY = 0;
    double    fPrevCursorImageIconX = 0;
    double    fPrevCursorImageIconY = 0;
    double    fHomeCursorImageIconX  = 0;
    double    fHomeCursorImageIconY  = 0;
    /**
     * Sent as Host= in the SITE_LOGIN request; it stays null if the local host lookup fails in
     * myInit.
     */
    String    localHostAddr;
    /**
     * Multiplier applied to imagePanWid and imagePanHgt to size imageDA; set from the View zoom
     * items.
     */
    int       zoomFactor   = 1;
    /**
     * Image size requested from the server as iWidth and iHeight; the View size items change it.
     */
    int       imagePanWid = 480;
    int       imagePanHgt = 480;
    /**
     * Recomputed in myInit from the control panel's preferred width plus 5.
     */
    int       controlPanWid = 100;
    /**
     * Extra space added around the image when the applet is sized. myInit raises the height offset
     * to 90.
     */
    int       winOffsetWid = 30;
    int       winOffsetHgt = 70;
    /**
     * The heart beat sends CLNT_CHECKIN only while this is true. A successful login sets it;
     * Logout and stop clear it.
     */
    boolean   lStartServerCheckIn = false;
    /**
     * Each field holds the thread in one role of run(). Nulling a field ends its loop at the next
     * check, and a null field lets a start method launch a new thread.
     */
    Thread    heartBeatThread = null;
    Thread    delayedStartThread = null;
    Thread    winLoadThread = null;
    Thread    winLoadLoopThread = null;
    Thread    loopImageThread = null;
    Thread    imageLoadStatusThread = null;
    Frame     parentFrame;

    /**
     * Holds the fields parsed from the server's name=value string for the image now on screen.
     */
    OnScreen curOnScreen = new OnScreen();

    // VARS
    ProductInfo rqstProdInfo = new ProductInfo();   // The site, time and product tpyes request. 
    ProductInfo actualProdInfo = new ProductInfo(); // The actual site, time, product type and product 
					// 	name on the screen. 

    //CHILD DIAG
    AnimationDiag animationDiag  = null;
    /**
     * The dialogs are null until their button is first pressed and are then reused. Code that uses
     * one checks for null first.
     */
    CursorDiag    cursorDiag = null;
    SiteDiag      siteDiag   = null;
    ProductDiag   productDiag = null;
    TimeDiag      timeDiag   = null;
    CustServDiag  custServDiag = null;
    /**
     * Holds the loop frames, the loop times, the time slider times and the play button state used
     * by the loop threads.
     */
    AnimationClass     animation  = new AnimationClass(this);
    /**
     * Sends every server request. Callers read the last image, reply string, error string and
     * connect or client failure flags from it after each call.
     */
    ServerRqst    servRqst = new ServerRqst(this);

    JPanel       controlPan = new JPanel();
    JButton      sitePB = new JButton();
    JButton      productPB = new JButton();
    JButton      timePB = new JButton();
    JButton      stepRvsPB = new JButton();
    JButton      stepFwdPB = new JButton();
    JScrollPane  imagePan = new JScrollPane();
    JTextField   siteTxtF = new JTextField();
    JPanel       toolPan = new JPanel();
    JMenuBar     adminMB = new JMenuBar();
    JMenu        adminMenu = new JMenu();
    JMenu        adminSetPrivgMenu = new JMenu();
    JRadioButtonMenuItem adminSetPrivgOperRB = new JRadioButtonMenuItem();
    JRadioButtonMenuItem adminSetPrivgObsvrRB = new JRadioButtonMenuItem();
    JMenuBar     viewMB = new JMenuBar();
    JMenu        viewMenu = new JMenu();
    JMenuItem    viewZoom3MI = new JMenuItem();
    JMenuItem    viewZoom2MI = new JMenuItem();
    JMenuItem    viewZoom1MI = new JMenuItem();
    JMenuItem    viewZoom4MI = new JMenuItem();
    JMenuItem    viewLarge880MI = new JMenuItem();
    JMenuItem    viewLarge720MI = new JMenuItem();
    JMenuItem    viewMedium640MI = new JMenuItem();
    JMenuItem    viewMedium480MI = new JMenuItem();
    JMenuItem    viewXlarge940MI = new JMenuItem();
    JMenuItem    viewXlarge1100MI = new JMenuItem();
    JPanel       animationPBPan = new JPanel();
    JButton      playRvsPB = new JButton();
    JButton      playFwdPB = new JButton();
    JButton      stopPB = new JButton();
    JButton      togglePB = new JButton();
    /**
     * Its value is an index into animation's time slider array. loadTimeSlider resets its maximum
     * for each new product.
     */
    JSlider      timeSlider = new JSlider();
    JMenuItem    adminImagesFirstMI = new JMenuItem();
    JMenuItem    adminImagesSecondMI = new JMenuItem();
    JMenuItem    adminImagesIRISMI = new JMenuItem();
    JButton      showControlPB = new JButton();
    JButton      showTrackPB = new JButton();
    JButton      showCursorPB = new JButton();
    JButton      showAnimationPB = new JButton();
    JButton      showForecastPB = new JButton();
    JButton      showCrossSectPB = new JButton();
    JButton      showDisplayOptPB = new JButton();
    JButton      showOptionsPB = new JButton();
    JTextField   timeTxtF = new JTextField();
    JTextField   dateTxtF = new JTextField();
    JTextField   taskNameTxtF = new JTextField();
    JTextField   prodNameTxtF = new JTextField();
    JPanel       timeDatePan = new JPanel();
    JPanel       prodInfoPan = new JPanel();
    GridLayout   gridLayout2 = new GridLayout();
    JButton      startLoopPB = new JButton();
    JButton      stopLoopPB = new JButton();
    JTextField   prodTypeTxtF = new JTextField();
    JTextField   info1TxtF = new JTextField();
    JTextField   info2TxtF = new JTextField();
    TitledBorder titledBorder1;
    JButton      colorScalePB = new JButton();
    VerticalText colorScaleVertText = new VerticalText(this,"left");
    ColorScaleDrawArea colorScalePan = new ColorScaleDrawArea(this);
    JPanel       optionsPan = new JPanel();
    FlowLayout   flowLayout1 = new FlowLayout();
    FlowLayout   flowLayout2 = new FlowLayout();
    JPanel       jPanel2 = new JPanel();
    GridLayout   gridLayout3 = new GridLayout();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    JPanel       topPan = new JPanel();
    /**
     * The image surface, placed inside imagePan. The login, connection failure and load progress
     * panels are laid over it.
     */
    ImageDrawArea imageDA = new ImageDrawArea(this);
    GridBagLayout gridBagLayout3 = new GridBagLayout();
    FlowLayout flowLayout3 = new FlowLayout();
    JPanel    loginPan = new JPanel();
    JLabel    userLab = new JLabel();
    JLabel    passwordLab = new JLabel();
    JTextField userTxtF = new JTextField();
    JButton loginOkPB = new JButton();
    JPasswordField passwordPassF = new JPasswordField();
    JLabel jLabel1 = new JLabel();
    GridBagLayout gridBagLayout2 = new GridBagLayout();
    JMenu adminSetLogLevelMenu = new JMenu();
    JRadioButtonMenuItem adminSetLogHighRB = new JRadioButtonMenuItem();
    JRadioButtonMenuItem adminSetLogNoneRB = new JRadioButtonMenuItem();
    JRadioButtonMenuItem adminSetLogLowRB = new JRadioButtonMenuItem();
    JPanel jPanel3 = new JPanel();
    GridBagLayout gridBagLayout4 = new GridBagLayout();
    JPanel connectFailedPan = new JPanel();
    JLabel jLabel2 = new JLabel();
    TitledBorder titledBorder2;
    GridBagLayout gridBagLayout6 = new GridBagLayout();
    JTextField timeZoneTxtF = new JTextField();
    JPanel imageLoadStatusPan = new JPanel();
    JLabel jLabel3 = new JLabel();
    JLabel imageLoadStatusLab = new JLabel();
    GridBagLayout gridBagLayout7 = new GridBagLayout();
    JPanel sigMenubar = new JPanel();
    JButton      connectPB = new JButton();
    JButton      helpPB = new JButton();
    JLabel       connectHostnameLab = new JLabel();
    GridBagLayout gridBagLayout8 = new GridBagLayout();

    // The connectPopupMenu is built from the CustServDiag host list.
    protected final int NUM_CONNECT_LIST = 16;
    JPopupMenu connectPopupMenu = new JPopupMenu();
    /**
     * Two slots beyond NUM_CONNECT_LIST, indexes 16 and 17, hold the Disconnect and Customize
     * Server... items.
     */
    JMenuItem[] connectMI = new JMenuItem[NUM_CONNECT_LIST+2];
    GridLayout gridLayout1 = new GridLayout();
    JLabel connectFailedHostnameLab = new JLabel();
    GridLayout gridLayout4 = new GridLayout();

    //Get a parameter value
    public String getParameter(String key, String def) {
        // Falls back to def when the value is missing. For an applet, a null getParameter(key)
        // gives def; standalone, the property lookup gives def.
        return isStandalone ? System.getProperty(key, def) :
	    (getParameter(key) != null ? getParameter(key) : def);
    }

    //Initialize the applet
    public void init() {
	// The parent frame is looked up before the components are built.
	parentFrame = findParentFrame();
        // If jbInit throws, the trace is printed and myInit still runs on the partly built
        // interface.
        try  {
            jbInit();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
	myInit();
    }
    //Component initialization
    private void jbInit() throws Exception  {
        titledBorder2 = new TitledBorder("");
        // The null layout means topPan is placed only by the setBounds and setSize calls, not by a
        // layout manager.
        getContentPane().setLayout(null);
        controlPan.setLayout(gridBagLayout1);
        titledBorder1 = new TitledBorder("");
        adminMenu.setText("Admin    ");
        adminSetPrivgMenu.setText("Set privilege to");
        adminSetPrivgOperRB.setText("Operator");
        adminSetPrivgObsvrRB.setText("Observer");
        adminSetPrivgObsvrRB.setToolTipText("");
        toolPan.setBorder(BorderFactory.createRaisedBevelBorder());
        toolPan.setMaximumSize(new Dimension(281, 37));
        toolPan.setPreferredSize(new Dimension(460, 38));
        toolPan.setLayout(flowLayout3);
        adminMB.setBorder(BorderFactory.createRaisedBevelBorder());
        viewMenu.setToolTipText("");
        viewMenu.setText(" View    ");
        // Each zoom item carries its factor as the action command, for example "3", which
        // viewZoomMI_actionPerformed parses into zoomFactor 3.
        viewZoom1MI.setActionCommand("1");
        viewZoom1MI.setText("1X");
        viewZoom1MI.addActionListener(new WebLookWin_viewZoomMI_actionAdapter(this));
        viewZoom2MI.setActionCommand("2");
        viewZoom2MI.setText("2x");
        viewZoom2MI.addActionListener(new WebLookWin_viewZoomMI_actionAdapter(this));
        viewZoom3MI.setActionCommand("3");
        viewZoom3MI.setText("3x");
        viewZoom3MI.addActionListener(new WebLookWin_viewZoomMI_actionAdapter(this));
        viewZoom4MI.setActionCommand("4");
        viewZoom4MI.setText("4x");
        viewZoom4MI.addActionListener(new WebLookWin_viewZoomMI_actionAdapter(this));
        // Size commands have the form WIDTHxHEIGHT; viewSizeMI_actionPerformed splits "640x480" on
        // 'x' into width 640 and height 480.
        viewMedium480MI.setActionCommand("480x480");
        viewMedium480MI.setText("Medium  480x480");
        viewMedium480MI.addActionListener(new WebLookWin_viewSizeMI_actionAdapter(this));
        viewMedium640MI.setActionCommand("640x480");
        viewMedium640MI.setText("Meduim  640x480");
        viewMedium640MI.addActionListener(new WebLookWin_viewSizeMI_actionAdapter(this));
        viewLarge720MI.setActionCommand("720x720");
        viewLarge720MI.setText("Large     720x720");
        viewLarge720MI.addActionListener(new WebLookWin_viewSizeMI_actionAdapter(this));
        viewLarge880MI.setActionCommand("880x720");
        viewLarge880MI.setText("Large     880x720");
        viewLarge880MI.addActionListener(new WebLookWin_viewSizeMI_actionAdapter(this));
        viewXlarge940MI.setActionCommand("940x940");
        viewXlarge940MI.setText("XLarge   940x940");
        viewXlarge940MI.addActionListener(new WebLookWin_viewSizeMI_actionAdapter(this));
        viewXlarge1100MI.setActionCommand("1100x940");
        viewXlarge1100MI.setText("XLarge   1100x940");
        viewXlarge1100MI.addActionListener(new WebLookWin_viewSizeMI_actionAdapter(this));
        viewMB.setBorder(BorderFactory.createRaisedBevelBorder());
        animationPBPan.setBorder(BorderFactory.createRaisedBevelBorder());
        animationPBPan.setLayout(flowLayout2);
        playRvsPB.addActionListener(new WebLookWin_playRvsPB_actionAdapter(this));
        playRvsPB.setToolTipText("");
        playRvsPB.setBorder(BorderFactory.createRaisedBevelBorder());
        playRvsPB.setMaximumSize(new Dimension(25, 25));
        playRvsPB.setMinimumSize(new Dimension(25, 25));
        playRvsPB.setPreferredSize(new Dimension(25, 25));
        playFwdPB.addActionListener(new WebLookWin_playFwdPB_actionAdapter(this));
        playFwdPB.setToolTipText("");
        playFwdPB.setBorder(BorderFactory.createRaisedBevelBorder());
        playFwdPB.setMaximumSize(new Dimension(25, 25));
        playFwdPB.setMinimumSize(new Dimension(25, 25));
        playFwdPB.setPreferredSize(new Dimension(25, 25));
        stopPB.addActionListener(new WebLookWin_stopPB_actionAdapter(this));
        stopPB.setToolTipText("");
        stopPB.setBorder(BorderFactory.createRaisedBevelBorder());
        stopPB.setMaximumSize(new Dimension(25, 25));
        stopPB.setMinimumSize(new Dimension(25, 25));
        stopPB.setPreferredSize(new Dimension(25, 25));
        togglePB.addActionListener(new WebLookWin_togglePB_actionAdapter(this));
        togglePB.setToolTipText("");
        togglePB.setBorder(BorderFactory.createRaisedBevelBorder());
        togglePB.setMaximumSize(new Dimension(25, 25));
        togglePB.setMinimumSize(new Dimension(25, 25));
        togglePB.setPreferredSize(new Dimension(25, 25));
        stepFwdPB.setMaximumSize(new Dimension(25, 25));
        stepFwdPB.setMinimumSize(new Dimension(25, 25));
        stepFwdPB.setPreferredSize(new Dimension(25, 25));
        stepRvsPB.setMaximumSize(new Dimension(25, 25));
        stepRvsPB.setMinimumSize(new Dimension(25, 25));
        stepRvsPB.setPreferredSize(new Dimension(25, 25));
        // Inverted, so on this horizontal slider index 0 sits at the right end and higher indexes
        // lie to the left.
        timeSlider.setInverted(true);
        timeSlider.setMajorTickSpacing(1);
        // This maximum of 10 is replaced by loadTimeSlider once a product's times are known.
        timeSlider.setMaximum(10);
        timeSlider.setMinimum(0);
        timeSlider.setMinorTickSpacing(1);
        timeSlider.setPaintTicks(false);
        timeSlider.setPaintTrack(true);
        timeSlider.setBorder(BorderFactory.createEtchedBorder());
        timeSlider.setMinimumSize(new Dimension(36, 25));
        timeSlider.setPreferredSize(new Dimension(200, 25));
        // Dragging only updates the displayed time from the slider index; releasing the mouse
        // starts the load for that time.
        timeSlider.addMouseListener(new WebLookWin_timeSlider_mouseAdapter(this));
        timeSlider.addMouseMotionListener(new WebLookWin_timeSlider_mouseMotionAdapter(this));
        showControlPB.setBorder(BorderFactory.createRaisedBevelBorder());
        showControlPB.setMaximumSize(new Dimension(25, 25));
        showControlPB.setMinimumSize(new Dimension(25, 25));
        showControlPB.setPreferredSize(new Dimension(25, 25));
        showControlPB.addActionListener(new WebLookWin_showControlPB_actionAdapter(this));
        showTrackPB.setBorder(BorderFactory.createRaisedBevelBorder());
        showTrackPB.setMaximumSize(new Dimension(25, 25));
        showTrackPB.setMinimumSize(new Dimension(25, 25));
        showTrackPB.setPreferredSize(new Dimension(25, 25));
        showTrackPB.addActionListener(new WebLookWin_showTrackPB_actionAdapter(this));
        showCursorPB.setBorder(BorderFactory.createRaisedBevelBorder());
        showCursorPB.setMaximumSize(new Dimension(25, 25));
        showCursorPB.setMinimumSize(new Dimension(25, 25));
        showCursorPB.setPreferredSize(new Dimension(25, 25));
        showCursorPB.addActionListener(new WebLookWin_showCursorPB_actionAdapter(this));
        showAnimationPB.setBorder(BorderFactory.createRaisedBevelBorder());
        showAnimationPB.setMaximumSize(new Dimension(25, 25));
        showAnimationPB.setMinimumSize(new Dimension(25, 25));
        showAnimationPB.setPreferredSize(new Dimension(25, 25));
        showAnimationPB.addActionListener(new WebLookWin_showAnimationPB_actionAdapter(this));
        showForecastPB.setBorder(BorderFactory.createRaisedBevelBorder());
        showForecastPB.setMaximumSize(new Dimension(25, 25));
        showForecastPB.setMinimumSize(new Dimension(25, 25));
        showForecastPB.setPreferredSize(new Dimension(25, 25));
        showForecastPB.addActionListener(new WebLookWin_showForecastPB_actionAdapter(this));
        showCrossSectPB.setBorder(BorderFactory.createRaisedBevelBorder());
        showCrossSectPB.setMaximumSize(new Dimension(25, 25));
        showCrossSectPB.setMinimumSize(new Dimension(25, 25));
        showCrossSectPB.setPreferredSize(new Dimension(25, 25));
        showCrossSectPB.addActionListener(new WebLookWin_showCrossSectPB_actionAdapter(this));
        showDisplayOptPB.setBorder(BorderFactory.createRaisedBevelBorder());
        showDisplayOptPB.setMaximumSize(new Dimension(25, 25));
        showDisplayOptPB.setMinimumSize(new Dimension(25, 25));
        showDisplayOptPB.setPreferredSize(new Dimension(25, 25));
        showDisplayOptPB.addActionListener(new WebLookWin_showDisplayOptPB_actionAdapter(this));
        showOptionsPB.setBorder(BorderFactory.createRaisedBevelBorder());
        showOptionsPB.setPreferredSize(new Dimension(25, 25));
        showOptionsPB.addActionListener(new WebLookWin_showOptionsPB_actionAdapter(this));
        siteTxtF.setBackground(Color.black);
        siteTxtF.setFont(new Font("SansSerif", Font.BOLD, 12));
        siteTxtF.setForeground(Color.white);
        siteTxtF.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(new Color(3, 3, 3),1), BorderFactory.createEmptyBorder(0,5,0,0)));
        siteTxtF.setMinimumSize(new Dimension(7, 30));
        siteTxtF.setPreferredSize(new Dimension(7, 30));
        timeTxtF.setBackground(Color.black);
        timeTxtF.setFont(new Font("SansSerif", Font.BOLD, 30));
        timeTxtF.setForeground(Color.white);
        timeTxtF.setBorder(null);
        timeTxtF.setToolTipText("");
        timeTxtF.setEditable(false);
        timeTxtF.setText("");
        timeTxtF.setHorizontalAlignment(SwingConstants.CENTER);
        dateTxtF.setEditable(false);
        dateTxtF.setHorizontalAlignment(SwingConstants.CENTER);
        dateTxtF.setBackground(Color.black);
        dateTxtF.setFont(new Font("SansSerif", Font.BOLD, 22));
        dateTxtF.setForeground(Color.white);
        dateTxtF.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(new Color(3, 3, 3),1), BorderFactory.createEmptyBorder(0,5,0,0)));
        dateTxtF.setMinimumSize(new Dimension(7, 40));
        dateTxtF.setPreferredSize(new Dimension(7, 40));
        taskNameTxtF.setForeground(Color.white);
        taskNameTxtF.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(new Color(3, 3, 3),1), BorderFactory.createEmptyBorder(0,5,0,0)));
        taskNameTxtF.setFont(new Font("SansSerif", Font.BOLD, 12));
        taskNameTxtF.setBackground(Color.black);
        taskNameTxtF.setEditable(false);
        prodNameTxtF.setEditable(false);
        prodNameTxtF.setForeground(Color.white);
        prodNameTxtF.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(new Color(3, 3, 3),1), BorderFactory.createEmptyBorder(0,5,0,0)));
        prodNameTxtF.setFont(new Font("SansSerif", Font.BOLD, 12));
        prodNameTxtF.setBackground(Color.black);
        timeDatePan.setBackground(Color.black);
        timeDatePan.setLayout(gridBagLayout6);
        prodInfoPan.setBackground(Color.black);
        prodInfoPan.setLayout(gridLayout2);
        gridLayout2.setColumns(1);
        gridLayout2.setRows(5);
        prodTypeTxtF.setBackground(Color.black);
        prodTypeTxtF.setFont(new Font("SansSerif", Font.BOLD, 12));
        prodTypeTxtF.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(new Color(3, 3, 3),1), BorderFactory.createEmptyBorder(0,5,0,0)));
        prodTypeTxtF.setForeground(Color.white);
        prodTypeTxtF.setEditable(false);
        info1TxtF.setEditable(false);
        info1TxtF.setBackground(Color.black);
        info1TxtF.setFont(new Font("SansSerif", Font.BOLD, 12));
        info1TxtF.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(new Color(3, 3, 3),1), BorderFactory.createEmptyBorder(0,5,0,0)));
        info1TxtF.setForeground(Color.white);
        info2TxtF.setEditable(false);
        info2TxtF.setBackground(Color.black);
        info2TxtF.setFont(new Font("SansSerif", Font.BOLD, 12));
        info2TxtF.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(new Color(3, 3, 3),1), BorderFactory.createEmptyBorder(0,5,0,0)));
        info2TxtF.setForeground(Color.white);
        colorScalePB.addActionListener(new WebLookWin_colorScalePB_actionAdapter(this));
        colorScalePB.setBorder(BorderFactory.createRaisedBevelBorder());
        colorScalePB.setMaximumSize(new Dimension(25, 25));
        colorScalePB.setMinimumSize(new Dimension(25, 25));
        colorScalePB.setPreferredSize(new Dimension(30, 25));
        colorScalePB.setMnemonic('0');
        colorScaleVertText.setBackground(Color.black);
        colorScaleVertText.setFont(new Font("SansSerif", Font.BOLD, 14));
        colorScaleVertText.setForeground(Color.white);
        colorScaleVertText.setPreferredSize(new Dimension(30, 10));
        colorScaleVertText.setToolTipText("");
        colorScalePan.setBackground(new Color(204, 204, 205));
        colorScalePan.setFont(new Font("Monospaced", Font.BOLD, 13));
        colorScalePan.setForeground( Color.white );
        colorScalePan.setBorder(BorderFactory.createEtchedBorder());
        colorScalePan.setMinimumSize(new Dimension(50, 240));
        colorScalePan.setPreferredSize(new Dimension(100, 200));
        colorScalePan.setLayout(gridBagLayout4);
        optionsPan.setBorder(BorderFactory.createEtchedBorder());
        optionsPan.setPreferredSize(new Dimension(230, 30));
        optionsPan.setLayout(flowLayout1);
        flowLayout2.setHgap(2);
        flowLayout2.setVgap(2);
        flowLayout1.setHgap(2);
        flowLayout1.setVgap(0);
        jPanel2.setBorder(BorderFactory.createEtchedBorder());
        jPanel2.setPreferredSize(new Dimension(140, 30));
        jPanel2.setLayout(gridLayout3);
        gridLayout3.setColumns(2);
        gridLayout3.setHgap(2);
        imagePan.setMaximumSize(new Dimension(500, 500));
        imagePan.setMinimumSize(new Dimension(500, 500));
        controlPan.setMaximumSize(new Dimension(200, 600));
        controlPan.setMinimumSize(new Dimension(180, 600));
        controlPan.setPreferredSize(new Dimension(180, 500));
        timePB.setMinimumSize(new Dimension(30, 30));
        timePB.setPreferredSize(new Dimension(30, 30));
        productPB.setMinimumSize(new Dimension(30, 30));
        productPB.setPreferredSize(new Dimension(30, 30));

        sitePB.setMaximumSize(new Dimension(25, 25));
        sitePB.setMinimumSize(new Dimension(30, 30));
        sitePB.setPreferredSize(new Dimension(30, 30));
        sitePB.setMnemonic('0');
        topPan.setLayout(gridBagLayout3);
        imageDA.setBorder(BorderFactory.createLineBorder(Color.black));
        imageDA.setPreferredSize(new Dimension(480, 480));
        // Dragging moves the cursor readout, entering takes keyboard focus, and arrow and space
        // keys step or play.
        imageDA.addMouseMotionListener(new WebLookWin_imageDA_mouseMotionAdapter(this));
        imageDA.addMouseListener(new WebLookWin_imageDA_mouseAdapter(this));
        imageDA.addKeyListener(new WebLookWin_imageDA_keyAdapter(this));
        // The null layout lets the overlay panels keep the fixed bounds and locations set for
        // them.
        imageDA.setLayout(null);
        this.getContentPane().setBackground(Color.white);
        topPan.setBounds(new Rectangle(0, 0, 731, 631));
        flowLayout3.setAlignment(FlowLayout.LEFT);
        flowLayout3.setVgap(2);
        loginPan.setBorder(BorderFactory.createRaisedBevelBorder());
        loginPan.setBounds(new Rectangle(120, 164, 282, 149));
        loginPan.setLayout(gridBagLayout2);
        userLab.setPreferredSize(new Dimension(80, 20));
        userLab.setToolTipText("");
        userLab.setText("Username:");
        passwordLab.setPreferredSize(new Dimension(80, 20));
        passwordLab.setText("Password:");
        loginOkPB.setPreferredSize(new Dimension(70, 30));
        loginOkPB.setText("Submit");
        loginOkPB.addActionListener(new WebLookWin_loginOkPB_actionAdapter(this));
        jLabel1.setPreferredSize(new Dimension(220, 20));
        jLabel1.setToolTipText("");
        jLabel1.setText("Enter Username and Password.");
        userTxtF.setMinimumSize(new Dimension(180, 30));
        userTxtF.setPreferredSize(new Dimension(180, 40));
        userTxtF.addActionListener(new WebLookWin_userTxtF_actionAdapter(this));
        passwordPassF.setMinimumSize(new Dimension(180, 30));
        passwordPassF.setPreferredSize(new Dimension(180, 30));
        passwordPassF.addActionListener(new WebLookWin_passwordPassF_actionAdapter(this));
        adminSetLogLevelMenu.setMnemonic('0');
        adminSetLogLevelMenu.setText("Log Level");
        adminSetLogHighRB.setText("High");
        // The action command, HIGH, LOW or NONE, is sent as Level= in the CLNT_LOG request.
        adminSetLogHighRB.setActionCommand("HIGH");
        adminSetLogHighRB.addActionListener(new WebLookWin_adminSetLogLevelRB_actionAdapter(this));
        adminSetLogNoneRB.setText("None");
        adminSetLogNoneRB.setToolTipText("");
        adminSetLogNoneRB.setActionCommand("NONE");
        adminSetLogNoneRB.addActionListener(new WebLookWin_adminSetLogLevelRB_actionAdapter(this));
        // setSelected fires no action event, so no CLNT_LOG request is sent for this starting
        // choice.
        adminSetLogNoneRB.setSelected(true);
        adminSetLogLowRB.setText("Low");
        adminSetLogLowRB.setActionCommand("LOW");
        adminSetLogLowRB.addActionListener(new WebLookWin_adminSetLogLevelRB_actionAdapter(this));
        jPanel3.setMinimumSize(new Dimension(20, 20));
        jPanel3.setPreferredSize(new Dimension(20, 20));
        connectFailedPan.setLayout(gridLayout4);
        connectFailedPan.setBounds(new Rectangle(135, 45, 241, 80));
        connectFailedPan.setBackground(Color.red);
        connectFailedPan.setBorder(titledBorder1);
        connectFailedPan.setToolTipText("");
        jLabel2.setBackground(Color.red);
        jLabel2.setFont(new Font("SansSerif", Font.BOLD, 20));
        jLabel2.setForeground(Color.white);
        jLabel2.setMaximumSize(new Dimension(203, 70));
        jLabel2.setPreferredSize(new Dimension(200, 70));
        jLabel2.setToolTipText("");
        jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel2.setHorizontalTextPosition(SwingConstants.CENTER);
        jLabel2.setText("IRIS Not Running On");
        timeZoneTxtF.setBackground(Color.black);
        timeZoneTxtF.setFont(new Font("SansSerif", Font.BOLD, 10));
        timeZoneTxtF.setForeground(Color.white);
        timeZoneTxtF.setMinimumSize(new Dimension(33, 10));
        timeZoneTxtF.setPreferredSize(new Dimension(29, 10));
        timeZoneTxtF.setToolTipText("");
        timeZoneTxtF.setEditable(false);
        timeZoneTxtF.setText("EDST");
        imageLoadStatusPan.setToolTipText("");
        imageLoadStatusPan.setBorder(titledBorder1);
        imageLoadStatusPan.setBackground(UIManager.getColor("EditorPane.selectionBackground"));
        imageLoadStatusPan.setBounds(new Rectangle(147, 341, 241, 79));
        imageLoadStatusPan.setLayout(gridBagLayout7);
        jLabel3.setBackground(Color.red);
        jLabel3.setFont(new Font("SansSerif", Font.BOLD, 20));
        jLabel3.setForeground(Color.black);
        jLabel3.setMaximumSize(new Dimension(203, 70));
        jLabel3.setMinimumSize(new Dimension(160, 26));
        jLabel3.setPreferredSize(new Dimension(210, 70));
        jLabel3.setToolTipText("");
        jLabel3.setText("Please Wait...");
        imageLoadStatusLab.setFont(new Font("SansSerif", Font.BOLD, 20));
        imageLoadStatusLab.setForeground(new java.awt.Color(0, 150, 70));
        imageLoadStatusLab.setToolTipText("");
        imageLoadStatusLab.setText("10%");
        sigMenubar.setBackground(Color.black);
        sigMenubar.setBorder(BorderFactory.createRaisedBevelBorder());
        sigMenubar.setMinimumSize(new Dimension(30, 30));
        sigMenubar.setPreferredSize(new Dimension(30, 30));
        sigMenubar.setRequestFocusEnabled(true);
        sigMenubar.setToolTipText("");
        sigMenubar.setLayout(gridBagLayout8);
        connectPB.setBorder(null);
        connectPB.setMinimumSize(new Dimension(200, 25));
        connectPB.setPreferredSize(new Dimension(200, 25));
        connectPB.setBorderPainted(false);
        connectPB.setText("");
        connectPB.addActionListener(new WebLookWin_connectPB_actionAdapter(this));
        helpPB.setBorder(null);
        helpPB.setMinimumSize(new Dimension(20, 20));
        helpPB.setPreferredSize(new Dimension(25, 25));
        helpPB.setActionCommand("");
        helpPB.setMnemonic('0');
        connectHostnameLab.setFont(new Font("Lucida Bright", Font.BOLD, 24));
        connectHostnameLab.setForeground(Color.white);
        connectHostnameLab.setDisplayedMnemonic('0');
        connectHostnameLab.setText("localhost");
        connectFailedHostnameLab.setFont(new Font("SansSerif", Font.BOLD, 20));
        connectFailedHostnameLab.setForeground(Color.white);
        connectFailedHostnameLab.setMinimumSize(new Dimension(100, 100));
        connectFailedHostnameLab.setPreferredSize(new Dimension(100, 100));
        connectFailedHostnameLab.setToolTipText("");
        connectFailedHostnameLab.setHorizontalAlignment(SwingConstants.CENTER);
        connectFailedHostnameLab.setHorizontalTextPosition(SwingConstants.CENTER);
        connectFailedHostnameLab.setText("localhost");
        gridLayout4.setColumns(0);
        gridLayout4.setRows(2);
        animationPBPan.add(playRvsPB, null);
        animationPBPan.add(playFwdPB, null);
        animationPBPan.add(stopPB, null);
        animationPBPan.add(stepRvsPB, null);
        animationPBPan.add(stepFwdPB, null);
        animationPBPan.add(togglePB, null);
        // topPan grid: row 0 is the connect bar across three columns, row 1 the tool bar, row 2
        // the scrolled image, and column 2 the control panel spanning rows 1 to 3.
        topPan.add(sigMenubar,           new GridBagConstraints(0, 0, 3, 1, 1.0, 0.0
            ,GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        controlPan.add(timeZoneTxtF, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(4, 5, 0, 0), 0, 0));
        controlPan.add(jPanel3, new GridBagConstraints(1, 8, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        this.getContentPane().add(topPan, null);
        topPan.add(toolPan,               new GridBagConstraints(0, 1, 2, 1, 0.0, 0.0
	    ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        colorScalePan.add(colorScalePB,       new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
	    ,GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(5, 0, 0, 5), 0, 0));
        colorScalePan.add(colorScaleVertText,  new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
	    ,GridBagConstraints.EAST, GridBagConstraints.VERTICAL, new Insets(5, 0, 5, 5), 0, 0));
        controlPan.add(prodInfoPan, new GridBagConstraints(1, 1, 1, 3, 0.0, 0.0
						   ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));
        controlPan.add(colorScalePan,        new GridBagConstraints(0, 7, 2, 1, 0.0, 0.0
	    ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 7));
        jPanel2.add(adminMB, null);
        jPanel2.add(viewMB, null);
        toolPan.add(jPanel2, null);
        toolPan.add(optionsPan, null);
        optionsPan.add(showControlPB, null);
        optionsPan.add(showCursorPB, null);
        optionsPan.add(showAnimationPB, null);
        optionsPan.add(showTrackPB, null);
        optionsPan.add(showCrossSectPB, null);
        optionsPan.add(showForecastPB, null);
        optionsPan.add(showDisplayOptPB, null);
        optionsPan.add(showOptionsPB, null);
        topPan.add(imagePan,              new GridBagConstraints(0, 2, 2, 1, 1.0, 1.0
	    ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 0, 0, 0), 0, 0));
        // imageDA is the scroll pane's view, so a zoomed size larger than the pane can be
        // scrolled.
        imagePan.getViewport().add(imageDA, null);
        topPan.add(controlPan,          new GridBagConstraints(2, 1, 1, 3, 0.0, 0.0
	    ,GridBagConstraints.NORTHWEST, GridBagConstraints.VERTICAL, new Insets(0, 5, 0, 0), 0, 0));
        prodInfoPan.add(prodTypeTxtF, null);
        prodInfoPan.add(prodNameTxtF, null);
        prodInfoPan.add(taskNameTxtF, null);
        prodInfoPan.add(info1TxtF, null);
        prodInfoPan.add(info2TxtF, null);
        controlPan.add(siteTxtF,       new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
	    ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));
        controlPan.add(sitePB,       new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
	    ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
        controlPan.add(productPB,        new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
	    ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
        controlPan.add(timePB,      new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
	    ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
        controlPan.add(timeSlider,    new GridBagConstraints(0, 4, 2, 1, 0.0, 0.0
	    ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));
        controlPan.add(timeDatePan,    new GridBagConstraints(0, 5, 2, 1, 0.0, 0.0
	    ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));
        timeDatePan.add(timeTxtF,           new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
	    ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        timeDatePan.add(dateTxtF,           new GridBagConstraints(0, 1, 2, 1, 1.0, 1.0
	    ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        controlPan.add(animationPBPan,       new GridBagConstraints(0, 6, 2, 1, 0.0, 0.0
	    ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));

	controlPan.setBorder(BorderFactory.createRaisedBevelBorder());

        sitePB.setBorder(BorderFactory.createRaisedBevelBorder());
        sitePB.addActionListener(new WebLookWin_sitePB_actionAdapter(this));
        productPB.addActionListener(new WebLookWin_productPB_actionAdapter(this));
        productPB.setBorder(BorderFactory.createRaisedBevelBorder());
        productPB.setToolTipText("");

        timePB.setBorder(BorderFactory.createRaisedBevelBorder());
        timePB.addActionListener(new WebLookWin_timePB_actionAdapter(this));

        stepRvsPB.setBorder(BorderFactory.createRaisedBevelBorder());
        stepRvsPB.setToolTipText("");
        stepRvsPB.addActionListener(new WebLookWin_stepRvsPB_actionAdapter(this));
        stepFwdPB.setBorder(BorderFactory.createRaisedBevelBorder());
        stepFwdPB.addActionListener(new WebLookWin_stepFwdPB_actionAdapter(this));
        imagePan.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        imagePan.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        imagePan.setPreferredSize(new Dimension(500, 500));
        adminMB.add(adminMenu);
        adminMenu.add(adminSetPrivgMenu);
        adminMenu.add(adminSetLogLevelMenu);
        adminSetPrivgMenu.add(adminSetPrivgObsvrRB);
        adminSetPrivgMenu.add(adminSetPrivgOperRB);
	// The ButtonGroup keeps the two privilege items exclusive, starting with Observer.
	adminSetPrivgObsvrRB.setSelected(true);
        ButtonGroup group = new ButtonGroup();
        group.add(adminSetPrivgObsvrRB);
        group.add(adminSetPrivgOperRB);
        viewMB.add(viewMenu);
        viewMenu.add(viewZoom1MI);
        viewMenu.add(viewZoom2MI);
        viewMenu.add(viewZoom3MI);
        viewMenu.add(viewZoom4MI);
        viewMenu.addSeparator();
        viewMenu.add(viewMedium480MI);
        viewMenu.add(viewMedium640MI);
        viewMenu.add(viewLarge720MI);
        viewMenu.add(viewLarge880MI);
        viewMenu.add(viewXlarge940MI);
        viewMenu.add(viewXlarge1100MI);
        ButtonGroup group1 = new ButtonGroup();
        group1.add(adminSetLogNoneRB);
        group1.add(adminSetLogLowRB);
        group1.add(adminSetLogHighRB);

        loginPan.add(passwordLab, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
	    ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
        loginPan.add(  userLab, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
	    ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
        loginPan.add(  userTxtF, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
	    ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 5), 0, 0));
        loginPan.add( passwordPassF, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0
	    ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 5), 0, 0));
        loginPan.add(jLabel1, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0
	    ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 5), 0, 0));
        loginPan.add(  loginOkPB, new GridBagConstraints(0, 3, 2, 1, 0.0, 0.0
	    ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 0, 5, 0), 0, 0));
        imageLoadStatusPan.add(jLabel3, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
	    ,GridBagConstraints.WEST, GridBagConstraints.VERTICAL, new Insets(5, 5, 5, 0), 0, 0));
        imageLoadStatusPan.add(imageLoadStatusLab, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
	    ,GridBagConstraints.EAST, GridBagConstraints.VERTICAL, new Insets(5, 5, 5, 5), 0, 0));
        // The three overlay panels share imageDA's null layout; myInit hides each of them until it
        // is needed.
        imageDA.add(connectFailedPan, null);
        connectFailedPan.add(jLabel2, null);
        connectFailedPan.add(connectFailedHostnameLab, null);
        imageDA.add(loginPan, null);
        imageDA.add(imageLoadStatusPan, null);
        adminSetLogLevelMenu.add(adminSetLogNoneRB);
        adminSetLogLevelMenu.add(adminSetLogLowRB);
        adminSetLogLevelMenu.add(adminSetLogHighRB);
        sigMenubar.add(helpPB,  new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
	    ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 1, 5), 0, 0));
        sigMenubar.add(connectPB,   new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
	    ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 2, 1, 0), 0, 0));
        sigMenubar.add(connectHostnameLab,  new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
	    ,GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0, 3));
        // All 18 menu items are built once here and reused by updateConnectList. They share one
        // listener, which branches on the action command.
        for ( int i = 0; i < NUM_CONNECT_LIST+2; i++) {
	    connectMI[i] = new JMenuItem();
	    connectMI[i].setFont(new Font("SansSerif", Font.BOLD, 20));
	    connectMI[i].addActionListener(new WebLookWin_connectMI_actionAdapter(this));
        }
    }

    private void myInit() {
	// hostName stays "" if the lookup fails; it is used only when the code base gives no usable
	// host.
	String hostName = "";
	try {
	    // getLocalHost can throw UnknownHostException; the error is printed and localHostAddr
	    // stays null.
	    InetAddress localHost = InetAddress.getLocalHost();
	    localHostAddr = localHost.getHostAddress();
	    hostName = localHost.getHostName();
	} catch ( UnknownHostException e ) {
	    System.err.println("Host not found: " + e);
	}
	URL codeBase = getCodeBase();
	String codeBaseHost = codeBase.getHost();
	int codeBasePort = codeBase.getPort();
	String servletURLStr;
	// The servlet URL keeps the code base's protocol and host and adds the port only when the URL
	// names one. getPort returns -1 when no port is given.
	if ( !codeBaseHost.equals("") && !codeBaseHost.equals("home") ) {
	    if ( codeBasePort == -1 ) {
		servletURLStr = codeBase.getProtocol() + "://" + codeBaseHost + "/irisservlets/WebLookWinServlet";
	    } else {
		servletURLStr = codeBase.getProtocol() + "://" + codeBaseHost + ":" + codeBasePort + "/irisservlets/WebLookWinServlet";
	    }
	} else {
	    // No usable code base host, fall back to the local host name
	    servletURLStr = "http://" + hostName + "/irisservlets/WebLookWinServlet";
	}
	servRqst.setServletURLStr(servletURLStr);
	// "None" marks no connection yet. Client ID "0" is replaced by the ID returned from
	// SITE_LOGIN.
	servRqst.setConnectHostname("None");
	servRqst.setClientID("0");
	winOffsetHgt = 90;
	sigMenubar.setVisible(true);
	loadImageIcons();
	connectHostnameLab.setText("");
	// With the control panel's preferred width of 180, controlPanWid is 185, so the applet is
	// sized 480+185+30 = 695 wide by 480+90 = 570 high.
	controlPanWid = (int) controlPan.getPreferredSize().getWidth() + 5;
	topPan.setSize(imagePanWid + controlPanWid + winOffsetWid, imagePanHgt + winOffsetHgt);
	this.setSize(imagePanWid + controlPanWid + winOffsetWid, imagePanHgt + winOffsetHgt);
	validate();
	// Controls stay disabled until the first image loads; attemptLogin re-enables a few of them
	// earlier.
	webLookWinSetSensitive(false);
	loginPan.setVisible(false);
	connectFailedPan.setVisible(false);
	connectFailedPan.setLocation(130, 200);
	imageLoadStatusPan.setVisible(false);
	imageLoadStatusPan.setLocation(130, 200);
	lStartServerCheckIn = false;
	// These are the same starting site values that Logout restores.
	rqstProdInfo.sSite = "*";
	actualProdInfo.sSite = "---";
	clearOnScreen();
	curImage = Utilities.createImageIcon("images/iris480.gif", "Test").getImage();
	imageDA.repaint();
	optionsPan.setPreferredSize(new Dimension(90, 30));
	// The hidden buttons let the options panel shrink to a width of 90.
	adminSetPrivgMenu.setVisible(false);
	showTrackPB.setVisible(false);
	showCrossSectPB.setVisible(false);
	showForecastPB.setVisible(false);
	showDisplayOptPB.setVisible(false);
	showOptionsPB.setVisible(false);
	colorScalePB.setVisible(false);
	// The connect dialog must exist before updateConnectList and before the delayed start thread
	// read hosts and the auto-connect setting from it.
	custServDiag = new CustServDiag(this, NUM_CONNECT_LIST);
	updateConnectList();
    }

    //Start the applet
    public void start() {
	// Both threads run this same Runnable; run() tells them apart by comparing
	// Thread.currentThread() with these fields.
	heartBeatThread = null;
        heartBeatThread = new Thread(this);
        heartBeatThread.start();
        delayedStartThread = new Thread(this);
        delayedStartThread.start();
    }

    //Stop the applet
    public void stop() {
	// Clearing the fields ends each loop at its next check. The heart beat may finish its current
	// 58 second sleep first, and a single image load already under way is not cancelled here.
	lStartServerCheckIn = false;
	heartBeatThread = null;
        delayedStartThread = null;
	loopImageThread = null;
	winLoadLoopThread = null;
	imageLoadStatusThread = null;
	stopWinLoop();
    }

    //Destroy the applet
    public void destroy() {
    }
    //Get Applet information
    public String getAppletInfo() {
        return "Applet Information";
    }
    //Get parameter info
    public String[][] getParameterInfo() {
        return null;
    }

    //Run method
    public void run() {
	try {
	    if ( Thread.currentThread() == heartBeatThread ) {
		// The loop keeps running while this thread is still the heart beat thread. A check-in is
		// sent only after login has set lStartServerCheckIn.
		while ( Thread.currentThread() == heartBeatThread) {
		    // heart beat every 58 seconds
		    if ( lStartServerCheckIn && servRqst.rqstStringLogoutOnError("CLNT_CHECKIN", null) ) {
			System.out.println("Check In Thread");
		    }
		    System.out.println("Heart Beat Thread");
		    Thread.sleep(HEART_BEAT_TIME);
		}
	    } else if ( Thread.currentThread() == delayedStartThread ) {
		// The one second wait gives the interface time to appear before focus moves to the user
		// field and any auto-connect runs.
		Thread.sleep(1000);
		userTxtF.requestFocus();

		// With auto-connect on, connect to the server at startup.
		if (custServDiag.isAutoConnect()){  
		    
		    // Auto-connect takes the host saved in the connect dialog and goes through the same
		    // pre-login check as a manual choice.
		    String autoConnectHostname = custServDiag.getAutoConnectHostname();
		    servRqst.setConnectHostname(autoConnectHostname);
		    attemptConnectCheckPassProtect();
		    
		}

	    } else if ( Thread.currentThread() == imageLoadStatusThread ) {
		// Polls once a second while a single image load runs. The percent is cur/total times 100:
		// 150000 of 600000 bytes gives 25, shown as "25%".
		while ( Thread.currentThread() == imageLoadStatusThread ) {
		    Thread.sleep(1000);
		    if ( winLoadThread != null ) {
			float totalSize = servRqst.getRqstImageTotalSize();
			float curSize = servRqst.getRqstImageCurSize();
			// Float division by zero does not throw. A zero total with bytes received gives
			// Infinity, cast to Integer.MAX_VALUE, which ends polling; 0/0 gives NaN, cast to 0,
			// so polling continues.
			int curPercent = (int) (curSize/totalSize * 100.0 );
			// A value below 0 or at 100 or more means the load is done, so the panel is hidden.
			// Values of 0 and 1 change nothing, so very short loads never show the panel.
			if ( curPercent < 0 || curPercent >= 100 ) {
			    imageLoadStatusThread = null;
			    imageLoadStatusPan.setVisible(false);
			    this.setCursor(Cursor.getDefaultCursor());
			} else if ( curPercent >= 2 ) {
			    imageLoadStatusLab.setText(curPercent + "%");
			    imageLoadStatusPan.setVisible(true);
			    this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			}
		    } else {
			imageLoadStatusThread = null;
			imageLoadStatusPan.setVisible(false);
			this.setCursor(Cursor.getDefaultCursor());
		    }
		}
		// Repeats the cleanup after the loop exits, for the case where the load ended while this
		// thread was sleeping.
		if ( winLoadThread == null ) {
		    imageLoadStatusThread = null;
		    imageLoadStatusPan.setVisible(false);
		    this.setCursor(Cursor.getDefaultCursor());
		}
	    } else if ( Thread.currentThread() == winLoadThread ) {
		String rqstName;
		String rqstArgs;
		String serverErrorStr;
		String serverPrevUnavailableStr = "No previous product found";
		String serverNextUnavailableStr = "No next product found";
		// WITHOUT_TIME asks for the requested product at its default time. WITH_TIME keeps the
		// shown product but uses the requested time and offset. PREV and NEXT step from the shown
		// product's own time.
		switch ( winLoadType ) {
		case WIN_LOAD_WITHOUT_TIME:
		    rqstName = "WIN_LOAD";
		    // Arguments form one comma-separated name=value string, for example
		    // "sPName=A,sPType=B,sSite=C,iWidth=480,iHeight=480".
		    rqstArgs = "sPName=" + rqstProdInfo.sPName + ",sPType=" + rqstProdInfo.sPType
					+ ",sSite=" + rqstProdInfo.sSite + ",iWidth=" + imagePanWid + ",iHeight=" + imagePanHgt;
		    break;
		case WIN_LOAD_WITH_TIME:
		    rqstName = "WIN_LOAD";
		    rqstArgs = "sPName=" + actualProdInfo.sPName + ",sPType=" + actualProdInfo.sPType
					+ ",sSite=" + actualProdInfo.sSite + ",sYmds=" + rqstProdInfo.sTime + ",iTimeOffset=" +
			rqstProdInfo.sTimeOffset + ",iWidth=" + imagePanWid + ",iHeight=" + imagePanHgt;
		    break;
		case WIN_LOAD_PREV:
		    rqstName = "WIN_PREVIOUS";
		    rqstArgs = "sPName=" + actualProdInfo.sPName + ",sPType=" + actualProdInfo.sPType
					+ ",sSite=" + actualProdInfo.sSite + ",sYmds=" + actualProdInfo.sTime + ",iTimeOffset=" +
			actualProdInfo.sTimeOffset + ",iWidth=" + imagePanWid + ",iHeight=" + imagePanHgt;
		    break;
		case WIN_LOAD_NEXT:
		    rqstName = "WIN_NEXT";
		    rqstArgs = "sPName=" + actualProdInfo.sPName + ",sPType=" + actualProdInfo.sPType
					+ ",sSite=" + actualProdInfo.sSite + ",sYmds=" + actualProdInfo.sTime + ",iTimeOffset=" +
			actualProdInfo.sTimeOffset + ",iWidth=" + imagePanWid + ",iHeight=" + imagePanHgt;
		    break;
		default:
		    rqstName = "WIN_LOAD";
		    rqstArgs = "sPName=" + rqstProdInfo.sPName + ",sPType=" + rqstProdInfo.sPType
					+ ",sSite=" + rqstProdInfo.sSite + ",iWidth=" + imagePanWid + ",iHeight=" + imagePanHgt;
		    break;
		}

		// On success the new image is shown, and its name=value info string updates curOnScreen
		// and, through updateOnScreenTxtF, actualProdInfo, which the next request uses.
		if ( servRqst.rqstImage(rqstName, rqstArgs) ) {
		    // The first successful load after startup or logout enables every control.
		    if ( lLoadStartupImage )
			webLookWinSetSensitive(true);
                    lLoadStartupImage = false;
		    curImage = servRqst.getRqstImage();
		    imageDA.repaint();
		    LoadClass.fromNameValuePair(curOnScreen, servRqst.getRqstImageString());
		    updateOnScreenTxtF(curOnScreen);
		    // The cursor readout and buffered copy are refreshed only while the cursor dialog is
		    // visible.
		    if ( cursorDiag != null && cursorDiag.isVisible() ) {
			cursorDiag.updateCursor();
			cursorDiag.updateHomeCursor();
			curBufferedImage = image_lib.ImageUtils.makeBufferedImage(curImage, BufferedImage.TYPE_INT_RGB);
			cursorDiag.updateInfo(fCursorImageIconX,fCursorImageIconY, curOnScreen);
		    }
		    // Only a load without a time reloads the slider and flushes loop frames. Stepping or
		    // picking a time keeps the same product's time list.
		    if ( winLoadType == WIN_LOAD_WITHOUT_TIME )
			loadTimeSlider();
		} else {
		    // A connection failure or an invalid client ends the session. Other errors are shown,
		    // but at the end of the list a step only beeps.
		    if ( servRqst.getConnectFailed() ) {
			Logout();
		    } else if ( servRqst.getInvalidClient() ) {
			Logout();
			JOptionPane.showMessageDialog(this, "You Were Logged Out", "Logout", JOptionPane.INFORMATION_MESSAGE);
		    } else {
		    serverErrorStr = servRqst.getRqstErrorString();
		    if ( winLoadType == WIN_LOAD_NEXT ) {
			if ( serverErrorStr.equals(serverNextUnavailableStr) )
			    Toolkit.getDefaultToolkit().beep();
			else
			    JOptionPane.showMessageDialog(this, serverErrorStr, "Image Info", JOptionPane.ERROR_MESSAGE);
		    } else if ( winLoadType == WIN_LOAD_PREV ) {
			if ( serverErrorStr.equals(serverPrevUnavailableStr) )
			    Toolkit.getDefaultToolkit().beep();
			else
			    JOptionPane.showMessageDialog(this, serverErrorStr, "Image Info", JOptionPane.ERROR_MESSAGE);
		    } else
			JOptionPane.showMessageDialog(this, serverErrorStr, "Image Info", JOptionPane.ERROR_MESSAGE);
		    }
		}
		// Clearing the field lets the next startWinLoad* call run and tells the status thread the
		// load is over.
		winLoadThread = null;
		this.setCursor(Cursor.getDefaultCursor());
		imageLoadStatusPan.setVisible(false);
	    } else if ( Thread.currentThread() == loopImageThread ) {
		// Shows loop frames at getLoopSpeed frames per second, so a speed of 4 sleeps 250 ms. When
		// no frame is ready, it makes sure the fetch thread runs and waits getLoopPause ms.
		while ( Thread.currentThread() == loopImageThread ) {
		    if ( animation.areLoopImagesAvailable() ) {
			// One-element arrays act as out parameters filled by getNextLoopImageAndInfo.
			Image[] RqstImage = new Image[1];
			OnScreen[] RqstInfo = new OnScreen[1];
			boolean isImageAvailable =  animation.getNextLoopImageAndInfo(RqstImage, RqstInfo);
			if ( isImageAvailable ) { 
			    curImage = RqstImage[0];
			    imageDA.repaint();
			    updateOnScreenTxtF(RqstInfo[0]);
			    if ( cursorDiag != null && cursorDiag.isVisible() ) {
				curBufferedImage = image_lib.ImageUtils.makeBufferedImage(curImage, BufferedImage.TYPE_INT_RGB);
				cursorDiag.updateInfo(fCursorImageIconX,fCursorImageIconY,curOnScreen);
			    }
			    Thread.sleep((int) (1000.0/animation.getLoopSpeed()));
			} else {
			    startWinLoadLoop();
			    Thread.sleep(animation.getLoopPause());
			}
		    } else
			Thread.sleep(500);
		}
	    } else if ( Thread.currentThread() == winLoadLoopThread ) {
		// Fetches one frame for each remaining loop time and adds it with its parsed info to
		// animation. When no time is left, the thread clears its own field to end the loop.
		while ( Thread.currentThread() == winLoadLoopThread ) {
		    String[] sysTime = new String[1];
		    if ( animation.hasNextLoopTime(sysTime) ) {
			    // Set false so that a loop fetch counts as having loaded an image; later single
			    // loads then do not enable the controls again.
			    lLoadStartupImage = false;
			    String rqstName = "WIN_LOAD";
			    String rqstArgs = "sPName=" + actualProdInfo.sPName + ",sPType=" + actualProdInfo.sPType
					+ ",sSite=" + actualProdInfo.sSite + ",sYmds=" + sysTime[0] + ",iTimeOffset=" +
				actualProdInfo.sTimeOffset + ",iWidth=" + imagePanWid + ",iHeight=" + imagePanHgt;
				if ( servRqst.rqstImageLogoutOnError(rqstName, rqstArgs) ) {
				    OnScreen RqstInfo = new OnScreen();
				    LoadClass.fromNameValuePair(RqstInfo, servRqst.getRqstImageString());
				    animation.addLoopImageAndInfo(servRqst.getRqstImage(), RqstInfo);
				    if ( animationDiag != null ) {
					animationDiag.updateFramesTxtF();
					animationDiag.updateSpanTxtF();
				    }
			    }

		    } else winLoadLoopThread = null;
		}
		// Runs after the fetch loop ends, whether it ran out of times or was stopped. Unused
		// frames are removed only when the animation dialog exists.
		if ( animationDiag != null ) {
		    animation.removeUnusedLoopImageAndInfo();
		    animationDiag.updateFramesTotalTxtF();
		    animationDiag.updateSpanTxtF();
		}
	    }
	} catch ( Exception e ) {
	    e.printStackTrace();
	}
    }

    private Frame findParentFrame() {
	// The walk up the parents has no null check, so the applet must have a Frame ancestor.
	Component proxy = this.getParent();
	while ( !(proxy instanceof Frame) ) {
		proxy = proxy.getParent();
	}
	return (Frame) proxy;
    }

    /**
     * Rebuilds the popup menu from the connect dialog's host list and skips empty host names. It
     * may show an alias, but the action command is always the host name.
     */
    public void updateConnectList() {
	int i;

	connectPopupMenu.removeAll();
        for (i = 0; i < NUM_CONNECT_LIST; i++ ) {
	    String text = custServDiag.getHostname(i);
	    String alias = custServDiag.getAlias(i);
	    if ( !text.equals("") ) {
		if ( custServDiag.useAlias() ) {
		    connectMI[i].setText(alias);
		} else {
		    connectMI[i].setText(text);
		}
		connectMI[i].setActionCommand(text);
		connectPopupMenu.add(connectMI[i]);
	    }
        }
        // After the loop i equals NUM_CONNECT_LIST, so slots 16 and 17 get these labels. With no
        // action command set, a menu item's command is its text, which connectMI_actionPerformed
        // matches.
        connectMI[i].setText("Disconnect");
        connectMI[i+1].setText("Customize Server...");
	connectPopupMenu.addSeparator();
	connectPopupMenu.add(connectMI[NUM_CONNECT_LIST]);
	connectPopupMenu.addSeparator();
	connectPopupMenu.add(connectMI[NUM_CONNECT_LIST+1]);
    }
    
    /**
     * Asks the server whether login is needed. "LoginRequired=1" shows the login panel; any other
     * value after '=', such as "LoginRequired=0", logs in as anonymous.
     */
    public void attemptConnectCheckPassProtect() {
	String rqstName = "SITE_PRELOGIN";
	if ( servRqst.rqstString(rqstName, null) ) {
	    connectFailedPan.setVisible(false);
	    String rqstString = servRqst.getRqstString();
	    String loginReqStr;
	    String loginReq = "LoginRequired=";
	    if ( rqstString != null ) {
		if ( rqstString.startsWith(loginReq) ) {
		    loginReqStr = rqstString.substring(rqstString.indexOf('=') + 1);
		    if ( loginReqStr.equals("1") ) {
			loginPan.setVisible(true);
		    } else
			attemptLogin("anonymous", "anonymous");
		} else {
		    JOptionPane.showMessageDialog(this, "Expected LoginRequired= : " + rqstString, "Error", JOptionPane.ERROR_MESSAGE);
		}
	    } else {
		JOptionPane.showMessageDialog(this, "String is null. Expected: LoginRequired=", "Error", JOptionPane.ERROR_MESSAGE);
	    }
	} else {
	    // A connection failure shows the red panel with the host name; any other error hides the
	    // panel and shows the server's error text.
	    if ( servRqst.getConnectFailed() ) {
		connectFailedHostnameLab.setText(servRqst.getConnectHostname());
		connectFailedPan.setVisible(true);
		System.out.println("CONNECTION FAILED");
	    } else {
		connectFailedHostnameLab.setText(servRqst.getConnectHostname());
                connectFailedPan.setVisible(false);
		JOptionPane.showMessageDialog(this, servRqst.getRqstErrorString(), "Error", JOptionPane.ERROR_MESSAGE);
	    }
	}
    }

    /**
     * Sends Host, Username and Password as comma-separated name=value pairs. A reply of "Client="
     * plus an ID stores that ID in servRqst and starts check-ins.
     */
    public void attemptLogin(String username, String password) {
	String rqstName = "SITE_LOGIN";
	String rqstArgs = "Host=" + localHostAddr + ",Username=" + username + ",Password=" + password;
	String rqstString;
	if ( servRqst.rqstString(rqstName, rqstArgs) ) {
	    rqstString = servRqst.getRqstString();
	    if ( rqstString != null ) {
		String client;
		if ( rqstString.startsWith("Client=") ) {
		    client = rqstString.substring(rqstString.indexOf('=') + 1);
		    servRqst.setClientID(client);
		    lStartServerCheckIn = true;
		    loginPan.setVisible(false);
		    // Login enables only the admin menu and the site and product buttons. The remaining
		    // controls wait for the first image load.
		    adminMenu.setEnabled(true);
		    sitePB.setEnabled(true);
		    productPB.setEnabled(true);
		    connectHostnameLab.setText(servRqst.getConnectHostname());
		    connectPB.setIcon(connectedImageIcon);
		} else {
			JOptionPane.showMessageDialog(this, 
				"Expected Client= : " + rqstString, "Error", 
						      JOptionPane.ERROR_MESSAGE);
		}
	    } else {
		JOptionPane.showMessageDialog(this, "String is null. Expected: Client=", "Error", JOptionPane.ERROR_MESSAGE);
	    }
	} else {
	    // A connection failure logs out. Otherwise a reply starting "Client Table Full" gives the
	    // unavailable message and anything else is reported as a bad login.
	    if ( servRqst.getConnectFailed() ) {
		Logout();
	    } else {
		if ( (rqstString = servRqst.getRqstString()) != null ) {
		    if ( rqstString.startsWith("Client Table Full") ) {
				JOptionPane.showMessageDialog(this, "IRIS Web Server Temporarily Unavailable",
				  "Error", JOptionPane.ERROR_MESSAGE);
		    } else {
				JOptionPane.showMessageDialog(this, "Login Incorrect, please check your user name and password",
				  "Error", JOptionPane.ERROR_MESSAGE);
		    }
		} else {
			JOptionPane.showMessageDialog(this, "Login Incorrect, please check your user name and password",
				  "Error", JOptionPane.ERROR_MESSAGE); 
		}
	    }
	}
    }

    /**
     * Returns the client to its state before login. Nulling the thread fields ends loops at their
     * next check, and the product fields go back to "*", "---" and "UNKNOWN", which
     * viewSizeMI_actionPerformed tests for.
     */
    public void Logout() {
	lStartServerCheckIn = false;
        lLoadStartupImage = true;
	winLoadThread = null;
	imageLoadStatusThread = null;
	loopImageThread = null;
	winLoadLoopThread = null;
	rqstProdInfo.sSite = "*";
	rqstProdInfo.sPType = "UNKNOWN";
	rqstProdInfo.sPName = "UNKNOWN";
	rqstProdInfo.sTime = "UNKNOWN";
	rqstProdInfo.sTimeOffset = "UNKNOWN";
	actualProdInfo.sSite = "---";
	actualProdInfo.sPType = "UNKNOWN";
	actualProdInfo.sPName = "UNKNOWN";
	actualProdInfo.sTime = "UNKNOWN";
	actualProdInfo.sTimeOffset = "UNKNOWN";
	userTxtF.setText("");
	passwordPassF.setText("");
	webLookWinSetSensitive(false);
	loginPan.setVisible(false);
	imageLoadStatusPan.setVisible(false);
	this.setCursor(Cursor.getDefaultCursor());
	stopWinLoop();
	clearOnScreen();
	curImage = Utilities.createImageIcon("images/iris480.gif", "Test").getImage();
	imageDA.repaint();
	userTxtF.requestFocus();
	servRqst.setConnectHostname("None");
	connectHostnameLab.setText("");
	connectPB.setIcon(connectImageIcon);
    }
    
    /**
     * Ignored while a single load is running. winLoadType is set before start so run() reads the
     * new type.
     */
    public void startWinLoadWithoutTime() {
        if ( winLoadThread == null ) {
	    winLoadType = WIN_LOAD_WITHOUT_TIME;
            winLoadThread = new Thread(this);
            winLoadThread.start();
        }
    }

    public void startWinLoadWithTime() {
        if ( winLoadThread == null ) {
	    winLoadType = WIN_LOAD_WITH_TIME;
            winLoadThread = new Thread(this);
            winLoadThread.start();
        }
    }

    /**
     * The slider range is one less than the number of times, so 12 times give 0 to 11; with none
     * the maximum is 0.
     */
    public void loadTimeSlider() {
	int numTimes;
	animation.loadProductTimeSliderArray();
	numTimes = animation.getNumTimeSliderArray();
	if (numTimes > 0 )
	    timeSlider.setMaximum(numTimes - 1 );
	else
	    timeSlider.setMaximum(0);
	animation.flushImageLoop();
    }

    /**
     * A lowered border marks the active play direction; both are lowered for forward and reverse,
     * and both are raised otherwise.
     */
    private void updateAnimationPB() {
	if ( animation.isLoopBtnStateFwd() ) {
	    playFwdPB.setBorder(BorderFactory.createLoweredBevelBorder());
	} else if ( animation.isLoopBtnStateRvs() ) {
	    playRvsPB.setBorder(BorderFactory.createLoweredBevelBorder());
	} else if ( animation.isLoopBtnStateFwdRvs() ) {
	    playFwdPB.setBorder(BorderFactory.createLoweredBevelBorder());
	    playRvsPB.setBorder(BorderFactory.createLoweredBevelBorder());
	} else {
	    playFwdPB.setBorder(BorderFactory.createRaisedBevelBorder());
	    playRvsPB.setBorder(BorderFactory.createRaisedBevelBorder());
	} 
    }

    /**
     * Returns whether either loop thread was running and stops both, so a caller can restart the
     * loop afterwards if it was playing.
     */
    public boolean checkThenStopLoopImageThread() {
	boolean wasRunning = false;
	if ( loopImageThread != null || winLoadLoopThread != null ) 
	    wasRunning = true;
	loopImageThread = null;
	winLoadLoopThread = null;
	return wasRunning;
    }

    /**
     * Both fields are cleared first because startWinLoadLoop starts a fetch thread only when the
     * field is null. The old threads exit at their next check.
     */
    public void restartWinLoadLoop() {
	loopImageThread = null;
	winLoadLoopThread = null;
	startWinLoadLoop();
	animation.resetImageLoop();
	loopImageThread = new Thread(this);
	loopImageThread.start();
    }

    /**
     * The loop time array is loaded before the fetch thread starts so hasNextLoopTime has times to
     * hand out. A fetch already running is left alone.
     */
    private void startWinLoadLoop() {
	if ( winLoadLoopThread == null ) {
	    animation.loadProductLoopTimeArray();
	    winLoadLoopThread = new Thread(this);
	    winLoadLoopThread.start();
	}
    }
	
    /**
     * Whether play goes ahead depends on the button state animation holds after
     * setLoopBtnStateRvs. If that state is stop, the loop is stopped instead.
     */
    public void startWinLoopRvs() {
	animation.setLoopBtnStateRvs();
	if ( !animation.isLoopBtnStateStop() ) {
	    updateAnimationPB();
	    if ( animationDiag != null )
		animationDiag.updateAnimationPB();
	    startWinLoadLoop();
	    // A new display thread starts only when none is running, and the frame position is reset
	    // before it starts.
	    if ( loopImageThread == null ) {
		animation.resetImageLoop();
                loopImageThread = new Thread(this);
                loopImageThread.start();
	    }
	} else
	    stopWinLoop();		// updates PB
    }

    public void startWinLoopFwd() {
	animation.setLoopBtnStateFwd();
	if ( !animation.isLoopBtnStateStop() ) {
	    updateAnimationPB();
	    if ( animationDiag != null )
		animationDiag.updateAnimationPB();
	    startWinLoadLoop();
	    if ( loopImageThread == null ) {
		animation.resetImageLoop();
                loopImageThread = new Thread(this);
                loopImageThread.start();
	    }
	} else
	    stopWinLoop();		// updates PB
    }

    /**
     * Marks the loop stopped, updates the buttons here and in the dialog, and ends both loop
     * threads.
     */
    public void stopWinLoop() {
	animation.setLoopBtnStateStop();
	updateAnimationPB();
	if ( animationDiag != null )
	    animationDiag.updateAnimationPB();
	loopImageThread = null;
	winLoadLoopThread = null;
    }

    /**
     * The loop is stopped first so loop frames do not replace the stepped image.
     */
    public void startWinLoadPrev() {
	stopWinLoop();
      	if ( winLoadThread == null ) {
	    winLoadType = WIN_LOAD_PREV;
            winLoadThread = new Thread(this);
            winLoadThread.start();
        }
    }

    public void startWinLoadNext() {
	stopWinLoop();
      	if ( winLoadThread == null ) {
	    winLoadType = WIN_LOAD_NEXT;
            winLoadThread = new Thread(this);
            winLoadThread.start();
        }
    }

    /**
     * An empty time means no image has been loaded, so there is nothing to toggle. togglePrevToCur
     * swaps servRqst's previous and current image, which is then shown like a new load.
     */
    public void toggleWinImage() {
        if ( curOnScreen.sIngYmds.equals("") )
            return;
	stopWinLoop();
	OnScreen RqstInfo = new OnScreen();
	servRqst.togglePrevToCur();
	curImage = servRqst.getRqstImage();
	imageDA.repaint();
	LoadClass.fromNameValuePair(curOnScreen, servRqst.getRqstImageString());
	updateOnScreenTxtF(curOnScreen);
	if ( cursorDiag != null && cursorDiag.isVisible() ) {
	    curBufferedImage = image_lib.ImageUtils.makeBufferedImage(curImage, BufferedImage.TYPE_INT_RGB);
	    cursorDiag.updateInfo(fCursorImageIconX,fCursorImageIconY, curOnScreen);
	}
    }

    /**
     * Replacing the field makes any earlier status thread exit at its next check.
     */
    public void startImageLoadStatusThread() {
	imageLoadStatusThread = new Thread(this);
	imageLoadStatusThread.start();
    }

    public void stopImageLoadStatusThread() {
	this.setCursor(Cursor.getDefaultCursor());
	imageLoadStatusPan.setVisible(false);
	imageLoadStatusThread = null;
    }

    /**
     * Turns every interactive control on or off together.
     */
    public void webLookWinSetSensitive( boolean flag ) {
	adminMenu.setEnabled(flag);
	viewMenu.setEnabled(flag);
	showControlPB.setEnabled(flag);
	showCursorPB.setEnabled(flag);
	showAnimationPB.setEnabled(flag);
	showTrackPB.setEnabled(flag);
	showCrossSectPB.setEnabled(flag);
	showForecastPB.setEnabled(flag);
	showDisplayOptPB.setEnabled(flag);
	showOptionsPB.setEnabled(flag);
	sitePB.setEnabled(flag);
	productPB.setEnabled(flag);
        timePB.setEnabled(flag);
	timeSlider.setEnabled(flag);
	playRvsPB.setEnabled(flag);
	playFwdPB.setEnabled(flag);
	stopPB.setEnabled(flag);
	stepRvsPB.setEnabled(flag);
	stepFwdPB.setEnabled(flag);
	togglePB.setEnabled(flag);
	colorScalePB.setEnabled(flag);
    }

    public void clearOnScreen() {
	siteTxtF.setText("*/---");
	prodTypeTxtF.setText("");
	prodNameTxtF.setText("");
	taskNameTxtF.setText("");
	info1TxtF.setText("");
	info2TxtF.setText("");
	timeTxtF.setText("");
        timeZoneTxtF.setText("");
        dateTxtF.setText("");
	colorScalePan.clrColorsAndLabels();
	colorScaleVertText.setText("");
    }

    /**
     * Icons load from the images folder. The connected icon is kept here and swapped onto
     * connectPB at login; Logout puts the connect icon back.
     */
    public void loadImageIcons() {
	ImageIcon tstImageIcon;
	connectPB.setBackground(Color.black);
	connectImageIcon = Utilities.createImageIcon("images/iwLgConnect.gif", ""); 
	connectPB.setIcon(connectImageIcon);
	connectedImageIcon = Utilities.createImageIcon("images/iwLgConnected.gif", "");
	helpPB.setBorder(null);
	helpPB.setBackground(Color.black);
	helpPB.setBackground(Color.black);
	tstImageIcon = Utilities.createImageIcon("images/iwLgHelp.gif", ""); 
	helpPB.setIcon(tstImageIcon);
	helpPB.setBorder(null);
	tstImageIcon = Utilities.createImageIcon("images/wlwSite.gif", ""); 
	sitePB.setIcon(tstImageIcon);
	tstImageIcon = Utilities.createImageIcon("images/wlwProduct.gif", ""); 
	productPB.setIcon(tstImageIcon);
	tstImageIcon = Utilities.createImageIcon("images/wlwTime.gif", ""); 
	timePB.setIcon(tstImageIcon);
	tstImageIcon = Utilities.createImageIcon("images/wlwPlayRvs.gif", ""); 
	playRvsPB.setIcon(tstImageIcon);
	tstImageIcon = Utilities.createImageIcon("images/wlwPlayFwd.gif", ""); 
	playFwdPB.setIcon(tstImageIcon);
	tstImageIcon = Utilities.createImageIcon("images/wlwStop.gif", ""); 
	stopPB.setIcon(tstImageIcon);
	tstImageIcon = Utilities.createImageIcon("images/wlwStepRvs.gif", ""); 
	stepRvsPB.setIcon(tstImageIcon);
	tstImageIcon = Utilities.createImageIcon("images/wlwStepFwd.gif", ""); 
	stepFwdPB.setIcon(tstImageIcon);
	tstImageIcon = Utilities.createImageIcon("images/wlwToggle.gif", ""); 
	togglePB.setIcon(tstImageIcon);
	tstImageIcon = Utilities.createImageIcon("images/wlwControl.gif", ""); 
	showControlPB.setIcon(tstImageIcon);
	tstImageIcon = Utilities.createImageIcon("images/wlwCursor.gif", ""); 
	showCursorPB.setIcon(tstImageIcon);
	tstImageIcon = Utilities.createImageIcon("images/wlwTrack.gif", ""); 
	showTrackPB.setIcon(tstImageIcon);
	tstImageIcon = Utilities.createImageIcon("images/wlwAnimation.gif", ""); 
	showAnimationPB.setIcon(tstImageIcon);
	tstImageIcon = Utilities.createImageIcon("images/wlwForecast.gif", ""); 
	showForecastPB.setIcon(tstImageIcon);
	tstImageIcon = Utilities.createImageIcon("images/wlwCrossSect.gif", "");
	showCrossSectPB.setIcon(tstImageIcon);
	tstImageIcon = Utilities.createImageIcon("images/wlwDisplayOpt.gif", "");
	showDisplayOptPB.setIcon(tstImageIcon);
	tstImageIcon = Utilities.createImageIcon("images/wlwOptions.gif", ""); 
	showOptionsPB.setIcon(tstImageIcon);
	tstImageIcon = Utilities.createImageIcon("images/wlwColor.gif", ""); 
	colorScalePB.setIcon(tstImageIcon);
	cursorImageIcon = Utilities.createImageIcon("images/wlwCursor.gif", ""); 
    }
		
    /**
     * Takes characters 0 to 7 as the time and 9 to 19 as the date after '_' becomes a space, and
     * lower-cases date characters 4 and 5. So a month "ABC" at date characters 3 to 5 becomes
     * "Abc".
     */
    public void updateDateTimeFields(String dateTime) {
        String dateStr = new String();
        String dateDDMMMYYYY = new String();
        String oldDateStr = new String();
        String timeStr = new String();

        oldDateStr = dateTime.replace('_', ' ');
        // A value shorter than 20 characters makes substring throw
        // StringIndexOutOfBoundsException.
        timeStr = oldDateStr.substring(0,8);
        dateStr = oldDateStr.substring(9,20);
        // Lower-case the month letters after the first one
        dateDDMMMYYYY = dateStr.substring(0,4) + dateStr.substring(4,6).toLowerCase() + dateStr.substring(6,11);
        timeTxtF.setText(timeStr);
        dateTxtF.setText(dateDDMMMYYYY);
    }

    public void updateOnScreenTxtF(OnScreen onScreen) {
	String timeHHMMSS;
        Utils util = new Utils();

	// actualProdInfo is rebuilt from the shown image, so later time, step and loop requests follow
	// what is on screen.
	actualProdInfo.sSite = onScreen.sSiteName3;
	// Items 1, 2, 3, 5 and 6 of the PSI text feed the product type, product name, task name and
	// the two info fields.
	actualProdInfo.sPType = util.getPsiText(onScreen.sPsiText, 1);
	actualProdInfo.sPName = util.getPsiText(onScreen.sPsiText, 2);
	actualProdInfo.sTime  = util.getDateTimeHHMMSS_DD_MMM_YYYY(onScreen.sIngYmds, Locale.US);
	actualProdInfo.sTimeOffset = onScreen.iTimeOffset;

	siteTxtF.setText(rqstProdInfo.sSite + "/" + actualProdInfo.sSite);
	prodTypeTxtF.setText(actualProdInfo.sPType);
	prodNameTxtF.setText(actualProdInfo.sPName);
	taskNameTxtF.setText(util.getPsiText(onScreen.sPsiText, 3));
	info1TxtF.setText(util.getPsiText(onScreen.sPsiText, 5));
	info2TxtF.setText(util.getPsiText(onScreen.sPsiText, 6));
	timeHHMMSS = util.getTimeHHMMSS(onScreen.sIngYmds);
        timeZoneTxtF.setText(onScreen.sTZName);
	// A time zone named "UTC" or "+00" adds a " Z" suffix to the shown time.
	if ( onScreen.sTZName.equals("UTC") || onScreen.sTZName.equals("+00") ) {
	    timeHHMMSS = timeHHMMSS + " Z";
	}
	timeTxtF.setText(timeHHMMSS);
	dateTxtF.setText(util.getDateDDMMMYYYY(onScreen.sIngYmds));
	colorScalePan.setColorsAndLabels(onScreen.color);
	String vTxt = "";
        // The vertical label is empty with no data name, the name alone with no units, or "name in
        // units".
        if ( onScreen.color.sDataName15.equals("") )
            vTxt = "";
        else if ( onScreen.color.sDataUnits.equals("") )
            vTxt = onScreen.color.sDataName15;
	else {
	    vTxt = onScreen.color.sDataName15 + " in " + onScreen.color.sDataUnits;
	}
	colorScaleVertText.setText(vTxt);
    }

    void connectPB_actionPerformed(ActionEvent e) {
	// The popup opens at offset 10, 25 from the button's top left corner.
	connectPopupMenu.show(connectPB, 10, 25);
    }

    public void connectMI_actionPerformed(ActionEvent e) {
	String text =  e.getActionCommand();

	// Disconnect sends CLNT_LOGOUT and then logs out locally, whether or not the request succeeds.
	if ( text.equals("Disconnect") ) {
	    if ( servRqst.rqstStringLogoutOnError("CLNT_LOGOUT", null) ) {
		System.out.println("Send Logout");
	    }		
	    Logout();
	} else if ( text.equals("Customize Server...") ) {
	    // The connect dialog opens at the button's screen position.
	    int loc_x = connectPB.getLocationOnScreen().x;
	    int loc_y = connectPB.getLocationOnScreen().y;
	    custServDiag.setLocation(loc_x, loc_y);
	    custServDiag.setSize(300,350);
	    custServDiag.setVisible(true);
	} else {
	    // Choosing the host already in use does nothing. Otherwise the client logs out of the
	    // current host and then runs the pre-login check on the new one.
	    if ( !servRqst.getConnectHostname().equals(text) ) {
		if ( servRqst.rqstStringLogoutOnError("CLNT_LOGOUT", null) ) {
		    System.out.println("Send Logout");
		}		
		Logout();
		servRqst.setConnectHostname(text);
		attemptConnectCheckPassProtect();
	    } 
	}
    }
	
    void adminSetLogLevelRB_actionPerformed(ActionEvent e) {
	String rqstArgs;
	String rqstName;

	rqstName = "CLNT_LOG";
	rqstArgs = "Level=" + e.getActionCommand();
	// The log level goes to the server as, for example, "Level=HIGH".
	servRqst.rqstStringLogoutOnError(rqstName, rqstArgs);
    }
    
    void viewZoomMI_actionPerformed(ActionEvent e) {
	// The command is one of "1" to "4". With a 480 by 480 image, zoom 3 sizes imageDA to 1440 by
	// 1440.
	zoomFactor = new Integer(e.getActionCommand()).intValue();
	try {
	    imageDA.setPreferredSize(new Dimension(imagePanWid * zoomFactor,imagePanHgt * zoomFactor));
	    imageDA.setSize(imagePanWid * zoomFactor, imagePanHgt * zoomFactor);
	    // Cursor positions depend on the zoom, so a visible cursor dialog is refreshed.
	    if ( cursorDiag != null && cursorDiag.isVisible() ) {
		cursorDiag.updateCursor();
		cursorDiag.updateHomeCursor();
	    }

	    imageDA.repaint();
	} catch ( Throwable throwable ) {
	    System.out.println("Zoom ");
	    throwable.printStackTrace(System.out);
	}
    }

    void viewSizeMI_actionPerformed(ActionEvent e) {
	// Loop frames at the old size are dropped before the size changes.
	stopWinLoop();
        animation.flushImageLoop();
	StringTokenizer st = new StringTokenizer(e.getActionCommand(),"x");
	imagePanWid = new Integer(st.nextToken()).intValue();
	imagePanHgt = new Integer(st.nextToken()).intValue();
	// If no time was ever requested, the shown time is copied so the reload keeps the same image
	// time at the new size.
	if ( rqstProdInfo.sTime.equals("UNKNOWN") ) {
	    rqstProdInfo.sTime = actualProdInfo.sTime;
	    rqstProdInfo.sTimeOffset = actualProdInfo.sTimeOffset;
	}
	// The reload starts before the resize and is skipped if a single load is already running.
	startWinLoadWithTime();
	// The width is image plus control panel plus offset: 640x480 with the panel shown gives
	// 640+185+30 = 855 by 480+90 = 570.
	if ( lControlPanVisible ) {
	    topPan.setSize(imagePanWid + controlPanWid + winOffsetWid, imagePanHgt + winOffsetHgt);
	    this.setSize(imagePanWid + controlPanWid + winOffsetWid, imagePanHgt + winOffsetHgt);
        } else {
	    topPan.setSize(imagePanWid + winOffsetWid, imagePanHgt + winOffsetHgt);
	    topPan.setSize(imagePanWid + winOffsetWid, imagePanHgt + winOffsetHgt);
	    this.setSize(imagePanWid + winOffsetWid, imagePanHgt + winOffsetHgt);
	    topPan.setSize(imagePanWid  + winOffsetWid, imagePanHgt + winOffsetHgt);
        }
    }

    void sitePB_actionPerformed(ActionEvent e) {
	// Site, product and time dialogs stop the loop, are created on first use and open at their
	// button's screen position.
	stopWinLoop();
        int loc_x = sitePB.getLocationOnScreen().x;
        int loc_y = sitePB.getLocationOnScreen().y;
	if ( siteDiag == null ) {
	    siteDiag = new SiteDiag(this);
	}
	// The site list is reloaded each time the dialog opens.
	siteDiag.loadSiteList();
	siteDiag.setSize(80,240);
	siteDiag.setLocation(loc_x, loc_y);
	siteDiag.setVisible(true);
    }

    void productPB_actionPerformed(ActionEvent e) {
	stopWinLoop();
        int loc_x = productPB.getLocationOnScreen().x;
        int loc_y = productPB.getLocationOnScreen().y;
	if ( productDiag == null ) {
	    productDiag = new ProductDiag(this);
	}
	productDiag.setLocation(loc_x, loc_y);
	productDiag.setSize(180,280);
	productDiag.loadPomTypeList();
	productDiag.setVisible(true);
    }

    void timePB_actionPerformed(ActionEvent e) {
	stopWinLoop();
        int loc_x = timePB.getLocationOnScreen().x;
        int loc_y = timePB.getLocationOnScreen().y;
	if ( timeDiag == null ) {
	    timeDiag = new TimeDiag(this);
	}
	timeDiag.setLocation(loc_x, loc_y);
	timeDiag.setSize(170,280);
	timeDiag.loadPomTimeList();
	timeDiag.setVisible(true);
    }

  //
  // VCR controls
  //

    void playRvsPB_actionPerformed(ActionEvent e) {
        // Each VCR button calls the matching start, stop, step or toggle method.
        startWinLoopRvs();
    }

    void playFwdPB_actionPerformed(ActionEvent e) {
        startWinLoopFwd();
    }

    void stopPB_actionPerformed(ActionEvent e) {
        stopWinLoop();
    }

    void stepRvsPB_actionPerformed(ActionEvent e) {
      startWinLoadPrev();
    }

    void stepFwdPB_actionPerformed(ActionEvent e) {
      startWinLoadNext();
    }
    
    void togglePB_actionPerformed(ActionEvent e) {
      toggleWinImage();
    }
    
  //
  // Control buttons
  //

    void showControlPB_actionPerformed(ActionEvent e) {
	// Hiding the control panel drops controlPanWid from the width: 480+30 = 510 instead of 695.
	lControlPanVisible = !lControlPanVisible;
	controlPan.setVisible(lControlPanVisible);
	if ( lControlPanVisible ) {
	    topPan.setSize(imagePanWid + controlPanWid + winOffsetWid, imagePanHgt + winOffsetHgt);
	    this.setSize(imagePanWid + controlPanWid + winOffsetWid, imagePanHgt + winOffsetHgt);
        } else {
	    topPan.setSize(imagePanWid + winOffsetWid, imagePanHgt + winOffsetHgt);
	    this.setSize(imagePanWid + winOffsetWid, imagePanHgt + winOffsetHgt);
        }
    }

    void showCursorPB_actionPerformed(ActionEvent e) {
        int loc_x = showCursorPB.getLocationOnScreen().x;
        int loc_y = showCursorPB.getLocationOnScreen().y;
	if ( cursorDiag == null ) {
	    cursorDiag = new CursorDiag(this);
	}
	// The buffered copy is rebuilt before updateInfo so the dialog gets the current image and
	// cursor position.
	cursorDiag.updateHomeCursor();
	curBufferedImage = image_lib.ImageUtils.makeBufferedImage(curImage, BufferedImage.TYPE_INT_RGB);
	cursorDiag.updateInfo(fCursorImageIconX,fCursorImageIconY, curOnScreen);
	cursorDiag.setLocation(loc_x, loc_y);
	cursorDiag.setSize(500,235);
	cursorDiag.setVisible(true);
	imageDA.repaint();
    }

    void showTrackPB_actionPerformed(ActionEvent e) {
	JOptionPane.showMessageDialog(this, "Option not yet implemented", "", JOptionPane.INFORMATION_MESSAGE );
    }

    void showAnimationPB_actionPerformed(ActionEvent e) {
        int loc_x = showAnimationPB.getLocationOnScreen().x;
        int loc_y = showAnimationPB.getLocationOnScreen().y;

	// The animation dialog is created once and reused; the loop threads refresh its frame fields
	// when it exists.
	if ( animationDiag == null ) {
	    animationDiag = new AnimationDiag(this);
	}
	animationDiag.setLocation(loc_x, loc_y);
	animationDiag.setSize(180,570);
        animationDiag.setVisible(true);
    }

    void showForecastPB_actionPerformed(ActionEvent e) {
	JOptionPane.showMessageDialog(this, "Option not yet implemented", "", JOptionPane.INFORMATION_MESSAGE );
    }

    void showCrossSectPB_actionPerformed(ActionEvent e) {
	JOptionPane.showMessageDialog(this, "Option not yet implemented", "", JOptionPane.INFORMATION_MESSAGE );
    }

    void showDisplayOptPB_actionPerformed(ActionEvent e) {
	JOptionPane.showMessageDialog(this, "Option not yet implemented", "", JOptionPane.INFORMATION_MESSAGE );
    }

    void showOptionsPB_actionPerformed(ActionEvent e) {
	JOptionPane.showMessageDialog(this, "Option not yet implemented", "", JOptionPane.INFORMATION_MESSAGE );
    }

    void colorScalePB_actionPerformed(ActionEvent e) {
	JOptionPane.showMessageDialog(this, "Option not yet implemented", "", JOptionPane.INFORMATION_MESSAGE );
    }

    void userTxtF_actionPerformed(ActionEvent e) {
    	// Enter in the user field moves focus to the password field.
    	passwordPassF.requestFocus();
    }

    void passwordPassF_actionPerformed(ActionEvent e) {
	// Enter in the password field submits through the same path as the Submit button, which
	// ignores its event, and then returns focus to the user field.
	loginOkPB_actionPerformed(null);
	userTxtF.requestFocus();
    }

    void loginOkPB_actionPerformed(ActionEvent e) {
	// The password char array is turned into a String for the login request.
	attemptLogin( userTxtF.getText(), new String(passwordPassF.getPassword()) );
    }

    void imageDA_mouseDragged(MouseEvent e) {
	// Drags act only while the cursor dialog is showing. The drag point is in imageDA pixels,
	// which include the zoom.
	if ( (cursorDiag != null) && cursorDiag.isShowing() ) {
	    cursorDiag.toFront();
	    fPrevCursorImageIconX = fCursorImageIconX;
	    fPrevCursorImageIconY = fCursorImageIconY;
	    double dragX = e.getX();
	    double dragY = e.getY();
	    cursorDiag.updateInfo(dragX,dragY,curOnScreen);
	    imageDA.repaint();
	}
    }

    void imageDA_mouseEntered(MouseEvent e) {
	// imageDA takes keyboard focus only when no site, product or time dialog is showing, so it
	// does not take focus from them.
	if ( (siteDiag == null || !siteDiag.isShowing()) && (productDiag == null || !productDiag.isShowing())
	     && (timeDiag == null || !timeDiag.isShowing()) ) {
	    imageDA.requestFocus();
	}
    }

    void imageDA_keyPressed(KeyEvent e) {
	// stepFwdPB's enabled state is the test for whether controls are active. Left steps back,
	// right steps forward and space plays forward.
	if ( stepFwdPB.isEnabled() ) {
	    if ( e.getKeyCode() == KeyEvent.VK_LEFT )
		startWinLoadPrev();
	    else if ( e.getKeyCode() == KeyEvent.VK_RIGHT )
		startWinLoadNext();
	    else if ( e.getKeyCode() == KeyEvent.VK_SPACE)
		startWinLoopFwd();
	}
    }

    void timeSlider_mouseDragged(MouseEvent e) {
	// Maps the slider index to a time from animation and shows it without loading. The offset is
	// cleared so the chosen time is used as is.
	int sliderNum = timeSlider.getValue();
	rqstProdInfo.sTime = animation.getTimeSliderArray(sliderNum);
	rqstProdInfo.sTimeOffset = "";
	updateDateTimeFields(rqstProdInfo.sTime);
    }

    void timeSlider_mouseReleased(MouseEvent e) {
	// Releasing the slider loads the chosen time, unless a single load is already running.
	startWinLoadWithTime();
    }

}
