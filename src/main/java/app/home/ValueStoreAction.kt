/*
 * Stores the scope it receives so an action sharing this ref can cancel it.
 */
package app.home

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class ValueStoreAction(private val holder: Ref.ObjectRef<CoroutineScope>) :
    (CoroutineScope) -> Unit {
    override fun invoke(scope: CoroutineScope) {
        holder.element = scope
    }
}
