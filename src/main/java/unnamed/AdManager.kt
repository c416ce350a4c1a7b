/*
 * Puts a feed ad into container by delegating to AdBaseActivity.adStartFeed; the safe cast means
 * any other kind of activity gets no ad and no error.
 */
package unnamed

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.cssq.base.base.AdBaseActivity

/** Feed ads by slot id; they go through the base activity's feed ad. */
object AdManager {
    fun loadFeedAd(activity: FragmentActivity, container: ViewGroup, id: String, extra: LinkedHashMap<String, Any>) {
        (activity as? AdBaseActivity<*, *>)?.adStartFeed(container)
    }
}
