package com.syrerio.dms.admcli.table;

public class OutputFormat
{

  public static final int TABLE_LONG         = 1;
  public static final int TABLE_SHORT        = 2;
  public static final int KEY_VALUE_PAIR     = 3;

  /**
   * By default rows are truncated, and 0 columns, which TableColumnFormatter.setFormat widens to
   * all columns.
   */
  private int type = TABLE_SHORT;
  private int col = 0;

  public OutputFormat()
  {
  }

  /**
   * Type is not checked here; an unknown value makes TableColumnFormatter.getRow return null.
   */
  public OutputFormat(int type, int columns)
  {
    this.type = type;
    this.col = columns;
  }

 /**
  * <br> Set the output type. 
  *      <br> TABLE_LONG -- each cell's data is shown.
  *      <br> TABLE_SHORT -- cell's data is truncated (to fit the column) (default)
  *      <br> KEY_VALUE_PAIR -- each cell's value is displayed "as key1 = value1"
  *      <br>                fo rthe entire row.  
  */
  public void setType(int type)
  {
    this.type = type;
  }
  
  public int getType()
  {
    return type;
  }


  /**
  * <br> if not set the maximum number of columns will be set. 
  */
  public void setColumns(int col)
  {
    this.col = col;
  }

  public int getColumns()
  {
    return col;
  }
  

  public static final String copyright = "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";

}

//EOF
