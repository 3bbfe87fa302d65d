/*
 * Contract for row-based table formatters: init with column names and widths, add cell values in
 * column order, then render a header or row per the OutputFormat.
 */
package com.syrerio.dms.admcli.table;

import java.util.ArrayList;

public interface TableFormatterInterface
{


  public void init(String[] _names, int[] _widths, int maxColumnWidth);
  public void reset();
  public ArrayList getTruncationNames();
  public void add(String data);
  public void setFormat(OutputFormat type);
  public String getHeader();
  public String getRow();


  public static final String copyright = "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";

}

//EOF
