package com.syrerio.dms.console.nodes;

/**
 * NodeMemberLoader subclass which does nothing.
 */
public class DummyNodeMemberLoader extends MemberLoaderForParentsOfLeaves {
	private static final String copyrightLong =
		"\n\n(C) Copyright Example Corp 2000, 2002\n\n";
	/**
	 * Constructor for DummyNodeMemberLoader.
	 * @param node the node to retrieve members for.
	 */
	public DummyNodeMemberLoader(Node node) {
		super(node);
		Node.trc("--- in DummyNodeMemberLoader cons ");
	}

	/**
	 * @see com.syrerio.dms.console.nodes.MemberLoader#getMembersLoaded()
	 */
	public LoadState getMembersLoaded() {
		// Always reports LOAD_UNATTEMPTED, and the setters below discard their argument, so this
		// loader's state never changes whatever callers set.
		return MemberLoader.LOAD_UNATTEMPTED;
	}

	/**
	 * @see com.syrerio.dms.console.nodes.MemberLoader#getSubtreeLoaded()
	 */
	public LoadState getSubtreeLoaded() {
		return MemberLoader.LOAD_UNATTEMPTED;
	}

	/**
	 * @see com.syrerio.dms.console.nodes.MemberLoader#setMembersLoaded(LoadState)
	 */
	public void setMembersLoaded(LoadState loaded) {
		// Intentionally ignores the new state; getMembersLoaded keeps returning LOAD_UNATTEMPTED.
		return;
	}

	/**
	 * @see com.syrerio.dms.console.nodes.MemberLoader#setSubtreeLoaded(LoadState)
	 */
	public void setSubtreeLoaded(LoadState loaded) {
		return;
	}

}
