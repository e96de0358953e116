/*
 * Callback that asks MainActivity to preload ads only while AdConfig reports none loaded.
 */
package app.home

import app.countdown.AdConfig
import com.garmerex.fast.tool.page.MainActivity

class MainActivityRefreshAction(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        if (!AdConfig.loaded) {
            activity.preloadAds()
        }

    }
}
