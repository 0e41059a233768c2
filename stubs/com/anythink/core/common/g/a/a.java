// Stand-in for the ad SDK's worker thread: runs what it is handed off the main thread.
package com.anythink.core.common.g.a;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class a {
    private static final a instance = new a();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    public static a a() {
        return instance;
    }

    public void a(Runnable runnable) {
        worker.execute(runnable);
    }
}
