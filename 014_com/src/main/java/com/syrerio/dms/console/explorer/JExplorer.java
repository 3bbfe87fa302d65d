package com.syrerio.dms.console.explorer;

import com.syrerio.dms.common.gui.ColumnProperties;
import com.syrerio.dms.common.gui.ColumnStore;
import com.syrerio.dms.common.gui.Comparer;
import com.syrerio.dms.common.gui.FindActionListener;
import com.syrerio.dms.common.gui.GradiantPanel;
import com.syrerio.dms.common.gui.Sortable;
import com.syrerio.dms.common.gui.SortedTableCellRenderer;
import com.syrerio.dms.common.gui.TableFindListener;
import com.syrerio.dms.common.gui.TableSorter;
import com.syrerio.dms.common.swing.KTable;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.nodes.ExplorerAdapter;
import com.syrerio.dms.console.nodes.Node;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * JExplorer is like JTree, but handles paths that exceed what its tree
 * component can display by also allowing the exploration of nodes in
 * a table component.  JExplorer build a pure Java implementation of
 * the Windows Explorer concept.
 */
public class JExplorer 
    extends JComponent implements TreeSelectionListener, 
                                  ListSelectionListener, 
                                  MouseListener,
                                  MouseMotionListener,
                                  TreeModelListener,
				  TableModelListener,
                                  PropertyChangeListener,
                                  ComponentListener {

	private final static String copyrightLong = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";
	
    ExplorerModel model;                  // the ExplorerModel to retrieve tree
                                          // or table nodes from
    JSplitPane splitPane;                 // splits between tree and table
    JTree tree;                           // the tree we're using
    JTable table;                         // the table we're using
    CardLayout cardLayout;                // the layout used for where the
                                          // table or the splash are displayed
    JPanel cardPanel;                     // the panel with the other panel
                                          // in card layout
    JComponent splash;                    // the splash component displayed
                                          // behind the table
    ExplorerSelectionModel selectionModel;
                                          // holds the tree and table selections
    SortedTableCellRenderer headerRenderer = new SortedTableCellRenderer();
                                          // headerRenderer; sets header backgrounds
                                          //    sorted column <-> other columns
    private TreePath highlightedPath = null;// the path to highlight in the tree

    private boolean intialized = false;   // is everything initialized?
    private int lastDragX = -1;           // last x point on table column drag;
                                          // initialized to -1 when initialized
                                          // to deal with starting a drag not
                                          // necessarily starting against the
                                          // column boundary
    private boolean tableGrowing = false; //flag indicates the table is growing  
    private TableFindListener tableFindListener;// handles finds that originate in the menu
    private JScrollPane treeScroller = null;
    private JScrollPane tableScroller = null;
    private GradiantPanel treePanel  = null;
    private GradiantPanel tablePanel = null;
    private int splitLoc = 0;
    private JTextField countLabel = null;
    private JButton leftButton = null;
    private JButton rightButton = null;

    private static final String SPLASH = "splash";  
    private static final String TABLE = "table";
    private String currentCard = SPLASH;  // keeps track of what's being shown in
                                          // the card panel; either the card SPLASH
                                          // or TABLE

    /**
     * Constructs a two-way explorer component for the
     * specified model.  Default renders and
     * a default list model will be used.
     *
     * @param model the model to use for tree and table data
     */
	public JExplorer(ExplorerModel model) {
        this(model, null);
	}

    /**
     * Constructs a two-way explorer component for the
     * specified model along with a given JComponent
     * to be used as the default, "No Data Selected" 
     * view.  Default renders and a default list model
     * will be used.  A blue gradient will be used as the 
     * background color for the tree and table panels.
     *
     * @param model the model to use for tree and table data
     * @param mySplash  the component to display when no table data
     *                  is shown
     */
	public JExplorer(ExplorerModel model, JComponent mySplash) {
        // The default blue gradient is RGB 66, 99, 222.
        this(model, mySplash, new Color(66,99,222));
	}

    /**
     * Constructs a two-way explorer component for the
     * specified model along with a given JComponent
     * to be used as the default, "No Data Selected" 
     * view.  In addition, you can specify the color to 
     * be used for the backgound gradiant in the tree and 
     * table panels.
     * Default renders and a default list model
     * will be used.
     *
     * @param model the model to use for tree and table data
     * @param mySplash  the component to display when no table data
     *                  is shown
     * @param gradiantColor the color to use for the background gradiant
     */
	public JExplorer(ExplorerModel model, JComponent mySplash, Color gradiantColor) {
        super();
        // Mouse events are enabled so that events redispatched to this component by
        // redispatchEvent are processed even when no mouse listener is registered on it.
        enableEvents(AWTEvent.MOUSE_EVENT_MASK);
        setLayout(new BorderLayout());

        // save the model
        this.model = model;

        // create and set the selection model
        selectionModel = createDefaultSelectionModel();

        // set the tree selection to the root node
        // in a TreePath
	    TreePath path = new TreePath(model.getRoot());
        // The selection model starts at the root before the tree exists, so it always has a tree
        // selection to build table paths from.
        selectionModel.setTreeSelection( path );
    
        // create the default tree and handle listeners and such
        tree = createDefaultTree();
		
        treePanel = new GradiantPanel( new Color(240,240,240), gradiantColor, 250, true, 0.6);
        treePanel.getContentPane().setLayout(new BorderLayout());
        treeScroller = new JScrollPane(tree);
        treePanel.getContentPane().add(treeScroller, BorderLayout.CENTER);
        treeScroller.setOpaque(false);
        treeScroller.getViewport().setOpaque(false);
		
		// keep the tree at the top while it is shorter than the viewport
		treeScroller.getViewport().addChangeListener(new ChangeListener()
		{
			public void stateChanged(ChangeEvent e)
			{
				if(e.getSource() instanceof JViewport)
				{
					// When the tree is shorter than the view, the vertical position is pinned to 0
					// and the horizontal position is kept, so the tree stays at the top.
					if(tree.getPreferredSize().height < treeScroller.getViewport().getViewSize().height)
					{
						((JViewport)e.getSource()).setViewPosition(new Point(treeScroller.getViewport().getViewPosition().x, 0));
					}
				}
			}
		});
		
        // create the default table and handle listeners and such
		table = createDefaultTable();
        
        // create the splash panel that's displayed when no
        // data is selected in the table
        if (mySplash != null) {
            splash = mySplash;
        } else {
            splash = createDefaultSplash();
        }

        // Build the split
        splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
        tablePanel = new GradiantPanel( new Color(240,240,240), gradiantColor, 250, true, 0.6);
        tablePanel.getContentPane().setLayout(new BorderLayout());
        tableScroller = new JScrollPane(table);
        tableScroller.setOpaque(false);
        tableScroller.getViewport().setOpaque(false);
		
		// repaint the viewport after every scroll change
		tableScroller.getViewport().addChangeListener(new ChangeListener()
		{
			public void stateChanged(ChangeEvent e)
			{
				// The repaint is queued until after the scroll change has been fully processed.
				SwingUtilities.invokeLater(new Runnable()
				{
                    public void run()
                    {
                        tableScroller.getViewport().repaint();
                    }
                });
			}
		});
				
        tablePanel.getContentPane().add(tableScroller, BorderLayout.CENTER);

        JPanel statusPanel = new JPanel();
        statusPanel.setLayout( new GridLayout( 1, 1 ) );
        statusPanel.setBackground( gradiantColor );
        statusPanel.setBorder( BorderFactory.createEtchedBorder() );
        statusPanel.setAlignmentX(Component.RIGHT_ALIGNMENT);
        countLabel = new JTextField();
        countLabel.setBackground( new Color(240,240,240) );
        countLabel.setEditable( false );
        countLabel.setHorizontalAlignment(JTextField.RIGHT);
        statusPanel.add( countLabel );
        
        //Make a panel that can be card edited
        cardPanel = new JPanel();
        cardLayout = new CardLayout();
        cardPanel.setLayout(cardLayout);
        cardPanel.add(splash, SPLASH);
        cardPanel.add(tablePanel, TABLE);
        cardPanel.addComponentListener(this);
        // This call must come after countLabel is created, because showing SPLASH clears the
        // label's text.
        showCard(SPLASH);

        // place the elements in the split pane
        splitPane.setRightComponent(cardPanel);
        splitPane.setLeftComponent(new JScrollPane(treePanel));
        splitPane.addMouseListener(this);
        splitPane.addPropertyChangeListener(this);

        JPanel wholePanel = new JPanel();
        wholePanel.setLayout(new BorderLayout());
        wholePanel.add(splitPane, BorderLayout.CENTER);
        wholePanel.add(statusPanel, BorderLayout.SOUTH);
        add(wholePanel, BorderLayout.CENTER);

        addComponentListener(this);

        // finished with setting initialized vars
        // almost-- done in setVisible(true)
        initializeLocalVars();

        tableFindListener = new TableFindListener(table);
    }

    /**
     * Constructs a two-way explorer component for the
     * specified root node.  Default renders and
     * a default list model will be used.
     *
     * @param rootNode the node to use for the root node
     */
    public JExplorer(ExplorerNode rootNode) {
        this(new DefaultExplorerModel(rootNode));
    }
    
    /**
     * Constructs a two-way explorer component for the
     * specified root node along with a given JComponent
     * to be used as the default, "No Data Selected" 
     * view.  In addition, you can specify the color to 
     * be used for the backgound gradiant in the tree and 
     * table panels.
     * Default renders and a default list model
     * will be used.
     *
     * @param rootNode the node to use for the root node
     * @param mySplash  the component to display when no table data
     *                  is shown
     * @param gradiantColor the color to use for the background gradiant
     */

    public JExplorer(ExplorerNode rootNode, JComponent mySplash, Color gradiantColor) {
        this(new DefaultExplorerModel(rootNode), mySplash, gradiantColor);
    }
 
    public JExplorer(ExplorerNode rootNode, JComponent mySplash) {
        this(new DefaultExplorerModel(rootNode), mySplash);
    }
    
    /**
     * Allows changing the gradiant background color
     * @param newColor the new color to change the gradiant to
     */
    public void changeGradiantColor(Color newColor)
    {
        treePanel.changeGradiantColor(newColor);
        tablePanel.changeGradiantColor(newColor);
    }
	
	
	public int getSplitSize()
	{
		return splitPane.getDividerLocation();
	}

    /**
     * Sets the horizontal position of the split
     * @param splitSize the new horizontal pos of the split
     */
    public void setSplitSize(int splitSize) {
        // The value takes effect only at the next setVisible(true), when the divider is placed.
        splitLoc = splitSize;
    }
	
    /**
     * Necessary to initialize the split pane
     */
    public void setVisible(boolean visible) {
		super.setVisible(visible);
        if (visible) {
            SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        int width;

                        Component parent = getParent();
                        while (parent != null && !(parent instanceof Container)) {
                            parent = parent.getParent();
                        }
			
                        if (parent != null) {
                            width = parent.getSize().width;
                            if (splitLoc == 0) {
                                // When no size was requested, the divider goes to 30% of the
                                // parent width, so a width of 1000 gives 300. A width small enough
                                // to give 0, or a negative requested size, falls back to 200.
                                splitLoc = (int)(width * 0.3);
                            }

                            if (splitLoc > 0) {
                                splitPane.setDividerLocation(splitLoc);
                            } else {
                                splitPane.setDividerLocation(200);
                            }
                        } else {
                            splitPane.setDividerLocation(200);
                        }
                        
                        intialized = true;
                        splitPane.validate();
                    }
                });
        }
    }

    /**
     * Get the tree cell renderer used in the tree component
     */
    public TreeCellRenderer getTreeCellRenderer() {
        return tree.getCellRenderer();
    }
    
    /**
     * Set the tree cell renderer used in the tree component
     */
    public void setTreeCellRenderer(TreeCellRenderer renderer) {
        tree.setCellRenderer(renderer);
    }
    
    /**
     * Get the default cell renderer used for tables of the
     * given column class.  You can use this method to change
     * the way the table renders values that are instances of
     * this renderer.
     */
    public TableCellRenderer getDefaultTableCellRenderer(Class columnClass) {
        return table.getDefaultRenderer(columnClass);
    }

    /**
     * Set the default cell renderer used for tables of the
     * given column class.  You can use this method to change
     * the way the table renders values that are instances of
     * this renderer.
     */
    public void setDefaultTableCellRenderer(Class columnClass, TableCellRenderer renderer) {
        table.setDefaultRenderer(columnClass, renderer);
    }

    /**
     * Return the model used
     */
    public ExplorerModel getModel() {
        return model;
    }
    
    /**
     * Set the model used
     */
    public void setModel(ExplorerModel model) {
        this.model = model;
        // The explorer's listener is moved from the old tree model to the new one. Removing it
        // first prevents notifications from the old model after the swap.
        tree.getModel().removeTreeModelListener(this);
        tree.setModel(model);
        tree.getModel().addTreeModelListener(this);

        setCurrentTableModel(model.getTableModelForNode(model.getRoot()));
    }

    /**
     * Returns the selection model.
     */
    protected ExplorerSelectionModel getSelectionModel() {
        return selectionModel;
    }

    /**
     * Get the current table model being displayed
     */
    ExplorerTableModel getCurrentTableModel() {
        return (ExplorerTableModel) table.getModel();
    }
    
    /**
     * Get the whether or not the root is visible
     * within the tree
     */
    public boolean isRootVisible() {
        return tree.isRootVisible();
    }
    
    /**
     * Set whether or not the root is visible
     * within the tree
     */
    public void setRootVisible(boolean rootVisible) {
        tree.setRootVisible(rootVisible);
    }

    /**
     * Get whether or not the root handles are shown
     * within the tree
     */
    public boolean getShowsRootHandles() {
        return tree.getShowsRootHandles();
    }

    /**
     * Set whether or not the root handles are shown
     * within the tree
     */
    public void setShowsRootHandles(boolean showHandles) {
        tree.setShowsRootHandles(showHandles);
    }

    /**
     * Get the TreePath to the currently explored
     * object within the explorer, which is the path
     * selected in the tree.
     */
    public TreePath getExploredPath() {
        return tree.getSelectionPath();
    }

    /**
     * Set the explored path
     */
    public void setExploredPath(TreePath path) {
        tree.setSelectionPath(path);
	tree.requestFocus();
    }

    /**
     * Gets the tree path that is highlighted
     */
    public TreePath getHighlightedPath() {
        return highlightedPath;
    }

    /**
     * Sets the tree path that is highlighted, repainting
     * both the previously highlighted path and the new one.
     */
    public void setHighlightedPath(TreePath path) {
        // first, repaint anything previously highlighted
        // so that we remove the highlighting because
        // if there was a previous highlighted path, then
        // we need to clear it
        repaintPathInTree(highlightedPath);

        // start highlighting the new path
        highlightedPath = path;
        // Both the old and the new path are repainted, so the old highlight is cleared and the new
        // one drawn. A null path repaints nothing.
        repaintPathInTree(highlightedPath);
    }

    /**
     * Repaints the given path.  Used to change highlights
     * or remove highlights.
     */
    private void repaintPathInTree(TreePath path) {
        if (path != null) {
             // first get the rectangular bounds of the path
            Rectangle rectangle = tree.getPathBounds(path);

            // repaint it
            if ( rectangle != null ) {
                tree.repaint( rectangle );
            }
        }
    }

    /**
     * Returns whether or not <code>child</code> is 
     * a child of <code>parent</code>.
     *
     * @param parent the parent to check in
     * @param child the child to check
     * @exception NullPointerException if <code>child</code>
     *  or <code>parent</code> is <code>null</code>
     */
    public boolean isChildOf(Object parent, Object child) {
        if (child == null) {
            throw new NullPointerException("child is null.");
        }
        
        if (parent == null) {
            throw new NullPointerException("parent is null.");
        }
        
        // for every item in the list
        ExplorerModel model = getModel();
        for (int i = 0; i < model.getChildCount(parent); i++) {
            // get the object
            Object o = model.getChild(parent, i);
        
            // and see if it equals child
            if (child.equals(o) == true) {
                return true;
            }
        }
    
        return false;
    }

    /**
     * Returns true if the <code>path</code> is a known
     * path in the model.  This performs an actual
     * traversal of the model tree to validate the
     * <code>path</code> parameter, so it can be
     * logically expensive to call this.
     *
     * @param path the path to determine explorablity for
     */
    public boolean isPathExplorable(TreePath path) {
        if (path == null) {
            return false;
        }
    
        int count = path.getPathCount();
        ExplorerModel model = getModel();
    
        // for each component j of the path
        // get the object.  If it's a leaf
        // and it's not the terminal object
        // then the path isn't valid
        // otherwise ensure the next compoment
        // in the path is a child of the current
        // component.  If it's not, then this path
        // isn't valid.
        Object parent = path.getPathComponent(0);
        // The first path component must be the model's root object itself, compared by identity
        // rather than equals.
        if (parent != model.getRoot()) {
            return false;
        }
        
        for (int i = 1; i < count; i++) {
            // A leaf cannot have further components after it, so a path that continues past a leaf
            // is rejected before its next component is checked.
            if (model.isLeaf(parent) == true) {
                return false;
            }
        
            Object o = path.getPathComponent(i);
        
            if (isChildOf(parent, o) == false) {
                return false;
            } else {
                parent = o;
            }
        }
    
        return true;
    }
    
    /**
     * Adds a tree selection listener for tree selections
     * in the explorer.
     *
     * @see #removeTreeSelectionListener
     * @see TreeSelectionEvent
     * @see TreeSelectionListener
     */
    public void addTreeSelectionListener(TreeSelectionListener l)
    {
        getSelectionModel().addTreeSelectionListener(l);
    }
    
    /**
     * Removes a tree selection listener for tree selections
     * in the explorer.
     *
     * @see #addTreeSelectionListener
     * @see TreeSelectionEvent
     * @see TreeSelectionListener
     */
    public void removeTreeSelectionListener(TreeSelectionListener l)
    {
        getSelectionModel().removeTreeSelectionListener(l);
    }
    
    /**
     * Return the number of rows in the table.
     */ 
    public int getTableRowCount()
    {
        return table.getRowCount();
    }
    
    /**
     * Return the count of selected items in the table.
     */ 
    public int getTableSelectionCount()
    {
        return table.getSelectedRowCount();
    }
                            
    /**
     * Returns the selected paths in the explorer.  These
     * could be a mix of table and tree paths.  If it's
     * a table path then it is a single managed object.
     * If it's a tree path, then it is the current
     * explored path.
     *
     * @see #isPathSelected(TreePath)
     *
     * @return the selected paths or null
     */
    public TreePath[] getSelectionPaths() {
    	
    	// With no explored tree path this returns null, even if the selection model still holds
    	// paths.
    	if (getExploredPath() == null) {
    		return null;
    	}
        return getSelectionModel().getSelectionPaths();
    }

    /**
     * Returns the number of selected paths.
     *
     * @return the number of selected paths or 0
     */
    public int getSelectionCount()
    {
        return getSelectionModel().getSelectionCount();
    }

	/**
	 * Set the selected paths in the tree and table
	 * to match the given paths.
	 */
	public void setSelectionPaths(TreePath[] paths) {
		// Order matters here. The tree selection is set first because it fires valueChanged, which
		// installs the table model for the new node. Row indexes are meaningful only against that
		// new model.
		getSelectionModel().setSelectionPaths(paths);

		TreePath newTreePath = getSelectionModel().getTreeSelection();
		int[] rows = getSelectionModel().getTableSelection();
		
		tree.setSelectionPath(newTreePath);
		
		if (newTreePath == null) {
			return;
		}
		
		// set table selection, if any
		if (rows != null) {
            // While adjusting is true, valueChanged(ListSelectionEvent) returns early. Clearing
            // the flag afterwards yields a single notification for the whole batch.
            table.getSelectionModel().setValueIsAdjusting(true);
            table.clearSelection();
			for (int i = 0; i < rows.length; i++) {
                table.addRowSelectionInterval(rows[i], rows[i]);
			}
            table.getSelectionModel().setValueIsAdjusting(false);
		}
	}
	
	/**
	 * Set the selected path to the one given.  This
	 * method is used to do some tweaking of our default
	 * behavior for open selections.  @see #valueChanged
	 * and @see #mousePressed.
	 */
	public void setInitialPath(TreePath path) {
		tree.setSelectionPath(path);
		KeyStroke key = KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0);
		ActionListener action = tree.getActionForKeyStroke(key);
		// This fires the tree's action bound to the space key as if the key had been pressed. It
		// requires such a binding and an enclosing Frame, because both are dereferenced without a
		// check.
		action.actionPerformed(new ActionEvent (tree, 0, null));
		final Frame theFrame = getFrame();
		theFrame.addWindowListener(new WindowListener()
		{
			public void windowOpened(WindowEvent e) {}
			public void windowClosing(WindowEvent e) {}
			public void windowClosed(WindowEvent e) {}
			public void windowIconified(WindowEvent e) {}
			public void windowDeiconified(WindowEvent e) {}
			public void windowActivated(WindowEvent e) {
				tree.requestFocus();
				// The listener removes itself, so focus goes to the tree on the first window
				// activation only.
				theFrame.removeWindowListener(this);
			}
			public void windowDeactivated(WindowEvent e) {}
		});
	}
    /**
     * Returns whether path is selected.
     *
     * @see #getSelectionPaths()
     *
     * @param path the TreePath to check selection against
     * @return true if the path is currently selected
     */
	public boolean isPathSelected(TreePath path) {
	    return getSelectionModel().isPathSelected(path);
	}
    
    /**
     * Select all objects in the table.  If there
     * are no objects in the table then do nothing.
     */
    public void selectAllInTable() {
		table.selectAll();
    }
    
	/**
	 * Clearing the selection also hands focus back to the tree.
	 */
	public void deselectAllInTable() {
		table.clearSelection();
		tree.requestFocus();
    }

	/**
	 * Gets the tree path to the object that has focus in the tree or the table.
	 * If no component has focus then null is returned.
	 */
	public TreePath getFocusPath() {
		TreePath focusPath;
		if (tree.hasFocus()) {
			focusPath = getExploredPath();
		} else if (table.hasFocus()) {
			int focusRow = table.getSelectionModel().getAnchorSelectionIndex();
			// An anchor outside the table, such as -1 with no selection or an index left over
			// after rows were removed, yields null instead of a path.
			if (focusRow >= table.getRowCount() || focusRow < 0) {
				return null;
			}
			focusPath = getPathForRow(focusRow);
		} else {
			focusPath = null;
		}
		return focusPath;
	}

	/**
	 * Determines whether the given location is in the table
	 * or the tree.  When the coordinates are relative to a larger
	 * object, say a menu, they should be converted to be relative
	 * to the table using SwingUtilities.convertPoint() or they
	 * should be converged to be relative to this component so
	 * we can tell which component it's really over.
	 * @param x the x coordinate
	 * @param y the y coordinate
	 * @return a TreePath pointing at the given object or null on error.
	 */
	public TreePath getPathForLocation(int x, int y) {
		if (isInTree(x, y)) {
			Point treePoint = SwingUtilities.convertPoint(this, x, y, tree);
			return tree.getPathForLocation(treePoint.x, treePoint.y);
		} else if (isInTable(x, y)) {
			Point tablePoint = SwingUtilities.convertPoint(this, x, y, table);
			// The row is the y position divided by the row height, so this assumes all rows are
			// the same height. For example, y = 45 with a height of 16 gives row 2.
			int row = tablePoint.y / table.getRowHeight();
			return getPathForRow(row);
		} else {
			return null;
		}
	}

	/**
	 * Gets the TreePath pointing to the object in the given row.
	 * @param row the row to get the object for.
	 * @return a TreePath pointing at the given object
	 */
	private TreePath getPathForRow(int row) {
		TreePath selection = getSelectionModel().getTreeSelection();
		Object o = getCurrentTableModel().getObjectForRow(row);
		// A table row's path is the current tree selection with the row's object appended. A tree
		// selection must therefore exist.
		return selection.pathByAddingChild(o);
	}

	/**
	 * Determines if the given point (in the coordinates of this
	 * compoenent) is within the tree component.
	 */
	public boolean isInTree(int x, int y) {
		Component leftComp = splitPane.getLeftComponent();
		Point leftCompPoint = SwingUtilities.convertPoint(this, x, y, leftComp);
		Point treePoint = SwingUtilities.convertPoint(this, x, y, tree);
		// Both checks are needed because the tree lives in a scrolled left pane. A point can hit
		// the tree's bounds while lying outside the visible pane.
		return leftComp.contains(leftCompPoint) && tree.contains(treePoint);
	}

	/**
	 * Determines if the given point (in the coordinates of this
	 * compoenent) is within the table component.
	 */
	public boolean isInTable(int x, int y) {
		Component rightComp = splitPane.getRightComponent();
		Point rightCompPoint = SwingUtilities.convertPoint(this, x, y, rightComp);
		Point tablePoint = SwingUtilities.convertPoint(this, x, y, table);
		return rightComp.contains(rightCompPoint) && table.contains(tablePoint);
	}

    /**
     * Show the card given.  Convenience method for initializing
     * the panel view.
     */
    private void showCard(String card) {
        // Strings are compared by identity, so only the SPLASH and TABLE constants switch cards.
        // Any other string, even an equal one, is ignored.
        if ((card == SPLASH) || (card == TABLE)) {
            cardLayout.show(cardPanel, card);
            currentCard = card;
            
            if (card == SPLASH) {
                countLabel.setText("");
                cardPanel.setBackground(Color.white);
                // Clearing the table selection is deferred until the current event has been
                // processed. deselectAllInTable also moves focus to the tree.
                SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            deselectAllInTable();
                        }
                    });
            }
        }
    }

	/**
	 * Returns true if the table is being shown
	 */
	public boolean isTableShowing() {
		return currentCard == TABLE;
	}
	
    public void valueChanged( TreeSelectionEvent e ) {
	
	
	//Save the column properties for the previous tree node
	TreePath path = e.getOldLeadSelectionPath();
	// The column layout of the node being left is saved under its node class before the table
	// model is replaced. Once the model is swapped, the table's columns belong to the new node.
	if ( path!= null) {
	    ExplorerNode oldNode = (ExplorerNode) path.getLastPathComponent();
	    ColumnStore.storeColumnProperties(oldNode.getNodeClass(), new ColumnProperties(table));
	}
    
        // update the table selection model for the new selection
        TreePath newPath = tree.getSelectionPath();

        // we need to update the current table if we actually have
        // a new selection
        if ( newPath != null ) {

            // set the tree selection
	    showCard(TABLE);
            getSelectionModel().setTreeSelection(newPath);

	    // New tree path so cannot be growing
	    tableGrowing = false;
    
            // get the just selected node from the path
            Object node = e.getPath().getLastPathComponent();
	    
	    //See if we have any saved columnProperties
	    ColumnProperties props = ColumnStore.getColumnProperties(((ExplorerNode)node).getNodeClass());
	    
            // create new table model for this node
            setCurrentTableModel(model.getTableModelForNode(node));
	    
	    //Apply any saved column properties
	    if (props != null) {
		props.applyColumnPropertiesForTable(table);
	    }
	    else  { 
		// sort by the first column by default
		if (table.getModel() instanceof TableSorter) {
		    ((TableSorter)table.getModel()).sortByColumn(0, true);
		}
		table.sizeColumnsToFit(-1);
	    }
	    
	    //Apply available space to the columns
	    table.validate();
	     
	    // repaint, but limit repainting to the visible rect
	    Rectangle rectangle = table.getVisibleRect();
	    if (rectangle != null) {
		    table.repaint(rectangle);
	    } else {
		    table.repaint();
		}
		
	    JTableHeader header = table.getTableHeader();
	    header.validate();
	    header.repaint();
        } else {
            showCard(SPLASH);
        }
    }
    
    /**
     * Called as the value for the table selection changes.
     * Gets the new selection paths from the tree and table
     * and pass them on to our listeners.
     */
    public void valueChanged(ListSelectionEvent e) {        
        // no update if we are adjusting
      if (e.getValueIsAdjusting() == true) {
            return;
          }

      // The count label reads, for example, "3 of 10 selected" for 3 selected rows out of 10.
      countLabel.setText(ConsoleMessageBundleUtils.getString("tableCountLabel", "{0} of {1} selected", new Integer(getTableSelectionCount()), new Integer(getTableRowCount())));     
      int leadIndex = table.getSelectionModel().getLeadSelectionIndex();
      // A lead index that is out of range, for example after rows were removed, is passed on as
      // -1, meaning no lead.
      if (leadIndex < 0 || leadIndex >= table.getRowCount()) {
	  leadIndex = -1;
          }
      getSelectionModel().setTableSelection(table.getSelectedRows(), leadIndex);

      Rectangle rectangle = tree.getPathBounds(getExploredPath());
      if ( rectangle != null ) {
	      tree.repaint( rectangle );
      } else {
	      tree.repaint();
      }
    }
    

    /**
     * In case of sort in progress
     * Turns off JTable Resizing
     * Sets the preferred width size of all columns to
     * the current column width
     */

    public void mouseDragged(MouseEvent e) {
	// check if table resize mode is AUTO_RESIZE_ALL_COLUMNS
	// if so we cannot allow manual resize business as it messes with preferred width
	
	if (table.getAutoResizeMode() == JTable.AUTO_RESIZE_ALL_COLUMNS) {
	    
	    // In AUTO_RESIZE_ALL_COLUMNS the preferred widths are frozen to the current widths first.
	    // Otherwise the manual resize would be recomputed from stale preferred widths.
	    int count = table.getColumnCount();
	    TableColumnModel tempColumnModel = table.getColumnModel();
	    TableColumn tempCol;
	    for(int i=0; i<count; i++){
		tempCol = tempColumnModel.getColumn(i);
		tempCol.setPreferredWidth(tempCol.getWidth());
	    }
	}

	MouseEvent transformedEvent = SwingUtilities.convertMouseEvent(e.getComponent(), e, table.getTableHeader());
	//If we are just beginning the drag set the lastDragX to proper value
	if (lastDragX == -1) {
	    lastDragX = transformedEvent.getX();
	}

	//Check if the table is getting larger
	if (transformedEvent.getX() > lastDragX) {
	    table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
	    tableGrowing = true;
	}
	else {
	    //Note if the table is shrinking so we don't mess with it when it is being resized
	    tableGrowing = false;
	}
	
	//Store the last X point for the above check
	lastDragX = transformedEvent.getX();
	setColumnWidths();
    }

    /**
     * Only header drags need handling, so plain mouse movement is ignored.
     */
    public void mouseMoved(MouseEvent e) {
    }
    
    /** Invoked when the mouse has been clicked on a component. */
    public void mouseClicked(MouseEvent me) {
        // redispatch the events
        redispatchEvent(me);
    }

    /** Invoked when the mouse enters a component. */
    public void mouseEntered(MouseEvent me) {
        // redispatch the events
        redispatchEvent(me);
    }
    
    /** Invoked when the mouse exits a component. */
    public void mouseExited(MouseEvent me) {
        // redispatch the events
        redispatchEvent(me);
    }
    
    /** Invoked when a mouse button has been pressed on a component. */
    public void mousePressed(MouseEvent me) {
        redispatchEvent(me);
		if (me.getComponent() == tree) {
			TreePath exploredPath = getExploredPath();
			TreePath[] selectedPaths = getSelectionPaths();
			TreePath currentPath = getPathForLocation(me.getX(), me.getY());

			// If clicking on already explored path with various multiple options selected
			// then cancel the selected items and just explore
			if (currentPath != null && currentPath.equals(exploredPath) &&
				(selectedPaths.length > 1 || ! currentPath.equals(selectedPaths[0]) )) {
				deselectAllInTable();
			}
		}
	}

    /** Invoked when a mouse button has been released on a component. */
    public void mouseReleased(MouseEvent me) {
        // redispatch the event
        redispatchEvent(me);
    }

    /**
     * Redispatch MouseEvent me to us as a new MouseEvent
     */
    void redispatchEvent(MouseEvent me) {
        // The event's coordinates are converted from the source component to this explorer before
        // it is dispatched again.
        dispatchEvent(SwingUtilities.convertMouseEvent(me.getComponent(), me, this));
    }

    /**
     * Creates the tree component showing the explorer model
     * and registers this explorer as its listener.
     */
    protected JTree createDefaultTree() {
        JTree tree = new JTree(getModel());
        tree.addTreeSelectionListener(this);
        tree.addMouseListener(this);
        tree.getModel().addTreeModelListener(this);
        tree.setOpaque(false);
        return tree;
    }

    /**
     * Creates the table component for the root node's table model,
     * wrapping the model in a sorter when it isn't sortable itself.
     */
    protected JTable createDefaultTable() {
	final TableModel mod;
	ExplorerTableSorter ts = null;
        ExplorerModel model = getModel();
        ExplorerTableModel m = model.getTableModelForNode(model.getRoot());
    	// A model that is already Sortable is used as is. Any other model is wrapped in an
    	// ExplorerTableSorter. Either way the table's model is Sortable, which
    	// setCurrentTableModel relies on.
    	if ( m instanceof Sortable) {
    	    mod = m;
    	}
    	else {
    	    ts = new ExplorerTableSorter(m);
    	    mod = ts;
    	}
    	JTable table = new KTable(mod) {
    	    //This trick allows the focus cycle to work properly in conjunction with KTable
		    public boolean isManagingFocus() {
		    return false;
		    }
		    // JTable does not fire a ListSelectionEvent when rows are inserted or removed, so any
		    // change other than UPDATE gets a synthetic one. Its range covers rows 0 to the row
		    // count, and it is built as non-adjusting, so valueChanged refreshes the count label
		    // and the selection model.
		    public void tableChanged(TableModelEvent e) {
			super.tableChanged(e);
			if(e.getType() != TableModelEvent.UPDATE){
			    ListSelectionEvent le = new ListSelectionEvent(getSelectionModel(), 0, getRowCount(), false);
			    JExplorer.this.valueChanged(le); //the tablechanged method doesn't fire the ListSelectionChangeEvent.. 
			}			
			repaint();
		    }
	   	};
	   	table.setShowGrid(true);
	   	table.setShowVerticalLines(false);
	   	table.setShowHorizontalLines(true);
	   	table.getColumnModel().setColumnMargin( 0 );
	    //Listen for the Mouse Events..
	    ((Sortable)mod).addMouseListenerToHeaderInTable(table);
	    // The custom selection model is installed before this explorer registers as its listener,
	    // so the listener is attached to the model the table actually uses.
	    table.setSelectionModel(new ExplorerListSelectionModel());
	    table.getSelectionModel().addListSelectionListener(this);
	    table.addMouseListener(this);

	    int colCount = m.getColumnCount();
	    for ( int i = 0; i < colCount; i++ ) {
	        TableColumn col = table.getColumnModel().getColumn(i);
	        TableCellRenderer r = m.getCellRendererForColumn(i);
	        if ( r != null ) {
	            col.setCellRenderer(r);
                    // The shared header renderer is installed only on columns that also receive a
                    // cell renderer from the model.
                    col.setHeaderRenderer(headerRenderer);
                }
	        TableCellEditor e = m.getCellEditorForColumn(i);
	        if ( e != null ) {
                    col.setCellEditor(e);
                }
    	}
    	table.getTableHeader().addMouseMotionListener(this);
        // The table reports its own size changes to componentResized, which then treats it as a
        // source other than the explorer.
        table.addComponentListener(this);
	
    	table.setMinimumSize(new Dimension(0,0));
    	// Limits the table to at most the screen size and allows it to shrink to nothing.
    	table.setMaximumSize(Toolkit.getDefaultToolkit().getScreenSize());
	
    	return table;
    }

    /**
     * Returns a splash panel.  If client doesn't provide
     * a splash panel, then use this, which is just a
     * JLabel.  You should probably overrie this to
     * return something nicer if you want to.  You should
     * also check your i18n.
     */
    protected JComponent createDefaultSplash() {
        // This fallback is shown whenever no splash component is passed to the constructor.
        return new JLabel("Default Splash Component");
    }

    /**
     * Returns a new ExplorerSelectionModel with <b>this</b> as
     * its the <code>explorer</code> parameter to the constructor.
     */
    protected ExplorerSelectionModel createDefaultSelectionModel() {
        return new ExplorerSelectionModel(this);
    }

    /**
     * Get the table sorter.  This is a convenience method
     * that assumes the class of the table model is always
     * ExplorerTableSorter and casts the result to that type
     * for the caller.
     */
    public ExplorerTableSorter getTableSorter() {
        // The table model must be an ExplorerTableSorter; otherwise this cast throws
        // ClassCastException.
        return (ExplorerTableSorter) table.getModel();
    }
       
    /**
     * Associates the specified <code>Comparer</code> with the specified column class.
     * This adds a mapping in an internal map usable from all classes of table model.
     */
    public void setTableDefaultComparerForType(Comparer c, Class type) {
        ExplorerTableSorter ets = getTableSorter();
        if ( ets != null ) {
            ets.setDefaultComparerForType(c, type);
        }
    }
    
    /**
     * Returns the default Comparer registered for the given column class or null if none.
     */
    public Comparer getTableDefaultComparer(Class type) {
        return getTableSorter().getDefaultComparer(type);
    }
    
    /**
     * Set the table model.  This does special processing
     * for Sortable table models.
     */
    protected void setCurrentTableModel(ExplorerTableModel model) {

        // The listener and header mouse handler are detached from the outgoing model before the
        // swap, so the old model stops notifying this explorer. The current table model must be
        // Sortable, because it is cast without a check.
        table.getModel().removeTableModelListener(this);
        ((Sortable)table.getModel()).removeMouseListenerFromHeaderInTable(table);
        if ( model instanceof Sortable ) {
            table.setModel(model);
            ((Sortable)model).addMouseListenerToHeaderInTable(table);
            ((Sortable)model).reallocateIndexes();
            int colCount = table.getColumnCount();
            for ( int i = 0; i < colCount; i++ ) {
                TableColumn col = table.getColumnModel().getColumn(i);
                TableCellRenderer r = model.getCellRendererForColumn(i);
                if ( r != null ) col.setCellRenderer(r);
                col.setHeaderRenderer(headerRenderer);
                TableCellEditor e = model.getCellEditorForColumn(i);
                if ( e != null ) col.setCellEditor(e);
            }
        } else {
            // A model that is not Sortable is never installed directly. It is fed into the
            // existing ExplorerTableSorter, so the table keeps the same sorter object and only its
            // wrapped model changes.
            ExplorerTableSorter ts = getTableSorter();
            ts.setModel(model);
            ts.addMouseListenerToHeaderInTable(table);
            int colCount = table.getColumnCount();
            for ( int i = 0; i < colCount; i++ ) {
                TableColumn col = table.getColumnModel().getColumn(i);
                TableCellRenderer r = ts.getCellRendererForColumn(i);
                if ( r != null ) col.setCellRenderer(r);
                col.setHeaderRenderer(headerRenderer);
                TableCellEditor e = ts.getCellEditorForColumn(i);
                if ( e != null ) col.setCellEditor(e);
                // A column's own comparer wins. When it has none, the comparer registered for the
                // column's class is used. The result is stored back on the column even when both
                // lookups give null.
                Comparer comparer = ts.getComparerForColumn(i);
                if (comparer == null )
                {
                  Class columnClass = model.getColumnClass(i);
                  comparer = ts.getDefaultComparer(columnClass);
                }
                ts.setComparerForColumn(comparer, i );
            }
        }
        table.getModel().addTableModelListener(this);
    }

    /**
     * Find the row index in the table that intersects with point p.
     */
    protected int computeTableRowForLocation(JTable table, Point p) {
        // Here the row margin is included, so with a height of 16 and a margin of 1, y = 45 maps
        // to row 45 / 17 = 2.
        int rowHeight = table.getRowHeight() + table.getRowMargin();
        return (p.y / rowHeight);
    }

    /**
     * This method is called from constructors only and provides
     * a chance to add default configuration items like sorters,
     * listeners, filters to the default components of the explorer.
     */
    protected void initializeLocalVars() {

        tree.setRootVisible(false);
        tree.setShowsRootHandles(true);
        tree.setEditable(false);
        tree.setScrollsOnExpand(false);
        // Single selection keeps exactly one explored path, and the table shows that node's
        // children.
        tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        
        // It is necessary to make sure that tables only focus on one... when hitting tab.
        table.setColumnSelectionAllowed(false);
		// Cell selection is off, so Tab cannot be absorbed by moving from cell to cell.
		table.setCellSelectionEnabled(false);

        // Focus cycles between the tree and the table in both directions.
        tree.setNextFocusableComponent(table);
        table.setNextFocusableComponent(tree);
        
        // Remove ENTER bindings in favor of the DefaultActions
        KeyStroke ks = KeyStroke.getKeyStroke (KeyEvent.VK_ENTER , 0, false);
		// Enter is bound to a "dummy" action in both components. The table uses the map for when
		// it contains the focused component, and the tree uses its own focused map.
		InputMap tableim = table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		tableim.put(ks, "dummy");
		InputMap treeim = tree.getInputMap(JComponent.WHEN_FOCUSED);
		treeim.put(ks, "dummy");

    }

    /**
     * Determines if this component is focus traversable. 
     * It's container needs to be a focus cycle root, so this returns
     * false so it doesn't manage focus.
     */
    public boolean isFocusTraversable() {
        return false;
    }
    
    /**
     * Determines if the default focus should be in the table or in the tree.
     * If a single path other than the explored one is selected then the
     * table gets focus, otherwise the tree gets focus.
     */
    public boolean requestDefaultFocus() {
        TreePath[] selPaths = getSelectionPaths();
        TreePath explorePath = getExploredPath();
        // Focus goes to the table only when exactly one path is selected and it is not the
        // explored tree path, meaning a single table item. In every other case focus goes to the
        // tree.
        if ((selPaths != null) && (selPaths.length == 1) && (!selPaths[0].equals(explorePath)) && (explorePath != null)) {
            table.grabFocus();
            table.requestDefaultFocus();
        } else {
            tree.grabFocus();
            tree.requestDefaultFocus();
        }
        return true;
    } 
    
      
     /**
     * Returns a listener to activate the quickfind listener
     * 
     * @return the listener
     */
    public FindActionListener getFindActionListener(){
        // The same listener instance, built on the table in the constructor, is returned every
        // time.
        return tableFindListener;
    }
    
    /**
     *Tries to find any parent that is a Frame object.
     *@return the first Frame object that exists in the chain of parents.
     */
    public Frame getFrame(){
        Component parent = this;
        // Walks up the parents and returns null when no enclosing Frame exists.
        while (parent != null && !(parent instanceof Frame)){
            parent = parent.getParent();
        }
        return (Frame)parent;
    }

    /**
     * Node changes and insertions need no action. Only removals can invalidate the explored path.
     */
    public void treeNodesChanged(TreeModelEvent e) {}
    public void treeNodesInserted(TreeModelEvent e) {}
    public void treeNodesRemoved(TreeModelEvent e) {
    
        TreePath parentOfDeleted = e.getTreePath();
        // Removals with no parent path, or an empty one, are ignored.
        if (parentOfDeleted != null && parentOfDeleted.getPath().length > 0) {
        
            Object[] deletedNodes = e.getChildren();
            for (int i = 0; i < deletedNodes.length; i++) {
                TreePath deletedPath = parentOfDeleted.pathByAddingChild(deletedNodes[i]);
                // The explored path moves up to the removed node's parent when the removed node is
                // the explored node or one of its ancestors. The first match ends the loop.
                if (deletedPath.isDescendant(getExploredPath())) {
                    setExploredPath(parentOfDeleted);
                    return;
                }
            }
        }
    }
    public void treeStructureChanged(TreeModelEvent e) {}

    //******************************************
    // TableModelListener methods
    //******************************************
    public void tableChanged(TableModelEvent e){

    	if(tree != null && tree.getSelectionPath() != null) {
		    // Every node selected in the tree must be an ExplorerAdapter, because it is cast
		    // without a check.
		    Node anode = ((ExplorerAdapter)tree.getSelectionPath().getLastPathComponent()).getNode();
			anode.getFilter();
			if(isTableShowing()){
				countLabel.setText(ConsoleMessageBundleUtils.getString("tableCountLabel", "{0} of {1} selected", new Integer(getTableSelectionCount()), new Integer(getTableRowCount())));
			}else{
				countLabel.setText("");
			}
		}
    }
    
    
    /**
     * When the split pane gets dragged in the middle of a sort
     * Check if the split pane is being moved to the left (smaller)
     * If so then set the table col size back to what it was (sort of)
     * If the split is moving to the right then just make the table
     * AUTO_RESIZE_OFF. 
     */
    public void propertyChange(PropertyChangeEvent e) {
        if(table != null) {
    	    if ((e.getSource() == splitPane) && (e.getPropertyName().equals("lastDividerLocation"))) {
    		// Get the divider location
    		// Case: table is smaller than the right pane area
    		if ( splitPane.getLastDividerLocation() > splitPane.getDividerLocation() && smallTable() ) {
    		    int oldMode = table.getAutoResizeMode();
    		    // Cause the resize of the table to be handled by the last col rather than carried from left to right
    		    table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
    		    // Resize the right most column to make up the boundary between the table and the port area
    		    if ( table.getColumnCount() > 0 ) {
    		        // Only the width is changed. The table keeps its current height.
    		        table.setSize( splitPane.getSize().width - splitPane.getDividerLocation() -splitPane.getDividerSize() - 10, table.getSize().height );
    			    table.sizeColumnsToFit(table.getColumnCount()-1);
    		    }
		        table.setAutoResizeMode(oldMode);
    		} else { // The table is bigger than or equal the right pane area - can pop out a horizontal scroll bar
    		    // Moving right, or a table wider than the pane, turns auto-resize off so columns
    		    // keep their widths and a horizontal scroll bar can appear.
    		    table.setAutoResizeMode( JTable.AUTO_RESIZE_OFF );
    		}
	    }
	    // Make sure table stays within Port limits
	    setColumnWidths();
	}
    }

    public Dimension getTableSize() {
	return tableScroller.getSize();
    }
        	
    /**
     * Determine if the table is smaller than the
     * the table panel.
     */
    private boolean smallTable() {
        // The right pane's usable width is the split width minus the divider location, the divider
        // size and a 10-pixel margin. This matches the width that propertyChange and
        // componentResized give the table.
        int rightWidth = splitPane.getSize().width - splitPane.getDividerLocation() -splitPane.getDividerSize() - 10;
        return table.getSize().width <= rightWidth;
    }
	
    //******************************************
    // ComponentListener methods
    //******************************************
    /** 
     * Invoked when the component's size changes. 
     */
    public void componentResized(ComponentEvent e) {
		if ( table != null ) {
	    // This listener is registered on the explorer, the card panel and the table. Only a resize
	    // of the explorer itself stretches the table to the pane width. Other sources switch to
	    // last-column mode only while the user is not widening a column.
	    if (e.getSource() == this) {
	    	if (smallTable()) {
                table.setSize( splitPane.getSize().width - splitPane.getDividerLocation() -splitPane.getDividerSize() - 10, table.getSize().height );
		 table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
	    
	    	} 
	    	
	    } else if (smallTable() && !tableGrowing) {
	    	 	table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
	   	}
	   
	   	// Limit the columns to the width of the port
	   	setColumnWidths(); 
	  
	}
    } 
			
    /** 
     * Invoked when the component's position changes. 
     */
    public void componentMoved(ComponentEvent e) {
    } 
    /** 
     * Invoked when the component has been made visible. 
     */
    public void componentShown(ComponentEvent e) {
    } 
    /** 
     * Invoked when the component has been made invisible. 
     */
    public void componentHidden(ComponentEvent e) {
    } 
    /*
     * Goes through all the columns in the table and
     * resizes their preferred widths to the current
     * widths. This results in the table never being
     * larger, smaller is fine
     */
    private void setColumnWidths() {
    	// Copying each column's current width into its preferred width means a later layout cannot
    	// push the table wider than it is now.
    	int width;
    	if ( table != null ) {
	    TableColumnModel colModel = table.getColumnModel();
	    for ( int i = 0; i < table.getColumnCount(); i++ ) {
		width = colModel.getColumn(i).getWidth();
		colModel.getColumn(i).setPreferredWidth(width);
	    }
    	}
    }
    
	    
}
