// Stand-in for the ad SDK's player classes: the event reporter; it writes each report to the log.
package unnamed;

import android.util.Log;

import java.util.HashMap;

final class StatsReporter {
    static final String TAG = "StatsReporter";
    private static final StatsReporter INSTANCE = new StatsReporter();

    static StatsReporter getInstance() {
        return INSTANCE;
    }

    void reportEvent(VideoPlayer.Item item, EventType type, HashMap<String, String> params) {
        Log.i(TAG, type + " " + params);
    }
}
