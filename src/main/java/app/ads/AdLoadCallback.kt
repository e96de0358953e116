/*
 * Bridges the ad SDK's content lifecycle to an AdShowListener. Start marks the shared AdReadyState
 * ready, and an error or a finish clears it and then tells the listener to continue.
 */
package app.ads

import adcallbacks.AdShowListener
import adsdk.AdFailure
import adsdk.ContentCallback
import app.countdown.FlagResources
import strings.StringDecoder

class AdLoadCallback(@JvmField val callback: AdShowListener) : ContentCallback() {
    init {
        StringDecoder.decode("", "")
    }

    override fun onStarted() {
        AdReadyState.isReady = true
    }

    override fun onError(error: AdFailure) {
        StringDecoder.decode("", "")
        FlagResources.log(
            StringDecoder.decode("", "") + error.message
        )
        AdReadyState.isReady = false
        // An error still resumes the caller, exactly as a normal finish does.
        callback.onContinue()
    }

    override fun onFinished() {
        AdReadyState.isReady = false
        callback.onContinue()
    }
}
