package app.async

import continuations.ExecutionContext
import continuations.Resumable
import coroutinecore.BaseCoroutine
import frames.StackFrame
import interception.Interceptors
import recovery.Recovery

open class ResumeDispatcher<T>(
    context: ExecutionContext,
    @JvmField val completion: Resumable<T>
) : BaseCoroutine<T>(context, true, true),
    StackFrame {

    final override val callerFrame: StackFrame?
        get() = completion as? StackFrame

    override fun onCompleted(state: Any?) {
        val intercepted = Interceptors.intercepted(completion)
        CancellableResume.resumeCancellable(intercepted, Recovery.recoverResult(state, completion))
    }

    override fun onResumed(state: Any?) {
        completion.resumeWith(Recovery.recoverResult(state, completion))
    }

    final override fun isScoped() = true
}
