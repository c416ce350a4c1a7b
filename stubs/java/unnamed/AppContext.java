// Stand-in for the ad SDK's player classes: the running application's context.
package unnamed;

import android.content.Context;

final class AppContext {
    static Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
