// Stand-in for the ad SDK's player classes: the running application's context.
package unnamed;

import android.content.Context;
import com.privovia.sweety.App;

final class AppContext {
    static Context getContext() {
        return App.getInstance();
    }
}
