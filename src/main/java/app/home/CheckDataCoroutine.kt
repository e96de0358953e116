/*
 * Suspend lambda for a coroutine on HomePage: shows a loading dialog, waits two seconds, removes
 * it by tag, calls onLoaded only if AdConfig.loadedItems is non-empty, then calls onFinished.
 */
package app.home

import app.countdown.AdConfig
import app.payment.LoadingDialog
import com.garmerex.fast.tool.page.HomePage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import strings.StringDecoder

class CheckDataCoroutine(
    private val page: HomePage,
    private val onLoaded: () -> Unit,
    private val onFinished: () -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        LoadingDialog().show(page.supportFragmentManager, StringDecoder.decode("", ""))
        delay(2000)
        // Looked up by the tag used when showing it; if it is already gone, removal is skipped.
        val loadingDialogFragment = page.supportFragmentManager.findFragmentByTag(StringDecoder.decode("", ""))
        loadingDialogFragment?.let { dialogFragment ->
            page.supportFragmentManager.beginTransaction().run {
                remove(dialogFragment)
                // Allows state loss so removal does not throw after the page has saved its state.
                commitAllowingStateLoss()
            }
        }
        if (AdConfig.loadedItems.isNotEmpty()) {

            onLoaded()

        }
        onFinished()

    }


}
