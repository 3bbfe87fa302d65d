/*
 * Leaf node for one job: its label is the JOB_ID attribute, its attributes pass through
 * JobNodeAttributes for a translated type and status, and it builds no members. The cancel and
 * delete checks read the raw JOB_STATUS from the node's ConsoleData map, not the translated
 * attribute.
 */
package com.syrerio.dms.console.nodes;

import com.syrerio.dms.console.ConsoleData;
import com.syrerio.dms.console.ConsoleUtils;

import java.util.HashMap;

import javax.swing.Icon;

public class JobNode extends DMSNode {
	private static final String copyrightLong =
		"\n\n(C) Copyright Example Corp 2000, 2002\n\n";
	static String[] jobAttributes = {};

	/**
	 * Constructor for JobNode.
	 */
	public JobNode(Object info) {
		super(info);
		setSmallBaseIcon(Node.readIcon(ConsoleUtils.JOB_SMALL));
		myMemberLoader = new LeafNodeMemberLoader(this);
		setLabel(getAttribute("JOB_ID").toString());
	}

	protected NodeAttributes constructNodeAttributes() {
		return new JobNodeAttributes(super.constructNodeAttributes());
	}

	/**
	 * Cancelable for any stored status other than CANCELED.
	 */
	public boolean isCancelable() {
		ConsoleData j = (ConsoleData) this.getInfoObject();
		HashMap jobData = j.getData();
		String jobStatus = (String) jobData.get("JOB_STATUS");
		if (!jobStatus.equals("CANCELED"))
			return true;
		else
			return false;

	}

	public boolean isDeleteable() {

		ConsoleData j = (ConsoleData) this.getInfoObject();
		HashMap jobData = j.getData();
		String jobStatus = (String) jobData.get("JOB_STATUS");
		// Deletable only for CANCELED, EXPIRED or COMPLETED; a missing status gives false.
		if ((jobStatus != null)
			&& (jobStatus.equals("CANCELED")
				|| jobStatus.equals("EXPIRED")
				|| jobStatus.equals("COMPLETED")))
			return true;
		else
			return false;
	}

	public Icon getSmallGhostIcon() {
		return Node.readIcon(ConsoleUtils.JOB_GHOST_SMALL);
	}
	public Icon getSmallFailedIcon() {
		return Node.readIcon(ConsoleUtils.JOB_FAILED_SMALL);
	}
	
	/**
	 * @see com.syrerio.dms.console.nodes.Node#constructMemberNode(Object)
	 */
	public Node constructMemberNode(Object o) {
		// Returns null here, and the node accepts no node as a child or a row, so it never has
		// members.
		return null;
	}

	public boolean isChildNode(Node node) {
		return false;
	}
	
	public boolean isRowNode(Node node) {
		return false;
	}

}
