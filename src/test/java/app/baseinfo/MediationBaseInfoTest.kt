/*
 * Checks that MediationBaseInfo.report still passes its JSON to the send callback when the adapter
 * class lookup throws, and that the failure is logged once under the Ads tag.
 */
package app.baseinfo

import adconfig.AdConfig
import ads.AdResponse
import ads.AdRevenue
import android.os.RemoteException
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class MediationBaseInfoTest {
    @Test
    fun failedAdapterLookupIsLoggedAndTheReportStillSent() {
        var sent: JSONObject? = null
        val response = AdResponse(object : AdResponse.Delegate {
            // The delegate throws on the adapter lookup, so report has to take its failure path.
            override fun adapterClassName(): String? = throw RemoteException()
        })
        MediationBaseInfo(AdRevenue(1500, "USD", 3), response, AdConfig("unit", "native"),
            "request", "session", "admob", "", "track") { sent = it }.report()
        assertTrue(ShadowLog.getLogsForTag("Ads").single().throwable is RemoteException)
        // The session argument reaches the sent JSON, proving that the report went out after the
        // logged failure.
        assertEquals("session", sent!!.getString(""))
    }
}
