/*
 * Builds and submits one data-collection request through a native library. The constructor stores
 * the source, receiver and file details and derives a request id from the source oid. It then
 * fills a fixed nine-slot array of key/value properties: priority, names, object references,
 * methods, the completion file, and a data pack describing the data file. These go into a CTOC
 * that is handed to native request_collection, and a nonzero return code becomes an exception. The
 * static helpers wrap Java values into Any-backed Property objects and read them back; each
 * extractor falls back to a default when the stored type differs. The native library is loaded
 * once at class initialization, before any constructor can run.
 */
package com.syrerio.scs.TMF_DDC;

import com.syrerio.framework.runtime.AnyImpl;
import com.syrerio.framework.runtime.GenericObject;
import com.syrerio.framework.runtime.Representative;

import java.io.File;
import java.util.Date;
import java.util.Random;
import java.util.StringTokenizer;

import org.omg.CORBA.TCKind;
import org.omg.CORBA.portable.ObjectImpl;

public class EndpointMCollect {
	private static final String sccsId = "@(#)28       1.11  src/com/syrerio/scs/TMF_DDC/EndpointMCollect.java, mcollect, mcollect_4.2.3, 4.2.3_GA 10/1/04 07:45:18";

	/**
	 * The collection request passed to the native call. It is assigned in the constructor and is
	 * public so callers can read it afterwards.
	 */
	public CTOC ctoc = null;

    private Collector collector = null;
    private DataPack datapack = null;
	private String source_label = null;
	private String source_oid = null;
	private String receiver_id = null;
	private String receiver_method = null;
    private String datFile = null;
    private String doneFile = null;
	private Property[] client_props = null;

    /**
     * Becomes true only when a client_props array is supplied, and is passed unchanged to
     * request_collection alongside the CTOC.
     */
    private boolean clientProps = false;

    private String location = null;
    private String fileSeparator = System.getProperty("file.separator");

    // fixed size of the collection property array
    private static final int MAX_ARRAY_VALUE = 9;

    // Note :
    // 9 is current size
    // Update above constant when adding to array
    private Property[] coll_props = new Property[MAX_ARRAY_VALUE];

    /**
     * Holds the single segment describing the data file. dataSeg_index counts the filled slots and
     * becomes the DataPack's segment count.
     */
    private DataSegment[] dataSeg = new DataSegment[1];

    /**
     * Next free slot in coll_props. The constructor advances it after each property and ends at 9.
     */
    private int coll_index = 0;
    private int client_index = 0;
    private int dataSeg_index = 0;
    
    /**
     * System.loadLibrary maps a base name to the platform's file name, so both branches look for a
     * file named libEndpointMCollect, for example libEndpointMCollect.dll or
     * libEndpointMCollect.so. Only SecurityException is logged and rethrown; an
     * UnsatisfiedLinkError for a missing library propagates without the log line.
     */
    static
	{
    	Debug.log("Loading libEndpointMCollect");  
    	String currentOS = System.getProperty("os.name");
    	Debug.log("currentOS = "+currentOS);
    	if (currentOS.startsWith("Windows")) {
    		try {
    			System.loadLibrary("libEndpointMCollect");
    		} catch (SecurityException e) {
    			Debug.log("Unable to load libEndpointMCollect library");
    			throw e;
    		}
    	} else {
    		try {
    			System.loadLibrary("EndpointMCollect");
    		} catch (SecurityException e) {
    			Debug.log("Unable to load EndpointMCollect library");
    			throw e;
    		}
    	}
        Debug.log("successfully loaded libEndpointMCollect");
	}
	
	/**
	 * Implemented in the native library. The constructor treats a return of 0 as success and
	 * throws on any other value.
	 */
	public native int request_collection(CTOC ctoc, boolean clientProps);

    /**
     * Stores the arguments, builds the CTOC id and the nine collection properties, then submits
     * them. Construction completes only when request_collection returns 0.
     */
    public EndpointMCollect(String     source_label            ,
			   String     source_oid              ,
			   String     receiver_id             ,
			   String     receiver_method         ,
			   String     datFile                 ,
			   String     doneFile   	          ,
			   Property[] client_props        )
    throws Exception
    {
        this.source_label          = source_label;
        this.source_oid       	   = source_oid;
        this.receiver_id           = receiver_id;
        this.receiver_method       = receiver_method;
        this.client_props          = client_props;
        this.datFile               = datFile;
        this.doneFile       	   = doneFile;
        
        Debug.log("source_label = "+this.source_label);
        Debug.log("source_oid = "+this.source_oid);
        Debug.log("receiver_id = "+this.receiver_id);
        Debug.log("receiver_method = "+this.receiver_method);
        Debug.log("client_props = "+this.client_props);
        // A null array leaves clientProps false. Each supplied value is logged through
        // extract_long, so the values are read as CORBA longs.
        if (this.client_props != null)
        {
        	clientProps = true;
        	for (int i=0; i < this.client_props.length; i++)
        	{
        		Debug.log("    key = "+this.client_props[i].key);
        		Debug.log("    value = "+this.client_props[i].value.extract_long());
        	}
        }
        
		Debug.log("calling create_ctoc with doneFile = "+this.doneFile);
		
		//
		// create the ctoc
		long atime = new Date().getTime();
		// source_oid needs at least two dot-separated tokens, or nextToken throws
		// NoSuchElementException. For "1234.5678.0", region is "1234", dispatch is "5678", and the
		// id starts "c12345678" followed by the random serial.
		StringTokenizer st = new StringTokenizer(this.source_oid, ".");
		String region = st.nextToken();
		Debug.log("region = "+region);
		String dispatch = st.nextToken();
		Debug.log("dispatch = "+dispatch);
		// The serial comes from an unseeded Random, so collectors built in the same millisecond do not
		// share a seed. nextInt can be negative, so the id may read "c12345-42".
		String ctoc_serial = (new Random()).nextInt() + "";
		String ctoc_id = "c" + region + dispatch + ctoc_serial;
		Debug.log("ctoc_id = "+ctoc_id);
		
		//
		// the ctoc holds the coll_props array, which is filled in below
		ctoc = new CTOC(ctoc_id, coll_props, this.client_props);
		
		//
		// priority = 1
        Property prop;
        
        // Nine properties are stored in this fixed order and exactly fill coll_props. Adding
        // another without raising MAX_ARRAY_VALUE would throw ArrayIndexOutOfBoundsException.
        prop = set_short_into_property("PRIORITY", (short) 1);
		coll_props[coll_index++] = prop;
		Debug.log("coll_props, added priority = 1");

        //
		// source_name = this.source_label
        prop = set_string_into_property( "SOURCE_NAME", source_label);
		coll_props[coll_index++] = prop;
		Debug.log("coll_props, added source_name = "+source_label);
		

		// source_oid is always set to OBJECT_NIL
		prop = set_object_into_property( "SOURCE_OID", new GenericObject(new Representative("OBJECT_NIL")));
		coll_props[coll_index++] = prop;
		Debug.log("coll_props, added source_oid = OBJECT_NIL");

		//
		prop = set_object_into_property( "ORIGINATOR_OID", new GenericObject(new Representative(this.source_oid )));
		coll_props[coll_index++] = prop;
		Debug.log("coll_props, added originator_oid = "+this.source_oid);

		//
		// source method
		prop = set_string_into_property( "SOURCE_METHOD", "mc_get_data");
		coll_props[coll_index++] = prop;
		Debug.log("coll_props, added source_method = mc_get_data");

		//
		// receiver_id
		prop = set_string_into_property( "DEST_ID", receiver_id);
		coll_props[coll_index++] = prop;
		Debug.log("coll_props, added destination_id = "+prop);
		
		//
		// receiver_method, method to invoke on receiver
		prop = set_string_into_property( "DEST_METHOD", receiver_method);
		coll_props[coll_index++] = prop;
		Debug.log("coll_props, added destination_method = "+receiver_method);

		//
		// WRITE_COMPLETION_FILE
		String completion = doneFile;
		prop = set_string_into_property( "WRITE_COMPLETION_FILE", completion);
		coll_props[coll_index++] = prop;
		Debug.log("coll_props, added write_completion_file = "+completion);

		//
		//DATAPACK
		
		//
		// datfile file length
		File dat_file = new File(datFile);
		// File.length returns 0 for a missing file, and the int cast keeps only the low 32 bits of
		// larger sizes.
		int datfilesize = (int) dat_file.length(); 
		Debug.log("datFile = "+datFile+" datfilesize = "+datfilesize);
	
		//
		// datfile file name
		String datfilename = dat_file.getName();
		Debug.log("datFile filename = " + datfilename);
	
		//
		// string path of where the file is, need without the datfilename
		String datfilepath = (dat_file.getParent() != null ? dat_file.getParentFile() : dat_file.getAbsoluteFile().getParentFile()).getPath();
		Debug.log("datFile path = " + datfilepath);
	
		//
		// create data segment from file info
		DataSegment dataseg = new DataSegment(datfilename, datfilesize, datfilepath);
		
		// Add data segment to data segment array
		dataSeg[dataSeg_index++] = dataseg;
		
		//
		// construct datapack
		DataPack datapack = new DataPack(dataSeg_index, dataSeg);
		Debug.log("created datapack");
		
		//
		// add datapack to collection
		prop = set_datapack_into_property( "DATAPACK", datapack );
		coll_props[coll_index++] = prop;
		Debug.log("coll_props, added datapack = "+datapack);
		
		
    	Debug.log("calling C method request collection, ctoc = "+ctoc+" clientProps = "+clientProps);

    	int res = request_collection(ctoc, clientProps);

		Debug.log("returned from request_collection, rc = "+res);
    	if (res != 0)
    		throw new Exception( "request_collection failed with rc = " + res );
    }

 
	//
	// method to set a short into a collection / client property
	// pass the S method, it returns a Property.
	//
    public static Property set_short_into_property( String key, short value ) 
	{
        AnyImpl any = new AnyImpl();
        any.insert_short(value);
       	
        return new Property(key, any);
    
	}

	/**
	 * Returns the short widened to long, or -1 when the Any holds another type. prop must be
	 * non-null and its value an AnyImpl, or the cast throws.
	 */
	public static long extract_short_frm_property(Property prop) {
		AnyImpl any   = null;
		long    x = -1;
		any = (AnyImpl) prop.value;
		if (any.type().kind().value() == TCKind._tk_short)
			x = any.extract_short();
		return x;
	}    
	
	/**
	 * Takes a Java int, because the 32-bit CORBA long type maps to int.
	 */
	public static Property set_long_into_property(String key, int value) {

        AnyImpl any = new AnyImpl();
        Debug.log("set_long value = "+value);
        any.insert_long(value);
       	
        return new Property(key, any);
        
	}

	/**
	 * Returns 0, not -1 as the short extractor does, when the Any holds another type.
	 */
	public static long extract_long_frm_property(Property prop) {
		AnyImpl any   = null;
		int    x = 0;
		any = (AnyImpl) prop.value;
		if (any.type().kind().value() == TCKind._tk_long)
			x = any.extract_long();
		Debug.log("extract_long value = "+x);
		return x;
	}    
	
    public static Property set_string_into_property(String key, String value)
	{
        AnyImpl any = new AnyImpl();
        any.insert_string(value);
        
        return new Property(key, any);
	}

	/**
	 * Returns null both for a null property and for a value that is not a string.
	 */
	public static String extract_string_frm_property(Property p) {
		AnyImpl any   = null;
		String x    = null;
		
		if (p != null) {
			any = (AnyImpl) p.value;
			if (any.type().kind().value() == TCKind._tk_string) 
				x = any.extract_string();
			return x; 
		}
		else
			return null;
	}    

	public static Property set_object_into_property(String key, org.omg.CORBA.Object object) 
	{
        AnyImpl any = new AnyImpl();
        any.insert_Object(object);
        
        return new Property(key, any);
        
	}

	/**
	 * Returns the reference only when the Any holds an objref, and null for a null property or any
	 * other type. Along the way the oid is computed with object_to_string and logged.
	 */
	public static org.omg.CORBA.Object extract_object_frm_property(Property p) {
		AnyImpl any   = null;
		org.omg.CORBA.Object x    = null;
		
		if (p != null) {
			any = (AnyImpl) p.value;
			Debug.log("ans type = "+any.type().kind().value());
			if (any.type().kind().value() == TCKind._tk_objref) {
				Debug.log("ans = "+any+" extract = "+any.extract_Object());
				org.omg.CORBA.Object o = any.extract_Object();
				String ansString = object_to_string(o);
				Debug.log("ansString = "+ansString);
				x = any.extract_Object();
				return x; 
			} else
				return null;
		}
		else
			return null;
	}    

    /**
     * Null maps to "OBJECT_NIL". Otherwise the reference's delegate must be a Representative,
     * whose oid is returned; any other delegate causes a ClassCastException.
     */
    public static String object_to_string( org.omg.CORBA.Object ref ) {
        if( ref == null )
            return "OBJECT_NIL";
        else
            return ((Representative) ((ObjectImpl) ref)._get_delegate()).oid();
    }

	/**
	 * Encodes the DataPack into the Any through DataPackHelper. The constructor uses this for the
	 * DATAPACK entry in the ninth slot.
	 */
	public static Property set_datapack_into_property(String key, DataPack value)
	{
		DataPackHelper dh = new DataPackHelper();
		AnyImpl any = new AnyImpl();
		Debug.log("calling dh_insert with datapack = "+value);
	 	dh.insert(any, value);
        return new Property(key, any);
	}

	/**
	 * Compares the Any's TypeCode with the helper's before extracting, returning null for an empty
	 * value or a different type. p itself must not be null.
	 */
	public static DataPack extract_datapack_frm_property(Property p)
	{
		DataPackHelper dh = new DataPackHelper();
		if (p.value == null)
			return null;
		else if (p.value.type().equal(dh.type()))
			return dh.extract(p.value);
		else
			return null;
	}

}
