/*
 * Builds an ad-revenue report on top of the device-info JSON and passes it to the callback in one
 * synchronous report call. A nested item holds the revenue, currency, a network label taken from
 * the mediation adapter class name, the unit id, mediation and extra info, labels mapped from ad
 * type and precision, and the tracking id. Request and session ids sit beside the item at the top
 * level.
 */
package app.baseinfo

import adconfig.AdConfig
import ads.AdResponse
import ads.AdRevenue
import android.os.RemoteException
import logging.AdLog
import org.json.JSONObject
import strings.StringDecoder

class MediationBaseInfo(
    private val adRevenue: AdRevenue,
    private val responseInfo: AdResponse?,
    private val adConfig: AdConfig,
    private val requestId: String,
    private val sessionId: String,
    private val mediationInfo: String,
    private val extraInfo: String,
    private val trackingId: String,
    private val callback: (JSONObject) -> Unit
) {

    fun report() {
        val urlParams = DeviceInfo.buildDeviceInfo()
        val item = JSONObject().apply {
            put(StringDecoder.decode("", ""), adRevenue.revenue)
            put(StringDecoder.decode("", ""), adRevenue.currency)
            // network derived from the mediation adapter class name
            val adapterClassName = responseInfo?.run {
                // A null responseInfo or delegate, or a RemoteException from the delegate, gives
                // an empty name. The exception is logged, not rethrown.
                try {
                    delegate?.adapterClassName()
                } catch (e: RemoteException) {
                    AdLog.warn("Could not forward getMediationAdapterClassName to ResponseInfo.", e)
                    null
                }
            } ?: ""
            // Substrings are tested in order, so the first match picks the label, and a name
            // matching neither maps to an empty string.
            put(StringDecoder.decode("", ""), when {
                adapterClassName.contains(StringDecoder.decode("", "")) -> StringDecoder.decode("", "")
                adapterClassName.contains(StringDecoder.decode("", "")) -> StringDecoder.decode("", "")
                else -> ""
            })
            put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            put(StringDecoder.decode("", ""), adConfig.unitId)
            put(StringDecoder.decode("", ""), mediationInfo)
            // The ad type is matched against decoded strings, and any unmatched type falls to a
            // default label, so this key is never missing.
            put(StringDecoder.decode("", ""), when(adConfig.adType){
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                else -> StringDecoder.decode("", "")
            })
            // Only precision values 1, 2 and 3 get their own labels. Any other value, for example
            // 0, takes the default.
            put(StringDecoder.decode("", ""), when(adRevenue.precision){
                1 -> StringDecoder.decode("", "")
                2 -> StringDecoder.decode("", "")
                3 -> StringDecoder.decode("", "")
                else -> StringDecoder.decode("", "")
            })
            put(StringDecoder.decode("", ""), extraInfo)
            put(StringDecoder.decode("", ""), trackingId)
        }
        // The item is nested under a single key rather than merged into the device fields.
        urlParams.put(StringDecoder.decode("", ""), item)
        urlParams.put(StringDecoder.decode("", ""), requestId)
        urlParams.put(StringDecoder.decode("", ""), sessionId)
        callback(urlParams)
    }

}
