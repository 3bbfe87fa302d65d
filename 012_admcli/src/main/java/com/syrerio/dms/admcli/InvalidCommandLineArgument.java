/*
 * Checked exception that the command-line parser throws for bad input. DMModDevice catches it in
 * init and parse and prints its localized message.
 */
package com.syrerio.dms.admcli;

public class InvalidCommandLineArgument extends Exception {

	public static final String 		copyright = 
		"\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

	public InvalidCommandLineArgument(){
		super();
	}
	
	public InvalidCommandLineArgument(String s){
		super(s);
	}
	
}
