package app.async

import java.lang.reflect.Method
import java.util.concurrent.ScheduledThreadPoolExecutor

object CancelPolicyReflector {
    // Null where the executor does not offer this method.
    @JvmField
    val removeOnCancelPolicy: Method? = try {
        ScheduledThreadPoolExecutor::class.java.getMethod("setRemoveOnCancelPolicy", Boolean::class.java)
    } catch (e: Throwable) {
        null
    }
}
