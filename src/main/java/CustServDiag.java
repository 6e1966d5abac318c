/*
 * Swing dialog for editing a table of server hostnames and alias names plus three settings: show
 * aliases, auto connect, and the host to auto connect to. Each list and the settings are persisted
 * through Cookies as comma-joined strings under three keys, row i of the hostname list pairing
 * with row i of the alias list. The constructor loads settings, sizes the table, fills rows and
 * builds the combo, each step reading state the one before sets. OK and Apply save, reload and
 * call updateConnectList; Cancel reloads to drop edits. lItemStateIsChanging marks changes made by
 * code so the item handlers ignore them.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

public class CustServDiag extends JDialog
{
    /**
     * Row count of the table and the bound for every row loop; comes from iNumDefs and is applied
     * to the model by setupCustServTable.
     */
    int iNumRows;
    boolean lAutoConnect = false;
    /**
     * Holds a hostname rather than an alias, even when the combo lists aliases; empty means no
     * host chosen yet.
     */
    String sAutoConnectHostname = "";
    /**
     * When false the alias column is squeezed to zero width and the combo lists hostnames instead
     * of aliases.
     */
    boolean lUseAlias = true;
    /**
     * Raised while code itself changes the checkbox or combo; the item handlers return early while
     * it is true.
     */
    boolean lItemStateIsChanging = false;
    /**
     * Set by loadHostnameAlias when either cookie reads back empty; checked after OK and Apply.
     */
    boolean lLoadError = false;

    /**
     * Model column indexes; also the order in which loadHostnameAlias reads the two cookies.
     */
    protected final int TABLE_COLUMN_HOSTNAME = 0;
    protected final int TABLE_COLUMN_ALIAS = 1;
    protected final int TABLE_NUM_COLUMNS = 2;
    
    /**
     * Token positions inside the IRIS_CustServMisc cookie, so "true,false,host1," gives use-alias
     * true, auto-connect false, host host1.
     */
    protected final int MISC_USE_ALIAS = 0;
    protected final int MISC_AUTO_CONNECT = 1;
    protected final int MISC_AUTO_CONNECT_TEXT = 2;
    protected final int NUM_MISC_DATA  = 3;
    

    JPanel custServPan = new JPanel();
    JPanel mainPan = new JPanel();
    JPanel jPanel4 = new JPanel();
    JButton okPB = new JButton();
    JButton applyPB = new JButton();
    JButton cancelPB = new JButton();
    GridLayout gridLayout1 = new GridLayout();
    BorderLayout borderLayout2 = new BorderLayout();
    GridBagLayout gridBagLayout2 = new GridBagLayout();
    JScrollPane custServSP = new JScrollPane();
    DefaultTableModel custServTableModel = new DefaultTableModel();
    JTable custServTable = new JTable(custServTableModel);
    BorderLayout borderLayout1 = new BorderLayout();

    /**
     * Main window: passed to every Cookies call and told to refresh through updateConnectList
     * after a save.
     */
    WebLookWin wlw;
    
    JPanel jPanel1 = new JPanel();
    JLabel jLabel1 = new JLabel();
    JCheckBox useAliasNamesChk = new JCheckBox();
    JLabel jLabel2 = new JLabel();
    JCheckBox autoConnectChk = new JCheckBox();
    /**
     * Holds alias or hostname strings depending on lUseAlias, and only for rows where both cells
     * are filled.
     */
    JComboBox autoConnectCB = new JComboBox();

    GridBagLayout gridBagLayout1 = new GridBagLayout();

    
    /**
     * An exception from jbInit or pack is printed and not rethrown; the loading steps below still
     * run.
     */
    public CustServDiag(WebLookWin winMain, Frame frame, String title, boolean modal, int iNumDefs)
    {
        super(frame, title, modal);
        try
        {
            wlw = winMain;
            iNumRows = iNumDefs;

            // Closing only hides the dialog, so the same instance and its loaded state can be
            // shown again.
            setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
            jbInit();
            pack();

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        
        addWindowListener(new WindowAdapter()
                          {
                              public void windowClosing(WindowEvent e)
                              {
                                  System.out.println("CLOSING Radar Status Menu");

                              }
                          });

        // Order matters: loadMisc sets lUseAlias and sAutoConnectHostname, setupCustServTable
        // needs lUseAlias to hide the alias column and resizes the model to iNumRows,
        // loadHostnameAlias writes those rows, and updateAutoConnectCB reads both.
        loadMisc();
        setupCustServTable();
        loadHostnameAlias();
        updateAutoConnectCB();

        
        // Attached last so the setValueAt calls of the first load do not trigger alias copying or
        // combo rebuilds; later reloads do trigger them.
        custServTableModel.addTableModelListener(new CustServDiag_custServTableModel_tableModelAdapter(this));           
    }

    public CustServDiag(WebLookWin winMain, int iNumDefs)
    {
        // Non-modal dialog owned by the main window's parentFrame.
        this(winMain, winMain.parentFrame, "Customize Server",false, iNumDefs);
    
    }

    /**
     * Builds the layout with the table panel on grid row 0, the two setting rows on row 1 and the
     * OK/Apply/Cancel strip on row 2, then wires listeners through the adapter classes.
     */
    private void jbInit() throws Exception
    {
        this.setSize(300,300);
        custServPan.setBorder(BorderFactory.createRaisedBevelBorder());
        custServPan.setMinimumSize(new Dimension(200, 130));
        custServPan.setPreferredSize(new Dimension(200, 130));
        custServPan.setLayout(borderLayout1);
        mainPan.setBorder(BorderFactory.createRaisedBevelBorder());
        mainPan.setMaximumSize(new Dimension(300, 300));
        mainPan.setMinimumSize(new Dimension(500, 224));
        mainPan.setOpaque(true);
        mainPan.setPreferredSize(new Dimension(500, 224));
        mainPan.setRequestFocusEnabled(true);
        mainPan.setToolTipText("");
        mainPan.setLayout(gridBagLayout2);
        jPanel4.setBorder(null);
        jPanel4.setMinimumSize(new Dimension(30, 30));
        jPanel4.setPreferredSize(new Dimension(30, 30));
        jPanel4.setLayout(gridLayout1);
        okPB.setBorder(BorderFactory.createRaisedBevelBorder());
        okPB.setMinimumSize(new Dimension(10, 10));
        okPB.setPreferredSize(new Dimension(10, 10));
        okPB.setVerifyInputWhenFocusTarget(true);
        okPB.setText("OK");
        applyPB.setBorder(BorderFactory.createRaisedBevelBorder());
        applyPB.setMinimumSize(new Dimension(10, 10));
        applyPB.setPreferredSize(new Dimension(10, 10));
        applyPB.setToolTipText("");
        applyPB.setVerifyInputWhenFocusTarget(true);
        applyPB.setText("Apply");
        cancelPB.setBorder(BorderFactory.createRaisedBevelBorder());
        cancelPB.setMinimumSize(new Dimension(10, 10));
        cancelPB.setPreferredSize(new Dimension(10, 10));
        cancelPB.setToolTipText("");
        cancelPB.setText("Cancel");
        gridLayout1.setColumns(3);
        gridLayout1.setHgap(10);
        gridLayout1.setRows(1);
        gridLayout1.setVgap(10);
        custServSP.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
        custServSP.setBorder(BorderFactory.createEtchedBorder());
        custServTable.setRowHeight(20);
        jPanel1.setLayout(gridBagLayout1);
        jPanel1.setBorder(BorderFactory.createRaisedBevelBorder());
        jPanel1.setMinimumSize(new Dimension(1, 1));
        jPanel1.setPreferredSize(new Dimension(50, 60));
        jPanel1.setRequestFocusEnabled(true);
        jPanel1.setToolTipText("");
        jLabel1.setMinimumSize(new Dimension(110, 20));
        jLabel1.setPreferredSize(new Dimension(110, 15));
        jLabel1.setRequestFocusEnabled(true);
        jLabel1.setText("Use Alias Names");
        useAliasNamesChk.setMinimumSize(new Dimension(20, 20));
        useAliasNamesChk.setPreferredSize(new Dimension(20, 20));
        useAliasNamesChk.setText("");
        jLabel2.setMinimumSize(new Dimension(110, 20));
        jLabel2.setPreferredSize(new Dimension(110, 15));
        jLabel2.setRequestFocusEnabled(true);
        jLabel2.setText("Auto Connect");
        autoConnectChk.setMinimumSize(new Dimension(20, 20));
        autoConnectChk.setPreferredSize(new Dimension(20, 20));
        autoConnectChk.setText("");
        custServTableModel.setColumnCount(TABLE_NUM_COLUMNS);
        // Initial size only; setupCustServTable resets it to iNumRows.
        custServTableModel.setRowCount(8);

        
        getContentPane().add(mainPan, BorderLayout.CENTER);
        mainPan.add(custServPan,
                    new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0
                                           ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        mainPan.add(jPanel1,
                    new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
                                           ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        mainPan.add(jPanel4,
                    new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0
                                           ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
        custServPan.add(custServSP, BorderLayout.CENTER);
        custServSP.getViewport().add(custServTable, null);
        jPanel4.add(okPB, null);
        jPanel4.add(applyPB, null);
        jPanel4.add(cancelPB, null);
        jPanel1.add(jLabel1,
                    new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                                           ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
        jPanel1.add(useAliasNamesChk,
                    new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
                                           ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
        jPanel1.add(jLabel2,
                    new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
                                           ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
        jPanel1.add(autoConnectChk,
                    new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
                                           ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
        jPanel1.add(autoConnectCB,
                    new GridBagConstraints(2, 1, 1, 1, 1.0, 0.0
                                           ,GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 113, 0));
        // autoConnectChk gets no listener; saveMisc reads its state directly.
        useAliasNamesChk.addItemListener(new CustServDiag_useAliasNamesChk_itemAdapter(this));
        autoConnectCB.addItemListener(new CustServDiag_autoConnectCB_itemAdapter(this));
        okPB.addActionListener(new CustServDiag_okPB_actionAdapter(this));
        applyPB.addActionListener(new CustServDiag_applyPB_actionAdapter(this));
        cancelPB.addActionListener(new CustServDiag_cancelPB_actionAdapter(this));
    }

    /**
     * Sets titles, 200-pixel widths and left-aligned renderers per column and resizes the model to
     * iNumRows. Runs at construction, on every alias toggle and on Cancel, so each call reapplies
     * the whole setup.
     */
    private void setupCustServTable()
    {
        int iColumn;
        int iColumnView;
        int iColumnWidth;
        String sTitle;
        TableColumn column;
        DefaultTableCellRenderer defaultRender[] = new DefaultTableCellRenderer[TABLE_NUM_COLUMNS];

        // Make sure user can't mess up the layout
        //
        custServTable.getTableHeader().setReorderingAllowed(false);
        custServTable.setColumnSelectionAllowed(false);
        custServTable.setRowSelectionAllowed(false);

        //
        // This is a little weird. Since each colum has a different cell renderer
        // we have to create one per column then set the column cell to the one that
        // it belongs to
        //
        for (iColumn = 0; iColumn < TABLE_NUM_COLUMNS; iColumn++)
        {
            defaultRender[iColumn]  = new DefaultTableCellRenderer();
            defaultRender[iColumn].setHorizontalAlignment(SwingConstants.LEFT);
        }
        // DefaultTableModel pads with rows of nulls or drops trailing rows; getHostname and
        // getAlias turn those nulls into empty strings.
        custServTableModel.setRowCount(iNumRows);
        custServTableModel.setColumnCount(TABLE_NUM_COLUMNS);
        for (iColumn = 0; iColumn < TABLE_NUM_COLUMNS; iColumn++)
        {
            iColumnWidth = 100;

            switch (iColumn)
            {
                case TABLE_COLUMN_HOSTNAME:
                {
                    sTitle = "Server Hostname";
                    iColumnWidth = 200;
                    break;
                }
                case TABLE_COLUMN_ALIAS:
                {
                    sTitle = "Alias Name";
                    iColumnWidth = 200;
                    break;
                }
                default:
                {
                    sTitle = "xxx";
                    break;
                }
            }
            // Reordering is off, so view and model indexes match, but the lookup keeps the right
            // column either way.
            iColumnView = custServTable.convertColumnIndexToView(iColumn);
            column = custServTable.getColumnModel().getColumn(iColumnView);
            column.setPreferredWidth(iColumnWidth);
            column.setHeaderValue(sTitle);
            column.setCellRenderer(defaultRender[iColumn]);

            // The column is hidden by width only; it stays in the model, so getAlias and the
            // cookies still see alias data.
            if (!lUseAlias && iColumn == TABLE_COLUMN_ALIAS)
            {
                column.setMinWidth(0);
                column.setMaxWidth(0);
            }
        }
    }

    /**
     * Refills the combo from the table and picks the entry for sAutoConnectHostname; the flag
     * keeps removeAllItems, addItem and setSelectedItem from reaching
     * autoConnectCB_itemStateChanged.
     */
    private void updateAutoConnectCB()
    {
        String sName;
        
        lItemStateIsChanging = true;
        autoConnectCB.removeAllItems();
        for (int i = 0; i < iNumRows; i++)
        {
            if (lUseAlias == true)
                {
                    sName = getAlias(i);
                }
            else
                {
                    sName = getHostname(i);
                }
            // Only complete rows are offered. Example with aliases on and nothing saved: rows
            // (a.host, A) and (b.host, B) add A, select it and set the saved host to a.host; B is
            // then added, but a.host does not match b.host, so A stays selected.
            if (!getHostname(i).equals("") && !getAlias(i).equals(""))
            {
                autoConnectCB.addItem(sName);
                // with no host saved the combo shows its first one: take that
                if (sAutoConnectHostname.equals(getHostname(i)) || sAutoConnectHostname.equals(""))
                {
                    autoConnectCB.setSelectedItem(sName);
                    sAutoConnectHostname = getHostname(i);
                }
            }
        }
        lItemStateIsChanging = false;
    }

    /**
     * Fills each column from its cookie: token i goes to row i, rows past the last token get "",
     * and tokens beyond iNumRows are dropped. Example: "h1,h2," with four rows gives h1, h2, "",
     * "".
     */
    private void loadHostnameAlias()
    {
        String sName;
        String sData = "";
        
        lLoadError = false;
        
        for (int iList = 0; iList < TABLE_NUM_COLUMNS; iList++)
        {
            if (iList == TABLE_COLUMN_HOSTNAME)
            {
                sName = "IRIS_CustServHostname";
            }
            else
            {
                sName = "IRIS_CustServAlias";
            }
            sData = Cookies.getCookie(wlw, sName);
            // An empty cookie puts localhost in row 0 of that column and flags lLoadError for the
            // OK and Apply message.
            if (sData.equals(""))
            {
                sData = "localhost";   
                lLoadError = true;
            }
            // StringTokenizer skips empty tokens, so "a,,b" fills rows with a and b, and a
            // trailing comma adds nothing.
            StringTokenizer st = new StringTokenizer(sData, ",");
            
            try
            {
                for (int i = 0; i < iNumRows; i++)
                {
                    if (st.hasMoreTokens())
                    {
                        sData = st.nextToken();
                    }
                    else
                    {
                        sData = "";
                    }
                    // Once the table listener is attached, each write here also runs
                    // custServTableModel_tableChanged, which may copy a hostname into an empty
                    // alias cell and rebuilds the combo.
                    custServTable.setValueAt(sData, i, iList);
                }
            }
            catch (NoSuchElementException e)
            {
                System.out.println("HERE");
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Joins the complete rows of both columns into the two cookies, in row order.
     */
    private void saveHostnameAlias()
    {
        int iRow = custServTable.getSelectedRow();
        int iColumn = custServTable.getSelectedColumn();
        String sHostname = "";
        String sAlias = "";
        
        if (iRow >= 0 && iColumn >= 0)
        {
            Object hostname = custServTable.getValueAt(iRow, TABLE_COLUMN_HOSTNAME);
            Object alias = custServTable.getValueAt(iRow, TABLE_COLUMN_ALIAS);
            if (hostname != null && alias != null)
            {
                sHostname = hostname.toString();
                sAlias = alias.toString();

                // If a row is still selected and the user clikced apply while still in edit mode
                // to make sure we get the new data
                //
                if (custServTable.isEditing())
                {
                    custServTable.getCellEditor(iRow, iColumn).stopCellEditing();
                }
            }
        }
        
        sHostname = "";
        sAlias = "";
        for (int i = 0; i < iNumRows; i++)
        {
            Object hostname = custServTable.getValueAt(i, TABLE_COLUMN_HOSTNAME);
            Object alias = custServTable.getValueAt(i, TABLE_COLUMN_ALIAS);
            if (hostname != null && alias != null)
            {
                String sRowHostname = hostname.toString();
                String sRowAlias = alias.toString();    
                // Rows with either cell empty are left out of both strings, keeping the lists
                // paired by index. Example: (h1, A), (h2, ""), (h3, C) saves "h1,h3," and "A,C,".
                if (!sRowHostname.equals("") && !sRowAlias.equals(""))
                {
                    sHostname += sRowHostname + ",";
                    sAlias += sRowAlias + ",";
                    
                }
            } 
        }
        // Both keys are written even as empty strings when no row is complete; the reload that
        // follows then flags lLoadError.
        Cookies.setCookie(wlw, "IRIS_CustServHostname", sHostname);
        Cookies.setCookie(wlw, "IRIS_CustServAlias", sAlias);
        
    }

    /**
     * Resets the three settings to their defaults, then overwrites each from its token in
     * IRIS_CustServMisc; missing tokens keep the default.
     */
    private void loadMisc()
    {
        String sMisc;
        String sData[] = new String[NUM_MISC_DATA];
        
        lUseAlias = true;
        lAutoConnect = false;
        sAutoConnectHostname = "";

        sMisc = Cookies.getCookie(wlw, "IRIS_CustServMisc");
        StringTokenizer st = new StringTokenizer(sMisc, ",");
        try
        {
            for (int i = 0; i < NUM_MISC_DATA; i++)
            {
                if (st.hasMoreTokens())
                {
                    sData[i] = st.nextToken();
                    switch(i)
                    {
                        case MISC_USE_ALIAS:
                        {
                            // Boolean parsing gives true only for "true" in any letter case; any
                            // other text gives false.
                            lUseAlias = (new Boolean(sData[i])).booleanValue();
                            break;
                        }
                        case MISC_AUTO_CONNECT:
                        {
                            lAutoConnect = (new Boolean(sData[i])).booleanValue();                     
                            break;
                        }
                        case MISC_AUTO_CONNECT_TEXT:
                        {
                            // An empty saved host leaves no token, since StringTokenizer skips
                            // empty ones, so the default "" stays.
                            sAutoConnectHostname = sData[i];
                            break;
                        }
                    }
                } 
            }
        }
        catch (NoSuchElementException e)
        {
            e.printStackTrace();
        }
        // setSelected fires item events when the state changes; the flag stops useAliasNamesChk's
        // handler from rebuilding the table during a load.
        lItemStateIsChanging = true;
        useAliasNamesChk.setSelected(lUseAlias);
        autoConnectChk.setSelected(lAutoConnect);
        lItemStateIsChanging = false;
    }

    /**
     * Writes use-alias, auto-connect and host in MISC order, each followed by a comma, for example
     * "true,false,host1,".
     */
    private void saveMisc()
    {
        String sData = "";
        
        for (int i = 0; i < NUM_MISC_DATA; i++)
        {
            switch(i)
            {
                case MISC_USE_ALIAS:
                {
                    sData += lUseAlias + ",";
                    break;
                }
                case MISC_AUTO_CONNECT:
                {
                    // Read from the checkbox because no listener copies it into lAutoConnect; the
                    // loadMisc that follows each save brings lAutoConnect in line.
                    sData += autoConnectChk.isSelected() + ",";
                    break;
                }
                case MISC_AUTO_CONNECT_TEXT:
                {
                    sData += sAutoConnectHostname + ",";
                    break;
                }
            }
        }
        Cookies.setCookie(wlw, "IRIS_CustServMisc", sData);

    }
    /**
     * Cell text of the hostname column, or "" for a null cell; iRow must lie in 0..iNumRows-1.
     */
    public String getHostname(int iRow)
    {
        String sHostname = "";
        Object o = custServTable.getValueAt(iRow, TABLE_COLUMN_HOSTNAME);
        if (o != null)
        {
            sHostname = o.toString();
        }
        return(sHostname);
    }
    /**
     * Same as getHostname, for the alias column.
     */
    public String getAlias(int iRow)
    {
        String sAlias = "";
        Object o = custServTable.getValueAt(iRow, TABLE_COLUMN_ALIAS);
        if (o != null)
        {
            sAlias = o.toString();
        }
        return(sAlias);
    }
    public boolean useAlias()
    {
        return(lUseAlias);
    }

    /**
     * Reflects the cookie as of the last loadMisc, not the live checkbox.
     */
    public boolean isAutoConnect()
    {
        return(lAutoConnect);
    }

    /**
     * Hostname of the chosen auto-connect row, even when the combo shows aliases.
     */
    public String getAutoConnectHostname()
    {
        return(sAutoConnectHostname);
    }
    
    /**
     * Reacts to single-cell edits only: whole-row and structure events, such as those from
     * setRowCount, carry column -1 and are ignored.
     */
    void custServTableModel_tableChanged(TableModelEvent e)
    {
        int iRow = e.getFirstRow();
        int iColumn = e.getColumn();
        Object o2;
        
        if (iRow >= 0 && iColumn >=0)
        {
            // Event indexes are model indexes; JTable.getValueAt takes view indexes, which match
            // here because reordering is off.
            Object o = custServTable.getValueAt(iRow, iColumn);
            // Typing a hostname into a row with no alias copies it as the alias, so the row
            // becomes complete and joins the combo; srv1 typed into an empty row gives alias srv1.
            // The copy fires a second event for the alias column, which only rebuilds the combo.
            if (iColumn == TABLE_COLUMN_HOSTNAME)
            {
                o2 = custServTable.getValueAt(iRow, TABLE_COLUMN_ALIAS);
                if (o2 == null)
                {
                    custServTable.setValueAt(o, iRow, TABLE_COLUMN_ALIAS);
                }
                else if (o2.toString().equals(""))
                {
                    custServTable.setValueAt(o, iRow, TABLE_COLUMN_ALIAS);
                }
            }
            // Any cell edit can add, drop or rename combo entries, so the combo is rebuilt each
            // time.
            updateAutoConnectCB();
        }
    }
    
    /**
     * Skips changes made by loadMisc; otherwise stores the new choice, reapplies column widths and
     * relists the combo by alias or hostname. Nothing is persisted until OK or Apply.
     */
    public void useAliasNamesChk_itemStateChanged(ItemEvent e)
    {
        if (lItemStateIsChanging)
        {
            return;
        }
        
        if (e.getStateChange() == ItemEvent.SELECTED)
        {
             lUseAlias = true;
        }
        else
        {
            lUseAlias = false;
        }
        setupCustServTable();
        updateAutoConnectCB();
    }

    /**
     * Maps the chosen display text back to the hostname of its row.
     */
    public void autoConnectCB_itemStateChanged(ItemEvent e)
    {
        // A selection change fires DESELECTED for the old item and SELECTED for the new one; only
        // the second is handled.
        if (e.getStateChange() == ItemEvent.SELECTED)
        {
            if (lItemStateIsChanging)
            {
                return;
            }
            
            Object o = e.getItem();
            String sName = o.toString();
            String sTemp;
            for (int i = 0; i < iNumRows; i++)
            {
                if (!getHostname(i).equals("") && !getAlias(i).equals(""))
                {
                    if (lUseAlias == true)
                    {
                        sTemp = getAlias(i);
                    }
                    else
                    {
                        sTemp = getHostname(i);
                    }
                    
                    // First match wins, so with two rows sharing an alias the first row's hostname
                    // is kept; with no match the saved host is left unchanged.
                    if (sName.equals(sTemp))
                    {
                        sAutoConnectHostname = getHostname(i);
                        break;
                    }
                }    
            }
        }
    }

    /**
     * Saves then reloads, so the table shows what was stored: incomplete rows vanish and complete
     * ones move up.
     */
    void okPB_actionPerformed(ActionEvent e)
    {
        saveHostnameAlias();
        saveMisc();
        loadHostnameAlias();
        loadMisc();
        
        // Runs after the reload, so this dialog's getters already return the stored values when
        // the main window is notified.
        wlw.updateConnectList();
        // Set by the reload when a cookie came back empty, for example when no row was complete
        // and "" was saved.
        if (lLoadError)
        {
            JOptionPane.showMessageDialog(this, "Unable to save hostname", "Error",
                                           JOptionPane.ERROR_MESSAGE);           
        }
        setVisible(false);
    }

    /**
     * Same save-and-reload as OK, but the dialog stays open.
     */
    void applyPB_actionPerformed(ActionEvent e)
    {
        saveHostnameAlias();
        saveMisc();
        loadHostnameAlias();
        loadMisc();
        wlw.updateConnectList();
        if (lLoadError)
        {
            JOptionPane.showMessageDialog(this, "Unable to save hostname", "Error",
                                           JOptionPane.ERROR_MESSAGE);           
        }
    }

    /**
     * Discards edits by reloading from the cookies. setupCustServTable and updateAutoConnectCB are
     * rerun because loadMisc may restore a different lUseAlias while its flag keeps the checkbox
     * handler from doing so.
     */
    void cancelPB_actionPerformed(ActionEvent e)
    {
        loadHostnameAlias();
        loadMisc();
        setupCustServTable();
        updateAutoConnectCB();
        setVisible(false);
    }


}
