package com.syrerio.dms.twg.tcmproxy.java.types;

import com.syrerio.dms.twg.tcmproxy.java.cross.TwgDefines;

import java.util.ArrayList;

/** 
 * An abstract class that represents a serialized object which is a sequence
 * of other objects that implement the ITwgType interface. 
 */
public abstract class ITwgSequence implements ITwgType {

  public final static String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor \n<Leonardo program number> \n(C)Copyright Example Vendor Inc. 2004, 2005 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n\n"; 

  /**
   * Holds the elements in order. Framing is DLE to open, SYN between top-level elements and DC1 to
   * close. A nested sequence carries its own DLE/DC1 pair, so the parsers below split only at
   * nesting level 1.
   */
  private ArrayList _sequence = null;

  //============================================================================
  /** 
   * Creates a default instance of ITwgSequence with a vector size equal to 0.
   */
  public ITwgSequence () {
    _sequence = new ArrayList ();
  }

  //============================================================================
  /** 
   * Creates an instance of ITwgSequence with given size.
   * 
   * @param size the size of the deserialized vector.
   * @throws IllegalArgumentException if <code>size</code> < 0.
   */
  public ITwgSequence (int size) throws IllegalArgumentException {
    // Every slot starts as null and must be filled with setAt before serialize. A negative size
    // makes ArrayList throw IllegalArgumentException.
    _sequence = new ArrayList (size);
    for (int i = 0; i < size; i++) {
      _sequence.add (null);
    }
  }


  //============================================================================
  /** 
   * Returns the size of the vector.
   *  
   * @return an integer representing the vector size.
   */
  public int size () {
    return _sequence.size ();
  }

  //============================================================================
  /**
   * Resets the vector size.
   * 
   * @param size the new size of the vector
   * @throws IllegalArgumentException if <code>size</code> < 0.
   */
  public void resize (int size) throws IllegalArgumentException {
    // Replaces the list rather than trimming it. All earlier elements are dropped and all size
    // slots become null again.
    _sequence = new ArrayList (size);
    for (int i = 0; i < size; i++) {
      _sequence.add (null);
    }
  }

  //============================================================================
  /**
   * Returns an element of the vector.
   * 
   * @param index an integer representing the element index.
   * @throws IndexOutOfBoundsException if <tt>index</tt>
   *            is out of range (<tt>index &lt; 0 || index &gt;= size()</tt>).
   */
  public ITwgType getAt (int index) throws IndexOutOfBoundsException {
    return (ITwgType) _sequence.get (index);
  }

  //============================================================================
  /**
   * Associates the specified element with the specified position in the vector.
   *
   * @param twgType   element to be stored at the specified position.
   * @param index index at which the specified element is to be inserted.
   * @throws IndexOutOfBoundsException
   */
  public void setAt (ITwgType twgType, int index) 
                                   throws IndexOutOfBoundsException {
    // Only replaces an existing slot and never grows the list. The size must already have been set
    // by the constructor or by resize.
    _sequence.set (index, twgType);
  }

  //============================================================================
  /**
   * Serialize this object instance in a string according to the TWG protocol
   * format.
   * 
   * @return a string containing the serialized object instance.
   */
  public String serialize () throws TwgSerializeException {
    StringBuffer buffer;

    // add open sequence <DLE> char to the string.
    buffer = new StringBuffer ("");
    buffer.append (TwgDefines.SEQUENCE_LEFT_BOUNDER);

    for (int i=0; i<_sequence.size (); i++) {
      // Every slot must hold an element at this point, because each element's own serialize is
      // called here.
      buffer.append (((ITwgType) _sequence.get (i)).serialize ());

      // add separator <SYN> char to the string (except for the last element).
      if (i < (_sequence.size () - 1)) {
        buffer.append (TwgDefines.SEQUENCE_SEPARATOR);
      }
    }

    // add close sequence <DC1> char to the string.
    buffer.append (TwgDefines.SEQUENCE_RIGHT_BOUNDER);

    // An empty sequence yields exactly the two chars DLE DC1, and getSequenceSize reports that as
    // size 0.
    return buffer.toString ();
  }


  //============================================================================
  /**
   * Deserialize a string in this object instance accordingly to the TWG protocol
   * format.
   * The vector object is resized as result of this action.
   * 
   * @param serializedTwgType the string containing the serialized object
   *        instance.
   * @throws TwgSerializeException
   */
  public abstract void deserialize (String serializedTwgType)
                              throws TwgSerializeException;

  //============================================================================
  /**
   * This is an internal utility method (not part of the TWG protocol serialize
   * format).
   * Get the vector size contained in the serializedTwgType string.
   * 
   * @param serializedTwgType the string containing the serialized object
   *        instance.
   * @return an integer containing the vector size.
   * @throws TwgSerializeException
   */
  public static int getSequenceSize (String serializedTwgType)
                                    throws TwgSerializeException {
    int vectorElementIndex = 0;
    int charIndex = 0;
    int level = 0;
    int size = 0;

    // do some simple checks on the serialized string.
    if (serializedTwgType == null) {
      throw new TwgSerializeException ();
    }
    // The string must start with DLE and end with DC1. The whole outer sequence counts as level 1.
    if ((serializedTwgType.length () == 0) ||
        (serializedTwgType.charAt (0) != TwgDefines.SEQUENCE_LEFT_BOUNDER) ||
        (serializedTwgType.charAt (serializedTwgType.length ()-1) != TwgDefines.SEQUENCE_RIGHT_BOUNDER)) {
      throw new TwgSerializeException (serializedTwgType);
    }

    // a void sequence is contained in the string.
    if (serializedTwgType.length () == 2) {
      return 0;
    }

    // Get the number of vector size.
    level = 1;
    charIndex = 1;
    // SYN is counted only at level 1, so separators inside nested sequences are ignored. Example:
    // DLE a SYN DLE b SYN c DC1 DC1 has one top-level SYN, so the size is 2.
    while (charIndex < serializedTwgType.length ()) {
      if (serializedTwgType.charAt (charIndex) == TwgDefines.SEQUENCE_LEFT_BOUNDER) {
        level++;
      }
      else if (serializedTwgType.charAt (charIndex) == TwgDefines.SEQUENCE_RIGHT_BOUNDER) {
        // A DC1 that arrives after the level has already dropped to 0 means there are more closers
        // than openers.
        if (level == 0) {
          throw new TwgSerializeException (serializedTwgType);
        }
        level--;
      }
      else if ((serializedTwgType.charAt (charIndex) == TwgDefines.SEQUENCE_SEPARATOR) &&
              (level == 1)) {
        vectorElementIndex++;
      }
      charIndex++;
    }

    // add the last element to the size count!
    vectorElementIndex++;
    size = vectorElementIndex;

    return size;
  }

  //============================================================================
  /**
   * This is an internal utility method (not part of the TWG protocol serialize
   * format).
   * Krakatoa indexing follows the Java convention (it starts from zero):
   * <li> the head element is contained at index 0;
   * <li> the last element is contained at index size()-1.
   * 
   * @param serializedTwgType the string containing the serialized object
   *        instance.
   * @param indexOfElement    the element index to be get.
   * @return a string containing the requested element of the vector.
   * @throws TwgSerializeException
   */
  public static String getSequenceElementAt (String serializedTwgType,
                                             int indexOfElement) 
                                            throws TwgSerializeException {
    // Returns the raw text of one top-level element, including the DLE/DC1 of a nested element.
    // Example: for DLE a b SYN c d DC1 and index 1, start is 4, end is 5 and the result is "cd".
    int vectorElementIndex = 0;
    int charIndex = 0;
    int level = 0;
    int elementStart = 0;
    int elementEnd = 0;

    // do some simple checks on the serialized string.
    if (serializedTwgType == null) {
      throw new TwgSerializeException ();
    }
    // a void sequence is contained in the string: is a bad index request.
    if (serializedTwgType.length () == 2) {
      // Any two-char input is rejected here, before the framing test, because an empty sequence
      // has no element to return.
      throw new TwgSerializeException ();
    }
    if ((serializedTwgType.charAt (0) != TwgDefines.SEQUENCE_LEFT_BOUNDER) ||
        (serializedTwgType.charAt (serializedTwgType.length ()-1) != TwgDefines.SEQUENCE_RIGHT_BOUNDER)) {
      throw new TwgSerializeException (serializedTwgType);
    }

    // Get the indexOfElement-th element's serialized string.
    level = 1;
    charIndex = 1;
    while (charIndex < serializedTwgType.length ()) {
      // This block runs before the level update. At the opening DLE of a nested element the level
      // is still 1, so its start is recorded. At the nested element's closing DC1 the level is
      // still 2, so the element ends only at the next top-level SYN or at the final DC1.
      if ((level == 1) && (vectorElementIndex == indexOfElement)) {

        // get the first and the last element's indexes.
        if ((serializedTwgType.charAt (charIndex-1) == TwgDefines.SEQUENCE_SEPARATOR) ||
           (serializedTwgType.charAt (charIndex-1) == TwgDefines.SEQUENCE_LEFT_BOUNDER)) {
          // Start is set only on the first char after a separator; later chars of the element
          // leave it unchanged.
          elementStart = charIndex;
        }
        if ((serializedTwgType.charAt (charIndex) == TwgDefines.SEQUENCE_SEPARATOR) ||
           (serializedTwgType.charAt (charIndex) == TwgDefines.SEQUENCE_RIGHT_BOUNDER)) {
          elementEnd = charIndex-1;

          // get out of the while loop.
          break;
        }
      }
        
      // scan the elements of the vector (for getting the size).
      if (serializedTwgType.charAt (charIndex) == TwgDefines.SEQUENCE_LEFT_BOUNDER) {
        level++;
      }
      else if (serializedTwgType.charAt (charIndex) == TwgDefines.SEQUENCE_RIGHT_BOUNDER) {
        if (level == 0) {
          throw new TwgSerializeException (serializedTwgType);
        }
        level--;
      }
      else if ((serializedTwgType.charAt (charIndex) == TwgDefines.SEQUENCE_SEPARATOR) &&
              (level == 1)) {
        vectorElementIndex++;
      }
      charIndex++;
    }
    // 0 serves as "not found" because position 0 always holds the opening DLE. A negative index,
    // or one at or beyond the size, never matches and ends here.
    if ((elementStart == 0) || (elementEnd == 0)) {
      throw new TwgSerializeException (serializedTwgType);
    }
    return serializedTwgType.substring (elementStart, elementEnd + 1);
  }

  //============================================================================
  /**
   * This is an internal utility method (not part of the TWG protocol serialize
   * format).
   * Returns the serialized string with the control characters replaced by
   * printable ones.
   * 
   * @param serializedTwgType the string containing the serialized object
   *        instance.
   * @return a writable string containing the serialized representation of
   *         an object instance.
   */
  public static String getWritableSerializedString(String serializedTwgType) {
    return serializedTwgType.replace (TwgDefines.SEQUENCE_LEFT_BOUNDER, '(').replace (TwgDefines.SEQUENCE_RIGHT_BOUNDER, ')')
                     .replace (TwgDefines.SEQUENCE_SEPARATOR, ',').replace (TwgDefines.STRING_BUFFER_START_CHAR, '_');
  }
} // End of class ITwgSequence.
