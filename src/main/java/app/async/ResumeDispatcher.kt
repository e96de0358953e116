/*
 * A scoped coroutine that returns its final state to a parent continuation. Both completion paths
 * first map the state through Recovery.recoverResult. afterCompletion resumes the intercepted
 * completion cancellably, while afterResume resumes the completion directly in the current
 * context.
 */
package app.async

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.Continuation
import kotlinx.coroutines.AbstractCoroutine
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlin.coroutines.intrinsics.intercepted
import recovery.Recovery

@OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
open class ResumeDispatcher<T>(
    context: CoroutineContext,
    @JvmField val completion: Continuation<T>
) : AbstractCoroutine<T>(context, true, true),
    CoroutineStackFrame {

    /**
     * Stack traces continue into the parent because the completion is exposed as the caller frame.
     */
    final override val callerFrame: CoroutineStackFrame?
        get() = completion as? CoroutineStackFrame

    override fun afterCompletion(state: Any?) {
        val intercepted = completion.intercepted()
        CancellableResume.resumeCancellable(intercepted, Recovery.recoverResult(state, completion))
    }

    override fun afterResume(state: Any?) {
        completion.resumeWith(Recovery.recoverResult(state, completion))
    }

    final override val isScopedCoroutine get() = true

    final override fun getStackTraceElement(): StackTraceElement? = null
}
