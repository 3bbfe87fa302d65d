package com.syrerio.dms.federator;

import com.syrerio.dms.dmserver.DeviceManagementServerServlet;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

/**
 * This node is in charge of issuing the connect message to the server. This will determine whether the server has work
 * for the Federated Agent. If no work is found this node returns to the idle node, else the DMS URL is obtained from
 * the response for performing jobs.
 */

public class AgentConnecting extends AgentState
{
    public static final String copyright = "\n\n(C) Copyright Example Corp 2000, 2002\n\n";


    /**
     * Constructor that specifies the name of this state.
     */

    public AgentConnecting(DMSFederatorAgent agent)
    {
        super(agent,"AGENT_CONNECTING");
    }

    /**
     * Send the connect request to the DMS
     */

    public void performProcessing(DMSFederatorAgent agent)
    {
        DMRASTraceLogger.entry(this,"performProcessing",16);

        super.performProcessing(agent);

        // indicate that the commander should now send to the DMD because we are
        // looking for the DMS to work with
        directAgentToDMD(agent);

        // create a connect request and send it to the DMS
        ClientRequest request = new ConnectRequest(agent.getServerURLToUse());

        // Before this, the agent is pointed at the DMD, which decides which DMS, if any, to work
        // with. Reply types: 0 points the agent at the returned DMS URL and asks for a job, and 1
        // enrolls at the returned enrollment server. 2, 3 and any other value go back to idle.
        try
        {
            ServerResponse response = sendRequest(agent,request);

            if (response instanceof com.syrerio.dms.federator.RedirectResponse)
            {
                // determines how to handle the redirect response i.e., determine the type of redirect response it is.
                switch (((RedirectResponse)response).getResponseType())
                {
                    // the redirect response is an actual DMS that needs to be connected to
                    case RedirectResponse.REDIRECT_TO_DMS:
                            DMRASTraceLogger.debug(this,"performProcessing",16,"redirected to DMS");
                            directAgentToDMSURL(agent,((RedirectResponse)response).getURL());
                            changeState(agent,new AgentAskingForJob(agent));
                            break;

                    // The redirect response is actually an enrollment server which needs to enroll this client
                    case RedirectResponse.REDIRECT_TO_ENROLLMENT_SERVER:
                            DMRASTraceLogger.debug(this,"performProcessing",16,"redirect to enrollment server");
                            setEnrollmentServerURL(agent,((RedirectResponse)response).getURL());
                            changeState(agent,new AgentEnrolling(agent));
                            break;

                    // This DMS  server does not contain any jobs to run.
                    case RedirectResponse.NO_JOBS_TO_RUN:
                            DMRASTraceLogger.debug(this,"performProcessing",16,"no jobs to run");
                            changeState(agent,new AgentIdle(agent));
                            break;

                    // an error was returned in the response. Return to last known state i.e., idle
                    case RedirectResponse.ERROR:
                            DMRASTraceLogger.debug(this,"performProcessing",16,"error response received");
                            changeState(agent,new AgentIdle(agent));
                            break;

                    default:
                            DMRASTraceLogger.debug(this,"performProcessing",16,"Something is wrong");
                            changeState(agent,new AgentIdle(agent));
                            break;
                }
            }
            else
            {
                // Any reply that is not a RedirectResponse, including null, is handled like an
                // error and returns the agent to idle.
                DMRASTraceLogger.debug(this,"performProcessing",16,"invalid response = " + response + " received");
                changeState(agent,new AgentIdle(agent));
            }
        }
        catch (Exception e)
        {
            // A communication failure is traced and also logged as a message. The detected server
            // URL is then cleared, so the next pass looks the server up again before it connects.
            DMRASTraceLogger.debug(this,"performProcessing",16, "Federated Agent detected error while attempting to communicate with the Enterprise Server - " + agent.getServerURLToUse() + " : " + e.toString());
            // Log a message for this exception

            DeviceManagementServerServlet.getMessageLogger().message(DMRASConstants.MSG_SEVERITY_INFORMATION,
                     this, "performPreProcessing",
                     "FEDERATOR_SERVER_CONNECT_ERROR",
                     agent.getServerURLToUse(), e.toString());

            // something happened that caused the detected server to fail. Change state to being idle
            // setup for finding the new enterprise server URL
            agent.setDetectedServerURL(null);
            changeState(agent,new AgentIdle(agent));
        }
        DMRASTraceLogger.exit(this,"performProcessing",16);
    }
}
