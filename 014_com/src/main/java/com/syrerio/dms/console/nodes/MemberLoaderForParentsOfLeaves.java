/*
 * Rebuilds a parent node's members from a freshly loaded set of info objects, for parents whose
 * members are leaf nodes. Both updateMembersImpl overloads run the same steps, one reading an
 * Iterator and the other an Enumeration: build new member nodes with myNode.constructMemberNode,
 * detach every old member listed by nodeModel.cloneMembers, then attach the new nodes as children
 * and rows. Rows are always replaced in one bulk reload; children are added and removed only when
 * not filtering, and otherwise each new child goes to checkChildUpdate with an enumeration of the
 * current child hash. Each overload fires change events on myNode and ends with
 * finishedMemberUpdate, which is told whether an exception interrupted the work.
 */
package com.syrerio.dms.console.nodes;

import com.syrerio.dms.console.ConsoleException;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/*
 * The MemberLoaderForParentsOfLeaves is used by special types of parents whose 
 * "members" are actually "Leaf" objects represented by LeafNodes.  
 *
 * Rows are always reloaded in bulk, and when filtering, children are not
 * removed or added but checked for updates instead.
 */
public abstract class MemberLoaderForParentsOfLeaves extends MemberLoader
{
  private static final String copyrightLong = "\n\n(C) Copyright Example Corp 2000, 2002\n\n";

  /**
   * This constructor takes as argument the parent node.
   */
  public MemberLoaderForParentsOfLeaves(Node node)
  {
    super(node);
  }
  
  /**
   * Populates the members from the loaded info objects.
   */
  protected void updateMembersImpl(Iterator loadedInfoObjects, boolean filter)
  throws ConsoleException
  {
    Node.trc2("");
    Node.trc2("--- in MemberLoader updateMembersImpl Called for " + myNode);
    Node.trc2("");
    // Starts as true so that if any step throws, the finally block reports failure to
    // finishedMemberUpdate; it becomes false only after the last step has completed.
    boolean errOccurred = true;   
    try
    {
      Iterator e = loadedInfoObjects;

      // Get old counts so can test that somethings changed
      int oldChildCount = nodeModel.getChildCount();
      // Counts are taken before anything changes and compared at the end to decide whether
      // fireNodeChanged is sent.
      int oldRowCount = nodeModel.getRowCount();
      
      Node.trc2("--- ---------------------------" + this);
      Node.trc2("--- in MemberLoader updateMembersImpl oldRowCount = " + oldRowCount);
      Node.trc2("--- in MemberLoader updateMembersImpl oldChildCount = " + oldChildCount);
      Node.trc2("--- ---------------------------" + this);

      // Get current members
      Hashtable membersTable = nodeModel.cloneMembers();
      
      // determine reload rows
      boolean reloadRows = true;
      
      Node.trc2("--- in MemberLoader updateMembersImpl membersTable.size() = " + membersTable.size());
      Node.trc2("--- --searching thru membersTable for nodes--------" + this);
      // The old member count is only a capacity hint, and the Vector grows if more objects are
      // loaded. Every info object becomes a node here, before any old member is detached, so an
      // exception from constructMemberNode leaves the model's children and rows as they were.
      Vector newMembers = new Vector(membersTable.size());
      while (e.hasNext())
      {
        Object info = e.next();
        newMembers.addElement(myNode.constructMemberNode(info));
      }

      Node.trc2("--- --finished searching thru membersTable for nodes--------" + this);
      Node.trc2("--- --in MemberLoader updateMembersImpl newMembers.size() = " + newMembers.size());
            
      int rowCount = nodeModel.getRowCount();
      // Every old member is treated as removed, because the whole membership is replaced by
      // newMembers.
      int removeCount = membersTable.size();
      Node.trc2("--- --in MemberLoader updateMembersImpl reloadRows = " + reloadRows); 
      Node.trc2("--- --in MemberLoader updateMembersImpl ChildCount = " + nodeModel.getChildCount());  
      Node.trc2("--- --in MemberLoader updateMembersImpl rowCount = " + rowCount);  
      Node.trc2("--- --in MemberLoader updateMembersImpl removeCount = " + removeCount);
      Node.trc2("--- --------------------------------------------------------" + this);
      Node.trc2("");
      // loop through each member node that has been removed and
      // remove it from the list of child nodes and the list of
      // table nodes if it's a table node.
      Enumeration removed = membersTable.elements();
      Node.trc2("--- -looping thru membersTable to remove nodes for --------" + this);
      while (removed.hasMoreElements())
      {
        Node n = (Node) removed.nextElement();

        // Children are only removed when not filtering
        if (filter==false)
        {
          Node.trc2("--- -in updateMembersImpl NO FILTER so RemoveChild() call for : " + n);
          // When not filtering, the old node stops notifying the parent and leaves the child list.
          // removeChild returns the node's former index, and only a non-negative index fires
          // fireChildRemoved, so a member that was not a child fires nothing.
          n.removePropertyChangeListener(myNode);
          int i = nodeModel.removeChild(n);
          if (i >= 0)
          {
            Node.trc2("--- -Calling fireChildRemoved: " + n);
            myNode.fireChildRemoved(n, i);
          }
        }
        else
        {
          // When filtering, old children stay in the child list and remain registered as
          // listeners, so the child set is not rebuilt.
          Node.trc2("--- -in updateMembersImpl FILTER so RemoveChild() NOT CALLED for : " + n);
        }

        // reloadRows is always true here, so this per-row removal is skipped; rows are dropped all
        // at once by removeAllRows after the add loop.
        if (reloadRows == false)
        {
          int rind = nodeModel.removeRow(n);
          if (rind >= 0)
          {
            myNode.fireRowRemoved(n, rind);
          }
        }

        // Remove parent
        if (n.getParentNode() == myNode)
        {
          // The link is cleared only while it still points to this parent, so a node already
          // placed under another parent keeps that link.
          n.setParentNode(null);
        }
      }
      Node.trc2("--- -finished removing nodes for --------------------------" + this);
      Node.trc2("");
      
      Vector reloadVector = null  ; 

      if (reloadRows)
      {         
        // Collects the row nodes in the order of the loaded info objects, for setRows after the
        // loop.
        reloadVector = new java.util.Vector(newMembers.size());
      }
 
      // Loop thru nodes that need to be added
      Node.trc2("--- ---loop thru nodes to add --------------------------" + this);
      Node node = null;
      // The enumeration is taken once, before the add loop, and the same object is passed to every
      // checkChildUpdate call.
      Enumeration childHashe = nodeModel.getChildHash().elements();
      Enumeration added = newMembers.elements();
      while (added.hasMoreElements())
      {
        node = (Node) added.nextElement();
        // Every new node gets the parent as a property change listener, whether it turns out to be
        // a child, a row, both or neither.
        node.addPropertyChangeListener(myNode);
        if (myNode.isChildNode(node))
        {
          if (filter==false)
          {
            Node.trc2("--- ---in updateMembersImpl no FILTER so addChild() CALLED for : " + node);
            // addChild returns the index that fireChildAdded reports.
            int i = nodeModel.addChild(node);
            myNode.fireChildAdded(node, i);
          }
          else
          {
            // Process the bulk child updates - see if we have to do update
            Node.trc2("--- ---in updateMembersImpl FILTER so addChild() NOT CALLED for : " + node);
            Node.trc2("--- ---in updateMembersImpl FILTER so calling checkChildUpdate() for : " + node);
            checkChildUpdate(node,childHashe);
          }
        }

        // This test is independent of isChildNode, so one node can be added both as a child and as
        // a row.
        if (myNode.isRowNode(node))
        {
          if (reloadRows) {
            reloadVector.addElement(node);
          }
          else
          {
            int i = nodeModel.addRow(node);
            myNode.fireRowAdded(node, i);
          }
        }
      }
      Node.trc2("--- ---finished loop thru nodes to add -----------------" + this);
      Node.trc2("");
      
      if (reloadRows)
      {
         Node.trc2("--- -%%%%---In updateMembersImpl-----------------------" + this);
         Node.trc2("--- reloadRows was TRUE reloadVector.size = " + reloadVector.size());  
         Node.trc2("--- -%%%%---In updateMembersImpl-----------------------" + this);
         // All rows are cleared and listeners told, then the collected list is installed and
         // fireRowsReloaded sent. For example, old rows A, B, C and loaded B, D give rows B, D and
         // exactly these two events, with no per-row removal or addition events even for B.
         nodeModel.removeAllRows();
         myNode.fireAllRowsRemoved();
         nodeModel.setRows(reloadVector);
         myNode.fireRowsReloaded();    
      }
  
      // Get current counts to determine if somethings changed
      int newChildCount = nodeModel.getChildCount();
      int newRowCount = nodeModel.getRowCount();
      // Only the totals are compared. For example, 3 rows before and 5 after fires
      // fireNodeChanged, while replacing rows A, B with C, D at the same child count fires nothing
      // here.
      if ((oldRowCount != newRowCount)||(oldChildCount != newChildCount))
      {
          myNode.fireNodeChanged();
      }
      
      Node.trc2("--- -%%%--------------------------" + this);
      Node.trc2("--- in MemberLoader before calling finishedMemberUpdate Called for " + myNode);
      Node.trc2("--- in MemberLoader newRowCount = " + newRowCount);
      Node.trc2("--- in MemberLoader newChildCount = " + newChildCount);
      Node.trc2("--- -%%%%--------------------------" + this);

      errOccurred = false;
    }
    finally
    {
      Node.trc2("--- in MemberLoader calling finishedMemberUpdate Called for " + myNode);
      Node.trc2("");      
      // Runs whether the try block ended normally or by an exception; an exception still
      // propagates to the caller after this call.
      finishedMemberUpdate(errOccurred);
    }
  }
  // ***********************************************************
  // Enumeration version for collections that are not using iterators
  // ***********************************************************
  protected void updateMembersImpl(Enumeration loadedInfoObjects, boolean filter)
  throws ConsoleException
  {
    Node.trc2("");
    Node.trc2("--- in MemberLoader updateMembersImpl Called for " + myNode);
    Node.trc2("");
    // Same contract as the Iterator overload: true until every step has finished, so
    // finishedMemberUpdate learns of a failure.
    boolean errOccurred = true;

    try
    {
      // The variable e is reused for three enumerations in turn: the loaded info objects, then the
      // old members, then the new members.
      Enumeration e = loadedInfoObjects;

      // Get counts so can test that somethings changed
      int oldChildCount = nodeModel.getChildCount();
      int oldRowCount = nodeModel.getRowCount();
      Node.trc2("--- ---------------------------" + this);
      Node.trc2("--- in MemberLoader updateMembersImpl oldRowCount = " + oldRowCount);
      Node.trc2("--- in MemberLoader updateMembersImpl oldChildCount = " + oldChildCount);
      Node.trc2("--- ---------------------------" + this);

      // Get current members
      Hashtable membersTable = nodeModel.cloneMembers();

      boolean reloadRows = true;
      Node.trc2("--- in MemberLoader updateMembersImpl membersTable.size() = " + membersTable.size());
      Node.trc2("--- --searching thru membersTable for nodes--------" + this);
      // All new nodes are constructed before the model is touched, as in the Iterator overload.
      Vector newMembers = new Vector(membersTable.size());
      while (e.hasMoreElements())
      {
        Object info = e.nextElement();
        newMembers.addElement(myNode.constructMemberNode(info));
      }

      Node.trc2("--- --finished searching thru membersTable for nodes--------" + this);
      Node.trc2("--- --in MemberLoader updateMembersImpl newMembers.size() = " + newMembers.size());
            
      int rowCount = nodeModel.getRowCount();
      // All old members count as removed, since the loaded set replaces them entirely.
      int removeCount = membersTable.size();
      Node.trc2("--- --in MemberLoader updateMembersImpl reloadRows = " + reloadRows); 
      Node.trc2("--- --in MemberLoader updateMembersImpl ChildCount = " + nodeModel.getChildCount());  
      Node.trc2("--- --in MemberLoader updateMembersImpl rowCount = " + rowCount);  
      Node.trc2("--- --in MemberLoader updateMembersImpl removeCount = " + removeCount);  
      Node.trc2("--- --------------------------------------------------------" + this);
      Node.trc2("");

      // loop through each member node that has been removed and
      // remove it from the list of child nodes and the list of
      // table nodes if it's a table node.
      e = membersTable.elements();
      Node.trc2("--- -looping thru membersTable to remove nodes for --------" + this);
      while (e.hasMoreElements())
      {
        Node n = (Node) e.nextElement();

        // Children are only removed when not filtering
        if (filter==false)
        {
          Node.trc2("--- -in updateMembersImpl NO FILTER so RemoveChild() call for : " + n);  
          // Without filtering, the old node stops notifying the parent and is removed from the
          // children; fireChildRemoved fires only for a non-negative index.
          n.removePropertyChangeListener(myNode);
          int i = nodeModel.removeChild(n);
          if (i >= 0)
          {
            Node.trc2("--- -Calling fireChildRemoved: " + n);    
            myNode.fireChildRemoved(n, i);
          }
        }
        else
        {
          // With filtering, the old children and their listener registrations are left in place.
          Node.trc2("--- -in updateMembersImpl FILTER so RemoveChild() NOT CALLED for : " + n);  
        }

        // Never entered while reloadRows is true; rows are instead replaced in bulk after the add
        // loop.
        if (reloadRows == false)
        {
          int rind = nodeModel.removeRow(n);
          if (rind >= 0)
          {
            myNode.fireRowRemoved(n, rind);
          }
        }

        // Remove parent
        if (n.getParentNode() == myNode)
        {
          // Cleared only if this parent is still the recorded parent.
          n.setParentNode(null);
        }
      }
      Node.trc2("--- -finished removing nodes for --------------------------" + this);
      Node.trc2("");
      
      Vector reloadVector = null  ; 

      if (reloadRows)
      {         
        reloadVector = new java.util.Vector(newMembers.size());
      }
 
      // Loop thru nodes that need to be added
      Node.trc2("--- ---loop thru nodes to add --------------------------" + this);
      Node node = null;
      // Taken once before the loop; the same enumeration object reaches each checkChildUpdate
      // call.
      Enumeration childHashe = nodeModel.getChildHash().elements();
      e = newMembers.elements();
      while (e.hasMoreElements())
      {
        node = (Node) e.nextElement();
        // Registered for every new node before its child and row checks.
        node.addPropertyChangeListener(myNode);
        if (myNode.isChildNode(node))
        {
          if (filter==false)
          {
            Node.trc2("--- ---in updateMembersImpl no FILTER so addChild() CALLED for : " + node);
            int i = nodeModel.addChild(node);
            myNode.fireChildAdded(node, i);
          }
          else
          {
            // Process the bulk child updates - see if we have to do update
            Node.trc2("--- ---in updateMembersImpl FILTER so addChild() NOT CALLED for : " + node);
            Node.trc2("--- ---in updateMembersImpl FILTER so calling checkChildUpdate() for : " + node);
            checkChildUpdate(node,childHashe);
          }
        }

        if (myNode.isRowNode(node))
        {
          if (reloadRows) {
            // Row nodes are gathered in loaded order rather than added one at a time.
            reloadVector.addElement(node);
          }
          else
          {
            int i = nodeModel.addRow(node);
            myNode.fireRowAdded(node, i);
          }
        }
      }
      Node.trc2("--- ---finished loop thru nodes to add -----------------" + this);
      Node.trc2("");
      
      if (reloadRows)
      {
         Node.trc2("--- -%%%%---In updateMembersImpl-----------------------" + this);
         Node.trc2("--- reloadRows was TRUE reloadVector.size = " + reloadVector.size());     
         Node.trc2("--- -%%%%---In updateMembersImpl-----------------------" + this);
         // Remove-all event first, then the new row list and the reload event, so listeners see an
         // empty row set before the replacement.
         nodeModel.removeAllRows();
         myNode.fireAllRowsRemoved();
         nodeModel.setRows(reloadVector);
         myNode.fireRowsReloaded();    
      }
  
      // Get current counts to determine if somethings changed
      int newChildCount = nodeModel.getChildCount();
      int newRowCount = nodeModel.getRowCount();
      // Fires only when the child or row total differs; a swap of equally many members fires
      // nothing here.
      if ((oldRowCount != newRowCount)||(oldChildCount != newChildCount))
      {
        myNode.fireNodeChanged();
      }
      
      Node.trc2("--- -%%%--------------------------" + this);
      Node.trc2("--- in MemberLoader before calling finishedMemberUpdate Called for " + myNode);
      Node.trc2("--- in MemberLoader newRowCount = " + newRowCount);
      Node.trc2("--- in MemberLoader newChildCount = " + newChildCount);
      Node.trc2("--- -%%%%--------------------------" + this);

      errOccurred = false;
    }
    finally
    {
      Node.trc2("--- in MemberLoader calling finishedMemberUpdate Called for " + myNode);
      Node.trc2("");
      // Always reached, passing whether the update failed; any exception continues to the caller
      // afterwards.
      finishedMemberUpdate(errOccurred);
    }
  }
}
