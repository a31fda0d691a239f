package com.melrenix.goldenoffers;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.melrenix.goldenoffers.utils.Const;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;

import standin.BackendServer;

/** Starts the backend stand-in on a free port and points the app at it. */
public abstract class StandInTest {
    protected BackendServer backend;

    @Before
    public void startBackend() throws IOException {
        backend = new BackendServer(0);
        Const.API_HOST = "http://127.0.0.1:" + backend.getPort() + "/";
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Replies come back on OkHttp's thread and are posted to the main looper: run it until done. */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("no reply in time");
    }
}
