/*
 * Robolectric tests of the remote jobs: config parsing and refresh, the URL fetcher, event
 * logging, install referrer handling, the referrer upload and the region check. They share state
 * in AdConfig's lists, RemoteConfig's fields and the default MMKV store, so reset clears the
 * lists, enables the config and empties the log before each test. Several jobs finish on other
 * threads; waitFor polls until their effects appear, and every upload is counted by a log line
 * made of the device brand and model.
 */
package app.countdown

import android.os.Build
import android.os.Bundle
import android.os.Looper
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.github.shadowsocks.database.ProfileManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.sun.net.httpserver.HttpServer
import com.tencent.mmkv.MMKV
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.net.InetSocketAddress
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class RemoteJobsTest {
    /**
     * One server entry whose single value, "443", the assertions read back as both host and port.
     */
    private val servers = JSONObject().put("", JSONArray().put(JSONObject().put("", "443"))).toString()

    private fun logs() = ShadowLog.getLogs().map { it.msg }

    private fun uploads() = logs().count { it == Build.BRAND + Build.MODEL }

    /**
     * Runs the main looper and sleeps in 20 ms steps for up to ten seconds, then fails if the
     * condition is still false.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    @Before
    fun reset() {
        AdConfig.loadedItems.clear()
        AdConfig.pendingItems.clear()
        RemoteConfig.enabled = true
        ShadowLog.clear()
    }

    @Test
    fun parseConfigFillsTheListsAndSavesEachServer() {
        RemoteConfig.parseConfig(servers)
        assertEquals("443", AdConfig.loadedItems.single().host)
        assertEquals(443, AdConfig.pendingItems.single().port)
        // Parsing also stores a shadowsocks profile with the same host and port.
        assertTrue(ProfileManager.getAllProfiles()!!.any { it.host == "443" && it.remotePort == 443 })
    }

    @Test
    fun parseConfigKeepsTheOldListsWhenTheNewOnesAreEmpty() {
        RemoteConfig.parseConfig(servers)
        // A config whose list is empty leaves the lists from the earlier parse at one entry each.
        RemoteConfig.parseConfig(JSONObject().put("", "[]").toString())
        assertEquals(1, AdConfig.loadedItems.size)
        assertEquals(1, AdConfig.pendingItems.size)
    }

    @Test
    fun refreshEndsInOnErrorBehindTheHiddenAddress() {
        // loading is true straight after refresh and false once the main looper has run the queued
        // error handling.
        RemoteConfig.refresh()
        assertTrue(RemoteConfig.loading)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(RemoteConfig.loading)
    }

    @Test
    fun urlFetcherStoresTheServedFlag() {
        // Port 0 lets the system pick a free port; the handler serves the two-byte body "no".
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { it.sendResponseHeaders(200, 2); it.responseBody.use { body -> body.write("no".toByteArray()) } }
        server.start()
        try {
            UrlFetcher("http://127.0.0.1:${server.address.port}/")
            // The fetcher works off the main thread, so the test waits until the served value has
            // switched the config off and been stored.
            waitFor { !RemoteConfig.enabled }
            assertEquals("no", MMKV.defaultMMKV().decodeString(""))
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun logEventLogsSendsToFirebaseAndUploads() {
        // One call gives a Firebase event, a log line of name plus parameter JSON, a wrapping JSON
        // line and one upload.
        EventLogger.logEvent("connect", Bundle().apply { putInt("n", 1) })
        val (name, params) = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).events.last()
        assertEquals("connect", name)
        assertEquals(1, params!!.getInt("n"))
        assertTrue(logs().contains("connect{\"n\":1}"))
        assertTrue(logs().contains("{\"\":\"connect\",\"connect\":{\"n\":1}}"))
        assertEquals(1, uploads())
    }

    @Test
    fun attributionUploadsWithAndWithoutReferrerDetailsAndEndsTheConnection() {
        var ended = 0
        // The fake client is always ready and counts how often the connection is ended.
        val client = object : InstallReferrerClient() {
            override fun isReady() = true
            override fun startConnection(listener: InstallReferrerStateListener) {}
            override fun endConnection() { ended++ }
            override fun getInstallReferrer() =
                ReferrerDetails(Bundle().apply { putString("install_referrer", "utm_source=test") })
        }
        // With OK the referrer string is stored and one upload follows.
        InstallReferrerHandler(client).onInstallReferrerSetupFinished(InstallReferrerClient.InstallReferrerResponse.OK)
        assertEquals("utm_source=test", MMKV.defaultMMKV().decodeString(""))
        waitFor { uploads() == 1 }
        // An unsupported response still uploads, and both calls end the connection, giving two
        // ends.
        InstallReferrerHandler(client).onInstallReferrerSetupFinished(InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED)
        waitFor { uploads() == 2 }
        assertEquals(2, ended)
    }

    @Test
    fun referrerUploadHappensOnlyWhileItsFlagIsUnset() {
        // A stored 1 blocks the upload and a 0 lets it through.
        MMKV.defaultMMKV().encode("", 1)
        ReferrerJsonUpdater(null)(JSONObject())
        assertEquals(0, uploads())
        MMKV.defaultMMKV().encode("", 0)
        ReferrerJsonUpdater(null)(JSONObject())
        assertEquals(1, uploads())
    }

    @Test
    fun regionFromTheConfigWinsOverTheLocale() {
        val locale = Locale.getDefault()
        try {
            // A US region from the config beats a Chinese locale; an empty region falls back to
            // the locale; CN from the config sets the notice even under a US locale.
            Locale.setDefault(Locale.CHINA)
            RemoteConfig.region = "US"
            RegionDetector()
            assertFalse(AdConfig.showRegionNotice)
            RemoteConfig.region = ""
            RegionDetector()
            assertTrue(AdConfig.showRegionNotice)
            Locale.setDefault(Locale.US)
            RemoteConfig.region = "CN"
            RegionDetector()
            assertTrue(AdConfig.showRegionNotice)
        } finally {
            // The locale, region and notice flag are global, so they are restored even if an
            // assertion fails.
            Locale.setDefault(locale)
            RemoteConfig.region = ""
            AdConfig.showRegionNotice = false
        }
    }
}
