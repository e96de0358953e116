package app.home

import app.countdown.AdConfig
import com.garmerex.fast.tool.page.MainActivity
import kotlin.jvm.internal.Lambda

class MainActivityRefreshAction(private val activity: MainActivity) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        if (!AdConfig.loaded) {
            activity.preloadAds()
        }

    }
}
