package listeners

import app.ads.TimedResult

// Gets the result of an ad slot's load.
interface AdLoadListener {
    fun onResult(result: TimedResult)
}

// Told when a slot's ad is shown and when it has finished.
interface AdShowCallback {
    fun onAdShown()
    fun onAdFinished()
}
