package app.baseinfo

import android.net.ConnectivityManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import androidx.appcompat.widget.mhmqqoyy_2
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
        val v_json = JSONObject()
        v_json.put(StringDecoder.decode("", ""), Locale.getDefault().country)
        v_json.put(StringDecoder.decode("", ""), hashDeviceId())
        v_json.put(StringDecoder.decode("", ""), System.currentTimeMillis())
        v_json.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        v_json.put(StringDecoder.decode("", ""), Build.MODEL)
        v_json.put(StringDecoder.decode("", ""), Build.BRAND)
        v_json.put(StringDecoder.decode("", ""), Build.VERSION.RELEASE)
        v_json.put(StringDecoder.decode("", ""), getNetworkType())
        v_json.put(StringDecoder.decode("", ""), RemoteConfig.token)
        v_json.put(StringDecoder.decode("", ""), getVersionName())
        v_json.put(StringDecoder.decode("", ""), AppContextHolder.context.packageName)
        v_json.put(StringDecoder.decode("", ""), getAndroidId())
        v_json.put(StringDecoder.decode("", ""), Build.MANUFACTURER)
        v_json.put(StringDecoder.decode("", ""), UUID.randomUUID().toString())
        v_json.put(StringDecoder.decode("", ""), try {
            AdvertisingIdClient.getAdvertisingIdInfo(AppContextHolder.context).id
        } catch (e: Exception) {
            ""
        }
        )
        v_json.put(StringDecoder.decode("", ""), try {
            val networkOperator: String =
                (AppContextHolder.context.getSystemService(StringDecoder.decode("", "")) as TelephonyManager).networkOperator
            networkOperator
        } catch (e: Throwable) {
            mhmqqoyy_2.q丨y(e)
            ""
        }
        )
        v_json.put(StringDecoder.decode("", ""), Locale.getDefault().let { it.language + "" + it.country })
        return v_json
    }

    fun hashDeviceId(): String {
        val v_deviceId = getAndroidId()
        return try {
            val v_md5 = MessageDigest.getInstance(StringDecoder.decode("", ""))
            v_md5.update(v_deviceId.toByteArray(Charsets.UTF_8))
            val mdb = v_md5.digest()
            val sb = StringBuffer("")
            // Hex-encodes the digest, padding single-digit bytes
            for (aMdb in mdb) {
                var v = aMdb.toInt()
                if (v < 0) v += 256
                if (v < 16)
                    sb.append(StringDecoder.decode("", ""))
                sb.append(Integer.toHexString(v))
            }
            sb.toString()
        } catch (th: Throwable) {
            mhmqqoyy_2.q丨y(th)
            v_deviceId
        }

    }

    fun getAndroidId(): String {
        return try {
            val v_androidId =
                Settings.Secure.getString(AppContextHolder.context.contentResolver, StringDecoder.decode("", ""))
            if (StringDecoder.decode("", "") == v_androidId) "" else (v_androidId ?: "")
        } catch (th: Throwable) {
            mhmqqoyy_2.q丨y(th)
            ""
        }

    }

    fun getNetworkType(): String {
        return try {
            val connectivityManager =
                AppContextHolder.context.getSystemService(StringDecoder.decode("", "")) as ConnectivityManager
            val networkInfo = connectivityManager.activeNetworkInfo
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
            mhmqqoyy_2.q丨y(th)
            StringDecoder.decode("", "")
        }

    }


    fun getVersionName(): String? {
        val packageManager = AppContextHolder.context.packageManager
        val packInfo = packageManager.getPackageInfo(AppContextHolder.context.packageName, 128)
        return packInfo.versionName
    }

}
