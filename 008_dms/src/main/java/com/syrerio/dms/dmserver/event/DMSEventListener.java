package com.syrerio.dms.dmserver.event;

import java.util.Vector;

/**
 * An object that receives DMSEvents. It registers with
 * DMSEventManager.addDMSEventListener together with the filters the events
 * must match, and gets the matching events in batches on its own delivery thread.
 */
public interface DMSEventListener {

    /**
     * Handles a batch of events.
     *
     * @param events a Vector of DMSEvent objects, in the order they were posted
     */
    public void processDMSEvents(Vector events);
}
