package com.syrerio.dms.dmserver;

import java.util.Vector;

/**
 * Argument processing class.  The nextArg() method returns the next command line Args, or
 * null if there are no more args.
 *
 */

abstract class Args
{
  public static final String copyright =
    "\n\n" +
    "(C) Copyright IBM Corp 2000, 2002\n\n";

  Vector    ungetArgs = new Vector();
  Args      included;

  /**
   * Pushed-back arguments come out first, last pushed first. Otherwise an active included source
   * is drained before implNextArg is consulted again.
   */
  public String nextArg()
  {
    if (ungetArgs.size() > 0)
    {
      String result = (String) ungetArgs.lastElement();
      ungetArgs.removeElementAt(ungetArgs.size()-1);
      return result;
    }
    else
    {
      String result;

      if (included != null)
      {
        result = included.nextArg();
        if (result == null)
        {
          // When the included source runs dry it is dropped and the call repeats, so its end never
          // reaches the caller as null.
          included = null;
          result = nextArg();
        }
      }
      else
      {
        result = implNextArg();
      }

      return result;
    }
  }

  protected abstract String implNextArg();

  public void ungetArg(String arg)
  {
    // While an included source is active, a pushed-back argument goes to it, so its nextArg hands
    // it back first.
    if (included != null)
      included.ungetArg(arg);
    else
      ungetArgs.addElement(arg);
  }
}
