package com.syrerio.dms.dmserver;

import com.ibm.logging.MessageCatalog;
import com.syrerio.dms.dmapi.DMAPIConstants;
import com.syrerio.dms.dmapi.DMAPIException;
import com.syrerio.dms.dmapi.DM_API;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Command line utility so users can register, delete, modify and list
 * software types, their parser classes and the job types they are
 * associated with.
 */
public class SoftwareTypeCfg implements DMAPIConstants {
    
    private final static String copyright = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

    /**
     * Table to hold match (key,value) pairs from command line
     */
    Hashtable parms_table = new Hashtable();

    /**
     * Catalog object for NL messages
     */
    static MessageCatalog cat = null;

    /**
     * Resource bundle with the NL messages
     */
    private final static String  MSG_BUNDLE  = "com.syrerio.dms.dmserver.SoftwareTypeCfgMsgs";

    /**
     * command line flags to register software type
     */
    final static String ADD_KEY = "-register";
    /**
     * command line flags to delete software type
     */
    final static String DEL_KEY = "-delete";
    /**
     * command line flags to modify software type
     */
    final static String MOD_KEY = "-modify";
    /**
     * command line flags to list software types
     */
    final static String LIST_KEY = "-list";

    /**
     * The following are other keywords
     */
    final static String PARSER_KEY = "-parser";
    final static String DEVICECLASS_KEY = "-deviceclass";
    final static String JOBTYPE_KEY = "-jobtype";
    final static String FILE_KEY = "-file";

    /**
     * list of command line keywords that are permitted
     */
    String[] key_list = {ADD_KEY, DEL_KEY, MOD_KEY, LIST_KEY,
    PARSER_KEY , DEVICECLASS_KEY, JOBTYPE_KEY, FILE_KEY};

    /**
     * A message that can be queried to determine if everything went correctly.
     * If result of operation was successful, the message will be null.  Otherwise
     * it will hold an error message.
     */
    String error_message = null;

    /**
     * Main method - does the work
     * @param args - command line args
     */
    public static void main(String[] args) {
        // The exit status is 0 whether or not the command worked. The outcome shows only in the
        // printed text and in getMessage.
        SoftwareTypeCfg obj = new SoftwareTypeCfg();
        obj.Do_work(args);
        System.exit(0);
    }

    /**
     * Do_work is responsible for doing the work this object was designed to
     * do.
     *
     * @param args   command line args.
     */
    public void Do_work(String[] args) {
        Vector parse_results = null;
        // Reset so that each call of Do_work reports only its own outcome.
        error_message = null;
        parms_table.clear();

        try {

            ResourceBundle rsb = null;
            rsb = ResourceBundle.getBundle(MSG_BUNDLE);
            if (rsb != null) {
                cat = new MessageCatalog(rsb);
            } else {
                cat = new MessageCatalog(MSG_BUNDLE);
            }
        } catch (MissingResourceException e) {
            System.out.println("The RAS message file, " + MSG_BUNDLE + ", was not found.  Localized RAS messages cannot be displayed.\n");
            System.out.println("cat = " + cat);
        }

        // ParseInput has already printed the help or the reason for refusal.
        if (ParseInput(args) == false)
            return;

        String parser = (String)parms_table.get(PARSER_KEY);
        String jobType = (String)parms_table.get(JOBTYPE_KEY);
        String deviceClass = (String)parms_table.get(DEVICECLASS_KEY);
        String file = (String)parms_table.get(FILE_KEY);

        // ParseInput allows exactly one command keyword, so only one branch below applies. The
        // final else is reached for -list.
        if (parms_table.containsKey(ADD_KEY)) {

            String SW_type = (String) parms_table.get(ADD_KEY);
            boolean sw_type_inserted = false;

            /*
             * Register the software type.  If this is successful, then
             * perform the pairings of job types that driver manager can use and
             * the software type.
             */
            if (parser != null) {
				ArrayList results = null;
				try {
					results =
						DM_API.read(
							"SW_TYPE",
							null,
							"WHERE SW_TYPE = '" + sqlQuote(SW_type) + "'",
							null,
							-1);
				} catch (DMAPIException e) {
					printit(
						"Error reading SW_TYPE table - "
							+ e.getMessage(),
						"READ_EXCEPT1",
						"SW_TYPE",
						e.getMessage());
					return;
				}


				/* .. No error. See if already there or must insert . */
				if (results != null && results.size() > 0) {
					HashMap hm = (HashMap) results.get(0);
					String p =
						(String) hm.get("SW_TYPE_PARSER_CLASS");
					if (!p.equals(parser)) {
						printit(
							"Software type " + SW_type + " already exists",
							"SWTYPE_EXISTS",
							SW_type);
						return;
					}
            	} 
            	else { 
					HashMap insertData = new HashMap();
					insertData.put("SW_TYPE", SW_type);
					insertData.put("SW_TYPE_PARSER_CLASS", parser);
                	try {
	                   DM_API.insert("SW_TYPE",insertData);
	                   sw_type_inserted = true;
                	} catch (DMAPIException e) {
						printit("Error writing SW_TYPE table - "+e.getMessage(),"WRITE_EXCEPT","SW_TYPE",e.getMessage());
						return;
					}
				}
            }


            /*
             * Now insert the job types the software type can be associated
             * with.
             */

            ArrayList job_types = new ArrayList(); // lists to hold job types and
            // job_types and device_classes are parallel lists: entry i of each forms one pair.
            ArrayList device_classes = new ArrayList(); // device classes


            // Associations need the type row, whether it was inserted just above or registered
            // earlier. With no -parser, this is the only check that the type exists.
            if ( (jobType != null) || (file != null)) {

				/* .. See if already present in DB table . */

				try {
					long rc =
						DM_API.count(
							"SW_TYPE",
							"WHERE SW_TYPE = '" + sqlQuote(SW_type) + "'");
					if (rc == 0) {
						// make sure type exists 
						printit(
							"SW_TYPE record does not exist",
							"SW_TYPE_NOT_EXISTS");
						return;
					}
				} catch (DMAPIException e1) {
					printit(
						"Error reading SW_TYPE table - "
							+ e1.getMessage(),
						"READ_EXCEPT1",
						"SW_TYPE",
						e1.getMessage());
					return;
				}


                // ParseInput forbids -file together with -jobtype, so only one source applies.
                // deviceClass is set whenever jobType is, since the two are required together.
                if (jobType != null) {
                    job_types.add(jobType);
                    device_classes.add(deviceClass);
                } else {
                    if (readFile(job_types, device_classes, file) == false)
                        return;
                }

            }

            // Pairs are handled in order, and the first unknown pair stops the run. Associations
            // added for earlier pairs stay in the table.
            for (int i = 0; i < job_types.size(); i++) {
                // read each

                String job_type = (String) job_types.get(i);
                String device_class_name = (String) device_classes.get(i);

            Long job_class_id = getJobClassID(job_type, device_class_name);
            if (job_class_id == null) {
                // error - message already written
                return;
            }

			try {

				// see it is already defined
				String where =
					"WHERE JOB_CLASS_ID = "
						+ job_class_id
						+ " AND SW_TYPE = '"
						+ sqlQuote(SW_type)
						+ "'";
				// Counting first makes a repeated register of the same pair a no-op rather than a
				// second row.
				long rc = DM_API.count("SW_TYPE_JOB_CLASS_ASSOC", where);
				if (rc == 0) {
					// no - insert it
					HashMap insertData = new HashMap();
					insertData.put("SW_TYPE", SW_type);
					insertData.put("JOB_CLASS_ID", job_class_id);
					DM_API.insert("SW_TYPE_JOB_CLASS_ASSOC", insertData);
				}
			} catch (DMAPIException e1) {
				printit(
					"Error accessing SW_TYPE_JOB_CLASS_ASSOC table - "
						+ e1.getMessage(),
					"TABLE_ACCESS_ERROR",
					"SW_TYPE_JOB_CLASS_ASSOC",
					e1.getMessage());
				return;
			}

			} // for
		
            printit("Software Type " + ADD_KEY + "command completed successfully", "CMD_WORKED", ADD_KEY);
        } // add

        else if (parms_table.containsKey(DEL_KEY)) {

            /*
             * Delete operation
             */
            String SW_type = (String) parms_table.get(DEL_KEY);


            // With a job type, only the association is removed and the SW_TYPE row stays. Without
            // one, the SW_TYPE row itself is deleted.
            if (jobType != null) {
				Long job_class_id = getJobClassID(jobType, deviceClass);
				if (job_class_id == null) {
					return; // error - message already written
				}
				/* Delete the selected association */

				String where =
					"WHERE SW_TYPE = '"
						+ sqlQuote(SW_type)
						+ "' AND JOB_CLASS_ID = "
						+ job_class_id;
				try {
					// A delete count of 0 means the row was not there, which is reported as an
					// error.
					long rc = DM_API.delete("SW_TYPE_JOB_CLASS_ASSOC", where);
                if (rc == 0) {
                // make sure exists
                 printit("SW_TYPE_JOB_CLASS_ASSOC record does not exist", "SW_TYPE_JOB_ASSOC_NOT_EXISTS");
                 return;
                }
            } catch (DMAPIException e2) {
                printit("Error accessing SW_TYPE_JOB_CLASS_ASSOC table - " + e2.getMessage(), "TABLE_ACCESS_ERROR", "SW_TYPE_JOB_CLASS_ASSOC", e2.getMessage());
                return;
            }
            } else {
				/* delete the software type record */
				String where2 = "WHERE SW_TYPE='" + sqlQuote(SW_type) + "'";
				try {
                long rc2 = DM_API.delete("SW_TYPE", where2);
                if (rc2 == 0) {
                // make sure exists
                 printit("SW_TYPE record does not exist", "SW_TYPE_NOT_EXISTS");
                 return;
                }
            } catch (DMAPIException e2) {
                printit("Error accessing SW_TYPE table - " + e2.getMessage(), "TABLE_ACCESS_ERROR", "SW_TYPE", e2.getMessage());
                return;
            }
        }

            printit("Software Type " + DEL_KEY + "command completed successfully", "CMD_WORKED", DEL_KEY);
        } // delete

        else if (parms_table.containsKey(MOD_KEY)) {
            /*
             * Edit the record for the software type
             */
            String SW_type = (String) parms_table.get(MOD_KEY);

            /* .. See if already present in DB table . */
            ArrayList results = null;
            try {
                results = DM_API.read("SW_TYPE", null, "WHERE SW_TYPE = '" + sqlQuote(SW_type) + "'", null, -1);
                // A null result skips this check, and the update below still runs.
                if (results != null && results.size() == 0) {
                    printit("SW_TYPE record does not exist", "SW_TYPE_NOT_EXISTS");
                    return;
                }

            } catch (DMAPIException e1) {
                printit("Error reading SW_TYPE table - " + e1.getMessage(), "READ_EXCEPT1", "SW_TYPE", e1.getMessage());
                return;
            }

            String uWhere = "WHERE SW_TYPE='" + sqlQuote(SW_type) + "'";
            HashMap uHM = new HashMap();
            // ParseInput requires -parser on -modify, so the parser class is the only column
            // changed.
            uHM.put("SW_TYPE_PARSER_CLASS", parser);

            long upNum = 0;
            try {
                upNum = DM_API.update("SW_TYPE", uHM, uWhere);
            } catch (DMAPIException e2) {
                printit("Error accessing SW_TYPE table - " + e2.getMessage(), "TABLE_ACCESS_ERROR", "SW_TYPE", e2.getMessage());
                return;
            }

            printit("Software Type " + MOD_KEY + "command completed successfully", "CMD_WORKED", MOD_KEY);

        } // modify

        else {
            /*
             * Assume a list operation.  Parameter is the software type to be
             * displayed; without it all software types are listed.
             */

            String sw_type = (String) parms_table.get(LIST_KEY);

            // Exactly one of this block and the next runs, chosen by whether a software type
            // followed -list.
            if (sw_type == null) {

                // get list of all
                ArrayList results = null;
                try {
                    results = DM_API.read("SW_TYPE", null, null, null, -1);
                } catch (DMAPIException e2) {
                   printit("Error reading SW_TYPE table - "+e2.getMessage(),"READ_EXCEPT1","SW_TYPE",e2.getMessage());
                   return;
                }
                printit("Software Types", "LIST_LABEL3");
                System.out.println("---------------------------------------------");
                if (results != null && results.size() > 0) {
                    for (int i = 0; i < results.size(); i++) {
                        HashMap hm = (HashMap) results.get(i);
                        String sw_type2 = (String) hm.get("SW_TYPE");
                        String sw_parser = (String) hm.get("SW_TYPE_PARSER_CLASS");

                        printit("Software type - " + sw_type2 + " parser class - " + sw_parser, "LIST_LABEL1", sw_type2, sw_parser);
                    }
                }
            } // list all

            if (sw_type != null) {

				/* .. get the information for the specified ones . */

				String table_name = "SW_TYPE";
				ArrayList results = null;
				try {
					results =
						DM_API.read(
							"SW_TYPE",
							null,
							"WHERE SW_TYPE = '" + sqlQuote(sw_type) + "'",
							null,
							-1);
					if (results != null && results.size() == 0) {
						printit(
							"SW_TYPE record does not exist",
							"SW_TYPE_NOT_EXISTS");
						return;
					}

					printit("Software Types", "LIST_LABEL3");
					System.out.println(
						"---------------------------------------------");
					for (int i = 0; i < results.size(); i++) {
						HashMap hm = (HashMap) results.get(i);
						sw_type = (String) hm.get("SW_TYPE");
						String sw_parser =
							(String) hm.get(
								"SW_TYPE_PARSER_CLASS");

						printit(
							"Software type - "
								+ sw_type
								+ " parser class - "
								+ sw_parser,
							"LIST_LABEL1",
							sw_type,
							sw_parser);

						ArrayList results2 = null;
						// table_name tracks the table being read so that the shared catch below
						// names the one that failed.
						table_name = "SW_TYPE_JOB_CLASS_ASSOC";
						results2 =
							DM_API.read(
								"SW_TYPE_JOB_CLASS_ASSOC",
								null,
								"WHERE SW_TYPE = '" + sqlQuote(sw_type) + "'",
								null,
								-1);

						if ((results2 == null) || (results2.size() <= 0))
							continue;
						for (int j = 0; j < results2.size(); j++) {
							HashMap hm2 = (HashMap) results2.get(j);
							Long job_class_id = (Long) hm2.get("JOB_CLASS_ID");

							// get the job type
							table_name = "JOB_TYPE";
							ArrayList results3 =
								DM_API.read(
									"JOB_TYPE",
									null,
									"WHERE JOB_CLASS_ID = " + job_class_id,
									null,
									-1);

							if (results3 == null || results3.size() <= 0)
								continue;
							// Only the first JOB_TYPE row for a job class id is shown.
							HashMap hm3 = (HashMap) results3.get(0);
							jobType = (String) hm3.get("JOB_TYPE");
							String dcName =
								(String) hm3.get("DEVICE_CLASS_NAME");
							// LIST_LABEL4 takes the device class first and the job type second.
							printit(
								"Job type - " + jobType,
								"LIST_LABEL4",
								dcName,
								jobType);
						}
						System.out.println("\n");
					}
					System.out.println("\n");
				} catch (DMAPIException e1) {
					printit(
						"Error accessing DB table - "
							+ e1.getMessage(),
						"TABLE_ACCESS_ERROR",
						table_name,
						e1.getMessage());
					return;
				}

			} // list specified

        } // list

    }


    /**
     * Parse the input
     *
     * @param inargs   command line args
     *
     * @return  true if parsing is successful.  Table is filled with key (cmd). value
     *          is value to be associated with key.
     */
    boolean ParseInput(String[] inargs) {

        String key, parm = null;
        String args[] = GetInput(inargs);

		/* .. check for help . */

		if (args.length == 0
			|| args[0].equals("/?")
			|| args[0].equals("-help")
			|| args[0].equals("?")
			|| args[0].equals("-?")) {
			printit(
				"\nsoftwaretype Registration Utility\n",
				"HELP_MSG1");
			printit(
				"softwaretype " + ADD_KEY + " SoftwareType [" + PARSER_KEY + " JavaClass]  [" + DEVICECLASS_KEY + " DeviceClassName] [" + JOBTYPE_KEY + " JobType]\n",
				"HELP_MSG2");
			printit(
				"softwaretype " + ADD_KEY + " SoftwareType [" + PARSER_KEY + " JavaClass]  [" + FILE_KEY + " JobTypesFiles]\n",
				"HELP_MSG3");
			printit(
				"softwaretype " + DEL_KEY + " SoftwareType\n",
				"HELP_MSG4");

			printit(
				"softwaretype " + DEL_KEY + " SoftwareType [" + DEVICECLASS_KEY + " DeviceClassName] [" + JOBTYPE_KEY + " JobType]\n",
				"HELP_MSG5");

			printit(
				"softwaretype " + MOD_KEY + " SoftwareType  [" + PARSER_KEY + " JavaClass]\n",
				"HELP_MSG6");

			printit(
				"softwaretype "
					+ LIST_KEY
					+ " [SoftwareType]",
				"HELP_MSG7");

			return false;
		}

        // single parm on stand alone list
        if ((args.length == 1) && args[0].toLowerCase().equals(LIST_KEY)) {

            key = args[0].toLowerCase().trim();
            parms_table.put("key", key);
            return true;
        }


        /* .. Parse parms and check validity of key words . */

        for (int i = 0; i < args.length;) {
            key = args[i].toLowerCase().trim();
            if ((i + 1) < args.length)
                parm = args[i + 1].trim();
            // max 2 per line
            else
                parm = null;

            boolean found = false; // keyword not in list flag

            /*
             * check to see the key exists, but also make sure the parm is not
             * a key word. Must always be some parm here.
             */


            int ctr = 0;
            for (int j = 0; j < key_list.length; j++) {

                if (key_list[j].equals(key))
                    found = true;

                // A value equal to a keyword means the real value was left out. The value is not
                // lowercased, so only an exact keyword is caught here.
                if (key_list[j].equals(parm)) {
                    // parm is a key word, so the parameter is missing
                    printit("Missing " + key + " parameter", "MISSING_PARM", key);
                    return false;
                }
            }

            /*
             * If did not find the key, then invalid key word
             */

            if (!found) {
                printit("Invalid command: " + key, "INVALID_COMMAND", key);
                return false;
            }


            /*
             * check for duplicate word
             */

            if (parms_table.containsKey(key)) {
                printit("Duplicate command: " + key, "DUPLICATE_COMMAND", key);
                return false;
            }


            /*
             * Check for duplicate command
             */

            if (key.equals(ADD_KEY) || key.equals(DEL_KEY) || key.equals(MOD_KEY)
                    || key.equals(LIST_KEY)) {
                // The pseudo-entry "key" records which command was given. Only one of -register,
                // -delete, -modify or -list is allowed per run.
                if (parms_table.containsKey("key")) {
                    printit("Command already specified", "COMMAND_EXISTS");
                    return false;
                }

                parms_table.put("key", key);
            }

            // make sure some parm exists
            if (parm == null) {
                // A trailing -list after other options gets the list-format message. Any other
                // keyword without a value gets the missing-parameter message. Both reject the
                // input.
                if (key.equals(LIST_KEY) && parms_table.size() != 1) {
                    printit("Invalid format of list command", "LIST_BAD", "list");
                    return false;
                }

                printit("Missing " + key + "parameter ", "MISSING_PARM", key);
                return false;
            }

            parms_table.put(key, parm);
            i += 2;
        }


		/* .. Edit the command key words . */

		if (!parms_table.containsKey("key")) {
			printit(
				"Missing Command keyword (" + ADD_KEY + ", " + DEL_KEY + "," + LIST_KEY + "," + MOD_KEY + ")",
				"MISSING_KEYWORD");
			return false;
		}

		// For register and delete, a job class is looked up by device class and job type together,
		// so one without the other is refused.
		if (parms_table.containsKey(ADD_KEY)
			|| parms_table.containsKey(DEL_KEY)) {
        // have either deviceclass and jobtype or neither, cannot have just one
        if ((parms_table.containsKey(DEVICECLASS_KEY) && !parms_table.containsKey(JOBTYPE_KEY))
                || ((!parms_table.containsKey(DEVICECLASS_KEY) && parms_table.containsKey(JOBTYPE_KEY)))) {
            printit(DEVICECLASS_KEY + " and " + JOBTYPE_KEY + " must be specified together.", "VALIDATION_ERR1");
            return false;
        }
    }


/* .. if parser not specified either device class or file must be present . */
        if (parms_table.containsKey(ADD_KEY)) {
            if (parms_table.containsKey(FILE_KEY) && (parms_table.containsKey(DEVICECLASS_KEY) || parms_table.containsKey(JOBTYPE_KEY))) {
                printit("-deviceclass or -jobtype cannot be specified wiht -file command.", "VALIDATION_ERR2");
                return false;
            }

            // make sure parser specified
            if (!parms_table.containsKey(PARSER_KEY)) {
                if (!parms_table.containsKey(DEVICECLASS_KEY) && !parms_table.containsKey(FILE_KEY)) {
                    printit("-parser must be specified if job type association data not specified", "VALIDATION_ERR6");
                    return false;
                }
            }
        }


        if (parms_table.containsKey(MOD_KEY)) {

            // make sure parser specified
            if (!parms_table.containsKey(PARSER_KEY)) {
                printit("-parser command must be specified on " + MOD_KEY, "VALIDATION_ERR3");
                return false;
            }

        }


        // Device class and job type are rejected for list as well as for modify.
        if ((parms_table.containsKey(MOD_KEY) || parms_table.containsKey(LIST_KEY)) && (parms_table.containsKey(DEVICECLASS_KEY) || parms_table.containsKey(JOBTYPE_KEY))) {
            printit(DEVICECLASS_KEY + " or " + JOBTYPE_KEY + " cannot be specified on modify command.", "VALIDATION_ERR5");
            return false;
        }

        if ((parms_table.containsKey(MOD_KEY)||parms_table.containsKey(DEL_KEY)||parms_table.containsKey(LIST_KEY)) && parms_table.containsKey(FILE_KEY)) {
            printit("-file command not alloed on -delete or modify", "VALIDATION_ERR4");
            return false;
        }

         // -parser is rejected for list as well as for delete.
         if ((parms_table.containsKey(DEL_KEY)||parms_table.containsKey(LIST_KEY)) && parms_table.containsKey(PARSER_KEY)) {
            printit("-parser not allowed on delete", "VALIDATION_ERR7");
            return false;
        }

        return true;
    }



    /**
     * GetInput returns the input, trimmed, strung together as it needs to be
     * so it can be parsed.  Parameter words following a key word are joined
     * together with spaces.
     *
     * @param inargs  command line arguments
     * @return  the array of command line arguments
     */
    String[] GetInput(String[] inargs) {

        Vector v = new Vector();
        String token, attrs[] = null;
        StringBuffer parms = new StringBuffer();
        boolean found = false;
        boolean got_key = false;

        int index = 0;

        // Tokens are regrouped so that a value of several words becomes one element after its
        // keyword. For example, "-register My Type -parser a.B" becomes "-register", "My Type",
        // "-parser", "a.B". Tokens seen before the first keyword are passed through one by one.
        for (;;) {

            if (index > (inargs.length - 1))
                break;

            found = false;
            token = inargs[index];

            /*
             * check whether the token is a key word
             */
            for (int j = 0; j < key_list.length; j++) {
                if (key_list[j].equals(token))
                    found = true;
            }

            /*
             * Once parameters have been collected, a token starting with
             * a '-' is also treated as a key word.
             */

            if (parms.length() > 0) {
                // The keyword match above is exact and case-sensitive. This check lets any token
                // starting with a dash end a collected value, so a keyword in other case still
                // splits off, and ParseInput lowercases it later. A dash token right after a
                // keyword, with nothing collected yet, becomes part of the value unless it is an
                // exact keyword.
                if (token.startsWith("-"))
                    found = true;
            }

            // The first keyword has no pending value. Each later keyword first flushes the value
            // gathered for the previous keyword.
            if (found) {
                // make sure not the first one
                if (!got_key)
                    got_key = true;
                else {
                    // flush out any preceeding parms
                    if (parms.length() > 0)
                        v.addElement(parms.toString());
                }



                v.addElement(token);
                parms = new StringBuffer(); // clear parm list
                index++;

                continue;
            }

            /*
             * Not a cmd, so add it to a list.  May be many parms - join them together
             */

            if (!got_key)
                v.addElement(token);
            else {
                if (parms.length() == 0) { // nothing here
                    parms.append(token);
                } else { // one or more, so insert space

                    parms.append(" " + token);
                }
            }

            ++index; // next
        }

        // any remaining
        if (parms.length() > 0)
            v.addElement(parms.toString());

        attrs = new String[v.size()];
        v.copyInto(attrs);

        return attrs;
    }

    /**
     * Placeholder for cross field checks; always accepts the input.
     * @return  true
     */
    boolean CheckParms() {
        return true;
    }


    /**
     * Get job class id for corresponding to a job_type and device_class_name
     *
     * @param job_type
     * @param device_class_name
     * @return the job class id or null if unsucccessful.
     */

    private Long getJobClassID(String job_type, String device_class_name) {
        ArrayList results = null;

        Long job_class_id;

        ArrayList selection = new ArrayList();
        selection.add("JOB_CLASS_ID");

        String where =
            "WHERE job_type = '"
                + sqlQuote(job_type)
                + "' AND device_class_name = '"
                + sqlQuote(device_class_name)
                + "'";

        try {
            results = DM_API.read("JOB_TYPE", selection, where, null, -1);

            if (results != null && results.size() > 0) {
                HashMap hm = (HashMap) results.get(0);
                job_class_id = (Long) hm.get("JOB_CLASS_ID");
            } else {
                printit("Unknown job_type or device class - ", "BAD_DC_JOBTYPE", device_class_name, job_type);
                return null;
            }

        } catch (DMAPIException e2) {
            printit("Error reading SW_TYPE table - " +
            e2.getMessage(), "READ_EXCEPT1",
            "SW_TYPE", e2.getMessage());
            return null;
        }

        return job_class_id;

    }


    /**
     * Double single quotes so a value can be placed inside a quoted SQL literal.
     *
     * @param value  value to quote
     * @return the quoted value, or null if value is null
     */
    private static String sqlQuote(String value) {
        // For example, it's becomes it''s, so the value stays one literal inside '...'. A null
        // value gives null, which string concatenation turns into the text "null".
        return value == null ? null : value.replace("'", "''");
    }



    /**
     * Read the job type file if specified.  Each non blank line holds a
     * device class followed by a job type.
     *
     * @param jobtypes  list to hold job types
     * @param deviceclasses list to hold device classes
     * @param filename  - filename
     */

    private boolean readFile(ArrayList jobtypes, ArrayList deviceclasses, String filename) {


        String s;
        BufferedReader in = null;

        try {
            in = new BufferedReader(new FileReader(filename));

            // Pairs read before a badly formatted line stay in the lists, but the caller stops
            // when false is returned.
            while ((s = in.readLine()) != null) {
                // trim leading and trailing spaces
                String str = s.trim();

                // check for blank lines
                if (str.equals(""))
                    continue;

                // The line is split at its first space: "DC1 inventory scan" gives device class
                // "DC1" and job type "inventory scan". A line with no space fails the whole file.
                int i = str.indexOf(" ");

                if (i == -1) {
                    printit("File " + filename + " is not in correct format.", "FILE_BAD_FORMAT", filename);
                    return false;
                }

                String table_str = str.substring(0, i);
                String type_str = str.substring(i, str.length());
                type_str = type_str.trim();
                deviceclasses.add(table_str);
                jobtypes.add(type_str);
            } // while reading input

            in.close();
            return true;

        } // try
        catch (Exception e) {
            printit("Error reading file - " + e.getMessage(), "FILE_READ_ERROR", filename, e.getMessage());
            return false;
        }
        finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
    }


    // N_LS method
    void printit(String s, String key, Object p1, Object p2) {
        try {
            if (cat != null)
                System.out.println(cat.getMessage(key, p1, p2));
            else
                System.out.println(s);

            // Every key except CMD_WORKED is kept as error_message, including help and list lines,
            // so getMessage is non-null after those too.
            if (!key.equals("CMD_WORKED")) // save error message
                if (cat != null)
                    error_message = cat.getMessage(key, p1, p2);
                else
                    error_message = s;
        } catch (MissingResourceException m) {
            // When the key is missing from the catalog, the plain text is printed and
            // error_message keeps its earlier value.
            System.out.println(s);
            System.out.println("Can't find Message key - " + key);
        }
    }


    // overloaded versions of N_LS method
    void printit(String s, String key, Object p1) {
        try {
            if (cat != null)
                System.out.println(cat.getMessage(key, p1));
            else
                System.out.println(s);

            if (!key.equals("CMD_WORKED")) // save error message
                if (cat != null)
                    error_message = cat.getMessage(key, p1);
                else
                    error_message = s;
        } catch (MissingResourceException m) {
            System.out.println(s);
            System.out.println("Can't find Message key - " + key);
        }
    }


    void printit(String s, String key) {
        try {
            if (cat != null)
                System.out.println(cat.getMessage(key));
            else
                System.out.println(s);

            if (!key.equals("CMD_WORKED")) // save error message
                if (cat != null)
                    error_message = cat.getMessage(key);
                else
                    error_message = s;
        } catch (MissingResourceException m) {
            System.out.println(s);
            System.out.println("Can't find Message key - " + key);
        }
    }



    /**
     * @return A message - if the operation succeeded, it will be null.
     */
    public String getMessage() {
        return error_message;
    }

}
