/*
 * Lists devices from the device manager service as a command-line tool: main runs init, parse and
 * process in that order and stops at the first non-OK code. parse reads the options and builds the
 * shared table formatter. process chooses between a criteria query and a list-all query, opens a
 * proxy to the service, then pages through the results. Each page is capped at max_records, and
 * the last device ID seen, kept in device_id, becomes a DEVICE_ID > filter for the next page until
 * an empty page sets it to 0. Each page is printed as it arrives in SHORT, TABLE or PAIR form.
 */
package com.syrerio.dms.admcli;

import com.syrerio.dms.admcli.table.OutputFormat;
import com.syrerio.dms.admcli.table.TableFormatterFactory;
import com.syrerio.dms.admcli.table.TableFormatterInterface;
import com.syrerio.dms.api.Device;
import com.syrerio.dms.api.Query;
import com.syrerio.dms.api.QueryClause;
import com.syrerio.dms.api.QueryExpression;
import com.syrerio.dms.api.proxy.DeviceManagerProxy;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Vector;
import java.util.logging.ConsoleHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DMLsDevice implements DMAdmCLIInterface, DMConstants {

    public static final String copyright =
        "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";

    private static final Object [][] OPTION_ARRAY = {
        OPT_DEVICE_NAME, OPT_DEVICE_CLASS, OPT_DEVICE_OWNER, OPT_DEVICE_MAKE, OPT_DEVICE_MODEL, OPT_OUT,
        OPT_DEVICE_URL, OPT_USER_ID, OPT_USER_PASSWORD, OPT_DEVICES
    };

    private static final String COMMAND = "dmlsdevice";
    private static final boolean ALLOW_LIST = false;
    private static final boolean USE_DEFAULT_USAGE = true;
    private static final boolean USE_DEFAULT_EXAMPLE = true;
    /**
     * Page size sent with every query through setMaxRecords; process keeps querying until a page
     * comes back empty, so this bounds one request, not the total number listed.
     */
    private static final int max_records = 500;

    // for example1
    private static final String[] DEFAULT_EXAMPE_NOTES = {"NOTE_LISTD_TABLE"};

    // for example2
    private static final String EXAMPLE2 = "dmlsdevice -a";
    private static final String[] EXAMPLE2_NOTES = {"NOTE_LISTD_ALL"};

    /**
     * Values for getBy, chosen by setGetBy; GET_NONE means no valid job and makes process fail
     * before the service is contacted.
     */
    private static final int GET_NONE = 0;
    private static final int GET_ALL = 1;
    private static final int GET_BY_CRITERIA = 2;



    /**
     * Column headers in the exact order in which addToFormatter adds device values; the entries of
     * columnSize line up with these indexes.
     */
    private static final String[] COLUMN_NAME = {
       "DEVICE_ID", "DEVICE_NAME", "DEVICE_CLASS_NAME", "DEVICE_OWNER",
       "DEVICE_MAKE", "DEVICE_MODEL", "FRIENDLY_NAME", "SERIAL_NUMBER", "BOOTSTRAPPED",
       "DEV_DESCRIPTION"
    };

    private static String[] COLUMN_REMAIN = new String[COLUMN_NAME.length];

    private static final String OUTPUT_FORMAT_DEFAULT = "SHORT";
    private static final int SHORT_FORM_COLUMNS = 6;
    /**
     * Long.MAX_VALUE has 19 digits, so this width is 18.
     */
    private static final int DEVICE_ID_COLUMN_SIZE = new String(Long.MAX_VALUE + "").length() - 1;
    /**
     * These widths are the lengths of the header text, e.g. DEVICE_CLASS_NAME gives 17 and
     * DEVICE_MODEL gives 12.
     */
    private static final int DEVICE_NAME_COLUMN_SIZE = COLUMN_NAME[1].length();
    private static final int DEVICE_CLASS_NAME_COLUMN_SIZE = COLUMN_NAME[2].length();
    private static final int DEVICE_OWNER_COLUMN_SIZE = COLUMN_NAME[3].length();
    private static final int DEVICE_MAKE_COLUMN_SIZE  = COLUMN_NAME[4].length();
    private static final int DEVICE_MODEL_COLUMN_SIZE  = COLUMN_NAME[5].length();
    private static final int FRIENDLY_NAME_COLUMN_SIZE  = COLUMN_NAME[6].length();
    private static final int SERIAL_NUMBER_COLUMN_SIZE  = COLUMN_NAME[7].length();
    private static final int BOOTSTRAPPED_COLUMN_SIZE  = COLUMN_NAME[8].length();
    private static final int DEV_DESCRIPTION_COLUMN_SIZE  = COLUMN_NAME[9].length();

    /**
     * Per-column widths passed to TableFormatterFactory in parse, index for index with
     * COLUMN_NAME; the name, owner, friendly name, serial number and description columns get 0
     * instead of a header-length width.
     */
    private int[] columnSize = {
        DEVICE_ID_COLUMN_SIZE, 0, DEVICE_CLASS_NAME_COLUMN_SIZE, 0,
        DEVICE_MAKE_COLUMN_SIZE, DEVICE_MODEL_COLUMN_SIZE, 0, 0, BOOTSTRAPPED_COLUMN_SIZE, 0
    };


    private String [] args;
    private DMCommandLineParser dmClp;
    private CommandLineLogger logger;

    /**
     * Set by setGetBy before any query; process dispatches every page on this value.
     */
    private int getBy = GET_NONE;

    private DeviceManagerProxy deviceProxy;
    private ArrayList devices = new ArrayList();
    /**
     * Paging cursor: -1 before the first page, then the ID of the last device on the latest page,
     * which the next query uses as a DEVICE_ID > filter.
     */
    private long device_id = -1; // 0 means no more devices to fetch

    /**
     * Kept across pages so that printShort and printTable print the header only on the first page.
     */
    private boolean header_printed = false ;
    /**
     * Running count of devices printed over all pages, reported once the paging loop ends.
     */
    private long total_amt = 0L;
    private String outputFormat;
    private boolean wrapToNextLine = false;
    private TableFormatterInterface formatter;

    /**
     * Only stores the arguments and builds the parser; options, usage and examples are registered
     * in init, which must run before parse.
     */
    public DMLsDevice(String[] args){
        this.args = args;
        dmClp = new DMCommandLineParser(COMMAND,
                                        OPTION_ARRAY,
                                        ALLOW_LIST);

        logger = CommandLineLogger.getLogger();
    }

    public int init() {
        //turn off all console log handlers
        Handler[] handlers = Logger.getLogger( "" ).getHandlers();
        // Sets to OFF every root handler whose class a new ConsoleHandler is an instance of, which
        // keeps library log records off the console alongside the command output.
        for ( int index = 0; index < handlers.length; index++ ) {
            if (handlers[index].getClass().isInstance(new ConsoleHandler())) {
                handlers[index].setLevel(Level.OFF);
            }
        }

        int retCode = RC_OK;
        try {
            dmClp.init();
            // Registers -a, which setGetBy reads as the list-everything switch; the usage text
            // comes from the LSDEVICE_USAGE message instead of the parser's default.
            dmClp.addFlag("a");
            dmClp.setUseDefaultUsage(false);
            dmClp.setUsage("\n" + logger.getMessage("USAGE") + "\n" +
                           logger.getMessage("LSDEVICE_USAGE"));

            dmClp.setUseDefaultExample(USE_DEFAULT_EXAMPLE) ;
            dmClp.setDefaultExampleNote(DEFAULT_EXAMPE_NOTES);
            dmClp.addExample(EXAMPLE2, EXAMPLE2_NOTES) ;
            logger.debug("DMLsDevice: init(): initialize successfully");
        } catch(InvalidCommandLineArgument icle) {
            logger.printMessage("INIT_FAILED",icle.getLocalizedMessage());
            retCode = RC_FAILED;
        }
        return retCode;
    }

    public int parse() {
        int retCode = RC_OK;
        // No arguments at all is treated like a help request: RC_HELP_ENTERED stops main before
        // process and is turned into exit code 0.
        if (args == null || args.length == 0) {
            dmClp.printUsage();
            dmClp.printExample();
            return RC_HELP_ENTERED;
        }

        try {
            dmClp.parseCommandLine(args);
            logger.debug("DMLsDevice: parse(): parse successfully");

            // The formatter is built here, after parsing, because it needs the parser's maximum
            // print column size; every print method and the truncation report in process use this
            // one instance.
            formatter = TableFormatterFactory.get(TableFormatterFactory.PER_ROW, COLUMN_NAME, columnSize, dmClp.getMaxPrintColumnSize());


            if (dmClp.isHelpEntered()) {
                logger.debug("DMLsDevice: parse(): help entered");
                dmClp.printUsage();
                dmClp.printExample();
                retCode = RC_HELP_ENTERED;
            }
        } catch(InvalidCommandLineArgument icle) {
            logger.printMessage("PARSE_FAILED",icle.getLocalizedMessage());
            retCode = RC_FAILED;
        }
        return retCode;
    }

    private Device[] sortDevices(Device[] devices) {
        HashMap hm = new HashMap();
        for(int i=0; i< devices.length; i++) {
            hm.put(new Long(devices[i].getDeviceID()),devices[i]);
        }

        Vector v = new Vector(hm.keySet());
        Collections.sort(v);

        // create a sorted array
        Device[] sortedDevices = new Device[v.size()];
         for (int i=0; i< v.size(); i++) {
            sortedDevices[i] = (Device) hm.get(v.get(i));
         }
        return sortedDevices;
    }

    private void setDevices(ArrayList devices) {
        this.devices=devices;
    }

    private ArrayList getDevices() {
        return devices;
    }

    /**
     * Checks the options in a fixed order: any criterion option selects GET_BY_CRITERIA, and -a is
     * then allowed only when no criterion was given. For example, -a with -n fails with
     * OPTION_CONFLICT, and a command with neither fails with GET_NO_JOB; both failures leave getBy
     * at GET_NONE.
     */
    private int setGetBy() {
        int retCode = RC_OK;
        getBy = GET_NONE;
        if (dmClp.isSet("n") || dmClp.isSet("dc")|| dmClp.isSet("o")|| dmClp.isSet("mk")|| dmClp.isSet("mo") || dmClp.isSet("d")) {
            getBy = GET_BY_CRITERIA;
        }

        if (dmClp.isFlagSet("a")) {
            if (getBy != GET_NONE) {
                logger.printMessage("OPTION_CONFLICT", "-a");
                getBy = GET_NONE; //reset getBy
                return RC_FAILED;
            } else {
                getBy = GET_ALL;
            }
        }

        if (getBy == GET_NONE) {
            logger.printMessage("GET_NO_JOB");
            return RC_FAILED;
        }

        return retCode;
    }



    /**
     * Builds one page's query from the criteria options. Attribute options become equality clauses
     * joined by AND, together with the cursor clause once device_id is positive; each -d ID
     * becomes an equality clause joined by OR. When both groups exist they are wrapped in an outer
     * AND, e.g. -n x with IDs 5 and 7 on a later page gives (DEVICE_NAME=x AND DEVICE_ID>cursor)
     * AND (DEVICE_ID=5 OR DEVICE_ID=7).
     */
    private void processGetByCriteria() throws Exception{
        ArrayList qcList = new ArrayList();
        ArrayList qcIDList = new ArrayList();
        Query q = new Query();
        if (dmClp.isSet("n")) {
            QueryClause qc = new QueryClause();
            qc.setAttribute("DEVICE_NAME");
            qc.setOperator("=");
            qc.setValue(dmClp.get("n"));
            qcList.add(qc);
        }
        if (dmClp.isSet("dc")) {
            QueryClause qc = new QueryClause();
            qc.setAttribute("DEVICE_CLASS_NAME");
            qc.setOperator("=");
            qc.setValue(dmClp.get("dc"));
            qcList.add(qc);
        }

        if (dmClp.isSet("o")) {
            QueryClause qc = new QueryClause();
            qc.setAttribute("DEVICE_OWNER");
            qc.setOperator("=");
            qc.setValue(dmClp.get("o"));
            qcList.add(qc);
        }
        if (dmClp.isSet("mk")) {
            QueryClause qc = new QueryClause();
            qc.setAttribute("DEVICE_MAKE");
            qc.setOperator("=");
            qc.setValue(dmClp.get("mk"));
            qcList.add(qc);
        }
        if (dmClp.isSet("mo")) {
            QueryClause qc = new QueryClause();
            qc.setAttribute("DEVICE_MODEL");
            qc.setOperator("=");
            qc.setValue(dmClp.get("mo"));
            qcList.add(qc);
        }
        if (dmClp.isSet("d")) {
            // getAttrList supplies the values given to -d; each one is sent to the service as a
            // string.
            ArrayList deviceList = new ArrayList(dmClp.getAttrList("d"));
            for (int i=0; i< deviceList.size(); i++) {
                QueryClause qc = new QueryClause();
                qc.setAttribute("DEVICE_ID");
                qc.setOperator("=");
                qc.setValue((String)deviceList.get(i));
                qcIDList.add(qc);
            }
        }

        // set device incrementally
        if (device_id > 0) {
            QueryClause qc = new QueryClause();
            qc.setAttribute("DEVICE_ID");
            qc.setOperator(">");
            qc.setValue(new Long(device_id).toString()); //assume already ordered
            qcList.add(qc);
        }

        // Counts the non-empty groups to size qe; setGetBy lets this method run only when at least
        // one criterion option is set.
        int at=0;
        if (qcList.size()>0) { at++;}
        if (qcIDList.size()>0) {at++;}
        QueryExpression qe[] = new QueryExpression[at];

        at=0;
        if (qcList.size()>0) {
            qe[at] = new QueryExpression();
            qe[at].setQueryClauses((QueryClause[])qcList.toArray(new QueryClause[0]));
            qe[at].setCondition("AND");
            at++;
        }

        if (qcIDList.size()>0) {
            qe[at] = new QueryExpression();
            qe[at].setQueryClauses((QueryClause[])qcIDList.toArray(new QueryClause[0]));
            qe[at].setCondition("OR");
            at++;
        }

        // With only -d on the first page, qcList is empty because device_id is still -1, so the OR
        // group is used alone; from the second page on, the cursor clause fills qcList and the
        // outer AND is built.
        if (qe.length < 2) {
            q.setQueryExpression(qe[0]);
        } else {
            QueryExpression qe2 = new QueryExpression();
            qe2.setQueryExpressions(qe);
            qe2.setCondition("AND");
            q.setQueryExpression(qe2);
        }

        q.setMaxRecords(max_records);

        logger.debug("DMLsDevice: processGetByCriteria(): "+ q.toString());
        Device[] ndevices = deviceProxy.getDevicesFromQuery(q);
        ArrayList al = new ArrayList(Arrays.asList(ndevices));

        // An empty page sets the cursor to 0, which ends the loop in process; otherwise the last
        // device's ID becomes the cursor, which relies on the results arriving in ascending ID
        // order.
        if (ndevices.length == 0) {
            // no more devices, clear
            device_id = 0;
            setDevices(new ArrayList());
        } else {
            Device lastDevice = ndevices[ndevices.length-1];
            device_id = lastDevice.getDeviceID();
            setDevices(al);
        }
    }


    /**
     * Uses the same paging scheme as processGetByCriteria but matches every device through a
     * DEVICE_NAME != "NULL" clause. The first page sends that clause alone; later pages put it
     * beside the DEVICE_ID > cursor clause in one expression.
     */
    private void processGetAll() throws Exception{
        final String GETALL_ATTRIBUTE = "DEVICE_NAME";
        final String GETALL_OPERATOR = "!=";
        final String GETALL_VALUE = "NULL";

        Query q = new Query();
        QueryClause qc = new QueryClause();
        QueryClause qc2 = new QueryClause();
        QueryExpression qe = new QueryExpression();

        qc.setAttribute(GETALL_ATTRIBUTE);
        qc.setOperator(GETALL_OPERATOR);
        qc.setValue(GETALL_VALUE);

        if (device_id > 0) {
            qc2.setAttribute("DEVICE_ID");
            qc2.setOperator(">");
            qc2.setValue(new Long(device_id).toString());

            QueryClause qcs[] = {qc,qc2};
            qe.setQueryClauses(qcs);
            q.setQueryExpression(qe);
        } else {
            q.setQueryClause(qc);
        }

        q.setMaxRecords(max_records);

        logger.debug("DMALsDevice: processGetAll(): "+ q.toString());
        Device[] ndevices = deviceProxy.getDevicesFromQuery(q);
        ArrayList al = new ArrayList(Arrays.asList(ndevices));

        logger.debug("DMALsDevice: processGetAll(): return from getDevicesFromQuery - "+al.size());
        if (ndevices.length == 0) {
            // no more device, clear deviceID
            device_id = 0;
            setDevices(new ArrayList());
        } else {
            Device lastDevice = ndevices[ndevices.length-1];
            device_id = lastDevice.getDeviceID();
            setDevices(al);
        }
    }


    /**
     * Adds one value for each of the ten COLUMN_NAME headers, in the same order, since the
     * formatter receives headers and widths as index-aligned arrays; changing one side means
     * changing the other.
     */
    private void addToFormatter(Device device) {
        String stringToPrint = "";

        formatter.add(""+device.getDeviceID());
        formatter.add(device.getDeviceName());
        formatter.add(device.getDeviceClassName());
        formatter.add(device.getDeviceOwner());
        formatter.add(device.getDeviceMake());
        formatter.add(device.getDeviceModel());
        formatter.add(device.getDeviceFriendlyName());
        formatter.add(device.getDeviceSerialNumber());
        formatter.add(device.getDeviceBootstrapped());
        formatter.add(device.getDeviceDescription());
    }

    /**
     * Sets the long table format and prints the header only on the first page; each device is then
     * added, printed as a row and cleared with reset, so the next device starts from an empty row.
     */
    private void printTable() {
        if (!header_printed) {
            formatter.setFormat(new OutputFormat(OutputFormat.TABLE_LONG,0));
            System.out.println(formatter.getHeader());

            header_printed = true;
        }

        ArrayList ndevices = getDevices();
        for (int i=0; i< ndevices.size(); i++) {
            Device device = (Device) ndevices.get(i);
            addToFormatter(device);
            System.out.println(formatter.getRow());
            formatter.reset();
        }
    }

    /**
     * Works like printTable but with the short table format and SHORT_FORM_COLUMNS; this is the
     * default output, and column truncation under it is reported by process after the last page.
     */
    private void printShort() {
        if (!header_printed) {
            formatter.setFormat(new OutputFormat(OutputFormat.TABLE_SHORT,SHORT_FORM_COLUMNS));
            System.out.println(formatter.getHeader());
            header_printed = true;
        }

        ArrayList ndevices = getDevices();
        for (int i=0; i< ndevices.size(); i++) {
            Device device = (Device) ndevices.get(i);
            addToFormatter(device);
            System.out.println(formatter.getRow());
            formatter.reset();
        }
    }

    /**
     * Prints each device as key/value output preceded by a "#" line and closes a non-empty page
     * with one more "#"; no header is printed, so header_printed plays no part here.
     */
    private void printPair() {
        formatter.setFormat(new OutputFormat(OutputFormat.KEY_VALUE_PAIR,0));
        String seperator = "#";

        ArrayList ndevices = getDevices();
        for (int i=0; i< ndevices.size(); i++) {
            Device device = (Device) ndevices.get(i);
            addToFormatter(device);
            System.out.println(seperator);
            System.out.println(formatter.getRow());
            formatter.reset();
        }
        if (ndevices.size()>0) System.out.println(seperator);
    }


    /**
     * Validates the job with setGetBy before creating the proxy, so an option conflict fails
     * without contacting the service. The endpoint is the parser's URL with
     * "/DeviceManagerService" appended.
     */
    public int process() {
        int retCode = RC_OK;

        // set query to get device
        if (setGetBy() != RC_OK) {
            return RC_FAILED;
        }

        deviceProxy = new DeviceManagerProxy(dmClp.getUserID(),
                                            dmClp.getPassword());
        String urlString = "";
        try {
            urlString = dmClp.getURL() + "/DeviceManagerService";
            URL url = new URL(urlString);
            deviceProxy.setEndPoint(url);
            deviceProxy.setLocale(Locale.getDefault());
            logger.debug("DMLsDevice: Process(): successfully set endpoint");
        } catch (MalformedURLException mue) {
            logger.printMessage("MALFORMED_URL", urlString, mue);
            return RC_FAILED;
        } catch (Exception e) {
            logger.printMessage("ERROR_CREATE_PROXY", urlString, e);
            logger.debug("DMLsDevice: process(): exception received:\n", e);
            return RC_FAILED;
        }

        // Perform query
        try{
            outputFormat = OUTPUT_FORMAT_DEFAULT;
            if (dmClp.isSet("out")) {
               outputFormat = dmClp.get("out");
               logger.debug("DMLsDevice: process(): outputFormat=" + outputFormat);
            }

            // Runs once per page: the first pass sees device_id -1, and the loop ends only when a
            // fetch sets it to 0, which takes one final query that returns nothing. If the service
            // fills each page, 1200 matching devices arrive as pages of 500, 500 and 200, then an
            // empty one.
            while(device_id != 0) {
                if (getBy == GET_BY_CRITERIA) {
                    processGetByCriteria();
                } else if (getBy == GET_ALL) {
                    processGetAll();
                } else {
                    logger.hasError("invalid get device by");
                }


                // Format names are compared without regard to case, and SHORT is used when the
                // output option is absent.
                if (outputFormat.equalsIgnoreCase("SHORT")) {
                    printShort();
                } else if ( outputFormat.equalsIgnoreCase("PAIR")) {
                    printPair();
                } else if ( outputFormat.equalsIgnoreCase("TABLE")) {
                    printTable();
                } else {
                    logger.hasError("unacceptable output format");
                }

                total_amt+=getDevices().size();
            }
            if (outputFormat.equalsIgnoreCase("SHORT")) {
                // Truncated column names are gathered once after all pages, and only for SHORT
                // output.
                ArrayList truncation = formatter.getTruncationNames();
                if (truncation.size() > 0) {
                    logger.printMessage("COLUMN_TRUNCATE", truncation.toString());
                }
            }
            logger.printMessage("LIST_DEVICE_DONE", total_amt + "");
        } catch(Exception e) {
            logger.printMessage("ERROR_LIST_EXP", e);
            retCode = RC_FAILED;
        }
        return retCode;
    }

    /**
     * Runs init, parse and process in order, each only if the previous one returned RC_OK; a help
     * request becomes exit code 0, and any other failure prints LIST_FAILED and exits with that
     * return code.
     */
    public static void main (String args[]) {
        DMLsDevice clp = new DMLsDevice(args);
        CommandLineLogger logger = CommandLineLogger.getLogger();
        int rc = RC_OK;
        rc = clp.init();
        if (rc == RC_OK) rc = clp.parse();
        if (rc == RC_OK) rc = clp.process();
        if (rc != RC_OK) {
            if (rc == RC_HELP_ENTERED) {
                rc = RC_OK;
            }
            else {
                logger.printMessage("LIST_FAILED");
            }
        }
        System.exit(rc);
    }
}
