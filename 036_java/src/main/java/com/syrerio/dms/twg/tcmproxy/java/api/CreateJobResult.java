package com.syrerio.dms.twg.tcmproxy.java.api;

/**
 * The result of a create job operation. It contains the resulting array
 * and the result code.
 * 
 */
public class CreateJobResult
{
    public static final String COPYRIGHT ="\n\nLicensed Materials - Property of Northwind \n<Leonardo program number> \n(C)Copyright Northwind Group 2004, 2005 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Northwind Group.\n\n";
    
    
    private String[] _array;
    private int _result;
        
    /**
     * The array is stored as passed, not copied, so later changes by the caller show through
     * getArray(); a null array is kept and returned as null.
     */
    public CreateJobResult(String [] array, int result)
    {
        _array = array;
        _result = result;
    }
  public String[] getArray() {
       return _array;
  }
  public int getResult() {
       return _result;
  }
}
