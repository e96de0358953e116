package app.ads

import strings.StringDecoder

object PendingAdHolderState : NativeAdLoader(StringDecoder.decode("", "")) {
    var pendingAd: Any? = null
}
