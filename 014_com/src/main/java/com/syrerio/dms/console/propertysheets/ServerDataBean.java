/*
 * Loads one server's host name and port by its numeric ID for read-only display. createExisting
 * stores the ID as the base-class string ID and then runs init. loadData parses that string back
 * into a number and asks DMConnection.getServers for the DMS_ID, DMS_HOSTNAME and PORT_NUMBER
 * attributes of the matching row. It then copies the host name and port into the bean. The
 * validate, save and clear hooks do nothing.
 */
package com.syrerio.dms.console.propertysheets;

import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.DMConnection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * an object which represents the SERVER table (row) objects
 */

public class ServerDataBean extends DataBean
{
    private final static String copyrightLong =
    "\n\n(C) Copyright Example Company 2000, 2002\n\n";


    private String serverName = "";
    /**
     * Stays -1 until loadData sets the port read from the server row.
     */
    private long serverPort = -1;
    private String serverID = "";



    //this is an "external constructor" since it throws an exception
    public static ServerDataBean createExisting(long id) throws ConsoleException
    {
	ServerDataBean bean = new ServerDataBean(id);
	bean.init();
	return bean;
    }

    //constructor-like function
    private ServerDataBean(long serverID)
    {
	super(String.valueOf(serverID));
    }



    public String getDisplayableName()
    {
	return serverName;
    }


    public void clearData() throws ConsoleException {

    }

    protected void loadData() throws ConsoleException {
	Long IDWeWant;
	try
	{
	    // An ID string that is not a number is reported as a ConsoleException built from the parse
	    // error and the server-load message.
	    IDWeWant = new Long(getID());

	}
	catch (NumberFormatException e1)
	{
	    throw new ConsoleException(e1,
		ConsoleMessageBundleUtils.getString("aServerLoadError","Unable to load the server."));
	}


	String[] attribStringList =
	    { "DMS_ID",
	    "DMS_HOSTNAME",
	    "PORT_NUMBER"};
	ArrayList attribs = new ArrayList(Arrays.asList(attribStringList));

	//now where clause
	String where =
	    new StringBuffer()
	    .append("WHERE DMS_ID=")
	    .append(IDWeWant)
	    .toString();

	int maxItems = -1;

	ArrayList vServers =
	    DMConnection.getServers(attribs, where, maxItems);

	HashMap serverToKeep = null;

	// Only the first matching row is used; an empty result leaves serverToKeep null, which raises
	// the not-found error that asks the user to refresh.
	if (!vServers.isEmpty())
	    serverToKeep = (HashMap)vServers.get(0);

	if (serverToKeep == null)
	    throw new ConsoleException(
		ConsoleMessageBundleUtils.getString("serverNotFoundError","Unable to load the server.  Please refresh the table data and retry."));

	setServerName((String) serverToKeep.get("DMS_HOSTNAME"));
	serverToKeep.get("PORT_NUMBER");
	// The port is expected as a Long in the row map and is stored as a primitive long.
	Long portLong = (Long) serverToKeep.get("PORT_NUMBER");
	setServerPort(portLong.longValue());
    }

    public void validateData() throws ConsoleException
    {
	// nothing
    }

    protected void saveOldValues()
    {
	//nothing
    }

    public void saveData() throws ConsoleException
    {
	//nothing
    }


    protected int getType()
    {
	return 5;
    }

    public String getServerName() {
	return serverName;
    }

    public long getPort() {
	return serverPort;
    }

    public String getServerID() {
	return serverID;
    }

    public void setServerName(String val) {
	serverName = val;
    }

    public void setServerID(String val) {
	serverID = val;
    }

    public void setServerPort(long val) {
	serverPort = val;
    }
}
