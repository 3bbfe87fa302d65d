package com.syrerio.dms.twg.resultscollector.servlets;

import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.twg.resultscollector.ConfigManager;
import com.syrerio.dms.twg.resultscollector.ResultsCollectorException;
import com.syrerio.dms.twg.resultscollector.ResultsCollectorService;
import com.syrerio.dms.twg.resultscollector.handlers.DeviceCreationHandler;
import com.syrerio.dms.twg.resultscollector.handlers.JobCancelledHandler;
import com.syrerio.dms.twg.resultscollector.handlers.JobCompletionHandler;
import com.syrerio.dms.twg.resultscollector.handlers.JobCreationHandler;
import com.syrerio.dms.twg.resultscollector.handlers.JobExpiredHandler;
import com.syrerio.dms.twg.resultscollector.tasks.impl.CleanUpTask;
import com.syrerio.dms.twg.resultscollector.tasks.impl.DistHarvesterTask;
import com.syrerio.dms.twg.resultscollector.tasks.impl.HarvesterTask;
import com.syrerio.dms.twg.utils.Tracer;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.Servlet;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet that, on load, restores result state and registers the job and device handlers. In
 * Master mode it also starts the harvester and cleanup tasks. doGet only serves a liveness page.
 */
public class ResultsCollector extends HttpServlet implements Servlet
{
	//
	// Cached Class object used to obtain the class name
	//
	static Class resultsCollectorClass;

	//
	// Class Name for Trace
	//
    private static final String cvClassname =
    	( resultsCollectorClass != null ? resultsCollectorClass : ( resultsCollectorClass = classForName("com.syrerio.dms.twg.resultscollector.servlets.ResultsCollector"))).getName();
	
    //
    // Cluster mode flag variable 
    //
    private boolean isClusterMode = false;

    //
    // Copyright Statement
    // 
    public static final String COPYRIGHT = "\n\n" +
	"Licensed Materials - Property of IBM \n" +
	"<Leonardo program number> \n" +
	"(C)Copyright IBM Corporation 2004, 2005 All Rights Reserved. \n" +
	"US Government Users Restricted Rights - Use, duplication or \n" +
	"disclosure restricted by GSA ADP Schedule Contract with IBM Corporation.\n\n";

	
	//
	// Handler and Task objects
	//
	private ResultsCollectorService rcService;
	private ConfigManager cfgManager;
	private DeviceCreationHandler deviceCreationHandler;
	private JobCompletionHandler jobCompletionHandler;
	private JobExpiredHandler jobExpiredHandler;
	private JobCancelledHandler jobCancelledHandler;
	private JobCreationHandler jobCreationHandler;
	/**
	 * The three task fields are assigned only in Master mode and stay null in cluster mode.
	 */
	private HarvesterTask harversterTask;
	private DistHarvesterTask distHarvesterTask;
	private CleanUpTask cleanUpTask;


	/**
	 * doGet method that produces an HTML response.
	 * @param req the HttpServletRequest data
	 * @param resp the HttpServletResponse data
	 */
    public void doGet(HttpServletRequest req, HttpServletResponse resp)
		throws ServletException, IOException
	{
		// The content type is set before getWriter so that the writer uses UTF-8.
		resp.setContentType("text/html;charset=utf-8"); 
		PrintWriter out = resp.getWriter(); 
	
		// emit the html   
		out.println("<HTML>"); 
		out.println(" <HEAD>"); 
		/* Enable auto-refresh of the page every 5 seconds */
		out.println("  <META HTTP-EQUIV=REFRESH CONTENT=5> "); 
		// These no-cache headers make each five-second refresh fetch fresh content instead of
		// reusing a cached copy.
		out.println("  <META HTTP-EQUIV=\"expires\" content=\"0\">");
		out.println("  <META HTTP-EQUIV=\"pragma\" content=\"no-cache\">");
		out.println("  <TITLE>ResultsCollector</TITLE>"); 
		out.println("  <BODY>"); 
		
		out.println(" <H1>ResultsCollector</H1>"); 
		out.println("<br> I'm Alive! <br>"); 

		out.println("   </BODY>"); 
		out.close(); 
    }

    /**
	 * @param req the HttpServletRequest data
	 * @param rsp the HttpServletResponse data
     */
    /* (non-Javadoc)
     * @see javax.servlet.Servlet#service(javax.servlet.ServletRequest, javax.servlet.ServletResponse)
     */
    public void service(ServletRequest req, ServletResponse rsp)
                                 throws ServletException, IOException
	{
    	final String cvMethodName = "service";
    	
    	// The superclass dispatches on the HTTP method, so GET reaches doGet. The exit is traced
    	// after the response is produced.
    	super.service(req, rsp);
    	
    	// Trace 
    	Tracer.getTracer(cvClassname, cvMethodName, DMRASConstants.COMP_RESULTSCOLL).exit();
    }

	
	/*
	 * Called by servlet engine when it is taken out of service
	 */
    public void destroy()
	{
		final String cvMethodName = "destroy";
		
    	super.destroy();
    	
    	Tracer tracer = Tracer.getTracer(cvClassname, cvMethodName, DMRASConstants.COMP_RESULTSCOLL);
    	
    	// Unregister the handlers
    	deviceCreationHandler.unregister();
    	jobCompletionHandler.unregister();
    	jobExpiredHandler.unregister();
    	jobCancelledHandler.unregister();
    	jobCreationHandler.unregister();
    	
        // Stop the application tasks (created only in MASTER mode)
    	try
    	{
    		// This is the same flag init used to create the tasks, so the fields are non-null
    		// exactly when they are stopped here.
    		if (!isClusterMode)
    		{
        		try
        		{
        			harversterTask.stop();
        		} finally
        		{
        			try
        			{
        				distHarvesterTask.stop();
        			} finally
        			{
        				cleanUpTask.stop();
        			}
        		}
    		}
    	} catch (ResultsCollectorException rce)
    	{
    		// An exception from one stop does not skip the stops after it in this block, and destroy
    		// still finishes and traces its exit.
    		tracer.exception(rce);
    	}

    	tracer.exit();
    }

	
	/*
	 * Called by servlet engine in response to a load request
	 */
	public void init() throws ServletException
    {
		final String cvMethodName = "init";
		
    	super.init();
    	
        // Create the Tracer object
		Tracer tracer = Tracer.getTracer(cvClassname, cvMethodName, DMRASConstants.COMP_RESULTSCOLL);

		// Instantiate the ResultsCollector and the ConfigManager class
    	try
    	{
    		// If either lookup fails, both fields are set to null and init carries on. The
    		// rcService call below then throws NullPointerException, which the following catch
    		// turns into a ServletException.
    		rcService = ResultsCollectorService.getInstance();
    		cfgManager = ConfigManager.getInstance();
    	} catch (ResultsCollectorException rce)
    	{
    		tracer.debug("ERROR because unable to retrieve Services instances ...");
    		rcService = null;
    		cfgManager = null;
    		// Trace exception
    		tracer.exception(rce);
    	}
    	
        // Any failure in mode detection, the results restore or the handler lookup is rethrown as
        // a ServletException. Init then stops before any handler is registered.
        try
        {
            String startupMode = null;
        	// Only "Master" (in any letter case) or an absent parameter selects Master mode. Any
        	// other value selects cluster mode, where no tasks are created or started.
        	startupMode = getInitParameter("StartupMode");

        	// Check if the startup mode option is correctly set
        	if (startupMode != null)
        	{
        		tracer.debug("Got startupMode:" + startupMode);
        		if ("Master".equalsIgnoreCase(startupMode))
        		{
        			tracer.debug("*** MASTER startup mode found. ***");
        			isClusterMode = false;
        		} else
        		{
        			tracer.debug("No MASTER startup mode found. Assuming cluster mode");
        			tracer.debug("*** ResultsCollector tasks are disabled ***");
        			isClusterMode = true;
        		}
        	} else
        	{
        		tracer.debug("Startup mode option is not available (default is MASTER).");
        		isClusterMode = false;
        	}

        	// Restore the access to the results table
    		rcService.resultsAccessGranting();
            // Restore all the step results to PENDING status
        	rcService.restoreAllResultsToPending();
        	
    		// Instatiate all the handlers and the application tasks
    		deviceCreationHandler = DeviceCreationHandler.getInstance();
    		jobCompletionHandler = JobCompletionHandler.getInstance();
    		jobExpiredHandler = JobExpiredHandler.getInstance();
    		jobCancelledHandler = JobCancelledHandler.getInstance();
    		jobCreationHandler	= JobCreationHandler.getInstance();

    		// Instantiate tasks only in MASTER mode
    		if (!isClusterMode)
    		{
        		harversterTask = new HarvesterTask();
        		distHarvesterTask = new DistHarvesterTask();
        		cleanUpTask = new CleanUpTask();
    		}
    		 	
        }catch(Exception e)
        {
            tracer.debug("Unable to initialize the ResultsCollector");
            tracer.exception(e);
        	// Rethrow exception
            throw new ServletException(e);
        }

		// Register the Handlers
		deviceCreationHandler.register();
		// Registration sits outside the try above, so an unchecked exception here propagates as-is
		// and is not wrapped.
		jobCompletionHandler.register();
		jobExpiredHandler.register();
		jobCancelledHandler.register();
		jobCreationHandler.register();

		// Start the application tasks (MASTER only)
		try
		{
			// The tasks start in the same order destroy stops them.
			if (!isClusterMode)
			{
            	//Start ResultsCollector tasks only if we are in MASTER mode
				harversterTask.start();
			    distHarvesterTask.start();
			    cleanUpTask.start();		
			}
		}catch(Exception e)
		{
			tracer.debug("Unable to start some of the ResultsCollector tasks");
			tracer.exception(e);
			destroy();
			// Rethrow exception
			throw new ServletException(e);
		}
		
		tracer.debug("ResultsCollector successfully initialized!");
		
		// Trace 
		tracer.exit();
		
    }
	
	/**
	 * Loads the class with the given name.
	 * @param arg0 the fully qualified class name
	 * @return the loaded class
	 */
	static Class classForName(String arg0) {
	        try {
	            return Class.forName(arg0);
	        } catch (ClassNotFoundException e) {
	            // The checked exception becomes an Error so this method can run inside the static
	            // field initializer, which cannot catch it.
	            throw new NoClassDefFoundError(e.getMessage());
	        }	
	}

}
