/*
 * Fills a NodeRefresher with MAX_THREADS runnables that each throw, waits up to five seconds for
 * its thread count to fall to zero, and then checks that a new runnable still runs within five
 * seconds.
 */
package com.syrerio.dms.console.nodes;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

/** The console's node refresher keeps running refreshes after some of them failed. */
class NodeRefresherTest {

    @Test
    void refreshesStillRunAfterFailedOnes() throws Exception {
        NodeRefresher refresher = new NodeRefresher();
        for (int i = 0; i < NodeRefresher.MAX_THREADS; i++) {
            refresher.scheduleRunnable(new Runnable() {
                public void run() { throw new IllegalStateException("refresh failed"); }
            });
        }
        // Polls every 20 ms until the deadline; the test goes on even if the count never reaches
        // zero.
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            // numThreads is read while holding the refresher's own lock.
            synchronized (refresher) { if (refresher.numThreads == 0) break; }
        }
        final CountDownLatch ran = new CountDownLatch(1);
        refresher.scheduleRunnable(new Runnable() {
            public void run() { ran.countDown(); }
        });
        // If failed runs left their slots counted, the new runnable would not start and the latch
        // would time out.
        assertTrue(ran.await(5, TimeUnit.SECONDS));
        refresher.stop();
    }
}
