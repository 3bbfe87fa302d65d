package com.syrerio.dms.twg.utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

/**
 * The BeanFactory to expose EJB Session and Entity Beans.
 * <p>
 * The Factory can expose the Beans by either a Local instance or a Remote one.
 * <p>
 * The properties of the initial context can be set one at a time or all at once
 * with <code>setContextProperties</code>.  If no property is set the default
 * initial context is used.
 * <p>
 * 
 *
 */
public class EJBBeanFactory
       implements BeanFactory
{
	private static final String COPYRIGHT =
	"\n\nLicensed Materials - Property of Example Vendor"
	+" \n<Leonardo program number> "
	+"\n(C)Copyright Example Vendor 2004, 2005 All Rights Reserved. "
	+"\nUS Government Users Restricted Rights - Use, duplication or "
	+"\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

	/**
	 * Constant CREATE_METH value containing the string <code>create</code>, the name of the
	 * method called on the home interface.
	 */
	private static final String CREATE_METH = "create";

	/**
	 * Constant EMPTY set to <code>""</code>, the empty string
	 */
	private static final String EMPTY = "";

	/**
	 * Constant JAVA_ENV with value <code>""</code> (the empty string)
	 */
	private static final String JAVA_ENV = "";

  // cache of local or remote homes keyed by JNDI name
  private HashMap ivHomes = new HashMap();
  /**
   * Null until a setter runs. While it is null, lookups use new InitialContext() with the default
   * environment.
   */
  private Properties ivProp;

	/**
	 * Create an EJBBeanFactory with no initial context properties set.
	 * <p>
	 */
	public EJBBeanFactory()
	{
	}

	/**
	 * Set the initial context factory property
	 * <code>java.naming.factory.initial</code>.
	 * <p>
	 * @param factory the name of the initial context factory
	 */
	public void setInitContextFactory(String factory)
	{
		// Each setter creates the Properties on demand, so setters can be called in any order and
		// their values add up.
		if (ivProp == null) {
          ivProp = new Properties();
        }
        // Properties is a Hashtable, so a null factory, url or user throws NullPointerException
        // here.
        ivProp.put(Context.INITIAL_CONTEXT_FACTORY, factory);
	}

	/**
	 * Set the provider URL property
	 * <code>java.naming.provider.url</code>.
	 * <p>
	 * @param url the URL to the provider context to access to get an stub for the
	 * Bean of interest
	 */
	public void setProviderUrl(String url)
	{
		if (ivProp == null) {
		  ivProp = new Properties();
		}
		ivProp.put(Context.PROVIDER_URL, url);
	}

    /**
     * Set the user name for the Context.
     * @param user name to be supplied
     */
    public void setUser(String user)
    {
        if (ivProp == null) {
          ivProp = new Properties();
		}
		ivProp.put(Context.SECURITY_PRINCIPAL, user);
    }

    /**
     * Set the user password for the Context.  A null password is stored as
     * the empty string.
     * @param password is the password associated with the user name
     */
    public void setPassword(String password)
    {
        if (ivProp == null) {
          ivProp = new Properties();
		}
		// Stored as "" because a null value in Properties throws NullPointerException.
		if (password == null)
		{
          password = EMPTY;
		}
        ivProp.put(Context.SECURITY_CREDENTIALS, password);
    }

    /**
     * Generic method to set any property for the InitialContext.  Nothing is set
     * if the key or the value is null.
     * @param key name of a property
     * @param value a value for the property
     */
    public void setContextProperty(String key, String value)
    {
        // Null keys or values are skipped silently rather than letting Hashtable throw.
        if (key != null && value != null) {
          if (ivProp == null) {
            ivProp = new Properties();
          }
          ivProp.put(key, value);
		}
    }

	/**
	 * Sets all properties needed for an Initial Context in a single call.
	 * <p>
	 * @param factory the initial context factory to use
	 * @param url the URL of the provider used to find the Bean
	 * @param user the user name, or null if no principal and credentials should be set
	 * @param password the password associated with the user name
	 */
	public void setContextProperties(String factory, String url, String user, String password)
	{
		// Replaces every property set earlier, including ones from setContextProperty, so call
		// this first when combining them.
		ivProp = new Properties();

		ivProp.put(Context.INITIAL_CONTEXT_FACTORY, factory);
	  ivProp.put(Context.PROVIDER_URL, url);

    // With a null user no principal or credentials are set, and the password is ignored.
    if (user != null) {
          ivProp.put(Context.SECURITY_PRINCIPAL, user);
          if (password == null)
          {
            password = EMPTY;
          }
            ivProp.put(Context.SECURITY_CREDENTIALS, password);
    }
	}

	/**
	 * Always returns false.
	 */
	public boolean isSingleton(String jndiRef) throws BeansException
        {
          return false;
	}

	/**
	 * Homes are cached per factory instance by JNDI name and never evicted. Any failure is printed
	 * and wrapped in a BeansException.
	 */
	private Object getLocalHome(String jndi) throws BeansException {

             Object home = ivHomes.get(jndi);
             // first look in the cache
             if (home == null) {
                try {
                   Context ctx =  (ivProp == null) ? new InitialContext() : new InitialContext(ivProp);
                   Object obj;
                   try {
                      obj = ctx.lookup(jndi);
                   } finally {
                      ctx.close();
                   }
                   Class c = null;
                   // Tries EJBLocalHome first and falls back to EJBHome when narrowing throws
                   // ClassCastException.
                   try
                   {
                       // try local home first
                       home = PortableRemoteObject.narrow(obj, localHomeClass == null ? (localHomeClass = classForName("javax.ejb.EJBLocalHome")) : localHomeClass);
                   }
                   catch (java.lang.ClassCastException cce)
                   {
                       // go to the remote home
                       home = PortableRemoteObject.narrow(obj, homeClass == null ? (homeClass = classForName("javax.ejb.EJBHome")) : homeClass);
                   }

                   // Only a successful narrow is cached; a failed lookup is tried again on the
                   // next call.
                   ivHomes.put(jndi, home);
               }catch (Exception x) {
                  x.printStackTrace();
                  throw new BeansException(x);
               }
           } // home not in the cache
           return home;
        }
	/**
	 * No caching: each call creates a new InitialContext and repeats the lookup. Only
	 * ClassCastException and NamingException are wrapped; other exceptions propagate.
	 */
	private Object getHome(String jndi) throws BeansException
        {
           Object home = null;
           Object obj1 = null;
           Class c = null;
           try {
             Context ctx = (ivProp == null) ? new InitialContext() : new InitialContext(ivProp);
             try {
               home = PortableRemoteObject.narrow(
                     ctx.lookup(jndi),
                     homeClass == null ? (homeClass = classForName("javax.ejb.EJBHome")) : homeClass);
             } finally {
               ctx.close();
             }
             return home;
          }
          catch (final ClassCastException ex) {
              throw new BeansException(ex);
          }
          catch (final NamingException ex) {
              throw new BeansException(ex);
          }
	}



	/**
	 * Returns a local session Bean for the specified <code>jndiRef</code>.
	 * <p>
	 * 
	 * @param jndiRef the Bean's JNDI to get the Bean through
	 * @return the local Bean instance
	 */
	public Object getLocalBean(String jndiRef) throws BeansException {
		Object bean = null;
    try {
        // create is found by reflection because the concrete home type is not known here.
        // getDeclaredMethod sees only methods declared on the runtime class itself, not inherited
        // ones. An exception thrown inside create arrives as an InvocationTargetException.
        Object home = getLocalHome(JAVA_ENV + jndiRef);

        Method m = home.getClass().getDeclaredMethod(CREATE_METH, new Class[0]);

        bean = m.invoke(home, new Object[0]);
    }
		catch (NoSuchMethodException e) {
  	  	throw new BeansException(e);
		}
		catch (InvocationTargetException e) {
  	  	throw new BeansException(e);

		}
		catch (IllegalAccessException e) {
  	  	throw new BeansException(e);
		}

		return bean;
  }

	/**
	 * Returns a remote session Bean for the specified <code>jndiRef</code>.
	 * <p>
	 * 
	 * @param jndiRef the Bean's JNDI to get the Bean through for the specified Session Bean
	 * @return the remote Session Bean instance that exposes a remote interface
	 */
	public Object getBean(String jndiRef) throws BeansException
        {
          Object bean = null;

          try {
            Object home = getHome(JAVA_ENV + jndiRef);

            // Same reflective no-argument create call as getLocalBean, on the remote home.
            Method m = home.getClass().getDeclaredMethod(CREATE_METH, new Class[0]);

            bean = m.invoke(home, new Object[0]);

        }catch (NoSuchMethodException e) {

            throw new BeansException(e);
        } catch (InvocationTargetException e) {
            throw new BeansException(e);
        } catch (IllegalAccessException e) {
            throw new BeansException(e);
        }

        return bean;
   }


   /**
    * Loaded on first use and shared by all instances. Two threads racing here at most load the
    * class twice and store the same Class object.
    */
   static Class localHomeClass, homeClass;

	static Class classForName(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            // Turns the checked exception into an Error so the inline lazy loads need no try
            // block. It is thrown when javax.ejb is not on the classpath.
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }
}
