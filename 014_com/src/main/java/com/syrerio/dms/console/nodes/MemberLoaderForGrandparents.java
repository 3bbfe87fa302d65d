/*
 * Reconciles a node's members with a freshly loaded list of info objects, in two copies of one
 * algorithm that differ only in taking an Iterator or an Enumeration. Each run copies the node
 * model's members, updates nodes whose info is still present, detaches those whose info is gone,
 * constructs nodes for new info, and places each node as a tree child, a table row, or both,
 * according to the owning node's isChildNode and isRowNode. Events are fired on the owning node
 * for each change, and finishedMemberUpdate runs last with a flag telling whether the run was cut
 * short.
 */
package com.syrerio.dms.console.nodes;

import com.syrerio.dms.console.ConsoleException;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/** 
  * A MemberLoader for Nodes whose immediate member nodes are folder 
  * nodes.
  */
public class MemberLoaderForGrandparents extends MemberLoader {

	private final static String copyrightLong ="\n\n(C) Copyright Example Vendor 2000, 2002\n\n";


    public MemberLoaderForGrandparents(Node n) {
		super(n);
	}


	/** 
      * Updates the members from the loaded info objects: existing nodes are
      * updated, missing ones removed and new ones constructed and added.
      */ 
	protected void updateMembersImpl(Iterator loadedInfoObjects, boolean filter) throws ConsoleException {

            Node.trc2("" );
            Node.trc2("--- in MemberLoader updateMembersImpl Called for "+myNode);
            Node.trc2("" );
		// Starts true and is cleared only after every step succeeds, so the finally block reports
		// an error for any exception thrown on the way, such as a ConsoleException from
		// constructMemberNode.
		boolean errOccurred = true;

		try {
			Iterator infos = loadedInfoObjects;

			// Counts taken before any change; they are compared with the counts at the end to
			// decide whether fireNodeChanged is needed.
			int oldChildCount = nodeModel.getChildCount();
			int oldRowCount = nodeModel.getRowCount();

            Node.trc2("--- ---------------------------"+this);
            Node.trc2("--- in MemberLoader updateMembersImpl oldRowCount = "+oldRowCount);
            Node.trc2("--- in MemberLoader updateMembersImpl oldChildCount = "+oldChildCount);
            Node.trc2("--- ---------------------------"+this);
			// Just make a copy of the Hashtable
			Hashtable membersTable = nodeModel.cloneMembers();

			Vector newMembers = new Vector(membersTable.size());

			Node node = null;
			Object info = null;

			// Stays true only if no loaded info matches an existing member, as on a first load or
			// when every member is replaced; then the rows are rebuilt in one reload instead of
			// with one event per row.
			boolean reloadRows = true;

            Node.trc2("--- in MemberLoader updateMembersImpl membersTable.size() = "+membersTable.size());
            // remove all elements that have been found in the hash
            Node.trc2("--- --searching thru membersTable for nodes--------"+this);
			// Members are matched by info object through Hashtable lookup, so the info's equals
			// and hashCode decide whether a node is reused; a null info makes the lookup throw
			// NullPointerException.
			while (infos.hasNext()) {
				info = infos.next();

				// remove this element if we have one
				node = (Node) membersTable.get(info);
				if (node != null) {
                    Node.trc2("--- --in MemberLoader updateMembersImpl this node was found = "+node);
					myNode.updateNode(node, info);

					// Removing the match from the copy leaves, after the loop, the members whose
					// info was not loaded again.
					membersTable.remove(info);
					reloadRows = false;
				} else {
                    Node.trc2("--- --in MemberLoader updateMembersImpl this info was NOT found = "+info);
					// A second copy of an info already matched is not found again, because its
					// entry was removed above, so it gets a newly constructed node as well.
					newMembers.addElement(myNode.constructMemberNode(info));
				}
            }
            Node.trc2("--- --finished searching thru membersTable for nodes--------"+this);

            Node.trc2("--- --in MemberLoader updateMembersImpl newMembers.size() = "+newMembers.size());
			int rowCount = nodeModel.getRowCount();
			int removeCount = membersTable.size();

            Node.trc2("--- --in MemberLoader updateMembersImpl reloadRows = "+reloadRows);
            Node.trc2("--- --in MemberLoader updateMembersImpl ChildCount = "+nodeModel.getChildCount());

            Node.trc2("--- --in MemberLoader updateMembersImpl rowCount = "+rowCount);
            Node.trc2("--- --in MemberLoader updateMembersImpl removeCount = "+removeCount);
            Node.trc2("--- --------------------------------------------------------"+this);
            Node.trc2("" );

            // remove nodes left in the hash table (those not found above)
			Enumeration removed = membersTable.elements();
            Node.trc2("--- -looping thru membersTable to remove nodes for --------"+this);
			while (removed.hasMoreElements()) {
				node = (Node) removed.nextElement();

				// Under a filter the stale node stays a tree child and keeps its property change
				// listener; only without a filter is it unhooked and removed, with an event only
				// when the model returns a non-negative index.
				if (!filter) {
                    Node.trc2("--- -in updateMembersImpl NO FILTER so RemoveChild() call for : "+node);
					node.removePropertyChangeListener(myNode);
					int childIndex = nodeModel.removeChild(node);
					if (childIndex >= 0) {
                        Node.trc2("--- -Calling fireChildRemoved: "+node);
						myNode.fireChildRemoved(node, childIndex);
					}
				} else {
                    Node.trc2("--- -in updateMembersImpl FILTER so RemoveChild() NOT CALLED for : "+node);
				}

				// When rows will be reloaded wholesale, stale rows are cleared by removeAllRows
				// further down, so no per-row removal is done here.
				if (! reloadRows) {
					int rowIndex = nodeModel.removeRow(node);
					if (rowIndex >= 0) {
						myNode.fireRowRemoved(node, rowIndex);
					}
				}

				// The parent link is cleared only while it still points at this node, so a node
				// already given another parent keeps it.
				if (node.getParentNode() == myNode) {
					node.setParentNode(null);
				}
            }
            Node.trc2("--- -finished removing nodes for --------------------------"+this);
            Node.trc2("" );

			Vector reloadVector = null;
			if (reloadRows) {
				reloadVector = new Vector (newMembers.size());
			}

            Node.trc2("--- ---loop thru nodes to add --------------------------"+this);

            // note: this code assumes that the stored child nodes are in the childHash
            // be sure to make copies when you put nodes in there.

            Enumeration childHashe = nodeModel.getChildHash().elements();
            // add the new ones in newMembers
			Enumeration added = newMembers.elements();
			// Example without a filter: members {A, B} and loaded [B, C] update B, set reloadRows
			// false, remove A as child and row, and add C through addChild and addRow with one
			// event each.
			while (added.hasMoreElements()) {
				node = (Node) added.nextElement();

				// Every new node gets the owning node as a property change listener, whether it
				// ends up a child, a row, both or neither.
				node.addPropertyChangeListener(myNode);
				if (myNode.isChildNode(node)) {
					if (!filter) {
                        Node.trc2("--- ---in updateMembersImpl no FILTER so addChild() CALLED for : "+node);
						int index = nodeModel.addChild(node);
						myNode.fireChildAdded(node, index);
					} else {
                        Node.trc2("--- ---in updateMembersImpl FILTER so addChild() NOT CALLED for : "+node);
                        Node.trc2("--- ---in updateMembersImpl FILTER so calling checkChildUpdate() for : "+node);
						// One child-hash enumeration, created before this loop, is passed to every
						// such call.
						checkChildUpdate(node,  childHashe);
					}
				}
                if (myNode.isRowNode(node)) {
					// Example: members {A, B} and loaded [C, D] match nothing, so C and D are
					// collected here and become the whole row set in the reload below.
					if (reloadRows) {
						reloadVector.addElement(node);
					} else {
						int index = nodeModel.addRow(node);
						myNode.fireRowAdded(node, index);
					}
				}
            }
            Node.trc2("--- ---finished loop thru nodes to add -----------------"+this);
            Node.trc2("" );

            if (reloadRows) {
                Node.trc2("--- -%%%%---In updateMembersImpl-----------------------"+this);
                Node.trc2("--- reloadRows was TRUE reloadVector.size = "+reloadVector.size());
                Node.trc2("--- -%%%%---In updateMembersImpl-----------------------"+this);
				// All existing rows are dropped and replaced by the collected new nodes, with one
				// removal event and one reload event.
				nodeModel.removeAllRows();
				myNode.fireAllRowsRemoved();
                nodeModel.setRows(reloadVector);
				myNode.fireRowsReloaded();
			}

			int newChildCount = nodeModel.getChildCount();
			int newRowCount = nodeModel.getRowCount();

			// Make sure any changes to number of children or rows gets posted
			if ((oldRowCount != newRowCount) || (oldChildCount != newChildCount)) {
				// Only count changes trigger this; replacing one member by another leaves the
				// counts equal and fires no node change, only the child and row events above.
				myNode.fireNodeChanged();
            }

            Node.trc2("--- -%%%--------------------------"+this);
            Node.trc2("--- in MemberLoader before calling finishedMemberUpdate Called for "+myNode);
            Node.trc2("--- in MemberLoader newRowCount = "+newRowCount);
            Node.trc2("--- in MemberLoader newChildCount = "+newChildCount);
            Node.trc2("--- -%%%%--------------------------"+this);
			errOccurred = false;
		} finally {
            Node.trc2("--- in MemberLoader calling finishedMemberUpdate Called for "+myNode);
            Node.trc2("" );
			// Runs even when an exception escapes; if it came from constructMemberNode in the
			// first loop, nothing has been removed or added yet, though nodes matched earlier have
			// already been passed to updateNode.
			finishedMemberUpdate(errOccurred);	
		}

	}


	/** 
      * Updates the members from the loaded info objects: existing nodes are
      * updated, missing ones removed and new ones constructed and added.
      */ 
	protected void updateMembersImpl(Enumeration loadedInfoObjects, boolean filter) throws ConsoleException{
            Node.trc2("" );
            Node.trc2("--- in MemberLoader updateMembersImpl Called for "+myNode);
            Node.trc2("" );
		// Same protocol as the Iterator version: the flag reaches finishedMemberUpdate as true
		// unless the body completes.
		boolean errOccurred = true;

		try {
			Enumeration infos = loadedInfoObjects;

			int oldChildCount = nodeModel.getChildCount();
			int oldRowCount = nodeModel.getRowCount();

            Node.trc2("--- ---------------------------"+this);
            Node.trc2("--- in MemberLoader updateMembersImpl oldRowCount = "+oldRowCount);
            Node.trc2("--- in MemberLoader updateMembersImpl oldChildCount = "+oldChildCount);
            Node.trc2("--- ---------------------------"+this);
			// Just make a copy of the Hashtable
			Hashtable membersTable = nodeModel.cloneMembers();

			// Sized to the current member count only as an initial capacity; the Vector grows if
			// more new info arrives.
			Vector newMembers = new Vector(membersTable.size());

			Node node = null;
			Object info = null;

			// A single match anywhere in the enumeration switches the whole run to per-row add and
			// remove events.
			boolean reloadRows = true;

            Node.trc2("--- in MemberLoader updateMembersImpl membersTable.size() = "+membersTable.size());
            // remove all elements that have been found in the hash
            Node.trc2("--- --searching thru membersTable for nodes--------"+this);
			while (infos.hasMoreElements()) {
				info = infos.nextElement();

				// remove this element if we have one
				node = (Node) membersTable.get(info);
				if (node != null) {
                    Node.trc2("--- --in MemberLoader updateMembersImpl this node was found = "+node);
					// The existing node is kept and handed the new info through updateNode rather
					// than being replaced.
					myNode.updateNode(node, info);

					membersTable.remove(info);
					reloadRows = false;
				} else {
                    Node.trc2("--- --in MemberLoader updateMembersImpl this info was NOT found = "+info);
					// constructMemberNode belongs to the owning node, so the kind of member
					// created depends on that node's class.
					newMembers.addElement(myNode.constructMemberNode(info));
				}
            }
            Node.trc2("--- --finished searching thru membersTable for nodes--------"+this);

            Node.trc2("--- --in MemberLoader updateMembersImpl newMembers.size() = "+newMembers.size());
			int rowCount = nodeModel.getRowCount();
			int removeCount = membersTable.size();

            Node.trc2("--- --in MemberLoader updateMembersImpl reloadRows = "+reloadRows);
            Node.trc2("--- --in MemberLoader updateMembersImpl ChildCount = "+nodeModel.getChildCount());

            Node.trc2("--- --in MemberLoader updateMembersImpl rowCount = "+rowCount);
            Node.trc2("--- --in MemberLoader updateMembersImpl removeCount = "+removeCount);
            Node.trc2("--- --------------------------------------------------------"+this);
            Node.trc2("" );

            // remove nodes left in the hash table (those not found above)
			Enumeration removed = membersTable.elements();
            Node.trc2("--- -looping thru membersTable to remove nodes for --------"+this);
			// Entries left in the copy are the stale members, each handled in turn for child
			// removal, row removal and parent unlinking.
			while (removed.hasMoreElements()) {
				node = (Node) removed.nextElement();

				if (!filter) {
                    Node.trc2("--- -in updateMembersImpl NO FILTER so RemoveChild() call for : "+node);
					node.removePropertyChangeListener(myNode);
					int childIndex = nodeModel.removeChild(node);
					if (childIndex >= 0) {
                        Node.trc2("--- -Calling fireChildRemoved: "+node);
						myNode.fireChildRemoved(node, childIndex);
					}
				} else {
                    Node.trc2("--- -in updateMembersImpl FILTER so RemoveChild() NOT CALLED for : "+node);
				}

				// A row removal event carries the index the model returned and is skipped when
				// that index is negative.
				if (! reloadRows) {
					int rowIndex = nodeModel.removeRow(node);
					if (rowIndex >= 0) {
						myNode.fireRowRemoved(node, rowIndex);
					}
				}

				if (node.getParentNode() == myNode) {
					node.setParentNode(null);
				}
            }
            Node.trc2("--- -finished removing nodes for --------------------------"+this);
            Node.trc2("" );

			Vector reloadVector = null;
			if (reloadRows) {
				reloadVector = new Vector (newMembers.size());
			}

            Node.trc2("--- ---loop thru nodes to add --------------------------"+this);

            // note: this code assumes that the stored child nodes are in the childHash
            // be sure to make copies when you put nodes in there.

            Enumeration childHashe = nodeModel.getChildHash().elements();
            // add the new ones in newMembers
			Enumeration added = newMembers.elements();
			while (added.hasMoreElements()) {
				node = (Node) added.nextElement();

				node.addPropertyChangeListener(myNode);
				// The child and row checks are independent, so one node can be added both as a
				// tree child and as a table row.
				if (myNode.isChildNode(node)) {
					if (!filter) {
                        Node.trc2("--- ---in updateMembersImpl no FILTER so addChild() CALLED for : "+node);
						int index = nodeModel.addChild(node);
						myNode.fireChildAdded(node, index);
					} else {
                        Node.trc2("--- ---in updateMembersImpl FILTER so addChild() NOT CALLED for : "+node);
                        Node.trc2("--- ---in updateMembersImpl FILTER so calling checkChildUpdate() for : "+node);
						checkChildUpdate(node,  childHashe);
					}
				}
                if (myNode.isRowNode(node)) {
					if (reloadRows) {
						reloadVector.addElement(node);
					} else {
						// Incremental path: each new row is added on its own and announced with
						// the index the model assigns.
						int index = nodeModel.addRow(node);
						myNode.fireRowAdded(node, index);
					}
				}
            }
            Node.trc2("--- ---finished loop thru nodes to add -----------------"+this);
            Node.trc2("" );

            // reloadVector is non-null only on this path, since it is created only when reloadRows
            // is true.
            if (reloadRows) {
                Node.trc2("--- -%%%%---In updateMembersImpl-----------------------"+this);
                Node.trc2("--- reloadRows was TRUE reloadVector.size = "+reloadVector.size());
                Node.trc2("--- -%%%%---In updateMembersImpl-----------------------"+this);
				nodeModel.removeAllRows();
				myNode.fireAllRowsRemoved();
                nodeModel.setRows(reloadVector);
				myNode.fireRowsReloaded();
			}

			int newChildCount = nodeModel.getChildCount();
			int newRowCount = nodeModel.getRowCount();

			// Make sure any changes to number of children or rows gets posted
			if ((oldRowCount != newRowCount) || (oldChildCount != newChildCount)) {
				// Example: three rows before and four after fires one node change; three and three
				// fires none.
				myNode.fireNodeChanged();
			}

            Node.trc2("--- -%%%--------------------------"+this);
            Node.trc2("--- in MemberLoader before calling finishedMemberUpdate Called for "+myNode);
            Node.trc2("--- in MemberLoader newRowCount = "+newRowCount);
            Node.trc2("--- in MemberLoader newChildCount = "+newChildCount);
            Node.trc2("--- -%%%%--------------------------"+this);
			errOccurred = false;
		} finally {
            Node.trc2("--- in MemberLoader calling finishedMemberUpdate Called for "+myNode);
            Node.trc2("" );
			// Called once per run from the finally block, with false only when the body reached
			// its last statement.
			finishedMemberUpdate(errOccurred);	
		}
	}
}
