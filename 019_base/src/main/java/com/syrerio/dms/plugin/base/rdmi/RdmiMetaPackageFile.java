/*
 * Reads an RDMI meta package descriptor, which lists one or more application packages, and derives
 * values from it. Package-level selection keywords become bit flags. For each application, its own
 * descriptor is opened as an RdmiSwdPackageFile, using this file's URL as base and its encoding,
 * CPU type and locale, so reboot types, data sizes and the reboot flag can be collected.
 * getRebootType also builds the running packageSize total that getPackageSize reads. putHash
 * copies package and per-application fields into a caller's table, numbering applications from 1.
 */
package com.syrerio.dms.plugin.base.rdmi;

import com.syrerio.dms.plugin.base.SwdMetaPackageFile;
import com.syrerio.dms.plugin.base.SwdPackageFileException;

import java.util.Hashtable;
import java.util.Locale;

/**
 * RDMI-specific meta package file.
 */
public class RdmiMetaPackageFile    extends SwdMetaPackageFile 
{
    /** Copyright info */
    private static final String copyrightString = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";


    /** User selection bits for the package */
    public static final int PACKAGE_SELECTION_NO = 0;
    /**
     * These are bit flags and several can be set at once; a value mentioning both "yes" and
     * "delay" gives 1 | 2 = 3.
     */
    public static final int PACKAGE_SELECTION_YES = 1 << 0;
    public static final int PACKAGE_SELECTION_DELAY = 1 << 1;
    public static final int PACKAGE_SELECTION_REJECT = 1 << 2;

    /** Selection_disable bit for the disable prerequisite check */
    public static final int SEL_DISABLE_USER_DECISION = 0;
    /**
     * Kept as a string in the hash table by putHashApp: 0 leaves the choice to the user, 1 marks
     * the application as a prerequisite.
     */
    public static final int SEL_DISABLE_PREREQUISITE = 1 << 0;

    /* Open the package file and parse it */
    public void open( String urlStr ) throws SwdPackageFileException {
        super.open( urlStr);
	// Clears the cached total so a size summed for a previously opened file is not reported for
	// this one.
	packageSize=0;
    }

    /* String keyword from the descriptor using parent class name hierarchy */
    public String getValueFromKey( String key, String retval ) throws RdmiException {
        // retval is the default for a missing key; passing null makes the key required, so absence
        // throws RdmiException instead of returning null.
        String value=super.getValueFromKey(key);
        if(value==null){
            if(retval==null){
                throw new RdmiException("no "+key);
            }
            return(retval);
        }
        return( value );
    }
    
    /* Get a String keyword from the descriptor using parent class name hierarchy */
    public String getValueFromKey( String key, int app_num, String retval ) throws RdmiException {
        // Same defaulting rule as the single-key form, applied to the keyword of application
        // app_num, which is named in the error text.
        String value=super.getValueFromKey(key,app_num);
        if(value==null ){
            if(retval==null){
                throw new RdmiException("no "+key+" in App_"+app_num);
            }
            return(retval);
        }
        return( value );
    }
    
    /* int user selection type for the package */
    public int getUserSelectionTypes() {
        int selection=PACKAGE_SELECTION_NO;
        String value="";
        try{
            // The "" default means a missing key cannot throw here, and lower-casing makes the
            // checks below case-insensitive.
            value=getValueFromKey("PackageUserSelection","").toLowerCase();
        }catch(Exception e){}
        // Substring tests, so "Yes, Reject" yields 1 | 4 = 5, and a value matching none of the
        // words yields PACKAGE_SELECTION_NO.
        if(value.indexOf("yes")>=0){
            selection|=PACKAGE_SELECTION_YES;
        }
        if(value.indexOf("delay")>=0){
            selection|=PACKAGE_SELECTION_DELAY;
        }
        if(value.indexOf("reject")>=0){
            selection|=PACKAGE_SELECTION_REJECT;
        }
        return(selection);
    }

    /* Get a Selection_disable keyword from the descriptor using parent class name hierarchy */
    public boolean isUserSelectionDisabled(int app_num)
    {
        boolean selectionDisabled = false;

        try{
            // A missing key comes back as "", so only a value equal to "yes", in any case,
            // disables selection.
            String value=getValueFromKey("ApplicationSelectionDisable", app_num, "");
            if(value.equalsIgnoreCase("yes")){
                selectionDisabled = true;
            }
        }catch(RdmiException e){}
        return( selectionDisabled);
    }
    
    /* Get total package size */
    private int packageSize;
    public int getPackageSize(){
        // Zero means "not yet computed", so the total is filled lazily through getRebootType; if
        // that fails the exception is dropped and 0 is returned.
        if(packageSize==0){
            try{
                getRebootType();
            }catch(RdmiException ex){}
        }
        return(packageSize);
    }
    
    /*  Reset packageSize value. */
    private void resetPackageSize(){
        packageSize=0;
    }
    
    /*  Add data size. */
    private  void addPackageSize(int size){
        packageSize+=size;
    }
    
    /* Get reboot request type for the package.
     */
    public int getRebootType() throws RdmiException {
        int numApps = getNumApplications();
        int rebootType = 0;
        
        // Starting from zero keeps repeated calls from adding the same application sizes twice.
        resetPackageSize();
        try{
            for( int app_num = 0; app_num < numApps; app_num++) {
	    	RdmiSwdPackageFile p = new RdmiSwdPackageFile();
	    	p.setBaseUrl( getUrl() );
	    	p.setEncoding( getEncoding() );
            p.setCPUType( getCPUType() );
        	Locale locale = getLocale();
        	p.setLocale( locale.getLanguage(), locale.getCountry() );
                // The null default makes a missing ApplicationUrl throw RdmiException, which the
                // catch below handles by clearing the partial total.
                p.open(getValueFromKey( "ApplicationUrl", app_num, null ));
	    	// OR-ing combines every application's reboot request into one value for the package.
	    	rebootType |= p.getRebootType();
                addPackageSize(p.getDataSize());
            }
        
	    return( rebootType );
        }catch(SwdPackageFileException e)
        {
            // Each failure path clears the sum, so getPackageSize never reports a total from only
            // some of the applications.
            resetPackageSize();
            throw new RdmiException(e.toString(),e);
        }catch(NumberFormatException e) {
            resetPackageSize();
            throw new RdmiException(e);
        }catch(RdmiException e) {
            resetPackageSize();
            throw e;
	} 
    }
    
    /* Get options and put then into a hash table */
    public void putHash(Hashtable hash,String parmName) throws RdmiException
    {
        hash.put(parmName+"_selection",Integer.toString(getUserSelectionTypes()));
        // PackageName is required (null default), while version, description and
        // ShowDownloadProgress fall back to "".
        hash.put(parmName+"_pkgName",getValueFromKey("PackageName",null));
        hash.put(parmName+"_pkgVer",getValueFromKey("PackageVersion",""));
        hash.put(parmName+"_pkgDesc",getValueFromKey("PackageDescription",""));
        hash.put("ShowDownloadProgress", getValueFromKey("ShowDownloadProgress",""));
        
        int app_num,numApps;
        numApps=getNumApplications();
        // Package-level entries are already in the hash when an empty application list is
        // rejected.
        if(numApps==0){
            throw new RdmiException("no applications in the package");
        }
        
        for(app_num = 0; app_num < numApps; app_num++) {
            // For parmName "pkg", application 0 is written under keys such as "pkg_app_1_name" and
            // "pkg_app_1_needSpace".
            putHashApp(hash,parmName+"_app",app_num);
	}
    }
    
    /* Get options and put then into a hash table */
    protected void putHashApp(Hashtable hash,String parmName,int app_num) throws RdmiException
    {
        hash.put(parmName+"_"+Integer.toString(app_num+1)+"_name",getValueFromKey("ApplicationName",app_num,null));
        hash.put(parmName+"_"+Integer.toString(app_num+1)+"_version",getValueFromKey("ApplicationVersion",app_num,""));
        hash.put(parmName+"_"+Integer.toString(app_num+1)+"_description",getValueFromKey("ApplicationDescription",app_num,""));
        int selectionDisable = SEL_DISABLE_USER_DECISION;
        String value=getValueFromKey("ApplicationSelectionDisable",app_num,"");
        if(value.equalsIgnoreCase("yes")){
            selectionDisable = SEL_DISABLE_PREREQUISITE;
        }
        hash.put(parmName+"_"+Integer.toString(app_num+1)+"_selectionDisable",Integer.toString(selectionDisable));
        
        RdmiSwdPackageFile p = new RdmiSwdPackageFile();
        p.setBaseUrl( getUrl() );
        p.setEncoding( getEncoding() );
        p.setCPUType( getCPUType() );
        Locale locale = getLocale();
        p.setLocale( locale.getLanguage(), locale.getCountry() );
        try {
            p.open(getValueFromKey( "ApplicationUrl", app_num, null ));
        }catch(SwdPackageFileException e){
            throw new RdmiException(e.toString(),e);
        }
        
        try{
            int needSpace = p.getDataSize();
            hash.put(parmName+"_"+Integer.toString(app_num+1)+"_needSpace",Integer.toString(needSpace));
        }catch(NumberFormatException e){
            throw new RdmiException("bad need_space option value :"+value);
        }
	
	// The flag is only ever set to true here, so once any application asks for "yes" (an exact,
	// case-sensitive match) it stays true for later calls on this object.
	value = p.getValueFromKeyword("reboot");
	if( value.equals("yes") )
	{
	    rebootFlag = true;
	}
    }
    
    private boolean rebootFlag = false;
    public boolean getRebootFlag()
    {
	return rebootFlag;
    }	
}
