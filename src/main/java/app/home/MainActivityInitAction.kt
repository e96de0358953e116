/*
 * Callback that defers entirely to MainActivity.checkAndNavigate.
 */
package app.home

import com.garmerex.fast.tool.page.MainActivity

class MainActivityInitAction(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.checkAndNavigate()
    }

}
