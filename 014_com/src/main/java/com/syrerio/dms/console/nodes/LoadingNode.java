package com.syrerio.dms.console.nodes;

import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.ConsoleUtils;

/** 
  * A dummy node type used to indicate that a folder is loading. It is
  * displayed as a a special child of any folder currently in a loading
  * state.
  */
public class LoadingNode extends DummyNode {

    private final static String copyrightLong ="\n\n(C) Copyright Example Vendor 2000, 2002\n\n";


    public LoadingNode() {
        // Shown in place of real members while a load runs. The label falls back to "Loading..."
        // when the bundle has no nodeLoading entry.
        super(ConsoleMessageBundleUtils.getString("nodeLoading", "Loading..."), readIcon(ConsoleUtils.HOURGLASS_LARGE), true, false, -1);
    }

}
