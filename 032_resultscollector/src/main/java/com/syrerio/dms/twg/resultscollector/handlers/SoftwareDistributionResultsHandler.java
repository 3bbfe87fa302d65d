package com.syrerio.dms.twg.resultscollector.handlers;

import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.twg.api.service.DistributionManagerService;
import com.syrerio.dms.twg.resultscollector.ResultsCollectorException;
import com.syrerio.dms.twg.resultscollector.ResultsCollectorService;
import com.syrerio.dms.twg.resultscollector.types.CompletedJob;
import com.syrerio.dms.twg.resultscollector.types.DeviceJobResult;
import com.syrerio.dms.twg.resultscollector.types.XMLParser;
import com.syrerio.dms.twg.utils.Logger;
import com.syrerio.dms.twg.utils.Tracer;

import java.io.InputStream;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Handler of the result for SW_DISTRIBUTION job
 *
 *
 * The XML report built has the following structure:<br>
 * <blockquote><pre>
 * &lt;!ELEMENT Job (JobType, Result, Message, Date, <i>jobParam</i>*)&gt;
 * &lt;!ELEMENT JobType (#PCDATA)&gt;
 * &lt;!ELEMENT Result (#PCDATA)&gt;
 * &lt;!ELEMENT Message (#PCDATA)&gt;
 * &lt;!ELEMENT Date (#PCDATA)&gt;
 * &lt;!ELEMENT <i>jobParam</i> (#PCDATA)&gt;
 * </pre></blockquote>
 *
 */
public class SoftwareDistributionResultsHandler extends AbstractResultsHandler {

	/**
	 * The CopyRight tag
	 */
	public final static String COPYRIGHT = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";


	private Document xmldoc = null;
	private String current_date = null;


	/**
	 * the usual Job Constant
	 */
	private static final String JOB = "Job";


	/**
	 * the usual JobType Constant
	 */
	private static final String JOB_TYPE = "JobType";
	/**
	 * the usual Result Constant
	 */
	private static final String RESULT = "Result";
	/**
	 * the usual Message Constant
	 */
	private static final String MESSAGE = "Message";
	/**
	 * the usual Date Constant
	 */
	private static final String DATE = "Date";

	private ResultsCollectorService rcService;
	private DistributionManagerService distributionManagerService;





	/**
	 * Standard constructor ...
	 */
	public SoftwareDistributionResultsHandler() throws ResultsCollectorException {
		rcService = ResultsCollectorService.getInstance();
	}


	/**
	 * Handles the CompletedJob events
	 */
	public void handleEvent(CompletedJob cj[]) throws ResultsCollectorException {
		Tracer tracer = Tracer.getTracer(this, "handleEvent", DMRASConstants.COMP_RESULTSCOLL);
		//build the results (XML encoded ...) and compose the job param ...
		for (int i = 0; i < cj.length; i++) {
			tracer.info("Handling the just completed job =", cj[i]);
			InputStream inventoryResults = buildResults(cj[i]);
			// One XML report and one stored DeviceJobResult are made per CompletedJob. If
			// insertResult throws, earlier jobs in the array stay stored and later ones are
			// skipped.
			DeviceJobResult djr = new DeviceJobResult(
				cj[i].getDistributionId(),
				cj[i].getApplicationName(),
				inventoryResults,
				cj[i].getDeviceId(),
				cj[i].getDeviceName(),
				cj[i].getDeviceClassName(),
				cj[i].getJobId()
			);

			//store the results ...
			rcService.insertResult(djr);
		}
		tracer.exit();
	}


	/**
	 * this method is in charge to extract the Distribution specific data from
	 * the CompletedJob
	 * The Distribution data are then encoded as a XML document ...
	 * see the class definition
	 * @param cj - CompletedJob represents the completed job
	 */

	protected InputStream buildResults(CompletedJob cj) throws ResultsCollectorException {

		Tracer tracer = Tracer.getTracer(this, "buildResults", DMRASConstants.COMP_RESULTSCOLL);
		Logger.getLogger(this, "buildResults");

		//instantiate the ResultsXMLParser
		XMLParser parser = new XMLParser();

		//add the result element
		Element resultElement = parser.addChild(JOB);
		//add the attributes
		parser.addChild(resultElement, JOB_TYPE, cj.getJobType());
		parser.addChild(resultElement, RESULT, cj.getJobCompletionStatus());
		//default message when the job has none
		String message = cj.getMessage();
		// A null or empty message is replaced. For example, job type SW_DIST gives "SW_DIST
		// completion message!".
		if (message == null || message.length() == 0)
			message = cj.getJobType() + " completion message!";
		parser.addChild(resultElement, MESSAGE, message);
		parser.addChild(resultElement, DATE, currentDate());

		// Plain job parameters are written first, then the TWG ones. Both loops leave out
		// TmeProfileName (trimmed key) and DMS__ID_OF_SOFTWARE_PACKAGE (exact key).
		Iterator it = cj.getJobParameters().entrySet().iterator();
		while (it != null && it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();
			String key = (String) entry.getKey();
			if (!(key.trim()).equals("TmeProfileName") && !key.equals("DMS__ID_OF_SOFTWARE_PACKAGE")) {
				parser.addJobParmChild(resultElement, key, (String) entry.getValue());
			}
		}

		//add custom defined job parameters...
		it = cj.getTwgJobParameters().entrySet().iterator();
		while (it != null && it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();
			String key = (String) entry.getKey();
			if (!(key.trim()).equals("TmeProfileName") && !key.equals("DMS__ID_OF_SOFTWARE_PACKAGE")) {
				parser.addJobParmChild(resultElement, key, (String) entry.getValue());
			}
			// Only a TmeProfileName among the TWG parameters is split into package fields. One
			// among the plain job parameters is simply dropped.
			if ((key.trim()).equals("TmeProfileName")) {
				//breaking down the TmeProfileName ("name^version") into two twg parameters
				StringTokenizer st = new StringTokenizer((String) entry.getValue(), "^");
				// The value must hold a name and a version separated by '^'. For example,
				// "pkg^1.0" gives SWD__PACKAGE_NAME pkg and SWD__PACKAGE_VERSION 1.0, and "a^b^c"
				// keeps only a and b. Without a '^', the second nextToken throws
				// NoSuchElementException.
				String name = st.nextToken();
				String version = st.nextToken();
				parser.addJobParmChild(resultElement, "SWD__PACKAGE_NAME", name);
				parser.addJobParmChild(resultElement, "SWD__PACKAGE_VERSION", version);
			}
		}
		tracer.debug("xml report: \n", parser);

		tracer.exit();
		// The report is serialized only after all children are added, so the returned stream holds
		// the complete Job element.
		return parser.serialize();
	}




	







}
