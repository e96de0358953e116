package app.ads

import strings.StringDecoder

object AdPlaceholderState : NativeAdLoader(StringDecoder.decode("", "")) {
    var pendingAd: Any? = null
}
