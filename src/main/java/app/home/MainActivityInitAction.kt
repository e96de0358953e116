package app.home

import com.garmerex.fast.tool.page.MainActivity
import kotlin.jvm.internal.Lambda

class MainActivityInitAction(private val activity: MainActivity) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        activity.checkAndNavigate()
    }

}
