package app.home

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.ImageView
import app.connect.ConnectCallback
import app.connect.ConnectTime
import app.countdown.AdConfig
import app.model.AdItem
import com.garmerex.fast.tool.R
import com.garmerex.fast.tool.page.HomePage
import com.github.shadowsocks.Core
import com.github.shadowsocks.bg.BaseService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

object HomeTestSupport {
    val server = AdItem("A", "1", "10.0.0.1", "p", "m", 8388)

    // The one saved server is loaded and selected; the service and the timer are stopped.
    fun reset() {
        Core.stopService()
        idle(0)
        ConnectTime.timerJob?.cancel()
        ConnectTime.timerJob = null
        AdConfig.loadedItems.clear()
        AdConfig.loadedItems.add(server)
        ConnectCallback.saveProfile(server)
        ConnectCallback.selectedProfile = server
        ConnectCallback.setState(BaseService.State.Idle)
    }

    // Runs the main looper second by second, leaving time for the work started in the background.
    fun idle(seconds: Int) {
        repeat(seconds) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun home(): HomePage = Robolectric.buildActivity(HomePage::class.java).setup().get()

    fun buttonImage(page: Activity) = shadowOf(page.findViewById<ImageView>(R.id.iv_connect_btn).drawable).createdFromResId

    fun lastStarted(page: Activity): Intent? = generateSequence { shadowOf(page).nextStartedActivity }.lastOrNull()
}
