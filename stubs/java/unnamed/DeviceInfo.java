// Stand-in for the ad SDK's player classes: the device facts sent in the player's User-Agent.
package unnamed;

import android.os.Build;

final class DeviceInfo {
    private static final DeviceInfo INSTANCE = new DeviceInfo();
    private static final String SDK_VERSION = "1.0.0";

    static DeviceInfo getInstance() {
        return INSTANCE;
    }

    String getUserAgent() {
        return System.getProperty("http.agent", "Android " + Build.VERSION.RELEASE);
    }

    String getVersion() {
        return SDK_VERSION;
    }
}
