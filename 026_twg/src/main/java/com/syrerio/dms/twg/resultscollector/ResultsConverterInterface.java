package com.syrerio.dms.twg.resultscollector;

import com.syrerio.scs.TMF_DDC.Property;

import java.io.File;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Interface ResultsConverterInterface implemented by converter classes used to convert results in
 * other formats (i.e. XML) to Tivoli Management Framework GetResults Format (TMF_DDC::Property[]).
 *
 */
public interface ResultsConverterInterface extends Serializable
{
    /**
     * Fields of an interface are implicitly public, static and final, so this text is a constant
     * reachable through every converter type. Because the interface extends Serializable, every
     * converter must be serializable too, along with anything it keeps in instance fields.
     */
    String COPYRIGHT =
"\n\nLicensed Materials - Property of Example Vendor"
+" \n<Leonardo program number> "
+"\n(C)Copyright Example Vendor 2004, 2005 All Rights Reserved. "
+"\nUS Government Users Restricted Rights - Use, duplication or "
+"\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

   /**
    * Method to take an ArrayList of key/value String pairs representing a collector's client results
    * and convert them to Property[].
    * @param resultsArray An ArrayList containing a given client's results as key/value String pairs.
    * @param logFile The client log file.
    * @return the converted results as a Property[].
    * @throws Exception May be thrown by the underlying collector due to an error in
    * processing the results.
    */
    public Property[] convertResults(ArrayList resultsArray,File logFile)
           throws java.lang.Exception;

    /**
     * Method to take an ArrayList of key/value String pairs representing a collector's client results
     * and build the encoded client results.
     * @param resultsArray An ArrayList containing a given client's results as key/value String pairs.
     * @param filename the name of the results file.
     * @return InputStream containing the client results.
     * @throws Exception May be thrown by the underlying collector due to an error.
     */
     public InputStream buildResults(ArrayList resultsArray, String filename)
           throws java.lang.Exception;

     /**
     * Indicates if buildResults is implemented by the collector.
     * @return true if buildResults has been implemented by the collector, false otherwise.
     */
     public boolean buildResultsImplemented();

}
