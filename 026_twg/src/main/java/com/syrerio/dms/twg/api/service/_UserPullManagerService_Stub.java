/*
 * Client-side proxy for the UserPullManagerService remote interface over RMI-IIOP: each method
 * either sends a CORBA request to the remote object or, when the target is hosted in this ORB,
 * calls the servant directly. Every remote path follows one loop: open a request, write the
 * arguments, invoke, then read the typed result, starting over when the ORB raises
 * RemarshalException. Declared exceptions are recognised by their repository id and unmarshalled;
 * any other id becomes UnexpectedException, and CORBA system exceptions are mapped to
 * RemoteException. Local paths wrap the servant call in _servant_preinvoke and _servant_postinvoke
 * and pass values through Util.copyObject. Class objects needed for marshalling are resolved on
 * first use through loadClass and cached in static fields that all methods share.
 */
package com.syrerio.dms.twg.api.service;

/**
 * Extending javax.rmi.CORBA.Stub supplies the ORB plumbing used throughout (_request, _invoke,
 * _releaseReply, _servant_preinvoke, _servant_postinvoke, _orb), and implementing the service
 * interface lets callers hold this object wherever the remote interface is expected.
 */
public class _UserPullManagerService_Stub extends javax.rmi.CORBA.Stub implements com.syrerio.dms.twg.api.service.UserPullManagerService {
    /**
     * Repository ids for the remote interface and for javax.ejb.EJBObject, which it extends; the
     * most derived interface comes first.
     */
    private static final String[] _type_ids = { "RMI:com.syrerio.dms.twg.api.service.UserPullManagerService:0000000000000000", "RMI:javax.ejb.EJBObject:0000000000000000" };

    /**
     * The ORB reads these ids when it needs this reference's type, for example when narrowing it
     * or answering an is-a check.
     */
    public String[] _ids() {
        return _type_ids;
    }

    /**
     * Each Class field starts null and is filled by loadClass the first time a method needs it,
     * through the pattern field != null ? field : (field = loadClass(name)); later calls reuse the
     * stored value, so null only means not loaded yet.
     */
    static Class class$javax$ejb$EJBHome;
    static Class class$javax$ejb$EJBObject;
    static Class class$javax$ejb$RemoveException;
    static Class class$javax$ejb$Handle;
    static Class class$java$lang$String;
    /**
     * Holds the WebPackage[] array class, loaded by its array binary name, which listPkgsForUser
     * needs to unmarshal its result.
     */
    static Class class$Lcom$tivoli$dms$twg$api$WebPackage;
    static Class class$com$tivoli$dms$twg$api$UserPullException;
    /**
     * Passed to _servant_preinvoke by the service's own operations so the ORB checks the local
     * servant against this interface; the inherited EJBObject operations pass the EJBObject class
     * instead.
     */
    static Class class$com$tivoli$dms$twg$api$service$UserPullManagerService;
    /**
     * Holds the String[] array class, separate from the String class field above; listUsersForPkg
     * and getRegisteredRegions unmarshal their results with it.
     */
    static Class class$Ljava$lang$String;

    /**
     * Returns the bean's home. The remote path reads an object reference typed as EJBHome; the
     * local path asks the servant and copies what it returns.
     */
    public javax.ejb.EJBHome getEJBHome() throws java.rmi.RemoteException {
        // isLocal decides between marshalling a request over the wire and calling the servant
        // in-process.
        if (!javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                // The loop repeats only on RemarshalException; every other outcome either returns
                // or throws, and each pass builds a fresh request.
                while (true) {
                    org.omg.CORBA.portable.InputStream in = null;
                    // Read-only attributes travel as operations named _get_ plus the attribute
                    // name, following the Java-to-IDL mapping.
                    String __method = "_get_EJBHome";
                    try {
                        // The true argument asks for a reply, so this is a two-way request.
                        org.omg.CORBA.portable.OutputStream __messageID = _request(__method, true);
                        in = _invoke(__messageID);
                        // read_Object is given the EJBHome class so the ORB can hand back a
                        // reference of that type.
                        javax.ejb.EJBHome                            __result = (javax.ejb.EJBHome)in.read_Object(class$javax$ejb$EJBHome != null ? class$javax$ejb$EJBHome : (class$javax$ejb$EJBHome = loadClass("javax.ejb.EJBHome")));
                        return __result;
                    } catch (org.omg.CORBA.portable.ApplicationException ex) {
                        in = ex.getInputStream();
                        // A user-exception reply begins with its repository id. getEJBHome
                        // declares no application exception, so every id that reaches here is
                        // wrapped in UnexpectedException carrying that id.
                        String id = in.read_string();
                        throw new java.rmi.UnexpectedException(id);
                    } catch (org.omg.CORBA.portable.RemarshalException ex) {
                        // RemarshalException means the ORB wants the request sent again, for
                        // example after a location forward, so the loop starts over with a new
                        // request.
                        continue;
                    } finally {
                        // Runs on every pass, including retries and thrown exceptions, returning
                        // the reply stream to the ORB; in is still null when _invoke itself threw.
                        _releaseReply(in);
                    }
                }
            } catch (org.omg.CORBA.SystemException ex) {
                // Turns a CORBA system exception into the matching java.rmi.RemoteException, which
                // is what the throws clause allows.
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        } else {
            // _servant_preinvoke receives the operation name and the type the servant must
            // implement, here EJBObject because this operation is inherited from it.
            org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("_get_EJBHome", class$javax$ejb$EJBObject != null ? class$javax$ejb$EJBObject : (class$javax$ejb$EJBObject = loadClass("javax.ejb.EJBObject")));
            // A null ServantObject means the in-process call can't be made now; recursing
            // evaluates isLocal again, and that check can send the call down the remote path.
            if (so == null) {
                return getEJBHome();
            }
            try {
                // copyObject gives the caller its own copy of the result, so the local call keeps
                // the by-value behaviour of a remote one.
                javax.ejb.EJBHome __result = (javax.ejb.EJBHome)javax.rmi.CORBA.Util.copyObject(((javax.ejb.EJBObject)so.servant).getEJBHome(), _orb());
                return __result;
            } catch (Throwable ex) {
                // Exceptions are copied for the same reason, then wrapException converts the copy
                // into the corresponding client-side exception.
                Throwable exCopy = (Throwable) javax.rmi.CORBA.Util.copyObject(ex, _orb());
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                // Runs after every preinvoke that returned a servant, whether the call returned or
                // threw, to release what preinvoke set up.
                _servant_postinvoke(so);
            }
        }
    }

    /**
     * Returns the bean's primary key, declared as Object, so its concrete type is only known at
     * run time.
     */
    public java.lang.Object getPrimaryKey() throws java.rmi.RemoteException {
        if (!javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                while (true) {
                    org.omg.CORBA.portable.InputStream in = null;
                    String __method = "_get_primaryKey";
                    try {
                        org.omg.CORBA.portable.OutputStream __messageID = _request(__method, true);
                        in = _invoke(__messageID);
                        // Because the static type is Object, the key arrives as a CORBA any and
                        // Util.readAny decodes whatever type it carries.
                        java.lang.Object                            __result = javax.rmi.CORBA.Util.readAny(in);
                        return __result;
                    } catch (org.omg.CORBA.portable.ApplicationException ex) {
                        in = ex.getInputStream();
                        String id = in.read_string();
                        // No application exception is declared, so any user-exception id becomes
                        // UnexpectedException.
                        throw new java.rmi.UnexpectedException(id);
                    } catch (org.omg.CORBA.portable.RemarshalException ex) {
                        continue;
                    } finally {
                        _releaseReply(in);
                    }
                }
            } catch (org.omg.CORBA.SystemException ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        } else {
            // Like getEJBHome, this inherited operation is checked against the EJBObject class.
            org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("_get_primaryKey", class$javax$ejb$EJBObject != null ? class$javax$ejb$EJBObject : (class$javax$ejb$EJBObject = loadClass("javax.ejb.EJBObject")));
            if (so == null) {
                return getPrimaryKey();
            }
            try {
                // The key is copied so the caller can't modify the servant's own key object.
                java.lang.Object __result = javax.rmi.CORBA.Util.copyObject(((javax.ejb.EJBObject)so.servant).getPrimaryKey(), _orb());
                return __result;
            } catch (Throwable ex) {
                Throwable exCopy = (Throwable) javax.rmi.CORBA.Util.copyObject(ex, _orb());
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(so);
            }
        }
    }

    /**
     * Removes the bean; of the inherited operations shown, it is the only one that declares an
     * application exception, RemoveException.
     */
    public void remove() throws java.rmi.RemoteException, javax.ejb.RemoveException {
        if (!javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                while (true) {
                    // The CORBA_2_3 stream type is needed for read_value when a RemoveException
                    // has to be unmarshalled.
                    org.omg.CORBA_2_3.portable.InputStream in = null;
                    String __method = "remove";
                    try {
                        org.omg.CORBA.portable.OutputStream __messageID = _request(__method, true);
                        // A void operation reads no reply body, so in stays null on success.
                        _invoke(__messageID);
                        return;
                    } catch (org.omg.CORBA.portable.ApplicationException ex) {
                        in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream();
                        String __id = in.read_string();
                        // The id is RemoveException's repository id under the mapping rule that
                        // shortens an Exception suffix to Ex; only a match yields a typed
                        // RemoveException, and any other id becomes UnexpectedException.
                        if (__id.equals("IDL:javax/ejb/RemoveEx:1.0"))
                            throw (javax.ejb.RemoveException)in.read_value(class$javax$ejb$RemoveException != null ? class$javax$ejb$RemoveException : (class$javax$ejb$RemoveException = loadClass("javax.ejb.RemoveException")));
                        throw new java.rmi.UnexpectedException(__id);
                    } catch (org.omg.CORBA.portable.RemarshalException ex) {
                        continue;
                    } finally {
                        _releaseReply(in);
                    }
                }
            } catch (org.omg.CORBA.SystemException ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        } else {
            org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("remove", class$javax$ejb$EJBObject != null ? class$javax$ejb$EJBObject : (class$javax$ejb$EJBObject = loadClass("javax.ejb.EJBObject")));
            if (so == null) {
                // Void counterpart of the recursive retry: the outcome of the second attempt is
                // final, and nothing is returned.
                remove();
                return;
            }
            try {
                ((javax.ejb.EJBObject)so.servant).remove();
                return;
            } catch (Throwable ex) {
                Throwable exCopy = (Throwable) javax.rmi.CORBA.Util.copyObject(ex, _orb());
                // RemoveException is declared by remove(), so its copy is rethrown unchanged;
                // anything else goes through wrapException.
                if (exCopy instanceof javax.ejb.RemoveException)
                    throw (javax.ejb.RemoveException) exCopy;
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(so);
            }
        }
    }

    /**
     * Returns a Handle that can later be used to obtain a reference to this bean again.
     */
    public javax.ejb.Handle getHandle() throws java.rmi.RemoteException {
        if (!javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                while (true) {
                    org.omg.CORBA_2_3.portable.InputStream in = null;
                    String __method = "_get_handle";
                    try {
                        org.omg.CORBA.portable.OutputStream __messageID = _request(__method, true);
                        in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(__messageID);
                        // Handle is mapped as an abstract interface, so read_abstract_interface
                        // accepts either an object reference or a value, whichever the server
                        // wrote.
                        javax.ejb.Handle                            __result = (javax.ejb.Handle)in.read_abstract_interface(class$javax$ejb$Handle != null ? class$javax$ejb$Handle : (class$javax$ejb$Handle = loadClass("javax.ejb.Handle")));
                        return __result;
                    } catch (org.omg.CORBA.portable.ApplicationException ex) {
                        in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream();
                        String id = in.read_string();
                        throw new java.rmi.UnexpectedException(id);
                    } catch (org.omg.CORBA.portable.RemarshalException ex) {
                        continue;
                    } finally {
                        _releaseReply(in);
                    }
                }
            } catch (org.omg.CORBA.SystemException ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        } else {
            org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("_get_handle", class$javax$ejb$EJBObject != null ? class$javax$ejb$EJBObject : (class$javax$ejb$EJBObject = loadClass("javax.ejb.EJBObject")));
            if (so == null) {
                return getHandle();
            }
            try {
                javax.ejb.Handle __result = (javax.ejb.Handle)javax.rmi.CORBA.Util.copyObject(((javax.ejb.EJBObject)so.servant).getHandle(), _orb());
                return __result;
            } catch (Throwable ex) {
                Throwable exCopy = (Throwable) javax.rmi.CORBA.Util.copyObject(ex, _orb());
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(so);
            }
        }
    }

    /**
     * Asks whether _param0 refers to the same bean as this reference.
     */
    public boolean isIdentical(javax.ejb.EJBObject _param0) throws java.rmi.RemoteException {
        if (!javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                while (true) {
                    org.omg.CORBA.portable.InputStream in = null;
                    String __method = "isIdentical";
                    try {
                        org.omg.CORBA.portable.OutputStream out = _request(__method, true);
                        // writeRemoteObject writes the argument as a CORBA object reference, which
                        // is how an EJBObject parameter crosses the wire.
                        javax.rmi.CORBA.Util.writeRemoteObject(out, _param0);
                        org.omg.CORBA.portable.OutputStream __messageID = out;
                        in = _invoke(__messageID);
                        // The reply body is a single boolean.
                        boolean                            __result = in.read_boolean();
                        return __result;
                    } catch (org.omg.CORBA.portable.ApplicationException ex) {
                        in = ex.getInputStream();
                        String id = in.read_string();
                        throw new java.rmi.UnexpectedException(id);
                    } catch (org.omg.CORBA.portable.RemarshalException ex) {
                        continue;
                    } finally {
                        _releaseReply(in);
                    }
                }
            } catch (org.omg.CORBA.SystemException ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        } else {
            org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("isIdentical", class$javax$ejb$EJBObject != null ? class$javax$ejb$EJBObject : (class$javax$ejb$EJBObject = loadClass("javax.ejb.EJBObject")));
            if (so == null) {
                return isIdentical(_param0);
            }
            try {
                // copyObject copies or connects the argument, so the servant gets what a remote
                // call would have delivered rather than the caller's own object.
                javax.ejb.EJBObject _param0Copy = (javax.ejb.EJBObject) javax.rmi.CORBA.Util.copyObject(_param0, _orb());
                boolean __result = ((javax.ejb.EJBObject)so.servant).isIdentical(_param0Copy);
                return __result;
            } catch (Throwable ex) {
                Throwable exCopy = (Throwable) javax.rmi.CORBA.Util.copyObject(ex, _orb());
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(so);
            }
        }
    }

    /**
     * Takes two Strings and returns WebPackage[]; it declares UserPullException, so its error
     * handling has a typed branch the inherited operations lack.
     */
    public com.syrerio.dms.twg.api.WebPackage[] listPkgsForUser(java.lang.String _param0, java.lang.String _param1) throws com.syrerio.dms.twg.api.UserPullException, java.rmi.RemoteException {
        if (!javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                while (true) {
                    org.omg.CORBA_2_3.portable.InputStream in = null;
                    String __method = "listPkgsForUser";
                    try {
                        // Cast to the CORBA_2_3 stream for write_value; the arguments are written
                        // in declaration order, and the server reads them back in that order.
                        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _request(__method, true);
                        out.write_value(_param0, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = loadClass("java.lang.String")));
                        out.write_value(_param1, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = loadClass("java.lang.String")));
                        org.omg.CORBA.portable.OutputStream __messageID = out;
                        in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(__messageID);
                        // The result is read as a value of the WebPackage[] array class cached in
                        // its own field.
                        com.syrerio.dms.twg.api.WebPackage[]                             __result = (com.syrerio.dms.twg.api.WebPackage[])in.read_value(class$Lcom$tivoli$dms$twg$api$WebPackage != null ? class$Lcom$tivoli$dms$twg$api$WebPackage : (class$Lcom$tivoli$dms$twg$api$WebPackage = loadClass("[Lcom.syrerio.dms.twg.api.WebPackage;")));
                        return __result;
                    } catch (org.omg.CORBA.portable.ApplicationException ex) {
                        in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream();
                        String __id = in.read_string();
                        // UserPullException's repository id under the Exception-to-Ex rule; only
                        // this id produces a typed exception, matching the throws clause, while
                        // any other id becomes UnexpectedException.
                        if (__id.equals("IDL:com/syrerio/dms/twg/api/UserPullEx:1.0"))
                            throw (com.syrerio.dms.twg.api.UserPullException)in.read_value(class$com$tivoli$dms$twg$api$UserPullException != null ? class$com$tivoli$dms$twg$api$UserPullException : (class$com$tivoli$dms$twg$api$UserPullException = loadClass("com.syrerio.dms.twg.api.UserPullException")));
                        throw new java.rmi.UnexpectedException(__id);
                    } catch (org.omg.CORBA.portable.RemarshalException ex) {
                        continue;
                    } finally {
                        _releaseReply(in);
                    }
                }
            } catch (org.omg.CORBA.SystemException ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        } else {
            // Service operations pass the service interface class, so the local servant is checked
            // against UserPullManagerService itself.
            org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("listPkgsForUser", class$com$tivoli$dms$twg$api$service$UserPullManagerService != null ? class$com$tivoli$dms$twg$api$service$UserPullManagerService : (class$com$tivoli$dms$twg$api$service$UserPullManagerService = loadClass("com.syrerio.dms.twg.api.service.UserPullManagerService")));
            if (so == null) {
                return listPkgsForUser(_param0, _param1);
            }
            try {
                // Only the array result is copied; the String arguments go to the servant
                // unchanged, since Strings are immutable and sharing them can't alter the caller's
                // values.
                com.syrerio.dms.twg.api.WebPackage[] __result = (com.syrerio.dms.twg.api.WebPackage[])javax.rmi.CORBA.Util.copyObject(((com.syrerio.dms.twg.api.service.UserPullManagerService)so.servant).listPkgsForUser(_param0, _param1), _orb());
                return __result;
            } catch (Throwable ex) {
                Throwable exCopy = (Throwable) javax.rmi.CORBA.Util.copyObject(ex, _orb());
                // A copied UserPullException is declared, so it is rethrown as is; anything else
                // goes through wrapException.
                if (exCopy instanceof com.syrerio.dms.twg.api.UserPullException)
                    throw (com.syrerio.dms.twg.api.UserPullException) exCopy;
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(so);
            }
        }
    }

    /**
     * Takes three Strings and returns one String; the argument order written below must match the
     * order the server reads.
     */
    public java.lang.String listURLForPkg(java.lang.String _param0, java.lang.String _param1, java.lang.String _param2) throws com.syrerio.dms.twg.api.UserPullException, java.rmi.RemoteException {
        if (!javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                while (true) {
                    org.omg.CORBA_2_3.portable.InputStream in = null;
                    String __method = "listURLForPkg";
                    try {
                        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _request(__method, true);
                        out.write_value(_param0, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = loadClass("java.lang.String")));
                        out.write_value(_param1, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = loadClass("java.lang.String")));
                        out.write_value(_param2, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = loadClass("java.lang.String")));
                        org.omg.CORBA.portable.OutputStream __messageID = out;
                        in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(__messageID);
                        // The String result is read as a value with the cached String class, the
                        // same field used to write the arguments.
                        java.lang.String                            __result = (java.lang.String)in.read_value(class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = loadClass("java.lang.String")));
                        return __result;
                    } catch (org.omg.CORBA.portable.ApplicationException ex) {
                        in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream();
                        String __id = in.read_string();
                        if (__id.equals("IDL:com/syrerio/dms/twg/api/UserPullEx:1.0"))
                            throw (com.syrerio.dms.twg.api.UserPullException)in.read_value(class$com$tivoli$dms$twg$api$UserPullException != null ? class$com$tivoli$dms$twg$api$UserPullException : (class$com$tivoli$dms$twg$api$UserPullException = loadClass("com.syrerio.dms.twg.api.UserPullException")));
                        throw new java.rmi.UnexpectedException(__id);
                    } catch (org.omg.CORBA.portable.RemarshalException ex) {
                        continue;
                    } finally {
                        _releaseReply(in);
                    }
                }
            } catch (org.omg.CORBA.SystemException ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        } else {
            org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("listURLForPkg", class$com$tivoli$dms$twg$api$service$UserPullManagerService != null ? class$com$tivoli$dms$twg$api$service$UserPullManagerService : (class$com$tivoli$dms$twg$api$service$UserPullManagerService = loadClass("com.syrerio.dms.twg.api.service.UserPullManagerService")));
            if (so == null) {
                return listURLForPkg(_param0, _param1, _param2);
            }
            try {
                // The String result is returned without copyObject, unlike the array results
                // elsewhere, because the caller can't modify a String.
                java.lang.String __result = ((com.syrerio.dms.twg.api.service.UserPullManagerService)so.servant).listURLForPkg(_param0, _param1, _param2);
                return __result;
            } catch (Throwable ex) {
                Throwable exCopy = (Throwable) javax.rmi.CORBA.Util.copyObject(ex, _orb());
                if (exCopy instanceof com.syrerio.dms.twg.api.UserPullException)
                    throw (com.syrerio.dms.twg.api.UserPullException) exCopy;
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(so);
            }
        }
    }

    /**
     * Takes three Strings and returns String[], with the same exception handling as the other
     * service operations.
     */
    public java.lang.String[] listUsersForPkg(java.lang.String _param0, java.lang.String _param1, java.lang.String _param2) throws com.syrerio.dms.twg.api.UserPullException, java.rmi.RemoteException {
        if (!javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                while (true) {
                    org.omg.CORBA_2_3.portable.InputStream in = null;
                    String __method = "listUsersForPkg";
                    try {
                        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _request(__method, true);
                        out.write_value(_param0, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = loadClass("java.lang.String")));
                        out.write_value(_param1, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = loadClass("java.lang.String")));
                        out.write_value(_param2, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = loadClass("java.lang.String")));
                        org.omg.CORBA.portable.OutputStream __messageID = out;
                        in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(__messageID);
                        // Read with the String[] array class, not the String class used for the
                        // arguments; swapping the two fields would fail the cast.
                        java.lang.String[]                             __result = (java.lang.String[])in.read_value(class$Ljava$lang$String != null ? class$Ljava$lang$String : (class$Ljava$lang$String = loadClass("[Ljava.lang.String;")));
                        return __result;
                    } catch (org.omg.CORBA.portable.ApplicationException ex) {
                        in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream();
                        String __id = in.read_string();
                        if (__id.equals("IDL:com/syrerio/dms/twg/api/UserPullEx:1.0"))
                            throw (com.syrerio.dms.twg.api.UserPullException)in.read_value(class$com$tivoli$dms$twg$api$UserPullException != null ? class$com$tivoli$dms$twg$api$UserPullException : (class$com$tivoli$dms$twg$api$UserPullException = loadClass("com.syrerio.dms.twg.api.UserPullException")));
                        throw new java.rmi.UnexpectedException(__id);
                    } catch (org.omg.CORBA.portable.RemarshalException ex) {
                        continue;
                    } finally {
                        _releaseReply(in);
                    }
                }
            } catch (org.omg.CORBA.SystemException ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        } else {
            org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("listUsersForPkg", class$com$tivoli$dms$twg$api$service$UserPullManagerService != null ? class$com$tivoli$dms$twg$api$service$UserPullManagerService : (class$com$tivoli$dms$twg$api$service$UserPullManagerService = loadClass("com.syrerio.dms.twg.api.service.UserPullManagerService")));
            if (so == null) {
                return listUsersForPkg(_param0, _param1, _param2);
            }
            try {
                // A String[] is mutable even though its elements aren't, so the whole array is
                // copied before it reaches the caller.
                java.lang.String[] __result = (java.lang.String[])javax.rmi.CORBA.Util.copyObject(((com.syrerio.dms.twg.api.service.UserPullManagerService)so.servant).listUsersForPkg(_param0, _param1, _param2), _orb());
                return __result;
            } catch (Throwable ex) {
                Throwable exCopy = (Throwable) javax.rmi.CORBA.Util.copyObject(ex, _orb());
                if (exCopy instanceof com.syrerio.dms.twg.api.UserPullException)
                    throw (com.syrerio.dms.twg.api.UserPullException) exCopy;
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(so);
            }
        }
    }

    /**
     * Single String argument and String[] result; otherwise it follows listUsersForPkg step for
     * step.
     */
    public java.lang.String[] getRegisteredRegions(java.lang.String _param0) throws com.syrerio.dms.twg.api.UserPullException, java.rmi.RemoteException {
        if (!javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                while (true) {
                    org.omg.CORBA_2_3.portable.InputStream in = null;
                    String __method = "getRegisteredRegions";
                    try {
                        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _request(__method, true);
                        out.write_value(_param0, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = loadClass("java.lang.String")));
                        org.omg.CORBA.portable.OutputStream __messageID = out;
                        in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(__messageID);
                        // Shares the cached String[] class with listUsersForPkg, so whichever runs
                        // first loads it.
                        java.lang.String[]                             __result = (java.lang.String[])in.read_value(class$Ljava$lang$String != null ? class$Ljava$lang$String : (class$Ljava$lang$String = loadClass("[Ljava.lang.String;")));
                        return __result;
                    } catch (org.omg.CORBA.portable.ApplicationException ex) {
                        in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream();
                        String __id = in.read_string();
                        if (__id.equals("IDL:com/syrerio/dms/twg/api/UserPullEx:1.0"))
                            throw (com.syrerio.dms.twg.api.UserPullException)in.read_value(class$com$tivoli$dms$twg$api$UserPullException != null ? class$com$tivoli$dms$twg$api$UserPullException : (class$com$tivoli$dms$twg$api$UserPullException = loadClass("com.syrerio.dms.twg.api.UserPullException")));
                        throw new java.rmi.UnexpectedException(__id);
                    } catch (org.omg.CORBA.portable.RemarshalException ex) {
                        continue;
                    } finally {
                        _releaseReply(in);
                    }
                }
            } catch (org.omg.CORBA.SystemException ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        } else {
            org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("getRegisteredRegions", class$com$tivoli$dms$twg$api$service$UserPullManagerService != null ? class$com$tivoli$dms$twg$api$service$UserPullManagerService : (class$com$tivoli$dms$twg$api$service$UserPullManagerService = loadClass("com.syrerio.dms.twg.api.service.UserPullManagerService")));
            if (so == null) {
                return getRegisteredRegions(_param0);
            }
            try {
                // The array is copied so the caller and the servant never hold the same array.
                java.lang.String[] __result = (java.lang.String[])javax.rmi.CORBA.Util.copyObject(((com.syrerio.dms.twg.api.service.UserPullManagerService)so.servant).getRegisteredRegions(_param0), _orb());
                return __result;
            } catch (Throwable ex) {
                Throwable exCopy = (Throwable) javax.rmi.CORBA.Util.copyObject(ex, _orb());
                if (exCopy instanceof com.syrerio.dms.twg.api.UserPullException)
                    throw (com.syrerio.dms.twg.api.UserPullException) exCopy;
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(so);
            }
        }
    }

    /**
     * Sends two Strings and returns nothing; failure is reported only through UserPullException or
     * RemoteException.
     */
    public void postResults(java.lang.String _param0, java.lang.String _param1) throws com.syrerio.dms.twg.api.UserPullException, java.rmi.RemoteException {
        if (!javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                while (true) {
                    org.omg.CORBA_2_3.portable.InputStream in = null;
                    String __method = "postResults";
                    try {
                        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _request(__method, true);
                        out.write_value(_param0, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = loadClass("java.lang.String")));
                        out.write_value(_param1, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = loadClass("java.lang.String")));
                        org.omg.CORBA.portable.OutputStream __messageID = out;
                        // Void operation: success is simply _invoke returning without an
                        // exception, and no reply body is read.
                        _invoke(__messageID);
                        return;
                    } catch (org.omg.CORBA.portable.ApplicationException ex) {
                        in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream();
                        String __id = in.read_string();
                        if (__id.equals("IDL:com/syrerio/dms/twg/api/UserPullEx:1.0"))
                            throw (com.syrerio.dms.twg.api.UserPullException)in.read_value(class$com$tivoli$dms$twg$api$UserPullException != null ? class$com$tivoli$dms$twg$api$UserPullException : (class$com$tivoli$dms$twg$api$UserPullException = loadClass("com.syrerio.dms.twg.api.UserPullException")));
                        throw new java.rmi.UnexpectedException(__id);
                    } catch (org.omg.CORBA.portable.RemarshalException ex) {
                        continue;
                    } finally {
                        _releaseReply(in);
                    }
                }
            } catch (org.omg.CORBA.SystemException ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        } else {
            org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("postResults", class$com$tivoli$dms$twg$api$service$UserPullManagerService != null ? class$com$tivoli$dms$twg$api$service$UserPullManagerService : (class$com$tivoli$dms$twg$api$service$UserPullManagerService = loadClass("com.syrerio.dms.twg.api.service.UserPullManagerService")));
            if (so == null) {
                // Retries through the full method after a null ServantObject, so the remote path
                // can take over.
                postResults(_param0, _param1);
                return;
            }
            try {
                ((com.syrerio.dms.twg.api.service.UserPullManagerService)so.servant).postResults(_param0, _param1);
                return;
            } catch (Throwable ex) {
                Throwable exCopy = (Throwable) javax.rmi.CORBA.Util.copyObject(ex, _orb());
                if (exCopy instanceof com.syrerio.dms.twg.api.UserPullException)
                    throw (com.syrerio.dms.twg.api.UserPullException) exCopy;
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(so);
            }
        }
    }

    /**
     * Read-only rootURL attribute, requested as _get_rootURL; it declares no UserPullException, so
     * any application exception ends up as UnexpectedException.
     */
    public java.lang.String getRootURL() throws java.rmi.RemoteException {
        if (!javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                while (true) {
                    org.omg.CORBA_2_3.portable.InputStream in = null;
                    String __method = "_get_rootURL";
                    try {
                        org.omg.CORBA.portable.OutputStream __messageID = _request(__method, true);
                        in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(__messageID);
                        // The attribute value arrives as a String value, read with the cached
                        // String class.
                        java.lang.String                            __result = (java.lang.String)in.read_value(class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = loadClass("java.lang.String")));
                        return __result;
                    } catch (org.omg.CORBA.portable.ApplicationException ex) {
                        in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream();
                        String id = in.read_string();
                        throw new java.rmi.UnexpectedException(id);
                    } catch (org.omg.CORBA.portable.RemarshalException ex) {
                        continue;
                    } finally {
                        _releaseReply(in);
                    }
                }
            } catch (org.omg.CORBA.SystemException ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        } else {
            org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("_get_rootURL", class$com$tivoli$dms$twg$api$service$UserPullManagerService != null ? class$com$tivoli$dms$twg$api$service$UserPullManagerService : (class$com$tivoli$dms$twg$api$service$UserPullManagerService = loadClass("com.syrerio.dms.twg.api.service.UserPullManagerService")));
            if (so == null) {
                return getRootURL();
            }
            try {
                // The String is returned directly, as in listURLForPkg, since it can't be changed
                // afterwards.
                java.lang.String __result = ((com.syrerio.dms.twg.api.service.UserPullManagerService)so.servant).getRootURL();
                return __result;
            } catch (Throwable ex) {
                Throwable exCopy = (Throwable) javax.rmi.CORBA.Util.copyObject(ex, _orb());
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(so);
            }
        }
    }

    // Resolves a class by name for the marshalling calls above.
    static Class loadClass(String className) {
        try {
            // Class.forName resolves the name through this class's own class loader; array classes
            // are named in the [L...; binary form.
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            // ClassNotFoundException is checked, so it is rethrown as NoClassDefFoundError, an
            // Error, which lets the lazy field initialisers call loadClass without declaring it.
            // It is not a SystemException, so on the remote path it leaves the method without
            // being mapped to RemoteException.
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
