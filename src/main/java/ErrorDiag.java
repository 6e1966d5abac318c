/*
 * Shows a one-line message dialog placed over the owning window's image panel, and closes it on
 * almost any interaction. The constructor calls jbInit once to build a fixed nested GridBag
 * layout. popup then sizes, places and shows the dialog for each message. The OK button and the
 * window send their events through small adapter classes back into the handlers here, and each
 * handler disposes the dialog. It closes on pressing OK, on pressing the right arrow key on the
 * button, when the button loses focus, or when the window is deactivated. The two shorter
 * constructors open it non-modal.
 */
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ErrorDiag extends JDialog {

  JPanel errPan = new JPanel();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  JPanel messagesPan = new JPanel();
  JPanel okPan = new JPanel();
  GridBagLayout gridBagLayout3 = new GridBagLayout();
  JButton okPB = new JButton();
  JLabel iconLab = new JLabel();
  GridBagLayout gridBagLayout4 = new GridBagLayout();
  JLabel messageLab = new JLabel();
  
  WebLookWin wlw;
  /**
   * The window reference is stored before jbInit so the handlers and popup can use it. Any
   * exception from building the layout is printed and pack is skipped, not rethrown.
   */
  public ErrorDiag(WebLookWin wlw, Frame frame, String title, boolean modal) {
    super(frame, title, modal);
    try {
      this.wlw = wlw;
      jbInit();
      pack();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }



  /**
   * Uses the window's parentFrame as owner, an empty title and non-modal display; the no-argument
   * form passes null for both window and owner.
   */
  public ErrorDiag(WebLookWin wlw) {
    this(wlw, wlw.parentFrame, "", false);
  }

  public ErrorDiag() {
    this(null, null, "", false);
  }

  public void popup(String sTitle, String sMsg) {
    Point curLoc = wlw.getLocationOnScreen();
    Dimension ipDim = wlw.imagePan.getSize();

    // Width grows by 7 pixels per message character plus a 20 pixel margin, e.g. a 30-character
    // message gives 230 pixels; height is fixed at 130.
    int iWid = (sMsg.length()*7)+20;

    setSize(iWid, 130);
    // Centers the dialog horizontally on the image panel's width measured from the window's screen
    // origin, with its top edge at half the panel's height; for a 400x300 panel, a window at
    // screen (100,50) and width 230 it lands at (185,200).
    setLocation(curLoc.x+ipDim.width/2-iWid/2, curLoc.y+ipDim.height/2);

    // The icon label is never filled in here, so it is hidden to leave the row to the message.
    iconLab.setVisible(false);
    setTitle(sTitle);
    // Two leading spaces keep the text off the dialog's left edge.
    messageLab.setText("  " + sMsg);

    show();
  }

  public void popdown() {
    dispose();
  }

  /**
   * Puts errPan in the content pane, with messagesPan on row 0 (icon, then a message column that
   * stretches) and okPan on row 1 holding the centered OK button. Listeners are added here as
   * well, so this must run only once, as the constructor does.
   */
  void jbInit() throws Exception {
    this.getContentPane().setLayout(gridBagLayout1);
    errPan.setMaximumSize(new Dimension(1000, 1000));
    errPan.setMinimumSize(new Dimension(380, 90));
    errPan.setPreferredSize(new Dimension(380, 90));
    errPan.setToolTipText("");
    errPan.setLayout(gridBagLayout2);
    messagesPan.setMinimumSize(new Dimension(100, 30));
    messagesPan.setPreferredSize(new Dimension(100, 30));
    messagesPan.setToolTipText("");
    messagesPan.setLayout(gridBagLayout4);
    okPan.setToolTipText("");
    okPan.setLayout(gridBagLayout3);
    okPan.setPreferredSize(new Dimension(100, 40));
    okPan.setMinimumSize(new Dimension(100, 40));
    okPB.setText("OK");
    okPB.addFocusListener(new ErrorDiag_okPB_focusAdapter(this));
    okPB.addKeyListener(new ErrorDiag_okPB_keyAdapter(this));
    okPB.addActionListener(new ErrorDiag_okPB_actionAdapter(this));
    iconLab.setMaximumSize(new Dimension(100, 100));
    iconLab.setMinimumSize(new Dimension(40, 40));
    iconLab.setPreferredSize(new Dimension(40, 40));
    iconLab.setText("jLabel1");
    messageLab.setText("error");
    this.addWindowListener(new ErrorDiag_this_windowAdapter(this));
    this.getContentPane().add(errPan,
                              new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                                                     , GridBagConstraints.NORTHWEST,
                                                     GridBagConstraints.BOTH,
                                                     new Insets(0, 0, 0, 0), 0, 0));
    errPan.add(messagesPan,
               new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                                      , GridBagConstraints.CENTER,
                                      GridBagConstraints.BOTH,
                                      new Insets(0, 0, 0, 0), 0, 0));
    messagesPan.add(iconLab,
                    new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                                           , GridBagConstraints.WEST,
                                           GridBagConstraints.NONE,
                                           new Insets(0, 0, 0, 0), 0, 0));
    messagesPan.add(messageLab,
                    new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
                                           , GridBagConstraints.WEST,
                                           GridBagConstraints.HORIZONTAL,
                                           new Insets(0, 0, 0, 6), 0, 0));
    errPan.add(okPan,
               new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
                                      , GridBagConstraints.CENTER,
                                      GridBagConstraints.HORIZONTAL,
                                      new Insets(0, 0, 0, 0), 0, 0));
    okPan.add(okPB,
              new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                                     , GridBagConstraints.CENTER,
                                     GridBagConstraints.NONE,
                                     new Insets(0, 0, 0, 0), 0, 0));
  }

  void okPB_actionPerformed(ActionEvent e) {
    dispose();
  }

  /**
   * Only the right arrow key closes the dialog; every other key is ignored by this handler.
   */
  void okPB_keyPressed(KeyEvent e) {
    switch(e.getKeyCode()) {
      case KeyEvent.VK_RIGHT:
        dispose();  
    }
  }

  /**
   * Closing both on focus loss and on deactivation means a click outside the dialog dismisses it,
   * so the message works as a passing notice.
   */
  void okPB_focusLost(FocusEvent e) {
    dispose();
  }

  void this_windowDeactivated(WindowEvent e) {
    dispose();
  }
}
