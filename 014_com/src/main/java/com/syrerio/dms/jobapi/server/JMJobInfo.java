/*
 * Holds one job's scheduling attributes as a mutable bean that is filled through setters and read
 * through getters. Its identity rests only on the numeric job id, so two instances with the same
 * id are equal and hash alike whatever their other fields hold.
 */
package com.syrerio.dms.jobapi.server;

import java.sql.Timestamp;
import java.util.Date;

public class JMJobInfo 
{
	static final private String COPYRIGHT = "\n\n(C) Copyright Example Corp 2000, 2002\n\n";
	
	private long id;
	private String type;
	private long priority;
	private long interval;
	private String intervalUnit;	
	private String resultsHandler = null;
	private String enrollmentJob;
	private Timestamp submittedTime;
	private Date activationTime;
	private String sendNotification;
	/**
	 * The connection query the job is based on; -1 when it has none.
	 */
	private long connectionQueryId = -1;

	public void setId(long id) 
	{
		this.id = id;
	}

	public void setType(String type) 
	{
		this.type = type;
	}

	public void setPriority(long priority) 
	{
		this.priority = priority;
	}

	public void setInterval(long interval) 
	{
		this.interval = interval;
	}

	public void setIntervalUnit(String intervalUnit) 
	{
		this.intervalUnit = intervalUnit;
	}

	public void setResultsHandler(String resultsHandler) 
	{
		this.resultsHandler = resultsHandler;
	}

	public void setEnrollmentJob(String enrollmentJob) 
	{
		this.enrollmentJob = enrollmentJob;
	}

	public void setSubmittedTime(Timestamp timeStamp)
	{
		// Keeps the caller's Timestamp object itself rather than a copy, so later changes to that
		// object show through getSubmittedTime.
		this.submittedTime = timeStamp;
	}

	public void setActivationTime(Date timeStamp) 
	{
		this.activationTime = timeStamp;
	}

	public void setSendNotification(String sendNotification) 
	{
		this.sendNotification = sendNotification;
	}

	public void setConnectionQueryId(long connectionQueryId)
	{
		this.connectionQueryId = connectionQueryId;
	}

	public long getConnectionQueryId()
	{
		return connectionQueryId;
	}

	public long getId() 
	{
		return id;
	}

	public String getType() 
	{
		return type;
	}

	public long getPriority() 
	{
		return priority;
	}

	public long getInterval() 
	{
		return interval;
	}
	
	public String getIntervalUnit()
	{
		return intervalUnit;
	}
	
	public String getResultsHandler()
	{
		return resultsHandler;
	}
	
	public String getEnrollmentJob() 
	{
		return enrollmentJob;
	}
	
	public Timestamp getSubmittedTime()
	{
		return submittedTime;
	}
	
	public Date getActivationTime()
	{
		return activationTime;
	}
	
	public String getSendNotification()
	{
		return sendNotification;
	}

	/**
	 * Override Object method to compare for equality by job id
	 */
	public boolean equals(Object obj) 
	{
		// isInstance is false for null, so equals(null) returns false; an instance of the
		// receiver's runtime class or a subclass of it is compared by id.
		if(getClass().isInstance(obj))
		{
			return id == ((JMJobInfo)obj).getId();
		}
		else
		{
			return false;
		}
	}

	/**
	 * Override Object method to hash by job id, consistent with equals
	 */
	public int hashCode()
	{
		// Folds the high 32 bits into the low 32, the same way Long.hashCode does; for id
		// 4294967297, id>>>32 is 1, the XOR gives 4294967296, and the int cast yields 0.
		return (int)(id ^ (id >>> 32));
	}
	
    /**
     * Return the information as a string
     */
    public String toString()
    {
        // Shows only id, type, priority, interval and unit, and the result begins and ends with a
        // space.
        return " JobID = " + id + " Job type = " + type + " Job priority = "
            + priority + " Job interval = " + interval
            + " Job interval unit = " + intervalUnit + " ";
    }					

}
