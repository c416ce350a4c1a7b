/*
 * Builds an album-module selection over images only, with Glide doing the loading, caps it at one
 * photo, and reports through firstPicked, which passes on only the first path.
 */
package unnamed

import android.app.Activity
import com.luck.picture.lib.config.SelectMimeType
import com.yalantis.album.model.PictureSelectionBuilder

/** Opens the album module on the photos; a picked photo's path goes to onPicked. */
object AlbumLauncher {
    fun open(activity: Activity, onPicked: (path: String) -> Unit) {
        PictureSelectionBuilder({ activity }, SelectMimeType.ofImage())
            .setImageEngine(GlideEngine)
            .setMaxSelectNum(1)
            .start(firstPicked(onPicked))
    }
}
