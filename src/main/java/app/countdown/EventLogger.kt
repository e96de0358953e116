/*
 * Sends each event along three routes: a log line with the params rendered as JSON, Firebase
 * Analytics, and a remote upload through RemoteConfig of a device-info JSONObject that carries the
 * event name and params. The Firebase instance is built once, when the object is first used, so
 * FirebaseApp must already be initialized by then.
 */
package app.countdown

import android.os.Bundle
import app.baseinfo.DeviceInfo
import app.ads.ReturnUnitLambda
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.JsonIOException
import org.json.JSONObject
import strings.StringDecoder
import java.io.IOException
import java.io.StringWriter

/**
 * 事件日志记录器
 *
 * 功能:
 * 1. Firebase Analytics 事件上报
 * 2. JSONObject 事件上报（含 params 子对象）
 * 3. Firebase 实例单例化
 */
object EventLogger {

    private val firebaseAnalytics: FirebaseAnalytics = run {
        val app = FirebaseApp.getInstance()
        FirebaseAnalytics.getInstance(app.applicationContext)
    }

    fun firebaseAnalytics(name: String) {
        firebaseAnalytics.logEvent(name, null)
    }

    /**
     * 上报事件（同步到远端）
     *
     * @param name 事件名称
     * @param params Firebase Analytics bundle 参数（默认空）
     */
    fun logEvent(
        name: String,
        params: Bundle = Bundle()
    ) {
        val message = StringDecoder.decode("", "") + name + StringDecoder.decode("", "")
        // 将 params 序列化为 JSON 文本
        val gson = Gson()
        val writer = StringWriter()
        try {
            // The params are copied into a map and written as JSON into the StringWriter; an
            // IOException from the writer is rethrown wrapped as JsonIOException.
            gson.toJson(params.keySet().associateWith { params.get(it) }, Map::class.java, gson.newJsonWriter(writer))
        } catch (e: IOException) {
            throw JsonIOException(e)
        }
        FlagResources.log(message + writer.toString())

        // Firebase Analytics
        firebaseAnalytics.logEvent(name, params)

        // 上报到远端
        val info = DeviceInfo.buildDeviceInfo()
        info.put(StringDecoder.decode("", ""), name)
        val keys = params.keySet()
        // The params go under a key built from a decoded prefix plus the event name, and only when
        // the bundle is non-empty.
        if (keys.isNotEmpty()) {
            val paramsKey = StringDecoder.decode("", "") + name
            val paramsJson = JSONObject()

            @Suppress("DEPRECATION")
            for (key in keys) {
                paramsJson.put(key, params.get(key))
            }
            info.put(paramsKey, paramsJson)
        }
        RemoteConfig.uploadEvent(info, ReturnUnitLambda)
    }

}
