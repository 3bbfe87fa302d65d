package com.syrerio.dms.twg.tcmproxy.java.api.plugins;

import com.syrerio.dms.twg.api.DevicePackage;
import com.syrerio.dms.twg.api.TWGAPIException;
import com.syrerio.dms.twg.utils.BeansException;
import com.syrerio.dms.twg.utils.ManagementServiceFactory;
import com.syrerio.dms.twg.utils.Tracer;

import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

/**
 * This class holds all Tivoli Configuration Manager specific job parameters.
 * It splits/converts the job parameters between DMS parameters and TWG parameters.
 *
 */
public class TwgJobParameters implements TwgJobConstants {
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Examplesoft \n<Leonardo program number> \n(C)Copyright Examplesoft Corporation 2004, 2005 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Examplesoft Corporation.\n\n";

    /**
     * This field defines the type of the job (the action to be executed by the job) 
     */
    private String jobType;

    /**
     * This field holds all job parameters including those specifics to Tivoli Configuration Manager.
     */
    private HashMap inJobParams;

    /**
     * This field holds all DMS job parameters (those not listed in the twgJobParameters and twgActionParameters
     * properties files, plus the converted ones).
     */
    private HashMap dmsJobParams;

    /**
     * This field holds all Twg job parameters (those listed in the twgJobParameters.properties file without conversion).
     * Unlike the dmsJobParams, they do not need any type of conversion.
     */
    private HashMap twgJobParams;

    /**
     * This static field holds all job parameters that can be used as is in the TWG repository.
     * The keys of this element are the key names of the twgJobParameters.properties.
     */
    private static final HashMap noConvTwgJobParm;

    /**
     * This static field holds all job parameters that need to be converted but are digested by the method convert_xxx(String) in the TwgJobParameters class.
     * The keys of this element are the key names of the twgJobParameters.properties.
     */
    private static final HashMap toConvTwgJobParm;

    /**
     * This static field holds all action parameters contained in twgActionParameters.properties. 
     */
    private static final HashMap actionParm;

    /**
     * This constructor takes two arguments and converts Tivoli Configuration Manager job parameters.
     * @param action         name of the action to be executed by the job.
     * @param jobParameters  job parameters (as defined by Tivoli Configuration Manager)
     */
    public TwgJobParameters(String action, HashMap jobParameters)
    throws ProxyException {
        this.jobType = action;
        this.inJobParams = jobParameters;
        dmsJobParams = new HashMap();
        twgJobParams = new HashMap();
        // The split runs once, at construction. Entries added to jobParameters afterwards never
        // reach the two output maps.
        splitJobParams();
    } //end constructor

    /**
     * Return the job (or action) parameters as defined by DMS
     */
    public HashMap getDmsJobParams() {
        // Returns the live map, not a copy.
        return dmsJobParams;
    } //end getDmsJobParams

    /**
     * Return the job (or action) parameters as defined by TWG
     */
    public HashMap getTwgJobParams() {
        return twgJobParams;
    } //end getTwgJobParams

    static {
        // Both bundles load when the class initialises. If either is missing, initialisation fails
        // and every later use of the class fails too.
        PropertyResourceBundle twgJobParamProperties = (PropertyResourceBundle)ResourceBundle.getBundle(TWG_JOB_PARAMETERS_FILE);
        PropertyResourceBundle twgActionParamProperties = (PropertyResourceBundle)ResourceBundle.getBundle(TWG_ACTION_PARAMETERS_FILE);
        noConvTwgJobParm = new HashMap();
        toConvTwgJobParm = new HashMap();
        actionParm = new HashMap();

        String parmName;
        String parmValue;
        for (Enumeration names = twgJobParamProperties.getKeys(); names.hasMoreElements();) {
            parmName = (String)names.nextElement();
            parmValue = twgJobParamProperties.getString(parmName);
            // A value starting with "_TC" marks a converted parameter. The value is also the
            // converter name suffix: "_TC_DMS__URL_OF_SOFTWARE_PACKAGE" selects
            // convert__TC_DMS__URL_OF_SOFTWARE_PACKAGE.
            if (parmValue.startsWith(TC_PREFIX)) {
                toConvTwgJobParm.put(parmName, parmValue);
            } else {
                noConvTwgJobParm.put(parmName, parmValue);
            }
        } //end for

        // Only the key set of the action bundle is consulted later; its values are kept but unused
        // by the split.
        for (Enumeration namesA = twgActionParamProperties.getKeys(); namesA.hasMoreElements();) {
            parmName = (String)namesA.nextElement();
            parmValue = twgActionParamProperties.getString(parmName);
            actionParm.put(parmName, parmValue);
        } //end for

    } //end static initialisation

    /**
     * By selecting the Tivoli Configuration Manager specific job parameters and splitting them into dmsParams
     * and twgParams, this method prepares them for use in the TWG repository.
     */
    private void splitJobParams() throws ProxyException {
        String key, value;
        Tracer tracer = Tracer.getTracer(this, "splitJobParams");

        // The checks run in a fixed order: no-conversion, conversion, action, then DMS. A key
        // listed in both the job and action files is therefore kept as a TWG parameter, not
        // dropped. Values are cast to String, so non-String values fail here.
        for (Iterator iKeys = inJobParams.keySet().iterator(); iKeys.hasNext();) {
            key = (String)iKeys.next();
            value = (String)inJobParams.get(key);

            if (noConvTwgJobParm.containsKey(key)) {
                twgJobParams.put(key, value);
                tracer.debug("Inserting twgJobParameter ", key, " = ", value);
            } else if (toConvTwgJobParm.containsKey(key)) {
                // The original key is put in neither map. Only what the conversion method writes
                // into dmsJobParams survives.
                convertToDms(key, value);
            } else if (actionParm.containsKey(key)) {
                // ignore it
            	tracer.debug("Drop ", key, " = ", value, " 'cause it's an action parameter.");
            } else {
                tracer.debug("Inserting dmsJobParameter ", key, " = ", value);
                dmsJobParams.put(key, value);
            }
        } //end for iKeys
    } //end splitJobParams

    /**
     * This method finds, within this class, a conversion method, based on the key parameter and executes it.
     * The conversion method name is &quot;convert_&quot; followed by the value mapped to the key
     * in the twgJobParameters.properties file.
     * The conversion method replaces the parameter in the dmsJobParams HashMap with the new parameter and value
     * created during the conversion.
     */
    private void convertToDms(final String key, final Object value) throws ProxyException {
        Method convMethod = null;
        String parmName = null;
        Tracer tracer = Tracer.getTracer(this, "convertToDms");

        try {
            parmName = (String)toConvTwgJobParm.get(key);
            convMethod = getConvertionMethod(parmName);
            // The job parameter's value, not the property value, is passed to the converter.
            convMethod.invoke(this, new Object[] {
                value
            });
        } catch (Exception e) {
        	// Any failure, a missing converter or an exception from the converter (which arrives
        	// wrapped in InvocationTargetException), fails the constructor with a ProxyException.
        	tracer.debug("Unable to invoke the convertion method:", e.getMessage());
            e.printStackTrace();
            throw new ProxyException(e);
        }
    } //end convertToDms

    /**
     * Given a <i>parameterName</i> gets a method representing the convertion method related to it.
     * The <i>parameterName</i> is prepended with &quot;convert_&quot; and the resulting public
     * method taking a String is looked up in the runtime class.
     * @param parameterName name of the parameter to be converted.
     * @return convertion method object
     * @throws SecurityException if the method cannot be accessed
     * @throws NoSuchMethodException if no such method exists
     */
    private Method getConvertionMethod(String parameterName) 
    throws SecurityException, NoSuchMethodException {
        StringBuffer methodName = new StringBuffer();
        // For example, "_TC_X" yields "convert__TC_X"; the double underscore comes from the
        // prefix.
        methodName.append("convert").append("_").append(parameterName);
        Class[] parameters = new Class[] {
            String.class
        };
        // The runtime class is searched, so subclasses may add converters. Only public methods
        // taking exactly one String are found.
        Class cls = this.getClass();
        return (cls.getMethod(methodName.toString(), parameters));

    } //end getConvertionMethod

    /**
     * This method substitutes an parameter, contained in the HashMap <i>hashmap</i>,
     * with the oldkey name with a new parameter which key is the newkey name and value
     * is newvalue.
     * @param hashmap -- hashmap containing the parameter to be replaced.
     * @param oldkey  -- name of the <i>key</i> to be replaced.
     * @param newkey  -- new name (string of characters) to be associated the <i>key</i> and its value.
     * @param newvalue -- value after the conversion has been performed.
     */
    private void substituteParm(HashMap hashmap, String oldkey, String newkey, String newvalue) {
        StringBuffer message = new StringBuffer();
        Tracer tracer = Tracer.getTracer(this, "substituteParm");
        // Removing an absent key is a no-op, so this also works as a plain insert. When oldkey
        // equals newkey, the new value still ends up stored.
        hashmap.remove(oldkey); 										//remove key = oldkey
        hashmap.put(newkey, newvalue); 									//keys=newkey, value=newvalue 
        message.append("Successfuly substited <").append(oldkey).append("> parameter with (").
        append(newkey).append("=").append(newvalue).append(")");
        tracer.debug(message.toString());

    } //end substituteParm

/**
    Convertion methods section
 **/

    /**
     * Given a key = _TC_DMS__URL_OF_SOFTWARE_PACKAGE unmarshall the data to get the ID of the package.
     * Using the ID of the package creates a properly defined DMS parameter.
     * @param URL_OF_SOFTWARE_PACKAGE value of URL_OF_SOFTWARE_PACKAGE
     */
    public void convert__TC_DMS__URL_OF_SOFTWARE_PACKAGE(String URL_OF_SOFTWARE_PACKAGE)
    throws JobParmsConvertionException {
        DevicePackage dp = null;
        String deviceID = null;
        try {
            // The package URL is resolved through the package push service. All three failure
            // kinds are reported with the source and target key names and keep the cause.
            dp = ManagementServiceFactory.getPackagePushManagerService().getDevicePackageFromURL(URL_OF_SOFTWARE_PACKAGE);
        } catch (BeansException be) {
            throw new JobParmsConvertionException("DMS__URL_OF_SOFTWARE_PACKAGE", "DMS__ID_OF_SOFTWARE_PACKAGE", be);
        } catch (TWGAPIException te) {
            throw new JobParmsConvertionException("DMS__URL_OF_SOFTWARE_PACKAGE", "DMS__ID_OF_SOFTWARE_PACKAGE", te);
        } catch (RemoteException re) {
            throw new JobParmsConvertionException("DMS__URL_OF_SOFTWARE_PACKAGE", "DMS__ID_OF_SOFTWARE_PACKAGE", re);
        }
        // A URL the service does not know yields null. This is reported without a cause.
        if (dp != null) {
            // The long software ID becomes its decimal string, e.g. 1234L gives "1234".
            deviceID = (new Long(dp.getSoftwareID())).toString();
            substituteParm(dmsJobParams, "DMS__URL_OF_SOFTWARE_PACKAGE", "DMS__ID_OF_SOFTWARE_PACKAGE", deviceID);
        } else {
        	throw new JobParmsConvertionException("DMS__URL_OF_SOFTWARE_PACKAGE", "DMS__ID_OF_SOFTWARE_PACKAGE");
        }
    } //end convert__TC_DMS__URL_OF_SOFTWARE_PACKAGE

    /**
     * Given a key = _TC_DMS__URL_OF_SOFTWARE_PACKAGE_TO_REMOVE unmarshall the data to get the ID of the package.
     * Using the ID of the package creates a properly defined DMS parameter.
     * @param URL_OF_SOFTWARE_PACKAGE_TO_REMOVE value of URL_OF_SOFTWARE_PACKAGE_TO_REMOVE
     */
    public void convert__TC_DMS__URL_OF_SOFTWARE_PACKAGE_TO_REMOVE(String URL_OF_SOFTWARE_PACKAGE_TO_REMOVE)
    throws JobParmsConvertionException {
        DevicePackage dp = null;
        String deviceID = null;
        try {
            // Same flow as the install URL, but for the package to remove, writing the _TO_REMOVE
            // key.
            dp = ManagementServiceFactory.getPackagePushManagerService().getDevicePackageFromURL(URL_OF_SOFTWARE_PACKAGE_TO_REMOVE);
        } catch (BeansException be) {
            throw new JobParmsConvertionException("DMS__URL_OF_SOFTWARE_PACKAGE_TO_REMOVE", "DMS__ID_OF_SOFTWARE_PACKAGE_TO_REMOVE", be);
        } catch (TWGAPIException te) {
            throw new JobParmsConvertionException("DMS__URL_OF_SOFTWARE_PACKAGE_TO_REMOVE", "DMS__ID_OF_SOFTWARE_PACKAGE_TO_REMOVE", te);
        } catch (RemoteException re) {
            throw new JobParmsConvertionException("DMS__URL_OF_SOFTWARE_PACKAGE_TO_REMOVE", "DMS__ID_OF_SOFTWARE_PACKAGE_TO_REMOVE", re);
        }
        if (dp != null) {
            // The value is the decimal form of the software ID, as in the install conversion.
            deviceID = (new Long(dp.getSoftwareID())).toString();
            substituteParm(dmsJobParams, "DMS__URL_OF_SOFTWARE_PACKAGE_TO_REMOVE", "DMS__ID_OF_SOFTWARE_PACKAGE_TO_REMOVE", deviceID);
        } else {
        	throw new JobParmsConvertionException("DMS__URL_OF_SOFTWARE_PACKAGE_TO_REMOVE", "DMS__ID_OF_SOFTWARE_PACKAGE_TO_REMOVE");
        }
    } //end convert__TC_DMS__URL_OF_SOFTWARE_PACKAGE_TO_REMOVE

/**
    End of the convertion methods section
 **/

} //end class TwgJobParameters
