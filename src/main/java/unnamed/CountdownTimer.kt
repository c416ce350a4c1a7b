/*
 * The countdown launches in the caller's scope, so cancelling that scope or the returned Job stops
 * both the ticks and onFinish. start(3, …) ticks 3, 2, 1 and finishes after three seconds, while 0
 * finishes at once.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object CountdownTimer {
    /** Ticks [seconds], [seconds]-1 … 1, one second apart, then calls [onFinish]. */
    fun start(seconds: Long, onTick: (Long) -> Unit, onFinish: () -> Unit, scope: CoroutineScope) = scope.launch {
        for (left in seconds downTo 1) {
            onTick(left)
            delay(1000)
        }
        onFinish()
    }
}
