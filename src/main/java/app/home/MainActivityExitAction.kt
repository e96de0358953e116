/*
 * Callback taking a second count it does not use: logs AdConfig.loaded and, once ads are loaded,
 * cancels the scope held in holder and calls preloadAds.
 */
package app.home

import app.countdown.AdConfig
import app.countdown.FlagResources
import com.garmerex.fast.tool.page.MainActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import strings.StringDecoder

class MainActivityExitAction(private val holder: Ref.ObjectRef<CoroutineScope>, private val activity: MainActivity) :
    (Int) -> Unit {

    override fun invoke(second: Int) {
        FlagResources.log(StringDecoder.decode("", "") + AdConfig.loaded)
        if (AdConfig.loaded) {
            // If no scope has been stored yet, element is null and cancelling is skipped.
            holder.element?.cancel()
            activity.preloadAds()
        }
    }

}
