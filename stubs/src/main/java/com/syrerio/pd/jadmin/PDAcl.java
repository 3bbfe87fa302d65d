// Stand-in for the access-rule server's Java admin API (com.syrerio.pd.jadmin), which no registry serves: ACLs, kept in memory by name with their user, any-other and unauthenticated entries.
package com.syrerio.pd.jadmin;

import com.syrerio.pd.jutil.PDAttrs;
import com.syrerio.pd.jutil.PDContext;
import com.syrerio.pd.jutil.PDException;
import com.syrerio.pd.jutil.PDMessages;

import java.util.ArrayList;
import java.util.HashMap;

public class PDAcl {

    /**
     * The ACLs by name; the rules of an ACL are shared by every PDAcl handle on it.
     */
    static final HashMap acls = new HashMap();

    private final String id;
    /**
     * User name to permissions.
     */
    final HashMap userEntries;
    /**
     * "anyother" and "unauthenticated" to permissions.
     */
    final HashMap otherEntries;

    private PDAcl(String id, HashMap userEntries, HashMap otherEntries) {
        this.id = id;
        this.userEntries = userEntries;
        this.otherEntries = otherEntries;
    }

    /**
     * A handle on an existing ACL; throws PDException when there is none of that name.
     */
    public PDAcl(PDContext context, String name, PDMessages messages) throws PDException {
        synchronized (acls) {
            PDAcl acl = (PDAcl) acls.get(name);
            if (acl == null) {
                throw messages.error("ACL " + name + " does not exist");
            }
            this.id = acl.id;
            this.userEntries = acl.userEntries;
            this.otherEntries = acl.otherEntries;
        }
    }

    public String getId() {
        return id;
    }

    public static ArrayList listAcls(PDContext context, PDMessages messages) throws PDException {
        synchronized (acls) {
            return new ArrayList(acls.keySet());
        }
    }

    /**
     * Creates an ACL with the given entries (each may be null); userEntries holds PDAclEntryUser
     * objects. Throws PDException when the name is taken.
     */
    public static void createAcl(PDContext context, String name, String description, ArrayList userEntries, ArrayList groupEntries,
                                 PDAclEntryAnyOther anyOther, PDAclEntryUnAuth unAuth, PDAttrs attributes, PDMessages messages) throws PDException {
        synchronized (acls) {
            if (name == null || acls.containsKey(name)) {
                throw messages.error("ACL " + name + " already exists");
            }
            PDAcl acl = new PDAcl(name, new HashMap(), new HashMap());
            if (userEntries != null) {
                for (int i = 0; i < userEntries.size(); i++) {
                    PDAclEntryUser entry = (PDAclEntryUser) userEntries.get(i);
                    acl.userEntries.put(entry.user, entry.permissions);
                }
            }
            if (anyOther != null) {
                acl.otherEntries.put("anyother", anyOther.permissions);
            }
            if (unAuth != null) {
                acl.otherEntries.put("unauthenticated", unAuth.permissions);
            }
            acls.put(name, acl);
        }
    }

    /**
     * Throws PDException when the ACL does not exist or is still attached to an object.
     */
    public static void deleteAcl(PDContext context, String name, PDMessages messages) throws PDException {
        synchronized (acls) {
            if (!acls.containsKey(name)) {
                throw messages.error("ACL " + name + " does not exist");
            }
            if (PDProtObject.isAttached(name)) {
                throw messages.error("ACL " + name + " is attached");
            }
            acls.remove(name);
        }
    }

    /**
     * Sets (or replaces) the user's entry of the ACL.
     */
    public static void setPDAclEntryUser(PDContext context, String name, PDAclEntryUser entry, PDMessages messages) throws PDException {
        synchronized (acls) {
            lookup(name, messages).userEntries.put(entry.user, entry.permissions);
        }
    }

    /**
     * Sets (or replaces) the any-other entry of the ACL.
     */
    public static void setPDAclEntryAnyOther(PDContext context, String name, PDAclEntryAnyOther entry, PDMessages messages) throws PDException {
        synchronized (acls) {
            lookup(name, messages).otherEntries.put("anyother", entry.permissions);
        }
    }

    /**
     * Throws PDException when the user has no entry in this ACL.
     */
    public void removePDAclEntryUser(PDContext context, String user, PDMessages messages) throws PDException {
        synchronized (acls) {
            if (userEntries.remove(user) == null) {
                throw messages.error("user " + user + " has no entry in ACL " + id);
            }
        }
    }

    private static PDAcl lookup(String name, PDMessages messages) throws PDException {
        PDAcl acl = (PDAcl) acls.get(name);
        if (acl == null) {
            throw messages.error("ACL " + name + " does not exist");
        }
        return acl;
    }
}
