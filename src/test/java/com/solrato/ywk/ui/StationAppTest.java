package com.solrato.ywk.ui;

import com.solrato.ywk.AppTest;

/** Base of the station, oil-price and notice tests. */
public abstract class StationAppTest extends AppTest {

    /** Runs the main looper for a while, for a reply that changes nothing on the screen. */
    protected static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitFor("nothing", () -> System.currentTimeMillis() > end);
    }
}
