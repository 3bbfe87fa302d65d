/*
 * Shared constants for the console: resource bundle names, help page paths, type names and integer
 * codes, map keys, and colors. Classes use them either by implementing the interface, as
 * ConsoleLogger does, or by qualified reference, as ConsoleData and ConsolePrefsIO do. The String
 * and int fields are compile-time constants. The Color fields are computed when the interface is
 * initialized, two of them by the static helpers at the end, which cast the current Swing look and
 * feel. That look and feel must therefore be installed before any Color field is first read.
 */
package com.syrerio.dms.console;

import com.syrerio.dms.common.ProductNamingInfo;
import com.syrerio.pfdk.uil.plaf.UilTivoliLookAndFeel;

import java.awt.Color;

import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**************************************************************************
 * This class contains String and int constants used by the console.
 **************************************************************************/
public interface ConsoleConstants {
	static final String copyrightLong = "\n\n(C) Copyright Acme Software 2000, 2002\n\n";

	// Names & properties
	static final String MSG_FILE = "com.syrerio.dms.console.consoleMsgs";
	/**
	 * Resource bundle base name that ConsoleMessageBundleUtils uses for every lookup not given an
	 * explicit bundle; MSG_FILE above is the one ConsoleLogger passes with message keys.
	 */
	static final String nlsFile = "com.syrerio.dms.console.consolenls";
   	static final String COLUMN_STORE_KEY = "console.ColumnData";
   	static final boolean DEFAULT_DISABLE_DEVICE_FILTER = false;
	/**
	 * Stored as fontName by ConsolePrefsIO when the user has no saved font.
	 */
	static final String DEFAULT_FONT_NAME = "Dialog";
    /**
     * Computed once, during interface initialization, from ProductNamingInfo.
     */
    static final Color DEFAULT_GRADIENT_COLOR = ProductNamingInfo.getGradientBackgroundColor();
    /**
     * Selection and no-focus backgrounds are fixed RGB values, while their foregrounds below come
     * from the Metal theme.
     */
    static final Color SELECTEDBG = new Color(204, 204, 255);
    static final Color SELECTEDFG = selectedForegroundColor();
    static final Color NOFOCUSBG = new Color(126, 126, 175);
    static final Color NOFOCUSFG = noFocusForegroundColor();
    /**
     * Upper and lower bounds for a job priority.
     */
    static final int JOB_PRIORITY_MAX = 1000;
    static final int JOB_PRIORITY_MIN = 1;

    // Help Keys
	final static String HELPPATH = "InfoCenter/dm/";
	final static String INFOCENTER_HELPPATH = "InfoCenter/";
	final static String INFOCENTER_HELP = "InfoCenter/index.html";
    /**
     * Built by compile-time concatenation, so this key is the relative path
     * "InfoCenter/dm/dmc_dmsamst.html"; the keys below are built the same way.
     */
    final static String CONSOLE_ADMINISTRATION_HELP = HELPPATH + "dmc_dmsamst.html";
    final static String DEVICE_CLASS_PROPERTIES_HELP = HELPPATH + "dmc_dcprop.html";
    final static String DEVICE_PROPERTIES_HELP = HELPPATH + "dmc_devprop.html";
    final static String JOB_PROPERTIES_HELP = HELPPATH + "dmc_jobprop.html";
	final static String SUBMIT_JOB_TARGET_DEVICES = HELPPATH + "dmc_targdev.html";
	final static String SUBMIT_JOB_MULTI_TARGET_DEVICES = HELPPATH + "dmc_targdev2.html";
	final static String SUBMIT_JOB_CLONE = HELPPATH + "dmc_targdevselected.html";
	final static String SUBMIT_JOB_ATTRIBUTES = HELPPATH + "dmc_attribs.html";
	final static String SUBMIT_JOB_PARAMETERS = HELPPATH + "dmc_params.html";
	final static String SUBMIT_JOB_SUMMARY = HELPPATH + "dmc_subjobsumm.html";
    final static String SERVER_PROPERTIES_HELP = HELPPATH + "dmc_svrprop.html";
    final static String SOFTWARE_PROPERTIES_HELP = HELPPATH + "dmc_swprop.html";
    final static String SOFTWARE_FILTER_HELP = HELPPATH + "dmc_swfilt.html";
	final static String DEVICE_FILTER_HELP = HELPPATH + "dmc_devfilt.html";
	final static String JOB_FILTER_HELP = HELPPATH + "dmc_jobfilt.html";
	final static String JOB_PROGRESS_FILTER_HELP = HELPPATH + "dmc_jobpfilt.html";
    final static String JOB_PROGRESS_DEVICE_FILTER_HELP = HELPPATH + "dmc_jobpfilt2.html";
    final static String DEVICE_PARMS_HELP = HELPPATH + "dmc_devcfg.html";
    final static String QUERY_PROPERTIES_HELP = HELPPATH + "dmc_qprop.html";
    final static String QUERY_PROPERTIES_CLONE_HELP = HELPPATH + "dmc_qpropselected.html";
    final static String QUERYVIEW_PROPERTIES_HELP = HELPPATH + "dmc_qvprop.html";
    final static String QUERY_ASSIST_HELP = HELPPATH + "dmc_sqlassist.html";
    final static String DEVICE_SEARCH_HELP = HELPPATH + "dmc_devsrch.html";


	// Miscellaneous Strings
	final static String UNKNOWN = "UNKNOWN";
	final static String SOFTWARE = "SOFTWARE";
	final static String DEVICE = "DEVICE";
	final static String DEVICE_CLASS = "DEVICE_CLASS";
	final static String JOB = "JOB";
	final static String SERVER = "SERVER";
	final static String DC_JOBTYPES = "JOBTYPES";

	// Miscellaneous Integers
	final static int UNKNOWN_TYPE = 0;
	/**
	 * Codes 0 to 6 follow the same order as the string names above (SOFTWARE is 1, DEVICE is 2,
	 * and so on); 7 to 9 have no string counterpart.
	 */
	final static int SOFTWARE_TYPE = 1;
	final static int DEVICE_TYPE = 2;
	final static int DEVICE_CLASS_TYPE = 3;
	final static int JOB_TYPE = 4;
	final static int SERVER_TYPE = 5;
    final static int DC_JOB_TYPE = 6;
    final static int QUERY_TYPE = 7;
    final static int QUERY_VIEW_TYPE = 8;
	final static int DC_NOTIFICATION_TYPE = 9;


	// Data Types
	final static String CONSOLE_DEVICE = "ConsoleDevice";
	final static String CONSOLE_DC = "ConsoleDeviceClass";
	final static String CONSOLE_SERVER = "ConsoleServer";
	final static String CONSOLE_JOB = "ConsoleJob";
	final static String CONSOLE_CHILDJOB = "ConsoleChildJob";
	final static String CONSOLE_NOTIFICATION = "ConsoleNotification";
	final static String CONSOLE_SOFTWARE = "ConsoleSoftware";
	final static String CONSOLE_QUERY = "ConsoleQuery";
	final static String CONSOLE_QUERY_VIEW = "ConsoleQueryView";
	final static String CONSOLE_JOBPROGRESS = "ConsoleJobProgress";
	final static String CONSOLE_CONNECTIONINFO = "ConsoleConnectionInfo";

	// ProgressInfo Constants
	final static String PROGRESS_SUMMARY_LABEL = "PROGRESS_SUMMARY_LABEL";
	final static String PROGRESS_SUMMARY_COUNT = "PROGRESS_SUMMARY_COUNT";
	final static String PROGRESS_DESCRIPTION = "PROGRESS_DESCRIPTION";

	// Query View Constants
	final static String DEFAULT_QUERY_VIEW = "DEVICE_TABLE_VIEW";
	final static String VIEW_NAME = "VIEW_NAME";

	// Miscellaneous constants
	final static String PARM_DELIM = "#";

	/** This is sent by the query edit dialog. */
	public final static String PAGE_MODIFIED = "pageModified";

    // The look and feel is expected to be the Tivoli one; the cast fails otherwise.
    static Color selectedForegroundColor() {
    	// The color is read from the current Metal theme, not from the cast look and feel; the
    	// cast makes interface initialization fail when a different look and feel is installed.
    	UilTivoliLookAndFeel lookAndFeel = (UilTivoliLookAndFeel)UIManager.getLookAndFeel();
		return MetalLookAndFeel.getMenuSelectedForeground();
    }

    /**
     * The no-focus foreground takes the Metal theme's menu background color.
     */
    static Color noFocusForegroundColor() {
    	UilTivoliLookAndFeel lookAndFeel = (UilTivoliLookAndFeel)UIManager.getLookAndFeel();
		return MetalLookAndFeel.getMenuBackground();
    }
}
