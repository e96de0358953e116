/*
 * Runnable that sends one app event to the on-device processing service for an application id.
 * CrashShieldHandler guards it, so a crashing object is skipped and any throwable is handled
 * rather than propagated.
 */
package privabex

import com.facebook.appevents.AppEvent
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper
import com.facebook.internal.instrument.crashshield.CrashShieldHandler

class AppEventTask(
    val applicationId: String,
    val source: AppEvent
) : Runnable {
    override fun run() {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return
        }
        try {
            val list = listOf(source)
            val serviceAvailable = RemoteServiceWrapper.isServiceAvailable()
            if (CrashShieldHandler.isObjectCrashing(RemoteServiceWrapper::class.java)) {
                return
            }
            try {
                RemoteServiceWrapper.sendCustomEvents(applicationId, list)
            } catch (th: Throwable) {
                // Failures inside the send are attributed to RemoteServiceWrapper; outer failures
                // are attributed to this task.
                CrashShieldHandler.handleThrowable(th, RemoteServiceWrapper::class.java)
            }
        } catch (th2: Throwable) {
            CrashShieldHandler.handleThrowable(th2, this)
        }
    }

}
