package com.syrerio.dms.admcli.table;

import java.util.ArrayList;

/**
*     TableColumnFormatter produces a formated string:
*     <br><code>
*         value1  value2  value3  
*     <br></code>
*/
public class TableColumnFormatter implements  TableFormatterInterface
{

  int numOfColumns; //number of columns in a row
  String[] names; //name of the various attributes
  int[] widths; // max number of characters per columns
  boolean[]  toBeTruncated;
  /**
   * Slot the next add(String) fills; only reset moves it back to 0.
   */
  int column = 0;
  String[] columnData;
  OutputFormat outputFormat;


  /**
  * reset collected data
  */
  public void reset()
  {
    column = 0;
    for (int i=0; i < numOfColumns; i++)
    {
      columnData[i] = "";
    }
  }


  /**
  * <code>_names</code> is the list of attributes, and <code>_widths</code>
  * are the max characers allowed per column (0 means <code>maxColumnWidth</code>)
  * <br>  <br>
  */
  public void init(String[] _names, int[] _widths, int maxColumnWidth)
  {
    names = _names;
    // The caller's array is kept and its zero entries are overwritten in place.
    widths = _widths;
    // widths needs at least names.length entries, or the loop below throws
    // ArrayIndexOutOfBoundsException.
    numOfColumns = names.length;
    toBeTruncated = new boolean[numOfColumns];

    for (int i=0; i < numOfColumns; i++)
    {
      if (widths[i] == 0) widths[i] = maxColumnWidth;
      toBeTruncated[i] = false;
    }

    columnData = new String[numOfColumns];
    outputFormat = new OutputFormat(OutputFormat.TABLE_SHORT, numOfColumns);

    //reset initial values
    reset();
  }


  /**
   * With len 4, "abcdef" becomes "abcd" and "ab" becomes "ab" plus two spaces.
   */
  private String padOrTruncaString(String str, int len)
  {
    if (str.length() > len)
    {
      str = str.substring(0, len);
    }
    else
    {   //TODO need to change that to more java style
      for (int i = str.length(); i < len; i++) str += " ";
    }
    return str;
  }


  /**
   * This class is responsible for wrapping a row
   */
  class Wrap
  {
    boolean wrapToNextLine = false;
    String[] columnRemaining;

    Wrap (String[] rowToWrap)
    {
      // work on a copy so the wrapped row itself stays intact
      columnRemaining = rowToWrap.clone();
    }

    void setWrapToNextLine(boolean flag)
    {
      wrapToNextLine = flag;
    }

    // rename this -- just returning what has been passed in .
    boolean moreToWrap()
    {
      return wrapToNextLine;
    }

    //print one line of wrapped text
    String wrapARow(int n)
    {
      String out = "";
      // Cleared before each line; any column with text left sets it again, so the caller's loop
      // ends once every column fits.
      setWrapToNextLine(false);

      for (int i = 0; i < n; i++)
      {
        out += wrap(columnRemaining[i], i);
        out += " ";
      }
      return out;
    }

    /**
     * With width 4, "abcdefghij" prints "abcd" and leaves "efghij", then "efgh", then "ij" padded
     * to 4.
     */
    String wrap(String str, int column)
    {
      int size = widths[column];
      String out = padOrTruncaString(str, size);

      if (str.length() > size)
      {
        str = str.substring(size, str.length());
        setWrapToNextLine(true);
        columnRemaining[column] = str;
      }
      else
      {
        columnRemaining[column] = "";
      }
      return out;
    }

  }



  public ArrayList getTruncationNames()
  {
    //figure out which of the column (or all) have been truncated
    ArrayList list = new ArrayList();
    // Checks only the shown columns. The flags are never cleared by reset, so they build up over
    // all rows added.
    for (int i = 0; i < outputFormat.getColumns(); i++)
    {
      if (toBeTruncated[i] == true) list.add(names[i]);
    }
    return list;
  }

  /**
  *   add to current column (implied)
  */
  public void add(String data)
  {
    // Without reset between rows, adding more values than columns throws
    // ArrayIndexOutOfBoundsException.
    add(data, column++);
  }

  /**
  *   add to given column
  */
  private void add(String data, int col)
  {
    // Null is stored as "" so the length check and padding work on it.
    if (data == null)
    {
      columnData[col] = "";
    }
    else
    {
      columnData[col] = data;
    }
    // Flagged whatever the output type, even when the type wraps instead.
    if ( columnData[col].length() >  widths[col])
    {
      toBeTruncated[col] = true;
    }
  }

  /**
  * getHeader returns string which prints out lists
  * all the attribute names of the given table
  * <br>example: <code>NAME         SUBNET SUBNET_MASK   </code> 
  */
  private String getHeader(boolean toTruncate, int n)
  {
    StringBuffer str = new StringBuffer();

    Wrap wrapIt = new Wrap(names);
    String s = "";
    for (int i = 0; i < n; i++)
    {
      str.append (s);

      if (toTruncate)
      {
        str.append(padOrTruncaString(names[i], widths[i]));
      }
      else
      {
        str.append(wrapIt.wrap(names[i], i));
      }
      s = " ";
    }

    while (wrapIt.moreToWrap ())
    {
      str.append ("\n");
      str.append (wrapIt.wrapARow (n));
    }
    return str.toString();
  }


  private String toTable(boolean toTruncate, int n)
  {
    StringBuffer str = new StringBuffer();

    Wrap wrapIt = new Wrap(columnData);
    String s = "";
    for (int i = 0; i < n; i++)
    {

      str.append (s);
      if (toTruncate)
      {
        str.append(padOrTruncaString(columnData[i], widths[i]));
      }
      else
      {
        str.append(wrapIt.wrap(columnData[i], i));
      }
      s = " "; // after first value "pad" with " "
    }

    while (wrapIt.moreToWrap ())
    {
      str.append ("\n");
      str.append (wrapIt.wrapARow (n));
    }
    return(str.toString());


  }

  /**
   * Widths are ignored; no newline follows the last pair.
   */
  private String toPair(int n)
  {
    StringBuffer str = new StringBuffer();

    for (int c = 0; c < n; c++)
    {
      str.append(names[c] + " = " + columnData[c]);
      if (c < (n-1))
      {
        str.append("\n");
      }
    }
    return str.toString();
  }


 /** getHeader returns string header with labels with default outputformat type
  * @return String header label
  */
  public String getHeader()
  {
    int outputColumns = outputFormat.getColumns();
    int type = outputFormat.getType();
    String str;

    switch (type)
    {
      case OutputFormat.TABLE_LONG:
        str = getHeader(false, outputColumns);
        break;
      case OutputFormat.TABLE_SHORT:
        str = getHeader(true, outputColumns);
        break;
      // KEY_VALUE_PAIR rows have no header, so this returns null.
      default:
        str = null;
        break;
    }

    return str;
  }

  /** Sets the output format. Three types are supported:
  * 1. type = TABLE_LONG : produces table view where each cell's data is
  *                        wrapped onto following lines when it is too wide
  *                          <br><code>
  *                             attribute_value1 attribute_value1
  *                          </code>
  * 2. type = TABLE_SHORT : produces table view where
  *                                   each cell's value is truncated. 
  *                                   <br><code>
  *                                    attribute_value1 attribute_value1
  *                                   </code>
  * 3.  type = KEY_VALUE_PAIR : produces display with columns as 
  *                   keys and value as values. ie. Each token has the format: "key = value"
  *                   and the entire row is displayed one item per line.
  * A column count of 0 or more than the available columns selects all columns.
  * @param type the output format
  */
  public void setFormat(OutputFormat type)
  {
    // Keeps the caller's object and rewrites its column count. Needs init first, since it clamps
    // against numOfColumns.
    outputFormat = type;

    int col = outputFormat.getColumns();
    if (col == 0) col = numOfColumns; // set number of columns to max
    // With 5 columns, 0 or 9 both become 5. A negative count is kept, and rows then print empty.
    if (col > numOfColumns) col = numOfColumns; //max at the number of columns

    outputFormat.setColumns(col);
  }
  

  /** getRow returns string called data column to form row   
  * @return String data column .. according to given output format
  */
  public String getRow()
  {
    int outputColumns = outputFormat.getColumns();
    int type = outputFormat.getType();
    String str;
    switch (type)
    {
      case OutputFormat.TABLE_LONG:
          str = toTable(false, outputColumns);
          break;
      case OutputFormat.TABLE_SHORT:
          str =  toTable(true, outputColumns);
          break;
      case OutputFormat.KEY_VALUE_PAIR:
          str = toPair(outputColumns);
          break;
      default:
          // An unknown type prints a stack trace and returns null rather than throwing.
          new Exception("invalid outputformat").printStackTrace();
          str = null;
          break;
    }
    return str;
  }

  public static final String copyright = "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";

}


//EOF
