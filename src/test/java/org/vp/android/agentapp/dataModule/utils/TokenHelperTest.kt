/*
 * Checks three things about credentials kept with TokenHelper under one name and key. Saved ones
 * load back with their token, deleting them makes the next load return null, and loading with
 * nothing saved returns null.
 */
package org.vp.android.agentapp.dataModule.utils

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.vp.android.agentapp.host.AndroidHostKeyStore

/** Log in (S2) keeps USER_CREDS with TokenHelper where VPDefaultActivity loads them; log out deletes them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TokenHelperTest {
    private val ctx: Context get() = ApplicationProvider.getApplicationContext()

    /**
     * Installs the host key store before each test, ahead of every TokenHelper call.
     */
    @Before
    fun host() = AndroidHostKeyStore.install()

    @Test
    fun savedCredentialsLoadBackAndDeleteClearsThem() {
        val creds = hashMapOf("USERNAME" to "agent", "PASSWORD" to "agent123", "TOKEN" to "t-1")
        TokenHelper.save(ctx, creds, "VPAgentApplication", "USER_CREDS")

        val loaded = TokenHelper.load(ctx, "VPAgentApplication", "USER_CREDS")
        assertEquals("t-1", HashMapHelper.getString(loaded, "TOKEN"))

        TokenHelper.delete(ctx, "VPAgentApplication", "USER_CREDS")
        // After the delete, load gives null rather than an empty map.
        assertNull(TokenHelper.load(ctx, "VPAgentApplication", "USER_CREDS"))
    }

    @Test
    fun nothingSavedLoadsNull() {
        // Relies on no credentials being stored when this test starts.
        assertNull(TokenHelper.load(ctx, "VPAgentApplication", "USER_CREDS"))
    }
}
