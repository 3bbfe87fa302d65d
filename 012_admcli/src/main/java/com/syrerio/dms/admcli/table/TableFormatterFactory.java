package com.syrerio.dms.admcli.table;

public class TableFormatterFactory
{

  public static final int PER_ROW                 = 1;


  //TODO not using other tableFormater --- need to clean up TableFormatterInterface and this ..

  public static TableFormatterInterface get (int type, String[] _names, int[] _widths, int maxColumnWidth)
  {

    // Only PER_ROW is recognised; any other type returns null. The returned formatter is already
    // initialised and truncates by default.
    if (type == PER_ROW)
    {
      //allows to view "per row' of attributes
      TableColumnFormatter fmt = new TableColumnFormatter();
      fmt.init(_names, _widths, maxColumnWidth);
      return fmt;
    }
    else
    {
      return null;
    }
  }

  public static final String copyright = "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";

}


//EOF
