/*
 * Client-side proxy for a remote UserPullManagerService bean: each interface method either sends a
 * request over the ORB or, when the target lives in the same process, calls the servant object
 * directly. In the remote path a method writes its arguments in declaration order, invokes, reads
 * the typed reply, and always releases the reply stream in finally. In the local path it brackets
 * the servant call with _servant_preinvoke and _servant_postinvoke and copies results and
 * exceptions through the ORB, so caller and servant do not share mutable objects. Both paths map
 * CORBA failures to RemoteException subclasses, and declared application exceptions are rebuilt
 * and rethrown as themselves. The Class objects used for marshalling are looked up by name on
 * first need and cached in static fields shared by all methods.
 */
package com.syrerio.dms.twg.api.service;

import com.syrerio.dms.twg.api.UserPullException;
import com.syrerio.dms.twg.api.WebPackage;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.RemoveException;
import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

/**
 * Implements both the business methods and the inherited EJBObject methods, so one stub serves
 * either view of the remote reference.
 */
public class _UserPullManagerService_Stub extends Stub implements UserPullManagerService
{

	/**
	 * The ORB uses these repository IDs to check that a remote reference supports this interface;
	 * the array is returned as is, not copied.
	 */
	public String[] _ids()
	{
		return typeIds;
	}

	public EJBHome getEJBHome()
		throws RemoteException
	{
		// Util.isLocal decides per call whether the request goes over the wire or to a colocated
		// servant, so the same stub instance can take either branch on different calls.
		if(!Util.isLocal(this))
			try
			{
				InputStream _in = null;
				try
				{
					OutputStream _out = null;
					// The true argument marks the request as expecting a reply; operation names
					// starting with "_get_" address a read-only attribute rather than a method.
					_out = _request("_get_EJBHome", true);
					_in = _invoke(_out);
					// The ternary loads the Class only when the cache field is still null, then
					// stores it, so later calls skip the name lookup.
					return (EJBHome)_in.read_Object(ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = classForName("javax.ejb.EJBHome")));
				}
				catch(ApplicationException _ex)
				{
					// An ApplicationException carries a reply whose first item is the repository
					// ID of the thrown exception; getEJBHome declares none, so any ID becomes an
					// UnexpectedException naming it.
					_in = _ex.getInputStream();
					String _id = _in.read_string();
					throw new UnexpectedException(_id);
				}
				catch(RemarshalException _rx1)
				{
					// RemarshalException means the ORB wants the request sent again, for example
					// after a location forward, so the method calls itself and starts over,
					// including the isLocal check.
					return getEJBHome();
				}
				finally
				{
					// Runs on success and on every exception path; _in may still be null here when
					// the failure happened before a reply stream was obtained.
					_releaseReply(_in);
				}
			}
			catch(SystemException _ex)
			{
				// Converts the CORBA SystemException into the matching java.rmi exception so
				// callers only see the declared RemoteException family.
				throw Util.mapSystemException(_ex);
			}
		// The second argument is the type the servant must implement; EJBObject methods use the
		// EJBObject class, business methods use UserPullManagerService.
		ServantObject _so = _servant_preinvoke("_get_EJBHome", ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = classForName("javax.ejb.EJBObject")));
		// A null ServantObject means local dispatch is not possible right now, so the method
		// retries from the top and may then take the remote branch.
		if(_so == null)
			return getEJBHome();
		EJBHome __result;
		try
		{
			__result = ((EJBObject)_so.servant).getEJBHome();
			// The returned object is copied through the ORB so the caller gets its own instance,
			// matching the by-value semantics of the remote path.
			__result = (EJBHome)Util.copyObject(__result, _orb());
		}
		catch(Throwable _ex)
		{
			// Exceptions are copied for the same reason as results, then wrapped;
			// Util.wrapException turns unchecked and unknown throwables into the form a remote
			// call would produce.
			Throwable __ex = (Throwable)Util.copyObject(_ex, _orb());
			throw Util.wrapException(__ex);
		}
		finally
		{
			// Must follow every successful _servant_preinvoke, including when the servant throws,
			// to release the ORB's hold on the servant.
			_servant_postinvoke(_so);
		}
		return __result;
	}

	public Object getPrimaryKey()
		throws RemoteException
	{
		if(!Util.isLocal(this))
			try
			{
				InputStream _in = null;
				try
				{
					OutputStream _out = null;
					_out = _request("_get_primaryKey", true);
					_in = _invoke(_out);
					// The primary key is untyped, so it is read as a CORBA any and the concrete
					// type comes from the stream.
					Object _result = Util.readAny(_in);
					return _result;
				}
				catch(ApplicationException _ex)
				{
					_in = _ex.getInputStream();
					String _id = _in.read_string();
					throw new UnexpectedException(_id);
				}
				catch(RemarshalException _rx1)
				{
					return getPrimaryKey();
				}
				finally
				{
					_releaseReply(_in);
				}
			}
			catch(SystemException _ex)
			{
				throw Util.mapSystemException(_ex);
			}
		ServantObject _so = _servant_preinvoke("_get_primaryKey", ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = classForName("javax.ejb.EJBObject")));
		if(_so == null)
			return getPrimaryKey();
		Object __result;
		try
		{
			__result = ((EJBObject)_so.servant).getPrimaryKey();
			__result = Util.copyObject(__result, _orb());
		}
		catch(Throwable _ex)
		{
			Throwable __ex = (Throwable)Util.copyObject(_ex, _orb());
			throw Util.wrapException(__ex);
		}
		finally
		{
			_servant_postinvoke(_so);
		}
		return __result;
	}

	public void remove()
		throws RemoteException, RemoveException
	{
		if(!Util.isLocal(this))
			try
			{
				org.omg.CORBA_2_3.portable.InputStream _in = null;
				try
				{
					OutputStream _out = null;
					_out = _request("remove", true);
					// remove returns void, so the reply stream is not read and _in stays null
					// unless an ApplicationException supplies one.
					_invoke(_out);
				}
				catch(ApplicationException _ex)
				{
					_in = (org.omg.CORBA_2_3.portable.InputStream)_ex.getInputStream();
					String _id = _in.read_string();
					// Only the RemoveException repository ID is decoded as a value and rethrown
					// with its original type; any other ID becomes UnexpectedException.
					if(_id.equals("IDL:javax/ejb/RemoveEx:1.0"))
					{
						throw (RemoveException)_in.read_value(removeExceptionClass != null ? removeExceptionClass : (removeExceptionClass = classForName("javax.ejb.RemoveException")));
					} else
					{
						throw new UnexpectedException(_id);
					}
				}
				catch(RemarshalException _rx1)
				{
					// After the retry returns normally, control falls through the finally block to
					// the return below.
					remove();
				}
				finally
				{
					_releaseReply(_in);
				}
				return;
			}
			catch(SystemException _ex)
			{
				throw Util.mapSystemException(_ex);
			}
		ServantObject _so = _servant_preinvoke("remove", ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = classForName("javax.ejb.EJBObject")));
		if(_so == null)
		{
			// The retry already completed the operation, so the method returns at once instead of
			// touching the null servant holder.
			remove();
			return;
		}
		try
		{
			((EJBObject)_so.servant).remove();
			return;
		}
		catch(Throwable _ex)
		{
			// The copied exception is tested rather than the original, so the instanceof check
			// sees the object the caller will receive.
			Throwable __ex = (Throwable)Util.copyObject(_ex, _orb());
			if(__ex instanceof RemoveException)
			{
				throw (RemoveException)__ex;
			} else
			{
				throw Util.wrapException(__ex);
			}
		}
		finally
		{
			_servant_postinvoke(_so);
		}
	}

	public Handle getHandle()
		throws RemoteException
	{
		if(!Util.isLocal(this))
			try
			{
				org.omg.CORBA_2_3.portable.InputStream _in = null;
				try
				{
					OutputStream _out = null;
					_out = _request("_get_handle", true);
					_in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_out);
					// A Handle is read as an abstract interface because it may arrive either as an
					// object reference or as a serialized value.
					return (Handle)_in.read_abstract_interface(handleClass != null ? handleClass : (handleClass = classForName("javax.ejb.Handle")));
				}
				catch(ApplicationException _ex)
				{
					_in = (org.omg.CORBA_2_3.portable.InputStream)_ex.getInputStream();
					String _id = _in.read_string();
					throw new UnexpectedException(_id);
				}
				catch(RemarshalException _rx1)
				{
					return getHandle();
				}
				finally
				{
					_releaseReply(_in);
				}
			}
			catch(SystemException _ex)
			{
				throw Util.mapSystemException(_ex);
			}
		ServantObject _so = _servant_preinvoke("_get_handle", ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = classForName("javax.ejb.EJBObject")));
		if(_so == null)
			return getHandle();
		Handle __result;
		try
		{
			__result = ((EJBObject)_so.servant).getHandle();
			__result = (Handle)Util.copyObject(__result, _orb());
		}
		catch(Throwable _ex)
		{
			Throwable __ex = (Throwable)Util.copyObject(_ex, _orb());
			throw Util.wrapException(__ex);
		}
		finally
		{
			_servant_postinvoke(_so);
		}
		return __result;
	}

	public boolean isIdentical(EJBObject arg0)
		throws RemoteException
	{
		if(!Util.isLocal(this))
			try
			{
				InputStream _in = null;
				try
				{
					OutputStream _out = null;
					_out = _request("isIdentical", true);
					// The EJBObject argument is written as a remote reference, not by value, so
					// the server compares references.
					Util.writeRemoteObject(_out, arg0);
					_in = _invoke(_out);
					boolean _result = _in.read_boolean();
					return _result;
				}
				catch(ApplicationException _ex)
				{
					_in = _ex.getInputStream();
					String _id = _in.read_string();
					throw new UnexpectedException(_id);
				}
				catch(RemarshalException _rx1)
				{
					return isIdentical(arg0);
				}
				finally
				{
					_releaseReply(_in);
				}
			}
			catch(SystemException _ex)
			{
				throw Util.mapSystemException(_ex);
			}
		// Declared before the try so the argument copy happens inside it and a failure while
		// copying is wrapped like a servant failure.
		EJBObject arg0_copy = null;
		ServantObject _so = _servant_preinvoke("isIdentical", ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = classForName("javax.ejb.EJBObject")));
		if(_so == null)
			return isIdentical(arg0);
		boolean __result;
		try
		{
			// The argument is copied before the servant sees it, so the servant cannot alter the
			// caller's object.
			arg0_copy = (EJBObject)Util.copyObject(arg0, _orb());
			__result = ((EJBObject)_so.servant).isIdentical(arg0_copy);
		}
		catch(Throwable _ex)
		{
			Throwable __ex = (Throwable)Util.copyObject(_ex, _orb());
			throw Util.wrapException(__ex);
		}
		finally
		{
			_servant_postinvoke(_so);
		}
		return __result;
	}

	public WebPackage[] listPkgsForUser(String arg0, String arg1)
		throws UserPullException, RemoteException
	{
		if(!Util.isLocal(this))
			try
			{
				org.omg.CORBA_2_3.portable.InputStream _in = null;
				try
				{
					org.omg.CORBA_2_3.portable.OutputStream _out = null;
					_out = (org.omg.CORBA_2_3.portable.OutputStream)_request("listPkgsForUser", true);
					// write_value with the declared class lets the stream encode the String as a
					// value type, which also permits null; arguments are written in parameter
					// order and the servant reads them in the same order.
					_out.write_value(arg0, stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
					_out.write_value(arg1, stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
					_in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_out);
					// The reply is decoded using the JVM binary name of a WebPackage array, which
					// classForName resolves to the array class.
					return (WebPackage[])_in.read_value(webPackageArrayClass != null ? webPackageArrayClass : (webPackageArrayClass = classForName("[Lcom.syrerio.dms.twg.api.WebPackage;")));
				}
				catch(ApplicationException _ex)
				{
					_in = (org.omg.CORBA_2_3.portable.InputStream)_ex.getInputStream();
					String _id = _in.read_string();
					// When the server threw UserPullException, the reply ID matches this string
					// and the exception body is read and rethrown; for example a reply carrying
					// any other ID yields UnexpectedException with that ID as its message.
					if(_id.equals("IDL:com/syrerio/dms/twg/api/UserPullEx:1.0"))
					{
						throw (UserPullException)_in.read_value(userPullExceptionClass != null ? userPullExceptionClass : (userPullExceptionClass = classForName("com.syrerio.dms.twg.api.UserPullException")));
					} else
					{
						throw new UnexpectedException(_id);
					}
				}
				catch(RemarshalException _rx1)
				{
					return listPkgsForUser(arg0, arg1);
				}
				finally
				{
					_releaseReply(_in);
				}
			}
			catch(SystemException _ex)
			{
				throw Util.mapSystemException(_ex);
			}
		// Business methods require the servant to implement UserPullManagerService, so a servant
		// that only implements EJBObject is not accepted here.
		ServantObject _so = _servant_preinvoke("listPkgsForUser", userPullManagerServiceClass != null ? userPullManagerServiceClass : (userPullManagerServiceClass = classForName("com.syrerio.dms.twg.api.service.UserPullManagerService")));
		if(_so == null)
			return listPkgsForUser(arg0, arg1);
		WebPackage[] __result;
		try
		{
			__result = ((UserPullManagerService)_so.servant).listPkgsForUser(arg0, arg1);
			// The array is copied so the caller and the servant hold separate arrays and separate
			// WebPackage elements.
			__result = (WebPackage[])Util.copyObject(__result, _orb());
		}
		catch(Throwable _ex)
		{
			Throwable __ex = (Throwable)Util.copyObject(_ex, _orb());
			if(__ex instanceof UserPullException)
			{
				throw (UserPullException)__ex;
			} else
			{
				throw Util.wrapException(__ex);
			}
		}
		finally
		{
			_servant_postinvoke(_so);
		}
		return __result;
	}

	public String listURLForPkg(String arg0, String arg1, String arg2)
		throws UserPullException, RemoteException
	{
		if(!Util.isLocal(this))
			try
			{
				org.omg.CORBA_2_3.portable.InputStream _in = null;
				try
				{
					org.omg.CORBA_2_3.portable.OutputStream _out = null;
					_out = (org.omg.CORBA_2_3.portable.OutputStream)_request("listURLForPkg", true);
					_out.write_value(arg0, stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
					_out.write_value(arg1, stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
					_out.write_value(arg2, stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
					_in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_out);
					String _result = (String)_in.read_value(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
					return _result;
				}
				catch(ApplicationException _ex)
				{
					_in = (org.omg.CORBA_2_3.portable.InputStream)_ex.getInputStream();
					String _id = _in.read_string();
					if(_id.equals("IDL:com/syrerio/dms/twg/api/UserPullEx:1.0"))
					{
						throw (UserPullException)_in.read_value(userPullExceptionClass != null ? userPullExceptionClass : (userPullExceptionClass = classForName("com.syrerio.dms.twg.api.UserPullException")));
					} else
					{
						throw new UnexpectedException(_id);
					}
				}
				catch(RemarshalException _rx1)
				{
					return listURLForPkg(arg0, arg1, arg2);
				}
				finally
				{
					_releaseReply(_in);
				}
			}
			catch(SystemException _ex)
			{
				throw Util.mapSystemException(_ex);
			}
		ServantObject _so = _servant_preinvoke("listURLForPkg", userPullManagerServiceClass != null ? userPullManagerServiceClass : (userPullManagerServiceClass = classForName("com.syrerio.dms.twg.api.service.UserPullManagerService")));
		if(_so == null)
			return listURLForPkg(arg0, arg1, arg2);
		String __result;
		try
		{
			// The String result is handed back without copyObject; Java strings are immutable, so
			// sharing the instance cannot expose servant state to changes.
			__result = ((UserPullManagerService)_so.servant).listURLForPkg(arg0, arg1, arg2);
		}
		catch(Throwable _ex)
		{
			Throwable __ex = (Throwable)Util.copyObject(_ex, _orb());
			if(__ex instanceof UserPullException)
			{
				throw (UserPullException)__ex;
			} else
			{
				throw Util.wrapException(__ex);
			}
		}
		finally
		{
			_servant_postinvoke(_so);
		}
		return __result;
	}

	public String[] listUsersForPkg(String arg0, String arg1, String arg2)
		throws UserPullException, RemoteException
	{
		if(!Util.isLocal(this))
			try
			{
				org.omg.CORBA_2_3.portable.InputStream _in = null;
				try
				{
					org.omg.CORBA_2_3.portable.OutputStream _out = null;
					_out = (org.omg.CORBA_2_3.portable.OutputStream)_request("listUsersForPkg", true);
					_out.write_value(arg0, stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
					_out.write_value(arg1, stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
					_out.write_value(arg2, stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
					_in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_out);
					return (String[])_in.read_value(stringArrayClass != null ? stringArrayClass : (stringArrayClass = classForName("[Ljava.lang.String;")));
				}
				catch(ApplicationException _ex)
				{
					_in = (org.omg.CORBA_2_3.portable.InputStream)_ex.getInputStream();
					String _id = _in.read_string();
					if(_id.equals("IDL:com/syrerio/dms/twg/api/UserPullEx:1.0"))
					{
						throw (UserPullException)_in.read_value(userPullExceptionClass != null ? userPullExceptionClass : (userPullExceptionClass = classForName("com.syrerio.dms.twg.api.UserPullException")));
					} else
					{
						throw new UnexpectedException(_id);
					}
				}
				catch(RemarshalException _rx1)
				{
					return listUsersForPkg(arg0, arg1, arg2);
				}
				finally
				{
					_releaseReply(_in);
				}
			}
			catch(SystemException _ex)
			{
				throw Util.mapSystemException(_ex);
			}
		ServantObject _so = _servant_preinvoke("listUsersForPkg", userPullManagerServiceClass != null ? userPullManagerServiceClass : (userPullManagerServiceClass = classForName("com.syrerio.dms.twg.api.service.UserPullManagerService")));
		if(_so == null)
			return listUsersForPkg(arg0, arg1, arg2);
		String[] __result;
		try
		{
			__result = ((UserPullManagerService)_so.servant).listUsersForPkg(arg0, arg1, arg2);
			// Copying gives the caller a separate String array, so writing into it does not change
			// the servant's array.
			__result = (String[])Util.copyObject(__result, _orb());
		}
		catch(Throwable _ex)
		{
			Throwable __ex = (Throwable)Util.copyObject(_ex, _orb());
			if(__ex instanceof UserPullException)
			{
				throw (UserPullException)__ex;
			} else
			{
				throw Util.wrapException(__ex);
			}
		}
		finally
		{
			_servant_postinvoke(_so);
		}
		return __result;
	}

	public String[] getRegisteredRegions(String arg0)
		throws UserPullException, RemoteException
	{
		if(!Util.isLocal(this))
			try
			{
				org.omg.CORBA_2_3.portable.InputStream _in = null;
				try
				{
					org.omg.CORBA_2_3.portable.OutputStream _out = null;
					_out = (org.omg.CORBA_2_3.portable.OutputStream)_request("getRegisteredRegions", true);
					// The single region argument is written the same way as other String
					// arguments, as a nullable value.
					_out.write_value(arg0, stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
					_in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_out);
					return (String[])_in.read_value(stringArrayClass != null ? stringArrayClass : (stringArrayClass = classForName("[Ljava.lang.String;")));
				}
				catch(ApplicationException _ex)
				{
					_in = (org.omg.CORBA_2_3.portable.InputStream)_ex.getInputStream();
					String _id = _in.read_string();
					if(_id.equals("IDL:com/syrerio/dms/twg/api/UserPullEx:1.0"))
					{
						throw (UserPullException)_in.read_value(userPullExceptionClass != null ? userPullExceptionClass : (userPullExceptionClass = classForName("com.syrerio.dms.twg.api.UserPullException")));
					} else
					{
						throw new UnexpectedException(_id);
					}
				}
				catch(RemarshalException _rx1)
				{
					return getRegisteredRegions(arg0);
				}
				finally
				{
					_releaseReply(_in);
				}
			}
			catch(SystemException _ex)
			{
				throw Util.mapSystemException(_ex);
			}
		ServantObject _so = _servant_preinvoke("getRegisteredRegions", userPullManagerServiceClass != null ? userPullManagerServiceClass : (userPullManagerServiceClass = classForName("com.syrerio.dms.twg.api.service.UserPullManagerService")));
		if(_so == null)
			return getRegisteredRegions(arg0);
		String[] __result;
		try
		{
			__result = ((UserPullManagerService)_so.servant).getRegisteredRegions(arg0);
			__result = (String[])Util.copyObject(__result, _orb());
		}
		catch(Throwable _ex)
		{
			Throwable __ex = (Throwable)Util.copyObject(_ex, _orb());
			if(__ex instanceof UserPullException)
			{
				throw (UserPullException)__ex;
			} else
			{
				throw Util.wrapException(__ex);
			}
		}
		finally
		{
			_servant_postinvoke(_so);
		}
		return __result;
	}

	public void postResults(String arg0, String arg1)
		throws UserPullException, RemoteException
	{
		if(!Util.isLocal(this))
			try
			{
				org.omg.CORBA_2_3.portable.InputStream _in = null;
				try
				{
					org.omg.CORBA_2_3.portable.OutputStream _out = null;
					_out = (org.omg.CORBA_2_3.portable.OutputStream)_request("postResults", true);
					_out.write_value(arg0, stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
					_out.write_value(arg1, stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
					// The reply is not read because postResults returns nothing; only an exception
					// reply produces an input stream.
					_invoke(_out);
				}
				catch(ApplicationException _ex)
				{
					_in = (org.omg.CORBA_2_3.portable.InputStream)_ex.getInputStream();
					String _id = _in.read_string();
					if(_id.equals("IDL:com/syrerio/dms/twg/api/UserPullEx:1.0"))
					{
						throw (UserPullException)_in.read_value(userPullExceptionClass != null ? userPullExceptionClass : (userPullExceptionClass = classForName("com.syrerio.dms.twg.api.UserPullException")));
					} else
					{
						throw new UnexpectedException(_id);
					}
				}
				catch(RemarshalException _rx1)
				{
					// The retry resends both arguments and then falls through to the return after
					// the finally block.
					postResults(arg0, arg1);
				}
				finally
				{
					_releaseReply(_in);
				}
				return;
			}
			catch(SystemException _ex)
			{
				throw Util.mapSystemException(_ex);
			}
		ServantObject _so = _servant_preinvoke("postResults", userPullManagerServiceClass != null ? userPullManagerServiceClass : (userPullManagerServiceClass = classForName("com.syrerio.dms.twg.api.service.UserPullManagerService")));
		if(_so == null)
		{
			postResults(arg0, arg1);
			return;
		}
		try
		{
			((UserPullManagerService)_so.servant).postResults(arg0, arg1);
			return;
		}
		catch(Throwable _ex)
		{
			Throwable __ex = (Throwable)Util.copyObject(_ex, _orb());
			if(__ex instanceof UserPullException)
			{
				throw (UserPullException)__ex;
			} else
			{
				throw Util.wrapException(__ex);
			}
		}
		finally
		{
			_servant_postinvoke(_so);
		}
	}

	public String getRootURL()
		throws RemoteException
	{
		if(!Util.isLocal(this))
			try
			{
				org.omg.CORBA_2_3.portable.InputStream _in = null;
				try
				{
					OutputStream _out = null;
					// The root URL is fetched as an attribute read, so no arguments are written
					// before invoking.
					_out = _request("_get_rootURL", true);
					_in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_out);
					return (String)_in.read_value(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
				}
				catch(ApplicationException _ex)
				{
					_in = (org.omg.CORBA_2_3.portable.InputStream)_ex.getInputStream();
					String _id = _in.read_string();
					throw new UnexpectedException(_id);
				}
				catch(RemarshalException _rx1)
				{
					return getRootURL();
				}
				finally
				{
					_releaseReply(_in);
				}
			}
			catch(SystemException _ex)
			{
				throw Util.mapSystemException(_ex);
			}
		ServantObject _so = _servant_preinvoke("_get_rootURL", userPullManagerServiceClass != null ? userPullManagerServiceClass : (userPullManagerServiceClass = classForName("com.syrerio.dms.twg.api.service.UserPullManagerService")));
		if(_so == null)
			return getRootURL();
		String __result;
		try
		{
			// As with listURLForPkg, the String result skips copyObject because it is immutable.
			__result = ((UserPullManagerService)_so.servant).getRootURL();
		}
		catch(Throwable _ex)
		{
			Throwable __ex = (Throwable)Util.copyObject(_ex, _orb());
			throw Util.wrapException(__ex);
		}
		finally
		{
			_servant_postinvoke(_so);
		}
		return __result;
	}

	public _UserPullManagerService_Stub()
	{
	}

	/**
	 * Looks up a class by name for marshalling; called only through the ternaries that fill the
	 * static cache fields.
	 */
	static Class classForName(String s)
	{
		try
		{
			return Class.forName(s);
		}
		catch(ClassNotFoundException classnotfoundexception)
		{
			// The checked ClassNotFoundException becomes NoClassDefFoundError, an Error, so the
			// interface methods need not declare it and callers see it as a missing class.
			throw new NoClassDefFoundError(classnotfoundexception.getMessage());
		}
	}

	/**
	 * Lists the business interface first and EJBObject second.
	 */
	private static final String typeIds[] = {
		"RMI:com.syrerio.dms.twg.api.service.UserPullManagerService:0000000000000000", "RMI:javax.ejb.EJBObject:0000000000000000"
	};
	/**
	 * Each cache field starts null and is set the first time its class is needed; the fields are
	 * not synchronized, and two threads racing simply both store the Class returned by
	 * Class.forName.
	 */
	static Class ejbHomeClass;
	static Class ejbObjectClass;
	static Class removeExceptionClass;
	static Class handleClass;
	static Class stringClass;
	static Class webPackageArrayClass;
	static Class userPullExceptionClass;
	static Class userPullManagerServiceClass;
	static Class stringArrayClass;

}
