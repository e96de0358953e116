package app.async

import kotlinx.coroutines.ensureActive
import kotlin.coroutines.Continuation

object CancellableResume {
    // A continuation whose job was cancelled meanwhile gets the cancellation instead of the result.
    fun <T> resumeCancellable(continuation: Continuation<T>, result: Result<T>) {
        val cancelled = runCatching { continuation.context.ensureActive() }.exceptionOrNull()
        continuation.resumeWith(if (cancelled != null) Result.failure(cancelled) else result)
    }
}
