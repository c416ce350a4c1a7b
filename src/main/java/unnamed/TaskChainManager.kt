/*
 * The head of the queue is the running step. setup replaces the queue and the listener, start
 * dispatches the head, and completeTask removes the head and starts the next step.
 */
package unnamed

import android.app.Activity
import com.cssq.base.base.AdBaseActivity
import com.cssq.startover_lib.taskchain.TaskType

/** Runs start-up steps one after another; interstitial steps show the interstitial ad themselves. */
object TaskChainManager {
    private val queue = ArrayDeque<TaskType>()
    private var listener: TaskChainListener? = null

    fun setup(activity: Activity, tasks: ArrayList<TaskType>, listener: TaskChainListener) {
        queue.clear()
        queue.addAll(tasks)
        this.listener = listener
    }

    fun start(activity: Activity) {
        val type = queue.firstOrNull()
        when (type) {
            // The listener is dropped after it is told the chain finished, so a further start
            // calls nothing.
            null -> listener?.onChainFinished().also { listener = null }
            // The activity must be an AdBaseActivity here; a close and a failure both complete the
            // step.
            TaskType.INTERSTITIAL_1, TaskType.INTERSTITIAL_2 -> (activity as AdBaseActivity<*, *>).adStartInterstitial(
                onClosed = { completeTask(activity, type) },
                onFailed = { completeTask(activity, type) },
            )
            else -> listener?.onTask(type)
        }
    }

    /** Ends the current step [type] and starts the next; a step that is not current is ignored. */
    fun completeTask(activity: Activity, type: TaskType) {
        // Guards against late or repeated completions, such as a callback for a step that was
        // already removed.
        if (queue.firstOrNull() != type) return
        queue.removeFirst()
        start(activity)
    }
}
