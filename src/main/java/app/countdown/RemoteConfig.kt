/*
 * Fetches a session token, posts JSON events tagged with the device brand and model, and pulls a
 * remote ad and server configuration into AdConfig. refresh is the main path: it sends locale and
 * device-id headers, unwraps the response by trimming, letter rotation and Base64 decoding, then
 * on status 200 stores the payload in MMKV and hands it to parseConfig. State lives on this
 * singleton: token and userId come from fetchToken, and uploadEvent sends whatever token holds, so
 * that header is empty until a fetch has succeeded. The loading and startTime fields tie each
 * refresh to its callback.
 */
package app.countdown

import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Base64
import android.webkit.WebSettings
import app.model.AdItem
import app.connect.ConnectCallback
import appcontext.AppContextHolder
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.tencent.mmkv.MMKV
import logging.ErrorSink
import strings.StringDecoder
import java.nio.charset.StandardCharsets
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

/**
 * Fetches remote JSON configuration from backend.
 */
object RemoteConfig {

    init {
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
    }

    /**
     * An empty value means no token yet; once set, fetchToken skips the network and answers at
     * once.
     */
    var token = ""
    var userId = ""

    val endpointUrl: String = StringDecoder.decode("", "")

    /**
     * Set by refresh and cleared in both of its callbacks, so only one refresh request is in
     * flight at a time.
     */
    var loading = false
    /**
     * Start of the current refresh, used to report elapsed seconds after a successful response.
     */
    var startTime = 0L

    var enabled = true

    var region = ""

    /**
     * The callback runs once on every path: at once when cached, after a network error, or after
     * success even when parsing fails. A missing field gives an empty string via optString, so a
     * later call tries again.
     */
    fun fetchToken(callback: () -> Unit) {
        if (token.isNotEmpty()) {
            callback.invoke()
            return
        }
        OkGo.get<String>(StringDecoder.decode("", ""))
            .headers(StringDecoder.decode("", ""), WebSettings.getDefaultUserAgent(AppContextHolder.context))
            .execute(object : StringCallback() {
                override fun onError(response: Response<String>?) {
                    super.onError(response)
                    callback()
                }
                override fun onSuccess(response: Response<String>?) {
                    try {
                        val json = JSONObject(response?.body())
                        userId = json.optString(StringDecoder.decode("", ""))
                        token = json.optString(StringDecoder.decode("", ""))
                    } catch (e: Throwable) { ErrorSink.report(e) }
                    callback()
                }
            })
    }

    /**
     * The URL is built from decoded segments plus Build.BRAND and Build.MODEL. OkGo retries up to
     * three times, and the callback runs only on success, so a caller waiting on it gets no signal
     * after a failure.
     */
    fun uploadEvent(data: JSONObject, callback: () -> Unit) {
        StringDecoder.decode("", "")
        val url = StringDecoder.decode("", "") + Build.BRAND + StringDecoder.decode("", "") + Build.MODEL
        FlagResources.logTagged(url, StringDecoder.decode("", ""))
        FlagResources.logTagged(data.toString(), StringDecoder.decode("", ""))
        OkGo.post<String>(url)
            .retryCount(3)
            .headers(StringDecoder.decode("", ""), token)
            .headers(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            .upJson(data)
            .execute(object : StringCallback() {
                override fun onError(response: Response<String>?) {
                    super.onError(response)
                    FlagResources.logTagged(StringDecoder.decode("", "") + response?.body(), StringDecoder.decode("", ""))
                }
                override fun onSuccess(response: Response<String>?) {
                    FlagResources.logTagged(StringDecoder.decode("", "") + response?.body(), StringDecoder.decode("", ""))
                    callback()
                }
            })
    }

    /**
     * Each list replaces its AdConfig counterpart only when non-empty, so an empty array keeps the
     * previous items. getString throws when a key is absent; that is outside the inner try blocks
     * and reaches the caller.
     */
    fun parseConfig(text: String) {
        val json = JSONObject(text)

        val serversJson = json.getString(StringDecoder.decode("", ""))
        StringDecoder.decode("", "")
        try {
            val profiles = mutableListOf<AdItem>()
            val array = JSONArray(serversJson)
            var index = 0
            val count = array.length()
            // The index is incremented first and read as index - 1, so items 0 to count - 1 are
            // visited.
            while (index < count) {
                index++
                val profile = AdConfig.parseItem(array.getJSONObject(index - 1))
                // Profiles are saved one by one, so if the third of three items fails to parse,
                // the first two stay saved but loadedItems is left unchanged.
                ConnectCallback.saveProfile(profile)
                profiles += profile
            }
            if (profiles.isNotEmpty()) {
                AdConfig.loadedItems.clear()
                AdConfig.loadedItems.addAll(profiles)
            }
        } catch (e: Exception) {
            FlagResources.log(StringDecoder.decode("", "") + e)
        }

        // This block runs even when the first block failed. A missing key here throws after
        // loadedItems may already have been replaced.
        val autoServersJson = json.getString(StringDecoder.decode("", ""))
        StringDecoder.decode("", "")
        try {
            FlagResources.log(StringDecoder.decode("", "") + autoServersJson)
            val autoServers = mutableListOf<AdItem>()
            val autoServersArray = JSONArray(autoServersJson)
            var index = 0
            val count = autoServersArray.length()
            while (index < count) {
                index++
                autoServers += AdConfig.parseItem(autoServersArray.getJSONObject(index - 1))
            }
            if (autoServers.isNotEmpty()) {
                AdConfig.pendingItems.clear()
                AdConfig.pendingItems.addAll(autoServers)
            }
        } catch (e: Exception) {
            FlagResources.log(StringDecoder.decode("", "") + e)
        }
    }

    fun refresh() {
        // A call made while a request is pending is dropped rather than queued.
        if (loading) return
        loading = true
        startTime = System.currentTimeMillis()
        EventLogger.firebaseAnalytics(StringDecoder.decode("", ""))
        val request = OkGo.get<String>(endpointUrl + StringDecoder.decode("", ""))
        request.headers(StringDecoder.decode("", ""), Locale.getDefault().country ?: StringDecoder.decode("", ""))
        request.headers(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        val udidKey = StringDecoder.decode("", "")
        var udid = ""
        // The secure-settings id is sent only when it differs from a decoded constant; otherwise,
        // or on any exception, the header is an empty string.
        try {
            val id: String = Settings.Secure.getString(AppContextHolder.context.contentResolver, StringDecoder.decode("", ""))
            if (StringDecoder.decode("", "") != id) udid = id
        } catch (e: Throwable) { ErrorSink.report(e) }
        request.headers(udidKey, udid)
        request.execute(object : StringCallback() {
            override fun onError(response: Response<String>?) {
                super.onError(response)
                loading = false
            }
            override fun onSuccess(response: Response<String>?) {
                // Cleared before any early return below, so a rejected body does not block later
                // refreshes.
                loading = false
                if (response?.isSuccessful == true) {
                    val body = response.body() ?: return
                    // Bodies shorter than the 45-character trailer are ignored; a 100-character
                    // body keeps its first 55 characters.
                    if (body.isEmpty() || body.length < 45) return
                    // The last 45 characters are not part of the payload
                    val combinedCiphertext = body.substring(0, body.length - 45)
                    // Rotate each matched letter by 13 before Base64 decoding
                    val rot13 = Regex(StringDecoder.decode("", "")).replace(combinedCiphertext) { match ->
                        val letter = match.value[0]
                        // For example 'B' becomes 'O' and 'o' becomes 'b'; anything outside the
                        // two letter ranges passes through unchanged.
                        when (letter) {
                            in 'a'..'m', in 'A'..'M' -> letter + 13
                            in 'n'..'z', in 'N'..'Z' -> letter - 13
                            else -> letter
                        }.toString()
                    }
                    val decoded = String(Base64.decode(rot13, Base64.DEFAULT), StandardCharsets.UTF_8)
                    FlagResources.log(StringDecoder.decode("", "") + decoded)
                    try {
                        val decodedJson = JSONObject(decoded)
                        // Only a status field of 200 is accepted; other values fall through
                        // silently.
                        if (decodedJson.getInt(StringDecoder.decode("", "")) == 200) {
                            val adsJson: String = decodedJson.getString(StringDecoder.decode("", ""))
                            EventLogger.firebaseAnalytics(StringDecoder.decode("", ""))
                            // Elapsed time is truncated to whole seconds: a start at 1000 ms and a
                            // finish at 4500 ms log 3.
                            EventLogger.logEvent(
                                StringDecoder.decode("", ""),
                                Bundle().apply { putInt(StringDecoder.decode("", ""), ((System.currentTimeMillis() - startTime) / 1000).toInt()) }
                            )
                            if (adsJson.isNotEmpty() && adsJson != StringDecoder.decode("", "")) {
                                // The raw payload is written to the default MMKV instance before
                                // parsing, so it persists even if parseConfig throws.
                                MMKV.defaultMMKV().encode(StringDecoder.decode("", ""), adsJson)
                                parseConfig(adsJson)
                            }
                        }
                    } catch (e: Throwable) { ErrorSink.report(e) }
                }
            }
        })
    }
}
