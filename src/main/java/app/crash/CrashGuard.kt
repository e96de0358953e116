package app.crash

import com.facebook.internal.instrument.crashshield.CrashShieldHandler

// facebook-core's crash shield: code that failed once is skipped after, and failures are reported to it.
object CrashGuard {
    fun isBlocked(o: Any): Boolean = CrashShieldHandler.isObjectCrashing(o)

    fun report(e: Throwable, o: Any) = CrashShieldHandler.handleThrowable(e, o)
}
