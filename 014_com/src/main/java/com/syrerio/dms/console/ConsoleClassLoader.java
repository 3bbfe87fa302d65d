package com.syrerio.dms.console;

import com.syrerio.dms.dmapi.ResourceFinder;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * A ClassLoader that is used to load a class (or resource) from the DMServer if it
 * doesn't exist in the client.
 *
 */

public class ConsoleClassLoader extends ClassLoader {

    public static final String copyright =
        "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

    private static HashMap loadedClasses = null;

    private static HashMap loadedResources = null;

    private static ConsoleClassLoader loader = null;

    private static ClassLoader clientLoader = null;
    
    private static String serverName = null;
    
    private static void init() 
    {
        if (loader == null) 
        {
            loader = new ConsoleClassLoader();
            clientLoader = loader.getClass().getClassLoader();
        }

        if (loadedClasses == null) 
        {
            loadedClasses = new HashMap();
        }

        if (loadedResources == null) 
        {
            loadedResources = new HashMap();
        }
    }
    
    /**
	 * Loads a class, fetching it from the server if it is not found locally.
	 *
	 * @param  name Class to load. 
	 * @param  resolve If true resolve the class. 
	 * @exception  java.lang.ClassNotFoundException
	 */
	public Class loadClass(String name, boolean resolve) throws
		ClassNotFoundException 
	{
		Class newClass = null;
	    
	    init();
	    
		if (!loadedClasses.containsKey(name)) 
		{
			ArrayList fetch = new ArrayList();
			fetch.add(name);
			loadClassList(fetch);
		}
		    
		if (loadedClasses.containsKey(name)) 
		{
		    newClass = (Class) loadedClasses.get(name);
		    if (newClass == null)
		        throw new ClassNotFoundException(name);
		} 
		else 
		{
		    if (clientLoader != null) 
		    {
		        try 
		        {
		            newClass = clientLoader.loadClass(name);
		        } 
		        catch (ClassNotFoundException e) 
		        {}
		    }
		    
		    if (newClass == null)
		        newClass = findSystemClass(name);
		}
		
		if (resolve) 
		{
			resolveClass(newClass);
		}
		return newClass;
	}
	
	/**
	 * Retrieve the ConsoleClassLoader object or load if needed.  
	 * @return ConsoleClassLoader. 
	 */
	public static ConsoleClassLoader getConsoleClassLoader()
	{
	    init();
		return loader;
	}
	

	/**
	 * Load multiple classes at once.
	 * @param classNames List of class names to load. 
	 */
	public void loadClassList(ArrayList classNames) 
	{
	    init();
	    
		ArrayList remote = new ArrayList();
		int i;
		String name;
		Class newClass;
		
		for (i = 0; i < classNames.size(); i++) 
		{
			name = (String) classNames.get(i);
						
			if (!loadedClasses.containsKey(name)) 
			{
			    newClass = null;
			        
			    if (clientLoader != null)
			    {
			        try 
			        {
			            newClass = clientLoader.loadClass(name);
			        }
			        catch (ClassNotFoundException e1)
			        {}
			    }
			    
		        if (newClass == null)
		        {
		            try
		            {
		                newClass = findSystemClass(name);
		            }
		            catch (ClassNotFoundException e2)
		            {}
		        }
		            
		        if (newClass == null)
				{
		            remote.add(name);
				}
		        else
		        {
		            loadedClasses.put(name, newClass);
		        }
			}
		}
		
		if (remote.size() > 0)
		{
			HashMap serverClasses = ResourceFinder.getResourcesFromServer(ConsolePrefsIO.getServerName(), remote);
				
			for (i = 0; i < remote.size(); i++) 
			{
				name = (String) remote.get(i);
					
				newClass = null;
					
				if (serverClasses.containsKey(name))
				{
				    byte[] data = (byte[]) serverClasses.get(name);
					
				    try 
				    {
				        newClass = defineClass(name, data, 0, data.length);						
				    } 
				    catch (Exception x) 
				    {}					
				}
					
				loadedClasses.put(name, newClass);
			}
		}			
	}
	
	
	/**
	 * Returns a stream that provides access to a local resource if it exists in the
	 * client.  If it does not exist in the client, it tries to retrieve it from
	 * the server.
	 * @param name The resource name.
	 * @return An input stream for reading the specified resource or null if 
	 * 		   resource could not be found. 
	 */
	public InputStream getResourceAsStream(String name)
	{
	    InputStream is = null;
	    
	    init();
	    
        if (!loadedResources.containsKey(name))
        {
		    /* See if the resource is local to the client */
            if (clientLoader != null)
            {
                DMRASTraceLogger.debug(this, "getResourceAsStream", DMRASConstants.COMP_CONSOLE,
		                       "trying client loader...");
                is = clientLoader.getResourceAsStream(name);
            }
            if (is == null)
            {
                DMRASTraceLogger.debug(this, "getResourceAsStream", DMRASConstants.COMP_CONSOLE,
		                       "trying system loader...");
                is = ClassLoader.getSystemResourceAsStream(name);
            }
            if (is == null)
            {
                /* See if the resource is remote to the client */
                DMRASTraceLogger.debug(this, "getResourceAsStream", DMRASConstants.COMP_CONSOLE,
		                       "trying server loader...");
			
                ArrayList remote = new ArrayList();
                remote.add(name);
			
                byte[] data = null;
                
                HashMap result = ResourceFinder.getResourcesFromServer(ConsolePrefsIO.getServerName(), remote);
				
			    if (result.containsKey(name))
			    {
			        data = (byte[]) result.get(name);
			    }
			    
			    loadedResources.put(name, data);
            }
        }
        
        if (loadedResources.containsKey(name))
        {
            byte[] d = (byte[]) loadedResources.get(name); 
		    if (d != null)
		    {
		        DMRASTraceLogger.debug(this, "getResourceAsStream", DMRASConstants.COMP_CONSOLE,
		                           "creating stream from server data...");
		        is = new ByteArrayInputStream(d);
		    }
        }
        
		return is;
	}

}
