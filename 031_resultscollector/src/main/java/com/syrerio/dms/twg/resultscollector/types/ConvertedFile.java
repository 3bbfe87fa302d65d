package com.syrerio.dms.twg.resultscollector.types;

import com.syrerio.dms.twg.resultscollector.ResultsCollectorConstants;
import com.syrerio.dms.twg.resultscollector.ResultsCollectorException;
import com.syrerio.scs.TMF_DDC.Property;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Class storing a file being converted.
 */
public class ConvertedFile implements ResultsCollectorConstants {
	public static final String COPYRIGHT =
		"\n\n" +
				"Licensed Materials - Property of Example Vendor \n" +
				"<Leonardo program number> \n" +
				"(C)Copyright Example Vendor Inc. 2004, 2005 All Rights Reserved. \n" +
				"US Government Users Restricted Rights - Use, duplication or \n" +
				"disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n\n";
    
    private String distributionId;
    private String applicationName;
    private Property[]  propertyArray;
    private File resultFile;
    private long[] resultIdArray;
    private String undoneFileName;
    private String doneFileName;
    
    
    /**
     * Constructor
     * 
     * @param distId 
     * @param appName
     * @param propArray
     * @param resFile
     * @param resIdArray
     * @throws ResultsCollectorException
     */
    public ConvertedFile(String distId, String appName, Property[] propArray, File resFile, long[] resIdArray) throws ResultsCollectorException {
        distributionId = distId;
        applicationName = appName;
        propertyArray = propArray;
        resultFile = resFile;
        resultIdArray = resIdArray;
        
        try {
	        // The canonical path is stored with forward slashes. For example "C:\r\a.dat" becomes
	        // "C:/r/a.dat". A failure to resolve the path is wrapped in a
	        // ResultsCollectorException.
	        undoneFileName = resFile.getCanonicalPath().replace('\\','/');        
        } catch(IOException e) { 
            throw new ResultsCollectorException(e);
        }
        
        // For example "C:/r/a.dat" gives "C:/r/a.dat.don".
        doneFileName = new StringBuffer(undoneFileName).append(".don").toString();
    }
    
    /**
     * This deletes each of the two names if present. The outcome of each delete is not checked.
     */
    public void remove() {
        File file = new File(undoneFileName);
        File file2 = new File(doneFileName);
        if (file.exists())
            file.delete();
        if (file2.exists())
            file2.delete();
    }
    
    /**
     * The done file is deleted only when the undone file also exists. If only the done file is
     * present, nothing is removed.
     */
    public void removeDone() {
        File file = new File(undoneFileName);
        File file2 = new File(doneFileName);
        if (file.exists()) {
            file.delete();
            if (file2.exists())
                file2.delete();
        }
    }    
    
    public synchronized void markAsReady() {
        // Both renames start from the path held in resultFile, and that field is not updated. The
        // rename outcome is not checked.
        resultFile.renameTo(new File(undoneFileName));
    }
    
    public synchronized void markAsDone() {
        resultFile.renameTo(new File(doneFileName));
    }
    
    /**
     * Getting the distributionId
     * @return distributionId
     */
    public String getDistributionId() {
        return distributionId;
    }
    
    /**
     * Getting the name of the application
     * @return app name
     */
    public String getApplicationName() {
        return applicationName;
    }
    
    /**
     * Getting the results Ids
     * @return result Ids list
     */
    public ArrayList getResultIdList() {
        ArrayList resultIdList = new ArrayList();
        // Each call builds a new list of Long from the id array.
        for (int i=0; i<resultIdArray.length; i++)
            resultIdList.add(new Long(resultIdArray[i]));
        return resultIdList;
    }
    
    /**
     * Getting the Property[]
     * @return Property[]
     */
    public Property[] getPropertyArray() {
        return propertyArray;
    }    
    
    /**
     * Getting the converted file
     * @return result File
     */
    public File getResultFile() {
        return resultFile;
    }

    /**
     * Getting the converted file name done
     * @return file name converted
     */
    public String getDoneFileName() {
        return doneFileName;
    }

    /**
     * Getting the converted file name not done
     * @return file name
     */
    public String getUnDoneFileName() {
        return undoneFileName;
    }
}
