package app.async

import kotlin.coroutines.CoroutineContext as ExecutionContext
import kotlin.coroutines.Continuation as Resumable
import kotlinx.coroutines.AbstractCoroutine as BaseCoroutine
import kotlin.coroutines.jvm.internal.CoroutineStackFrame as StackFrame
import kotlin.coroutines.intrinsics.intercepted
import recovery.Recovery

@OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
open class ResumeDispatcher<T>(
    context: ExecutionContext,
    @JvmField val completion: Resumable<T>
) : BaseCoroutine<T>(context, true, true),
    StackFrame {

    final override val callerFrame: StackFrame?
        get() = completion as? StackFrame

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
