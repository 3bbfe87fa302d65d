/*
 * Builds the fixed top level of the console tree: six category nodes (queries, software, servers,
 * devices, device classes, jobs) are each fetched from NodeUtils, created and registered there
 * when missing, then handed in that order to the inherited updateMembers(Enumeration). For the
 * root, loading children and loading members are treated as the same thing. updateChildren simply
 * runs updateMembers, and each load-state setter copies the value it stored into the other field,
 * so the two states stay equal.
 */
package com.syrerio.dms.console.nodes;

import com.syrerio.dms.console.ConsoleException;

import java.util.Vector;

public class RootNodeMemberLoader extends MemberLoaderForGrandparents {
    private static final String copyrightLong = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

    public RootNodeMemberLoader(Node n) {
        super(n);
        Node.trc("----- in RootNodeMemberLoader cons ");
    }

    public void updateMembers() throws ConsoleException {
        Node.trc("------ in RootNodeMemberLoader updateMembers() " + this);
        Devices devices = NodeUtils.getDevices();
        DeviceClasses deviceClasses = NodeUtils
                .getDeviceClasses();
        Servers servers = NodeUtils.getServers();
        Softwares softwares = NodeUtils.getSoftwares();
        Jobs jobs = NodeUtils.getJobs();
        Queries queries = NodeUtils.getQueries();

        // Capacity 6 matches the six category nodes added below, and their insertion order is the
        // order the inherited loader receives them in.
        Vector children = new Vector(6);

        // When NodeUtils has no node for a category, a new one is built and passed to the matching
        // NodeUtils setter before it is added. The same check, create, register and add pattern
        // repeats for every category below.
        if (queries == null) {
            queries = new Queries();
            NodeUtils.setQueries(queries);
        }
        children.addElement(queries);

        if (softwares == null) {
            softwares = new Softwares();
            NodeUtils.setSoftwares(softwares);
        }
        children.addElement(softwares);

        if (servers == null) {
            servers = new Servers();
            NodeUtils.setServers(servers);
        }
        children.addElement(servers);
        if (devices == null) {
            devices = new Devices();
            NodeUtils.setDevices(devices);
        }
        children.addElement(devices);

        if (deviceClasses == null) {
            deviceClasses = new DeviceClasses();
            NodeUtils.setDeviceClasses(deviceClasses);
        }
        children.addElement(deviceClasses);

        if (jobs == null) {
            jobs = new Jobs();
            NodeUtils.setJobs(jobs);
        }
        children.addElement(jobs);

        // Passes the six nodes as an Enumeration to the inherited updateMembers, which performs
        // the actual member update for the root.
        updateMembers(children.elements());
    }

    /**
     * Delegates to updateMembers because the root's children are its members; the traces
     * afterwards only report the resulting load states.
     */
    protected void updateChildren() throws ConsoleException {
        Node.trc1("----- in RootNodeMemberLoader updateChildren() " + this);
        Node.trc1("----- in RootNodeMemberLoader updateMembers() "
                + "called instead for " + this);
        updateMembers();
        Node.trc1("----- in RootNodeMemberLoader getChildrenLoaded() = "
                + getChildrenLoaded());
        Node.trc1("----- in RootNodeMemberLoader getMembersLoaded() = "
                + getMembersLoaded());
    }

    /**
     * The value copied into childrenLoaded is read back through getMembersLoaded after super runs,
     * so it is whatever the inherited setter stored rather than the raw argument.
     */
    public void setMembersLoaded(LoadState newMembersLoaded) {
        Node.trc1("----- in RootNodeMemberLoader setMembersLoaded "
                + "calling super(x) for: " + myNode);
        Node.trc1("----- in RootNodeMemberLoader newMembersLoaded = "
                + newMembersLoaded);
        super.setMembersLoaded(newMembersLoaded);

        Node.trc1("----- in RootNodeMemberLoader membersLoaded = "
                + getMembersLoaded());
        Node.trc1("----- in RootNodeMemberLoader setting it into "
                + "childrenLoaded for " + myNode);
        Node.trc1("");
        childrenLoaded = getMembersLoaded();
    }

    /**
     * Mirrors setMembersLoaded. Each setter writes the other state field directly instead of
     * calling the other setter, so the pair cannot recurse into each other.
     */
    public void setChildrenLoaded(LoadState newChildrenLoaded) {
        Node.trc1("----- in RootNodeMemberLoader setChildrenLoaded "
                + "calling super(x) for: " + myNode);
        Node.trc1("----- in RootNodeMemberLoader newChildrenLoaded = "
                + newChildrenLoaded);
        super.setChildrenLoaded(newChildrenLoaded);
        Node.trc1("----- in RootNodeMemberLoader childrenLoaded = "
                + getChildrenLoaded());
        Node.trc1("----- in RootNodeMemberLoader setting it into "
                + "membersLoaded for " + myNode);
        Node.trc1("");
        membersLoaded = getChildrenLoaded();
    }
}
