// Stand-in for com.syrerio.agentmgr.resources.GUIDHelper, which no registry serves: one random identifier per process.
package com.syrerio.agentmgr.resources;

import java.util.UUID;

public class GUIDHelper {
    private static final String INSTANCE_ID = UUID.randomUUID().toString().replace("-", "").toUpperCase();

    public static String getInstanceId() {
        return INSTANCE_ID;
    }
}
