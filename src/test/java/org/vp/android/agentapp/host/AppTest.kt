package org.vp.android.agentapp.host

import org.junit.After
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** Base of the tests that run the app from its start against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() { StubServer.start() }
        @AfterClass @JvmStatic fun stopServer() { StubServer.stop() }
    }

    @Before
    fun startHost() {
        AppHost.setUp()
        StubServer.reset()
    }

    @After
    fun endProcess() = AppHost.endProcess()
}
