package com.syrerio.dms.plugin.syncmldm;

import com.syrerio.dms.api.AbstractQuery;
import com.syrerio.dms.dmserver.DeviceManagementException;
import com.syrerio.dms.plugin.base.ConnectionQuery;
import com.syrerio.dms.plugin.base.rdmi.RdmiDevice;

/**
 * Manages the Assertion evaluation for the Connection Query.
 */
public class AssertionTracker {
	/**
	 * Node path reported by getCurrNode for every assertion; it does not change with currQueryPos.
	 */
	protected static final String SWTestAssertNode = "./OSGi/Inv/SW/TestAssert"; //$NON-NLS-1$
	/**
	 * Starts at 1, so row 0 of queryArgs is never tested as an assertion.
	 */
	private int currQueryPos = 1; //position of current assert to test
	private String connectQueryAssertion; //used to get full assertString
    private String[][] queryArgs; //the query vector
	private String currAssertionTest = ""; //$NON-NLS-1$

    String nextQVOper = ""; //$NON-NLS-1$
    String lastQVOper = ""; //$NON-NLS-1$

    boolean bCurrentState = false;
    boolean bExists = false;
    int onQF = 0;
    int qvSize = 0;
    int qfSize = 0;
    int failCount = 0;
    
	public AssertionTracker(AbstractQuery aq) throws DeviceManagementException {

        connectQueryAssertion = ConnectionQuery.buildAssertString(aq);
        queryArgs = RdmiDevice.getAssertArray(connectQueryAssertion);
        qvSize = queryArgs.length;
			
	}
	
	public int getAssertionCount() {
		return qvSize;
	}
	
	public int getCurrQueryPos() {
		return currQueryPos;
	}
	
	//This retuns the full assertion string.  It is used to send the client the
	//description of what the server is looking for
	public String getFullAssertionString() {
		return connectQueryAssertion;
	}
	
	public String[][] getQueryArgs() {
		return queryArgs;
	}
	
	public String getCurrNode() {
		return SWTestAssertNode;
	}
	
	//This gets the string for the current assertion
	public String getCurrAssertionString() {
		String retVal = ""; //$NON-NLS-1$
		// Columns 0 to 3 of a row are skipped; the remaining columns each get a trailing "^", so a
		// row with columns "a" and "b" there gives "a^b^".
		for (int i=4; i < queryArgs[currQueryPos].length; i++)
			retVal+= queryArgs[currQueryPos][i] + "^"; //$NON-NLS-1$
		
		return retVal;
	}
	
	/**
	 * Column 2 holds the test and is matched ignoring case; the result must be exactly "true" or
	 * "false", so any other text counts as a failed assertion.
	 */
	private boolean testCurrAssertion(String currResult) {
    	String currAssertionTest = queryArgs[currQueryPos][2];

		boolean retVal = false;
		
		if ( (currResult.equals("true")) && (currAssertionTest.equalsIgnoreCase("EXISTS"))) //$NON-NLS-1$ //$NON-NLS-2$
			retVal = true;
			
		if ( (currResult.equals("false")) && (currAssertionTest.equalsIgnoreCase("NOT EXISTS"))) //$NON-NLS-1$ //$NON-NLS-2$
			retVal = true;

		return retVal;
		
	}
    
	/**
	 * Tests the current row against the result and moves to the next row. Column 3 holds the
	 * operator joining a row to the next one.
	 */
	public boolean assertionStillTrue(String currAssertStr) {
		
		boolean currAssert = testCurrAssertion(currAssertStr);
		// The operator of the previous row is needed to decide how a failure or an "&&" affects
		// the overall result.
		lastQVOper = nextQVOper;
		nextQVOper = queryArgs[currQueryPos][3];	
			
    	if (!currAssert) {
    		//we only care if the last or current op is an &&, else the 
    		//overall assertion stays in the current state
    		if ( (nextQVOper.equals("&&")) || (lastQVOper.equals("&&"))) { //$NON-NLS-1$ //$NON-NLS-2$
    			bCurrentState = false;
    			// Together with the increment below, this leaves the position at qvSize + 1, past
    			// the last row.
    			currQueryPos = qvSize; //we stop, since overall assertion failed
    		}
    	} else {
    		// The first row that passes sets the state; later rows can only keep it or clear it.
    		if (currQueryPos == 1) //first assertion, so set
    			bCurrentState = true;
    			
	    	// Rows are skipped while their operator is "||". With rows 1 "||", 2 "&&", 3 "", a
	    	// passing row 1 ends at position 3, so row 2 is not tested.
	    	if (nextQVOper.equals("||")) { //$NON-NLS-1$
	    		//advance to next QV that isn't "||"
	    		while (currQueryPos < qvSize - 1) {
	    			currQueryPos++;
	    			nextQVOper = queryArgs[currQueryPos][3];
	      			if (!nextQVOper.equals("||")) { //stop when we hit "&&" else true //$NON-NLS-1$
	      				break;
	    			}				
	    		}
	    		// One passing row in an "||" chain makes the chain true.
	    		bCurrentState = true;
	    	} else if (nextQVOper.equals("&&")) { //$NON-NLS-1$
	    		//only if previous false
	    		if (!bCurrentState) {
					//see if previous op is an or, then we have an active true assertion
					if (!lastQVOper.equals("||")) { //$NON-NLS-1$
						//previous assertion was false, so we quit
						currQueryPos = qvSize;
					} else {
		    			//current assertion true, previous false but previous was or
		    			bCurrentState = true;
					}
	    		} else {
	    			bCurrentState = true;
	    		}
	    	} else {
	    		//previous true and current true and next one not or, so set true
	    		bCurrentState = true;
    		}
    	}
        // Runs on every path, so each call moves forward by at least one row.
        currQueryPos++;  //Now select the next Query Vector
       
		return bCurrentState;
	}

}
