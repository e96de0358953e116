/*
 * Plain JUnit tests of ResumeDispatcher and CancellableResume, using a completion continuation
 * that appends every Result it receives to results, so the order and kind of each resume can be
 * compared afterwards.
 */
package app.async

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

@OptIn(InternalCoroutinesApi::class)
class ResumeDispatcherTest {
    private val results = mutableListOf<Result<Int>>()
    private val completion = Continuation<Int>(EmptyCoroutineContext) { results += it }

    @Test
    fun completionIsResumedWithTheResultOrTheFailure() {
        val failure = IllegalStateException("failed")
        // The first block returns 42 and the second throws, so completion gets one success and
        // then one failure holding the same exception object.
        ResumeDispatcher(EmptyCoroutineContext, completion).start(CoroutineStart.DEFAULT, Unit) { 42 }
        ResumeDispatcher(EmptyCoroutineContext, completion).start(CoroutineStart.DEFAULT, Unit) { throw failure }
        assertEquals(listOf(Result.success(42), Result.failure(failure)), results)
    }

    @Test
    fun cancelledContinuationGetsTheCancellationInstead() {
        // The Job is cancelled before the resume, so the continuation receives a
        // CancellationException instead of success(1).
        val cancelled = Continuation<Int>(Job().apply { cancel() }) { results += it }
        CancellableResume.resumeCancellable(cancelled, Result.success(1))
        assertTrue(results.single().exceptionOrNull() is CancellationException)
    }
}
