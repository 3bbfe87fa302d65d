package com.syrerio.dms.admcli;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.Vector;

/**
*
* The CommandLineParser class provides the ability to create a java command
* line program that validates the required command line arguments
*
* Using CommandLineParser, a java programmer can:
* <ul>
*  <li>define the list of "Flags" that will be supported by a particular java program.  A Flag is
*      a command line switch that does not require a parameter immediately following the switch on the command line.
*  <li>define a list of "Options" that will be supported by a particular java program.  An Option is
*      a command line switch that requires a parameter immediately following the switch on the command line.
*  <li>set a list of constraints for each option.  Each option can be constrained with a list of values or ranges of values.
*  <li>set the switch character to be used to specify Flags and options.  The default is "-".
*
* </ul>
*
*  Example on how to create a array of permissible flags:
*
*  <blockquote><pre>
*
public static final String[] myFlags = {"h", "help"};
*
*  </pre></blockquote>
*
*  Example on how to create an array of permissible options:
*
*  <blockquote><pre>
*
public static final String[] myOptions = {"g"
};
*
*  </pre></blockquote>
*
* Program execution is terminated with error code 1 when the following errors are detected:
*
*  <ul>
*  <li>a flag or option was previously defined;
*  <li>a value for a particular option is not defined;
*  </ul>
*/


public class CommandLineParser implements DMConstants
{
  public static final String copyright =

   "\n\n(C) Copyright Example Corp 2000, 2002\n\n";

  /**
   * These are the type names stored under TYPE. "int" is accepted as input to setOptionType but is
   * stored as INTEGER.
   */
  static final String INTEGER  = "Integer";
  static final String INT      = "int";
  static final String LONG     = "Long";
  static final String FLOAT    = "Float";
  static final String DOUBLE   = "Double";
  static final String STRING   = "String";
  static final String DATE     = "Date";

  /**
   * Keys of the per-name property map built by initOption.
   */
  static final String CONSTRAINTS = "constraints";
  static final String IGNORE_CASE = "ignoreCase";
  static final String TYPE        = "type";


  /**
   * The permissible collections hold what the program registered; the detected ones hold what
   * parseCommandLine found. Names are stored without the switch character, and in lower case when
   * ignoreCase is set. checkOverlap keeps each name in at most one of the four permissible
   * collections.
   */
  private  Vector     permissibleFlags;
  private  Vector     permissibleVerboseFlags;
  private  HashMap    permissibleOptions;
  private  HashMap    permissibleAttrLists;
  private  HashMap    permissibleAttrMaps;
  private  HashMap    permissibleOptList;
  private  ArrayList  permissibleList;
  private  Vector     detectedFlags;
  private  HashMap    detectedOptions;
  private  HashMap    detectedAttrMaps;
  private  HashMap    detectedAttrLists;
  private  ArrayList  detectedList;

  private  boolean    allowList;
  private  boolean    ignoreCase;
  /**
   * Set by every method that registers a name. From then on setIgnoreCase is refused.
   */
  private  boolean    caseLock;
  private  boolean    flagCombo;

  private char   switchChar;
  private char   attrMapChar;
  private String usage;
  private CommandLineLogger logger = null;

  public CommandLineParser()
  {
    permissibleFlags = new Vector();
    permissibleVerboseFlags = new Vector();
    permissibleOptions = new HashMap();
    permissibleAttrLists = new HashMap();
    permissibleAttrMaps = new HashMap();
    permissibleOptList = new HashMap();
    permissibleList  = new ArrayList();
    detectedFlags = new Vector();
    detectedOptions = new HashMap();
    detectedAttrMaps = new HashMap();
    detectedAttrLists = new HashMap();
    detectedList  = new ArrayList();

    allowList = false;
    ignoreCase = false;
    caseLock = false;
    flagCombo = false;

    switchChar = '-';
    attrMapChar = '=';
    usage = new String();
    logger = CommandLineLogger.getLogger();
  }

  /*=============================================================================*/
  /*          Start of Parsing Preparation methods                               */
  /*=============================================================================*/

  /*********************************************************************************************
  *
  *  initOption:
  *
  *      creates a temporary HashMap object to hold the properties that will be used to
  *      create a permissible option/parameter
  *
  *      All entries into the permissibleOptions hash list will have this object defined
  *
  */
  protected HashMap initOption()
  {
    // Every option, attribute list and attribute map starts as a case-sensitive String with no
    // constraints. For options and lists, optionValidation treats an empty constraint set as
    // accepting any value of the type.
    HashMap newOption = new HashMap();
    boolean defaultTrue  = true;
    boolean defaultFalse = false;
    newOption.put( IGNORE_CASE,  new Boolean(defaultFalse) );
    newOption.put( TYPE, STRING );

    newOption.put( CONSTRAINTS,  new Vector() );
    return newOption;
  }

  /*********************************************************************************************
  *
  *  setIgnoreCase:
  *
  *      If called, all options or flags that are defined will be treated as case insensitive
  */
  public void setIgnoreCase()
  {
    // Names are normalised when they are registered. Turning on ignoreCase afterwards would leave
    // earlier names in their original case while lookups are lowered, so once anything is
    // registered this ends the process.
    if (caseLock)
    {
      this.hasError("Error setting ignoreCase:  ignoreCase cannot be changed after a flag or option has been set");
    }

    ignoreCase  = true;
  }

  /*********************************************************************************************
  *
  *  setAllowList:
  *
  *      If called, the step following the last option or flag will be retrieved as a list of
  *      string values
  */
  public void setAllowList()
  {
    allowList = true;
  }

  /*********************************************************************************************
  *
  *  setFlagCombo:
  *
  *      If called, flags can be used in combination .
  */
  public void setFlagCombo()
  {
    flagCombo = true;
  }

  /*********************************************************************************************
  *
  *  flagMatch:
  *
  *   Description   :
  *    If the supplied argument is a permissible flag then return true
  *    otherwise return false..
  *
  *    @param argument The argument that should be tested for a permissible flag
  *
  */
  protected boolean flagMatch (String argument) throws InvalidCommandLineArgument
  {
    // Returns true after recording the flag in detectedFlags, and a flag given twice throws.
    // Matching uses the argument without its switch character, lowered when ignoreCase is set.
    boolean retVal = false;

      String switchStr = "" + getSwitchChar();
      if (argument.startsWith(switchStr))
      {
        argument = argument.substring(1); // ignore 1st char (-)

        // determine if flag exists
        for (int i = 0; i < permissibleFlags.size(); i++)
        {
          if (ignoreCase)
          {
            argument = argument.toLowerCase();
          }

          String flag = (String) permissibleFlags.get(i);
          if (argument.equals(permissibleFlags.get(i)))
          {
            retVal = true;

            if (detectedFlags.contains(argument))
            {
              throw new InvalidCommandLineArgument(logger.getMessage("EXP_FLAG_ALREADY_DEFINED", getSwitchChar() + argument));
            }
            else
            {
              detectedFlags.addElement(argument);
              break;
            }
          }
        }


        // With flag combination on, a switch that is not itself a flag is read as a run of
        // one-character flags. "-hv" records h and v when both are permissible. One unknown
        // character rejects the whole argument, and a letter given twice, as in "-hh" or "-h -hv",
        // throws.
        if (retVal == false && flagCombo )
        {
          int flagMatches = 0;
          for (int c = 0; c < argument.length(); c++)
          {
            String thisChar = "" + argument.charAt(c);
            boolean flagFound = false;
            for (int pf = 0; pf < permissibleFlags.size(); pf++)
            {
              String flag = (String) permissibleFlags.get(pf);
              if (permissibleFlags.get(pf).equals(thisChar))
              {
                flagFound=true;
                break;
              }
            }
            if (!flagFound)
            {
              break;
            }
            flagMatches++;
          }

          // All characters in this flag must exist as flags
          if (argument.length() > 0 && flagMatches==argument.length())
          {
            for (int c = 0; c < argument.length(); c++)
            {
              String thisChar = "" + argument.charAt(c);

              if (detectedFlags.contains(thisChar))
              {
                throw new InvalidCommandLineArgument(logger.getMessage("EXP_FLAG_ALREADY_DEFINED", getSwitchChar() + thisChar));
              }
              else
              {
                detectedFlags.addElement(thisChar);
              }
            }
            retVal = true;
            return retVal;
          }
          else
          {
            retVal = false;
            return retVal;
          }
        }
        else
        {
          return retVal;
        }
      }
      else
      {
        return false;
      }


  }

  /*********************************************************************************************/
  /*           Start of Parsing methods                                                        */
  /*********************************************************************************************/


  /*********************************************************************************************
  *
  *  getAllFlags:
  *
  *   Description   :
  *    returns a list of all permissible Flag
  *
  *    @returns String[] Array of flags, without the '-'
  */
  public String[] getAllFlags()
  {
    // Returned in registration order, including the verbose flags.
    int flagSize  = permissibleFlags.size();
    String[] flags = new String[flagSize];

    for (int i=0; i < flagSize ; i++)
    {
        flags[i]=(String)permissibleFlags.get(i);
    }

    return flags;
  }

  /*********************************************************************************************
  *
  *  getFlags:
  *
  *   Description   :
  *    returns a list of detected flags
  *
  *    @returns String[] Array of actual flags detected on the command line, without the '-'
  */
  public String[] getFlags()
  {
    // Returned in the order detected. Combined flags appear as one entry per character.
    int flagSize  = detectedFlags.size();
    String[] flags = new String[flagSize];

    for (int i=0; i < flagSize ; i++)
    {
        flags[i]=(String)detectedFlags.get(i);
    }

    return flags;
  }

  /*********************************************************************************************
  *
  *  getAttrList:
  *
  *   Description   :
  *    returns the String value of the supplied attribute list on the Command Line
  *
  *    @param attrList the name of the attritbute list we are looking for
  *
  *    @returns ArrayList An array of String values of the attributes supplied that satisfies the
  *     supplied option
  */
  public ArrayList getAttrList(String attrList)
  {
    ArrayList list = new ArrayList();

    attrList = attrList.trim();
    if (ignoreCase)
    {
      attrList = attrList.toLowerCase();
    }
    // Returns null when the list is permissible but was not given. A name that is not a
    // permissible list ends the process.
    HashMap validHM = (HashMap) permissibleAttrLists.get(attrList);

    if (validHM != null)
    {
      list = (ArrayList) detectedAttrLists.get(attrList);
    }
    else
    {
      this.hasError("'"+attrList+"' is an invalid command line parameter.");
    }


    return list;
  }

  /*********************************************************************************************
  *
  *  getAttrMap:
  *
  *   Description   :
  *    returns the String value of the supplied attribute maop on the Command Line
  *
  *    @param attrMap the name of the attritbute map we are looking for
  *
  *    @returns Hashtable All mapped attributes that satisfies the
  *     supplied attrMap Option
  */
  public Hashtable getAttrMap(String attrMap)
  {
    Hashtable attrHT = null;

    attrMap = attrMap.trim();
    if (ignoreCase)
    {
      attrMap = attrMap.toLowerCase();
    }
    HashMap validHM = (HashMap) permissibleAttrMaps.get(attrMap);

    if (validHM != null)
    {
      // This returns a copy, so changes made by the caller do not reach the parser. Call it only
      // when isSet reports the map was given: otherwise the detected entry is absent, and the
      // Hashtable copy constructor throws NullPointerException on it.
      attrHT = new Hashtable((Hashtable) detectedAttrMaps.get(attrMap));
    }
    else
    {
      this.hasError("'"+attrMap+"' is an invalid command line parameter.");
    }


    return attrHT;
  }

  /*********************************************************************************************
  *
  *  getList:
  *
  *   Description   :
  *    returns the String value of the supplied list on the Command Line
  *
  *    @returns ArrayList An array of String values
  */
  public ArrayList getList()
  {
    // This is the parser's own list, not a copy, so changes made by the caller are seen by
    // isListSet.
    return detectedList;
  }

  /*********************************************************************************************
  *
  *  get:
  *
  *   Description   :
  *    returns the String value of the supplied option on the Command Line
  *
  *    @param option the name of the option we are looking for
  *
  *    @returns String The String value of the argument that satisfies the
  *     supplied option
  */
  public String get (String option)
  {
    String value = null;

    option = option.trim();
    if (ignoreCase)
    {
      option = option.toLowerCase();
    }
    // Returns null for a permitted option that was not given. Numeric values come back in
    // normalised form, so "5-" is returned as "-5".
    HashMap validHM=(HashMap)permissibleOptions.get(option);

    if (validHM != null)
    {
      value = (String) detectedOptions.get(option);
    }
    else
    {
      this.hasError("'"+option+"' is an invalid command line option.");
    }

    return value;
  }

  /*********************************************************************************************
  *
  *  getInt:
  *
  *   Description   :
  *    returns the int value of the supplied option on the Command Line
  *
  *    @param option the name of the option we are looking for
  *
  *    @returns int The int value of the argument that satisfies the supplied option.
  */
  public int getInt (String option)
  {
    String  value = null;
    Integer intValue = null;

    option = option.trim();
    if (ignoreCase)
    {
      option = option.toLowerCase();
    }
    // Call this only for an option that was given. With no value, the Integer constructor receives
    // null and throws NumberFormatException. An unknown name ends the process before the final
    // unboxing is reached.
    HashMap validHM = (HashMap) permissibleOptions.get(option);
    if (validHM != null)
    {
      value = (String) detectedOptions.get(option);
      intValue = new Integer(value);
    }
    else
    {
      this.hasError("'"+option+"' is an invalid command line option.");
    }

    return intValue.intValue();
  }

  /*********************************************************************************************
  *
  *  getFloat:
  *
  *   Description   :
  *    returns the float value of the supplied option on the Command Line
  *
  *    @param option the name of the option we are looking for
  *
  *    @returns float The float value of the argument that satisfies the supplied option.
  */
  public float getFloat (String option)
  {
    String value = null;
    Float  floatValue = null;

    option = option.trim();
    if (ignoreCase)
    {
      option = option.toLowerCase();
    }
    HashMap validHM=(HashMap)permissibleOptions.get(option);
    if (validHM != null)
    {
      // The option must have been given; the value was only checked as a float if the option was
      // typed Float.
      value = (String) detectedOptions.get(option);
      floatValue = new Float(value);
    }
    else
    {
      this.hasError("'"+option+"' is an invalid command line option.");
    }

    return floatValue.floatValue();
  }

  /*********************************************************************************************
  *
  *  getDate:
  *
  *   Description   :
  *    returns the date value of the supplied option on the Command Line
  *
  *    @param option the name of the option we are looking for
  *
  *    @returns Date The Date value of the argument that satisfies the supplied option.
  */
  public Date getDate (String option)
  {
    String value = null;
    Date   dateValue = null;

    option = option.trim();
    if (ignoreCase)
    {
      option = option.toLowerCase();
    }
    HashMap validHM = (HashMap) permissibleOptions.get(option);
    if (validHM != null)
    {
      value = (String) detectedOptions.get(option);

      try
      {
        // Parsing again produces the Date. For an option typed Date the value already passed this
        // same check, so the catch is not expected to run. For an option of another type, a value
        // that is not a date ends the process here.
        dateValue = OptionDateValidation(option, value);
      }
      catch(InvalidCommandLineArgument e)
      {
        this.hasError("unexpected exception received. Date should have been validated.");
      }
    }
    else
    {
      this.hasError("'"+option+"' is an invalid command line option.");
    }

    return dateValue;
  }

   /*********************************************************************************************
  *
  *  getDouble:
  *
  *   Description   :
  *    returns the double value of the supplied option on the Command Line
  *
  *    @param option the name of the option we are looking for
  *
  *    @returns double The double value of the argument that satisfies the supplied option.
  */
  public double getDouble (String option)
  {
    String value = null;
    Double doubleValue = null;

    option = option.trim();
    if (ignoreCase)
    {
      option = option.toLowerCase();
    }
    HashMap validHM = (HashMap) permissibleOptions.get(option);
    if (validHM != null)
    {
      // The option must have been given; the value was only checked as a double if the option was
      // typed Double.
      value = (String) detectedOptions.get(option);
      doubleValue = new Double(value);
    }
    else
    {
      this.hasError("'"+option+"' is an invalid command line option.");
    }

    return doubleValue.doubleValue();
  }


  /*********************************************************************************************
  *
  *  getAllOpions:
  *
  *   Description   :
  *    returns a list of all permissible options
  *
  *    @returns String[] Array of options, without the '-'
  */
  public String[] getAllOptions()
  {
    // The order follows HashMap iteration, not the order in which options were registered.
    int optionSize = permissibleOptions.size();
    String[] options = new String[optionSize];

    Set optionSet = permissibleOptions.keySet(); // optionsSet holds all keys
    int i=0;

    for (Iterator itr=optionSet.iterator(); itr.hasNext();)
    {
        options[i++]=(String)itr.next();
    }

    return options;
  }

  /*********************************************************************************************
  *
  *  getOptions:
  *
  *   Description   :
  *    returns a list of detected options
  *
  *    @returns String[] Array of options, without the '-'
  */
  public String[] getOptions()
  {
    // The order follows HashMap iteration, not the order on the command line.
    int optionSize = detectedOptions.size();
    String[] options = new String[optionSize];

    Set optionSet = detectedOptions.keySet(); // optionsSet holds all keys
    int i=0;

    for (Iterator itr=optionSet.iterator(); itr.hasNext();)
    {
        options[i++]=(String)itr.next();
    }

    return options;
  }

  /*********************************************************************************************
  *
  *  getSwitchChar:
  *
  *   Description   :
  *    returns the current switch character that is being using to delimit Flags on the command line
  */
  public char getSwitchChar()
  {
    return switchChar;
  }

  /*********************************************************************************************
  *
  *  getAttrMapChar:
  *
  *   Description   :
  *    returns the current switch character that is being using to delimit "equal maps" on the command line
  */
  public char getAttrMapChar()
  {
    return attrMapChar;
  }

  /*********************************************************************************************
  *
  *  getUsage:
  *
  *   Description   :
  *    returns the current usage statement
  */
  public String getUsage()
  {
    return usage;
  }

  /*********************************************************************************************
  *
  *  isSet:
  *
  *   Description   :
  *   returns boolean whether or not the supplied argument is a flag or an option that was
  *   imputed from the command line
  *
  *    @param param The name of the Flag or Option we are checking for
  *
  *    @returns boolean Whether or not this flag or option actually appeared on the command line
  */
  public boolean isSet (String param)
  {
    boolean isPresent = false;

    param = param.trim();
    if (ignoreCase)
    {
      param = param.toLowerCase();
    }
    // True when the name is among the detected flags, attribute maps, attribute lists or options.
    if (!(this.isFlagSet(param) == false &&
        this.isAttrMapSet(param) == false &&
        this.isAttrListSet(param) == false &&
        this.isOptionSet(param) == false))
    {
      isPresent = true;
    }

    return(isPresent);
  }

  /*********************************************************************************************
  *
  *  isFlagSet:
  *
  *   Description   :
  *   returns boolean whether or not the supplied argument is a flag that was
  *   imputed from the command line
  *
  *    @param flag The name of the Flag that we are checking for
  *
  *    @returns boolean Whether or not this flag actually appeared on the command line
  */
  protected boolean isFlagSet (String flag)
  {
    // The name is normalised the same way as at registration, so lookups agree with what was
    // stored.
    flag = flag.trim();
    if (ignoreCase)
    {
      flag = flag.toLowerCase();
    }
    return detectedFlags.contains(flag);
  }

  /*********************************************************************************************
  *
  *  isListSet:
  *
  *   Description   :
  *   returns boolean whether or not a list was detected on the command line
  *
  *    @returns boolean whether a list was detected on the command line
  */
  public boolean isListSet ()
  {
    boolean retVal = false;

    // True once the trailing list holds at least one item.
    if (detectedList.size() >0)
    {
      retVal = true;
    }

    return retVal;
  }

  /*********************************************************************************************
  *
  *  isOptionSet:
  *
  *   Description   :
  *   returns boolean whether or not the supplied argument is an option that was
  *   imputed from the command line
  *
  *    @param option The name of the Option that we are checking for
  *
  *    @returns boolean Whether or not this option actually appeared on the command line
  */
  protected boolean isOptionSet (String option)
  {
    option = option.trim();
    if (ignoreCase)
    {
      option = option.toLowerCase();
    }
    return detectedOptions.containsKey(option);
  }

  /*********************************************************************************************
  *
  *  isAttrListSet:
  *
  *   Description   :
  *   returns boolean whether or not the supplied argument is an attribute list that was
  *   imputed from the command line
  *
  *    @param attrList The name of the Attribute List that we are checking for
  *
  *    @returns boolean Whether or not this option attrList on the command line
  */
  protected boolean isAttrListSet (String attrList)
  {
    attrList = attrList.trim();
    if (ignoreCase)
    {
      attrList = attrList.toLowerCase();
    }
    return detectedAttrLists.containsKey(attrList);
  }

  /*********************************************************************************************
  *
  *  isAttrMapSet:
  *
  *   Description   :
  *   returns boolean whether or not the supplied argument is an attribute map that was
  *   imputed from the command line
  *
  *    @param attrMap The name of the Attribute Map that we are checking for
  *
  *    @returns boolean Whether or not this option attrMap on the command line
  */
  protected boolean isAttrMapSet (String attrMap)
  {
    attrMap = attrMap.trim();
    if (ignoreCase)
    {
      attrMap = attrMap.toLowerCase();
    }
    return detectedAttrMaps.containsKey(attrMap);
  }

  /*********************************************************************************************
  *
  *  optionMatch:
  *
  *   Description   :
  *    If the supplied argument is a permissible option then return the option value otherwise
  *    return null.  The options are a list that will satisfy the supplied option
  *
  *    @param arg The argument that should be tested for a permissible option
  */
  protected String optionMatch (String arg)
  {
    String retVal = null;
    HashMap argHM = null;

    // Returns the option name without the switch character, lowered when ignoreCase is set.
    // Returns null when the argument is not a switch or names no option. Only exact names match;
    // there is no prefix matching.
    if (arg.startsWith("" + getSwitchChar()))
    {
      arg = arg.substring(1); // throw away '-'
      if (ignoreCase)
      {
        arg = arg.toLowerCase();
      }
      argHM = (HashMap) permissibleOptions.get(arg);
      if (argHM != null) // option found
      {
        retVal = arg;
      }
  	  return retVal;
    }
    else
    {
      return null;
    }

  }

  /*********************************************************************************************
  *
  *  attrMapMatch:
  *
  *   Description   :
  *    If the supplied argument is a permissible attrMap then return this argument otherwise
  *    return null.  This is returned without the leading delimiter charater on the Command Line
  *
  *    @param arg The argument that should be tested for a permissible Attribute Map
  */
  protected String attrMapMatch (String arg)
  {
    String retVal = null;
    HashMap argHM = null;

    // Same rules as optionMatch, checked against the permissible attribute maps.
    if (arg.startsWith("" + getSwitchChar()))
    {
      arg = arg.substring(1); // throw away '-'
      if (ignoreCase)
      {
        arg = arg.toLowerCase();
      }
      argHM = (HashMap) permissibleAttrMaps.get(arg);
      if (argHM != null) // option found
      {
        retVal = arg;
      }
  	  return retVal;
    }
    else
    {
      return null;
    }

  }


  /*********************************************************************************************
  *
  *  parseCommand Line:
  *
  *   Description   :
  *    method that parses the command line.  It will check for the existance of flags and
  *    options and it will validate each options that has requirements specified.
  *
  *    It is recommended that flags, options and their constraints be specified before calling
  *    this method.
  *
  *    @param args[] command line arguments that are submitted to main: main(String[] args)
  */
  public void parseCommandLine (String[] args)
                                    throws InvalidCommandLineArgument
  {
    int nextArg=0;
    int numArgs = args.length;
    String arg;
    String matchedParameter;
    String matchedOption;
    String matchedAttrList;
    String matchedAttrMap;
    HashMap checkHM ;
    boolean flagMatch=false;

    // Each argument is tried as an option, then an attribute list, then an attribute map, then a
    // flag, and only then as a trailing list item. checkOverlap keeps a name out of more than one
    // category, so this order only decides where unknown arguments end up.
    while (nextArg<numArgs) // go through each argument one by one
    {
      arg = args[nextArg].trim(); // trim could cause exception

      matchedOption = optionMatch(arg); // test for matched option switch

      if (matchedOption != null) // if option was found
      {
        nextArg++;
        if (nextArg < numArgs) // should be at least one more argument
        {
          // The parameter is kept exactly as given, without the trim that was applied to the
          // switch itself.
          matchedParameter = args[nextArg]; // save parameter for valiadation
          // A value may not begin with the switch character, so a negative number cannot be typed
          // as "-5". Numeric types accept a trailing minus instead, and optionValidation rewrites
          // it, so "5-" is stored as "-5".
          if (matchedParameter.startsWith("" + getSwitchChar())) // ex: "-" -o "hello"
            throw new InvalidCommandLineArgument(logger.getMessage("EXP_OPTION_MISSING_PARAMETER",arg));

          // Each option may appear only once. A second occurrence throws even when both values are
          // equal.
          if (detectedOptions.containsKey(matchedOption)) // ver_user can't send 2 params
            throw new InvalidCommandLineArgument(logger.getMessage("EXP_OPTION_ALREADY_DEFINED", getSwitchChar() + matchedOption));

          // get option options
          checkHM = (HashMap) permissibleOptions.get(matchedOption); // find right option options
          // option validation
          matchedParameter = optionValidation(matchedOption, matchedParameter, checkHM);
         // add to detected options
          detectedOptions.put(matchedOption, matchedParameter);
        }
        else // there were no other argument after the option switch
        {
          throw new InvalidCommandLineArgument(logger.getMessage("EXP_OPTION_MISSING_PARAMETER",arg));
        }
      }
      else // not an option
      {
        matchedAttrList = attrListMatch(arg);
        if (matchedAttrList!=null) // the method was called with a pointer to the "next" argument.
        {
          // attrListParser returns the index of the last argument it consumed. The increment at
          // the bottom of the loop then moves past it.
          nextArg = attrListParser(args,nextArg,matchedAttrList);
        }
        else // not an option or an attr List, its either an AttrMap or Flag
        {
          matchedAttrMap = attrMapMatch(arg);
          if (matchedAttrMap!=null) // it's an AttrMap
          {
            // An attribute map switch consumes every following name/value argument until a switch,
            // a non-pair or the end of the arguments. For example, "-m a=1 b=2 x" stores {a=1,
            // b=2} and leaves x for the next pass.
            boolean attrMapDone = false;
            Hashtable newAttrMap = new Hashtable();
            // All the attributes for attrMap are in here
            while (!attrMapDone) // until we find an error or an attribute
                                  // that is not in the AttrMap or all
                                  // attributes have been examined
            {

              nextArg++; // next read the parameter
              if (nextArg < numArgs) // should be at least one more argument
              {
                matchedParameter = args[nextArg]; // save parameter for valiadation
                if (!matchedParameter.startsWith("" + getSwitchChar())) // not a new option
                {
                  // it's not an option, parse it like the inner attriblist
                  String separator = "" + getAttrMapChar();
                  StringTokenizer st = new StringTokenizer(matchedParameter, separator);

                  if (st.countTokens()<2) // either -m or name.  not the whole -m = name form
                  {
                    // Fewer than two tokens means this argument is not a name/value pair.
                    // StringTokenizer drops empty tokens, so "x", "k=" and "=v" all end the map.
                    // Stepping back lets the outer loop's increment re-read this argument as a
                    // flag, switch or list item.
                    nextArg--;
                    attrMapDone = true;
                  }
                  else  // not an option, could be -m = vm1 or else nextarg
                  {
                    // A quoted value may contain the separator. "k='a=b'" is split on the quote
                    // into "k=" and "a=b", giving key k and value a=b.
                    if ( (st.countTokens() > 2) && (matchedParameter.endsWith("'")))
                    {
                      StringTokenizer newST = new StringTokenizer(matchedParameter, "'");
                      String attr1 = newST.nextToken();

                      if (attr1.endsWith(separator))
                      {
                        attr1 = attr1.substring(0, attr1.length()-1);
                        String attr2 = newST.nextToken();
                        newAttrMap.put(attr1, attr2);

                        // The map is recorded only after all its pairs are read. This check
                        // therefore finds the switch only when it appeared earlier on the command
                        // line.
                        if  (detectedAttrMaps.containsKey(matchedAttrMap)) // only allowed once
                        {
                          throw new InvalidCommandLineArgument(logger.getMessage("EXP_OPTION_ALREADY_DEFINED", getSwitchChar() + matchedAttrMap));
                        }
                      }
                    }
                    else
                    {
                      // The first token is the key and the rest after its separator is the value,
                      // so "k=a=b" keeps a=b. Hashtable.put replaces an earlier value, so
                      // "-m k=1 k=2" keeps k=2.
                      newAttrMap.put(st.nextToken(),st.nextToken("").substring(1));
                      if  (detectedAttrMaps.containsKey(matchedAttrMap)) // only allowed once
                      {
                        throw new InvalidCommandLineArgument(logger.getMessage("EXP_OPTION_ALREADY_DEFINED", getSwitchChar() + matchedAttrMap));
                      }
                    }
                  }
                }
                else // it's an option
                {
                  nextArg--;  // ignore and go backwards
                  attrMapDone = true;
                }
              }
              else // there were no other argument after
              {
                 attrMapDone = true;
                 //not done fully, but got to end of arg parms
              }
            }  // not attrMapDone

            // A map switch with no pairs after it is an error, just like an option with no
            // parameter.
            if (newAttrMap.size() > 0)
            {
              detectedAttrMaps.put(matchedAttrMap, newAttrMap);
            }
            else
            {
              throw new InvalidCommandLineArgument(logger.getMessage("EXP_OPTION_MISSING_PARAMETER",arg));
            }
          }  // if matchedAttrMap
          else // it's a flag or an invalid parameter
          {
            flagMatch = flagMatch(arg);
            if ( !flagMatch )  // not a flag or an attrMap or attrlist or option
            {
              // The first argument that matches nothing starts the trailing list. It and all
              // remaining arguments become list items, each trimmed. Any of them that starts with
              // the switch character is rejected. The error names the first list item if one is
              // already recorded, otherwise the offending argument; for example, "a b -x" reports
              // "a".
              if (allowList)
              {
                for (int n=nextArg; n < numArgs; n++)
                {
                  arg = args[n].trim();
                  if (arg.startsWith("" + getSwitchChar()))
                  {
                  String badVar = null;  // its either stream/list or an invalid parameter
                    if (this.isListSet()) // has a list already been set?
                    {
                      badVar = (String) detectedList.get(0);
                    }
                    else  // make arg, an invalid parameter
                    {
                      badVar = arg;
                    }
                    throw new InvalidCommandLineArgument(logger.getMessage("EXP_INVALID_PARAMETER",badVar));
                  }

                  detectedList.add(arg);
                }
                // Setting the index to numArgs ends the outer loop once the increment at the
                // bottom runs.
                nextArg = numArgs;
              }
              else
              {
                throw new InvalidCommandLineArgument(logger.getMessage("EXP_INVALID_PARAMETER", arg));
              }
            }
          } // end of else (its a flag or an invalid parm)
        } // end of else not an attrList
      } // end of else not an option

      // This check runs after every argument, so debug output is already on while the arguments
      // that follow a verbose flag are validated.
      this.verboseFlagMatch(); // now verbose Fla check and set debug accordingly
      nextArg++;   // go to next argumeht to be parsed
    } // end of while
  }

 /*********************************************************************************************
  *
  *  attrListMatch:
  *
  *   Description   :
  *    If the supplied argument is a permissible attrList then return the attrList value otherwise
  *    return null.  The attrLists are a list that will satisfy the supplied attrList Option
  *
  *    @param arg The argument that should be tested for a permissible Attribute List
  */
  protected String attrListMatch (String arg)
  {
    String retVal = null;
    HashMap argHM = null;

    // Same rules as optionMatch, checked against the permissible attribute lists.
    if (arg.startsWith("" + getSwitchChar()))
    {
      arg = arg.substring(1); // throw away '-'
      if (ignoreCase)
      {
        arg = arg.toLowerCase();
      }
      argHM = (HashMap) permissibleAttrLists.get(arg);
      if (argHM != null) // option found
      {
        retVal = arg;
      }
  	  return retVal;
    }
    else
    {
      return null;
    }

  }

  /*********************************************************************************************
  *
  *  attrListParser:
  *
  *   Description   :
  *    Parsing for an attrList set.
  *    If the next element is a "-" then we're done parsing it
  *
  *    @param args the command line parameters
  *    @param nextArg The pointer to the next Command Line Parameter
  *    @param matchedAttrList The matched attribute list Option without the leading '-'
  *    @returns pointer to the the argument just parsed
  */
  private int attrListParser(String[] args, int nextArg, String matchedAttrList)
                            throws InvalidCommandLineArgument
  {
    boolean attrListDone = false;
    String matchedParameter;
    int numArgs = args.length;
    HashMap checkHM;
    ArrayList newAttrList = new ArrayList();
    // All the attributes for attrList are in here
    while (!attrListDone) // until we find an error or an attribute
                          // that is not in the AttrList or all
                          // attributes have been examined
    {
      // Values are taken until an argument that starts with the switch character, which is stepped
      // back over so the outer loop reads it next. Each value is validated against the list's own
      // type, so "-l 1 2 3" on a list typed Integer checks all three.
      nextArg++; // next read the parameter
      if (nextArg < numArgs) // should be at least one more argument
      {
        matchedParameter = args[nextArg]; // save parameter for valiadation
        if (matchedParameter.startsWith("" + getSwitchChar())) // a new option
        {
          nextArg--;  // ignore and go backwards
          attrListDone = true;
        }
        else  // not an option, could be -m = vm1 or else nextarg
        {
          // The list is recorded only after this loop finishes, so this fires only when the same
          // list switch appeared earlier.
          if (detectedAttrLists.containsKey(matchedAttrList)) // only allowed once
          {
            throw new InvalidCommandLineArgument(logger.getMessage("EXP_OPTION_ALREADY_DEFINED", getSwitchChar() + matchedAttrList));
          }
          else
          {
          // get option options
            checkHM = (HashMap) permissibleAttrLists.get(matchedAttrList); // find right option's options/requirements
          // validate this parameter
            matchedParameter = optionValidation(matchedAttrList, matchedParameter, checkHM);
          // should be valid, add to list
            newAttrList.add(matchedParameter);
          }
        }
      }
      else // there were no other argument after
      {
         attrListDone = true;
         //not done fully, but got to end of arg parms
      }
    }  // not attrListDone

    if (newAttrList.size() > 0)
    {
      detectedAttrLists.put(matchedAttrList, newAttrList);
    }
    else
    {
      // A list switch followed directly by another switch, or by the end of the arguments, is
      // rejected.
      throw new InvalidCommandLineArgument(logger.getMessage("EXP_OPTION_MISSING_PARAMETER", getSwitchChar() + matchedAttrList));
    }

    return nextArg;
  }

  /*********************************************************************************************
  *
  *  verboseFlagMatch:
  *
  *   Description   :
  *    This method determines if a verbose flag was set.  If debugging is not already on and
  *    a verbose flag was detected, a message is printed and debugging is turned on.
  */
  private void verboseFlagMatch()
  {
    // Once debug is on, later calls skip the scan, so the message is printed at the first verbose
    // flag only.
    if (!logger.isDebug())
    {
      for (int i=0; i < permissibleVerboseFlags.size(); i++)
      {
        if (isSet( (String) permissibleVerboseFlags.get(i)))
        {
          logger.printMessage("VERBOSE_ON");
          logger.setDebug(true);     // set debug ON
          break;
        }
      }
    }
  }

  /*********************************************************************************************/
  /*          Start of Parsing Preparation methods                                             */
  /*********************************************************************************************/

  /*********************************************************************************************/
  /* Methods that help set the usage statement and get it into the class's usage variable      */
  /*********************************************************************************************/

  /*********************************************************************************************
  *
  *  printUsage:
  *
  *   Description   :
  *    This method prints the usage statement that was previously imputed into the class.
  */
  public void printUsage()
  {
      System.out.println(this.getUsage());
  }

  /*********************************************************************************************/
  /* Methods that help set and validate the permissible Flags and Options of the programmer    */
  /*********************************************************************************************/

  /*********************************************************************************************
  *
  *  setFlags:
  *
  *   Description   :
  *    This method can only be called once with an array containing the flags that the user wants
  *    to use in its java application.  This is normally run in the main() method or main class.
  *
  *   example:
  *   <blockquote><pre>
  *    public static final String[] myFlags = {"h", "help"};
  *    public static final String[] permissibleFlags = {"h", "help", "v", "verbose"};
  *    public CommandLineParser clp = new CommandLineParser();
  *    ...
  *    clp.setFlags(permissableFlags);
  *    </pre></blockquote>
  *
  *    @param flags A String array containing permissible flags without the '-' leading delimiter
  *
  */
  public void setFlags (String[] flags)
  {
    caseLock = true;

    if ( (flags==null) || (flags.length==0) )
    {
      this.hasError("Flag list cannot be null or blank");
    }
    // Each call adds to the flags already registered. Every name goes through addFlag, so the same
    // normalisation and duplicate check apply.
    int flagsLength = flags.length;
    for (int i = 0; i < flagsLength ; i++)
    {
      this.addFlag(flags[i]);
    }
  }

  /*********************************************************************************************
  *
  *  setVerboseFlags:
  *
  *   Description   :
  *    This method identifies with array containing the flags that represent verbosiry for the logger
  *    In addition, is also sets these flags as permissible flags.
  *
  *   example:
  *   <blockquote><pre>
  *    public static final String[] myFlags = {"h", "help"};
  *    public static final String[] permissibleFlags = {"h", "help", "v", "verbose", "d", "debug"};
  *    public CommandLineParser clp = new CommandLineParser();
  *    ...
  *    clp.setVerboseFlags(permissableFlags);
  *    </pre></blockquote>
  *
  *    @param flags A String array containing permissible flags without the '-' leading delimiter
  *
  */
  public void setVerboseFlags (String[] flags)
  {
    String flag;
    // The names are registered as ordinary flags first, then recorded in the same normalised form
    // addFlag used, so that isSet finds them. A name already registered is rejected by addFlag.
    this.setFlags(flags);
    for (int i=0; i<flags.length; i++)
    {
      flag = flags[i];
      flag = flag.trim();
      if (ignoreCase)
      {
        flag = flag.toLowerCase();
      }
      permissibleVerboseFlags.addElement(flag);
    }
  }

  /*********************************************************************************************
  *
  *  addFlag:
  *
  *   Description   :
  *    This method can be called an infinite number if times to add the flags that the user wants
  *    to use in its java application.  This is normally run in the main() method or main class.
  *
  *   example:
  *   <blockquote><pre>
  *    public CommandLineParser clp = new CommandLineParser();
  *    public static final String permissibleFlag = "h";
  *    public static final String permissibleFlag2 = "help";
  *    ...
  *    clp.addFlag(permissableFlag);
  *    clp.addFlag(permissableFlag2);
  *    </pre></blockquote>
  *
  *    @param flag The permissible flag without the '-' leading delimiter
  *
  */
  public void addFlag (String flag)
  {
    caseLock = true;

    if ( (flag==null) || (flag=="") )
    {
      this.hasError("Flag cannot be null or blank");
    }

    flag = flag.trim();
    if (ignoreCase)
    {
      flag = flag.toLowerCase();
    }
    // Flags, options, attribute maps and attribute lists share one namespace, so a name already
    // used in any of them ends the process.
    if (checkOverlap(flag))
    {
      this.hasError("Error: '"+getSwitchChar()+flag+"' has already been defined.");
    }
    permissibleFlags.addElement(flag);
  }

  /*********************************************************************************************
  *
  *  setOptions:
  *
  *   Description   :
  *    This method can only be called once with an array containing the options that the user wants
  *    to use in its java application.  This is normally run in the main() method or main class.
  *
  *   example:
  *   <blockquote><pre>
  *    public static final String[] permissibleOptions = {"g"};
  *    public CommandLineParser clp = new CommandLineParser();
  *    ...
  *    clp.setOptions(permissibleOptions);
  *    </pre></blockquote>
  *
  *    @param options A String array containing permissible options without the '-' leading delimiter
  *
  */
  public void setOptions (String[] options)
  {
    caseLock = true;

    if ((options==null) || (options.length==0) )
    {
      this.hasError("Option list cannot be null or blank");
    }
    int optionsLength = options.length;
    for (int i = 0; i < optionsLength ; i++)
    {
      this.addOption(options[i]);
    }
  }

  /*********************************************************************************************
  *
  *  addOption:
  *
  *   Description   :
  *    This method can be called an infinite number if times to add the options that the user wants
  *    to use in its java application.  This is normally run in the main() method or main class.
  *
  *   example:
  *   <blockquote><pre>
  *    public CommandLineParser clp = new CommandLineParser();
  *    ...
  *    private void otherMethod()
  *    {
  *      clp.addOption("g");
  *    }
  *    </pre></blockquote>
  *
  *    @param option The permissible option without the '-' leading delimiter
  *
  */
  public void addOption(String option)
  {
    caseLock = true;
    HashMap newOption = initOption();

    if ( (option==null) || (option=="") )
    {
      this.hasError("Option cannot be null or blank");
    }

    option = option.trim();
    if (ignoreCase)
    {
      option = option.toLowerCase();
    }
    if (checkOverlap(option))
    {
      this.hasError("Error: '"+getSwitchChar()+option+"' has already been defined.");
    }
    permissibleOptions.put(option, newOption);
  }

  /*********************************************************************************************
  *
  *  addAttrList:
  *
  *   Description   :
  *    This method can be called an infinite number if times to add the Attribute List that the user
  *    wants to use in its java application.  This is normally run in the main() method or main
  *    class.
  *
  *   example:
  *   <blockquote><pre>
  *    public CommandLineParser clp = new CommandLineParser();
  *    public static final String permissibleAttrList  = "h";
  *    public static final String permissibleAttrList2 = "help";
  *    ...
  *    clp.addAttrList(permissableAttrList);
  *    clp.addAttrList(permissableAttrList2);
  *    </pre></blockquote>
  *
  *    @param attrList The permissible attribute list without the '-' leading delimiter
  *
  */
  public void addAttrList (String attrList)
  {
    caseLock = true;
    HashMap newAttrList = initOption();
    if ( (attrList==null) || (attrList=="") )
    {
      this.hasError("AttrList cannot be null or blank");
    }

    attrList = attrList.trim();
    if (ignoreCase)
    {
      attrList = attrList.toLowerCase();
    }
    if (checkOverlap(attrList))
    {
      this.hasError("Error: '"+getSwitchChar()+attrList+"' has already been defined.");
    }
    permissibleAttrLists.put(attrList, newAttrList);
  }

  /*********************************************************************************************
  *
  *  addAttrMap:
  *
  *   Description   :
  *    This method can be called an infinite number if times to add the Attribute Map that the user
  *    wants to use in its java application.  This is normally run in the main() method or main
  *    class.
  *
  *   example:
  *   <blockquote><pre>
  *    public CommandLineParser clp = new CommandLineParser();
  *    public static final String permissibleAttrMap  = "h";
  *    public static final String permissibleAttrMap2 = "help";
  *    ...
  *    clp.addAttrMap(permissableAttrMap);
  *    clp.addAttrMap(permissableAttrMap2);
  *    </pre></blockquote>
  *
  *    @param attrMap The permissible Attribute map without the '-' leading delimiter
  *
  */
  public void addAttrMap(String attrMap)
  {
    caseLock = true;
    HashMap newAttrMap = initOption();

    if ((attrMap == null) || (attrMap == ""))
    {
      this.hasError("AttrMap cannot be null or blank");
    }

    attrMap = attrMap.trim();
    if (ignoreCase)
    {
      attrMap = attrMap.toLowerCase();
    }
   // check for duplicate flags (ex: -h and -h)
    if (checkOverlap(attrMap))
    {
      this.hasError("Error: '"+getSwitchChar()+attrMap+"' has already been defined.");
    }
    permissibleAttrMaps.put(attrMap, newAttrMap);
  }


  /*********************************************************************************************
  *
  *  optionValidation:
  *
  *  Description  :
  *    This method confirms that the value of the option is valid
  *
  *  @param matchedOption the name of the option
  *  @param matchedParameter the value set by the user for this option
  *  @param optionHM the hashMap of this user option that is defined in permissibleOptions
  *
  *  @returns matchedParameter - the same parameter, but ready for conversion as a typed
  *          variable
  */
  protected String optionValidation(String matchedOption, String matchedParameter, HashMap optionHM)
                               throws InvalidCommandLineArgument
  {
    // now do validation if applicable
    boolean validate = true;
    boolean match = false;
    String type = (String) optionHM.get(TYPE);
    Vector values = (Vector) optionHM.get(CONSTRAINTS);

    // With no constraints, any value that parses as the declared type is accepted.
    if (values.size() <= 0)  // no validation
    {
      validate = false;
    }
    // Date options are checked for format only. Their constraints are never consulted, and the
    // value is stored exactly as typed.
    if ( type.equals(DATE) )
    {
      OptionDateValidation(matchedOption, matchedParameter);  // returned variable not used
      match = true;
    }
    else
    {
      if ( (type.equals(INTEGER)) || (type.equals(INT)) )
      {
        // A trailing minus marks a negative number, because a leading one would be read as a
        // switch. "12-" becomes "-12" before parsing, and this rewritten form is what gets stored
        // and later returned by get and getInt.
        if ( matchedParameter.endsWith("-") )
        {
          String sb = new String();
          sb = "-" + matchedParameter.substring(0, matchedParameter.length()-1);
          matchedParameter = new String(sb);
        }

        Integer intParam = null;
        try
        {
          intParam = new Integer(matchedParameter);
        }
        catch (Exception e)
        {
          logger.debug("CommandLineParser: optionValidation(): exception received: ", e);

          throw new InvalidCommandLineArgument(logger.getMessage("EXP_INTERGER_EXPECTED",getSwitchChar() + matchedOption,matchedParameter));
        }

        // Constraints are alternatives. The value passes as soon as one exact value or range
        // matches. If none matches, match stays false and the check after the type branches throws
        // EXP_INVALID_OPTION_PARAM.
        if (validate)
        {
          for (int i=0; i < values.size(); i++)
          {
            String constraint = (String) values.get(i);

            StringTokenizer st;
            // The tokens are not trimmed, and the Integer constructor rejects spaces. A range
            // written "1, 4" therefore fails at parse time, while "1,4" works.
            st = new StringTokenizer(constraint, ",");

            // One token is an exact allowed value and two tokens are an inclusive range, so "1,4"
            // accepts 1, 2, 3 and 4.
            if ( st.countTokens() == 1 )
            {
              Integer allowedInt = null;
              String nextToken = "";
              try
              {
                nextToken = st.nextToken();
                allowedInt = new Integer(nextToken);
              }
              catch (Exception e)
              {
                throw new InvalidCommandLineArgument(logger.getMessage("EXP_INTERGER_EXPECTED",getSwitchChar() + matchedOption,nextToken));
              }

              if ( intParam.intValue() == allowedInt.intValue() )
              {
                match = true;
                break;
              }
            }
            else if ( st.countTokens() == 2 )
            {
              Integer allowedIntMin = null;
              Integer allowedIntMax = null;
              String nextToken = "";
              try
              {
                nextToken = st.nextToken();
                allowedIntMin = new Integer(nextToken);

                nextToken = st.nextToken();
                allowedIntMax = new Integer(nextToken);
              }
              catch (Exception e)
              {
                logger.debug("CommandLineParser: optionValidatin(): Exception received:", e);
                throw new InvalidCommandLineArgument(logger.getMessage("EXP_CONSTRAINTS_INT_EXPECTED",nextToken));
              }

              if (   allowedIntMin.intValue() <= intParam.intValue()
                  && intParam.intValue() <= allowedIntMax.intValue() )
              {
                match = true;
                break;
              }
            }
            else
            {
              // A constraint with three or more comma-separated parts ends the process.
              // addOptionConstraint refuses such constraints only when the option already had a
              // numeric type at the time.
              this.hasError("too many elements in value to be a range");
            }
          }
        }
        else
        {
          match = true;
        }
      }
      else  if ( type.equals(LONG) )
      {
        if ( matchedParameter.endsWith("-") )
        {
          String sb = new String();
          sb = "-" + matchedParameter.substring(0, matchedParameter.length()-1);
          matchedParameter = new String(sb);
        }

        Long longParam = null;
        try
        {
          longParam = new Long(matchedParameter);
        }
        catch (Exception e)
        {
          throw new InvalidCommandLineArgument(logger.getMessage("EXP_LONG_EXPECTED",getSwitchChar() + matchedOption, matchedParameter));
        }

        if (validate)
        {
          for (int i=0; i < values.size(); i++)
          {
            String constraints = (String) values.get(i);

            StringTokenizer st;
            st = new StringTokenizer(constraints, ",");

            if ( st.countTokens() == 1 )
            {
              Long allowedLong = null;
              String nextToken = "";
              try
              {
                nextToken = st.nextToken();
                allowedLong = new Long(nextToken);
              }
              catch (Exception e)
              {
                throw new InvalidCommandLineArgument(logger.getMessage("EXP_LONG_EXPECTED", getSwitchChar() + matchedOption, nextToken));
              }

              if ( longParam.longValue() == allowedLong.longValue() )
              {
                match = true;
                break;
              }
            }
            else if ( st.countTokens() == 2 )
            {
              Long allowedLongMin = null;
              Long allowedLongMax = null;
              String nextToken = "";
              try
              {
                nextToken = st.nextToken();
                allowedLongMin = new Long(nextToken);

                nextToken = st.nextToken();
                allowedLongMax = new Long(nextToken);
              }
              catch (Exception e)
              {
                throw new InvalidCommandLineArgument(logger.getMessage("EXP_CONSTRAINTS_LONG_EXPECTED",nextToken));
              }

              if (   allowedLongMin <= longParam
                  && longParam <= allowedLongMax )
              {
                match = true;
                break;
              }
            }
            else
            {
              this.hasError("too many elements in value to be a range");
            }
          }
        }
        else
        {
          match = true;
        }
      }
      else if ( type.equals(DOUBLE) )
      {
        if ( matchedParameter.endsWith("-") )
        {
          String sb = new String();
          sb = "-" + matchedParameter.substring(0, matchedParameter.length()-1);
          matchedParameter = new String(sb);
        }

        Double doubleParam = null;
        try
        {
          doubleParam = new Double(matchedParameter);
        }
        catch (Exception e)
        {
          throw new InvalidCommandLineArgument(logger.getMessage("EXP_DOUBLE_EXPECTED",getSwitchChar() + matchedOption, matchedParameter));
        }

        if (validate)
        {
          for (int i=0; i < values.size(); i++)
          {
            String constraints = (String) values.get(i);

            StringTokenizer st;
            // Double parsing ignores surrounding whitespace, so unlike Integer and Long a range
            // written "1.5, 4" is accepted here.
            st = new StringTokenizer(constraints, ",");

            if ( st.countTokens() == 1 )
            {
              Double allowedDouble = null;
              String nextToken = "";
              try
              {
                nextToken = st.nextToken();
                allowedDouble = new Double(nextToken);
              }
              catch (Exception e)
              {
                throw new InvalidCommandLineArgument(logger.getMessage("EXP_DOUBLE_EXPECTED",getSwitchChar() + matchedOption, nextToken));
              }

              // This is exact floating-point equality. A single-value constraint matches only
              // input that parses to the very same double.
              if ( doubleParam.doubleValue() == allowedDouble.doubleValue() )
              {
                match = true;
                break;
              }
            }
            else if ( st.countTokens() == 2 )
            {
              Double allowedDoubleMin = null;
              Double allowedDoubleMax = null;
              String nextToken = "";
              try
              {
                nextToken = st.nextToken();
                allowedDoubleMin = new Double(nextToken);

                nextToken = st.nextToken();
                allowedDoubleMax = new Double(nextToken);
              }
              catch (Exception e)
              {
                throw new InvalidCommandLineArgument(logger.getMessage("EXP_CONSTRAINTS_DOUBLE_EXPECTED",nextToken));
              }

              if (   allowedDoubleMin <= doubleParam
                  && doubleParam <= allowedDoubleMax )
              {
                match = true;
                break;
              }
            }
            else
            {
              this.hasError("too many elements in value to be a range");
            }
          }
        }
        else
        {
          match = true;
        }
      }
      else if ( type.equals(FLOAT) )
      {
        if ( matchedParameter.endsWith("-") )
        {
          String sb = new String();
          sb = "-" + matchedParameter.substring(0, matchedParameter.length()-1);
          matchedParameter = new String(sb);
        }

        Float floatParam = null;
        try
        {
          floatParam = new Float(matchedParameter);
        }
        catch (Exception e)
        {
          throw new InvalidCommandLineArgument(logger.getMessage("EXP_FLOAT_EXPECTED",getSwitchChar() + matchedOption, matchedParameter));
        }

        if (validate)
        {
          for (int i=0; i < values.size(); i++)
          {
            String constraints = (String) values.get(i);

            StringTokenizer st;
            st = new StringTokenizer(constraints, ",");

            if ( st.countTokens() == 1 )
            {
              Float allowedFloat = null;
              String nextToken = "";
              try
              {
                nextToken = st.nextToken();
                allowedFloat = new Float(nextToken);
              }
              catch (Exception e)
              {
                throw new InvalidCommandLineArgument(logger.getMessage("EXP_FLOAT_EXPECTED",getSwitchChar() + matchedOption, nextToken));
              }

              if ( floatParam.floatValue() == allowedFloat.floatValue() )
              {
                match = true;
                break;
              }
            }
            else if ( st.countTokens() == 2 )
            {
              Float allowedFloatMin = null;
              Float allowedFloatMax = null;
              String nextToken = "";
              try
              {
                nextToken = st.nextToken();
                allowedFloatMin = new Float(nextToken);

                nextToken = st.nextToken();
                allowedFloatMax = new Float(nextToken);
              }
              catch (Exception e)
              {
                throw new InvalidCommandLineArgument(logger.getMessage("EXP_CONSTRAINTS_FLOAT_EXPECTED",nextToken));
              }

              if (   allowedFloatMin <= floatParam
                  && floatParam <= allowedFloatMax )
              {
                match = true;
                break;
              }
            }
            else
            {
              this.hasError("too many elements in value to be a range");
            }
          }
        }
        else
        {
          match = true;
        }
      }
      else if ( type.equals(STRING) )
      {
        if ( validate )
        {
          // This per-option setting comes from setIgnoreCaseConstraints and affects only String
          // values. The parser-wide ignoreCase affects switch names only.
          boolean ignoreCaseV = ((Boolean) optionHM.get(IGNORE_CASE)).booleanValue();
          String validValues="";
          // Every constraint is collected, joined with ", ", for the error message. The message is
          // only used when nothing matched, and in that case the loop has visited all of them.
          for (int i=0; i < values.size(); i++)
          {
            String value = (String) values.get(i);
            if(i==0)
            {
              validValues += value;
            }
            else
            {
              validValues += ", "+value;
            }
            // A match returns the constraint's own spelling. With ignore case on, constraint
            // "Debug" and input "DEBUG" store "Debug".
            String origCase = new String(value);
            if (ignoreCaseV)
            {
              value = value.toLowerCase();
              matchedParameter = matchedParameter.toLowerCase();
            }

            if ( value.equals(matchedParameter) )
            {
              matchedParameter = origCase;  // use original case
              match = true;
              break;
            }
          }

          if (!match)
          {
            throw new InvalidCommandLineArgument(logger.getMessage("EXP_INVALID_OPTION_CONSTRAINT",getSwitchChar() + matchedOption,validValues));
          }
        }
        else
        {
          match = true;
        }
      }
      else
      {
        // An unknown type ends the process. setOptionType0 only ever stores one of the known
        // types.
        this.hasError("Invalid option type '" + type + "' for validation: " + matchedOption);
      }
    }

    if ( !match )
    {
      throw new InvalidCommandLineArgument(logger.getMessage("EXP_INVALID_OPTION_PARAM",getSwitchChar() + matchedOption,matchedParameter));
    }

    return matchedParameter;
  }

  /*********************************************************************************************
  *
  *  optionDateValidation:
  *
  *  Description  :
  *    This method confirms that the value of the option is a valid date in the form
  *    yyyy-MM-dd'T'HH:mm:ss, with an optional trailing 'Z' for GMT.
  *
  *
  *  @param matchedOption the name of the option
  *  @param matchedParameter the value set by the user for this option
  *
  *  @returns the parsed Date
  */
  private Date OptionDateValidation(String matchedOption, String matchedParameter)
                               throws InvalidCommandLineArgument
  {
    String format = "yyyy-MM-dd'T'HH:mm:ss";
    DateFormat df = new SimpleDateFormat(format);
    Date d2 = null;
    String parameter = matchedParameter;

    // A trailing Z means the time is in GMT. Without it the JVM's default time zone applies, so
    // the same digits with and without Z name the same instant only where the default zone is GMT.
    if ( parameter.endsWith("Z") )
    {
      parameter = parameter.substring(0, parameter.length()-1);
      df.setTimeZone(TimeZone.getTimeZone("GMT"));
    }

    try
    {
      // SimpleDateFormat is lenient by default, so out-of-range fields roll over; month 13 becomes
      // January of the following year. Parsing starts at the beginning of the string and need not
      // consume all of it, so text after a complete date-time is ignored.
      d2 = df.parse(parameter);
    }
    catch (ParseException e)
    {
        logger.debug(" exception received: ", e);
        throw new InvalidCommandLineArgument(logger.getMessage("EXP_INVALID_DATE",getSwitchChar() + matchedOption, matchedParameter));
    }

    if (logger.isDebug())
    {
      GregorianCalendar c = new GregorianCalendar();
      c.setTime(d2);

      int year = c.get(Calendar.YEAR);
      int month = c.get(Calendar.MONTH);
      int day = c.get(Calendar.DAY_OF_MONTH);
      int hour = c.get(Calendar.HOUR_OF_DAY);
      int minute = c.get(Calendar.MINUTE);
      int second = c.get(Calendar.SECOND);
      int zone_offset = c.get(Calendar.ZONE_OFFSET);
      int dst_offset  = c.get(Calendar.DST_OFFSET);
    }

    return d2;
  }


  /*********************************************************************************************
  *
  *  checkOverlap:
  *
  *   Description   :
  *    This method returns true if a permissible option or flag as specified by the user has
  *    already been defined, otherwise false.
  *
  *
  *  @param arg the permissible Flah or an Option as specified by the user
  */
  protected boolean checkOverlap (String arg)
  {
    boolean overlap=false;

    // All four permissible collections are searched, which makes a name unique across every kind
    // of switch.
    if (permissibleOptions.containsKey(arg))
    {
      overlap = true;
    }
    else if (permissibleFlags.contains(arg))
    {
      overlap = true;
    }
    else if (permissibleAttrMaps.containsKey(arg))
    {
      overlap = true;
    }
    else if (permissibleAttrLists.containsKey(arg))
    {
      overlap = true;
    }

    return overlap;
  }

  /*********************************************************************************************
  *
  *  setIgnoreCaseConstraints:
  *
  *   Description   :
  *    This method can be called an infinite number if times to ignore case for an option.
  *
  *   example:
  *   <blockquote><pre>
  *    public static final String myOptions[]={"-h", "-set"};
  *    ...
  *    private void otherMethod()
  *    {
  *      clp.setIgnoreCaseConstraints("-h");
  *      clp.setIgnoreCaseConstraints("-set");
  *    }
  *    </pre></blockquote>
  *
  *    @param option A constrained option
  *
  */
  public void setIgnoreCaseConstraints(String option)
  {
    Boolean setCase=null;

    setCase = new Boolean(true);

    option = option.trim();
    if (ignoreCase)
    {
      option = option.toLowerCase();
    }

    // Only options are looked up, so attribute lists cannot be given case-insensitive constraints
    // through this method.
    HashMap changeOption=(HashMap) permissibleOptions.get(option);

    if (changeOption!=null)
    {
      changeOption.put(IGNORE_CASE,setCase);
      permissibleOptions.put(option,changeOption);
    }
    else
    {
      this.hasError("Error setting Ignore Case:  Option '"+option+"' is not a valid option");
    }
  }

  /*********************************************************************************************
  *
  *  setIgnoreCaseConstraints:
  *
  *   Description   :
  *    This method can be called an infinite number if times to ignore case for each option in
  *    the supplied array.
  *
  *    example:  framework will allow list to be constrained
  *   <blockquote><pre>
  *    public static final String myOptions[]={"-h", "-set"};
  *    ...
  *    private void otherMethod()
  *    {
  *      clp.setIgnoreCaseConstraints(myOptions);
  *    }
  *    </pre></blockquote>
  *
  *    @param options the String array of options to be set for ignoring case
  *
  */
  public void setIgnoreCaseConstraints(String[] options)
  {
    Boolean setCase=null;

    setCase = new Boolean(true);

    int optionsLength = options.length;
    for (int i = 0; i < optionsLength ; i++)
    {
      String option = options[i];
      this.setIgnoreCaseConstraints(option);
    }
  }


  /*********************************************************************************************
  *
  *  addOptionConstraint:
  *
  *  Description: This method can be called to add a constraint to a specific option.
  *
  *  @param option A constrained option
  *  @param constraint a constraint on the same line
  */
  public void addOptionConstraint (String option, String constraint)
  {
    option = option.trim();
    constraint = constraint.trim();
    if (ignoreCase)
    {
      option = option.toLowerCase();
    }
    // Only options are looked up. Attribute lists keep their empty constraint set, so their values
    // are checked for type only. Each call adds one more alternative to the constraints already
    // stored.
    HashMap changeOption = (HashMap) permissibleOptions.get(option);

    if (changeOption != null)
    {
      String type = (String) changeOption.get( TYPE );
      // The token count is checked against the type the option has at this moment. Set the type
      // with setOptionType before adding constraints. A constraint added while the option is still
      // a String is stored unchecked and is only parsed as a number when a command line is
      // validated.
      if ( type.equalsIgnoreCase(FLOAT) || type.equalsIgnoreCase(DOUBLE) ||
           type.equalsIgnoreCase(INTEGER) || type.equalsIgnoreCase(LONG) )
      {
        StringTokenizer st;
        st = new StringTokenizer(constraint, ",");
        if ( (st.countTokens() <= 0) || (st.countTokens() > 2 ) )
        {
          this.hasError("Error: Constraint "+constraint+" for option "+getSwitchChar() +
                            option + " must contain 1 or 2 values for type "+type);
        }
      }

      Vector constraints = (Vector) changeOption.get(CONSTRAINTS);
      constraints.addElement(constraint.trim());
      changeOption.put(CONSTRAINTS,constraints);
      permissibleOptions.put(option,changeOption);
    }
    else
    {
      this.hasError("Error Adding Option constraint:  Option '"+option+"' is not a valid option");
    }
  }

  /*********************************************************************************************
  *
  *  setOptionConstraints:
  *
  *   Description   :
  *    This method can be called an infinite number if times to constrain an option.
  *
  *   example:
  *   <blockquote><pre>
  *    public static final String myOption="-h";
  *    public static final String myValues[]={"debug", "1,4", "status"};
  *    ...
  *    private void otherMethod()
  *    {
  *      clp.setOptionConstraints(myOption, myValues);
  *    }
  *    </pre></blockquote>
  *
  *  @param option A constrained option
  *  @param values a String array of all the allowed values
  */
  public void setOptionConstraints (String option, String[] values)
  {
    option = option.trim();
    int valuesLength = values.length;
    for (int i=0; i<valuesLength; i++)
    {
      String value = values[i];
      value = value.trim();
      this.addOptionConstraint(option, value);
    }
  }



  /*********************************************************************************************
  *
  *  setOptionType0:
  *
  *   Description   :
  *    This method sets the type of an option.  An option not specified is default to be a string.
  *    List of values are "int" | "Integer" | "Long" | "Double" | "Float" | "String" | "Date".
  *
  *
  *   @param option A constrained option
  *   @param type a type equal to one of the above types, case insensitive
  *   @param permissibleOptions the map containing all permissible options
  */
  private void setOptionType0(String option, String type, HashMap permissibleOptions)
  {
    option = option.trim();
    type = type.trim();
    if (ignoreCase)
    {
      option = option.toLowerCase();
    }
    // The map parameter hides the field of the same name, so one body serves both options and
    // attribute lists. An unknown type ends the process before anything is stored.
    HashMap changeOption = (HashMap) permissibleOptions.get(option);
    if (changeOption != null)
    {
      String newType = null;
      if ((type.equalsIgnoreCase(INTEGER)) || (type.equalsIgnoreCase(INT)))
      {
        newType = INTEGER;
      }
      else if (type.equalsIgnoreCase(LONG))
      {
        newType = LONG;
      }
      else if (type.equalsIgnoreCase(DOUBLE))
      {
        newType = DOUBLE;
      }
      else if (type.equalsIgnoreCase(FLOAT))
      {
        newType = FLOAT;
      }
      else if (type.equalsIgnoreCase(STRING))
      {
        newType = STRING;
      }
      else if (type.equalsIgnoreCase(DATE))
      {
        newType = DATE;
      }
      else
      {
        this.hasError("Invalid option type '"+type+"' for validation: "+ option);
      }
      changeOption.put(TYPE,newType);
      permissibleOptions.put(option,changeOption);
    }
    else
    {
      this.hasError("Error setting Option Type:  Option '"+option+"' is not a valid option");
    }
  }

  /*********************************************************************************************
  *
  *  setAttrListType:
  *
  *   Description   :
  *    This method sets the type of an attrList option.  An option not specified is default to
  *    be a string.  List of values are "int" | "Integer" | "Long" | "Double" | "Float" | "String" |
  *    "Date".
  *
  *
  *   @param option A constrained option
  *   @param type a type equal to one of the above types, case insensitive
  *
  */
  public void setAttrListType(String option, String type)
  {
   this.setOptionType0(option,type,permissibleAttrLists);
  }

  /*********************************************************************************************
  *
  *  setOptionType:
  *
  *   Description   :
  *    This method sets the type of an option.  An option not specified is default to be a string.
  *    List of values are "int" | "Integer" | "Long" | "Double" | "Float" | "String" | "Date".
  *
  *
  *   @param option A constrained option
  *   @param type a type equal to one of the above types, case insensitive
  *
  */
  public void setOptionType(String option, String type)
  {
    this.setOptionType0(option,type,permissibleOptions);
  }

  /*********************************************************************************************
  *
  *  setSwitchChar:
  *
  *   Description   :
  *    This method sets the delimiter character to be used to distinguish common flags and options
  *    on the command line from standard attribute values.
  *
  *  @param newValue the new char value to be deimited before a Flag, Option, AttrMap or AttrList
  *
  */
  public void setSwitchChar( char newValue)
  {
    // This applies to every match made afterwards, including the rule that option values cannot
    // start with it. Set it before calling parseCommandLine.
    switchChar = newValue;
  }

  /*********************************************************************************************
  *
  *  setAttrMapChar:
  *
  *   Description   :
  *    This method sets the delimiter character to be used to distinguish AttrMapped CommandLine
  *    arguments.
  *
  *  @param newValue the new char value to be deimited before a AttrMap
  *
  */
  public void setAttrMapChar( char newValue)
  {
    // This character splits name from value in attribute-map arguments; the default is '='.
    attrMapChar = newValue;
  }

  /*********************************************************************************************
  *
  *  setUsage:
  *
  *   Description   :
  *    This method sets the usage statement; a null statement is ignored.
  *
  *   INPUT PARMS:
  *      @param String  usageStatement :  the statement that will be printed to standard out
  */
  public void setUsage( String usageStatement)
  {
    if (usageStatement!=null)
    {
      // A null statement keeps the previous usage text, which starts out empty.
      usage = usageStatement;
    }
  }


  /*********************************************************************************************
  *
  *  hasError:
  *
  *   Description :
  *    This method is used by the class to return system exit code 1 when
  *    a certain problem has been detected.
  *
  *   INPUT PARMS:
  *      @param s :  the string that will be printed to standard error
  */
  private void hasError(String s)
  {
    // This never returns. The stack trace goes to standard error and the JVM exits with status 1,
    // so any statement after a hasError call in the same branch never runs. Setup mistakes made by
    // the calling program end here. Mistakes in the user's arguments are thrown as
    // InvalidCommandLineArgument instead, so the caller can report them.
    RuntimeException e = new RuntimeException(s);
    e.printStackTrace(System.err);
    System.exit(1);
  }
  /* end of class */
}
