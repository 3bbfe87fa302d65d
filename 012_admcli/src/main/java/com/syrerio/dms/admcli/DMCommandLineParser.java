package com.syrerio.dms.admcli;

import com.syrerio.dms.common.CipherUtils;
import com.syrerio.dms.common.DMCommonException;

import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.TimeZone;

/**
 * The class to parse, validate and interpret user's command line input
 */
public class DMCommandLineParser extends CommandLineParser 
                                 implements DMConstants {
    public static final String copyright = 
        "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";

    private static String[] VERBOSE_FLAGS = {
            "verbose"
            };

    /** The list of command line flags */
	private static final String[] HELP_FLAGS = {
		"h", "help", "?"
	};
	
    /** Object is constructed using this command string */
    private String command;

    /** Stores the list of options for a command */	
	private ArrayList optionList;

    /** Used in creating a object for command line parser */
    private boolean toSetAllowList;

    /** Indicates if user uses help flag */
    private boolean helpEntered;  
   
	/** To indicate if we use default usage for this command. */
	private boolean useDefaultUsage = true;

	/** The notes for the default example. */
	private String[] defaultExampleNotes = null;

	/** To indicate if we use default example for this command. */
	private boolean useDefaultExample = true;

	/** To list out all the examples. */
	private ArrayList exampleList = new ArrayList();
	
	/** Command line logger */
	private CommandLineLogger logger;

    /** the name of the property file */
    private String propertiesFile;
    
    /** the instance of the properties class */
    private Properties properties = null;

    /** max print column size */
    private int maxColumnSize=MAX_PRINT_COLUMN_DEFAULT;

    /** the server URL */
    private String serverURL;

    /** the user id */
    private String userID;

    /** the password */
    private String password;

	/**
	 * Constructor.
	 * 
	 * @param cmd The command string.
	 * @param optionArray The option array from Admin Command Line class.
	 * @param toSetAllowList Indicates if we need to set allow list.
	 */
    public DMCommandLineParser(String cmd,
                               Object [][] optionArray,
                               boolean toSetAllowList) {
		// Each option row is copied into its own list, and the properties-file option always comes
		// first. Columns used: 0 name, 1 argument text for usage, 2 example value, 3 collection
		// kind, 4 type, 5 String[] of allowed values or null.
		command = cmd;
		optionList = new ArrayList();
        // Add the properties file option first.
        optionList.add(new ArrayList(Arrays.asList(OPT_SYS_PROPERTIES)));

        // add the other options
		for(int i=0; i < optionArray.length; i++) {
			optionList.add(new ArrayList(Arrays.asList(optionArray[i])));
        }
        this.toSetAllowList = toSetAllowList;
        helpEntered = false;        
		logger = CommandLineLogger.getLogger();
    }

    // Minimum Java version for the Admin CLI
	private static final int[] acceptableVersion = {1,3,1};

    /**
     * This method is called to ensure the Java version is valid.
     */
    private void checkJavaVersion() throws InvalidCommandLineArgument {
        // get the acceptable version number
        int[] ver = new int[3];
        for(int i=0; i < ver.length; i++) {
            ver[i] = acceptableVersion[i];
        }
        String version = System.getProperty("java.version");
		logger.debug("DMCommandLineParser: checkJavaVersion(): java version = " 
                    + version);

        final int MAJOR_INDX = 0;
        final int MINOR_INDX = 1;
        final int MICRO_INDX = 2;
        StringTokenizer st = new StringTokenizer(version, ".");
        int count = st.countTokens();
        boolean done = false;
        // Compares major, minor and micro in order. The first part above the minimum accepts, the
        // first part below rejects, and an equal part moves on. Against 1.3.1: 1.4.2 passes at
        // minor, 1.3.0 fails at micro, 11.0.2 passes at major. A version that ties on every token
        // it has, such as 1.3, leaves done false and is rejected.
        for(int i=0; i < count && !done && i < 3; i++) {
            String token = st.nextToken().trim();
            if (i == MAJOR_INDX) {
                // Major and minor must be plain integers. Otherwise Integer.parseInt throws
                // NumberFormatException, which is not an InvalidCommandLineArgument.
                int versionNumber = Integer.parseInt(token);
                if (versionNumber < ver[i]) {
                    // version invalid
                    break;
                } else if (versionNumber > ver[i]) {
                    // version valid
                    done = true;						
                }
            } else if (i == MINOR_INDX) {
                int versionNumber = Integer.parseInt(token);
                if (versionNumber < ver[i]) {
                    // version invalid
                    break;
                } else if (versionNumber > ver[i]) {
                    // version valid
                    done = true;
                }
            } else if (i == MICRO_INDX) {
                // get a number from the string
                int versionNumber=0;
                // Reads only the leading digits of the micro part, so 1_02 gives 1. A token with
                // no leading digit makes parseInt throw NumberFormatException.
                for(int j=0; j < token.length(); j++) {
                    if (!Character.isDigit(token.charAt(j))) {
                        versionNumber = Integer.parseInt(token.substring(0,j));
                        break;
                    } 
                    if (j == token.length()-1) {
                        versionNumber =
                                    Integer.parseInt(token.substring(0,j+1));
                    }
                }
                if (versionNumber < ver[i]) {
                    // version invalid
                    break;
                } else if (versionNumber >= ver[i]) {
                    // version valid
                    done = true;
                }
            }
        }
        if (!done) {
            // The Java version is invalid.  Throw an exception
            throw new InvalidCommandLineArgument(logger.getMessage(
                            "EXP_JAVA_VERSION", 
                            version,
                            (ver[0]+"."+ver[1]+"."+ver[2])));
        }
    }

	/**
	 * Initilize the option selection of the commmad.
	 * @throws InvalidCommandLineArgument.
	 */
    public void init() throws InvalidCommandLineArgument {
		// The version check runs first so an unsupported runtime fails before any option is
		// registered.
		checkJavaVersion();
		setFlags(HELP_FLAGS);
        setVerboseFlags(VERBOSE_FLAGS);
		for(int i=0; i< optionList.size(); i++) {
			ArrayList option = (ArrayList)optionList.get(i);
			String optionName = (String)option.get(OPT_KEYWORD_INDEX);
			String optionType = (String)option.get(OPT_TYPE_INDEX);
			String optionCollection = (String)option.get(OPT_COLLECTION_INDEX);
			Object optionConstraint = option.get(OPT_CONSTRAINT_INDEX);
			// Column 3 picks how the option is stored: MAP, LIST with an element type, or a single
			// typed value with optional allowed values.
			if (optionCollection.equalsIgnoreCase("MAP")) {
				addAttrMap(optionName);
			} else if (optionCollection.equalsIgnoreCase("LIST")) {
				addAttrList(optionName);
				setAttrListType(optionName, optionType);
			} else {
				addOption(optionName);
				setOptionType(optionName, optionType);
				if (optionConstraint != null) {
					setOptionConstraints(optionName, (String[])optionConstraint);
				}
			}
		}
		if (toSetAllowList) {
			setAllowList();
		}
	}

    /**
     * This method parses the command line into a form this
     * CommandLineParser understands.
     * @param args the arguments passed to this program.
     */
    public void parseCommandLine(String[] args)
    throws InvalidCommandLineArgument {
        super.parseCommandLine(args);
        logger.debug("DMCommandLineParser: parseCommandLine(): " +
                                           "parse Successfully");
        
        //check if a help flag exists
        for (int i = 0; i < HELP_FLAGS.length; i++) {
            if (isSet(HELP_FLAGS[i])) {
                helpEntered = true;
                break;
            }
        }
       
        // Properties, URL and credentials load only when no help flag was given, so after help
        // their getters return null. setProperties must run first because the two calls after it
        // read properties.
        if (!helpEntered) {
            setProperties();
            setURLUserIDPassword();
            setMaxPrintColumnSize();
        }
    }

    /**
     * This method is called to get the column size for printing
     */
    public int getMaxPrintColumnSize() {
        return maxColumnSize;
    }

    /**
     * This method is called to set the column size for printing
     */
    private void setMaxPrintColumnSize() {
        try {
            // An empty value falls back to 25. A non-numeric one logs INV_VALUE_IN_PROP_FILE and
            // leaves maxColumnSize unchanged, which is 25 unless set earlier.
            String str = properties.getProperty("dm.cli.column.size", 
                                              "25").trim();
            if (str.equalsIgnoreCase("")) {
                maxColumnSize = MAX_PRINT_COLUMN_DEFAULT;
            }else{
                maxColumnSize = Integer.parseInt(str);
            }
        }catch(Exception e){
            logger.printMessage("INV_VALUE_IN_PROP_FILE", 
                        "25",
                        e);
        }
    }

    /**
     * This method is called to set the serverURL, userId and password
     */
    private void setURLUserIDPassword() {
        // Find the URL to the DM server, look in the property file if it
        // does not exist on the command line.
        String str = "";
        // Precedence is the s option on the command line, then dm.server.url, then the built-in
        // localhost URL.
        if (!isSet("s")) {
           str = properties.getProperty("dm.server.url", "");
           if (str.equals("")) {
               logger.debug(logger.getMessage("DEFAULT_URL",
                                              "http://localhost:80/dmserver/services"));
               str = "http://localhost:80/dmserver/services";
           }
        }else{
           str = get("s");
        }
        serverURL = str;

         // Find the userID.
        str = "";
        // With neither the u option nor dm.server.userid, the user ID is an empty string. The
        // password below follows the same rule with the p option and dm.server.password.
        if (!isSet("u")) {
           str = properties.getProperty("dm.server.userid", "");
           if (str.equals("")) {
           }
        }else{
           str = get("u");
        }
        userID = str;


        // Get the password
        str = "";
        if (!isSet("p")) {
           str = properties.getProperty("dm.server.password", "");
           if (str.equals("")) {
           }
        } else {
           str = get("p");
        }
        password = str;
        // The password is left out of this debug line.
        logger.debug("DMCommandLineParser: setURLUserIDPassword(): " +
                     "url=" + serverURL + " userID=" + userID);
    }

    /**
     * This method is called to return the properties instance.
     */
    private Properties getProperties() {
        return properties;
    }

    /**
     * Load the properties from the property file
     */
    private void setProperties() {
        propertiesFile = null;
        String DEFAULT_PROPERTIES_NAME = "admcli";
        String DEFAULT_PROPERTIES_FILE = "admcli.properties";
        
        try {
            // properties is replaced before anything can fail, so the readers after this method
            // always get a non-null object. A missing or unreadable file leaves it empty, and the
            // defaults apply.
            properties = new Properties();
            if (isSet("D")) {
                propertiesFile = get("D");
                // We also want the file name without its extension.
                int dotIndex = propertiesFile.indexOf(".");
                // Only the text before the first dot is kept: site.properties gives site, and
                // a.b.properties gives a. This name is what CipherUtils.decryptPassword receives.
                DEFAULT_PROPERTIES_NAME = dotIndex >= 0
                        ? propertiesFile.substring(0, dotIndex)
                        : propertiesFile;
            } else {
                propertiesFile = DEFAULT_PROPERTIES_FILE;
            }
            logger.debug("DMCommandLineParser: getProperties(): " + 
                         "properties file is loaded from: " 
                         + propertiesFile);
            logger.debug("DMCommandLineParser: getProperties(): " + 
                         "properties file-name is: " 
                         + DEFAULT_PROPERTIES_NAME);
            FileInputStream propFile = new FileInputStream(propertiesFile);
            try {
                properties.load(propFile);
            } finally {
                propFile.close();
            }
            
            // decrypt the property file password.
            if (properties.containsKey("dm.server.password")) {
               logger.debug("DMCommandLineParser: encrypting password");
               try {
                  // If decryption throws DMCommonException, the value read from the file stays in
                  // place and is used as the password.
                  String decryptedPassword = CipherUtils.decryptPassword(
                                 DEFAULT_PROPERTIES_NAME,"dm.server.password");
                  properties.put("dm.server.password", decryptedPassword);
               } catch(DMCommonException ce){
                  logger.debug("DMCommandLineParser: caught exception when " + 
                               "encrypting password: " + ce.toString());
               }
            }
        } catch(Exception e) {
            logger.printMessage("PROPERTIES_FILE", propertiesFile, e);
        }
    }

    /***
     * This method is called to return the url
     */

    public String getURL() {
        return serverURL;
    }
    /***
     * This method is called to get the userID.
     */

    public String getUserID() {
        return userID;
    }
    /***
     * This method is called to get the user password.
     */

    public String getPassword() {
        return password;
    }

    /**
     * This method is called to figure out if user used help flag.
     */
    public boolean isHelpEntered() {
        return helpEntered;
    }

	/**
	 * Both time methods share one formatter, and each sets its time zone before formatting because
	 * the other leaves it changed. SimpleDateFormat is not thread-safe, so these calls must not
	 * run concurrently.
	 */
	private static final SimpleDateFormat df = 
				new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
	
	public String toUTCTime(Date date){
			df.setTimeZone(TimeZone.getTimeZone("GMT"));
			String dateInString = df.format(date);
			// Appends a literal Z, giving yyyy-MM-ddTHH:mm:ssZ in GMT.
			return dateInString+"Z";
	}
    
	public String toLocalTime(Date date){
			// the shared formatter may still be set to GMT by toUTCTime
			df.setTimeZone(TimeZone.getDefault());
			String dateInString = df.format(date);
			return dateInString;
	}

    /**
     * return a pad string or truncate a string to certain length.
     */
    public String padOrTruncaString(String str, int len){
        // With len 5, abc becomes abc plus two spaces and abcdefg becomes abcde. A null str throws
        // NullPointerException.
        if ( str.length() > len){
            str = str.substring(0, len);
        }
        else{
            for (int i = str.length(); i<len; i++){
                str = str + " ";
            }
        }
        return str;
    }
    
    /**
     * Set this parser to whether print default usage to screen.
     * 
     * @param useDefault True if uses the default usage of this command.
     *                 False otherwise.
     */
    public void setUseDefaultUsage(boolean useDefault) {
		// False leaves the usage text as it is. True builds the command name, each flag as
		// [-flag], then each option as [-name arg] from columns 0 and 1.
		if (useDefault) {
			StringBuffer a = new StringBuffer();
			a.append("\n" + logger.getMessage("USAGE") + "\n");
			a.append(command);
			// The flags.
			String[] flags = getAllFlags();
			for (int i=0; i< flags.length; i++) {
				a.append(" [-" + flags[i] + "]");
			}
			for (int i=0; i < optionList.size(); i++) {
				ArrayList option = (ArrayList)optionList.get(i);
				String opt = " [-" + option.get(OPT_KEYWORD_INDEX) + " " +
								option.get(OPT_DESCRIPTION_INDEX) + "]";
				a.append(opt);
			}
			setUsage(a.toString());
		}
	}

	/**
	 * Set this parser to whether print default example to screen.
	 * 
	 * @param useDefault
	 *            True if using default example, false otherwise
	 */
	public void setUseDefaultExample(boolean useDefault) {
		useDefaultExample = useDefault;
	}

	/**
	 * Set the default example notes to the parser.
	 * 
	 * @param keys
	 *            The notes keys for resource bundle
	 */
	public void setDefaultExampleNote(String[] keys) {
		defaultExampleNotes = keys;
	}

	/**
	 * Add one new example to the parser.
	 * 
	 * @param example
	 *            The command line to run this example
	 * @param noteKeys
	 *            The list of the notes keys for resource bundle
	 */
	public void addExample(String example, String[] noteKeys) {
		// printExample reads this layout: index 0 is the command line and index 1 the note keys,
		// which may be null.
		ArrayList exp = new ArrayList();
		exp.add(0, example);
		exp.add(1, noteKeys);
		exampleList.add(exp);
	}

	/**
	 * Print the example of using this command to the screen.
	 */
	public void printExample() {
		StringBuffer a = new StringBuffer();
		boolean exampleHeadlinePrinted = false;
		if (useDefaultExample) {
			a.append("\n" + logger.getMessage("EXAMPLE") + "\n" + command);
			exampleHeadlinePrinted = true;
			for (int i = 0; i < optionList.size(); i++) {
				ArrayList option = (ArrayList) optionList.get(i);
				// If there is no default example, then do not print that
				// option on the command example.
				if (option.get(OPT_EXAMPLE_INDEX) != null && !option.get(OPT_EXAMPLE_INDEX).equals("")) {
					String opt = " -" + option.get(OPT_KEYWORD_INDEX) + " " +
						option.get(OPT_EXAMPLE_INDEX);
					a.append(opt);
				}
			}
			// Append the notes.
			if (defaultExampleNotes != null) {
				for (int i = 0; i < defaultExampleNotes.length; i++) {
					a.append("\n");
					a.append(logger.getMessage(defaultExampleNotes[i]));
				}
			}
		}
		// Now print out the rest of the example exist.
		for (int i = 0; i < exampleList.size(); i++) {
			// The EXAMPLE heading is printed once, and every further example is preceded by OR.
			if (!exampleHeadlinePrinted) {
				a.append("\n" + logger.getMessage("EXAMPLE"));
				exampleHeadlinePrinted = true;
			} else {
				a.append("\n" + logger.getMessage("OR"));
			}
			String example = (String)((ArrayList)exampleList.get(i)).get(0);
			a.append("\n" + example);
			// The notes
			String[] notes = (String[])((ArrayList)exampleList.get(i)).get(1);
			if (notes != null) {
				for (int j = 0; j < notes.length; j++) {
					a.append("\n");
					a.append(logger.getMessage(notes[j]));
				}
			}
		}
		System.out.println(a.toString());
	}	
}
