/*
 * Lets the user pick a product type and then a product name for the main window's shared request
 * info, filling both lists from server requests. loadPomTypeList is the entry point. It saves the
 * current type, fills the type combo through getPOMTypeList and, if any types came back, fills the
 * product list through getPOMUsedList. Changing the combo while the dialog is visible sets the
 * type and refills the product list. Picking a product stores its name, starts a load in the
 * window and disposes the dialog. Exit restores the saved type and hides the dialog.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;

public class ProductDiag extends JDialog {
  DefaultListModel lItems=new DefaultListModel();
  JPanel prodPan = new JPanel();
  /**
   * Type in effect when loadPomTypeList last ran; exitPB_actionPerformed writes it back, so
   * browsing types and then leaving keeps the earlier request type.
   */
  private String sCurPType;
  JButton exitPB = new JButton();
  JList prodList = new JList(lItems);
  JScrollPane prodListSP = new JScrollPane();
  JComboBox prodTypeCB = new JComboBox();

  WebLookWin wlw;

  public ProductDiag(WebLookWin wlw, Frame frame, String title, boolean modal) {
    super(frame, title, modal);
    try {
      this.wlw = wlw;
      // Closing from the title bar only hides the dialog and prints a message; unlike Exit it does
      // not restore the saved product type.
      this.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
      jbInit();
      pack();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
    this.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        System.out.println("Closing Product Diag");
      }
    });
  }



  public ProductDiag(WebLookWin wlw) {
    this(wlw, wlw.parentFrame, "", false);
  }

  public ProductDiag() {
    this(null, null, "", false);
  }

  public void loadPomTypeList() {
    sCurPType = wlw.rqstProdInfo.sPType; //Save current product type so Exit can restore it
    if (getPOMTypeList()) { //POM type list for site
      getPOMUsedList(); //POM used list for TYPE
    }
  }

  public void getPOMUsedList() {
    //Display a list of products (from POM) in a list box.
    lItems.removeAllElements(); // Delete old product names List
    // "N/A" is the value getPOMTypeList sets when no types exist, so no request is made for it.
    if (wlw.rqstProdInfo.sPType.equals("N/A")) return;
    String sRqstName = "POM_USEDLIST";
    String sRqstArgs = "sPType="+wlw.rqstProdInfo.sPType+",sSite="+wlw.rqstProdInfo.sSite;
    if (wlw.servRqst.rqstStringLogoutOnError(sRqstName, sRqstArgs)) {
    String rqstStr = wlw.servRqst.getRqstString();
    if (rqstStr != null) {
      // The reply is split on spaces, one list entry per token.
      StringTokenizer st=new StringTokenizer(rqstStr," ");
      try {
				while(st.hasMoreTokens()) {
          lItems.addElement(st.nextToken());
				}
      }
      catch(NoSuchElementException nsee) {
        nsee.printStackTrace();
      }
    }
    }
  }

  /**
   * Returns true only when the request succeeded and listed at least one type. Then the current
   * type is kept if the reply listed it, otherwise it becomes the first listed type. On failure or
   * an empty reply the combo shows only "N/A" and the type becomes "N/A".
   */
  public boolean getPOMTypeList() {
    boolean bFound = false;
    boolean bTypeFound = false;
    String sRqstName = "POM_TYPELIST";
    String sRqstArgs = "sSite="+wlw.rqstProdInfo.sSite;
    if (wlw.servRqst.rqstStringLogoutOnError(sRqstName, sRqstArgs)) {
    prodTypeCB.removeAllItems(); // Clear old product names List
    String rqstStr = wlw.servRqst.getRqstString();
    if (rqstStr != null) {
    StringTokenizer st=new StringTokenizer(rqstStr," ");
    try {
      while(st.hasMoreTokens()) {
        String sType = st.nextToken();
        prodTypeCB.addItem(sType);
        bFound = true;
        if (sType.equals(wlw.rqstProdInfo.sPType)) bTypeFound = true;
      }
    }
    catch(NoSuchElementException nsee) {
      nsee.printStackTrace();
    }
    }
    // The error box appears only when the request succeeded but listed nothing; a failed request
    // shows no box from here.
    if (!bFound) JOptionPane.showMessageDialog(wlw,"No products available for site","Error",
                                               JOptionPane.ERROR_MESSAGE);
    }
    if (bFound) {
      if (bTypeFound) prodTypeCB.setSelectedItem(wlw.rqstProdInfo.sPType);
      else wlw.rqstProdInfo.sPType = prodTypeCB.getItemAt(0).toString();
    }
    else {
      prodTypeCB.removeAllItems();
      prodTypeCB.addItem("N/A");
      wlw.rqstProdInfo.sPType = "N/A";
    }
    return bFound;
  }

  GridBagLayout gridBagLayout1 = new GridBagLayout();
  GridBagLayout gridBagLayout2 = new GridBagLayout();

  /**
   * Stacks the type combo (row 0), the scrolling product list (row 1, taking all extra space) and
   * Exit (row 2). getPOMTypeList clears the combo on every path, so the item added here does not
   * survive a load.
   */
  void jbInit() throws Exception {
    this.setSize(180,250);
    this.getContentPane().add(prodPan, BorderLayout.CENTER);
    prodPan.setPreferredSize(new Dimension(180, 250));
    prodPan.setToolTipText("");
    prodTypeCB.addItem("DOUg");
    prodPan.setLayout(gridBagLayout1);
    exitPB.setText("Exit");
    exitPB.addActionListener(new ProductDiag_exitPB_actionAdapter(this));
    prodList.addListSelectionListener(new ProductDiag_prodList_listSelectionAdapter(this));
    prodTypeCB.addItemListener(new ProductDiag_prodTypeCB_itemAdapter(this));
    prodTypeCB.setMinimumSize(new Dimension(100, 30));
    prodTypeCB.setPreferredSize(new Dimension(100, 30));
    prodPan.add(prodListSP, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
                                                   , GridBagConstraints.CENTER,
                                                   GridBagConstraints.BOTH,
                                                   new Insets(5, 5, 0, 5), 0, 0));
    prodPan.add(exitPB, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
                                               , GridBagConstraints.CENTER,
                                               GridBagConstraints.NONE,
                                               new Insets(5, 5, 5, 5), 0, 0));
    prodPan.add(prodTypeCB, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                                                   , GridBagConstraints.CENTER,
                                                   GridBagConstraints.NONE,
                                                   new Insets(5, 5, 0, 5), 0, 0));
    prodListSP.getViewport().add(prodList, null);
    this.setTitle("Product Tool");
  }

  /**
   * Restores the type saved by loadPomTypeList and only hides the dialog, so it can be shown again
   * with its lists intact.
   */
  void exitPB_actionPerformed(ActionEvent e) {
    wlw.rqstProdInfo.sPType = sCurPType; //Restore prod type to before user selection.
    setVisible(false);
  }

  void prodList_valueChanged(ListSelectionEvent e) {
    // Events arriving after the dialog is hidden or disposed are dropped, so one selection gesture
    // starts at most one load.
    if (!isVisible()) return;
    // Only events still flagged as adjusting pass, as a mouse press produces; the final
    // non-adjusting event of the same gesture comes after dispose and is dropped by the visibility
    // check above.
    if (!e.getValueIsAdjusting()) return;
    if (((JList)e.getSource()).isSelectionEmpty()) return;

    String s = (String)(prodList.getSelectedValue());

		// The name is set before the load starts, and the type chosen in the combo stays in place,
		// since nothing here restores sCurPType.
		wlw.rqstProdInfo.sPName = s; //Save new product name
    wlw.startWinLoadWithoutTime();
    dispose();
  }

  void prodTypeCB_itemStateChanged(ItemEvent e) {
    if (!isVisible()) return;
    // Only SELECTED events act, so the DESELECTED event for the old item is ignored; the shared
    // type changes at once, and only Exit undoes it.
    if (e.getStateChange() == ItemEvent.SELECTED) {
    	wlw.rqstProdInfo.sPType = e.getItem().toString();
      getPOMUsedList();
    }
  }
}
