package recovery

import kotlin.coroutines.Continuation

object Recovery {
    // A coroutine's final state is its value, or its failure's cause for a failed coroutine.
    @Suppress("UNCHECKED_CAST")
    fun <T> recoverResult(state: Any?, completion: Continuation<T>): Result<T> {
        val cause = FailedState.causeOf(state)
        return if (cause != null) Result.failure(cause) else Result.success(state as T)
    }
}
