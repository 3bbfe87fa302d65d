// Stand-in for com.syrerio.pfdk.uil.propsheet.UilTreePropertiesPanel, which no registry serves: a tree of property sheets on the left, the selected sheet's panel on the right.
package com.syrerio.pfdk.uil.propsheet;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.Enumeration;
import java.util.HashMap;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class UilTreePropertiesPanel extends JPanel implements TreeSelectionListener {

	private final DefaultMutableTreeNode root = new DefaultMutableTreeNode();
	private final DefaultTreeModel treeModel = new DefaultTreeModel(root);
	private final JTree tree = new JTree(treeModel);
	private final JPanel pagePanel = new JPanel(new BorderLayout());
	private final HashMap icons = new HashMap();

	public UilTreePropertiesPanel() {
		super(new BorderLayout());
		tree.setRootVisible(false);
		tree.setShowsRootHandles(true);
		tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		tree.addTreeSelectionListener(this);
		tree.setCellRenderer(new DefaultTreeCellRenderer() {
			public Component getTreeCellRendererComponent(JTree t, Object value, boolean sel, boolean expanded,
					boolean leaf, int row, boolean focus) {
				super.getTreeCellRendererComponent(t, value, sel, expanded, leaf, row, focus);
				Object sheet = ((DefaultMutableTreeNode) value).getUserObject();
				Icon icon = (Icon) icons.get(sheet);
				if (icon != null)
					setIcon(icon);
				return this;
			}
		});
		JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(tree), new JScrollPane(pagePanel));
		split.setDividerLocation(180);
		add(split, BorderLayout.CENTER);
	}

	/**
	 * Adds sheet as the last child of parent, or at the top level when parent is null. A non-null
	 * icon is shown for the sheet in the tree.
	 */
	public void addPropertySheet(UilPropertySheet parent, UilPropertySheet sheet, Icon icon) {
		DefaultMutableTreeNode parentNode = parent == null ? root : findNode(parent);
		if (parentNode == null)
			throw new IllegalArgumentException("parent sheet is not in the tree");
		if (icon != null)
			icons.put(sheet, icon);
		DefaultMutableTreeNode node = new DefaultMutableTreeNode(sheet);
		treeModel.insertNodeInto(node, parentNode, parentNode.getChildCount());
		if (parentNode == root)
			tree.expandPath(new TreePath(root.getPath()));
		if (tree.getSelectionCount() == 0)
			setPropertySheetSelection(sheet);
	}

	/** Removes the sheet and the sheets below it; a sheet not in the tree is ignored. */
	public void removePropertySheet(UilPropertySheet sheet) {
		DefaultMutableTreeNode node = findNode(sheet);
		if (node == null)
			return;
		Enumeration e = node.depthFirstEnumeration();
		while (e.hasMoreElements())
			icons.remove(((DefaultMutableTreeNode) e.nextElement()).getUserObject());
		treeModel.removeNodeFromParent(node);
	}

	/**
	 * Expands the sheet's node so its children show; a non-null icon replaces the one the sheet
	 * shows.
	 */
	public void expand(UilPropertySheet sheet, Icon icon) {
		DefaultMutableTreeNode node = findNode(sheet);
		if (node == null)
			return;
		if (icon != null)
			icons.put(sheet, icon);
		tree.expandPath(new TreePath(node.getPath()));
	}

	/** Selects the sheet in the tree and shows its panel. */
	public void setPropertySheetSelection(UilPropertySheet sheet) {
		DefaultMutableTreeNode node = findNode(sheet);
		if (node != null) {
			TreePath path = new TreePath(node.getPath());
			tree.setSelectionPath(path);
			tree.scrollPathToVisible(path);
		}
	}

	public void valueChanged(TreeSelectionEvent e) {
		pagePanel.removeAll();
		TreePath path = tree.getSelectionPath();
		if (path != null) {
			UilPropertySheet sheet = (UilPropertySheet) ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
			pagePanel.add(sheet.getContentPane(), BorderLayout.CENTER);
		}
		pagePanel.revalidate();
		pagePanel.repaint();
	}

	private DefaultMutableTreeNode findNode(UilPropertySheet sheet) {
		Enumeration e = root.depthFirstEnumeration();
		while (e.hasMoreElements()) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) e.nextElement();
			if (node.getUserObject() == sheet)
				return node;
		}
		return null;
	}
}
