/*
 * Singleton NativeAdLoader built with the true flag, holding one pending ad.
 */
package app.ads

import strings.StringDecoder

object AdPlaceholderState : NativeAdLoader(StringDecoder.decode("", ""), true) {
    var pendingAd: Any? = null
}
