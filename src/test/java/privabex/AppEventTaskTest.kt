package privabex

import com.facebook.appevents.AppEvent
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppEventTaskTest {
    // The Facebook SDK is not initialised here, so the send fails: the task keeps the failure to itself.
    @Test
    fun sendFailureStaysInsideTheTask() {
        AppEventTask("app", AppEvent("context", "event", null, null, false, false, null)).run()
    }
}
