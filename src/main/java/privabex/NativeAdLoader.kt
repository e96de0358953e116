package privabex

import com.facebook.appevents.AppEvent
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper

// Sends app events to facebook-core's on-device processing service.
class NativeAdLoader private constructor() {
    enum class EventType { CUSTOM_APP_EVENTS }

    fun sendEvents(eventType: EventType, applicationId: String, events: List<AppEvent>) =
        RemoteServiceWrapper.sendCustomEvents(applicationId, events)

    companion object {
        val serviceAvailable get() = RemoteServiceWrapper.isServiceAvailable()
        val instance = NativeAdLoader()
    }
}
