package com.syrerio.dms.console;

import com.syrerio.dms.common.gui.ColumnStore;
import com.syrerio.dms.console.explorer.ExplorerModel;
import com.syrerio.dms.console.explorer.JExplorer;
import com.syrerio.dms.console.menus.ActionContext;
import com.syrerio.dms.console.menus.ActionEnablementLookup;
import com.syrerio.dms.console.menus.CheckEnablementAction;
import com.syrerio.dms.console.menus.ConsoleContextMenu;
import com.syrerio.dms.console.menus.DeleteAction;
import com.syrerio.dms.console.menus.ExploreAction;
import com.syrerio.dms.console.nodes.ColumnDataComparer;
import com.syrerio.dms.console.nodes.ExplorerAdapter;
import com.syrerio.dms.console.nodes.MemberLoader;
import com.syrerio.dms.console.nodes.Node;
import com.syrerio.dms.console.nodes.NodeTableCellRenderer;
import com.syrerio.dms.console.nodes.NodeTreeCellRenderer;
import com.syrerio.dms.console.nodes.NodeUtils;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;
import com.syrerio.pfdk.uil.plaf.UilTivoliLookAndFeel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.tree.TreePath;

/**
 * The main console panel.
 *
 */
public class Console extends JPanel implements ConsoleConstants {

  public static final String copyright =
   "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";
  private static final String copyrightLong =
    "\n\nLicensed Materials - Property of IBM\n"
  + "5724-C06, 5724-C94\n"
  + "(C) Copyright IBM Corp. 2000, 2002.  All Rights Reserved.\n\n"
  + "US Government Users Restricted Rights - Use, duplication or\n"
  + "disclosure restricted by GSA ADP Schedule Contract with\n"
  + "IBM Corp.\n\n";

  // The explorer panel containing tree and table.
  private JExplorer explorer = null;
  // The main panel.
  private static Console mainPanel = null;
  // Used to set focus after the component has been fully initted.
  private Runnable focusSetter = null;

  // Main menu bar.
  private JMenuBar menubar = null;

/**
 * Constructor for the main panel.
 */
public Console() {
  // Clear the list of downloaded files.
  FileRetriever.clearListOfDownloadedFiles();
  CommonPluginTranslationUtils.clearAlreadyDownloadedFlag();
}

/**
 * Returns the main panel.
 *
 * @return The Java component for this panel.
 */
public static Component getMainPanel() {
  return mainPanel;
}

/**
 * Returns the main frame.
 *
 * @return An AWT frame.
 */
public static Frame getMainFrame() 
{
  return JOptionPane.getFrameForComponent(mainPanel);
}

/**
 * Returns the menu bar.
 * @return javax.swing.JMenuBar
 */
protected JMenuBar getMenuBar()
{
  return menubar;
}

/**
 * Registers this panel as the main panel and schedules UI initialization.
 */
public void init() {
  mainPanel = this;
  Runnable initter = new Runnable() {
    public void run() {
      initialize();
    }
  };
  SwingUtilities.invokeLater(initter);
}


/**
 * Method for getting the current Explorer. 
 */
public JExplorer getConsoleExplorer() {
    return explorer; 
}


/**
 * Called from init(), this method initializes the UI.
 */
private void initialize() 
{
  // Use the BorderLayout.
  setLayout(new BorderLayout());

  // Listener that removes itself from the root node once its members
  // or children have been attempted to be loaded.
  PropertyChangeListener listener = new PropertyChangeListener() 
  {
    public void propertyChange(PropertyChangeEvent e) 
    {
      if (e.getPropertyName() == MemberLoader.MEMBERS_LOADED) 
      {
        // Remove listener only if members actually were loaded.
        Node n = (Node) e.getSource();
        if (n.getMemberLoader().getMemberLoadAttempted()) 
        {
          // Can remove now.
          n.removePropertyChangeListener(this);
        }
      } 
      else if (e.getPropertyName() == MemberLoader.CHILDREN_LOADED) 
      {
        // Remove listener only if children actually were loaded.
        Node n = (Node) e.getSource();
        if (n.getMemberLoader().getChildrenLoadAttempted()) 
        {
          // Can remove now.
          n.removePropertyChangeListener(this);
        }
      }
    }
  };

  // Add the property change listener to the root node 
  // if members have not been loaded for it.
  // If they have been loaded no need to continue listening.
  if (!NodeUtils.getRootNode().getMemberLoader().getMemberLoadAttempted()) {
    NodeUtils.getRootNode().addPropertyChangeListener(listener);
  }

  // Continue with UI creation.

  JLabelWithResizeListener splash = new JLabelWithResizeListener(
      ConsoleUtils.getLocalizedIcon(ConsoleUtils.getProductSplashScreenName()));

  // This will allow splash screen to get smaller if necessary.
  splash.setMinimumSize(new Dimension(0, 0));

  Color gradientColor = null;

  // Use the default console gradient color.
  gradientColor = ConsoleConstants.DEFAULT_GRADIENT_COLOR;
  explorer = new JExplorer(NodeUtils.getRootExplorerNode() ,
                           splash,
                           gradientColor);

  explorer.setTreeCellRenderer(new NodeTreeCellRenderer(explorer));

  explorer.setDefaultTableCellRenderer(
            ExplorerAdapter.ColumnData.class, new NodeTableCellRenderer(explorer));

  explorer.setTableDefaultComparerForType(
             new ColumnDataComparer(explorer), ExplorerAdapter.ColumnData.class);

  explorer.setSplitSize(162);

  explorer.addMouseListener(new ContextMenuLauncher(this));

  menubar = constructMenuBar();

  add(menubar, BorderLayout.NORTH);

  constructKeyBindings();

  add(explorer, BorderLayout.CENTER);
  explorer.setVisible(true);
}


/**
 * Called after initializing the UI for the first time.
 * Set up the initial path for the explorer.
 */
public void setInitialExploredPath() {
  ExplorerModel model = explorer.getModel();
  Object root = model.getRoot();

  // Explore the root's first child if there is one.
  int numChildren = model.getChildCount(root);
  if (numChildren >= 1) 
  {
    Object child = model.getChild(root, 0);
    Object[] path = new Object[] {root, child};
    explorer.setInitialPath(new TreePath(path));
  } 
  else 
  {
    DMRASTraceLogger.debug(this, "setInitialExploredPath", DMRASConstants.COMP_CONSOLE,
                  "RootNode has no children");
  }
}


/**
 * Construct the application's menu bar.
 * @return The menu bar.
 */
public JMenuBar constructMenuBar() 
{
  ConsoleMenuBar menubar = new ConsoleMenuBar(new MenuBarActionContext());

  // The menu bar is not opaque so the background of the menu bar
  // and the background of the explorer component are the same color.
  menubar.setOpaque(false);

  JLabel logo2 = new JLabel();

  JLabel logo1 = new JLabel(ConsoleUtils.getIcon(ConsoleUtils.MENUBAR_LOGO));

  JPanel panel = new JPanel();

  UilTivoliLookAndFeel lookAndFeel = (UilTivoliLookAndFeel)UIManager.getLookAndFeel();

  panel.setBackground(MetalLookAndFeel.getMenuBackground());

  
  panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
  panel.add(Box.createHorizontalGlue());
  panel.add(Box.createVerticalGlue());
  panel.add(logo2);
  panel.add(logo1);

  // Make sure the menubar has the correct background color set.
  UilTivoliLookAndFeel lookAndFeelCheck;
  lookAndFeelCheck = (UilTivoliLookAndFeel)UIManager.getLookAndFeel();
  menubar.setBackground(MetalLookAndFeel.getMenuBackground());

  // Put the panel on the menu bar.
  menubar.add(panel);

  return menubar;
}




/**
 * Construct a context menu for the application explorer.
 * @param selectedPaths paths selected.
 * @return The context menu to display, null if none.
 */
public JPopupMenu constructContextMenu(TreePath[] selectedPaths) {
  // Make an action context for the context menu.
  ContextMenuActionContext context = new ContextMenuActionContext(selectedPaths);

  // Create a context.
  ConsoleContextMenu popup = ConsoleContextMenu.getContextMenu(context);

  return popup;
}

/**
 * Construct the key bindings for the console.
 */
public void constructKeyBindings() 
{
  InputMap im = new InputMap();
  ActionMap am = new ActionMap();

  String deleteActionName = "delete";
  im.put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0), deleteActionName);
  am.put(deleteActionName,
         new CheckEnablementAction(
           new DeleteAction(new MenuBarActionContext())));

  String defaultActionName = "defaultAction";

  im.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false),
        defaultActionName);

  am.put(defaultActionName, new MyDefaultAction(this));

  explorer.setInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, im);
  explorer.setActionMap(am);
}



/**
 * Perform the default action on the path.
 * @param path The path on which to act.
 */
private void performDefaultAction(TreePath path) {

  // Make an action context to act on the candidate.
  TreePath[] paths = { path };
  ContextMenuActionContext context = new ContextMenuActionContext(paths);

  // Get the default action from the context menu.
  Action action = ConsoleContextMenu.getDefaultAction(context);

  // Only perform the action if we found a default and it is enabled.
  if ((action != null) && action.isEnabled()) {
   // Perform the action.
   ActionEvent e = new ActionEvent(explorer, ActionEvent.ACTION_PERFORMED,
      (String) action.getValue(Action.NAME));
   action.actionPerformed(e);
  }
}


/**
 * Explore the given path.
 * @param path The path to explore.
 */
private void performExploreAction(TreePath path) {

  // Make an action context to act on the candidate.
  TreePath[] paths = { path };
  ContextMenuActionContext context = new ContextMenuActionContext(paths);
  ExploreAction action = new ExploreAction(context);
  ActionEvent e = new ActionEvent(explorer, ActionEvent.ACTION_PERFORMED,
                    (String) action.getValue(Action.NAME));
  action.actionPerformed(e);
}

/**
 * Returns the default string.
 * @return java.lang.String
 * @param key java.lang.String
 * @param defaultString java.lang.String
 */

public String getString(String key, String defaultString) {
  return defaultString;
}

/**
 * Called to start this application.
 * This method runs in the AWT event dispatching thread.
 */
public void start() 
{
  // Start node handling.
  NodeUtils.start();

  // Kick off a thread to do the column storage initialization
  // off of the event dispatch thread.
  Thread columnLoader = new Thread(
     new Runnable() {
       public void run() {
         new ColumnStore();
       }
     });
  columnLoader.start();

  // Used to set focus after the component has been fully initted
  focusSetter = new Runnable() {
    public void run() 
    {
      // Get the frame and set its focus.
      Component window = Console.this.getParent();

      while (window != null && !(window instanceof Window)) {
        window = window.getParent();
      }
      if (window != null) {
        window.requestFocus();
      }

      // Set focus to this component.
      Console.this.requestFocus();

      // Set focus to the default component of the explorer.
      if (Console.this.explorer != null) {
        Console.this.explorer.requestDefaultFocus();
      }
      return;
    }
  };
  SwingUtilities.invokeLater(focusSetter);

  // Kick off a thread to force load the static state of the app so
  // that it is fully loaded and ready to go when menus are selected,
  // then set the initial explored path.
  Runnable startupLoader = new Runnable() {
    public void run() 
    {
      kickOffLoadingAtStartup();
      setInitialExploredPath();
    }
  };

  SwingUtilities.invokeLater(startupLoader);
}

/**
 * Called to stop this application.
 * This method runs in the AWT event dispatching thread.
 */
public void stop() {

  // Stop node handling.
  NodeUtils.stop();
}

/**
 * Called when this application actually terminates.
 */
public void destroy()
{
  // Help garbage collection.
  mainPanel = null;
}

/**
 * Kick off a background thread to pre-load anything that could take
 * long enough that the first time a menu item is selected you
 * are waiting too long.
 */
public void kickOffLoadingAtStartup()
{
  LoadAtStartupThread loadAtStartupThread = new LoadAtStartupThread(this);

  loadAtStartupThread.start();
}


/**
 * Action that is the default action.
 */
private static class MyDefaultAction extends AbstractAction 
{
  // The console.
  private final Console console;

  // Constructor.
  private MyDefaultAction(Console console) 
  {
    this.console = console;
  }

  public void actionPerformed(ActionEvent e) 
  {
    TreePath path = console.explorer.getFocusPath();
    console.performDefaultAction(path);
  }
}



/**
 * Pre-loads data at startup so that menus work quickly after
 * they are first selected.
 * LoadAtStartupThread class declaration.
 */
private static class LoadAtStartupThread extends Thread {

  // The console.
  private final Console console;

  // Constructor.
  public LoadAtStartupThread(Console console) {
    this.console = console;
  }

  public void run() {

    // Load the data that may take a long time to load.
    try 
    {
      DeviceClassUtils.forceALoadData();
    } 
    catch (ConsoleException e) 
    {
      // Ignore exception at this point.
      DMRASTraceLogger.debug(this, "run", DMRASConstants.COMP_CONSOLE,
                         "there was an exception loading device classes:");
      e.printStackTrace();
    }

    try 
    {
      JobTypeTranslationUtils.forceALoadData();
    } 
    catch (Exception e) 
    {
      // Ignore exception at this point.
      DMRASTraceLogger.debug(this, "run", DMRASConstants.COMP_CONSOLE,
                         "there was an exception loading  job types:");
      e.printStackTrace();
    }

    // Pre-load the statuses.
    StatusTranslationUtils.getAllStatus();

    // Pre-load the queries.
    try 
    {
      NodeUtils.getQueries().getQueryList();
    } 
    catch (ConsoleException e) 
    {
      // Ignore exception at this point.
      DMRASTraceLogger.debug(this, "run", DMRASConstants.COMP_CONSOLE,
                         "there was an exception loading queries:");
      e.printStackTrace();
    }

    // Load the query views.
    try 
    {
      QueryViewTranslationUtils.getAllQueryViewsSorted();
    } 
    catch (ConsoleException e) 
    {
      // Ignore exception at this point.
      DMRASTraceLogger.debug(this, "run", DMRASConstants.COMP_CONSOLE,
                         "there was an exception loading query views:");
      e.printStackTrace();
    }
  }
}




/**
 * Listen for popup menu becoming invisible.
 * <code>MyPopupListener</code> class declaration.
 */
private class MyPopupListener implements PopupMenuListener {

  JPopupMenu popup;

  // Constructor.
  public MyPopupListener(JPopupMenu menu) {
    popup = menu;
  }

  public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
    // Clear the highlighted node.
    explorer.setHighlightedPath(null);
    explorer.repaint();
    popup.removePopupMenuListener(this);
  }

  public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
    explorer.repaint();
  }

  public void popupMenuCanceled(PopupMenuEvent e) {
  }
}


/**
 * Listen for mouse events and display a context menu as needed.
 * <code>ContextMenuLauncher</code> class declaration.
 */
static class ContextMenuLauncher extends MouseAdapter {

  // The console
  private final Console console;

  ContextMenuLauncher(Console console) {
    this.console = console;
  }

  /**
   * Construct the context menu for the mouse location and display it.
   */
  void popupMenu(MouseEvent me) {

    // Show the hourglass cursor.
    Console.getMainFrame().setCursor(new Cursor(Cursor.WAIT_CURSOR));

    // Find the path under the cursor.
    TreePath path = console.explorer.getPathForLocation(me.getX(), me.getY());

    // Determine whether to use path or selected paths.
    boolean pathIsInTree = false; // True if using path.
    TreePath[] paths = null;

    // If no path under cursor or not in the tree or table, then no
    // paths available.
    if (path == null) {
      paths = null;

    // See if using path under the cursor.
    } else if (console.explorer.isInTree(me.getX(), me.getY())) {
      pathIsInTree = true;
      paths = new TreePath[1];
      paths[0] = path;

    // In table, so select the object you right clicked on
    // if not already selected.
    } else if (console.explorer.isInTable(me.getX(), me.getY())) {

      // If the right clicked on object is not already selected,
      // then select it.
      if (!console.explorer.isPathSelected(path)) {
        TreePath[] temp = { path };
        console.explorer.setSelectionPaths(temp);
      }

      // Use the paths under the selection.
      paths = console.explorer.getSelectionPaths();

    // Unknown, so set that there are no paths.
    } else {
      paths = null;
    }

    // Construct the context menu for these paths.
    JPopupMenu popupMenu = console.constructContextMenu(paths);

    // If no context menu, then just return.
    if (popupMenu == null) {
      Console.getMainFrame().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
      return;
    }

    /* If the path is not the explored path, then
     * it should be highlighted.
     */
    if (pathIsInTree && !path.equals(console.explorer.getExploredPath())) {
      console.explorer.setHighlightedPath(path);
    }

    // Listen for closing of popup and use to remove highlight.
    popupMenu.addPopupMenuListener(console.new MyPopupListener(popupMenu));

    // Show the popup, adjusting for pixels that would go off screen.
    JFCUtils.showJPopupMenuOnScreen(popupMenu
                  , new Point(me.getX(), me.getY())
                  , me.getComponent());

    // Give the popup the focus.
    popupMenu.requestFocus();

    // Show the normal pointer cursor.
    Console.getMainFrame().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
  }

public void mousePressed(MouseEvent me) {
    // Some platforms have popup trigger on press.
    if (me.isPopupTrigger()) {
      popupMenu(me);

    // A single left click explores the path under the cursor.
    } else if (SwingUtilities.isLeftMouseButton(me) && me.getClickCount() == 1) {
      TreePath path = console.explorer.getPathForLocation(
                         me.getX(), me.getY());
      // The path will be null when not clicked on something, but on
      // the table background.
      if (path == null) return;

      console.performExploreAction(path);
    }
  }

public void mouseReleased(MouseEvent me) {
    // Some platforms have popup trigger on release.
    if (me.isPopupTrigger()) {
      popupMenu(me);

    // The default action is double click.
    } else if (me.getClickCount() == 2 && 
               SwingUtilities.isLeftMouseButton(me)) 
	{
      // Try to perform the default action if there is one.
      TreePath path = console.explorer.getPathForLocation(
                         me.getX(), me.getY());

      // The path will be null when not clicked on something, but on
      // the table background.
      if (path == null) return;
      console.performDefaultAction(path);
    }
  }

public void mouseClicked(MouseEvent me) {
    // Some platforms have popup trigger on click.
    if (me.isPopupTrigger()) {
      popupMenu(me);
    }
  }
}

/**
 * Context for storing state for an action.
 * ContextMenuActionContext class declaration.
 */
private class ContextMenuActionContext extends AbstractActionContext 
{

  // List of currently selected paths.
  private TreePath[] selected = null;

  // Type of selection.
  private int type = ActionEnablementLookup.UNKNOWN;

  // Constructor for storing the given selection.
  public ContextMenuActionContext(TreePath[] selectedPaths) {
    selected = selectedPaths;

    // Cache the type to speed things up.
    type = ActionEnablementLookup.getType(selected);
  }

public boolean isContextMenu() {
    return true;
  }

public TreePath[] getSelected() {
    return selected;
  }

public int getSelectedType() {
    return type;
  }

public Frame getComponentForCentering() {
    return getExplorer().getFrame();
  }
}



/**
 * Context for storing state for an action.
 * MenuBarActionContext class declaration.
 */
class MenuBarActionContext extends AbstractActionContext
                                implements TreeSelectionListener {

  // List of currently selected paths.
  private TreePath[] selected = null;

  // Type of selection.
  // Initially unknown until looked up.
  private int type = ActionEnablementLookup.UNKNOWN;

  // Constructor.  Sets up a treeSelectionListener so that the cached
  // selection and type are cleared and only recalculated as needed.
  public MenuBarActionContext() {
    // Listen for selection changes.
    getExplorer().addTreeSelectionListener(this);
  }

public boolean isContextMenu() {
    return false;
  }

public TreePath[] getSelected() {
    // Set up the selected array.  The value will be cleared and
    // set to null by the valueChanged method.
    if (selected == null) {
      selected = getExplorer().getSelectionPaths();
    }
    return selected;
  }

public int getSelectedType() {
    if (type == ActionEnablementLookup.UNKNOWN)
    {
      // Make sure the selected list is up to date.
      if (selected == null) {
        selected = getExplorer().getSelectionPaths();
      }

      // Cache the type to speed things up.
      type = ActionEnablementLookup.getType(selected);
    }
    return type;
  }

  // If the selection changes, then any cached info is going to
  // be out of date.
public void valueChanged(TreeSelectionEvent e) {
    selected = null;
    type = ActionEnablementLookup.UNKNOWN;
  }

public Frame getComponentForCentering() {
    return getExplorer().getFrame();
  }
}


/**
 * Base for common shared behavior of context classes.
 * AbstractActionContext class declaration.
 */
private abstract class AbstractActionContext
  implements ActionContext {

  // Returns the console explorer.
public JExplorer getExplorer() {
    return explorer;
  }

  // Returns main panel for the application.
public Component getMainPanel() {
    return mainPanel;
  }

  // Returns the component that shows the hourglass cursor.
public Component getHourglassComponent() {
    return getMainFrame();
  }

  // Returns the type of thing that is selected.
abstract public int getSelectedType();

  // Returns paths that are selected.
abstract public TreePath[] getSelected();

  // Returns true if this is for a popup.
abstract public boolean isContextMenu();

  // Returns the frame to center dialogs on.
abstract public Frame getComponentForCentering();

}

}
