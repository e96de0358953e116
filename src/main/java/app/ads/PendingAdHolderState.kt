/*
 * Singleton NativeAdLoader built with the true flag, whose pendingAd is set by
 * onResumeAdCoroutine.
 */
package app.ads

import strings.StringDecoder

object PendingAdHolderState : NativeAdLoader(StringDecoder.decode("", ""), true) {
    var pendingAd: Any? = null
}
