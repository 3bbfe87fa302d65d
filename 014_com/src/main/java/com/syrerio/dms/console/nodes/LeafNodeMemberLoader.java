package com.syrerio.dms.console.nodes;

/** 
  * Designed for leaf nodes.  Simply to ensure that no attempt is made to
  * find members. 
  */
public class LeafNodeMemberLoader extends MemberLoaderForParentsOfLeaves {
  
  private final static String copyrightLong ="\n\n(C) Copyright Example Vendor 2000, 2002\n\n";


  public LeafNodeMemberLoader(Node n) {
    super(n);
  }


  /** These are never loaded , but return load successful
    * To make it out of the way in case you try to load members
    * on one.
    **/
  public LoadState getMembersLoaded() {
    return LOAD_SUCCESSFUL;
  }


  public LoadState getSubtreeLoaded() {
    return LOAD_SUCCESSFUL;
  }


  /**
   * Ignored, so getSubtreeLoaded keeps reporting LOAD_SUCCESSFUL.
   */
  public void setSubtreeLoaded(boolean loadState) { }


  /**
   * Never queries; existing members stay as they are.
   */
  public void updateMembers() { Node.trc("--- in LeafNodeMemberLoader updateMembers() called doing NOTHING for " + this); }

}
