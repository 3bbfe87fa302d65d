package com.syrerio.dms.common;

import com.syrerio.dms.common.gui.Comparer;

import java.util.ArrayList;

/**
 * This class is used to encapsulate the sorting of an ArrayList element.
 * Inserting an element in this class will return a ArrayList object upon getArrayList().
 */
public class SortedArrayList
{
  static final String copyrightLong = "\n\n(C) Copyright Sample Company 1999.\n\n";

  public  static final int ASCENDING    = 0;
  public  static final int DESCENDING   = 1;

  private int sortDirection           = ASCENDING;

  // Comparer used to order the elements
  private Comparer arrayListComparer  = null;
  private ArrayList alist             = null;

  /**
   * This method is the default constructor for SortedArrayList.
   * Default sort order is ASCENDING.
   */
  public SortedArrayList()
  {
    alist = new ArrayList();
  }

  /**
   * This method is the constructor for SortedArrayList.
   * This differs from the default constructor,because it sets sort order.
   *
   *		@param  sortDir		int
   */
  public SortedArrayList( int sortDir )
  {
    this();
    setSortDirection( sortDir );
  }

  /**
   * This method is the constructor for SortedArrayList.
   * This differs from the default constructor,because it sets comparer method.
   *		@param  comp		Comparer
   */
  public SortedArrayList( Comparer comp )
  {
    this();
    setComparer( comp );
  }

  /**
   * This method is the constructor for SortedArrayList.
   * This differs from the default constructor,because it sets sort order and comparer method.
   *		@param  sortDir		int
   *		@param  comp		Comparer
   */
  public SortedArrayList( int sortDir, Comparer comp )
  {
    this( sortDir );
    setComparer( comp );
  }

  /**
   * This method sets the sort order.
   *		@param  sortDir		int
   */
  public void setSortDirection( int sortDir )
  {
    if( sortDir == ASCENDING|| sortDir == DESCENDING )
    	sortDirection = sortDir;
  }

  /**
   * This method gets the sort order.
   *		@return		int
   */
  public int getSortDirection()
  {
    return sortDirection;
  }

  /**
   * This method sets the Comparer interface.
   *		@param  comp		Comparer
   */
  public void setComparer( Comparer comp )
  {
    arrayListComparer = comp;
  }

  /**
   * This method gets the Comparer interface object.
   *		@return		Comparer
   */
  public Comparer getComparer()
  {
    return arrayListComparer;
  }

  /**
   * This method re-sorts the contained ArrayList.
   * It copies the current elements and then begins an insertSort
   * of the original alist elements.
   */
  public void sortArrayList()
  {
    ArrayList tempArrayList = new ArrayList( alist.size() );
    for( int i=0; i<alist.size(); i++ )
    {
    	tempArrayList.add( alist.get( i ) );
    }
    alist = new ArrayList();
    for( int j=0; j<tempArrayList.size(); j++ )
    {
    	insertSortedElement( tempArrayList.get( j ) );
    }
  }

	/**
   * This static method sorts the ArrayList argument.
   * It creates an instance of a SortedArrayList and then begins an insertSort
   * of the original list elements.
   *		@param	unSortedArrayList	ArrayList
   *		@param	sortDir							int
   *		@param	comp								Comparer
   *		@return ArrayList
   */
  public static ArrayList sortArrayList( ArrayList unSortedArrayList, int sortDir,
  										   Comparer comp )
  {
    if( unSortedArrayList == null )
    {
      return unSortedArrayList;
    }
		SortedArrayList sortedList = new SortedArrayList( sortDir, comp );
    for( int i=0; i<unSortedArrayList.size(); i++ )
    {
    	sortedList.insertSortedElement( unSortedArrayList.get( i ) );
    }
		return sortedList.getArrayList();
  }

  /**
   * This method takes an object which is to be inserted in the correct spot.
   * The object is compared with the list elements using the comparer,
   * the sortDirection is checked and the object is inserted accordingly.
   *		@param	o	Object
   */
  public void insertSortedElement( Object o )
  {
    if( arrayListComparer != null && alist.size() > 0 )
    {
      int compare = 0;
      boolean inserted = false;
      for( int i=0; i<alist.size() && !inserted; i++ )
      {
        // call comparer.compare( a, b ) passing in the object to insert and
        // the object in the current ArrayList spot
        compare = arrayListComparer.compare( o, alist.get( i ) );
        if( sortDirection == ASCENDING )
        {
          if( compare == 0 || compare < 0 )
          {
            alist.add( i, o );
            inserted = true;
          }
        }
        else
        {
          if( compare == 0 || compare > 0 )
          {
            alist.add( i, o );
            inserted = true;
          }
        }
      }
      if( !inserted )
      {
        alist.add( o );
      }
    }
    else
    {
      // just add to list, comparer is null or list is empty
      alist.add( o );
    }
  }

  /**
   * This method is to return the ArrayList containing the sorted
   * Objects which were inserted via insertSortedElement().
   * @return		ArrayList
   */
  public ArrayList getArrayList()
  {
    return alist;
  }
}
