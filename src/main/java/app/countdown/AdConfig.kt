/*
 * Process-wide singleton holding ad-loading flags, two item lists, decoded string settings and two
 * rule objects, read and written directly by other code through JVM static fields. Server JSON
 * becomes AdItem instances through parseItem. isDisplayable and matchesChannel are gate checks:
 * the first combines storageKey with RemoteConfig, the second combines a fixed candidate list with
 * the channel, AdReadyState and a value stored in MMKV.
 */
package app.countdown

import app.ads.AdReadyState
import app.model.AdItem
import app.model.AdRule
import app.model.FallbackAdRule
import strings.StringDecoder
import com.tencent.mmkv.MMKV
import org.json.JSONObject

object AdConfig {

    @JvmField var showRegionNotice = false

    @JvmField var pendingLoad = false

    @JvmField var loaded = false

    @JvmField var splashAdEnabled = true

    @JvmField var splashAdSkipped = false

    /**
     * The list reference is fixed, but its contents change through add and clear, and the class
     * adds no locking.
     */
    @JvmField val pendingItems: ArrayList<AdItem> = arrayListOf()

    @JvmField val loadedItems: ArrayList<AdItem> = arrayListOf()

    @JvmField var allowLoad: Boolean = true

    /**
     * These strings are decoded once, when AdConfig is first touched, and other code can reassign
     * them later.
     */
    @JvmField var baseUrl: String = StringDecoder.decode("", "")

    @JvmField var apiKey: String = StringDecoder.decode("", "")

    @JvmField var channel: String = StringDecoder.decode("", "")

    @JvmField var storageKey: String = StringDecoder.decode("", "")

    /**
     * matchesChannel uses this rule to test a string read from MMKV.
     */
    @JvmField var defaultRule = AdRule(1, 2, 2, 2, 2, 2, 2)

    @JvmField var fallbackRule = FallbackAdRule(1, 2, 1, 2, 1, 1)

    // Converts a server JSONObject into AdItem
    @JvmStatic
    fun parseItem(json: JSONObject): AdItem {
        // optString and optInt do not throw on a missing key; they return an empty string or 0, so
        // a missing port becomes 0.
        val name = json.optString(StringDecoder.decode("", ""))
        val suffix = json.optString(StringDecoder.decode("", ""))
        val host = json.optString(StringDecoder.decode("", ""))
        val password = json.optString(StringDecoder.decode("", ""))
        val method = json.optString(StringDecoder.decode("", ""))
        val port = json.optInt(StringDecoder.decode("", ""))
        return AdItem(name, suffix, host, password, method, port)
    }

    // False only when the storage key matches and RemoteConfig is enabled; the argument is not consulted
    @JvmStatic
    fun isDisplayable(key: String): Boolean {
        // Because of short-circuiting, RemoteConfig.enabled is read only when storageKey equals
        // the decoded value.
        return this.storageKey != StringDecoder.decode("", "") || !RemoteConfig.enabled
    }

    // Candidates outside the list always pass; listed ones are decided by the channel setting
    @JvmStatic
    fun matchesChannel(candidate: String): Boolean {
        // A candidate outside the list short-circuits to true before MMKV is read. Otherwise the
        // first channel value that matches wins, and an unknown channel gives false.
        return candidate !in
                arrayOf(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                ) || when (this.channel) {
                    StringDecoder.decode("", "") -> true

                    StringDecoder.decode("", "") -> AdReadyState.isReady

                    // decodeString returns null when the key is absent, and orEmpty then passes an
                    // empty string to matches. MMKV must already be initialized when this runs.
                    StringDecoder.decode("", "") -> this.defaultRule.matches(
                        MMKV
                        .defaultMMKV()
                        .decodeString(StringDecoder.decode("", ""))
                        .orEmpty()
                    )

                    else -> false
                }
    }
}
