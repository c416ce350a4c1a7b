// Stand-in for the ad SDK's player classes: the SDK's logger.
package unnamed;

import android.util.Log;

final class Logger {
    static void error(String tag, String msg, Throwable err) {
        Log.e(tag, msg, err);
    }
}
