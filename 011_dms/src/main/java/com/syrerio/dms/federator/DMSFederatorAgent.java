package com.syrerio.dms.federator;

import com.syrerio.dms.cas.SSLCredentials;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * 
 * This class represents the agent running on the Pervasive Device
 */
public class DMSFederatorAgent implements Runnable {

	public static final String copyright =
		"\n\n"
			+ "(C) Copyright Example Vendor 2000, 2002"
			+ "\n\n";

	/**
	 * Created with the object but started only in init(). It is volatile so that the null written
	 * by stopAgent() is seen by the run loop on the agent thread.
	 */
	private volatile Thread agentThread = new Thread(this);
	
	/**
	 * URL of the enrollment server
	 */
	private URL enrollmentServerURL;
	private String uniqueDeviceID;
	//URL of the DMS to use
	private URL serverURLToUse;
	private URL configuredServerURL;
	URL getDetectedServerURL() {
		return detectedServerURL;
	}

	URL getConfiguredServerURL() {
		return configuredServerURL;
	}

	URL getServerURLToUse() {
		return serverURLToUse; 
	}

	void setDetectedServerURL(URL url) {
		detectedServerURL = url;
	}

	/**
	 * Stores url as configuredServerURL only. Unlike setServerURLToUse, it does not change the URL
	 * in use or rebuild the commander.
	 */
	void getConfiguredServerURL(URL url) {
		configuredServerURL = url;
	}

	/**
	 * The commander is rebuilt on every call, so later requests go to the new URL.
	 */
	void setServerURLToUse(URL url) {
		serverURLToUse = url;
		refreshHttpCommander();	
	}
	
	private void refreshHttpCommander() { httpCommander = new HTTPCommander( getServerURLToUse()); }

	boolean getUseDetectedServerIfAvailable(){
		return useDetectedServerIfAvailable;	
	}

	boolean getUseConfiguredServerIfDetectedServerUnAvailable() {
		return useConfiguredServerIfDetectedServerUnAvailable;
	}

	/**
	 * These defaults stay in force for the two-argument constructor. The five-argument constructor
	 * overwrites both flags before init() runs.
	 */
	private URL detectedServerURL = null;
	private boolean useDetectedServerIfAvailable = false;
	private boolean useConfiguredServerIfDetectedServerUnAvailable = true;
	
	
	private String deviceClassName = "DMSFederator";
	private AgentState agentState;
	private HTTPCommander httpCommander = null;

	/**
	 * Holds the agent built last. Each init() overwrites it.
	 */
	private static DMSFederatorAgent DMSFederatorAgent = null;

	static DMSFederatorAgent getDMSFederatorAgent() {
		return DMSFederatorAgent;
	}

	/**
	 * Default Poll interval of 600000 msec (10 minutes)
	 */
	public static final int DEFAULT_POLLING_INTERVAL_IN_MILLISECONDS = 600000 ;

	/**
	 * poll interval in milliseconds...
	 */
	private int pollIntervalInMilliseconds = 60000;

	/**
	 * @param theServerURL
	 * @param deviceName
	 * @param pollingIntervalInMinutes - number of minutes between polls
	 * @param useDetectedServerIfAvailable - the server what is auto detected is
	 * preferred.
	 * @param useConfiguredServerIfDetectedServerUnAvailable - since the server that was
	 * detected may go down for some reason, the agent can fall back to the one that was
	 * configured.
	 */
	public DMSFederatorAgent(
		URL theServerURL,
		String deviceName,
		int pollingIntervalInMinutes,
		boolean useDetectedServerIfAvailable,
		boolean useConfiguredServerIfDetectedServerUnAvailable
		){
			// Converts minutes to milliseconds, e.g. 10 gives 600000. The int overflows above
			// 35791 minutes. The two-argument constructor keeps the 60000 ms default instead.
			this.pollIntervalInMilliseconds =
				pollingIntervalInMinutes * 60000;
			this.useDetectedServerIfAvailable = useDetectedServerIfAvailable;
			this.useConfiguredServerIfDetectedServerUnAvailable =
				useConfiguredServerIfDetectedServerUnAvailable;
			// init() comes last so the interval and flags are set before the agent thread starts.
			init(theServerURL, deviceName);		
	}

	/**
	 * @param theServerURL
	 * @param deviceName
	 */
	public DMSFederatorAgent(URL theServerURL, String deviceName) {
		init(theServerURL, deviceName);	
	}

	/**
	 * @param theServerURL
	 * @param deviceName
	 */
	private void init(URL theServerURL, String deviceName){
		// Published before the thread starts, so getDMSFederatorAgent() returns this agent from
		// then on.
		DMSFederatorAgent = this; // set the agent pointer
		configuredServerURL = theServerURL;
		// This also builds the first HTTPCommander, for the configured URL.
		setServerURLToUse(configuredServerURL);
		uniqueDeviceID = deviceName;
		ClientRequest.setDMSFederatorAgent(this);
		agentThread.setName("DMSFederatorAgent");
		// Starting the thread after all fields are set makes those values visible to run().
		agentThread.start();	
	}

	/**
	 * Body of the agent thread: processes the current agent state
	 * until the agent is stopped.
	 */
	public void run() {
		DMRASTraceLogger.entry(this, "run", 16);
		
		// Rebuilt on the agent thread from whatever serverURLToUse holds at this point.
		refreshHttpCommander();

		//Start in the wait state.
		changeState(new AgentIdle(this));

		//Loop until stopAgent() clears the agent thread.
		boolean notFinished = true;
		// agentThread is checked once per pass, so stopAgent() only takes effect after the current
		// performProcessing returns.
		while (notFinished && agentThread != null) {
			// Each state does one step and may call changeState to choose the state for the next
			// pass.
			getAgentState().performProcessing(this);
		}
		
	}

	/**
	 * This allows cleanup code to stop the agent nicely
	 */
	public void stopAgent() {
		// Does not interrupt the thread; the run loop exits at its next check.
		agentThread = null;
	}

	public int getPollIntervalInMilliseconds() {
		return pollIntervalInMilliseconds;
	}
	public void setPollIntervalInMilliseconds(int newPollIntervalInMilliseconds) {
		pollIntervalInMilliseconds = newPollIntervalInMilliseconds;
	}

	public String getUniqueDeviceID() {
		return uniqueDeviceID;
	}

	public ServerResponse sendRequest(ClientRequest request)
		throws Exception {
		ServerResponse returnValue = null;

		// Any exception from the commander reaches the caller unchanged.
		try {
			returnValue =
				httpCommander.sendRequest(request);
		} catch (FederatorException te) {
			throw te;
		} catch (Exception e) {
			throw e;
		}
		return returnValue;
	}

	/**
	 * @param newAgentState
	 * change whatever the agent is doing to a new state.
	 */
	public void changeState(AgentState newAgentState) {
		// newAgentState must not be null, because the trace line below calls toString on it. The
		// new state runs on the next loop pass.
		agentState = newAgentState;
		DMRASTraceLogger.debug(this, "changeState", 16,
			"Agent::changeState to " + agentState.toString());
	}

	/**
	 * @return
	 * access the current agentstate
	 */
	public AgentState getAgentState() {
		return agentState;
	}

	public void directAgentToDMD() {
		DMRASTraceLogger.entry(this, "directAgentToDMD",
			16);
	}

	public String getDeviceClassName() {
	
		return deviceClassName;
	}

	public void directAgentToDMS(URL newURL) {
		DMRASTraceLogger.debug(this, "directAgentToDMS", 16,
			"");
	}

	public void setEnrollmentServerURL(URL newURL) {
		this.enrollmentServerURL = newURL;
	}

	/**
	 * Tries once to enroll the device at the enrollment server.
	 * @return true if the server answered with HTTP 200, false otherwise
	 */
	public boolean enroll() {
		boolean returnValue = false;

		try {
			DMRASTraceLogger.debug(
				this,
				"enroll",
				16,
				"Enrolling at " + enrollmentServerURL.toString());
			// setEnrollmentServerURL must be called first. With a null URL the trace line throws,
			// and the catch below returns false.
			HttpURLConnection hconn = (HttpURLConnection) enrollmentServerURL.openConnection();

			// set SSL socket factory
			if (enrollmentServerURL.getProtocol().toLowerCase().equals("https")){
				SSLCredentials scs =
				SSLCredentials.getInstance();

				SSLSocketFactory
					sf = scs.getSSLSocketFactory();
				
				// With no factory, the connection keeps the default SSL socket factory.
				if (sf != null) {
				    DMRASTraceLogger.debug(
					    this,
					    "enroll",
					    16,
					    "SSL credentials set");

				    ((HttpsURLConnection) hconn).setSSLSocketFactory(sf);
				}

			}

			int response;
			try {
				hconn.connect();
				// getContent sends the request and reads the reply. For 4xx and 5xx replies it throws
				// IOException, so those cases end in the catch block.
				hconn.getContent(); // force the connect.
				response = hconn.getResponseCode();
			} finally {
				// The response code has already been read, so disconnecting before the check loses
				// nothing.
				hconn.disconnect();
			}
			// Only 200 counts as enrolled; any other code, including other 2xx codes, is treated
			// as a refusal.
			if (response == HttpURLConnection.HTTP_OK) {
				DMRASTraceLogger.debug(
					this,
					"enroll",
					16,
					"Enrolled");
				returnValue = true;
			} else {
				DMRASTraceLogger.debug(
					this,
					"enroll",
					16,
					"Enrollment denied/failed.");
				returnValue = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
            DMRASTraceLogger.debug(
					this,
					"enroll",
					16,
					"Enrollment failed, exception - " + e);
			// Every failure, whether a null URL, an I/O error or an HTTP error, is reported only
			// as false.
			returnValue = false;
		}
		return returnValue;
	}
}
