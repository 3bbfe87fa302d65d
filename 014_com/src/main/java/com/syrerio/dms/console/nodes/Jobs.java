/*
 * Presents jobs as a leaf node whose members appear only as table rows with four columns: ID,
 * status, type and description. The constructor attaches a JobsMemberLoader, and each job record
 * that loader supplies as a HashMap is turned into a member node by constructMemberNode.
 */
package com.syrerio.dms.console.nodes;

import com.syrerio.dms.console.ConsoleData;
import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.ConsoleUtils;

import java.util.HashMap;

import javax.swing.Icon;

public class Jobs extends Node {
	
  private final static String copyrightLong ="\n\n(C) Copyright Example Vendor 2000, 2002\n\n";
  /**
   * Localized column titles with English fallbacks; their order matches resourceNames and the
   * loader's columnNames, so index 2 is the job type in all three.
   */
  static String[] headings = {
    ConsoleMessageBundleUtils.getString("headingJobID", "Job ID"),
    ConsoleMessageBundleUtils.getString("headingJobStatus", "Status"),
    ConsoleMessageBundleUtils.getString("headingJobType", "Job Type"),
    ConsoleMessageBundleUtils.getString("headingJobDescription", "Description")
  };
  static String[] resourceNames = { "JOB_ID", "JOB_STATUS", "JOB_TYPE", "JOB_DESCRIPTION" };


  public Jobs() { this(ConsoleMessageBundleUtils.getString("nodeJobs", "Jobs")); }


  public Jobs(String name) {
    myMemberLoader = new JobsMemberLoader(this);
    // this is a leaf node
    setSmallBaseIcon (readIcon(ConsoleUtils.JOB_SMALL));
    setLabel(name);
    setColumnNames(headings);
  }


  public Icon getSmallGhostIcon() {
    return readIcon(ConsoleUtils.JOB_GHOST_SMALL);
  }


  public Icon getSmallFailedIcon() {
    return readIcon(ConsoleUtils.JOB_FAILED_SMALL);
  }


  /**
   * The row index is unused; a column index outside 0 to 3 throws ArrayIndexOutOfBoundsException.
   */
  public String getAttributeName(int rowIndex, int colIndex) {
    return resourceNames[colIndex];
  }


  /** Override isLeaf, returns true to indicate you can't have children */
  public boolean isLeaf() {
    return true;
  }


  public Node constructMemberNode (Object info)throws ConsoleException
  {
    // Any info that is not a HashMap fails here with ClassCastException.
    HashMap data = (HashMap)info;
    ConsoleData dataInfo = new ConsoleData (data, "ConsoleJob");
    Node node = NodeUtils.getNode (dataInfo);
    node.setInfoObject (dataInfo);
    return node;
  }


  /**
   * Every member is treated as a table row and none as a tree child.
   */
  public boolean isChildNode (Node n) { return false; }

  public boolean isRowNode (Node n) {return true; }

}
