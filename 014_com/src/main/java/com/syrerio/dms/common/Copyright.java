package com.syrerio.dms.common;

/**
 *  Copyright class for all Device Manager Source Files
 */
public class Copyright {
	/**
	 * Final Copyright String
	 */
	public static final String copyright = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";
	/**
	 * The joined literals form a constant expression, so the compiler folds them into a single
	 * string and no concatenation runs at class load. LONG_COPYRIGHT points to this value, so
	 * editing the text here also changes what LONG_COPYRIGHT yields. The lines are separated by
	 * single newlines, except for a blank line after the rights sentence and two trailing newlines
	 * that close the block.
	 */
	public static final String IBM_COPYRIGHT_2002 = "\n\nLicensed Materials - Property of IBM\n" +
													"5724-C06, 5724-C94\n" +
													"(C) Copyright IBM Corp. 2000, 2002.  All Rights Reserved.\n\n" +
													"US Government Users Restricted Rights - Use, duplication or\n" +
													"disclosure restricted by GSA ADP Schedule Contract with\n" +
													"IBM Corp.\n\n";
	/**
	 * Four other fields are aliases of this one: TIVOLI_LONG_COPYRIGHT, TIVOLI_COPYRIGHT,
	 * TIVOLI_SERVER_LONG_COPYRIGHT_2001 and TIVOLI_CLIENT_LONG_COPYRIGHT_2001. A change to this
	 * text therefore reaches all five names at once. Unlike TIVOLI_SERVER_LONG_COPYRIGHT_2000, it
	 * puts a blank line after the header and after the number line, not a single newline.
	 */
	public static final String TIVOLI_COPYRIGHT_2001 = "\n\nLicensed Materials - Property of IBM \n\n" + "5698-PSM\n\n" +
			"(C) Copyright IBM Corp 2001 All rights reserved.\n\n" +
			"US Government Users Restricted Rights - Use, duplication, or\n" +
			"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
	/**
	 * A short one-line notice framed by blank lines on both sides. No other field in the class
	 * refers to it, so callers can only reach it by this name.
	 */
	public static final String COPYRIGHT_2001 = "\n\n(C) Copyright IBM Corp 2001\n\n";
	public static final String COPYRIGHT_2002 = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";
	public static final String COPYRIGHT =  COPYRIGHT_2002;
	
	/**
	 * Final Copyright String
	 */
	static public final String TIVOLI_LONG_COPYRIGHT = TIVOLI_COPYRIGHT_2001;

	/**
	 * Final Copyright String
	 */
	public static final String TIVOLI_COPYRIGHT = TIVOLI_COPYRIGHT_2001;

	/**
	 * Final Copyright String
	 */
	public static final String TIVOLI_SERVER_LONG_COPYRIGHT_2001 = TIVOLI_COPYRIGHT_2001;
	
	/**
	 * Final Copyright String
	 */
	public static final String TIVOLI_CLIENT_LONG_COPYRIGHT_2001 = TIVOLI_COPYRIGHT_2001;
	
	/**
	 * Final Copyright String
	 */
	public static final String LONG_COPYRIGHT = IBM_COPYRIGHT_2002;

	/**
	 * Final Copyright String
	 */
	public static final String TIVOLI_SERVER_LONG_COPYRIGHT_2000 =
		"\n\n" + "Licensed Materials - Property of Tivoli" +
		"\n" + "5698-PSM" +
		"\n" + "(C) Copyright Tivoli Systems Inc., an IBM Company 2000." + "  " +
		"All rights reserved." + "\n\n" + 
		"US Government Users Restricted Rights - Use, duplication, or" + "\n" + 
		"disclosure restricted by GSA ADP Schedule Contract with Tivoli Systems Inc." + "\n\n";

	//============================================================================//

	/**
	 * Older copyright string for older source files.
	 */
	public static final String COPYRIGHT_97 = "\n\n" + "(C) Copyright IBM Corp. 1997." + "\n\n";

	/**
	 * Older copyright string for older source files.
	 */
	public static final String COPYRIGHT_98 = "\n\n" + "(C) Copyright IBM Corp. 1998." + "\n\n";

	/**
	 * Older copyright string for older source files.
	 */
	public static final String COPYRIGHT_99 = "\n\n" + "(C) Copyright IBM Corp. 1999." + "\n\n";

	/**
	 * Older copyright string for older source files.
	 */
	public static final String COPYRIGHT_2000 = "\n\n" + "(C) Copyright IBM Corp. 2000." + "\n\n";

	/**
	 * Older copyright string for older source files.
	 */
	public static final String TIVOLI_COPYRIGHT_99 = "\n\n" + "(C) Copyright Tivoli Systems Inc., an IBM Company 1999." + "\n\n";

	/**
	 * Older copyright string for older source files.
	 */
	public static final String TIVOLI_COPYRIGHT_2000 = "\n\n" + "(C) Copyright Tivoli Systems Inc., an IBM Company 2000." + "\n\n";


	/**
	 * Older copyright string for older source files.
	 */
	public static final String COPYRIGHT_97_98 = "\n\n" + "(C) Copyright IBM Corp. 1997, 1998." + "\n\n";

	/**
	 * Older copyright string for older source files.
	 */
	public static final String COPYRIGHT_98_99 = "\n\n" + "(C) Copyright IBM Corp. 1998, 1999." + "\n\n";

	/**
	 * Older copyright string for older source files.
	 */
	public static final String LONG_COPYRIGHT_99 = 
		"Licensed Materials - Property of IBM." +
		"  " + "5698-PSM" + "(C) Copyright IBM Corp. 1999." + "  " +
		"All rights reserved." + "  " + 
		"US Government Users Restricted Rights - Use, duplication, or" + " " + 
		"disclosure restricted by GSA ADP Schedule Contract with IBM Corp." ;

	/**
	 * Older copyright string for older source files.
	 */
	public static final String TIVOLI_LONG_COPYRIGHT_99 = 
		"Licensed Materials - Property of Tivoli" +
		"" + "5698-PSM" + "(C) Copyright Tivoli Systems Inc., an IBM Company 1999." + "  " +
		"All rights reserved." + "  " + 
		"US Government Users Restricted Rights - Use, duplication, or" + " " + 
		"disclosure restricted by GSA ADP Schedule Contract with IBM Corp." ;

	/**
	 * Final Copyright String
	 */
	public static final String SERVER_LONG_COPYRIGHT_97 =
		"\n\n" + "Licensed Materials - Property of IBM" +
		"\n" + "5698-PSM" + 
		"\n" + "(C) Copyright IBM Corp. 1997." + "  " +
		"All rights reserved." + "\n\n" + 
		"US Government Users Restricted Rights - Use, duplication, or" + "\n" + 
		"disclosure restricted by GSA ADP Schedule Contract with IBM Corp." + "\n\n";

	/**
	 * Final Copyright String
	 */
	public static final String SERVER_LONG_COPYRIGHT_98 =
		"\n\n" + "Licensed Materials - Property of IBM" +
		"\n" + "5698-PSM" + 
		"\n" + "(C) Copyright IBM Corp. 1998." + "  " +
		"All rights reserved." + "\n\n" + 
		"US Government Users Restricted Rights - Use, duplication, or" + "\n" + 
		"disclosure restricted by GSA ADP Schedule Contract with IBM Corp." + "\n\n";

	/**
	 * Final Copyright String
	 */
	public static final String SERVER_LONG_COPYRIGHT_99 =
		"\n\n" + "Licensed Materials - Property of IBM" +
		"\n" + "5698-PSM" + 
		"\n" + "(C) Copyright IBM Corp. 1999." + "  " +
		"All rights reserved." + "\n\n" + 
		"US Government Users Restricted Rights - Use, duplication, or" + "\n" + 
		"disclosure restricted by GSA ADP Schedule Contract with IBM Corp." + "\n\n";

	/**
	 * Final Copyright String
	 */
	public static final String TIVOLI_SERVER_LONG_COPYRIGHT_99 =
		"\n\n" + "Licensed Materials - Property of Tivoli" +
		"\n" + "5698-PSM" + 
		"\n" + "(C) Copyright Tivoli Systems Inc., an IBM Company 1999." + "  " +
		"All rights reserved." + "\n\n" + 
		"US Government Users Restricted Rights - Use, duplication, or" + "\n" + 
		"disclosure restricted by GSA ADP Schedule Contract with Tivoli Systems Inc." + "\n\n";

	/**
	 * Final Copyright String
	 */
	public static final String SERVER_LONG_COPYRIGHT_97_98 =
		"\n\n" + "Licensed Materials - Property of IBM" +
		"\n" + "IBM eNetwork On-Demand Server" + 
		"\n" + "(C) Copyright IBM Corp. 1997, 1998." + "  " +
		"All rights reserved." + "\n\n" + 
		"US Government Users Restricted Rights - Use, duplication, or" + "\n" + 
		"disclosure restricted by GSA ADP Schedule Contract with IBM Corp." + "\n\n";

	/**
	 * Final Copyright String
	 */
	public static final String SERVER_LONG_COPYRIGHT_98_99 =
		"\n\n" + "Licensed Materials - Property of IBM" +
		"\n" + "5698-PSM" + 
		"\n" + "(C) Copyright IBM Corp. 1998, 1999." + "  " +
		"All rights reserved." + "\n\n" + 
		"US Government Users Restricted Rights - Use, duplication, or" + "\n" + 
		"disclosure restricted by GSA ADP Schedule Contract with IBM Corp." + "\n\n";

	/**
	 * Final Copyright String
	 */
	public static final String CLIENT_LONG_COPYRIGHT_97 =
		"\n\n" + "Licensed Materials - Property of IBM" +
		"\n" + "5698-PSM" + 
		"\n" + "(C) Copyright IBM Corp. 1997." + "  " +
		"All rights reserved." + "\n\n" + 
		"US Government Users Restricted Rights - Use, duplication, or" + "\n" + 
		"disclosure restricted by GSA ADP Schedule Contract with IBM Corp." + "\n\n";

	/**
	 * Final Copyright String
	 */
	public static final String CLIENT_LONG_COPYRIGHT_98 =
		"\n\n" + "Licensed Materials - Property of IBM" +
		"\n" + "5698-PSM" + 
		"\n" + "(C) Copyright IBM Corp. 1998." + "  " +
		"All rights reserved." + "\n\n" + 
		"US Government Users Restricted Rights - Use, duplication, or" + "\n" + 
		"disclosure restricted by GSA ADP Schedule Contract with IBM Corp." + "\n\n";

	/**
	 * Final Copyright String
	 */
	public static final String CLIENT_LONG_COPYRIGHT_99 =
		"\n\n" + "Licensed Materials - Property of IBM" +
		"\n" + "5698-PSM" + 
		"\n" + "(C) Copyright IBM Corp. 1999." + "  " +
		"All rights reserved." + "\n\n" + 
		"US Government Users Restricted Rights - Use, duplication, or" + "\n" + 
		"disclosure restricted by GSA ADP Schedule Contract with IBM Corp." + "\n\n";

	/**
	 * Final Copyright String
	 */
	public static final String TIVOLI_CLIENT_LONG_COPYRIGHT_99 =
		"\n\n" + "Licensed Materials - Property of Tivoli" +
		"\n" + "5698-PSM" + 
		"\n" + "(C) Copyright Tivoli Systems Inc., an IBM Company 1999." + "  " +
		"All rights reserved." + "\n\n" + 
		"US Government Users Restricted Rights - Use, duplication, or" + "\n" + 
		"disclosure restricted by GSA ADP Schedule Contract with IBM Corp." + "\n\n";

	/**
	 * Final Copyright String
	 */
	public static final String CLIENT_LONG_COPYRIGHT_97_98 =
		"\n\n" + "Licensed Materials - Property of IBM" +
		"\n" + "5698-PSM" + 
		"\n" + "(C) Copyright IBM Corp. 1997, 1998." + "  " +
		"All rights reserved." + "\n\n" + 
		"US Government Users Restricted Rights - Use, duplication, or" + "\n" + 
		"disclosure restricted by GSA ADP Schedule Contract with IBM Corp." + "\n\n";

	/**
	 * Final Copyright String
	 */
	public static final String CLIENT_LONG_COPYRIGHT_98_99 =
		"\n\n" + "Licensed Materials - Property of IBM" +
		"\n" + "5698-PSM" + 
		"\n" + "(C) Copyright IBM Corp. 1998, 1999." + "  " +
		"All rights reserved." + "\n\n" + 
		"US Government Users Restricted Rights - Use, duplication, or" + "\n" + 
		"disclosure restricted by GSA ADP Schedule Contract with IBM Corp." + "\n\n";
}
