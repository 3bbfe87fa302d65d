/*
 * Defines, as interface constants, the vocabulary of an administration command-line client:
 * property-file keys, short option keywords, option descriptor arrays, return codes and message
 * keys. Each OPT_* descriptor is a six-slot array whose positions are named by the OPT_*_INDEX
 * constants: keyword, description, example or default value, collection kind, value type, and a
 * String[] of allowed values or null. The collection kind says whether an option takes one value,
 * a space-separated list or space-separated key=value pairs. The value type names how each value
 * is meant to be read. Several short keywords are reused by different descriptors, so the
 * descriptors a command uses decide what a keyword means there.
 */
package com.syrerio.dms.admcli;

import com.syrerio.dms.api.ClientAPIConstants;

/**
 * Being an interface, every field is implicitly public, static and final, so an implementing class
 * can use these names unqualified; it also inherits whatever constants ClientAPIConstants
 * declares.
 */
public interface DMConstants extends ClientAPIConstants{
  final static String copyright =
    "\n\n(C) Copyright Example Corp 2000, 2002\n\n";
  
  //Keys defined in properties file.
  final static String DM_PROPERTIES_FILE = "properties.file";
  /**
   * Properties-file key (not a value) for the server URL; the dm.server.* and dm.cli.* entries
   * below are lookup names in the same file.
   */
  final static String PROPERTIES_URL = "dm.server.url";
  /**
   * Properties-file key for the user id that goes with PROPERTIES_URL.
   */
  final static String PROPERTIES_USERID = "dm.server.userid";
  /**
   * Only the key name is held here; the password value itself comes from the properties file.
   */
  final static String PROPERTIES_PASSWORD = "dm.server.password";
  /**
   * Properties-file key for the printed column size; MAX_PRINT_COLUMN_DEFAULT below is the int
   * paired with it by name, and MSGKEY_COLUMN_TRUNCATE names a related message.
   */
  final static String PROPERTIES_MAX_COLUMN_SIZE = "dm.cli.column.size";
  /**
   * Held as an int, unlike the string property values, so it needs no parsing before use.
   */
  final static int MAX_PRINT_COLUMN_DEFAULT = 25;
  /**
   * A one-character separator string whose name ties it to the PAIR and TABLE formats listed in
   * CONSTRAINT_OUT.
   */
  final static String PAIR_TABLE_SEPARATOR = "#";
  
  // Constants defining the OPT_* array
  final static int OPT_KEYWORD_INDEX     = 0,
                   OPT_DESCRIPTION_INDEX = 1,
                   OPT_EXAMPLE_INDEX     = 2,
                   OPT_COLLECTION_INDEX  = 3,
                   OPT_TYPE_INDEX        = 4,
                   OPT_CONSTRAINT_INDEX  = 5;
  
  // Constants defining the different option collection types
  final static String OPT_COLLECTION_NONE = "SIGULAR",  // Options with single value
                      OPT_COLLECTION_LIST = "LIST", //Options with multiple values
                      OPT_COLLECTION_MAP  = "MAP";      //Options with key/value pairs
  
  // Constants defining the different option value types
  final static String OPT_TYPE_STRING  = "STRING",
                      OPT_TYPE_INTEGER = "INTEGER",
                      OPT_TYPE_LONG    = "LONG",
                      OPT_TYPE_DOUBLE  = "DOUBLE",
                      OPT_TYPE_DATE    = "DATE";

  //Generic Options Keywords
  final static String KEYWORD_VERBOSE = "verbose";
  /**
   * First of three interchangeable help keywords; none has an OPT_* descriptor, so they carry no
   * description, default or type.
   */
  final static String KEYWORD_HELP1 = "h";
  /**
   * Long spelling of the help keyword; RC_HELP_ENTERED (2) is the return code set aside for a help
   * request.
   */
  final static String KEYWORD_HELP2 = "help";
  /**
   * A single '?' character; common shells treat '?' as a filename wildcard, so on a command line
   * it may need quoting to arrive unchanged.
   */
  final static String KEYWORD_HELP3 = "?";

  /**
   * Upper-case 'D'; if keywords are compared case-sensitively it stays distinct from
   * KEYWORD_DEVICES and KEYWORD_DEVICE_ID, which are lower-case 'd'.
   */
  final static String KEYWORD_SYS_PROPERTIES = "D";
  /**
   * The description slot holds the bare file name, so usage text shows the file rather than a word
   * describing it.
   */
  final static String DESC_SYS_PROPERTIES = "admcli.properties";
  /**
   * Same text as DESC_SYS_PROPERTIES; compare DEFAULT_PROPERTIES_FILE, which adds a './' prefix.
   */
  final static String DEFAULT_SYS_PROPERTIES = "admcli.properties";
  /**
   * Worked layout of a descriptor: slot OPT_KEYWORD_INDEX (0) is "D", slot 1 the description, slot
   * 2 the default file name, slot 3 OPT_COLLECTION_NONE (one value), slot 4 OPT_TYPE_STRING, slot
   * 5 null for no constraint. Its static type is Object[] but the runtime array is String[], which
   * works only while every slot is a String or null.
   */
  final static Object[] OPT_SYS_PROPERTIES =
    new String[] {KEYWORD_SYS_PROPERTIES,DESC_SYS_PROPERTIES,DEFAULT_SYS_PROPERTIES, OPT_COLLECTION_NONE,
                  OPT_TYPE_STRING, null};
  
  /**
   * A './' path, so a java.io.File or stream opened from it resolves against the process working
   * directory.
   */
  final static String DEFAULT_PROPERTIES_FILE="./admcli.properties";

  /**
   * KEYWORD_ALL has no descriptor here; DEFAULT_OUT equals OUT_TABLE, so the table format is the
   * default output.
   */
  final static String KEYWORD_ALL = "a",
                      KEYWORD_OUT = "out",
                      DESC_OUT    = "output_format{TABLE|PAIR|SHORT}",
                      DEFAULT_OUT = "TABLE",
                      OUT_TABLE   = "TABLE",
                      OUT_PAIR    = "PAIR",
                      OUT_SHORT   = "SHORT";

  /**
   * Repeats the literal text of OUT_TABLE, OUT_PAIR and OUT_SHORT rather than referencing them, so
   * the two sets must be edited together; DESC_OUT lists the same three in its braces.
   */
  final static String[] CONSTRAINT_OUT={"TABLE","PAIR","SHORT"};

  /**
   * Built as new Object[] because slot 5 holds a String[]; a String[] initializer cannot take an
   * array element and would not compile. Example: OPT_OUT[OPT_CONSTRAINT_INDEX] is the three-value
   * CONSTRAINT_OUT, and the default "TABLE" is one of them.
   */
  final static Object[] OPT_OUT = new Object[] { KEYWORD_OUT, DESC_OUT,
                                                 DEFAULT_OUT,
                                                 OPT_COLLECTION_NONE,
                                                 OPT_TYPE_STRING,
                                                 CONSTRAINT_OUT };

  /**
   * Keyword 'n' is also used by KEYWORD_SW_NAME, KEYWORD_DEVICE_NAMES and KEYWORD_DEVICE_NAME; the
   * default contains literal double-quote characters around a two-word value.
   */
  final static String KEYWORD_NAME = "n",
                      DESC_NAME    = "name",
                      DEFAULT_NAME = "\"my Name\"";

  /**
   * Single STRING value with no constraint, so the default text, quotes included, is what the
   * descriptor carries.
   */
  final static Object[] OPT_NAME = new String[] { KEYWORD_NAME, DESC_NAME,
                                                  DEFAULT_NAME,
                                                  OPT_COLLECTION_NONE,
                                                  OPT_TYPE_STRING, null };


  /**
   * The default shows the query syntax: two parenthesised groups joined by OR, each ANDing a
   * device class name with a device name, one name ending in a '*' wildcard; the whole expression
   * is wrapped in literal quotes.
   */
  final static String KEYWORD_QC = "qc",
                      DESC_QC    = "query_criteria",
                      DEFAULT_QC =
                      "\"(DEVICE_CLASS_NAME = Wince AND " +
                      "DEVICE_NAME = d*) OR (DEVICE_CLASS_NAME = " +
                      "BaseOMADM AND DEVICE_NAME = b1)\"";

  /**
   * Collection kind NONE with type STRING, so the whole criteria expression travels as one value
   * despite its spaces.
   */
  final static Object[] OPT_QC = new String[] { KEYWORD_QC, DESC_QC,
                                                DEFAULT_QC,
                                                OPT_COLLECTION_NONE,
                                                OPT_TYPE_STRING, null };


  /**
   * CONSTRAINT_CC[] uses the C-style bracket after the name inside a String declaration list,
   * which makes it String[] while the other three names stay String; the default "F" is one of the
   * two allowed values.
   */
  final static String KEYWORD_CC = "cc",
                      DESC_CC    = "conn_capable",
                      DEFAULT_CC = "F",
                      CONSTRAINT_CC[] = { "T", "F" };


  /**
   * Object[] for the same reason as OPT_OUT: slot 5 holds the String[] CONSTRAINT_CC.
   */
  final static Object[] OPT_CC = new Object[] { KEYWORD_CC, DESC_CC, DEFAULT_CC,
                                                OPT_COLLECTION_NONE,
                                                OPT_TYPE_STRING,
                                                CONSTRAINT_CC };

  //Query options
  final static String KEYWORD_QUERIES = "q",
                      DESC_QUERIES    = "queryID1[ queryID2...]",
                      DEFAULT_QUERIES = "40226221730738888 40226221730739999";

  /**
   * LIST of LONG: the default is two numbers separated by a space, matching the "id1[ id2...]"
   * form of DESC_QUERIES; defaults are kept as strings even when the value type is numeric.
   */
  final static Object[] OPT_QUERIES = new String[] { KEYWORD_QUERIES,
                                                     DESC_QUERIES,
                                                     DEFAULT_QUERIES,
                                                     OPT_COLLECTION_LIST,
                                                     OPT_TYPE_LONG, null };

  /**
   * Keyword "qn"; a null default leaves slot 2 of OPT_QUERY_NAME null, so code reading that slot
   * must handle null.
   */
  final static String KEYWORD_QUERY_NAME = "qn",
                      DESC_QUERY_NAME =
                      "queryName1[ queryName2...]",
                      DEFAULT_QUERY_NAME = null;

  /**
   * Names are read as a LIST of STRING, unlike OPT_QUERIES, which reads numeric ids as LONG.
   */
  final static Object[] OPT_QUERY_NAME = new String[]{KEYWORD_QUERY_NAME,
                                                      DESC_QUERY_NAME,
                                                      DEFAULT_QUERY_NAME,
                                                      OPT_COLLECTION_LIST,
                                                      OPT_TYPE_STRING, null};

  //Software
  final static String KEYWORD_SW_NAME =  "n",
                      DESC_SW_NAME = "softwareName",
                      DEFAULT_SW_NAME = "MySoftware";

  /**
   * Software name option, single STRING value; it reuses keyword 'n' from KEYWORD_NAME.
   */
  final static Object[] OPT_SW_NAME = new String[] { KEYWORD_SW_NAME,
                                                     DESC_SW_NAME,
                                                     DEFAULT_SW_NAME,
                                                     OPT_COLLECTION_NONE,
                                                     OPT_TYPE_STRING, null };


  /**
   * KEYWORD_SW_JOB_TYPE "jt" is the same text as KEYWORD_JOB_TYPE; its description pairs a device
   * class and a job type with ':' and separates pairs with spaces.
   */
  final static String KEYWORD_SW_TYPE = "t",
                      KEYWORD_SW_JOB_TYPE = "jt",
                      DESC_SW_TYPE = "softwareType",
                      DESC_SW_JOB_TYPE =
                      "device_class_name1:job_type1[ device_class_name2:job_type2...]",
                      DEFAULT_SW_TYPE = "WINCE_PACKAGE",
                      DEFAULT_SW_JOB_TYPE = "Wince:SW_DIST" ;

  /**
   * Single STRING with no constraint list, so any type name is accepted at this level.
   */
  final static Object[] OPT_SW_TYPE = new String[] { KEYWORD_SW_TYPE,
                                                     DESC_SW_TYPE,
                                                     DEFAULT_SW_TYPE,
                                                     OPT_COLLECTION_NONE,
                                                     OPT_TYPE_STRING, null };

  /**
   * Declared as a LIST of STRING rather than a MAP, so each "class:type" token stays one string
   * value; the default is a single such pair.
   */
  final static Object[] OPT_SW_JOB_TYPE = new String[] { KEYWORD_SW_JOB_TYPE,
                                                         DESC_SW_JOB_TYPE,
                                                         DEFAULT_SW_JOB_TYPE,
                                                         OPT_COLLECTION_LIST,
                                                         OPT_TYPE_STRING, null };


  /**
   * Keyword 'v'; the version default is text, not a number.
   */
  final static String KEYWORD_SW_VERSION = "v",
                      DESC_SW_VERSION    = "softwareVersion",
                      DEFAULT_SW_VERSION = "1.0";

  /**
   * Single STRING value, so a version like "1.0" is never read as a number here.
   */
  final static Object[] OPT_SW_VERSION = new String[] { KEYWORD_SW_VERSION,
                                                        DESC_SW_VERSION,
                                                        DEFAULT_SW_VERSION,
                                                        OPT_COLLECTION_NONE,
                                                        OPT_TYPE_STRING, null };


  //Job options
  final static String KEYWORD_UTC = "utc";

  /**
   * KEYWORD_JOBS 'j' is also the text of KEYWORD_REQ_JOBS and KEYWORD_JOB_ID; DEFAULT_JOBS is
   * null.
   */
  final static String KEYWORD_JOBS = "j",
                      DESC_JOBS    = "jobID1[ jobID2...]",
                      DEFAULT_JOBS = null;

  /**
   * LIST of LONG: space-separated job ids, with a null default in slot 2.
   */
  final static Object[] OPT_JOBS = new String[] { KEYWORD_JOBS, DESC_JOBS,
                                                  DEFAULT_JOBS,
                                                  OPT_COLLECTION_LIST,
                                                  OPT_TYPE_LONG, null };

  /**
   * Five allowed statuses, listed in the same order in the description braces and the constraint
   * array; the default CANCELED is among them.
   */
  final static String KEYWORD_JOB_STATUS = "js",
                      DESC_JOB_STATUS = "job_status{EXECUTABLE|EXPIRED|COMPLETED|PENDING|CANCELED}",
                      DEFAULT_JOB_STATUS = "CANCELED",
                      CONSTRAINT_JOB_STATUS[] = {"EXECUTABLE","EXPIRED","COMPLETED","PENDING","CANCELED"};

  /**
   * Object[] so that slot 5 can hold CONSTRAINT_JOB_STATUS.
   */
  final static Object[] OPT_JOB_STATUS = new Object[] { KEYWORD_JOB_STATUS,
                                  DESC_JOB_STATUS, DEFAULT_JOB_STATUS,
                                  OPT_COLLECTION_NONE, OPT_TYPE_STRING,
                                  CONSTRAINT_JOB_STATUS };

  //Device options
  final static String KEYWORD_DEVICES = "d",
                      DESC_DEVICES    = "deviceID1[ deviceID2...]",
                      DEFAULT_DEVICES = "40226221730738888 40226221730739999";

  /**
   * LIST of LONG under keyword 'd', which KEYWORD_DEVICE_ID also uses for a single LONG; the
   * default is two space-separated ids.
   */
  final static Object[] OPT_DEVICES = new String[] { KEYWORD_DEVICES,
                                                     DESC_DEVICES,
                                                     DEFAULT_DEVICES,
                                                     OPT_COLLECTION_LIST,
                                                     OPT_TYPE_LONG, null };

  /**
   * Plural description for a list of names, with a null default.
   */
  final static String KEYWORD_DEVICE_NAMES = "n",
                      DESC_DEVICE_NAMES    = "deviceName[ deviceName2...]",
                      DEFAULT_DEVICE_NAMES = null;

  /**
   * LIST of STRING, so names with no numeric form are kept as text.
   */
  final static Object[] OPT_DEVICE_NAMES = new String[] {KEYWORD_DEVICE_NAMES,
                                                         DESC_DEVICE_NAMES,
                                                         DEFAULT_DEVICE_NAMES,
                                                         OPT_COLLECTION_LIST,
                                                         OPT_TYPE_STRING, null};

  /**
   * Keyword "dc"; the default class name also appears as a class value in DEFAULT_QC and
   * DEFAULT_SW_JOB_TYPE.
   */
  final static String KEYWORD_DEVICE_CLASS = "dc",
                      DESC_DEVICE_CLASS = "device_class",
                      DEFAULT_DEVICE_CLASS = "Wince";

  /**
   * Single STRING with null constraint; the class name is not checked against a fixed set here.
   */
  final static Object[] OPT_DEVICE_CLASS = new String[] { KEYWORD_DEVICE_CLASS,
                                                          DESC_DEVICE_CLASS,
                                                          DEFAULT_DEVICE_CLASS,
                                                          OPT_COLLECTION_NONE,
                                                          OPT_TYPE_STRING,
                                                          null };

  /**
   * Keyword "tq" for a named target query; default null.
   */
  final static String KEYWORD_TARGET_QUERY = "tq",
                      DESC_TARGET_QUERY = "target_named_query",
                      DEFAULT_TARGET_QUERY = null;

  /**
   * Single STRING value, default null.
   */
  final static Object[] OPT_TARGET_QUERY = new String[] {KEYWORD_TARGET_QUERY,
                                                         DESC_TARGET_QUERY,
                                                         DEFAULT_TARGET_QUERY,
                                                         OPT_COLLECTION_NONE,
                                                         OPT_TYPE_STRING, null };

  /**
   * Keyword "cq" for a named connection query; default null.
   */
  final static String KEYWORD_CONNECTION_QUERY = "cq",
                      DESC_CONNECTION_QUERY = "connection_named_query",
                      DEFAULT_CONNECTION_QUERY = null;

  /**
   * Same shape as OPT_TARGET_QUERY: single STRING, no default, no constraint.
   */
  final static Object[] OPT_CONNECTION_QUERY = new String[]
    {KEYWORD_CONNECTION_QUERY, DESC_CONNECTION_QUERY, DEFAULT_CONNECTION_QUERY,
     OPT_COLLECTION_NONE, OPT_TYPE_STRING, null };

  /**
   * Keyword 'g'; default null.
   */
  final static String KEYWORD_OWNER_GROUP = "g",
                      DESC_OWNER_GROUP = "owner_group",
                      DEFAULT_OWNER_GROUP = null;

  /**
   * Single STRING owner group value with no constraint.
   */
  final static Object[] OPT_OWNER_GROUP = new String[]{KEYWORD_OWNER_GROUP,
                                                       DESC_OWNER_GROUP,
                                                       DEFAULT_OWNER_GROUP,
                                                       OPT_COLLECTION_NONE,
                                                       OPT_TYPE_STRING, null};

  /**
   * OPT_JOB_TYPE[] is declared inside a String list, so its static type is String[] rather than
   * the Object[] used by the other descriptors; it still fits an Object[] variable by array
   * covariance, and its null slot 5 needs no array element.
   */
  final static String KEYWORD_JOB_TYPE = "jt",
                      DESC_JOB_TYPE = "job_type",
                      DEFAULT_JOB_TYPE = "INVENTORY",
                      OPT_JOB_TYPE[] = {KEYWORD_JOB_TYPE, DESC_JOB_TYPE,
                                                DEFAULT_JOB_TYPE,
                                                OPT_COLLECTION_NONE,
                                                OPT_TYPE_STRING, null };

  /**
   * Has an allowed-values list but a null default, so slot 2 of OPT_TARGET_SCOPE is null while
   * slot 5 lists NEW, EXISTING and BOTH.
   */
  final static String KEYWORD_TARGET_SCOPE = "ts",
                      DESC_TARGET_SCOPE = "target_scope{NEW|EXISTING|BOTH}",
                      DEFAULT_TARGET_SCOPE = null,
                      CONSTRAINT_TARGET_SCOPE [] = { "NEW","EXISTING","BOTH" };

  /**
   * Object[] because slot 5 holds CONSTRAINT_TARGET_SCOPE.
   */
  final static Object[] OPT_TARGET_SCOPE = new Object[] { KEYWORD_TARGET_SCOPE,
                                                          DESC_TARGET_SCOPE,
                                                          DEFAULT_TARGET_SCOPE,
                                                          OPT_COLLECTION_NONE,
                                                          OPT_TYPE_STRING,
                                                          CONSTRAINT_TARGET_SCOPE };

  /**
   * Keyword "no" is also the text of KEYWORD_NOTIF_PROTOCOL; allowed values T and F, default null.
   */
  final static String KEYWORD_NOTIFY_DEVICES = "no",
                      DESC_NOTIFY_DEVICES = "notify_device{T|F}",
                      DEFAULT_NOTIFY_DEVICES = null,
                      CONSTRAINT_NOTIFY_DEVICE [] = { "T", "F" };

  /**
   * Object[] so slot 5 can hold CONSTRAINT_NOTIFY_DEVICE.
   */
  final static Object[] OPT_NOTIFY_DEVICES = new Object[]
                        {KEYWORD_NOTIFY_DEVICES, DESC_NOTIFY_DEVICES,
                         DEFAULT_NOTIFY_DEVICES, OPT_COLLECTION_NONE,
                         OPT_TYPE_STRING, CONSTRAINT_NOTIFY_DEVICE};

  /**
   * The description gives two accepted layouts: one ends in 'Z', the other has '-' before 'T' and
   * no 'Z'; MSGKEY_EXP_INVALID_DATE names the error message for a date that fits neither.
   */
  final static String KEYWORD_ACTIVATION_DATE = "ad",
                      DESC_ACTIVATION_DATE =
                      "activation_date{yyyy-mm-ddThh:mm:ssZ|yyyy-mm-dd-Thh:mm:ss}",
                      DEFAULT_ACTIVATION_DATE = null;

  /**
   * Typed OPT_TYPE_DATE rather than STRING, with a null default and no constraint list.
   */
  final static Object[] OPT_ACTIVATION_DATE = new String[]
                        {KEYWORD_ACTIVATION_DATE, DESC_ACTIVATION_DATE,
                         DEFAULT_ACTIVATION_DATE, OPT_COLLECTION_NONE,
                         OPT_TYPE_DATE, null };

  /**
   * The default "1" is a string even though OPT_PERIODIC_INTERVAL declares INTEGER; converting it
   * is left to whoever reads the descriptor.
   */
  final static String KEYWORD_PERIODIC_INTERVAL = "pi",
                      DESC_PERIODIC_INTERVAL = "periodic_interval",
                      DEFAULT_PERIODIC_INTERVAL = "1";

  /**
   * Single INTEGER value; MSGKEY_EXP_INTERGER_EXPECTED names the message for text that is not an
   * integer.
   */
  final static Object[] OPT_PERIODIC_INTERVAL = new String[]
    { KEYWORD_PERIODIC_INTERVAL, DESC_PERIODIC_INTERVAL,
                                 DEFAULT_PERIODIC_INTERVAL,
                                 OPT_COLLECTION_NONE,
                                 OPT_TYPE_INTEGER, null };

  /**
   * Five allowed units, the last, CONNECT, not being a time span; the default WEEKS is in the
   * list.
   */
  final static String KEYWORD_PERIODIC_INTERVAL_UNIT = "piu",
                      DESC_PERIODIC_INTERVAL_UNIT = "periodic_interval_unit{HOURS|DAYS|WEEKS|MONTHS|CONNECT}",
                      DEFAULT_PERIODIC_INTERVAL_UNIT = "WEEKS",
                      CONSTRAINT_PERIODIC_INTERVAL_UNIT [] = { "HOURS", "DAYS",
                      "WEEKS", "MONTHS", "CONNECT" };

  /**
   * Object[] because slot 5 holds CONSTRAINT_PERIODIC_INTERVAL_UNIT.
   */
  final static Object[] OPT_PERIODIC_INTERVAL_UNIT = new Object[]
                        {KEYWORD_PERIODIC_INTERVAL_UNIT,
                         DESC_PERIODIC_INTERVAL_UNIT,
                         DEFAULT_PERIODIC_INTERVAL_UNIT, OPT_COLLECTION_NONE,
                         OPT_TYPE_STRING, CONSTRAINT_PERIODIC_INTERVAL_UNIT };

  /**
   * The description points to the -ad option for the accepted layouts; the default is written in
   * the first, 'Z'-ending layout.
   */
  final static String KEYWORD_EXPIRATION_DATE = "ed",
                      DESC_EXPIRATION_DATE = "expiration_date{see -ad}",
                      DEFAULT_EXPIRATION_DATE = "2010-12-20T16:39:00Z";

  /**
   * DATE type like OPT_ACTIVATION_DATE but with a non-null default.
   */
  final static Object[] OPT_EXPIRATION_DATE = new String[]
                      {KEYWORD_EXPIRATION_DATE, DESC_EXPIRATION_DATE,
                       DEFAULT_EXPIRATION_DATE, OPT_COLLECTION_NONE,
                       OPT_TYPE_DATE, null };

  /**
   * Keyword "pr"; default null.
   */
  final static String KEYWORD_PRIORITY = "pr",
                      DESC_PRIORITY = "priority",
                      DEFAULT_PRIORITY = null;

  /**
   * Declared INTEGER, with no range or constraint list here.
   */
  final static Object[] OPT_PRIORITY = new String[]{KEYWORD_PRIORITY,
                                                    DESC_PRIORITY,
                                                    DEFAULT_PRIORITY,
                                                    OPT_COLLECTION_NONE,
                                                    OPT_TYPE_INTEGER, null};

  /**
   * Keyword "dsc"; the default holds literal quotes around a two-word value.
   */
  final static String KEYWORD_DESCRIPTIONS = "dsc",
                      DESC_DESCRIPTIONS = "description",
                      DEFAULT_DESCRIPTIONS = "\"a test\"";

  /**
   * Single STRING, so a multi-word description is one value.
   */
  final static Object[] OPT_DESCRIPTIONS = new String[]{ KEYWORD_DESCRIPTIONS,
                                                         DESC_DESCRIPTIONS,
                                                         DEFAULT_DESCRIPTIONS,
                                                         OPT_COLLECTION_NONE,
                                                         OPT_TYPE_STRING,
                                                         null };

  /**
   * MAP option: each space-separated token is key=value. The default is one pair whose key ends at
   * '=' and whose value keeps its two commas, giving three comma-separated words in a single
   * value.
   */
  final static String KEYWORD_JOBPARMS="jp",
                      DESC_JOBPARMS="jobparm1=val1[ jobparm2=val2...]",
                      DEFAULT_JOBPARMS="DMS__INV_SCAN_TYPE_PARM=Configuration,Hardware,Software";

  /**
   * OPT_COLLECTION_MAP with STRING type, so both keys and values are kept as text.
   */
  final static Object[] OPT_JOBPARMS=new String[]{KEYWORD_JOBPARMS,
                                                  DESC_JOBPARMS,
                                                  DEFAULT_JOBPARMS,
                                                  OPT_COLLECTION_MAP,
                                                  OPT_TYPE_STRING,
                                                  null};

  //Options for user
  final static String KEYWORD_URL = "s",
                        DESC_URL    = "url",
                        DEFAULT_URL = "http://localhost:80/dmserver/services",
                        EXAMPLE_URL = "http://hostname:80/dmserver/services",
                        EXAMPLE_JOB_URL = EXAMPLE_URL + "/JobManagerService",
                        EXAMPLE_DEVICE_URL = EXAMPLE_URL + "/DeviceManagerService",
                        EXAMPLE_DEVICEJOB_URL = EXAMPLE_URL + "/DeviceJobManagerService",
                        EXAMPLE_SOFTWARE_URL = EXAMPLE_URL + "/SoftwareManagerService",
                        EXAMPLE_NAMEDQUERY_URL = EXAMPLE_URL + "/NamedQueryManagerService";

  /**
   * Slot 2 holds EXAMPLE_URL, the placeholder-host example, not DEFAULT_URL. Each EXAMPLE_*_URL
   * above appends a service path to EXAMPLE_URL, and being constant expressions they are joined at
   * compile time.
   */
  final static Object[] OPT_URL = new String[]{KEYWORD_URL,DESC_URL,EXAMPLE_URL,
                                       OPT_COLLECTION_NONE,OPT_TYPE_STRING,
                                       null};
  /**
   * Same six values as OPT_URL, including the base EXAMPLE_URL rather than EXAMPLE_DEVICE_URL.
   */
  final static Object[] OPT_DEVICE_URL = new String[]{KEYWORD_URL,DESC_URL,EXAMPLE_URL,
                                                      OPT_COLLECTION_NONE,OPT_TYPE_STRING,
                                                      null};
  /**
   * Same six values as OPT_URL; EXAMPLE_JOB_URL is not used in this array.
   */
  final static Object[] OPT_JOB_URL = new String[]{KEYWORD_URL,DESC_URL,EXAMPLE_URL,
                                                   OPT_COLLECTION_NONE,OPT_TYPE_STRING,
                                                   null};
  /**
   * Same six values as OPT_URL; EXAMPLE_DEVICEJOB_URL is not used in this array.
   */
  final static Object[] OPT_DEVICEJOB_URL = new String[]{KEYWORD_URL,DESC_URL,EXAMPLE_URL,
                                                         OPT_COLLECTION_NONE,OPT_TYPE_STRING,
                                                         null};
  
  /**
   * Same six values as OPT_URL; EXAMPLE_SOFTWARE_URL is not used in this array.
   */
  final static Object[] OPT_SOFTWARE_URL = new String[]{KEYWORD_URL,DESC_URL,EXAMPLE_URL,
                                                         OPT_COLLECTION_NONE,OPT_TYPE_STRING,
                                                         null};
  
  /**
   * Same six values as OPT_URL; EXAMPLE_NAMEDQUERY_URL is not used in this array.
   */
  final static Object[] OPT_NAMEDQUERY_URL = new String[]{KEYWORD_URL,DESC_URL,EXAMPLE_URL,
                                                         OPT_COLLECTION_NONE,OPT_TYPE_STRING,
                                                         null};
  

  /**
   * Keyword 'u'; the matching properties-file key is PROPERTIES_USERID.
   */
  final static String KEYWORD_USER_ID = "u",
                      DESC_USER_ID    = "userID",
                      DEFAULT_USER_ID = "me";

  /**
   * Single STRING user id with no constraint.
   */
  final static Object[] OPT_USER_ID = new String[] { KEYWORD_USER_ID,
                                                     DESC_USER_ID,
                                                     DEFAULT_USER_ID,
                                                     OPT_COLLECTION_NONE,
                                                     OPT_TYPE_STRING, null };


  /**
   * Keyword 'p'; the matching properties-file key is PROPERTIES_PASSWORD.
   */
  final static String KEYWORD_USER_PASSWORD = "p",
                      DESC_USER_PASSWORD    = "password",
                      DEFAULT_USER_PASSWORD = "secret";

  /**
   * Single STRING value with no constraint, built like OPT_USER_ID.
   */
  final static Object[] OPT_USER_PASSWORD = new String[]
                        { KEYWORD_USER_PASSWORD, DESC_USER_PASSWORD,
                          DEFAULT_USER_PASSWORD, OPT_COLLECTION_NONE,
                          OPT_TYPE_STRING, null };

  //Option for group
  final static String KEYWORD_REQ_JOBS = "j",
                      DESC_REQ_JOBS    = "jobID1[ jobID2...]",
                      DEFAULT_REQ_JOBS = "40226221730737043";

  /**
   * LIST of LONG under 'j' with a one-id default; the "id1[ id2...]" form allows a single id.
   */
  final static Object[] OPT_REQ_JOBS = new String[] { KEYWORD_REQ_JOBS,
                                                      DESC_REQ_JOBS,
                                                      DEFAULT_REQ_JOBS,
                                                      OPT_COLLECTION_LIST,
                                                      OPT_TYPE_LONG,
                                                      null };

  //Option for a device or to query devices
  final static String KEYWORD_DEVICE_ID = "d",
                      DESC_DEVICE_ID    = "deviceID",
                      DEFAULT_DEVICE_ID = "50226221760737777";

  /**
   * Single LONG under 'd', whereas OPT_DEVICES uses 'd' for a LIST of LONG.
   */
  final static Object[] OPT_DEVICE_ID = new String[] { KEYWORD_DEVICE_ID,
                                                       DESC_DEVICE_ID,
                                                       DEFAULT_DEVICE_ID,
                                                       OPT_COLLECTION_NONE,
                                                       OPT_TYPE_LONG, null };

  /**
   * Single device name under 'n'; default null.
   */
  final static String KEYWORD_DEVICE_NAME = "n",
                      DESC_DEVICE_NAME    = "deviceName",
                      DEFAULT_DEVICE_NAME = null;

  /**
   * Collection kind NONE, the one-value counterpart of OPT_DEVICE_NAMES.
   */
  final static Object[] OPT_DEVICE_NAME = new String[]{KEYWORD_DEVICE_NAME,
                                                       DESC_DEVICE_NAME,
                                                       DEFAULT_DEVICE_NAME,
                                                       OPT_COLLECTION_NONE,
                                                       OPT_TYPE_STRING, null};

 //Option for job progress
  final static String KEYWORD_JOB_PROGRESS = "pv",
                      DESC_JOB_PROGRESS = "jobProgressValue",
                      DEFAULT_JOB_PROGRESS = "OK";

  /**
   * Keyword "pv" with default "OK"; a single STRING with no allowed-values list.
   */
  final static Object[] OPT_JOB_PROGRESS = new String[]{ KEYWORD_JOB_PROGRESS,
                                                         DESC_JOB_PROGRESS,
                                                         DEFAULT_JOB_PROGRESS,
                                                         OPT_COLLECTION_NONE,
                                                         OPT_TYPE_STRING,
                                                         null };

 //Option for job
  final static String KEYWORD_JOB_ID = "j",
                      DESC_JOB_ID    = "jobID1",
                      DEFAULT_JOB_ID = "40226221730737043";

  /**
   * One LONG job id under 'j', with the collection kind NONE despite the "jobID1" description.
   */
  final static Object[] OPT_JOB_ID = new String[]{KEYWORD_JOB_ID,
                                                  DESC_JOB_ID,
                                                  DEFAULT_JOB_ID,
                                                  OPT_COLLECTION_NONE,
                                                  OPT_TYPE_LONG, null};

 //Option for Device Manager
  final static String KEYWORD_DEVICE_OWNER = "o",
                      DESC_DEVICE_OWNER = "deviceOwner",
                      DEFAULT_DEVICE_OWNER = null;

  /**
   * Keyword 'o'; single STRING owner, default null.
   */
  final static Object[] OPT_DEVICE_OWNER = new String[]
                                               { KEYWORD_DEVICE_OWNER,
                                                 DESC_DEVICE_OWNER,
                                                 DEFAULT_DEVICE_OWNER,
                                                 OPT_COLLECTION_NONE,
                                                 OPT_TYPE_STRING, null };

  /**
   * Keyword "mk"; default null.
   */
  final static String KEYWORD_DEVICE_MAKE = "mk",
                      DESC_DEVICE_MAKE = "deviceMake",
                      DEFAULT_DEVICE_MAKE = null;

  /**
   * Single STRING make value with no constraint.
   */
  final static Object[] OPT_DEVICE_MAKE = new String[]{ KEYWORD_DEVICE_MAKE,
                                                        DESC_DEVICE_MAKE,
                                                        DEFAULT_DEVICE_MAKE,
                                                        OPT_COLLECTION_NONE,
                                                        OPT_TYPE_STRING,
                                                        null };

  /**
   * Keyword "mo"; default null.
   */
  final static String KEYWORD_DEVICE_MODEL = "mo",
                      DESC_DEVICE_MODEL = "deviceModel",
                      DEFAULT_DEVICE_MODEL = null;

  /**
   * Single STRING model value with no constraint.
   */
  final static Object[] OPT_DEVICE_MODEL = new String[] { KEYWORD_DEVICE_MODEL,
                                                          DESC_DEVICE_MODEL,
                                                          DEFAULT_DEVICE_MODEL,
                                                          OPT_COLLECTION_NONE,
                                                          OPT_TYPE_STRING,
                                                          null };

  /**
   * Keyword "sn"; default null.
   */
  final static String KEYWORD_DEVICE_SERIAL = "sn",
                      DESC_DEVICE_SERIAL = "serialNumber",
                      DEFAULT_DEVICE_SERIAL = null;

  /**
   * Serial number kept as STRING, so leading zeros or letters are preserved.
   */
  final static Object[] OPT_DEVICE_SERIAL = new String[]
                                                {KEYWORD_DEVICE_SERIAL,
                                                 DESC_DEVICE_SERIAL,
                                                 DEFAULT_DEVICE_SERIAL,
                                                 OPT_COLLECTION_NONE,
                                                 OPT_TYPE_STRING, null };

  /**
   * Keyword "fn"; the default holds literal quotes around a two-word name.
   */
  final static String KEYWORD_DEVICE_FRIENDLY = "fn",
                      DESC_DEVICE_FRIENDLY = "friendlyName",
                      DEFAULT_DEVICE_FRIENDLY = "\"Test Device\"";

  /**
   * Single STRING friendly name with no constraint.
   */
  final static Object[] OPT_DEVICE_FRIENDLY = new String[]
                                                 { KEYWORD_DEVICE_FRIENDLY,
                                                   DESC_DEVICE_FRIENDLY,
                                                   DEFAULT_DEVICE_FRIENDLY,
                                                   OPT_COLLECTION_NONE,
                                                   OPT_TYPE_STRING, null };

  /**
   * Keyword 'b'; default null.
   */
  final static String KEYWORD_BOOTSTRAPPED = "b",
                      DESC_BOOTSTRAPPED = "bootstrapped",
                      DEFAULT_BOOTSTRAPPED = null;

  /**
   * Typed STRING with no T/F constraint, unlike OPT_CC and OPT_NOTIFY_DEVICES.
   */
  final static Object[] OPT_BOOTSTRAPPED = new String[]{ KEYWORD_BOOTSTRAPPED,
                                                         DESC_BOOTSTRAPPED,
                                                         DEFAULT_BOOTSTRAPPED,
                                                         OPT_COLLECTION_NONE,
                                                         OPT_TYPE_STRING,
                                                         null };

  /**
   * Keyword "dcp"; key=value pairs separated by spaces, default null.
   */
  final static String KEYWORD_DC_PARMS = "dcp",
                      DESC_DC_PARMS    = "dcparm1=val1[ dcparm2=val2...]",
                      DEFAULT_DC_PARMS = null;

  /**
   * MAP of STRING values, shaped like OPT_JOBPARMS but with no default.
   */
  final static Object[] OPT_DC_PARMS = new String[]{ KEYWORD_DC_PARMS,
                                                     DESC_DC_PARMS,
                                                     DEFAULT_DC_PARMS,
                                                     OPT_COLLECTION_MAP,
                                                     OPT_TYPE_STRING, null };

  /**
   * Keyword "no" matches KEYWORD_NOTIFY_DEVICES; the two differ in type of use, free text here and
   * T/F there.
   */
  final static String KEYWORD_NOTIF_PROTOCOL = "no",
                      DESC_NOTIF_PROTOCOL    = "notificationProtocol",
                      DEFAULT_NOTIF_PROTOCOL = null;

  /**
   * Single STRING protocol name with no constraint.
   */
  final static Object[] OPT_NOTIF_PROTOCOL = new String[]
                                                 { KEYWORD_NOTIF_PROTOCOL,
                                                   DESC_NOTIF_PROTOCOL,
                                                   DEFAULT_NOTIF_PROTOCOL,
                                                   OPT_COLLECTION_NONE,
                                                   OPT_TYPE_STRING, null };

  /**
   * Keyword "nop"; key=value pairs separated by spaces, default null.
   */
  final static String KEYWORD_NOTIF_PARMS = "nop",
                      DESC_NOTIF_PARMS    = "notifparm1=val1[ notifparm2=val2...]",
                      DEFAULT_NOTIF_PARMS = null;

  /**
   * MAP of STRING values with a null default.
   */
  final static Object[] OPT_NOTIF_PARMS = new String[]{ KEYWORD_NOTIF_PARMS,
                                                        DESC_NOTIF_PARMS,
                                                        DEFAULT_NOTIF_PARMS,
                                                        OPT_COLLECTION_MAP,
                                                        OPT_TYPE_STRING, null };

  //Option for submitting and removing an event
  final static String KEYWORD_EVENT = "ev",
                      DESC_EVENT = "JobCompletionEvent|DeviceEvent|JobEvent",
                      DEFAULT_EVENT = "JobCompletionEvent";


  //Option for submitting an event
  final static String KEYWORD_NOT_URL = "url",
                      DESC_NOT_URL = "notification url or jms",
                      DEFAULT_NOT_URL = "jms";
                      
  /**
   * A whole-word keyword with no descriptor array; default null.
   */
  final static String KEYWORD_FILTER = "filter",
                      DESC_FILTER = "completion status or event types",
                      DEFAULT_FILTER = null;

  //Description for long job or wildcard
   final static String DESC_JOB_ID1 = "jobID or 1-";
  //Description for long device or wildcard
  final static String DESC_DEVICE_ID1 = "deviceID or 1-",
                      DEFAULT_DEVICE_ID1 = "1-";
  /**
   * Matches the "DeviceEvent" name listed in DESC_EVENT.
   */
  final static String DEVICEEVENT = "DeviceEvent";
  /**
   * Its text, "DeviceJobCompletionEvent", is not among the three names in DESC_EVENT, so
   * comparisons against user input need the exact text.
   */
  final static String DEVICEJOBCOMPLETIONEVENT = "DeviceJobCompletionEvent";
  /**
   * Matches the "JobEvent" name listed in DESC_EVENT.
   */
  final static String JOBEVENT = "JobEvent";

  //Option for adding softwares
  final static String KEYWORD_ADDSOFTWARE_URL = "su",
                      DESC_ADDSOFTWARE_URL = "softwareURL",
                      DEFAULT_ADDSOFTWARE_URL = "http://localhost/wince/mymetapackage.txt";

  /**
   * Keyword "su"; single STRING software URL with no constraint.
   */
  final static Object[] OPT_ADDSOFTWARE_URL = new String[]
                                                 {KEYWORD_ADDSOFTWARE_URL,
                                                  DESC_ADDSOFTWARE_URL,
                                                  DEFAULT_ADDSOFTWARE_URL,
                                                  OPT_COLLECTION_NONE,
                                                  OPT_TYPE_STRING, null };

  /**
   * A message key like the MSGKEY_* groups below: a name to look up, not message text.
   */
  final static String MSGKEY_NOTE_ADD_SOFTWARE = "NOTE_ADD_SOFTWARE";


  //Options for events
  final static String KEYWORD_EVENTS = "nid",
                      DESC_EVENTS = "notificationID1[ notificationID2...]",
                      DEFAULT_EVENTS = "40226221730738888 40226221730739999";

  /**
   * Keyword "nid"; LIST of LONG with a two-id default.
   */
  final static Object[] OPT_EVENTS = new String[] { KEYWORD_EVENTS,
                                                    DESC_EVENTS,
                                                    DEFAULT_EVENTS,
                                                    OPT_COLLECTION_LIST,
                                                    OPT_TYPE_LONG, null };

  //Option for softwares
  final static String KEYWORD_REQ_SOFTWARES = "sw",
                      DESC_REQ_SOFTWARES    = "softwareID1[ softwareID2...]",
                      DEFAULT_REQ_SOFTWARES = "40226221730737044";

  /**
   * Keyword "sw"; LIST of LONG with a single-id default.
   */
  final static Object[] OPT_REQ_SOFTWARES = new String[] { KEYWORD_REQ_SOFTWARES,
                                                           DESC_REQ_SOFTWARES,
                                                           DEFAULT_REQ_SOFTWARES,
                                                           OPT_COLLECTION_LIST,
                                                           OPT_TYPE_LONG,
                                                           null };

  //Option for queries
  final static String KEYWORD_REQ_QUERIES = "qid",
                      DESC_REQ_QUERIES    = "queryID1[ queryID2...]",
                      DEFAULT_REQ_QUERIES = "40226221730737055";

  /**
   * Keyword "qid" with the same description form as KEYWORD_QUERIES ('q') but a one-id default;
   * both are LIST of LONG.
   */
  final static Object[] OPT_REQ_QUERIES = new String[] { KEYWORD_REQ_QUERIES,
                                                         DESC_REQ_QUERIES,
                                                         DEFAULT_REQ_QUERIES,
                                                         OPT_COLLECTION_LIST,
                                                         OPT_TYPE_LONG, null };

  //Return codes
  final static short RC_OK = 0,
                     RC_FAILED = 1,
                     RC_HELP_ENTERED = 2;

  //Generic Info MSGKEYs
  final static String MSGKEY_PROPERTIES_FILE = "PROPERTIES_FILE",
                      MSGKEY_DEFAULT_URL = "DEFAULT_URL",
                      MSGKEY_USAGE = "USAGE",
                      MSGKEY_EXAMPLE = "EXAMPLE",
                      MSGKEY_OR = "OR";

  //Generic error MSGKEYs
  final static String MSGKEY_EXP_FLAG_ALREADY_DEFINED = "EXP_FLAG_ALREADY_DEFINED",
                      MSGKEY_EXP_OPTION_MISSING_PARAMETER = "EXP_OPTION_MISSING_PARAMETER",
                      MSGKEY_EXP_OPTION_ALREADY_DEFINED = "EXP_OPTION_ALREADY_DEFINED",
                      MSGKEY_EXP_INVALID_PARAMETER = "EXP_INVALID_PARAMETER",
                      MSGKEY_EXP_INTERGER_EXPECTED = "EXP_INTERGER_EXPECTED",
                      MSGKEY_EXP_CONSTRAINTS_INT_EXPECTED="EXP_CONSTRAINTS_INT_EXPECTED",
                      MSGKEY_EXP_LONG_EXPECTED="EXP_LONG_EXPECTED",
                      MSGKEY_EXP_CONSTRAINTS_LONG_EXPECTED="EXP_CONSTRAINTS_LONG_EXPECTED",
                      MSGKEY_EXP_DOUBLE_EXPECTED="EXP_DOUBLE_EXPECTED",
                      MSGKEY_EXP_CONSTRAINTS_DOUBLE_EXPECTED="EXP_CONSTRAINTS_DOUBLE_EXPECTED",
                      MSGKEY_EXP_FLOAT_EXPECTED="EXP_FLOAT_EXPECTED",
                      MSGKEY_EXP_CONSTRAINTS_FLOAT_EXPECTED="EXP_CONSTRAINTS_FLOAT_EXPECTED",
                      MSGKEY_EXP_INVALID_OPTION_PARAM="EXP_INVALID_OPTION_PARAM",
                      MSGKEY_EXP_INVALID_DATE="EXP_INVALID_DATE",
                      MSGKEY_EXP_INVALID_OPTION_CONSTRAINT="EXP_INVALID_OPTION_CONSTRAINT",
                      MSGKEY_VERBOSE_ON = "VERBOSE_ON",
                      MSGKEY_EXP_JAVA_VERSION = "EXP_JAVA_VERSION",
                      MSGKEY_INV_VALUE_IN_PROP_FILE = "INV_VALUE_IN_PROP_FILE",
                      MSGKEY_INIT_FAILED = "INIT_FAILED",
                      MSGKEY_MALFORMED_URL = "MALFORMED_URL",
                      MSGKEY_ERROR_CREATE_PROXY = "ERROR_CREATE_PROXY",
                      MSGKEY_PARSE_FAILED = "PARSE_FAILED";

  //Job, query, group and software listing MSGKEYs
  final static String MSGKEY_GET_NO_JOB = "GET_NO_JOB",
                      MSGKEY_LIST_FAILED = "LIST_FAILED",
                      MSGKEY_ERROR_LIST_EXP = "ERROR_LIST_EXP",
                      MSGKEY_OPTION_CONFLICT="OPTION_CONFLICT",
                      MSGKEY_COLUMN_TRUNCATE = "COLUMN_TRUNCATE",
                      MSGKEY_MISSING_COMMAND_ERROR="MISSING_COMMAND_ERROR",
                      MSGKEY_ERROR_CREATE_JOB="ERROR_CREATE_JOB",
                      MSGKEY_CREATE_JOB_DONE="CREATE_JOB_DONE",
                      MSGKEY_CREATE_JOB_FAILED="CREATE_JOB_FAILED",
                      MSGKEY_NOTE_UTC_TIME_IN_USE="NOTE_UTC_TIME_IN_USE",
                      MSGKEY_NOTE_DEFAULT_URL_IN_USE="NOTE_DEFAULT_URL_IN_USE",
                      MSGKEY_NOTE_TARGET_QUERY="NOTE_TARGET_QUERY",
                      MSGKEY_NOTE_LIST_ALL="NOTE_LIST_ALL",
                      MSGKEY_NOTE_LIST_TABLE="NOTE_LIST_TABLE",
                      MSGKEY_NOTE_LIST_PAIR="NOTE_LIST_PAIR",
                      MSGKEY_LIST_JOB_DONE="LIST_JOB_DONE",
                      MSGKEY_NOTE_LISTQ_ALL="NOTE_LISTQ_ALL",
                      MSGKEY_NOTE_LISTQ_PAIR="NOTE_LISTQ_PAIR",
                      MSGKEY_NOTE_LISTQ_TABLE="NOTE_LISTQ_TABLE",
                      MSGKEY_LIST_QUERY_DONE="LIST_QUERY_DONE",
                      MSGKEY_NOTE_LISTG_ALL="NOTE_LISTG_ALL",
                      MSGKEY_LIST_GROUP_DONE="LIST_GROUP_DONE",
                      MSGKEY_NOTE_LISTS_ALL="NOTE_LISTS_ALL",
                      MSGKEY_NOTE_LISTS_TABLE="NOTE_LISTS_TABLE",
                      MSGKEY_GET_NO_SW="GET_NO_SW",
                      MSGKEY_LIST_SW_DONE="LIST_SW_DONE";


  //Cancel and delete job MSGKEYs
  final static String MSGKEY_CANCEL_JOB_DONE="CANCEL_JOB_DONE",
                      MSGKEY_ERROR_CANCEL_JOB="ERROR_CANCEL_JOB",
                      MSGKEY_CANCEL_JOB_FAILED="CANCEL_JOB_FAILED",
                      MSGKEY_NOTE_CANCEL_JOB="NOTE_CANCEL_JOB",
                      MSGKEY_DELETE_JOB_DONE="DELETE_JOB_DONE",
                      MSGKEY_ERROR_DELETE_JOB="ERROR_DELETE_JOB",
                      MSGKEY_DELETE_JOB_FAILED="DELETE_JOB_FAILED",
                      MSGKEY_NOTE_DELETE_JOB="NOTE_DELETE_JOB";

  //Job progress MSGKEYs
  final static String MSGKEY_NOTE_LISTP_ALL="NOTE_LISTP_ALL",
                      MSGKEY_NOTE_LISTP_TABLE="NOTE_LISTP_TABLE",
                      MSGKEY_NOTE_LISTP_PAIR="NOTE_LISTP_PAIR",
                      MSGKEY_LIST_PROGRESS_DONE="LIST_PROGRESS_DONE";


  //Delete device MSGKEYs
  final static String MSGKEY_DELETE_DEVICE_DONE="DELETE_DEVICE_DONE",
                      MSGKEY_ERROR_DELETE_DEVICE="ERROR_DELETE_DEVICE",
                      MSGKEY_DELETE_DEVICE_FAILED="DELETE_DEVICE_FAILED",
                      MSGKEY_NOTE_DELETE_DEVICE="NOTE_DELETE_DEVICE";

  //Device listing MSGKEYs
  final static String MSGKEY_NOTE_LISTD_ALL="NOTE_LISTD_ALL",
                      MSGKEY_NOTE_LISTD_TABLE="NOTE_LISTD_TABLE",
                      MSGKEY_NOTE_LISTD_PAIR="NOTE_LISTD_PAIR",
                      MSGKEY_LIST_DEVICE_DONE="LIST_DEVICE_DONE";

  //Create device MSGKEYs
  final static String MSGKEY_NOTE_DEFAULT_ADD_DEVICE="NOTE_DEFAULT_ADD_DEVICE",
                      MSGKEY_NOTE_NOTIF_ADD_DEVICE="NOTE_NOTIF_ADD_DEVICE",
                      MSGKEY_ERROR_CREATE_DEVICE="ERROR_CREATE_DEVICE",
                      MSGKEY_CREATE_DEVICE_DONE="CREATE_DEVICE_DONE",
                      MSGKEY_CREATE_DEVICE_FAILED="CREATE_DEVICE_FAILED";

  //Modify device MSGKEYs
  final static String MSGKEY_NOTE_DEFAULT_MOD_DEVICE="NOTE_DEFAULT_MOD_DEVICE",
                      MSGKEY_NOTE_NOTIF_MOD_DEVICE="NOTE_NOTIF_MOD_DEVICE",
                      MSGKEY_ERROR_MODIFY_DEVICE="ERROR_MODIFY_DEVICE",
                      MSGKEY_MODIFY_DEVICE_DONE="MODIFY_DEVICE_DONE",
                      MSGKEY_MODIFY_DEVICE_FAILED="MODIFY_DEVICE_FAILED",
                      MSGKEY_ERROR_MODIFY_DEVICE_NONAME="ERROR_MODIFY_DEVICE_NONAME",
                      MSGKEY_ERROR_MODIFY_DEVICE_NOID="ERROR_MODIFY_DEVICE_NOID",
                      MSGKEY_ERROR_MODIFY_DEVICE_NONAMEID="ERROR_MODIFY_DEVICE_NONAMEID";
  
  //Create software MSGKEYs
  final static String MSGKEY_NOTE_DEFAULT_ADD_SOFTWARE="NOTE_DEFAULT_ADD_SOFTWARE",
                      MSGKEY_ERROR_CREATE_SOFTWARE="ERROR_CREATE_SOFTWARE",
                      MSGKEY_CREATE_SOFTWARE_DONE="CREATE_SOFTWARE_DONE",
                      MSGKEY_CREATE_SOFTWARE_FAILED="CREATE_SOFTWARE_FAILED";

  //Delete event and software MSGKEYs
  final static String MSGKEY_NOTE_DELETE_EVENT="NOTE_DELETE_EVENT",
                      MSGKEY_DELETE_EVENT_DONE="DELETE_EVENT_DONE",
                      MSGKEY_ERROR_DELETE_EVENT="ERROR_DELETE_EVENT",
                      MSGKEY_DELETE_EVENT_FAILED="DELETE_EVENT_FAILED",
                      MSGKEY_DELETE_SOFTWARE_DONE="DELETE_SOFTWARE_DONE",
                      MSGKEY_ERROR_DELETE_SOFTWARE="ERROR_DELETE_SOFTWARE",
                      MSGKEY_DELETE_SOFTWARE_FAILED="DELETE_SOFTWARE_FAILED",
                      MSGKEY_NOTE_DELETE_SOFTWARE="NOTE_DELETE_SOFTWARE";
  //Create query MSGKEYs
  final static String MSGKEY_CREATE_QUERY_DONE="CREATE_QUERY_DONE",
                      MSGKEY_ERROR_CREATE_QUERY="ERROR_CREATE_QUERY",
                      MSGKEY_CREATE_QUERY_FAILED="CREATE_QUERY_FAILED",
                      MSGKEY_NOTE_DEFAULT_ADD_QUERY="NOTE_DEFAULT_ADD_QUERY";
  //Delete query MSGKEYs
  final static String MSGKEY_DELETE_QUERY_DONE="DELETE_QUERY_DONE",
                      MSGKEY_ERROR_DELETE_QUERY="ERROR_DELETE_QUERY",
                      MSGKEY_DELETE_QUERY_FAILED="DELETE_QUERY_FAILED",
                      MSGKEY_NOTE_DELETE_QUERY="NOTE_DELETE_QUERY";
  
}
