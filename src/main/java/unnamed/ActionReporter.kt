// Analytics stand-in: the reported action is only written to the log.
package unnamed

import android.util.Log

class ActionReporter {
    fun report(action: String) {
        // Info level under the fixed tag ActionReporter, so filtering logcat by that tag lists
        // every reported action.
        Log.i("ActionReporter", action)
    }
}
