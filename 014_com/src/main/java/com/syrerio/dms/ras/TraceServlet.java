package com.syrerio.dms.ras;


import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This servlet listens for incoming trace configuration update requests
 * and job logging on/off requests.
 *
 * @see com.syrerio.dms.ras.DMRASTraceLogger#loadConfiguration()
 */
public class TraceServlet extends HttpServlet
{
	private static final String copyright = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";
	/**
	 * This servlet responds to get requests for trace configuration updates
	 * and for switching job logging on or off.
	 *
	 * @param request The HTTP request.
	 * @param response The HTTP response.
	 */
	public void doGet(HttpServletRequest request,
						HttpServletResponse response)
			   throws IOException, ServletException
	{
		response.setContentType("text/html");
		PrintWriter out = response.getWriter();

		out.println("<html>");

		out.println("<body>");

		out.println("<head>");
		out.println("<title>TraceServletResponse</title>");
		out.println("</head>");

		out.println ("<body bgcolor=\"white\">");

		String refreshTraceConfiguration = request.getParameter("trace"); // Retrieve the input parameters
		String joblogging = request.getParameter("joblogging");
		String messageToReturn = "";
		boolean error = false;

		if(refreshTraceConfiguration != null && refreshTraceConfiguration.equalsIgnoreCase("set"))
		{
			try
			{
				DMRASTraceLogger.loadConfiguration();

				messageToReturn = "SUCCESS!";
			}
			catch(Exception e)
			{
				error = true;

				messageToReturn = "FAILURE - " + e.toString();
			}
		}

		if(joblogging != null && (joblogging.equalsIgnoreCase("on") || joblogging.equalsIgnoreCase("off")))
		{
			if(joblogging.equalsIgnoreCase("on"))
			{
				DMRASLoggers.getJobLogger().setLogging(true);
			}
			else
				DMRASLoggers.getJobLogger().setLogging(false);

			if(messageToReturn.equals(""))
				messageToReturn = "SUCCESS!";
		}

		if(messageToReturn.equals(""))
		{
			messageToReturn = "FAILURE - Did not understand request";

			error = true;
		}

		out.println(messageToReturn);

		out.println("</body>");
		out.println("</html>");
	}
}
