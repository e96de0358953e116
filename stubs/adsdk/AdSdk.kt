// Stand-in for Google Mobile Ads (not served): its ad listener, full-screen content callback and error types
// (AdListener, FullScreenContentCallback, AdError, LoadAdError) under the names the app uses.
package adsdk

abstract class AdEventListener {
    open fun onAdFailedToLoad(error: AdLoadFailure) {}
    open fun onAdImpression() {}
}

abstract class ContentCallback {
    open fun onStarted() {}
    open fun onError(error: AdFailure) {}
    open fun onFinished() {}
}

open class AdFailure(val message: String)

class AdLoadFailure(message: String) : AdFailure(message)

typealias LoadFailure = AdLoadFailure
