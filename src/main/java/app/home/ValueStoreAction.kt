package app.home

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class ValueStoreAction(private val holder: Ref.ObjectRef<CoroutineScope>) : Lambda<Unit>(1),
    (CoroutineScope) -> Unit {
    override fun invoke(result: CoroutineScope) {
        holder.element = result
    }
}
