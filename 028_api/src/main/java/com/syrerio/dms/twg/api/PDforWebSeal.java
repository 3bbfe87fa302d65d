/*
 * Controls access to files served behind a WebSeal junction by creating, attaching, filling and
 * removing Policy Director ACLs. setupPD does the one-time work: if WebSeal is disabled it only
 * records that security is off; otherwise it derives the junction name, initializes PDAdmin and
 * builds the single PDContext that every later Policy Director call uses. restrictFileAccess puts
 * a restricted ACL on the junction's twg/user object. assignPkgToUsers and unassignPkgToUsers
 * manage one ACL per package, named from junction, install group, package and version, and
 * unpublishForUser removes that ACL. Each of these operations calls setupPD first and does nothing
 * further when security is disabled; shutdownPD ends the PDAdmin session.
 */
package com.syrerio.dms.twg.api;

import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASMessageLogger;
import com.syrerio.dms.ras.DMRASTraceLogger;
import com.syrerio.pd.jadmin.PDAcl;
import com.syrerio.pd.jadmin.PDAclEntryAnyOther;
import com.syrerio.pd.jadmin.PDAclEntryUnAuth;
import com.syrerio.pd.jadmin.PDAclEntryUser;
import com.syrerio.pd.jadmin.PDAdmin;
import com.syrerio.pd.jadmin.PDProtObject;
import com.syrerio.pd.jutil.PDAttrs;
import com.syrerio.pd.jutil.PDContext;
import com.syrerio.pd.jutil.PDException;
import com.syrerio.pd.jutil.PDMessage;
import com.syrerio.pd.jutil.PDMessages;

import java.util.ArrayList;

public class PDforWebSeal implements TWGAPIConstants, TWGDirConstants, DMRASConstants {

    private static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp \n<Leonardo program number> \n(C)Copyright Example Corp 2004, 2005 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
    /**
     * Static initializers run in text order, so pdForWebSealClass (declared further down, with no
     * initializer) is still null here and classForName always runs once; a missing class surfaces
     * as NoClassDefFoundError while the class loads.
     */
    private static final String className = (PDforWebSeal.pdForWebSealClass == null ? (PDforWebSeal.pdForWebSealClass = classForName("com.syrerio.dms.twg.api.PDforWebSeal")) : PDforWebSeal.pdForWebSealClass).getName();

    /**
     * True once PDAdmin.initialize has succeeded; createPDContext clears it when context creation
     * fails, and shutdownPD clears it after a successful shutdown.
     */
    private static boolean init = false;
    /**
     * Set only after a full successful setup or when WebSeal is disabled; if any setup step throws
     * it stays false, so the next setupPD call retries every step.
     */
    private static boolean setupDone = false;
    /**
     * Shared by all Policy Director calls in this class; null until createPDContext succeeds and
     * reset to null when that fails.
     */
    private static PDContext pdContext = null;
    /**
     * Read by every operation after setupPD; when false, the operations return their empty or
     * success results without touching Policy Director.
     */
    private static boolean securityEnabled = false;
    /**
     * junctionSetup replaces this with "<junction>-TWGRestrictedACL", so the default value is used
     * only until security setup has run.
     */
    private static String ourRestrictedACL = "TWGRestrictedACL";
    private static final String baseRestrictedACL = "TWGRestrictedACL";
    /**
     * junctionSetup overwrites this with the last segment of the mount point; it also prefixes
     * every per-package ACL name.
     */
    private static String ourJunction = "JUNCTION";
    /**
     * Permission string that restrictFileAccess gives to both unauthenticated users and any other
     * user in the restricted ACL.
     */
    private static final String defaultPerm = "T";
    /**
     * Permission string put on package ACL entries, both for named users and for the any-other
     * entry that stands for all authenticated users.
     */
    private static final String userPerm = "Trx";



    /**
     * Runs the security setup at most once per successful attempt and reports failures only by
     * throwing TWGAPIException; the return value is always RC_SUCCESS.
     */
    public static Integer setupPD() throws TWGAPIException {

        String mn = "setupPD";

        DMRASTraceLogger.entry(className, mn, COMP_TWGAPI);

        if (!setupDone) {

            // When WebSeal is disabled, setup is marked done at once, so later calls skip straight
            // to the return and every operation turns into a no-op.
            if (!DepotUtils.isWebSealEnabled(false)) {

                setupDone = true;
                securityEnabled = false;

                System.out.println("... WARNING: You are running with NO file security protection.");
                DMRASMessageLogger.infoMsg(className, mn, "WebSealDisabled", "twgMsgs");
                DMRASTraceLogger.debug(524288L, className, mn, COMP_TWGAPI, "SECURITY DISABLED");
            }  
            else {
                DMRASMessageLogger.infoMsg(className, mn, "WebSealEnabled", "twgMsgs");
                securityEnabled = true;
                DMRASTraceLogger.debug(524288L, className, mn, COMP_TWGAPI, "SECURITY ENABLED");

                // junctionSetup must run before any ACL name is built, and initializePD must
                // precede createPDContext; if any step throws, setupDone stays false and the whole
                // sequence is retried next time.
                junctionSetup();

                initializePD();

                createPDContext();

                setupDone = true;
            }
        }

        DMRASTraceLogger.exit(className, mn, COMP_TWGAPI);

        return RC_SUCCESS;
    }




    //  Uses the last segment of the WebSeal mount point (e.g. /www/twg -> twg) as the junction
    //  and prefixes the restricted ACL name with it.
    private static Integer junctionSetup() throws TWGAPIException {

        String mn = "junctionSetup";

        DMRASTraceLogger.entry(className, mn, COMP_TWGAPI);

        // A null mount point is a configuration error and stops setup before PDAdmin is touched.
        String tempJunction = DepotUtils.getWebSealMountPoint(false);

        if (tempJunction == null) {
            DMRASMessageLogger.errorMsg(className, mn, "MissingWebSealMountPoint", "twgMsgs");
            throw new TWGAPIException("MissingWebSealMountPoint", "twgMsgs", null);
        }

        // Only one trailing slash is removed, so "/www/twg/" still yields "twg"; a value with no
        // slash at all gives lastIndexOf -1, the +1 makes it 0, and the whole string becomes the
        // junction.
        if (tempJunction.endsWith("/"))
            tempJunction = tempJunction.substring(0, tempJunction.length() -1);

        ourJunction = tempJunction.substring(tempJunction.lastIndexOf("/")+1);

        // Example: junction "twg" gives the ACL name "twg-TWGRestrictedACL", which keeps
        // restricted ACLs of different junctions apart.
        ourRestrictedACL = ourJunction+"-"+baseRestrictedACL;

        DMRASTraceLogger.exit(className, mn, COMP_TWGAPI);
        return RC_SUCCESS;
    }



    // checks the init flag and calls PDAdmin.initialize if necessary. 
    private static Integer initializePD() throws TWGAPIException {

        String mn = "initializePD";

        DMRASTraceLogger.entry(className, mn, COMP_TWGAPI);

        // PDAdmin is initialized only once

        try {
            // A fresh PDMessages holder is built on each call, even when initialization is
            // skipped.
            PDMessages pdm = new PDMessages();
            // The init flag makes repeated calls harmless; once initialize has succeeded it is not
            // called again until init is cleared.
            if (!init) {
                PDAdmin.initialize("TWG", pdm);
                init = true;
            }
        }
        catch (Exception e) {
            DMRASMessageLogger.errorMsg(className, mn, "InitializePDAdmin", "twgMsgs");
            throw new TWGAPIException("InitializePDAdmin", "twgMsgs", e);
        }

        DMRASTraceLogger.exit(className, mn, COMP_TWGAPI);
        return RC_SUCCESS;
    }




    //  Creates the shared PDContext used by all Policy Director calls.
    private static Integer createPDContext() throws TWGAPIException {

        DMRASTraceLogger.entry(className, "createPDContext", COMP_TWGAPI);

        try {
            new PDMessages();
            // The context is built from the admin user id, password and config file supplied by
            // DepotUtils; any exception here, including a null password, is caught below.
            pdContext = new PDContext(DepotUtils.getPdAdminUserid(), DepotUtils.getPdAdminPw().toCharArray(), DepotUtils.getPdConfigFile());
        }
        catch (Exception e) {
            // Clearing init as well as the context means the next setupPD attempt runs
            // PDAdmin.initialize again before building a new context.
            pdContext = null;
            init = false;
            DMRASMessageLogger.errorMsg(className, "createPDContext", "CreatePDContext", "twgMsgs");
            throw new TWGAPIException("CreatePDContext", "twgMsgs", e);
        }

        DMRASTraceLogger.exit(className, "createPDContext", COMP_TWGAPI);
        return RC_SUCCESS;
    }




    /**
     * Makes sure a protected object with the given name exists, creating it if needed, and returns
     * a handle to it; callers that only need the object to exist ignore the handle.
     */
    private static PDProtObject getProtectedObjectLink(String name) throws TWGAPIException {

        DMRASTraceLogger.entry(className, "getProtectedObjectLink", COMP_TWGAPI);

        PDMessages messages = new PDMessages();
        PDProtObject pdprotobj = null;

        try {

            DMRASTraceLogger.debug(524288L, className, "getProtectedObjectLink", COMP_TWGAPI, "Check if the protected object "+name+" already exists");
            // create the protected object if it does not exist yet
            if (!PDProtObject.exists(pdContext, name, messages)) {
                DMRASTraceLogger.debug(524288L, className, "getProtectedObjectLink", COMP_TWGAPI, "The protected object doesn't exist -> creating it ...");

                // The object is created with a fixed description, the flag true and no attributes;
                // only then is the handle below built, so the handle always refers to an object
                // that exists.
                PDProtObject.createProtObject(pdContext, name, "twgprotobj description", true, null, (PDAttrs) null, messages);
                DMRASTraceLogger.debug(524288L, className, "getProtectedObjectLink", COMP_TWGAPI, "... DONE!!");
            }
            // link to the existing protected object
            pdprotobj = new PDProtObject(pdContext, name, (com.syrerio.mts.PDAttrs) null, null, messages);

            DMRASTraceLogger.debug(524288L, className, "getProtectedObjectLink", COMP_TWGAPI, "Protected object "+name+" linked");
        }
        catch (PDException pde) {
            // The object name goes into the logged message; the Policy Director messages are
            // traced before the failure is rethrown with the PDException as its cause.
            DMRASMessageLogger.errorMsg(className, "getProtectedObjectLink", "MissingResource", "twgMsgs", name);
            processPDMessages(messages, "assignPkgToUsers-new_PDProtObject");
            throw new TWGAPIException("MissingResource", "twgMsgs", pde);
        }

        DMRASTraceLogger.exit(className, "getProtectedObjectLink", COMP_TWGAPI);
        return pdprotobj;
    }

 
    // Creates the restricted high-level ACL if needed and attaches it to <junction>/twg/user.
    // A newly created ACL is deleted again if attaching it fails.
    protected static Integer restrictFileAccess() throws TWGAPIException {

        DMRASTraceLogger.entry(className, "restrictFileAccess", COMP_TWGAPI);

        // Security setup always runs first, since the shared context and the junction-prefixed ACL
        // name come from it.
        setupPD();

        if (securityEnabled) {

            boolean aclCreated = false;

            PDMessages messages = new PDMessages();

            String tempJunction = DepotUtils.getWebSealMountPoint(false);
            String slash = "";

            // A leading slash is forced so the object name is rooted; for example "www/twg"
            // becomes "/www/twg".
            if (!tempJunction.startsWith("/"))
                slash = "/";

            tempJunction = slash+tempJunction;

            // this protectedObjectName is for the file that we need to attach the high-level ACL to.		
            String protectedObjectName = "";
            // Both "/www/twg" and "/www/twg/" produce "/www/twg/twg/user", because the slash
            // before twg is added only when the mount point lacks one.
            if (!tempJunction.endsWith("/"))
                protectedObjectName = tempJunction+"/twg/user";
            else 
                protectedObjectName = tempJunction+"twg/user";

            // if the high-level ACL does not already exist, create the ACL			
            try {
                // check to see if we already have our initial ACL
                ArrayList aclList = PDAcl.listAcls(pdContext, messages);

                if (!(aclList.contains(ourRestrictedACL))) {
                    DMRASTraceLogger.debug(524288L, className, "restrictFileAccess", COMP_TWGAPI, " Policy Director does not know about our initial ACL: "+ourRestrictedACL);

                    // we need to create our initial high-level ACL so that access to files will be restricted
                    PDAclEntryUnAuth unAuthUser = new PDAclEntryUnAuth(pdContext, defaultPerm, messages); 

                    // we need to create our high-level ACL so that access to files will be restricted to the JUNCTION      
                    PDAclEntryAnyOther authUser = new PDAclEntryAnyOther(pdContext, defaultPerm, messages);

                    DMRASTraceLogger.debug(524288L, className, "restrictFileAccess", COMP_TWGAPI, 
                                            "will give both unauthenticated and authenticated users "+defaultPerm+" permissions for "+protectedObjectName);

                    // The new ACL holds only the any-other and unauthenticated entries; every
                    // other entry slot is passed as null.
                    PDAcl.createAcl(pdContext, ourRestrictedACL, "TWG-restricted-ACL", null, null, authUser, unAuthUser, null, messages);

                    DMRASTraceLogger.debug(524288L, className, "restrictFileAccess", COMP_TWGAPI, 
                                            "We successfully created our high-level ACL: "+ourRestrictedACL);

                    // Remembered so that a failed attach deletes only an ACL created by this call;
                    // a restricted ACL that already existed is never removed.
                    aclCreated = true;
                }
            }
            catch (PDException pde) {
                DMRASMessageLogger.errorMsg(className, "restrictFileAccess", "CreateRestrictedACL", "twgMsgs");
                processPDMessages(messages, "restrictFileAccess");
                throw new TWGAPIException("CreateRestrictedACL", "twgMsgs", pde);
            }


            try {

                DMRASTraceLogger.debug(524288L, className, "restrictFileAccess", COMP_TWGAPI, 
                                        "trying to attach our high-level ACL: "+ourRestrictedACL);

                // Creates the twg/user protected object if it is missing, because the ACL cannot
                // be attached to an object that does not exist.
                getProtectedObjectLink(protectedObjectName);
                PDProtObject.attachAcl(pdContext, protectedObjectName, ourRestrictedACL, messages); 

                // something went wrong with PolicyDirector
            } catch (PDException pde) {
                DMRASTraceLogger.debug(524288L, className, "restrictFileAccess", COMP_TWGAPI, 
                                        "trying to attach our high-level ACL produced exception "+pde.getMessage());

                if (aclCreated) {
                    try {
                        PDAcl.deleteAcl(pdContext, ourRestrictedACL, messages);
                    } catch (PDException pde2) {
                        DMRASTraceLogger.exception(className, "restrictFileAccess", COMP_TWGAPI, pde2);
                    }
                }

                DMRASMessageLogger.errorMsg(className, "restrictFileAccess", "CreateRestrictedACL", "twgMsgs");
                processPDMessages(messages, "restrictFileAccess-attachAcl");
                throw new TWGAPIException("CreateRestrictedACL", "twgMsgs", null);        			
            }
            catch (Exception e) {
                DMRASTraceLogger.debug(524288L, className, "restrictFileAccess", COMP_TWGAPI, 
                                        "PDforWebSeal -- trying to attach our high-level ACL produced unexpected exception "+e.getMessage());
                if (aclCreated) {
                    try {
                        PDAcl.deleteAcl(pdContext, ourRestrictedACL, messages);
                    } catch (PDException pde2) {
                        DMRASTraceLogger.exception(className, "restrictFileAccess", COMP_TWGAPI, pde2);
                    }
                }

                DMRASMessageLogger.errorMsg(className, "restrictFileAccess", "CreateRestrictedACL", "twgMsgs");
                throw new TWGAPIException("CreateRestrictedACL", "twgMsgs", null);
            }
        }		

        DMRASTraceLogger.exit(className, "restrictFileAccess", COMP_TWGAPI);
        return RC_SUCCESS;
    }



    /**
     * Shuts PDAdmin down only when it was initialized with security on; pdContext and setupDone
     * are left as they are, so a later setupPD call does not initialize again.
     */
    public static void shutdownPD() throws TWGAPIException {

        DMRASTraceLogger.entry(className, "shutdownPD", COMP_TWGAPI);

        if (init && securityEnabled) {
            try {
                PDMessages pdm = new PDMessages();
                PDAdmin.shutdown(pdm);
                // Messages are traced only on success; on failure the PDException message becomes
                // the TWGAPIException message and init stays true.
                processPDMessages(pdm, "shutdownPD");
                init = false;
            }
            catch (PDException e) {
                DMRASTraceLogger.debug(524288L, className, "shutdownPD", COMP_TWGAPI, 
                                        "trying to call PDAdmin.shutdown but received exception "+e.getMessage());
                throw new TWGAPIException(e.getMessage(), e);
            }
        }

        DMRASTraceLogger.exit(className, "shutdownPD", COMP_TWGAPI);
    }




    /**
     * Removes a package's protection by detaching the ACL from the file's protected object and
     * deleting the per-package ACL; when security is disabled it only traces and returns
     * RC_SUCCESS.
     */
    protected static Integer unpublishForUser(String filePath, String installGroup, String packageName, String packageVersion) throws TWGAPIException {

        DMRASTraceLogger.entry(className, "unpublishForUser", COMP_TWGAPI);

        DMRASTraceLogger.debug(524288L, className, "unpublishForUser", COMP_TWGAPI, 
                                "pkg "+packageName+" version "+packageVersion+" app "+installGroup);

        setupPD();

        if (securityEnabled) {
            // the tempJunction string may begin with a "/"

            String tempJunction = DepotUtils.getWebSealMountPoint(false);

            // Unlike restrictFileAccess, a missing mount point is checked here and reported before
            // any Policy Director call.
            if (tempJunction == null) {
                DMRASMessageLogger.errorMsg(className, "unpublishForUser", "MissingWebSealMountPoint", "twgMsgs");
                throw new TWGAPIException("MissingWebSealMountPoint", "twgMsgs", null);
            }

            String slash = "";
            if (!tempJunction.startsWith("/"))
                slash = "/";

            tempJunction = slash+tempJunction;

            String protectedObjectName = "";
            // A slash is inserted only when neither side has one; for example "/twg" and
            // "pkgs/a.zip" give "/twg/pkgs/a.zip", while "/twg/" and "pkgs/a.zip" are joined
            // directly.
            if (!tempJunction.endsWith("/") && !filePath.startsWith("/"))
                protectedObjectName = tempJunction+"/"+filePath.trim();
            else
                protectedObjectName = tempJunction+filePath.trim();

            // The ACL name must be built exactly as in assignPkgToUsers, or the wrong ACL would be
            // targeted.
            String tempName = ourJunction+"-"+installGroup.trim()+"-"+packageName.trim()+"-"+packageVersion.trim();

            // Dots and slashes become underscores; for example "twg-apps-my.pkg-1.0" becomes
            // "twg-apps-my_pkg-1_0".
            String name = tempName.replace('.','_');
            name = name.replace('/','_');

            PDMessages messages = new PDMessages();

            // detach the ACL from the protected object first
            try {

                DMRASTraceLogger.debug(524288L, className, "unpublishForUser", COMP_TWGAPI, 
                                        "detach ACL for "+protectedObjectName);
                // Detach runs first; if it fails the method throws, and the delete below is never
                // attempted.
                PDProtObject.detachAcl(pdContext, protectedObjectName, messages);
            }
            catch (PDException pde) {
                DMRASMessageLogger.errorMsg(className, "unpublishForUser", "DetachACL", "twgMsgs");
                processPDMessages(messages, "unpublishForUser-detachAcl");
                throw new TWGAPIException("DetachACL", "twgMsgs", pde);
            }


            // now delete the ACL
            try {

                DMRASTraceLogger.debug(524288L, className, "unpublishForUser", COMP_TWGAPI, 
                                        "delete ACL named "+name);

                PDAcl.deleteAcl(pdContext, name, messages);
            }
            catch (PDException pde) {
                DMRASMessageLogger.errorMsg(className, "unpublishForUser", "DeleteACL", "twgMsgs");
                processPDMessages(messages, "unpublishForUser-deleteAcl");
                throw new TWGAPIException("DeleteACL", "twgMsgs", pde);
            }
        }

        DMRASTraceLogger.exit(className, "unpublishForUser", COMP_TWGAPI);
        return RC_SUCCESS;
    }



    // installGroup is app

    protected static String[] assignPkgToUsers(String filePath, String installGroup, String packageName, String packageVersion, String[] userEntityList) throws TWGAPIException {

        DMRASTraceLogger.entry(className, "assignPkgToUsers", COMP_TWGAPI);

        PDProtObject pdprotobj = null;
        PDAcl pdacl = null;

        String[] resultList = new String[0];

        DMRASTraceLogger.debug(524288L, className, "assignPkgToUsers", COMP_TWGAPI, 
                                "pkg "+packageName+" version "+packageVersion+" app "+installGroup);

        setupPD();

        if (securityEnabled) {

            boolean aclCreated = false;

            String tempJunction = DepotUtils.getWebSealMountPoint(false);
            String slash = "";

            if (!tempJunction.startsWith("/"))
                slash = "/";

            tempJunction = slash+tempJunction;

            String protectedObjectName = "";

            if (!tempJunction.endsWith("/") && !filePath.startsWith("/"))
                protectedObjectName = tempJunction+"/"+filePath.trim();
            else
                protectedObjectName = tempJunction+filePath.trim();

            DMRASTraceLogger.debug(524288L, className, "assignPkgToUsers", COMP_TWGAPI, 
                                    "protected resource named "+protectedObjectName);

            String tempName = ourJunction+"-"+installGroup.trim()+"-"+packageName.trim()+"-"+packageVersion.trim();

            String name = (tempName.replace('.','_'));
            name = name.replace('/','_');

            String description = "twgacl description";
            PDMessages messages = new PDMessages();

            boolean alreadyExisted = false;
            PDAclEntryUser pdacle = null;

            // Ensures the file's protected object exists before its attached ACL is read; failures
            // here propagate as TWGAPIException.
            pdprotobj = getProtectedObjectLink(protectedObjectName);

            try {

                // If the object already carries an ACL whose id matches the package ACL name,
                // ignoring case, creation and attach are skipped and only entries are added below.
                pdacl = pdprotobj.getAcl();
                String oldAclName = null;
                alreadyExisted = false;
                if (pdacl != null) 
                    oldAclName = pdacl.getId();

                if (pdacl != null && (oldAclName).equalsIgnoreCase(name)) {
                    alreadyExisted = true;
                }
            }
            catch (PDException pde) {
                throw new TWGAPIException("AssignPkgError", "twgMsgs", pde);
            }

            if (!alreadyExisted) {
                DMRASTraceLogger.debug(524288L, className, "assignPkgToUsers", COMP_TWGAPI, 
                                        "our ACL did not already exist "+name);

                // create an empty ACL if we've been given a list of user entities; the users are added to it below
                if (userEntityList != null && userEntityList.length != 0) {

                    DMRASTraceLogger.debug(524288L, className, "assignPkgToUsers", COMP_TWGAPI, 
                                            "create empty ACL "+name);
                    try {
                        // The ACL is created with no entries, so only the users added in the loop
                        // below gain access.
                        PDAcl.createAcl(pdContext, name, description, null, null, null, null, null, messages);
                        aclCreated =  true;
                        DMRASTraceLogger.debug(524288L, className, "assignPkgToUsers", COMP_TWGAPI, 
                                                "attach our empty ACL "+name);
                    }
                    catch (PDException pde) {
                        DMRASTraceLogger.debug(524288L, className, "assignPkgToUsers", COMP_TWGAPI, 
                                                "created ACL failed "+name);
                        DMRASMessageLogger.errorMsg(className, "assignPkgToUsers", "AssignPkgError", "twgMsgs", pde.getMessage());
                        processPDMessages(messages, "assignPkgToUsers-createAcl");
                        throw new TWGAPIException("AssignPkgError", "twgMsgs", pde);
                    }

                    // attach the ACL the protected object 

                    try {
                        PDProtObject.attachAcl(pdContext, protectedObjectName, name, messages);
                        DMRASTraceLogger.debug(524288L, className, "assignPkgToUsers", COMP_TWGAPI, 
                                                "attached ACL "+name+" to "+protectedObjectName);
                    }
                    catch (PDException pde) {

                        DMRASTraceLogger.debug(524288L, className, "assignPkgToUsers", COMP_TWGAPI, 
                                                "attach ACL "+name+" failed "+protectedObjectName);
                        // The ACL made a moment ago is deleted so a failed attach leaves no
                        // unattached package ACL; a failed cleanup is only traced.
                        if (aclCreated) {
                            try {
                                PDAcl.deleteAcl(pdContext, name, messages);
                            } catch (PDException pde2) {
                                DMRASTraceLogger.exception(className, "assignPkgToUsers", COMP_TWGAPI, pde2);
                            }
                        }

                        DMRASMessageLogger.errorMsg(className, "assignPkgToUsers", "AssignPkgError", "twgMsgs", pde.getMessage());
                        processPDMessages(messages, "assignPkgToUsers-attachAcl");
                        throw new TWGAPIException("AssignPkgError", "twgMsgs", pde);
                    }

                    // we weren't given any specific users (so allow all authenticated users)
                }
                else {
                    DMRASTraceLogger.debug(524288L, className, "assignPkgToUsers", COMP_TWGAPI, 
                                            "no users specified so give all authenticated users access");
                    try {	
                        PDAclEntryAnyOther pdaclen1 = new PDAclEntryAnyOther(pdContext, userPerm, messages);
                        // The any-other entry is set at creation time, so no further entry is
                        // needed after attaching.
                        PDAcl.createAcl(pdContext, name, description, null, null, pdaclen1, null, null, messages);
                        aclCreated = true;
                        DMRASTraceLogger.debug(524288L, className, "assignPkgToUsers", COMP_TWGAPI, 
                                                "created ACL successfully "+name);
                    }
                    catch (PDException pde) {
                        DMRASTraceLogger.debug(524288L, className, "assignPkgToUsers", COMP_TWGAPI, 
                                                "created ACL failed "+name);
                        DMRASMessageLogger.errorMsg(className, "assignPkgToUsers", "AssignPkgError", "twgMsgs", pde.getMessage());
                        processPDMessages(messages, "assignPkgToUsers-createAcl");
                        throw new TWGAPIException("AssignPkgError", "twgMsgs", pde);
                    }

                    // attach the ACL the protected object 
                    try {
                        PDProtObject.attachAcl(pdContext, protectedObjectName, name, messages);
                        DMRASTraceLogger.debug(524288L, className, "assignPkgToUsers", COMP_TWGAPI, 
                                                "attached ACL "+name+" to "+protectedObjectName);
                    }
                    catch (PDException pde) {

                        DMRASTraceLogger.debug(524288L, className, "assignPkgToUsers", COMP_TWGAPI, 
                                                "attach ACL "+name+" failed "+protectedObjectName);
                        if (aclCreated) {
                            try {
                                PDAcl.deleteAcl(pdContext, name, messages);
                            } catch (PDException pde2) {
                                DMRASTraceLogger.exception(className, "assignPkgToUsers", COMP_TWGAPI, pde2);
                            }
                        }

                        DMRASMessageLogger.errorMsg(className, "assignPkgToUsers", "AssignPkgError", "twgMsgs", pde.getMessage());
                        processPDMessages(messages, "assignPkgToUsers-attachAcl");
                        throw new TWGAPIException("AssignPkgError", "twgMsgs", pde);
                    }
                }
            }

                // users that cannot be added to the ACL are returned as invalid

                if (userEntityList != null && userEntityList.length != 0) {
                    String userName = "";
                    ArrayList resultVector = new ArrayList();
                    // Each user gets its own entry with userPerm; a failure is recorded and the
                    // loop continues, so one bad name does not block the rest.
                    for (int i=0; i<userEntityList.length; i++) {
                        userName = userEntityList[i];
                        try {
                            DMRASTraceLogger.debug(524288L, className, "assignPkgToUsers", COMP_TWGAPI, 
                                                    "assign permissions to "+name+" for "+userName);

                            pdacle = new PDAclEntryUser(pdContext, userName, userPerm, messages);
                            PDAcl.setPDAclEntryUser(pdContext, name, pdacle, messages);
                        }
                        catch (PDException pde) {
                            resultVector.add(userEntityList[i]);
                            DMRASTraceLogger.debug(524288L, className, "assignPkgToUsers", COMP_TWGAPI, 
                                                    "invalid user "+userEntityList[i]);
                            DMRASMessageLogger.errorMsg(className, "assignPkgToUsers", "InvalidUser", "twgMsgs", userEntityList[i]);
                            processPDMessages(messages, "assignPkgToUsers");
                        }
                    }
                    // Example: users {a, b, c} where only b fails give the result {b}.
                    resultList = (String[])resultVector.toArray(new String[resultVector.size()]);

                    // we should delete the ACL if all of the user were bad (otherwise, we at least have one valid user)
                    if (resultList.length == userEntityList.length) {
                        if (aclCreated) {
                            try {
                                PDProtObject.detachAcl(pdContext, protectedObjectName, messages);
                                PDAcl.deleteAcl(pdContext, name, messages);
                            } catch (PDException pde2) {
                                throw new TWGAPIException("AssignPkgError", "twgMsgs", pde2);
                            }
                        }
                    }
                }
                else if (!aclCreated) {
                    // we just need to assign access to all authenticated users

                    DMRASTraceLogger.debug(524288L, className, "assignPkgToUsers", COMP_TWGAPI, 
                                            "assign permissions to all authenticated users "+name);
                    try {
                        PDAclEntryAnyOther pdaclen1 = new PDAclEntryAnyOther(pdContext, userPerm, messages);
                        // Sets the any-other entry on the existing ACL so all authenticated users
                        // have userPerm, whatever entries it held before.
                        PDAcl.setPDAclEntryAnyOther(pdContext, name, pdaclen1, messages);
                    } catch (PDException pde) {
                        throw new TWGAPIException("AssignPkgError", "twgMsgs", pde);
                    }
                }
        }

        DMRASTraceLogger.exit(className, "assignPkgToUsers", COMP_TWGAPI);
        return resultList;
    }



    /**
     * Removes named users from a package ACL, or with no users given detaches and deletes the
     * whole ACL; when security is disabled it returns an empty array without changes.
     */
    protected static String[] unassignPkgToUsers(String filePath, String installGroup, String packageName, String packageVersion, String[] userEntityList) throws TWGAPIException {

        DMRASTraceLogger.entry(className, "unassignPkgToUsers", COMP_TWGAPI);

        DMRASTraceLogger.debug(524288L, className, "unassignPkgToUsers", COMP_TWGAPI, 
                                "pkg "+packageName+" version "+packageVersion+" app "+installGroup);

        String[] failedUsers = new String[0];
        PDAcl acl = null;	

        setupPD();

        if (securityEnabled) {
            // the tempJunction may begin with a "/"

            String tempJunction = DepotUtils.getWebSealMountPoint(false);

            if (tempJunction == null) {
                DMRASMessageLogger.errorMsg(className, "unassignPkgToUsers", "MissingWebSealMountPoint", "twgMsgs");
                throw new TWGAPIException("MissingWebSealMountPoint", "twgMsgs", null);
            }

            String slash = "";
            if (!tempJunction.startsWith("/")) { 
                slash = "/";
            }

            tempJunction = slash+tempJunction;

            String protectedObjectName = "";
            if (!tempJunction.endsWith("/") && !filePath.startsWith("/")) {
                protectedObjectName = tempJunction+"/"+filePath.trim();
            }
            else {
                protectedObjectName = tempJunction+filePath.trim();
            }

            String tempName = ourJunction+"-"+installGroup.trim()+"-"+packageName.trim()+"-"+packageVersion.trim();

            String name = tempName.replace('.','_');
            name = name.replace('/','_');

            PDMessages messages = new PDMessages();

            PDProtObject pdprotobj = null;

            // Creates the protected object if it does not exist, so the attached-ACL check below
            // always has an object to read.
            pdprotobj = getProtectedObjectLink(protectedObjectName);



            // we need to get the PDAcl associated with our ACL name
            try {
                DMRASTraceLogger.debug(524288L, className, "unassignPkgToUsers", COMP_TWGAPI, 
                                        "get the ACL for "+name);
                // Building the PDAcl throws when no ACL has this name, which is reported as
                // MissingACL before anything is changed.
                acl = new PDAcl(pdContext, name, messages);
                processPDMessages(messages, "unassignPkgToUsers-new_PDAcl");
            }
            catch (PDException pde) {
                DMRASTraceLogger.debug(524288L, className, "unassignPkgToUsers", COMP_TWGAPI, 
                                        "no ACL for "+name);
                DMRASMessageLogger.errorMsg(className, "unassignPkgToUsers", "MissingACL", "twgMsgs", name);
                processPDMessages(messages, "unassignPkgToUsers-new_PDAcl");
                throw new TWGAPIException("MissingACL", "twgMsgs", pde);
            }

            // now, let's just make sure that the ACL that is attached to the object is what we expect it to be

            try {
                PDAcl temp = null;

                DMRASTraceLogger.debug(524288L, className, "unassignPkgToUsers", COMP_TWGAPI, 
                                        "checking if object ACL matches "+name);
                temp = pdprotobj.getAcl();
                String ourName = (temp == null) ? null : temp.getId();

                // The object's attached ACL must be the package ACL, matched ignoring case;
                // otherwise nothing is removed and MissingACL is thrown.
                if (ourName == null || !ourName.equalsIgnoreCase(name)) {
                    DMRASTraceLogger.debug(524288L, className, "unassignPkgToUsers", COMP_TWGAPI, 
                                            "missing ACL "+name);
                    DMRASMessageLogger.errorMsg(className, "unassignPkgToUsers", "MissingACL", "twgMsgs", name);
                    throw new TWGAPIException("MissingACL", "twgMsgs", null);
                }				


                ArrayList failedUserArray;

                // if nothing was given, it means delete the whole ACL (don't remove specific entries from the ACL)
                if (userEntityList != null && userEntityList.length != 0) {
                    failedUserArray = new ArrayList();

                    // Entries are removed in list order; the first failure throws InvalidUser, so
                    // removals already done stay done and the rest are not tried.
                    for (int i=0; i<userEntityList.length; i++) {
                        try {
                            DMRASTraceLogger.debug(524288L, className, "unassignPkgToUsers", COMP_TWGAPI, 
                                                    "remove permission from "+name+" for "+userEntityList[i]);
                            acl.removePDAclEntryUser(pdContext, userEntityList[i], messages);
                            processPDMessages(messages, "unassignPkgToUsers-removePDAclEntryUser");
                        } catch (PDException pde) {
                            failedUserArray.add(userEntityList[i]);
                            DMRASTraceLogger.debug(524288L, className, "unassignPkgToUsers", COMP_TWGAPI, 
                                                    "remove permission failed "+name+" for "+userEntityList[i]);
                            processPDMessages(messages, "unassignPkgToUsers-removePDAclEntryUser");
                            DMRASMessageLogger.errorMsg(className, "unassignPkgToUsers", "InvalidUser", "twgMsgs", userEntityList[i]);
                            throw new TWGAPIException("InvalidUser", "twgMsgs", null);
                        } catch (Exception e) {
                            DMRASTraceLogger.debug(524288L, className, "unassignPkgToUsers", COMP_TWGAPI, 
                                                    "exception -- consider "+userEntityList[i]+" an invalid user.");
                            DMRASTraceLogger.debug(524288L, className, "unassignPkgToUsers", COMP_TWGAPI, 
                                                    "exception message "+e.getMessage());
                            failedUserArray.add(userEntityList[i]);
                            DMRASMessageLogger.errorMsg(className, "unassignPkgToUsers", "InvalidUser", "twgMsgs", userEntityList[i]);
                            processPDMessages(messages, "unassignPkgToUsers-removePDAclEntryUser");
                            throw new TWGAPIException("InvalidUser", "twgMsgs", null);
                        }
                    }

                    // Every failure throws before this point, so the array returned here is always
                    // empty.
                    failedUsers = (String[])failedUserArray.toArray(new String[failedUserArray.size()]);
                }
                else {
                    // lets detach the ACL from the protected object and then delete the ACL
                    DMRASTraceLogger.debug(524288L, className, "unassignPkgToUsers", COMP_TWGAPI, 
                                            "detach and delete the ACL "+name);
                    // The ACL is detached before it is deleted; messages are traced after each
                    // step.
                    pdprotobj.detachAcl(pdContext, messages); 
                    processPDMessages(messages, "unassignPkgToUsers-detachAcl");

                    PDAcl.deleteAcl(pdContext, name, messages);
                    processPDMessages(messages, "unassignPkgToUsers-deleteAcl");
                }

            } catch (PDException pde) {
                DMRASTraceLogger.debug(524288L, className, "unassignPkgToUsers", COMP_TWGAPI, 
                                        "exception -- "+pde.getMessage());
                DMRASMessageLogger.errorMsg(className, "unassignPkgToUsers", "UnassignPkgError", "twgMsgs", pde.getMessage());
                processPDMessages(messages, "unassignPkgToUsers");
                throw new TWGAPIException("InvalidUser", "twgMsgs", null);
            }
        }

        DMRASTraceLogger.exit(className, "unassignPkgToUsers", COMP_TWGAPI);
        return failedUsers;
    }



    /**
     * Writes each Policy Director message to the trace log, marking error-severity ones; it never
     * throws and changes no state, and a null or empty holder yields a single trace line.
     */
    private static void processPDMessages(PDMessages pdm, String noMessageMethodName) {

        String mn = "processPDMessages";

        DMRASTraceLogger.entry(className, mn, COMP_TWGAPI);

        boolean error = false;

        if (pdm != null && pdm.size() != 0) {
            for (int i=0; i<pdm.size(); i++) {
                // Messages are read by index; each element is cast to PDMessage before its
                // severity is checked.
                PDMessage pds = (PDMessage)pdm.get(i);
                if (pds.getMsgSeverity() == PDMessage.PDMSG_ERROR) {
                    error = true;
                    DMRASTraceLogger.debug(524288L, className, mn, COMP_TWGAPI, "received a PDMESAGE_SEVERITY_ERROR");
                }
                DMRASTraceLogger.debug(524288L, className, mn, COMP_TWGAPI, "received: "+pds);
            }
        }
        else {
            DMRASTraceLogger.debug(524288L, className, mn, COMP_TWGAPI, "received a null or empty object for PDMessages: "+pdm);
        }		

        DMRASTraceLogger.exit(className, mn, COMP_TWGAPI);
    }


    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, so it can be called from
     * a static field initializer.
     */
    static Class classForName(String clas) {
        try { 
          return Class.forName(clas);
        } catch (ClassNotFoundException x) {
          throw new NoClassDefFoundError( x.getMessage() );
        }
    }
    /**
     * Holds the Class looked up for className; it has no initializer, so it is not reset after the
     * className initializer above has assigned it.
     */
    static Class pdForWebSealClass;
}
