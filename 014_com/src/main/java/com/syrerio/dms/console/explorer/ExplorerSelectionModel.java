package com.syrerio.dms.console.explorer;

import java.util.Vector;

import javax.swing.event.EventListenerList;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

/**
 * Selection for the explorer: one tree node plus zero or more table rows under it, each row held
 * as a child path of that node. Listeners receive TreeSelectionEvents whose source is the
 * explorer.
 */
class ExplorerSelectionModel {

	private static final String copyrightLong="\n\n"
		+"(C) Copyright Example Vendor 2000, 2002\n"
		+"\n";

        JExplorer explorer;

	TreePath		treeSelection = null;
	int[]			tableSelection = null;
	/**
	 * Null when nothing is selected. Otherwise each entry is treeSelection with one row object
	 * appended, or treeSelection alone when no rows are picked.
	 */
	TreePath[]		paths = null;
	TreePath		leadSelectionPath = null;

	EventListenerList    listenerList = new EventListenerList();

	public ExplorerSelectionModel(JExplorer explorer) {
		super();
		this.explorer = explorer;
	}

	/**
	 * Selecting a node drops any table selection and makes the node path both the only selection
	 * and the lead. A null path leaves a one-element array holding null, which fireValueChanged
	 * skips.
	 */
	public void setTreeSelection(TreePath path) {
		//If this is not a change, we're outta here.
		if (path==null && treeSelection == null)
			return;
		if (path != null && path.equals(treeSelection))
			return;

		//Remember old state for later
		TreePath[] oldPaths					= paths;
		TreePath   oldTreeSelection			= treeSelection;
		TreePath   oldLeadSelectionPath		= leadSelectionPath;
		int[]		oldTableSelection 		= tableSelection;

		//Set everything to default values.
		//The default state is the current tree path and all child rows of that tree selected.
		treeSelection		= path;
		paths				= new TreePath[1];
		paths[0]			= treeSelection;
		leadSelectionPath	= treeSelection;
		tableSelection 		= null;

		//Fire events.
		fireValueChanged(oldPaths, paths, oldLeadSelectionPath, leadSelectionPath); //Does its own null check.

	}

	public TreePath getTreeSelection() {
		return treeSelection;
	}

	/**
	 * Rows are indices into the explorer's current table model. A negative leadIndex clears the
	 * lead. A lead row whose object is null throws NullPointerException.
	 */
	public void setTableSelection(int[] rows, int leadIndex) {
		//Remember old state for later
		TreePath[] oldPaths					= paths;
		TreePath   oldLeadSelectionPath		= leadSelectionPath;
		int[]		oldTableSelection 		= tableSelection;

		tableSelection = rows;
		paths = computeSelectionPaths(treeSelection, tableSelection);

		if (leadIndex >= 0) {
			Object o = getObjectForRow(leadIndex);
			if (o==null) throw new NullPointerException("getObjectForRow("+leadIndex+") returned null");
			leadSelectionPath = treeSelection.pathByAddingChild(getObjectForRow(leadIndex));
		} else
			leadSelectionPath = null;

		//Fire events.
		fireValueChanged(oldPaths, paths, oldLeadSelectionPath, leadSelectionPath); //Does its own null check.

	}

	public int[] getTableSelection() {
		return tableSelection;
	}

	public TreePath[] getSelectionPaths() {
		return paths;
	}

	public int getSelectionCount() {
		return (paths==null)? 0 : paths.length;
	}

	/**
	 * A null node gives null, and null or empty rows give just the node path. Otherwise paths
	 * follow the row order, e.g. node /A with rows {2,0} gives [/A/obj2, /A/obj0].
	 */
	TreePath[] computeSelectionPaths(TreePath path, int[] rows) {
		if (path==null)
			return null;

		TreePath[] paths=null;
		if (rows==null || rows.length < 1)
			{
			paths = new TreePath[1];
			paths[0] = path;
			}
		else {
			paths = new TreePath[rows.length];
			for (int i=0; i < rows.length; i++)
				paths[i] = path.pathByAddingChild(getObjectForRow(rows[i]));
		}
		return paths;
	}

	TreePath computeTreeSelection(TreePath[] paths) {
		return null;
	}
	int[] computeTableSelection(TreePath[] paths) {
		return null;
	}
	TreePath computeLeadSelectionPath(TreePath[] paths) {
		return null;
	}


	/**
	 * Null entries are dropped, and an empty or all-null array clears everything. The remaining
	 * paths must share one parent, which becomes treeSelection. Each path's last component is
	 * turned back into a row index, and the last path becomes the lead.
	 */
	public void setSelectionPaths(TreePath[] paths) {
		//Remember old state for later
		TreePath[] oldPaths					= this.paths;
		TreePath   oldLeadSelectionPath		= leadSelectionPath;

		if (paths==null || paths.length < 1) {
			this.paths = null;
			treeSelection = null;
			tableSelection = null;
			leadSelectionPath = null;
		} else {
			//Validate that these tree paths do not contain nulls.
			Vector nonNullPaths = new Vector(paths.length);
			for(int i = 0; i < paths.length; i++) {
				if (paths[i]!=null)
					nonNullPaths.addElement(paths[i]);
			}
			//If something was null, there is a possibility the paths are now null, if all were null.
			if (nonNullPaths.size()==0) {
				this.paths = null;
				treeSelection = null;
				tableSelection = null;
				leadSelectionPath = null;
			} else {
				//There are some paths left.  Omit any null paths.
				paths = new TreePath[nonNullPaths.size()];
				nonNullPaths.copyInto(paths);

				//Assign the paths.
				this.paths = paths;

				//All of the paths must be in the same tree (contiguous selection)
				treeSelection = paths[0].getParentPath();
				tableSelection = new int[paths.length];
				Object o;
				for (int i=0; i<paths.length; i++) {
					if (!treeSelection.equals(paths[i].getParentPath()))
						throw new IllegalArgumentException("All selection must be in same tree node.");
					//Get the row index, for the table selection
					o = paths[i].getLastPathComponent();
					tableSelection[i] = getRowForObject(o);
				}

				//Make the last selected element the lead.
				leadSelectionPath = paths[paths.length-1];;
			}
		}

		//Fire events.
		fireValueChanged(oldPaths, this.paths, oldLeadSelectionPath, leadSelectionPath); //Does its own null check.

	}

	public boolean isPathSelected(TreePath path) {
		if (path==null || paths==null)
			return false;
		for (int i = 0; i < paths.length; i++) {
			if (path.equals(paths[i])) {
				return true;
			}
		}
		return false;
	}

	public TreePath getLeadSelectionPath() {
		return leadSelectionPath;
	}

	public void setLeadSelectionPath(TreePath path) {
		System.out.println("JExplorer.ExplorerSelectionModel.setLeadSelectionPath() is not yet implement.");
	}

	/**
	 * Returns the first path, which is not necessarily the lead.
	 */
	public TreePath getSelectionPath() {
		if (paths==null || paths.length <=0)
			return null;
		else
			return paths[0];
	}

	/**
	 * A null path becomes {null}, which setSelectionPaths treats as clearing the selection.
	 */
	public void setSelectionPath(TreePath path) {
		TreePath[] paths = new TreePath[] {path};
		setSelectionPaths(paths);
	}

        /**
         * Looked up by name on first use, then reused for add, remove and fire.
         */
        static Class treeSelectionListenerClass = null;

        public void addTreeSelectionListener(TreeSelectionListener l) {
        listenerList.add((treeSelectionListenerClass == null)? (treeSelectionListenerClass=loadClass("javax.swing.event.TreeSelectionListener")) : treeSelectionListenerClass, l);
        }

        public void removeTreeSelectionListener(TreeSelectionListener l) {
        listenerList.remove((treeSelectionListenerClass == null)? (treeSelectionListenerClass=loadClass("javax.swing.event.TreeSelectionListener")) : treeSelectionListenerClass, l);
        }

	/**
	 * Resolved against whatever table model the explorer holds at call time, so indices must match
	 * that model's current row order.
	 */
	protected Object getObjectForRow(int rowIndex) {
		return explorer.getCurrentTableModel().getObjectForRow(rowIndex);
	}
	protected int getRowForObject(Object o) {
		return explorer.getCurrentTableModel().getRowForObject(o);
	}


	/**
	 * One indexed line per path, with null entries printed as "null".
	 */
	protected String toString( TreePath[] paths ) {
		if (paths==null)
			return "null";

		StringBuffer buf = new StringBuffer();
		buf.append("\n[\n");
		for (int i=0; i<paths.length; i++) {
			buf.append("\t");
			buf.append(i);
			buf.append(":");
			buf.append((paths[i]==null)? "null" : paths[i].toString());
			buf.append("\n");
		}
		buf.append("]");
		return buf.toString();
	}

	/**
	 * The event carries only changes. Paths newly selected come first, marked true, followed by
	 * paths no longer selected, marked false. Example: old [a,b] and new [b,c] give [c(true),
	 * a(false)]. When old and new hold the same paths, nothing fires, even if the lead differs.
	 */
	protected void fireValueChanged(TreePath[] oldPaths, TreePath[] newPaths, TreePath oldLeadSelectionPath, TreePath newLeadSelectionPath) {
		//Pull out the selected paths which are changing
		//and the paths which are no longer selected
		int newLen = (newPaths==null)? 0 : newPaths.length;
		int oldLen = (oldPaths==null)? 0 : oldPaths.length;
		int length = newLen+oldLen;
                int offset = newLen;
		// Sized for the case where every old and new path changes.
		TreePath[] tmpPaths = new TreePath[length];
		boolean[] tmpAreNew = new boolean[length];

		TreePath[] tmpOldPaths = new TreePath[oldLen];
		// Works on a copy so matched entries can be nulled without touching the caller's array.
		if (oldLen>0) System.arraycopy(oldPaths, 0, tmpOldPaths, 0, oldLen);

		//First strip from the new paths, all of the old paths which are already selected.
		//Also remove any nulls in the new paths.
		int newCount = 0;
		for(int i = 0; i < newLen; i++) {
			TreePath newPath = newPaths[i];
			if (newPath!=null) {		//Ignore nulls in the new selection.
				//We have a non-null path, so we should add it, unless it is already selected.
				boolean found = false;
				for (int j=0; j<oldLen; j++) {
					//If we find a properly selected row already...
					if (newPath.equals(tmpOldPaths[j])) {
						found = true;
						tmpOldPaths[j] = null;	//null this out, so we can ignore it
													//when finding all rows to de-select
					}
				}
				if (!found) {
					tmpPaths[newCount] = newPath;
					tmpAreNew[newCount] = true;
					newCount++;
				}
			}
		}

		//Next, find all the rows which were not set to null in the old rows
		//and mark them as changed to false.
		int oldCount = 0;
		for(int i = 0; i < oldLen; i++) {
			TreePath oldPath = tmpOldPaths[i];
			if (oldPath!=null) {
				tmpPaths[newCount+oldCount] = oldPath;
				tmpAreNew[newCount+oldCount] = false;
				oldCount++;
			}
		}

		//If we have no new paths to fire, we're outa here.
		if (newCount==0 && oldCount==0)
			return;

		//Fill the paths and areNew with valid values and fire the event.
		int count = newCount + oldCount;
		TreePath[] paths = new TreePath[count];
		boolean[] areNew = new boolean[count];

		// Trims the scratch arrays to the entries actually filled.
		for (int i=0; i<count; i++) {
			paths[i] = tmpPaths[i];
			areNew[i] = tmpAreNew[i];
		}

		TreeSelectionEvent e = new TreeSelectionEvent(explorer, paths, areNew, oldLeadSelectionPath, newLeadSelectionPath);
		fireValueChanged(e);
	}

	/**
	 * The listener list stores class and listener pairs. Walking pairs from the end notifies the
	 * most recently added listener first.
	 */
	protected void fireValueChanged(TreeSelectionEvent e) {
			// Guaranteed to return a non-null array
			Object[] listeners = listenerList.getListenerList();
			// Process the listeners last to first, notifying
			// those that are interested in this event
			for (int i = listeners.length-2; i>=0; i-=2) {
					if (listeners[i]== ((treeSelectionListenerClass == null)? (treeSelectionListenerClass=loadClass("javax.swing.event.TreeSelectionListener")) : treeSelectionListenerClass) ) {

					((TreeSelectionListener)listeners[i+1]).valueChanged(e);
					}	  
			}
	 }

        /**
         * Wraps ClassNotFoundException in an unchecked error so callers declare nothing.
         */
        static Class loadClass(String className) {
                try
                {
                  return Class.forName(className);
                }
                catch(ClassNotFoundException e)
                {
                  throw new NoClassDefFoundError(e.getMessage());
                }
        }


}
