/*
 * Builds and runs a non-modal Swing "Animation Tool" dialog that controls the image loop held in a
 * WebLookWin's animation object. The constructor lays out the widgets in jbInit, reads the
 * animation's current skip time, maximum loop time, speed and pause into sliders and read-only
 * text fields, and then loads the button icons. Button and radio handlers forward straight to
 * WebLookWin or its animation. Skip and max-time changes are applied only on mouse release, around
 * a stop and restart of the loop thread, while speed and pause drags apply at once. The owner
 * calls the public update methods to refresh the frame count, span and play-button borders.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.DebugGraphics;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class AnimationDiag extends JDialog {

  //Construct the dialog
  public AnimationDiag(WebLookWin wlw, Frame frame, String title, boolean isModal) {
    // The dialog owner is the given frame, and the title may be empty because jbInit later sets
    // "Animation Tool". If jbInit throws, the trace is printed and pack is skipped, but the
    // closure listener and icons are still attached.
    super(frame, title, isModal);
    try {
    	this.wlw = wlw;
      // Closing only hides the dialog, so it can be shown again with its widget state unchanged,
      // the same effect as the X button.
      setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
      jbInit();
      pack();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
    this.addWindowListener(new AnimationDiagClosure(this));

    // Icons are set after layout and pack, so the 25x25 preferred sizes fixed in jbInit, not the
    // icon sizes, drive the button layout.
    loadImageIcons();
  }

  //Construct the dialog
  public AnimationDiag(WebLookWin wlw) {
	// The owner frame comes from the WebLookWin itself, and the dialog is non-modal so the main
	// window stays usable during animation.
	this(wlw, wlw.parentFrame, new String(""), false);
  }

  //Construct the dialog
 public AnimationDiag() {
	this(null, null, new String(""), false);
 }

  //Component initialization
  void jbInit() throws Exception  {
    // Lays out every widget, wires its listener adapter, and then copies the live animation
    // settings from wlw.animation into the controls. Because of that last step, wlw must already
    // hold an animation object when this runs.
    this.setSize(new Dimension(180, 540));
    // Each adapter is given this dialog, so events reach the handler methods of matching name
    // below.
    exitPB.addActionListener(new AnimationDiag_exitPB_actionAdapter(this));
    playRvsPB.addActionListener(new AnimationDiag_playRvsPB_actionAdapter(this));
    playFwdPB.addActionListener(new AnimationDiag_playFwdPB_actionAdapter(this));
    stopPB.addActionListener(new AnimationDiag_stopPB_actionAdapter(this));
    stepRvsPB.addActionListener(new AnimationDiag_stepRvsPB_actionAdapter(this));
    stepFwdPB.addActionListener(new AnimationDiag_stepFwdPB_actionAdapter(this));
    togglePB.addActionListener(new AnimationDiag_togglePB_actionAdapter(this));

    // setup slider range
    speedSlider.setMaximum(28);
    // Range 0..28 is an index into fScaleSpeedArray, which has 29 entries. A slider value is never
    // used directly as a speed.
    speedSlider.setMinimum(0);
    speedSlider.addMouseListener(new AnimationDiag_speedSlider_mouseAdapter(this));
    speedSlider.addMouseMotionListener(new AnimationDiag_speedSlider_mouseMotionAdapter(this));
    pauseSlider.addMouseMotionListener(new AnimationDiag_pauseSlider_mouseMotionAdapter(this));
    // Pause steps are half seconds, so 0..20 covers 0 to 10 seconds.
    pauseSlider.setMaximum(20);
    pauseSlider.setMaximumSize(new Dimension(Short.MAX_VALUE, 16));
    pauseSlider.addMouseListener(new AnimationDiag_pauseSlider_mouseAdapter(this));
    skipSlider.addMouseMotionListener(new AnimationDiag_skipSlider_mouseMotionAdapter(this));
    skipSlider.addMouseListener(new AnimationDiag_skipSlider_mouseAdapter(this));
    // Skip is counted in minutes from 0 to 60, which is up to 3600 s, shown as "01:00".
    skipSlider.setMaximum(60);
    maxTimeSlider.setMaximum(432);
    // Max time is counted in 600 s steps. The minimum of 1 gives 600 s ("00:10") and the maximum
    // of 432 gives 259200 s ("72:00"), so the limit can never be zero.
    maxTimeSlider.setMinimum(1);
    maxTimeSlider.addMouseListener(new AnimationDiag_maxTimeSlider_mouseAdapter(this));
    maxTimeSlider.addMouseMotionListener(new AnimationDiag_maxTimeSlider_mouseMotionAdapter(this));
    mostRecentRB.addActionListener(new AnimationDiag_mostRecentRB_actionAdapter(this));
    currentFrameRB.addActionListener(new AnimationDiag_currentFrameRB_actionAdapter(this));
    grabPB.addActionListener(new AnimationDiag_grabPB_actionAdapter(this));

    // The end-time field is display only, and the radio and grab handlers rewrite its text.
    endTimeTxtF.setBackground(Color.white);
    endTimeTxtF.setFont(new Font("SansSerif", Font.BOLD, 12));
    endTimeTxtF.setMinimumSize(new Dimension(4, 30));
    endTimeTxtF.setOpaque(true);
    endTimeTxtF.setPreferredSize(new Dimension(12, 30));
    // All of these text fields are read-only, so values change only through the sliders and
    // buttons.
    endTimeTxtF.setEditable(false);
    endTimeTxtF.setText("1");
    framesTxtF.setBackground(Color.white);
    framesTxtF.setFont(new Font("SansSerif", Font.BOLD, 12));
    framesTxtF.setEditable(false);
    spanTxtF.setBackground(Color.white);
    spanTxtF.setFont(new Font("SansSerif", Font.BOLD, 12));
    spanTxtF.setEditable(false);
    skipTxtF.setBackground(Color.white);
    skipTxtF.setFont(new Font("SansSerif", Font.BOLD, 12));
    skipTxtF.setEditable(false);
    maxTimeTxtF.setBackground(Color.white);
    maxTimeTxtF.setFont(new Font("SansSerif", Font.BOLD, 12));
    maxTimeTxtF.setEditable(false);
    speedTxtF.setBackground(Color.white);
    speedTxtF.setFont(new Font("SansSerif", Font.BOLD, 12));
    speedTxtF.setEditable(false);
    pauseTxtF.setBackground(Color.white);
    pauseTxtF.setFont(new Font("SansSerif", Font.BOLD, 12));
    pauseTxtF.setEditable(false);
    bottomFillerPan.setBorder(null);
    flushPB.setBorder(BorderFactory.createRaisedBevelBorder());
    flushPB.setMinimumSize(new Dimension(88, 20));
    flushPB.setPreferredSize(new Dimension(70, 25));
    flushPB.setText("Flush");
    flushPB.addActionListener(new AnimationDiag_flushPB_actionAdapter(this));

    exitPB.setMaximumSize(new Dimension(12, 19));
    exitPB.setOpaque(true);

    this.getContentPane().add(animationPan,  BorderLayout.CENTER);
    timePan.setMinimumSize(new Dimension(245, 155));
    timePan.setOpaque(true);
    timePan.setPreferredSize(new Dimension(245, 148));
    timePan.setToolTipText("");
    jLabel7.setVerticalAlignment(SwingConstants.TOP);
    jLabel7.setVerticalTextPosition(SwingConstants.CENTER);
    grabPB.setMinimumSize(new Dimension(68, 30));
    grabPB.setPreferredSize(new Dimension(68, 30));
    exitPB.setMinimumSize(new Dimension(20, 20));
    exitPB.setPreferredSize(new Dimension(25, 25));
    animationPan.setPreferredSize(new Dimension(180, 540));
    // animationPan stacks five rows in one column: exit/flush bar, playback buttons, slider
    // settings, end-time mode, and a filler.
    animationPan.setLayout(gridBagLayout4);
    exitPan.setDebugGraphicsOptions(DebugGraphics.NONE_OPTION);
    exitPan.setMinimumSize(new Dimension(1, 30));
    exitPan.setPreferredSize(new Dimension(1, 30));
    exitPan.setRequestFocusEnabled(true);
    exitPan.setLayout(gridBagLayout5);
    controlPan.setBorder(BorderFactory.createRaisedBevelBorder());
    controlPan.setLayout(gridBagLayout2);
    framesLab.setMinimumSize(new Dimension(70, 30));
    framesLab.setPreferredSize(new Dimension(100, 30));
    framesLab.setToolTipText("");
    framesLab.setVerifyInputWhenFocusTarget(true);
    framesLab.setText("Frames");
    framesTxtF.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
    framesTxtF.setMinimumSize(new Dimension(70, 30));
    framesTxtF.setOpaque(true);
    framesTxtF.setPreferredSize(new Dimension(70, 30));
    framesTxtF.setRequestFocusEnabled(true);
    framesTxtF.setText("1");
    spanLab.setMinimumSize(new Dimension(70, 30));
    spanLab.setPreferredSize(new Dimension(100, 30));
    spanLab.setText("Span");
    spanTxtF.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
    spanTxtF.setMinimumSize(new Dimension(70, 30));
    spanTxtF.setOpaque(true);
    spanTxtF.setPreferredSize(new Dimension(70, 30));
    spanTxtF.setRequestFocusEnabled(true);
    // The selection end is set while the text is empty, and the real text is set on the next line
    // and again at the end of jbInit.
    spanTxtF.setSelectionEnd(11);
    spanTxtF.setText("1");
    skipLab.setMinimumSize(new Dimension(70, 30));
    skipLab.setPreferredSize(new Dimension(70, 30));
    skipLab.setText("Skip");
    skipTxtF.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
    skipTxtF.setMinimumSize(new Dimension(70, 30));
    skipTxtF.setOpaque(true);
    skipTxtF.setPreferredSize(new Dimension(70, 30));
    skipTxtF.setRequestFocusEnabled(true);
    skipTxtF.setSelectionEnd(11);
    skipTxtF.setText("1");
    speedLab.setMinimumSize(new Dimension(70, 30));
    speedLab.setPreferredSize(new Dimension(100, 30));
    speedLab.setText("Speed");
    speedTxtF.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
    speedTxtF.setMinimumSize(new Dimension(70, 30));
    speedTxtF.setOpaque(true);
    speedTxtF.setPreferredSize(new Dimension(70, 30));
    speedTxtF.setRequestFocusEnabled(true);
    speedTxtF.setSelectionEnd(11);
    speedTxtF.setText("1");
    maxTimeLab.setMinimumSize(new Dimension(70, 30));
    maxTimeLab.setPreferredSize(new Dimension(100, 30));
    maxTimeLab.setText("Max Time");
    pauseLab.setMinimumSize(new Dimension(70, 30));
    pauseLab.setPreferredSize(new Dimension(100, 30));
    pauseLab.setRequestFocusEnabled(true);
    pauseLab.setText("Pause");
    maxTimeTxtF.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
    maxTimeTxtF.setMinimumSize(new Dimension(70, 30));
    maxTimeTxtF.setOpaque(true);
    maxTimeTxtF.setPreferredSize(new Dimension(70, 30));
    maxTimeTxtF.setRequestFocusEnabled(true);
    maxTimeTxtF.setSelectionEnd(11);
    maxTimeTxtF.setText("1");
    pauseTxtF.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
    pauseTxtF.setMinimumSize(new Dimension(70, 30));
    pauseTxtF.setOpaque(true);
    pauseTxtF.setPreferredSize(new Dimension(70, 30));
    pauseTxtF.setRequestFocusEnabled(true);
    pauseTxtF.setSelectionEnd(11);
    pauseTxtF.setText("1");
    exitPB.setBorder(BorderFactory.createRaisedBevelBorder());
    exitPB.setText("X");
    timePan.setBorder(BorderFactory.createRaisedBevelBorder());
    timePan.setLayout(gridBagLayout3);
    jLabel7.setMinimumSize(new Dimension(96, 20));
    jLabel7.setPreferredSize(new Dimension(96, 20));
    jLabel7.setRequestFocusEnabled(true);
    jLabel7.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel7.setText("End Time Mode");
    mostRecentRB.setText("Most Recent");
    currentFrameRB.setText("Current Frame");
    grabPB.setBorder(BorderFactory.createRaisedBevelBorder());
    grabPB.setText("Grab Time");
    bottomFillerPan.setPreferredSize(new Dimension(1, 1));
    bottomFillerPan.setRequestFocusEnabled(true);
    bottomFillerPan.setLayout(null);
    animationPBPan.add(playRvsPB, null);
    animationPBPan.add(playFwdPB, null);
    animationPBPan.add(stopPB, null);
    animationPBPan.add(stepRvsPB, null);
    animationPBPan.add(stepFwdPB, null);
    animationPBPan.add(togglePB, null);
    // In controlPan, column 0 holds labels and column 1 holds value fields. The read-only rows are
    // frames (row 0) and span (row 1). Each setting then uses a label row plus a full-width slider
    // row below it: skip 2/3, max time 4/5, speed 6/7, pause 8/9.
    controlPan.add(spanTxtF,   new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0
            ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 0, 0, 5), 0, 0));
    controlPan.add(framesTxtF,   new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 0, 0, 5), 0, 0));
    controlPan.add(pauseSlider,   new GridBagConstraints(0, 9, 2, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
    controlPan.add(speedSlider,   new GridBagConstraints(0, 7, 2, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
    controlPan.add(maxTimeSlider,     new GridBagConstraints(0, 5, 2, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
    controlPan.add(skipSlider,     new GridBagConstraints(0, 3, 2, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
    controlPan.add(pauseTxtF,     new GridBagConstraints(1, 8, 1, 1, 1.0, 0.0
            ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 0, 0, 5), 0, 0));
    controlPan.add(speedTxtF,     new GridBagConstraints(1, 6, 1, 1, 1.0, 0.0
            ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 0, 0, 5), 0, 0));
    controlPan.add(maxTimeTxtF,     new GridBagConstraints(1, 4, 1, 1, 1.0, 0.0
            ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 0, 0, 5), 0, 0));
    // The larger top inset of 15 on the skip row sets the adjustable settings apart from the
    // frames and span readouts above.
    controlPan.add(skipTxtF,     new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(15, 0, 0, 5), 0, 0));
    controlPan.add(pauseLab,     new GridBagConstraints(0, 8, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 10, 0, 0), 0, 0));
    controlPan.add(speedLab,     new GridBagConstraints(0, 6, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 10, 0, 0), 0, 0));
    controlPan.add(maxTimeLab,     new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 10, 0, 0), 0, 0));
    controlPan.add(skipLab,     new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(15, 10, 0, 0), 0, 0));
    controlPan.add(spanLab,     new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 10, 0, 0), 0, 0));
    controlPan.add(framesLab,     new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 10, 0, 0), 0, 0));
    timePan.add(jLabel7,     new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
    timePan.add(mostRecentRB,     new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
            ,GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));
    timePan.add(currentFrameRB,     new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0
            ,GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));
    timePan.add(grabPB,     new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0
            ,GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 10), 0, 0));
    // Unlike the rows above it, this field has weightx 0, and it sits under the grab button where
    // each grab writes its timestamp.
    timePan.add(endTimeTxtF,     new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0
            ,GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 10), 0, 0));
    stepFwdPB.setMaximumSize(new Dimension(25, 25));
    stepFwdPB.setMinimumSize(new Dimension(25, 25));
    stepFwdPB.setPreferredSize(new Dimension(25, 25));
    stepFwdPB.setBorder(BorderFactory.createRaisedBevelBorder());
    stepRvsPB.setMaximumSize(new Dimension(25, 25));
    stepRvsPB.setMinimumSize(new Dimension(25, 25));
    stepRvsPB.setPreferredSize(new Dimension(25, 25));
    stepRvsPB.setBorder(BorderFactory.createRaisedBevelBorder());
    stepRvsPB.setToolTipText("");
    animationPBPan.setBorder(BorderFactory.createRaisedBevelBorder());
    animationPBPan.setLayout(flowLayout2);
    playRvsPB.setToolTipText("");
    playRvsPB.setBorder(BorderFactory.createRaisedBevelBorder());
    playRvsPB.setMaximumSize(new Dimension(25, 25));
    playRvsPB.setMinimumSize(new Dimension(25, 25));
    playRvsPB.setPreferredSize(new Dimension(25, 25));
    stopPB.setToolTipText("");
    stopPB.setBorder(BorderFactory.createRaisedBevelBorder());
    stopPB.setMaximumSize(new Dimension(25, 25));
    stopPB.setMinimumSize(new Dimension(25, 25));
    stopPB.setPreferredSize(new Dimension(25, 25));
    playFwdPB.setToolTipText("");
    playFwdPB.setBorder(BorderFactory.createRaisedBevelBorder());
    playFwdPB.setMaximumSize(new Dimension(25, 25));
    playFwdPB.setMinimumSize(new Dimension(25, 25));
    playFwdPB.setPreferredSize(new Dimension(25, 25));
    togglePB.setToolTipText("");
    togglePB.setBorder(BorderFactory.createRaisedBevelBorder());
    togglePB.setMaximumSize(new Dimension(25, 25));
    togglePB.setMinimumSize(new Dimension(25, 25));
    togglePB.setPreferredSize(new Dimension(25, 25));
    // The small gaps keep all six 25-pixel playback buttons on one line within the dialog's
    // 180-pixel width.
    flowLayout2.setHgap(2);
    flowLayout2.setVgap(2);
    animationPan.add(exitPan,     new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));
    // Flush sits in column 0 at the left and exit in column 1 at the right. Both columns have
    // weight 1.0, so they split the width evenly.
    exitPan.add(exitPB,     new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 5), 0, 0));
    exitPan.add(flushPB,     new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    animationPan.add(animationPBPan,     new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
            ,GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));
    animationPan.add(controlPan,     new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0
            ,GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));
    animationPan.add(timePan,     new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0
            ,GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));
    // The filler row is the only one with weighty 1.0. It takes all spare height, so the panels
    // above stay packed at the top.
    animationPan.add(bottomFillerPan,     new GridBagConstraints(0, 4, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));

    this.setTitle("Animation Tool");

    // speed is scaled non linearly
    fScaleSpeedArray[0] = 0.2;
    fScaleSpeedArray[1] = 0.4;
    fScaleSpeedArray[2] = 0.6;
    fScaleSpeedArray[3] = 0.8;
    for(int idx = 1; idx < 26; idx++) fScaleSpeedArray[idx + 3] = idx;
    // move animation widgets to values found in WebLookWin
    framesTxtF.setText(new String(""));
    spanTxtF.setText(new String(""));
    int skipTime = wlw.animation.getSkipTime();
    skipTxtF.setText(shhmm(skipTime));
    // Seconds become whole minutes for the slider, with truncation, so 150 s places the slider at
    // 2 while the text still shows "00:02".
    skipSlider.setValue(skipTime/60);

    int maxTime = wlw.animation.getMaxLoopTime();
    maxTimeTxtF.setText(shhmm(maxTime));
    // Seconds become 600 s steps with truncation. For example, 7200 s gives slider 12.
    maxTimeSlider.setValue(maxTime/600);

    speedTxtF.setText(String.valueOf(wlw.animation.getLoopSpeed()));
    int spdx;
    // The search picks the first table entry at or above the current speed. For example, 1.5
    // images/s stops at index 5 (value 2), so the slider rounds up to the next step.
    for(spdx = 0; spdx < 29; spdx++) {
    	if(wlw.animation.getLoopSpeed() <= fScaleSpeedArray[spdx]) break;
    }
    // If no entry is large enough (speed above 25), the index reaches 29 and the slider falls back
    // to 13, which is 10 images/s.
    if(spdx < 29) speedSlider.setValue(spdx);
    else speedSlider.setValue(13);

    // The pause is stored in milliseconds and shown in seconds, so 1500 becomes "1.5".
    pauseTxtF.setText(String.valueOf(wlw.animation.getLoopPause()/1000.));
    // The pause becomes a half-second slider step with truncation. For example, 1500 ms becomes
    // 3000/1000 = 3, and 1700 ms also becomes 3.
    pauseSlider.setValue((wlw.animation.getLoopPause() * 2) / 1000);

    // Each build of the dialog resets the animation to most-recent end-time mode, so the radio
    // buttons and the text below always agree with it.
    wlw.animation.setMostRecent();
    mostRecentRB.setSelected(true);
    currentFrameRB.setSelected(false);
    endTimeTxtF.setText(new String("Most Recent"));

  }

//---------------------------------------------------------------------------
  private String shhmm(int sec) {
    String temp = new String();
	// The upper bound of 360000 s (100 hours) keeps the hour part to two digits. Negative input or
	// 100 hours and more becomes "**:**".
	if((sec >= 0) && (sec < 60*60*100)) {
      int idx = sec / 3600;
      String hh  = String.valueOf(idx);
      if(idx < 10) hh = new String("0")+hh;
      int jdx  = (sec % 3600) / 60;
      String mm  = String.valueOf(jdx);
      if(jdx < 10) mm = new String("0")+mm;
      temp = hh+":"+mm;
    }
    else {
      temp = new String("**:**");
    }
    return temp;
  }

  /**
   * Image paths are resolved by Utilities.createImageIcon, each with an empty description. The six
   * playback buttons carry no text, so these icons are their only marking.
   */
  private void loadImageIcons() {
    ImageIcon image = Utilities.createImageIcon("images/wlwPlayRvs.gif", "");
    playRvsPB.setIcon(image);
    image = Utilities.createImageIcon("images/wlwPlayFwd.gif", "");
    playFwdPB.setIcon(image);
    image = Utilities.createImageIcon("images/wlwStop.gif", "");
    stopPB.setIcon(image);
    image = Utilities.createImageIcon("images/wlwStepRvs.gif", "");
    stepRvsPB.setIcon(image);
    image = Utilities.createImageIcon("images/wlwStepFwd.gif", "");
    stepFwdPB.setIcon(image);
    image = Utilities.createImageIcon("images/wlwToggle.gif", "");
    togglePB.setIcon(image);
  }

  /**
   * Shows the loop direction by lowering the border of the playing button or buttons. Flush is
   * enabled only when none of the three loop states holds, so the image loop cannot be flushed
   * while it plays.
   */
  public void updateAnimationPB() {
  	// look for stop action or disable flush if playing
    if(wlw.animation.isLoopBtnStateFwd()) {
      playFwdPB.setBorder(BorderFactory.createLoweredBevelBorder());
      flushPB.setEnabled(false);
    }
    else if(wlw.animation.isLoopBtnStateRvs()) {
      playRvsPB.setBorder(BorderFactory.createLoweredBevelBorder());
      flushPB.setEnabled(false);
    }
    else if(wlw.animation.isLoopBtnStateFwdRvs()) {
      // The forward-reverse state lowers both play buttons together.
      playFwdPB.setBorder(BorderFactory.createLoweredBevelBorder());
      playRvsPB.setBorder(BorderFactory.createLoweredBevelBorder());
      flushPB.setEnabled(false);
    }
    else {
      playFwdPB.setBorder(BorderFactory.createRaisedBevelBorder());
      playRvsPB.setBorder(BorderFactory.createRaisedBevelBorder());
      flushPB.setEnabled(true);
    }
  }

//---------------------------------------------------------------------------
  public void updateFramesTxtF() {

    int loaded = wlw.animation.getLoadImageIdx();
    int maxFrames  = wlw.animation.getMaxLoopImages();
    // Shows loading progress as "loaded/total", for example "3/12" when the load index is 3 of 12
    // loop images.
    framesTxtF.setText(loaded+"/"+maxFrames);

  }
//---------------------------------------------------------------------------
  public void updateFramesTotalTxtF() {

    int maxFrames = wlw.animation.getMaxLoopImages();
    // Shows only the total, replacing the "loaded/total" form once no progress is needed.
    framesTxtF.setText(String.valueOf(maxFrames));

  }
//---------------------------------------------------------------------------
  //---------------------------------------------------------------------------
  public void updateSpanTxtF() {

    // Any fraction of a second in the span is cut off before formatting, and spans of 100 hours or
    // more show as "**:**".
    int spanInSec = (int) wlw.animation.getSpanInSec();
    spanTxtF.setText(shhmm(spanInSec));

  }

  void exitPB_actionPerformed(ActionEvent e) {
    // Hides the dialog instead of disposing of it, which matches the close operation.
    this.setVisible(false);
  }

//---------------------------------------------------------------------------
  void playRvsPB_actionPerformed(ActionEvent e) {

    wlw.startWinLoopRvs();

  }

//---------------------------------------------------------------------------
  void playFwdPB_actionPerformed(ActionEvent e) {

    wlw.startWinLoopFwd();

  }

//---------------------------------------------------------------------------
  void stopPB_actionPerformed(ActionEvent e) {

    wlw.stopWinLoop();

  }

//---------------------------------------------------------------------------
  void stepRvsPB_actionPerformed(ActionEvent e) {

    wlw.startWinLoadPrev();

  }

//---------------------------------------------------------------------------
  void stepFwdPB_actionPerformed(ActionEvent e) {

    wlw.startWinLoadNext();

  }

//---------------------------------------------------------------------------
  void togglePB_actionPerformed(ActionEvent e) {

    wlw.toggleWinImage();

  }

//---------------------------------------------------------------------------
  void skipSlider_mouseDragged(MouseEvent e) {
  	// Dragging only previews the skip time in the text field. The animation is not changed until
  	// the mouse is released.
  	int skipInSec = skipSlider.getValue() * 60;
    skipTxtF.setText(shhmm(skipInSec));
  }

  void skipSlider_mouseReleased(MouseEvent e) {
  	int skipInSec = skipSlider.getValue() * 60;
  	skipTxtF.setText(shhmm(skipInSec));
    // The loop thread is stopped before the skip time changes and restarted only if it was
    // running, so a paused animation stays paused.
    boolean wasRunning = wlw.checkThenStopLoopImageThread();
    wlw.animation.setSkipTime(skipInSec);
    if(wasRunning) wlw.restartWinLoadLoop();
  }
//---------------------------------------------------------------------------
  void maxTimeSlider_mouseDragged(MouseEvent e) {
  	int maxTimeInSec = maxTimeSlider.getValue() * 600;
    maxTimeTxtF.setText(shhmm(maxTimeInSec));
  }

  void maxTimeSlider_mouseReleased(MouseEvent e) {
  	// The text is recomputed on release too, in case the value changed without a drag (for
  	// example, a click on the track).
  	int maxTimeInSec = maxTimeSlider.getValue() * 600;
  	maxTimeTxtF.setText(shhmm(maxTimeInSec));
    // The same stop, apply and restart sequence as for skip is used, so a running loop picks up
    // the new maximum time.
    boolean wasRunning = wlw.checkThenStopLoopImageThread();
    wlw.animation.setMaxLoopTime(maxTimeInSec);
    if(wasRunning) wlw.restartWinLoadLoop();
  }
//---------------------------------------------------------------------------
  void speedSlider_mouseDragged(MouseEvent e) {

    int sldPos = speedSlider.getValue();
    // The slider index maps through the nonlinear table. For example, position 2 gives 0.6
    // images/s and position 10 gives 7.
    double imagesPerSec = fScaleSpeedArray[sldPos];
    // Speed is applied on every drag event without stopping the loop thread, unlike skip and max
    // time.
    wlw.animation.setLoopSpeed(imagesPerSec);
    // The text shows the speed read back from the animation, not the table entry, so it reflects
    // whatever the setter kept.
    speedTxtF.setText(String.valueOf(wlw.animation.getLoopSpeed()));

  }
//---------------------------------------------------------------------------
  void pauseSlider_mouseDragged(MouseEvent e) {

    // Each slider step is half a second. For example, step 3 gives 1.5 s, which is stored as 1500
    // ms and shown as "1.5".
    double pauseInSec = pauseSlider.getValue() / 2.;
    wlw.animation.setLoopPause((int)(pauseInSec*1000.));
    pauseTxtF.setText(String.valueOf(wlw.animation.getLoopPause()/1000.));

  }

//---------------------------------------------------------------------------
  void mostRecentRB_actionPerformed(ActionEvent e) {

    wlw.animation.setMostRecent();
    // The two radio buttons are not in a ButtonGroup, so each handler sets both selections itself
    // to keep them mutually exclusive.
    mostRecentRB.setSelected(true);
    currentFrameRB.setSelected(false);
	endTimeTxtF.setText(new String("Most Recent"));

  }

//---------------------------------------------------------------------------
  void currentFrameRB_actionPerformed(ActionEvent e) {

    wlw.animation.setCurrentFrame();
    mostRecentRB.setSelected(false);
    currentFrameRB.setSelected(true);
    endTimeTxtF.setText(new String("Current Frame"));

  }

//---------------------------------------------------------------------------
  void grabPB_actionPerformed(ActionEvent e) {

    // Grabbing a fixed end time clears both radio buttons, since neither mode applies anymore.
    wlw.animation.setGrabEndTime();
    mostRecentRB.setSelected(false);
    currentFrameRB.setSelected(false);
	// The end time is the product time from wlw.actualProdInfo, with underscores turned into
	// spaces for display.
	endTimeTxtF.setText(wlw.actualProdInfo.sTime.replace('_', ' '));
  }

//---------------------------------------------------------------------------
  void flushPB_actionPerformed(ActionEvent e) {

    // The Flush button is disabled by updateAnimationPB while a loop plays.
    wlw.animation.flushImageLoop();

  }

//---------------------------------------------------------------------------
  WebLookWin wlw;
  JPanel animationPan = new JPanel();
  JPanel animationPBPan = new JPanel();
  JButton stepFwdPB = new JButton();
  JButton stepRvsPB = new JButton();
  JButton playRvsPB = new JButton();
  JButton stopPB = new JButton();
  JButton playFwdPB = new JButton();
  JButton togglePB = new JButton();
  FlowLayout flowLayout2 = new FlowLayout();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  JPanel exitPan = new JPanel();
  JPanel controlPan = new JPanel();
  JLabel framesLab = new JLabel();
  JTextField framesTxtF = new JTextField();
  JLabel spanLab = new JLabel();
  JTextField spanTxtF = new JTextField();
  JLabel skipLab = new JLabel();
  JTextField skipTxtF = new JTextField();
  JLabel speedLab = new JLabel();
  JTextField speedTxtF = new JTextField();
  JLabel maxTimeLab = new JLabel();
  JLabel pauseLab = new JLabel();
  JTextField maxTimeTxtF = new JTextField();
  JTextField pauseTxtF = new JTextField();
  JSlider pauseSlider = new JSlider();
  JSlider speedSlider = new JSlider();
  JSlider maxTimeSlider = new JSlider();
  JSlider skipSlider = new JSlider();
  JButton exitPB = new JButton();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  JPanel timePan = new JPanel();
  JLabel jLabel7 = new JLabel();
  JRadioButton mostRecentRB = new JRadioButton();
  JRadioButton currentFrameRB = new JRadioButton();
  JButton grabPB = new JButton();
  GridBagLayout gridBagLayout3 = new GridBagLayout();
  JPanel bottomFillerPan = new JPanel();
  GridBagLayout gridBagLayout4 = new GridBagLayout();
  GridBagLayout gridBagLayout5 = new GridBagLayout();
  /**
   * This table is static, so all dialogs share one copy, and each jbInit refills it with the same
   * 29 values. Its size must match the speed slider range of 0..28.
   */
  static double [] fScaleSpeedArray = new double [29];
  JTextField endTimeTxtF = new JTextField();
  JButton flushPB = new JButton();
}
