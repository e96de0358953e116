package app.countdown

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * 倒计时
 * @receiver CoroutineScope
 * @param seconds Int
 * @param onTick CoroutineScope.() -> Unit
 * @param onFinish Function0<Unit>
 * @param onSecond (Int) -> Unit
 */
fun CoroutineScope.countDown(
    seconds: Int,
    onTick: CoroutineScope.() -> Unit,
    onFinish: () -> Unit,
    onSecond: (Int) -> Unit,
) = launch {
    flow {
        for (second in seconds downTo 0) {
            delay(1000)
            emit(second)
        }
    }.onStart {
        onTick()
    }.onCompletion {
        onFinish()
    }
        .catch {
            // errors are ignored
        }.collect {
            onSecond(it)
        }
}
