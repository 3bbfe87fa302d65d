/*
 * Contract for dispatched commands: callers run init, parse, then process, and each returns a
 * status code.
 */
package com.syrerio.dms.admcli;

public interface DMAdmCLIInterface {


    public static final String copyright = "\n\n(C) Copyright Example Corp 2000, 2002\n\n";

    public int init();

    public int parse();

    public int process();
}
