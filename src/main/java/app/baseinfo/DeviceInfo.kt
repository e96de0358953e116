/*
 * Gathers locale, device, network and app details into one JSONObject for a caller to send or
 * store. buildDeviceInfo fills it in a single pass, calling getAndroidId, hashDeviceId,
 * getNetworkType and getVersionName; hashDeviceId calls getAndroidId again, so the setting is read
 * twice per build. Every key comes from StringDecoder. Most probes catch their own failures,
 * report them to ErrorSink and fall back to an empty or fixed string, so one failed lookup does
 * not abort the object; getVersionName has no catch, so its failure reaches the caller.
 */
package app.baseinfo

import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import logging.ErrorSink
import app.countdown.RemoteConfig
import appcontext.AppContextHolder
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import java.security.MessageDigest
import java.util.Locale
import java.util.UUID
import org.json.JSONException
import org.json.JSONObject
import strings.StringDecoder

object DeviceInfo {

    @Throws(JSONException::class)
    fun buildDeviceInfo(): JSONObject {
        // Every value is read fresh on each call, so the timestamp and the random UUID differ
        // between two builds.
        val json = JSONObject()
        json.put(StringDecoder.decode("", ""), Locale.getDefault().country)
        json.put(StringDecoder.decode("", ""), hashDeviceId())
        json.put(StringDecoder.decode("", ""), System.currentTimeMillis())
        json.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        json.put(StringDecoder.decode("", ""), Build.MODEL)
        json.put(StringDecoder.decode("", ""), Build.BRAND)
        json.put(StringDecoder.decode("", ""), Build.VERSION.RELEASE)
        json.put(StringDecoder.decode("", ""), getNetworkType())
        json.put(StringDecoder.decode("", ""), RemoteConfig.token)
        json.put(StringDecoder.decode("", ""), getVersionName())
        json.put(StringDecoder.decode("", ""), AppContextHolder.context.packageName)
        json.put(StringDecoder.decode("", ""), getAndroidId())
        json.put(StringDecoder.decode("", ""), Build.MANUFACTURER)
        json.put(StringDecoder.decode("", ""), UUID.randomUUID().toString())
        // Any failure here, including a call from the main thread, gives an empty string and is
        // not reported.
        json.put(StringDecoder.decode("", ""), try {
            AdvertisingIdClient.getAdvertisingIdInfo(AppContextHolder.context).id
        } catch (e: Exception) {
            ""
        }
        )
        // The operator code comes from TelephonyManager; errors are reported and replaced by an
        // empty string.
        json.put(StringDecoder.decode("", ""), try {
            val networkOperator: String =
                (AppContextHolder.context.getSystemService(StringDecoder.decode("", "")) as TelephonyManager).networkOperator
            networkOperator
        } catch (e: Throwable) {
            ErrorSink.report(e)
            ""
        }
        )
        // Combines the default locale's language and country codes into one value.
        json.put(StringDecoder.decode("", ""), Locale.getDefault().let { it.language + "" + it.country })
        return json
    }

    /**
     * Digests the Android ID with the algorithm named by StringDecoder and returns it as lowercase
     * hex; if the digest fails, the raw ID is returned instead.
     */
    fun hashDeviceId(): String {
        val deviceId = getAndroidId()
        return try {
            val md5 = MessageDigest.getInstance(StringDecoder.decode("", ""))
            md5.update(deviceId.toByteArray(Charsets.UTF_8))
            val digest = md5.digest()
            val sb = StringBuffer("")
            // Hex-encodes the digest, padding single-digit bytes
            for (b in digest) {
                var v = b.toInt()
                // Kotlin bytes are signed, so a byte of -1 becomes -1 + 256 = 255 and prints as
                // ff.
                if (v < 0) v += 256
                if (v < 16)
                    sb.append(StringDecoder.decode("", ""))
                sb.append(Integer.toHexString(v))
            }
            sb.toString()
        } catch (th: Throwable) {
            ErrorSink.report(th)
            deviceId
        }

    }

    /**
     * A value equal to the decoded string is treated as absent, null becomes empty, and any
     * exception is reported and yields an empty string.
     */
    fun getAndroidId(): String {
        return try {
            val androidId =
                Settings.Secure.getString(AppContextHolder.context.contentResolver, StringDecoder.decode("", ""))
            if (StringDecoder.decode("", "") == androidId) "" else (androidId ?: "")
        } catch (th: Throwable) {
            ErrorSink.report(th)
            ""
        }

    }

    /**
     * Maps the active network to one of four labels: none or disconnected, Wi-Fi, mobile, or
     * anything else; a failure is reported and yields a fallback label.
     */
    fun getNetworkType(): String {
        return try {
            val connectivityManager =
                AppContextHolder.context.getSystemService(StringDecoder.decode("", "")) as ConnectivityManager
            val networkInfo = connectivityManager.activeNetworkInfo
            // activeNetworkInfo is null when there is no default network.
            if (networkInfo == null || !networkInfo.isConnected) {
                StringDecoder.decode("", "")
            } else if (networkInfo.type == ConnectivityManager.TYPE_WIFI) {
                StringDecoder.decode("", "")
            } else if (networkInfo.type == ConnectivityManager.TYPE_MOBILE) {
                StringDecoder.decode("", "")
            } else {
                StringDecoder.decode("", "")
            }
        } catch (th: Throwable) {
            ErrorSink.report(th)
            StringDecoder.decode("", "")
        }

    }


    /**
     * versionName may be null, and a failed package lookup throws to the caller.
     */
    fun getVersionName(): String? {
        val packageManager = AppContextHolder.context.packageManager
        return packageManager.getPackageInfo(AppContextHolder.context.packageName, PackageManager.GET_META_DATA).versionName
    }

}
