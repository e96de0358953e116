package recovery;

import kotlinx.coroutines.CompletedExceptionally;

// kotlinx.coroutines keeps a failed coroutine's cause in a state class that Kotlin code cannot name.
final class FailedState {
    static Throwable causeOf(Object state) {
        return state instanceof CompletedExceptionally ? ((CompletedExceptionally) state).cause : null;
    }
}
