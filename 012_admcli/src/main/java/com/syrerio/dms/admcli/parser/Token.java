/*
 * Abstract base for parser tokens that records the token's source position. Every classification
 * check defaults to false and content defaults to null, so a token reports only what its subclass
 * overrides.
 */
package com.syrerio.dms.admcli.parser;

abstract class Token  
{ 
  private int pos=0;

  Token(int pos)
  {
    this.pos = pos;
  }
  
  String content()
  {
    return null;
  }

  int pos()
  {
    return pos;
  }

  boolean isBracket()
  {
    return false;
  }

  boolean isOperator()
  {
    return false;
  }

  boolean isArithCompareOperator()
  {
    return false;
  }

  boolean isLogicalCompareOperator()
  {
    return false;
  }
  
  
  boolean isKeyword()
  {
    return false;
  }

  boolean isIdentifier()
  {
    return false;
  }

  boolean isList()
  {
    return false;
  }


  public static final String copyright = "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";
  
}


//EOF
