// Stand-in for the access-rule server's Java admin API (com.syrerio.pd.jadmin), which no registry serves: protected objects, kept in memory by name with the ACL attached to each.
package com.syrerio.pd.jadmin;

import com.syrerio.pd.jutil.PDAttrs;
import com.syrerio.pd.jutil.PDContext;
import com.syrerio.pd.jutil.PDException;
import com.syrerio.pd.jutil.PDMessages;

import java.util.HashMap;

public class PDProtObject {

    /**
     * Object name to the name of the attached ACL ("" when none is attached).
     */
    private static final HashMap objects = new HashMap();

    private final String name;

    /**
     * A handle on an existing protected object; throws PDException when there is none of that
     * name.
     */
    public PDProtObject(PDContext context, String name, com.syrerio.mts.PDAttrs attributes, String objectType, PDMessages messages) throws PDException {
        synchronized (PDAcl.acls) {
            if (!objects.containsKey(name)) {
                throw messages.error("protected object " + name + " does not exist");
            }
        }
        this.name = name;
    }

    public static boolean exists(PDContext context, String name, PDMessages messages) throws PDException {
        synchronized (PDAcl.acls) {
            return objects.containsKey(name);
        }
    }

    /**
     * Throws PDException when an object of that name exists.
     */
    public static void createProtObject(PDContext context, String name, String description, boolean policyAttachable,
                                        String objectType, PDAttrs attributes, PDMessages messages) throws PDException {
        synchronized (PDAcl.acls) {
            if (name == null || objects.containsKey(name)) {
                throw messages.error("protected object " + name + " already exists");
            }
            objects.put(name, "");
        }
    }

    /**
     * Attaches the ACL to the object, replacing the one attached before. Throws PDException when
     * either does not exist.
     */
    public static void attachAcl(PDContext context, String objectName, String aclName, PDMessages messages) throws PDException {
        synchronized (PDAcl.acls) {
            if (!objects.containsKey(objectName)) {
                throw messages.error("protected object " + objectName + " does not exist");
            }
            if (!PDAcl.acls.containsKey(aclName)) {
                throw messages.error("ACL " + aclName + " does not exist");
            }
            objects.put(objectName, aclName);
        }
    }

    /**
     * Throws PDException when the object does not exist or has no ACL attached.
     */
    public static void detachAcl(PDContext context, String objectName, PDMessages messages) throws PDException {
        synchronized (PDAcl.acls) {
            String aclName = (String) objects.get(objectName);
            if (aclName == null) {
                throw messages.error("protected object " + objectName + " does not exist");
            }
            if (aclName.length() == 0) {
                throw messages.error("protected object " + objectName + " has no ACL attached");
            }
            objects.put(objectName, "");
        }
    }

    public void detachAcl(PDContext context, PDMessages messages) throws PDException {
        detachAcl(context, name, messages);
    }

    /**
     * The attached ACL, or null when none is attached.
     */
    public PDAcl getAcl() throws PDException {
        synchronized (PDAcl.acls) {
            String aclName = (String) objects.get(name);
            if (aclName == null || aclName.length() == 0) {
                return null;
            }
            return new PDAcl(null, aclName, new PDMessages());
        }
    }

    static boolean isAttached(String aclName) {
        return objects.containsValue(aclName);
    }
}
