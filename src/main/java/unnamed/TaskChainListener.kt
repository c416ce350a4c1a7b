/*
 * Receives each non-interstitial step from TaskChainManager, and a single onChainFinished once the
 * queue is empty.
 */
package unnamed

import com.cssq.startover_lib.taskchain.TaskType

interface TaskChainListener {
    /** Runs a step; the listener calls TaskChainManager.completeTask when it is done. */
    fun onTask(type: TaskType)

    fun onChainFinished()
}
