package com.syrerio.dms.console.nodes;

/** 
  * This class was written to be a typesafe enum. Used to express the possible
  * load state of objects.
  */
public class LoadState {

  private final static String copyrightLong ="\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

  /**
   * The constructor is private, so only the five constants below exist and states can be compared
   * with ==.
   */
  private String stateName;


  private LoadState(String newStateName) {
    stateName = newStateName;
  }
  

  /**
   * Returns the constant's own name, which keeps trace output readable.
   */
  public String toString() { return stateName; }


  /** State indicating an attempt has not yet been made to load the data.
    * Also the state objects are initialized to.
    */
  public static final LoadState LOAD_UNATTEMPTED = new LoadState("LOAD_UNATTEMPTED");


  /** State indicating an attempt has been scheduled to load the data.
    * But not yet attempted.
    */
  public static final LoadState LOAD_SCHEDULED = new LoadState("LOAD_SCHEDULED");


  /** State indicating an attempt is ongoing to load the data. */
  public static final LoadState LOAD_UPDATING = new LoadState("LOAD_UPDATING");


  /** State indicating an attempt was made to load data and it was successful. */
  public static final LoadState LOAD_SUCCESSFUL = new LoadState("LOAD_SUCCESSFUL");


  /** State indicating an attempt was made to load data and it fails. */
  public static final LoadState LOAD_FAILED = new LoadState("LOAD_FAILED");

}
