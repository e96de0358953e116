package privabex

import app.crash.CrashGuard
import com.facebook.appevents.AppEvent

class AppEventTask(
    val applicationId: String,
    val source: AppEvent
) : Runnable {
    override fun run() {
        if (CrashGuard.isBlocked(this)) {
            return
        }
        try {
            val applicationId = this.applicationId
            val list = listOf(source)
            val serviceAvailable = NativeAdLoader.serviceAvailable
            if (CrashGuard.isBlocked(NativeAdLoader::class.java)) {
                return
            }
            try {
                NativeAdLoader.instance.sendEvents(NativeAdLoader.EventType.CUSTOM_APP_EVENTS,
                    applicationId, list)
            } catch (th: Throwable) {
                CrashGuard.report(th, NativeAdLoader::class.java)
            }
        } catch (th2: Throwable) {
            CrashGuard.report(th2, this)
        }
    }

}
