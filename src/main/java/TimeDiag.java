/*
 * Lets the user pick a product time from a list the server returns for a POM_TIMELIST request.
 * loadPomTimeList builds the request from the main window's requested site and actual product name
 * and type, and fills the list with the comma-separated reply. Choosing an entry copies its
 * space-separated words into the main window's product list, stores a time and offset cut from
 * fixed positions as the requested time, starts loading the window with that time, and disposes
 * the dialog.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;
import javax.swing.event.ListSelectionEvent;

public class TimeDiag extends JDialog {
  /**
   * Backs timeList; each row is one comma-separated piece of the server reply.
   */
  DefaultListModel lItems = new DefaultListModel();
  JPanel timePan = new JPanel();
  JScrollPane timeListSP = new JScrollPane();
  JButton exitPB = new JButton();
  JList timeList = new JList(lItems);
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  WebLookWin wlw;

  public TimeDiag(WebLookWin wlw, Frame frame, String title, boolean modal) {
    super(frame, title, modal);
    try  {
      this.wlw = wlw;

      // Closing the window hides it instead of disposing it, so the dialog can be reloaded and
      // shown again; the listener below only logs.
      setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
      jbInit();
      pack();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }

    addWindowListener (new WindowAdapter() {
       public void windowClosing(WindowEvent e)
       {
           System.out.println ("Closing Time Diag");
       }
    });
}

  public TimeDiag(WebLookWin wlw)
  {
      this (wlw, wlw.parentFrame, "", false);
  }

  public TimeDiag()
  {
      this (null, null, "", false);
  }

  /**
   * The list is cleared first, so an early return or a failed request leaves it empty.
   */
  public void loadPomTimeList()
  {
    int iStringTokensFound = 0;

     String sPOM_ListTimes = null;
     String sPreamble = "POM_TIMELIST";
     String sRqstArgs;

    // clear old items
    lItems.removeAllElements();

      // dont set up for */*
      if(wlw.rqstProdInfo.sPType.equals("N/A"))
      {
          // A requested type of "N/A" sends no request and leaves the list empty.
          return;
      }

    // The arguments form one comma-separated string such as
    // iSendMax=1000,sSite=S,sPName=P,sPType=T; the site comes from rqstProdInfo while the name and
    // type come from actualProdInfo.
    sRqstArgs = "iSendMax=1000,";
    sRqstArgs += "sSite=" + wlw.rqstProdInfo.sSite + ",";
    sRqstArgs += "sPName=" + wlw.actualProdInfo.sPName + ",";
    sRqstArgs += "sPType=" + wlw.actualProdInfo.sPType;

    // On failure the request object has already logged out or reported the error, and no second
    // message is shown here.
    if(wlw.servRqst.rqstStringLogoutOnError(sPreamble,sRqstArgs))
    {
        sPOM_ListTimes = wlw.servRqst.getRqstString();

        if(sPOM_ListTimes != null)
        {
            // Each comma-separated piece becomes one row; the flag records whether any row was
            // added, so a null or empty reply triggers the message below.
            StringTokenizer strTokens = new StringTokenizer(sPOM_ListTimes, ",");
            try {
                while (strTokens.hasMoreTokens() ) {
                    iStringTokensFound = 1;
                    lItems.addElement(strTokens.nextToken());
                }
            } catch (NoSuchElementException e) {
                e.printStackTrace ();
            }
        }

        if(iStringTokensFound == 0)
        {
            JOptionPane.showMessageDialog(wlw, "No products available for site", "Error", JOptionPane.ERROR_MESSAGE);
        }
    }
  }

  void jbInit() throws Exception {
    this.setSize(new Dimension(100, 250));
    // DialogInput is the monospaced logical font, so characters line up in columns across rows.
    timeList.setFont(new Font("DialogInput", Font.BOLD, 12));
    this.getContentPane().add(timePan, BorderLayout.CENTER);
    // Because the constructor calls pack after jbInit, this 190x250 preferred size, not the
    // setSize above, decides the dialog's size.
    timePan.setPreferredSize(new Dimension(190, 250));
    timePan.setLayout(gridBagLayout2);
    exitPB.setText("Exit");
    exitPB.addActionListener(new TimeDiag_exitPB_actionAdapter(this));

      timeList.addListSelectionListener(new TimeDiag_timeList_listSelectionAdapter(this));

    timePan.add(timeListSP, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
              ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 5, 0, 5), 0, 0));
    timePan.add(exitPB, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
    timeListSP.getViewport().add(timeList, null);
    this.setTitle("Time Tool");
  }

  void exitPB_actionPerformed(ActionEvent e) {
    this.setVisible(false);
  }

    // when a time is selected close/dispose dialog box
  void timeList_valueChanged(javax.swing.event.ListSelectionEvent e)
  {
    // Drops selection events fired while hidden, such as those caused by loadPomTimeList clearing
    // the model.
    if(isVisible() == false)
    {
        return;
    }

    // Only events with getValueIsAdjusting true get past here; later events of the same gesture
    // stop at the visibility check once the dialog is disposed.
    if(!e.getValueIsAdjusting())
    {
        return;

    } else
    if (((JList) e.getSource()).isSelectionEmpty())
    {
        return;
    }

      String sProducts = (String)timeList.getSelectedValue();
      if(sProducts == null)
      {
          return;
      }

        // load wlw products box
      wlw.lItems.removeAllElements();
      try {
      	// Fills the main window's product list from the unmodified entry, before spaces become
      	// underscores; tokenizing afterwards would yield one word.
      	StringTokenizer strTokens = new StringTokenizer(sProducts, " ");
          while(strTokens.hasMoreTokens() )
          {
          	wlw.lItems.addElement(strTokens.nextToken());
          }
      } catch(NoSuchElementException eNSE)
      {
          eNSE.printStackTrace ();
      }

      // The entry must be at least 28 characters: substring(0,20) takes indices 0 to 19 and
      // substring(24,28) takes indices 24 to 27, skipping 20 to 23, with any spaces already turned
      // into underscores.
      sProducts = sProducts.replace(' ','_');
      wlw.rqstProdInfo.sTime = sProducts.substring(0,20);
      wlw.rqstProdInfo.sTimeOffset = sProducts.substring(24,28);
      // Both time fields are set before the load is started.
      wlw.startWinLoadWithTime();

      this.dispose();
  }
}
