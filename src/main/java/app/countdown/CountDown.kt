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
 * @param onStarted CoroutineScope.() -> Unit
 * @param onFinish Function0<Unit>
 * @param onTick (Int) -> Unit
 */
fun CoroutineScope.countDown(
    seconds: Int,
    onStarted: CoroutineScope.() -> Unit,
    onFinish: () -> Unit,
    onTick: (Int) -> Unit,
) = launch {
    flow {
        for (second in seconds downTo 0) {
            delay(1000)
            emit(second)
        }
    }.onStart {
        onStarted()
    }.onCompletion {
        onFinish()
    }
        .catch {
            // errors are ignored
        }.collect {
            onTick(it)
        }
}
