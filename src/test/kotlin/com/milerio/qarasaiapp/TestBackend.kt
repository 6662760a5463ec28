package com.milerio.qarasaiapp

import android.os.Looper
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

/**
 * The backend stand-in, started once for all tests; the app reads its address from "server.url".
 */
object TestBackend {
    /**
     * Port 0 takes any free port; being lazy, one server serves every test class in the JVM.
     */
    val backend: BackendServer by lazy {
        BackendServer().start(0).also { System.setProperty("server.url", it.url()) }
    }

    /** Runs the main looper until [done] holds: answers arrive on io threads and are handed to the main thread. */
    fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            // Fails after 10 s instead of hanging; the sleep gives io threads time to answer.
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }
}
