/*
 * Lets the user pick a site from a list fetched from the server. loadSiteList fills the model with
 * "*" followed by the site names returned for a SITE_USEDSITELIST request made through the main
 * window's request object. Choosing an entry stores it as the requested site, shows it beside the
 * actual site in the main window's site field, and disposes the dialog.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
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
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;
import javax.swing.event.ListSelectionEvent;

public class SiteDiag extends JDialog {
  /**
   * Backs siteList and is rebuilt from scratch by each loadSiteList call.
   */
  DefaultListModel lItems = new DefaultListModel();
  JPanel sitePan = new JPanel();
  JScrollPane siteListSP = new JScrollPane();
  JButton exitPB = new JButton();
  JList siteList = new JList(lItems);

  GridBagLayout gridBagLayout1 = new GridBagLayout();
  GridBagLayout gridBagLayout2 = new GridBagLayout();

  WebLookWin wlw;

  public SiteDiag(WebLookWin wlw, Frame frame, String title, boolean modal) {
    super(frame, title, modal);
    try  {
      this.wlw = wlw;

      // Closing the window hides it instead of disposing it, so the same dialog can be loaded and
      // shown again; the listener added below only logs the close.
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
       System.out.println ("Closing Site Diag");
        }
       });
}

  public SiteDiag(WebLookWin wlw)
  {
      // Uses the main window's parentFrame as owner, with an empty title that jbInit replaces, and
      // is not modal.
      this (wlw, wlw.parentFrame, "", false);
  }

  public SiteDiag()
  {
      this (null, null, "", false);
  }

  public void loadSiteList()
  {
    String sSiteList;

    lItems.removeAllElements();
    // The wildcard is added before the request, so it stays in the list even when the request
    // fails or returns nothing.
    lItems.addElement("*");

    // get item list from server and load into listbox
    if(wlw.servRqst.rqstStringLogoutOnError("SITE_USEDSITELIST",null))
    {
        // If the request failed, rqstStringLogoutOnError has already logged out or shown the
        // error, leaving only "*"; on success the reply is space-separated, so "A B" yields the
        // rows "*", "A", "B".
        sSiteList = wlw.servRqst.getRqstString();
        if(sSiteList != null)
        {
        	StringTokenizer strTokens = new StringTokenizer(sSiteList, " ");
	        try {
	        	while(strTokens.hasMoreTokens() )
	        	{
	        		lItems.addElement(strTokens.nextToken());
	        	}
	        } catch(NoSuchElementException e)
	        {
	            e.printStackTrace ();
	        }
        }
    }
  }

  /**
   * Lays out one column: the scrolled list in row 0 takes all extra space (weights 1.0, fill
   * BOTH), and the Exit button stays at natural size in row 1.
   */
  void jbInit() throws Exception {
    this.setSize(new Dimension(80, 200));
    this.getContentPane().add(sitePan, BorderLayout.CENTER);
    sitePan.setPreferredSize(new Dimension(80, 200));
    sitePan.setLayout(gridBagLayout2);
    exitPB.setText("Exit");
    exitPB.addActionListener(new SiteDiag_exitPB_actionAdapter(this));

      siteList.addListSelectionListener(new SiteDiag_siteList_listSelectionAdapter(this));

    sitePan.add(siteListSP, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
              ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 5, 0, 5), 0, 0));
    sitePan.add(exitPB, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
    siteListSP.getViewport().add(siteList, null);
    this.setTitle("Site Tool");
  }

  void exitPB_actionPerformed(ActionEvent e) {
    // Hides rather than disposes, like closing the window.
    this.setVisible(false);
  }

    // when a site is selected store it as the requested site, show it and close the dialog
  void siteList_valueChanged(javax.swing.event.ListSelectionEvent e)
  {
    // Drops selection events fired while hidden, such as those caused by loadSiteList clearing the
    // model.
    if(isVisible() == false)
    {
        return;
    }

    // Only events with getValueIsAdjusting true get past here, so the choice is taken while the
    // selection is still being made; later events of the same gesture stop at the visibility check
    // once the dialog is disposed.
    if(!e.getValueIsAdjusting())
    {
        return;

    } else
    if (((JList) e.getSource()).isSelectionEmpty())
    {
        return;
    }

      String sChosenSite = (String)siteList.getSelectedValue();
      wlw.rqstProdInfo.sSite = sChosenSite;
      wlw.siteTxtF.setText(wlw.rqstProdInfo.sSite + "/" + wlw.actualProdInfo.sSite);

      try {
          // Any failure while disposing is only logged, and the site has already been stored.
          this.dispose();
      } catch(Throwable t) {
		System.out.println("Sitelist selection exception");
		t.printStackTrace(System.out);
	}
  }

}
