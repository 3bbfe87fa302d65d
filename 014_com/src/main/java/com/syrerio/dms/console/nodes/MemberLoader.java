package com.syrerio.dms.console.nodes;

import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.ConsoleUtils;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.SwingUtilities;

//==========================================================================
/** 
 Adds generic GUI notification and scheduling stuff to the MemberLoading classes
 */

public abstract class MemberLoader
{
    private static final String copyrightLong = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

    /**   
     A convenience symbol for the empty string.
     */
    public static final String EMPTY        = "";

    /**   
     A convenience symbol for an empty attribute.
     */
    public static final String EMPTY_ATTR   = "";

    //==========================================================================
    // Fields
    //==========================================================================


    /**   
     The sort algorithm to use for multiple members.
     */
    protected String globalSort = EMPTY; 

    /**   
     The default method used to refresh nodes 
     */
    public static NodeRefresher refresher = new NodeRefresher();

    /**   
     The node model containing members and children
     */
    protected NodeModel nodeModel = null;

    /**   
     No load of these values has been attempted yet.
     */
    public static final LoadState LOAD_UNATTEMPTED = LoadState.LOAD_UNATTEMPTED;

    /**   
     The update for these values has been scheduled, but not yet initiated
     */
    public static final LoadState LOAD_SCHEDULED = LoadState.LOAD_SCHEDULED;

    /**   
     The update of these values has been started, but is not yet finished
     */
    public static final LoadState LOAD_UPDATING = LoadState.LOAD_UPDATING;

    /**   
     The update of these values has been completed successfully
     */
    public static final LoadState LOAD_SUCCESSFUL = LoadState.LOAD_SUCCESSFUL;

    /**   
     An exception occurred while loading the values.   
     */
    public static final LoadState LOAD_FAILED = LoadState.LOAD_FAILED;

    /**   
     True when info is current, false otherwise.
     */
    private boolean infoCurrent = true;


    /**   
     The members are up to date (Member LOAD_UNATTEMPTED | LOAD_SUCCESSFUL | LOAD_FAILED)
     */
    protected LoadState membersLoaded = LOAD_UNATTEMPTED;  

    /**   
     The children are up to date (Children LOAD_UNATTEMPTED | LOAD_SUCCESSFUL | LOAD_FAILED)
     */
    protected LoadState childrenLoaded = LOAD_UNATTEMPTED;  

    /**   
     The post order traversal of the subtree is up to date (Subtree LOAD_UNATTEMPTED | LOAD_SUCCESSFUL | LOAD_FAILED)
     */
    private LoadState subtreeLoaded = LOAD_UNATTEMPTED;  

    /**  
     The node that this loader controls. 
     */
    protected Node myNode = null;

    /**  
     Gray flag; not used by this class.
     */
    private boolean gray = false;

    /**                              
     * String passed to propertyChangeListeners on change of MembersLoaded. 
     * Values are the old and new LoadState.
     */
    public static String MEMBERS_LOADED     = "membersLoaded";   

    /**                              
     * String passed to propertyChangeListeners on change of childrenLoaded. 
     * Values are the old and new LoadState.
     */
    public static String CHILDREN_LOADED     = "childrenLoaded";   

    /**                              
     * String passed to propertyChangeListeners on change of subTreeLoaded. 
     * Values are the old and new LoadState.
     */
    public static String SUBTREE_LOADED     = "subtreeLoaded";   

    /**                              
     * String passed to propertyChangeListeners on change of infoCurrent. 
     * Values are the old and new Boolean.
     */
    public static String INFO_CURRENT       = "infoCurrent";    



    //==========================================================================
    // Constructors
    //==========================================================================


    /**   
     Creates a new member loader for the given node.
     */
    public MemberLoader(Node n)
    {
	// n must be non-null. The node model is read once here, so if the node later returns a
	// different model, this loader keeps using the first one.
	myNode = n;
        nodeModel = myNode.getNodeModel();
    } // END MemberLoader() constructor

    //==========================================================================
    // Other Methods
    //==========================================================================

    /**
     Returns the sort algorithm that specifies how this node's members should 
     be sorted.
     */
    public String getSortAlgorithm()
    {
	return globalSort;
    } // END getSortAlgorithm() method

    //**************************************************************************

    /**
     Specifies the default sort algorithm for this node's members.
     
     @param sort The new sort algorithm to use.
     */
    public void setSortAlgorithm(String sort)
    {
	globalSort = sort;
    } // END setSortAlgorithm() method

    public void setSortAlgorithm(int column, int direction)
    {
    }

    //**************************************************************************

    /**
     Returns the load state of the information about this node's members.
     */
    public LoadState getMembersLoaded()
    {
	return membersLoaded;
    } // END getMembersLoaded() method

    //**************************************************************************

    /**
     Returns the load state of the information about this node's children.
     */
    public LoadState getChildrenLoaded()
    {
	return childrenLoaded;
    } // END getChildrenLoaded() method

    //**************************************************************************

    /**
     Sets the load state of the information about this node's members.
     
     @param newMembersLoaded the new load state of this node's members.
     */
    public void setMembersLoaded(LoadState newMembersLoaded)
    {
	Node.trc1(EMPTY);
	Node.trc1("--- ----------------------------- setMembersLoaded for: "+myNode);
	Node.trc1("--- in MemberLoader setMembersLoaded newMembersLoaded = "+newMembersLoaded);
	Node.trc1("--- in MemberLoader setMembersLoaded membersLoaded = "+membersLoaded);
	Node.trc1("--- ----------------------------- setMembersLoaded for: "+myNode);
	Node.trc1(EMPTY);

	// Setting the current state again is a no-op: no property events, no placeholder row and no
	// subtree recompute.
	if (membersLoaded == newMembersLoaded) return;

	if (membersLoaded == LOAD_FAILED && newMembersLoaded == LOAD_UPDATING)
	{
	    // Restarting a load that had failed prints the current stack to standard error as a trace.
	    // The state change still goes ahead.
	    Thread.dumpStack();
	}

	// get old icon
	Icon oldSmallIcon = null;
	LoadState oldMembersLoaded = membersLoaded;
	boolean fireIconChange = false;
	// The small icon is read before and after only when LOAD_FAILED is entered or left. Other
	// transitions fire no icon event.
	if (oldMembersLoaded == LOAD_FAILED || newMembersLoaded == LOAD_FAILED)
	{
	    fireIconChange = true;
	    oldSmallIcon = myNode.getSmallIcon();
	}
	
	// now change it
	membersLoaded = newMembersLoaded;
	myNode.firePropertyChange(MEMBERS_LOADED, oldMembersLoaded, newMembersLoaded);
	
	if (newMembersLoaded == LOAD_UNATTEMPTED)
	{
	    // Existing members are kept and only marked not current. A node with no members gets a
	    // LoadingNode row as a placeholder instead.
	    if (nodeModel.getMemberCount() != 0)
	    {
		for (Enumeration e = nodeModel.getMembers().elements(); e.hasMoreElements();)
		{
		    Node member = (Node)e.nextElement();
		    member.getMemberLoader().setInfoCurrent(false);
		}
	    }
	    else
	    {	
		Node member = new LoadingNode(); 
		int index = nodeModel.addRow(member);
		myNode.fireRowAdded(member,index);
	    }
	}

	if (newMembersLoaded == LOAD_FAILED)
	{
	    // remove the children & rows
	    myNode.removeAllChildren();
	    // A failed member load empties both the child and the row lists of this node.
	    myNode.removeAllRows();
	}
	
	// Recomputed after the model changes above, so it sees the emptied model on failure and the
	// placeholder on reset.
	setSubtreeLoaded(computeSubtreeLoaded());

	// fire new icon
	if (fireIconChange)
	{
	    Icon newSmallIcon = myNode.getSmallIcon();
	    myNode.firePropertyChange(Node.SMALL_ICON, oldSmallIcon,newSmallIcon);
	}
    } // END setMembersLoaded() method

    //**************************************************************************

    /**
     Sets the load state of the information about this node's children.
     
     @param newChildrenLoaded the new load state of this node's children.
     */
    public void setChildrenLoaded(LoadState newChildrenLoaded)
    {
	Node.trc1(EMPTY);
	Node.trc1("--- ------------------------- setChildrenLoaded for: "+myNode);
	Node.trc1("--- in MemberLoader setChildrenLoaded newChildrenLoaded = "+newChildrenLoaded);
	Node.trc1("--- in MemberLoader setChildrenLoaded childrenLoaded = "+childrenLoaded);
	Node.trc1("--- ------------------------- setChildrenLoaded for: "+myNode);
	Node.trc1(EMPTY);

	if (childrenLoaded == newChildrenLoaded) return;

	if (childrenLoaded == LOAD_FAILED && newChildrenLoaded == LOAD_UPDATING)
	{
	    Thread.dumpStack();
	}

	// get old icon
	Icon oldSmallIcon = null;
	LoadState oldChildrenLoaded = childrenLoaded;
	boolean fireIconChange = false;
	if (oldChildrenLoaded == LOAD_FAILED || newChildrenLoaded == LOAD_FAILED)
	{
	    fireIconChange = true;
	    oldSmallIcon = myNode.getSmallIcon();
	}

	// now change it
	childrenLoaded = newChildrenLoaded;
	myNode.firePropertyChange(CHILDREN_LOADED, oldChildrenLoaded, newChildrenLoaded);
	
	if (newChildrenLoaded == LOAD_UNATTEMPTED)
	{
	    if (nodeModel.getChildCount() != 0)
	    {
		for (Enumeration e = nodeModel.getChildHash().elements(); e.hasMoreElements();)
		{
		    Node child = (Node)e.nextElement();
		    child.getMemberLoader().setInfoCurrent(false);
		}
	    }
	    else
	    {	
		Node child = new LoadingNode(); 
		int index = nodeModel.addChild(child);
		myNode.fireChildAdded(child,index);
	    }
	}

	if (newChildrenLoaded == LOAD_FAILED)
	{
	    // remove the children & rows
	    myNode.removeAllChildren();
	    myNode.removeAllRows();
	}

	// computeSubtreeLoaded reads only the member state and member list, so a children state change
	// affects the result only through the removals above.
	setSubtreeLoaded(computeSubtreeLoaded());

	// fire new icon
	if (fireIconChange)
	{
	    Icon newSmallIcon = myNode.getSmallIcon();
	    myNode.firePropertyChange(Node.SMALL_ICON, oldSmallIcon,newSmallIcon);
	}
    } // END setChildrenLoaded() method

    //***************************************************************************
    //**************************************************************************

    /**
     Returns true if a load of this node's members has been attempted, 
     i.e. it either succeeded or failed.
     */
    public boolean getMemberLoadAttempted() 
    {   	
	LoadState state = getMembersLoaded();
	// LOAD_SCHEDULED and LOAD_UPDATING do not count as attempted.
	return state == LOAD_FAILED || state == LOAD_SUCCESSFUL;
    } // END getMemberLoadAttempted() method

    //**************************************************************************

    /**
       Returns true if a load of this node's children has been attempted, 
       i.e. it either succeeded or failed.
    */
    public boolean getChildrenLoadAttempted() 
    {   	
	Node.trc1("--- in MemberLoader getChildrenLoadAttempted() for "+myNode);

	LoadState state = getChildrenLoaded();
	return state == LOAD_FAILED || state == LOAD_SUCCESSFUL;
    } // END getChildrenLoadAttempted() method

    //==========================================================================

    /**                              
       Used to return the preloaded state of this node's children and 
       all their sub-children.
    */
    public LoadState getSubtreeLoaded()
    {  
	Node.trc1("--- in MemberLoader getSubtreeLoaded() for "+myNode);

	return subtreeLoaded;
    } // END getSubtreeLoaded() method


    //==========================================================================
    // Methods for sub tree checking


    public void setSubtreeLoaded(LoadState newSubtreeLoaded)
    {     
	Node.trc1("--- in MemberLoader setSubtreeLoaded(x) called for "+myNode+" with "+newSubtreeLoaded);
	// The event fires only on an actual change.
	if (subtreeLoaded != newSubtreeLoaded)
	{
	    LoadState oldSubtreeLoaded = subtreeLoaded;
	    subtreeLoaded = newSubtreeLoaded;
	    
	    myNode.firePropertyChange(SUBTREE_LOADED, oldSubtreeLoaded, newSubtreeLoaded);
	}
    } // END setSubtreeLoaded() method

    //**************************************************************************

    /** 
     Computes the load state of the subtree rooted at this node from the load 
     state of this node's members and the subtree state of each member.
     LOAD_UNATTEMPTED is returned if any of these has not been attempted, 
     LOAD_FAILED if any failed, otherwise this node's member load state.
     */
    public LoadState computeSubtreeLoaded()
    {     
	Node.trc1("--- in MemberLoader computeSubtreeLoaded(xxx) called for "+myNode);

	// LOAD_SCHEDULED and LOAD_UPDATING count as not attempted, so a node still loading reports
	// LOAD_UNATTEMPTED.
	if (!getMemberLoadAttempted())
	{
	    return LOAD_UNATTEMPTED;
	}

	LoadState loaded = getMembersLoaded();

	for (Enumeration e = nodeModel.getMembers().elements(); e.hasMoreElements();)
	{
	    Node member = (Node)e.nextElement();
	    LoadState memberState = member.getMemberLoader().getSubtreeLoaded();
	    // The first unattempted member decides, even if a failed one came before it. With its own
	    // state SUCCESSFUL and members [FAILED, UNATTEMPTED] the result is LOAD_UNATTEMPTED; with
	    // [SUCCESSFUL, FAILED] it is LOAD_FAILED. Any other member subtree state leaves the result
	    // unchanged.
	    if (memberState == LOAD_UNATTEMPTED)
	    {
		return LOAD_UNATTEMPTED;
	    }
	    if (memberState == LOAD_FAILED)
	    {
		loaded = LOAD_FAILED;
	    }
	}


	// With no members this is just the node's own state, LOAD_SUCCESSFUL or LOAD_FAILED.
	return loaded;
    } // END computeSubtreeLoaded() method


    //==========================================================================

    /**                              
     Returns true if the information about this object is current.
     */
    public boolean isInfoCurrent()
    {
	return infoCurrent;
    } // END isInfoCurrent() method

    //==========================================================================

    /**                              
     * Sets flag to indicate if the information is current
     @param newInfoCurrent true if the information is current. 
    */
    public void setInfoCurrent(boolean newInfoCurrent)
    {       
	// Both events fire on every call, even when the flag keeps its value. The icon is read around
	// the change so the icon event carries before and after values.
	Icon oldSmallIcon = myNode.getSmallIcon();
	boolean oldInfoCurrent = infoCurrent;
	infoCurrent = newInfoCurrent;
	myNode.firePropertyChange(INFO_CURRENT, new Boolean(oldInfoCurrent), new Boolean(newInfoCurrent));
	Icon newSmallIcon = myNode.getSmallIcon();
	myNode.firePropertyChange(Node.SMALL_ICON, oldSmallIcon,newSmallIcon);
    } // END setInfoCurrent() method


    //**************************************************************************

    public String toString()
    {
	String label = myNode.getLabel();
	// A null label gives the empty string, not "-MemberLoader".
	return (label == null) ? EMPTY : label + "-MemberLoader";
    } // END toString() method

    //==========================================================================
    // Update Request methods.
    //==========================================================================

    /**                                            
     Schedules an update of this node's members with the refresher if needed.
     */
    public void scheduleMemberUpdate()
    {
	Node.trc1(EMPTY);
	Node.trc1("--- in MemberLoader scheduleMemberUpdate() called for "+myNode);
	// The stack is dumped only when trc1 returns true, to show who requested the update.
	if (Node.trc1(EMPTY)) Thread.dumpStack();

	Runnable r = new Runnable()
	{
	    public void run()
	    {
		doMemberUpdate();
	    }

	    public String toString()
	    {
		return "Update for node " + MemberLoader.this;
	    }
	};

	// Only an unattempted state is scheduled. Moving to LOAD_SCHEDULED before handing the runnable
	// to the shared refresher makes further calls no-ops until the state is reset.
	if (needsMemberUpdate())
	{
	    setMembersLoaded(LOAD_SCHEDULED);
	    refresher.scheduleRunnable(r);
	}
    } // END scheduleMemberUpdate() method

    //==========================================================================

    /**                                            
     Schedules an update of this node's children with the refresher if needed.
     */
    public void scheduleChildrenUpdate()
    {
	Node.trc1(EMPTY);
	Node.trc1("--- in MemberLoader scheduleChildrenUpdate() called for "+myNode);
	if (Node.trc1(EMPTY)) Thread.dumpStack();

	Runnable r = new Runnable()
	{
	    public void run()
	    {
		doChildrenUpdate();
	    }

	    public String toString()
	    {
		return "Update for child node " + MemberLoader.this;
	    }
	};

	if (needsChildrenUpdate())
	{
	    setChildrenLoaded(LOAD_SCHEDULED);
	    refresher.scheduleRunnable(r);
	}

    } // END scheduleChildrenUpdate() method



    //==========================================================================
    // This method does a pre-order or post-order tree traversal on the tree starting
    // at this node.  A NodeIterator is used to iterate through the nodes. The traversal
    // is depth first recursive.
    //==========================================================================

    public void forAll(NodeIterator iter, boolean bottomsUp)
    {
	// With bottomsUp false this node is visited before its members (pre-order), with true after
	// them (post-order). Only members are walked, not children.
	if (!bottomsUp)
	    iter.execute(myNode);
	for (Enumeration e = nodeModel.getMembers().elements(); e.hasMoreElements();)
	{
	    Node member = (Node)e.nextElement();
	    member.getMemberLoader().forAll(iter,bottomsUp);
	}
	if (bottomsUp)
	    iter.execute(myNode);
    } // END forAll() method


    //==========================================================================
    // These methods clear the load state and schedule the data to be 
    // queried again
    //==========================================================================

    /**                                            
    */
    public void forceMemberUpdate(boolean recursive)
    {
	Node.trc1("--- in MemberLoader forceMemberUpdate called for: "+ myNode);
	// Resetting first is what lets scheduleMemberUpdate go ahead; from LOAD_SUCCESSFUL or
	// LOAD_FAILED it would schedule nothing. A load already scheduled or updating is reset too, so
	// a second one can be queued.
	setMembersLoaded(LOAD_UNATTEMPTED);
	scheduleMemberUpdate();

	// let this do it's update then do members
	if (recursive)
	{
	    // Members are forced in member-list order, each after this node's own update has been
	    // queued.
	    for (Enumeration e = nodeModel.getMembers().elements(); e.hasMoreElements();)
	    {
		Node member = (Node)e.nextElement();
		member.getMemberLoader().forceMemberUpdate(recursive);
	    }
	}
    } // END forceMemberUpdate() method

    //==========================================================================

    /**                                            
    */
    public void forceChildrenUpdate(boolean recursive)
    {
	Node.trc1("--- in MemberLoader forceChildrenUpdate called for "+myNode);
	setChildrenLoaded(LOAD_UNATTEMPTED);
	scheduleChildrenUpdate();

	// let this do it's update then do children
	if (recursive)
	{
	    // Recurses through getChildren(), while refreshChildren walks getChildHash().
	    for (Enumeration e = nodeModel.getChildren().elements(); e.hasMoreElements();)
	    {
		Node child = (Node)e.nextElement();
		child.getMemberLoader().forceChildrenUpdate(recursive);
	    }
	}
    } // END forceChildrenUpdate() method

    //==========================================================================

    /**                                            
    */
    public void refreshMembers()
    {

	// Only resets states down the member tree. Nothing is scheduled, so each node loads on its
	// next scheduleMemberUpdate.
	setMembersLoaded(LOAD_UNATTEMPTED);

	for (Enumeration e = nodeModel.getMembers().elements(); e.hasMoreElements();)
	{
	    Node member = (Node)e.nextElement();
	    member.getMemberLoader().refreshMembers();
	}

    } // END refreshMembers() method

    //==========================================================================

    /**                                            
    */
    public void refreshChildren()
    {
	Node.trc1("--- in MemberLoader refreshChildren called for "+myNode);

	setChildrenLoaded(LOAD_UNATTEMPTED);

	for (Enumeration e = nodeModel.getChildHash().elements(); e.hasMoreElements();)
	{
	    Node child = (Node)e.nextElement();
	    child.getMemberLoader().refreshChildren();
	}
    } // END refreshChildren() method

    //==========================================================================
    // Other Support methods which do work
    //==========================================================================

    /** A boolean for scheduling of the sub tree load*/
    boolean scheduleSubtree = false;

    /**                              
     * Ensures that the subtree of each member is loaded.
     */
    public void ensureMembersSubtreesLoaded() 
    { 
	Node.trc1("--- in MemberLoader ensureMembersSubtreesLoaded() called for "+myNode);

	for (Enumeration e = nodeModel.getMembers().elements(); e.hasMoreElements();)
	{
	    Node member = (Node)e.nextElement();
	    member.getMemberLoader().ensureSubtreeLoaded();
	}
    } // END ensureMembersSubtreesLoaded() method


    //==========================================================================
    // This method forces an ensuring of this node's entire subtree. Children 
    // are asked first and then members and their children etc...
    //==========================================================================

    public void ensureSubtreeLoaded()
    {
	Node.trc1("--- in MemberLoader ensureMembersSubtreesLoaded() called for "+myNode);

	if (!getChildrenLoadAttempted())
	{
	    // The flag is set even when a load is already scheduled or updating, so whichever of
	    // finishedChildrenUpdate or finishedMemberUpdate runs next continues the walk into the
	    // members.
	    scheduleSubtree = true;
	    if (needsChildrenUpdate())
	    {
		scheduleChildrenUpdate();
	    }
	}
	else
	{
	    // Once children have been attempted, recursion goes straight to the members, and each
	    // member repeats this check on its own children.
	    ensureMembersSubtreesLoaded();
	}

    } // END ensureSubtreeLoaded() method

    //==========================================================================
    // Protected Methods (Implementation)                     
    //==========================================================================  
    // <P>                   
    // The folowing methods control the updating of MemberLoader items.          
    // </P>         
    //==========================================================================


    //==========================================================================
    // This method is used to see if required member info is up to date.
    //==========================================================================

    protected boolean needsMemberUpdate() 
    { 
	LoadState state = getMembersLoaded();
	// A failed load is never retried by scheduling alone. The state must first be reset to
	// LOAD_UNATTEMPTED, as forceMemberUpdate and refreshMembers do.
	return state == LOAD_UNATTEMPTED;
    }

    //==========================================================================
    // This method is used to see if required child info is up to date.
    //==========================================================================

    protected boolean needsChildrenUpdate()
    {
	LoadState state = getChildrenLoaded();
	return state == LOAD_UNATTEMPTED;
    }

    //==========================================================================

    /**
	   Runs updateMembers when invoked from the refresher and reports any error.
    */
    protected final void doMemberUpdate()
    {
	// Starts true, so an exception, or a throwable not caught below, still queues
	// finishedMemberUpdate(true). On success nothing here marks the member load complete; that is
	// left to the update path.
	boolean errOccurred = true;

	try
	{
	    updateMembers();
	    errOccurred = false;
	}
	catch (final ConsoleException e)
	{
	    Runnable r = new Runnable()
	    {
		public void run()
		{
		    String msg = ConsoleUtils.getLocalizedMessageText(e);
		    Exception e1 = e.getNestedException();
		    // A nested cause is shown when present, otherwise the exception itself.
		    if (e1 == null) e1 = e;
		    ConsoleUtils.showMessage(msg, e1);
		}
	    };
	    // Error dialogs are posted to the event thread, queued ahead of the failure-state runnable
	    // from the finally block.
	    SwingUtilities.invokeLater(r);
	}
	catch (final Exception e)
	{
	    Runnable r = new Runnable()
	    {
		public void run()
		{
		    String msg = ConsoleMessageBundleUtils.getString("UpdateError", "Error Updating Information:")+"  ";
		    ConsoleUtils.showMessage(msg, e);
		}
	    };
	    SwingUtilities.invokeLater(r);
	}
	finally
	{
	    // on error, mark the member update as failed on the event thread
	    if (errOccurred)
	    {
		Runnable r = new Runnable()
		{
		    public void run()
		    {
			Node.trc1("--- in MemberLoader calling finishedMemberUpdate Error 1 for "+myNode);
			finishedMemberUpdate(true);
		    }
		};
		SwingUtilities.invokeLater(r);
	    }
	}
    } // END doMemberUpdate() method

    //==========================================================================

    protected final void doChildrenUpdate()
    {
	Node.trc1("--- in MemberLoader doChildrenUpdate called for "+myNode);
	// On success this method does not set the children state; it is left to whatever
	// updateChildren triggers.
	boolean errOccurred = true;

	try
	{
	    updateChildren();
	    errOccurred = false;
	}
	catch (final ConsoleException e)
	{
	    Runnable r = new Runnable()
	    {
		public void run()
		{
		    String msg = ConsoleUtils.getLocalizedMessageText(e);
		    Exception e1 = e.getNestedException();
		    if (e1 == null) e1 = e;
		    ConsoleUtils.showMessage(msg, e1);
		}
	    };
	    SwingUtilities.invokeLater(r);
	}
	catch (final Exception e)
	{
	    Runnable r = new Runnable()
	    {
		public void run()
		{
		    String msg = ConsoleMessageBundleUtils.getString("UpdateError", "Error Updating Information:")+"  ";
		    ConsoleUtils.showMessage(msg, e);
		}
	    };
	    SwingUtilities.invokeLater(r);
	}
	finally
	{

	    // on error, mark the children update as failed on the event thread
	    if (errOccurred)
	    {
		Runnable r = new Runnable()
		{
		    public void run()
		    {
			Node.trc1("--- in MemberLoader calling finishedChildrenUpdate Error 1 "+myNode);
			finishedChildrenUpdate(true);
		    }
		};
		SwingUtilities.invokeLater(r);
	    }
	}
    } // END doChildrenUpdate() method


    //==========================================================================

    /**
     Hook for subclasses to update the members of this node. 
     Does nothing by default.
     */
    protected void updateMembers()
	throws ConsoleException

    {
    } // END updateMembers() method

    //==============================================================

    /**
     Hook for subclasses to update the children of this node. 
     By default it only writes a trace message.
     */
    protected void updateChildren()
	throws ConsoleException
    {
	Node.trc("--- in MemberLoader updateChildren() Does Nothing ");
    } // END updateChildren() method


    //==========================================================================

    /**
     Updates the members of this node from the loaded information objects 
     without filtering.
     @param loadedInfoObjects The information objects that were loaded for this node's
     members.
     */
    public void updateMembers(Iterator loadedInfoObjects)
	throws ConsoleException
    {
	// Delegates with filter false, so members are replaced rather than filtered.
	updateMembers(loadedInfoObjects,false);
    }

    //==========================================================================

    /**
     Updates the members of this node from the loaded information objects 
     without filtering.
     @param loadedInfoObjects The information objects that were loaded for this node's
     members.
     */
    public void updateMembers(Enumeration loadedInfoObjects) 
	throws ConsoleException
    {
	updateMembers(loadedInfoObjects,false);
    } // END updateMembers() method

    //==============================================================

    /**
     Schedules an update of the members of this node on the event thread. 
     Errors are reported to the user.
     @param loadedInfoObjects The information objects that were loaded for this node's
     members.
     @param filter flag to specify if the items should be filtered through the 
     table model. If false, they are simply replaced, i.e. no filter.
     It does this by calling updateMembersImpl which is defined by subclasses.
     It is run by the event thread so Swing is not accessed incorrectly.
     */
    public void updateMembers(Iterator loadedInfoObjects, boolean filter)
	throws ConsoleException
    {
	// The iterator is consumed later on the event thread, so the caller must not advance it or
	// change its backing collection after this returns.
	final Iterator e = loadedInfoObjects;
	final boolean f = filter;

	Node.trc2("--- in MemberLoader updateMembers(e,filter) called for [" + myNode + "] filter = " +filter);
	Runnable r = new Runnable()
	{
	    public void run()
	    {
		try
		{
		    // Marked LOAD_UPDATING before the subclass runs. Coming from LOAD_FAILED, this is the
		    // transition that dumps a stack.
		    setMembersLoaded(LOAD_UPDATING);
		    updateMembersImpl(e,f);
		} 
		catch (final ConsoleException e)
		{
		    // Inside the catch, e is the exception and shadows the iterator e. ConsoleExceptions
		    // are posted again with invokeLater. Other exceptions are shown directly, since this
		    // already runs on the event thread.
		    Runnable r1 = new Runnable()
		    {
			public void run()
			{
			    String msg = ConsoleUtils.getLocalizedMessageText(e);
			    Exception e1 = e.getNestedException();
			    if (e1 == null) e1 = e;
			    ConsoleUtils.showMessage(msg, e1);
			}
		    };
		    SwingUtilities.invokeLater(r1);
		}
		catch (Exception e)
		{
		    ConsoleUtils.showMessage(ConsoleMessageBundleUtils.getString("UpdateMembersError", "Error Updating Member Information: "), e);
		}
	    }
	};
	// Returns at once. Nothing in this body throws ConsoleException synchronously; errors from the
	// subclass are reported inside the runnable.
	SwingUtilities.invokeLater(r);
    } // END updateMembers() method

    //==========================================================================

    /**
     Schedules an update of the members of this node on the event thread. 
     Errors are reported to the user.
     @param loadedInfoObjects The information objects that were loaded for this node's
     members.
     @param filter flag to specify if the items should be filtered through the 
     table model. If false, they are simply replaced, i.e. no filter.
     It does this by calling updateMembersImpl which is defined by subclasses.
     It is run by the event thread so Swing is not accessed incorrectly.    
     */
    public void updateMembers(Enumeration loadedInfoObjects, boolean filter)
	throws ConsoleException
    {
	// The enumeration is read later on the event thread, so the same rule holds as for the
	// iterator form.
	final Enumeration e = loadedInfoObjects;
	final boolean f = filter;

	Node.trc2("--- in MemberLoader updateMembers(e,filter) called for [" + myNode + "] filter = " +filter);
	Runnable r = new Runnable()
	{
	    public void run()
	    {
		try
		{
		    setMembersLoaded(LOAD_UPDATING);
		    updateMembersImpl(e,f);
		} 
		catch (final ConsoleException e)
		{
		    Runnable r1 = new Runnable()
		    {
			public void run()
			{
			    String msg = ConsoleUtils.getLocalizedMessageText(e);
			    Exception e1 = e.getNestedException();
			    if (e1 == null) e1 = e;
			    ConsoleUtils.showMessage(msg, e1);
			}
		    };
		    SwingUtilities.invokeLater(r1);
		}
		catch (Exception e)
		{
		    ConsoleUtils.showMessage(ConsoleMessageBundleUtils.getString("UpdateMembersError", "Error Updating Member Information: "), e);
		}
	    }
	};
	SwingUtilities.invokeLater(r);
    } // END updateMembers() method

    //==========================================================================

    /**                           
     Sets the member load state according to the outcome of the update and 
     continues a pending subtree load.
    */
    protected void finishedMemberUpdate(boolean errOccurred)
    {
	Node.trc2("--- in MemberLoader finishedMemberUpdate Called for "+myNode+" error ="+errOccurred);

	if (errOccurred)
	{
	    setMembersLoaded(LOAD_FAILED);
	}
	else
	{
	    setMembersLoaded(LOAD_SUCCESSFUL);
	}

	// now check if subtree needs to be checked. 
	if (scheduleSubtree)
	{
	    // Both finished methods share this flag, so whichever completes first consumes it. It is
	    // cleared before recursing so a pending subtree request resumes only once.
	    scheduleSubtree = false;
	    ensureMembersSubtreesLoaded();
	}
	
    } // END finishedMemberUpdate() method

    //==========================================================================

    /**                           
     Sets the children load state according to the outcome of the update and 
     continues a pending subtree load.
    */
    protected void finishedChildrenUpdate(boolean errOccurred)
    {
	Node.trc("--- in MemberLoader finishedChildrenUpdate Called for "+myNode+" error ="+errOccurred);

	if (errOccurred)
	{
	    setChildrenLoaded(LOAD_FAILED);
	}
	else
	{
	    setChildrenLoaded(LOAD_SUCCESSFUL);
	}

	// now check if subtree needs to be checked. 
	if (scheduleSubtree)
	{
	    // Same shared flag as in finishedMemberUpdate, cleared before the walk.
	    scheduleSubtree = false;
	    ensureMembersSubtreesLoaded();
	}

    } // END finishedChildrenUpdate() method

    //==========================================================================

    /**
     Implemented by subclasses to update the members of this node from the 
     loaded information objects. Called on the event thread.
    */
    protected abstract void updateMembersImpl(Iterator loadedInfoObjects, boolean filter) throws ConsoleException;

    //===============================================================

    /**
     Implemented by subclasses to update the members of this node from the 
     loaded information objects. Called on the event thread.
    */
    protected abstract void updateMembersImpl(Enumeration loadedInfoObjects, boolean filter) throws ConsoleException;

    //==========================================================================

    /**
     Updates the children and rows of this node from the loaded information 
     objects: existing nodes are updated, nodes no longer present are removed 
     and new nodes are added. Finally finishedChildrenUpdate is called.
    */
    protected void updateChildrenImpl(Enumeration loadedInfoObjects, boolean filter) throws ConsoleException
    {
	Node.trc2("");
	Node.trc2("--- in MemberLoader updateChildrenImpl Called for "+myNode);
	Node.trc2("");

	// Starts true and is cleared only as the last step of the try, so any exception before that
	// reports the children load as failed.
	boolean errOccurred = true;

	// this boolean is set true if the every row in the view acn be replaced by every row in the model
	boolean reloadRows = false;
	try
	{
	    Enumeration e = loadedInfoObjects;

	    // save the old count for later
	    int oldChildCount = nodeModel.getChildCount();

	    // create a hashtable and copy the info into it so we can erase nodes
	    // that are not replaced.
	    Hashtable childrenTable = nodeModel.cloneChildHash();


	    // all nodes in this list get added to the node and the row model
	    Vector newChildren = new Vector(childrenTable.size());

	    Node.trc2("--- in MemberLoader updateChildrenImpl childrenTable.size() = "+childrenTable.size());
	    Node.trc2("--- --searching thru childrenTable for nodes--------"+this);

	    while (e.hasMoreElements())
	    {
		Object info = e.nextElement();
		// Children are looked up by their info object, so matching depends on the info's equals
		// and hashCode. An info equal to an existing key updates that node in place instead of
		// creating a new one.
		Node node = (Node)childrenTable.get(info);
		if (node != null)
		{
		    Node.trc2("--- --in MemberLoader updateChildrenImpl this node was found = "+node);
		    // replace the old info with the new.
		    myNode.updateNode(node,info);

		    // remove it from the temp table
		    childrenTable.remove(info);

		    // the rows can't be replaced
		    reloadRows = false;
		}
		else
		{
		    // construct a node for the new info
		    Node x = myNode.constructMemberNode(info);
		    Node.trc2("--- --in MemberLoader updateChildrenImpl this node was NOT FOUND = "+x);
		    newChildren.addElement(x);
		}
	    }

	    Node.trc2("--- --finished searching thru childrenTable ---------"+this);
	    Node.trc2("--- --in MemberLoader updateChildrenImpl newChildren.size() = "+newChildren.size());

	    // now remove all the leftover nodes
	    Node node;
	    int childCount = nodeModel.getChildCount();
	    int removeCount = childrenTable.size();

	    Node.trc2("--- --in MemberLoader updateChildrenImpl reloadRows = "+reloadRows);
	    Node.trc2("--- --in MemberLoader updateChildrenImpl rowCount = "+nodeModel.getRowCount());

	    Node.trc2("--- --in MemberLoader updateChildrenImpl childCount = "+childCount);
	    Node.trc2("--- --in MemberLoader updateChildrenImpl removeCount = "+removeCount);

	    Node.trc2("--- --------------------------------------------------------"+this);

	    Node.trc2(EMPTY);
	    // Whatever is still in the cloned table matched none of the loaded infos, so these are the
	    // nodes to drop.
	    Enumeration removed = childrenTable.elements();


	    // now remove any nodes that didn't have new ones added and fire all events
	    Node.trc2("--- -%%%%---------------------------------------------------"+this);
	    Node.trc2("--- -looping thru childrenTable to remove nodes for --------"+this);


	    // trace the removed and added nodes
			if (Node.trc2("--- remove count = " + childrenTable.size()))
			{
			    // Runs only when trc2 returns true. It lists the removed and added nodes and
			    // changes nothing.
			    Enumeration tempRemoved = childrenTable.elements();

			    Node.trc2(EMPTY);
			    Node.trc2("--- -in updateChildrenImpl REMOVED TABLE Contains:");

			    int j = 0;
			    Node n = null;
			    while (tempRemoved.hasMoreElements())
			    {
				n = (Node)tempRemoved.nextElement(); 
				Node.trc2("  [removed node " + j + " is] "+ n);
				j++;
			    }
			    Node.trc2(" ");
			    Node.trc2("---- #### THESE ARE THE ADDED NODES Count = " + newChildren.size());

			    for (int k = 0; k < newChildren.size(); k++)
			    {
				n = (Node)newChildren.elementAt(k);
				Node.trc2("  [added node " + k + " is] " +n);
			    }

			    Node.trc2("---- #### DONE ");
			    Node.trc2(EMPTY);
			}


			// Each dropped node is detached as listener, taken out of the child list, then out of
			// the rows, and finally loses its parent link. Remove events fire only for an index >=
			// 0, since a node may be missing from either list.
			while (removed.hasMoreElements())
			{

			    node = (Node)removed.nextElement(); 

			    // remove it
			    node.removePropertyChangeListener(myNode);

			    // remove it from the child table/vector
			    int childIndex = nodeModel.removeChild(node);

			    // send out a child removed event
			    if (childIndex >= 0)
				myNode.fireChildRemoved(node, childIndex);

			    // remove it from the row table/vector
			    if (filter) 
			    {
				Node.trc2("--- ---in updateChildrenImpl FILTER=True so calling checkRowUpdate for : "+ node);
				// With filtering, a dropped row is replaced only by a new node with the same
				// label. New nodes without such a counterpart are not added as rows anywhere in
				// this method.
				checkRowUpdate(node,newChildren);
			    }
			    else if (!reloadRows)
			    {
				Node.trc2("--- -in updateChildrenImpl !filter && !reload so removeRow CALLED for : "+ node);
				int rowIndex = nodeModel.removeRow(node); 
				if (rowIndex >= 0)
				    myNode.fireRowRemoved(node, rowIndex);
			    }
			    else
			    {
				Node.trc2("--- -in updateChildrenImpl reload so removeRow NOT CALLED for : "+ node);
			    }

			    // now remove all parent traces of this node.
			    if (node.getParentNode() == myNode)
				node.setParentNode(null);
			}

			Node.trc2("--- -finished looping thru childrenTable to remove nodes ---"+this);
			Node.trc2("--- -%%%%---------------------------------------------------"+this);
			Node.trc2(EMPTY);


			// only make this thing if the rows need reloading
			Vector reloadVector = null;



			Node.trc2("--- --RELOAD-------------------------"+this);
			Node.trc2("--- in MemberLoader updateChildrenImpl reloadRows = "+reloadRows);
			Node.trc2("--- --RELOAD-------------------------"+this);


			if (reloadRows) reloadVector = new Vector(newChildren.size());


			// time to add the nodes.  Rows are possibly being added here.
			Node.trc2("--- ---loop thru nodes to add --------------------------"+this);

			Enumeration added = newChildren.elements();
			while (added.hasMoreElements())
			{
			    node = (Node)added.nextElement();

			    // Every new node gets the parent as listener. Child and row membership are then
			    // decided separately by isChildNode and isRowNode, so a node can land in either
			    // list, both or neither.
			    node.addPropertyChangeListener(myNode);

			    // add it to child model
			    if (myNode.isChildNode(node))
			    {
				int index = nodeModel.addChild(node);
				myNode.fireChildAdded(node, index);
			    }

			    if (myNode.isRowNode(node))
			    {
				if (filter == false)
				{
				    Node.trc2("--- ---in updateChildrenImpl NO FILTER so addRow CALLED for : "+ node);

				    if (reloadRows)
				    {
					reloadVector.addElement(node);
				    }
				    else
				    {
					// add it to the row model
					int index = nodeModel.addRow(node);
					myNode.fireRowAdded(node, index);
				    }
				}
				else
				{
				    Node.trc2("--- ---in updateChildrenImpl FILTER so addRow NOT CALLED for : "+ node);
				}
			    }
			}
			Node.trc2("--- ---finished loop thru nodes to add -----------------"+this);
			Node.trc2(EMPTY);



			if (reloadRows)
			{
			    Node.trc2("--- -%%%%---In updateChildrenImpl-----------------------"+this);
			    Node.trc2("--- reloadRows was TRUE reloadVector.size = "+reloadVector.size());
			    Node.trc2("--- -%%%%---In updateChildrenImpl-----------------------"+this);

			    nodeModel.removeAllRows();
			    myNode.fireAllRowsRemoved();

			    nodeModel.setRows(reloadVector);
			    myNode.fireRowsReloaded();
			}
			else
			{
			    Node.trc2("--- in updateChildrenImpl skipped reload rows code reloadRows = "+reloadRows);

			}


			int newChildCount = nodeModel.getChildCount();
			// Only the net count matters: 3 children with one dropped and one added gives 3 again
			// and no node-changed event, even though the set changed.
			if (oldChildCount != newChildCount)
			{
			    // tell any classes that might care about this change in children
			    myNode.fireNodeChanged();
			}


			// tell anyone who cares that the children have been loaded
			Node.trc2("--- -%%%---updateChildrenImpl-----------------------"+this);
			Node.trc2("--- in MemberLoader before calling finishedChildrenUpdate Called for "+myNode);
			Node.trc2("--- in MemberLoader newRowCount = "+nodeModel.getRowCount());
			Node.trc2("--- in MemberLoader newChildCount = "+newChildCount);
			Node.trc2("--- -%%%%---updateChildrenImpl-----------------------"+this);

			errOccurred = false;
	}



	finally
	{
	    Node.trc2("--- in MemberLoader calling finishedChildrenUpdate Called for "+myNode);
	    Node.trc2(EMPTY);
	    // Runs on success and on exception alike, so the children state is always set to
	    // LOAD_SUCCESSFUL or LOAD_FAILED here. An exception still propagates to the caller
	    // afterwards.
	    finishedChildrenUpdate(errOccurred);
	}

    } // END updateChildrenImpl() method

    //==========================================================================
    // Member Update methods
    //==========================================================================

    //==========================================================================

    /**
     Looks through the given children for one with the same label as the given 
     node and, if found, replaces that child with the given node.
     */
    protected void checkChildUpdate(Node node, Enumeration e)
	throws ConsoleException
    {
	Node.trc2("");
	Node.trc2("--- in MemberLoader checkChildUpdate called for "+node);

	// With no children the enumeration is not read at all.
	if (nodeModel.getChildCount() != 0)
	{ 
	    Node child;
	    boolean notFound = true;
	    while (e.hasMoreElements() && notFound)
	    {
		child = (Node)e.nextElement();

		// Nodes are matched by toString, so equal labels count as the same node. Only the first
		// match is replaced, and the enumeration is left partly consumed.
		if (child.toString().equals(node.toString()))
		{
		    Node.trc2("--- in MemberLoader checkChildUpdate FOUND IT for "+node);
		    notFound = false;
		    // found it, remove the old node and add the new one
		    int childIndex = nodeModel.removeChild(child);

		    if (childIndex >= 0)
		    {
			myNode.fireChildRemoved(child, childIndex);
		    }

		    // The new node goes wherever addChild places it, which need not be the removed child's
		    // index.
		    int index = nodeModel.addChild(node);
		    myNode.fireChildAdded(node, index);
		}
	    }
	}
	Node.trc2("");
    } // END checkChildUpdate() method


    //==========================================================================

    /**
     Removes the row of the removed node and, if one of the new children has 
     the same label, adds that new child as a row in its place.
     */
    protected void checkRowUpdate(Node removedNode, Vector newChildren)
	throws ConsoleException
    {
	// addedNode keeps the last node examined even without a match; it is used only when notFound
	// is false.
	Node addedNode = null;

	boolean notFound = true;
	if (newChildren.size() > 0)
	{ 
	    for (Enumeration added = newChildren.elements(); added.hasMoreElements() && notFound;)
	    {
		addedNode = (Node)added.nextElement();

		Node.trc2("--- [[[---- addedNode = "+addedNode + " --- removedNode = "+removedNode);

		// Matched on toString, and the first equal label wins. The matched node stays in
		// newChildren.
		if (addedNode.toString().equals(removedNode.toString()))
		{
		    Node.trc2("--- in MemberLoader checkRowUpdate FOUND IT for "+removedNode);
		    notFound = false;
		}
	    }
	}

	Node.trc2("--- in MemberLoader checkRowUpdate Removing IT for "+removedNode);
	// remove the old node

	int rowIndex = nodeModel.removeRow(removedNode); 
	// A replacement row is added only if the removed node actually had a row.
	if (rowIndex >= 0)
	{
	    // tell the table of the change
	    myNode.fireRowRemoved(removedNode, rowIndex);

	    // add the new node back in
	    if (!notFound)
	    {
		Node.trc2("--- in MemberLoader checkRowUpdate Re-Adding IT for "+removedNode);

		int index = nodeModel.addRow(addedNode);

		// tell the table of the change
		myNode.fireRowAdded(addedNode, index);
	    }
	    else
	    {
		Node.trc2("--- in MemberLoader checkRowUpdate *NOT* Re-Adding IT for "+removedNode);
	    }
	}



	Node.trc2("");
    } // END checkRowUpdate() method

} // END MemberLoader class
