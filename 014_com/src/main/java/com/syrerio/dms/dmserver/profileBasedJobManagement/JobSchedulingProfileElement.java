/*
 * Base for the elements of a job delay profile: the constructor turns an operation name into a
 * shared BooleanOperation from a static table and rejects unknown names. Subclasses implement
 * evaluate, either measuring one metric and comparing it with a value, or combining other
 * elements. getMeasuredValue maps a metric name to its retriever from a second static table and
 * returns the measured value as a string, so every operation compares strings. Both tables are
 * filled once in static initializers and shared by all instances.
 */
package com.syrerio.dms.dmserver.profileBasedJobManagement;

import com.syrerio.dms.dmserver.DeviceJob;
import com.syrerio.dms.dmserver.DeviceManagementException;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.util.HashMap;

/**
 * This class which should be extended by concrete implementations
 * of JobSchedulingProfileElements
 *
 * All of the job scheduling metrics that need to be taken into account
 * when attempting to predict the outcome of a ProfileElement will be contained in this
 * class
 *
 */


public abstract class JobSchedulingProfileElement implements ProfileElementEvaluationInterface{

    private static final String copyrightLong="\n\n(C) Copyright IBM Corp 2000, 2002\n\n";
        
        // These constants maintain the metrics used to predict the results of the profile for 
        // the DMS JobDelayPolicyProfile
        public static final String CONNECTION_TYPE ="connectionType";
	public static final String JOB_TYPE ="jobType";
	public static final String JOB_PRIORITY ="jobPriority";
	public static final String BANDWIDTH_IN_BITS_PER_SECOND ="bandwidth_inBitsPerSecond";
	public static final String ROUGH_BANDWIDTH_METRIC_IN_MILLISECONDS ="roughBandwidthMetric_inMilliSeconds";
        

        // These constants maintain the Operations that can be performed within JobDelayPolicyProfiles
        public static final String EQUALS ="EQUALS";
        public static final String NOT_EQUALS ="NOT_EQUALS";
        public static final String GREATER_THAN ="GREATER_THAN";
        public static final String LESS_THAN ="LESS_THAN";
        public static final String GREATER_THAN_OR_EQUAL_TO ="GREATER_THAN_OR_EQUAL_TO";
        public static final String LESS_THAN_OR_EQUAL_TO ="LESS_THAN_OR_EQUAL_TO";
       
        /**
         * The logical operations sit in the same table as the comparisons, so one lookup serves
         * both; combining elements hand them the strings "true" or "false".
         */
        public static final String AND = "AND";
        public static final String OR = "OR";
        public static final String EXOR = "EXOR";

        /**
         * Each name maps to one shared BooleanOperation instance, so every element using that name
         * reuses the same object and any state it held would be shared.
         */
        protected static HashMap supportedOperations = new HashMap();

        static{
          // Keys are these exact constants; HashMap lookup is case-sensitive, so "equals" would
          // not match.
          supportedOperations.put(JobSchedulingProfileElement.EQUALS, new EqualsOperation());                                  
          supportedOperations.put(JobSchedulingProfileElement.NOT_EQUALS, new NotEqualsOperation());                                  
          supportedOperations.put(JobSchedulingProfileElement.GREATER_THAN, new GreaterThanOperation());                                  
          supportedOperations.put(JobSchedulingProfileElement.LESS_THAN, new LessThanOperation());                                  
          supportedOperations.put(JobSchedulingProfileElement.GREATER_THAN_OR_EQUAL_TO, new GreaterThanOrEqualToOperation());                                  
          supportedOperations.put(JobSchedulingProfileElement.LESS_THAN_OR_EQUAL_TO, new LessThanOrEqualToOperation());                                  

          supportedOperations.put(JobSchedulingProfileElement.AND, new AndOperation());                                  
          supportedOperations.put(JobSchedulingProfileElement.OR, new OrOperation());                                  
          supportedOperations.put(JobSchedulingProfileElement.EXOR, new ExclusiveOrOperation());                       
                                         
        }

        /**
         * Maps each metric name to the retriever that measures it from the connection and job.
         */
        protected static HashMap measuredMetricRetrievers;

        static{
          // A metric name missing from this table makes get return null in getMeasuredValue, and
          // the call on it then throws NullPointerException.
          measuredMetricRetrievers = new HashMap();
          measuredMetricRetrievers.put(JobSchedulingProfileElement.CONNECTION_TYPE, new ConnectionTypeMeasuredMetricRetriever());
          measuredMetricRetrievers.put(JobSchedulingProfileElement.JOB_TYPE, new JobTypeMeasuredMetricRetriever());
          measuredMetricRetrievers.put(JobSchedulingProfileElement.JOB_PRIORITY, new JobPriorityMeasuredMetricRetriever());
          measuredMetricRetrievers.put(JobSchedulingProfileElement.BANDWIDTH_IN_BITS_PER_SECOND, new BandwidthMeasuredMetricRetriever());
          measuredMetricRetrievers.put(JobSchedulingProfileElement.ROUGH_BANDWIDTH_METRIC_IN_MILLISECONDS, new RoughBandwidthMetricMeasuredMetricRetriever());
        }

        
        /**
         * Set once by the public constructor; after a successful construction it is never null.
         */
        private BooleanOperation booleanOperation = null;

        /**
         * Being private, this cannot be called by subclasses, so each must pass an operation name
         * to the other constructor.
         */
        private JobSchedulingProfileElement(){
           // Ensures that this constructor will never be invoked...
        }

        public JobSchedulingProfileElement(String operation)throws DeviceManagementException{
                DMRASTraceLogger.entry(this, "ctor", DMRASConstants.COMP_DMSERVER,
                                       "ENTRY - operation = " + operation);
		// For example "GREATER_THAN" yields the shared GreaterThanOperation instance, while
		// "greater_than" yields null.
		booleanOperation = (BooleanOperation)JobSchedulingProfileElement.supportedOperations.get(operation);
				
				if( booleanOperation == null ){
					// Thrown before the exit trace, so a rejected name logs an entry with no
					// matching exit.
					throw new DeviceManagementException("Unsupported Operation " + operation);
				}

                DMRASTraceLogger.exit(this, "ctor", DMRASConstants.COMP_DMSERVER);
	}

        
        public BooleanOperation getBooleanOperation(){
           return booleanOperation;
        }

        /**
         * For example metric "jobPriority" selects the JobPriorityMeasuredMetricRetriever and
         * returns the job's priority as a string.
         */
        protected String getMeasuredValue(String metric, DeviceConnectionInfo deviceConnectionInfo, DeviceJob deviceJob){
             DMRASTraceLogger.entry(this, "getMeasuredValue", DMRASConstants.COMP_DMSERVER);
             MeasuredMetricRetriever measuredMetricRetriever = (MeasuredMetricRetriever)JobSchedulingProfileElement.measuredMetricRetrievers.get(metric);
             String returnValue =  measuredMetricRetriever.getMeasuredMetric(deviceConnectionInfo, deviceJob);

             DMRASTraceLogger.exit(this, "getMeasuredValue", DMRASConstants.COMP_DMSERVER,
                                   "EXIT - measureedMetric = " + returnValue);
          
             return returnValue;
        }


        /**
         * Returns true when this element's condition holds for the given connection and job.
         */
        public abstract boolean evaluate(DeviceConnectionInfo deviceConnectionInfo, DeviceJob deviceJob);
	


}// End Class
