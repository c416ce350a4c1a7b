/*
 * Opens PictureSelector's gallery over images in single-select mode, with Glide doing the loading,
 * and hands the chosen path to onPicked through firstPicked. Unlike AlbumLauncher, it goes through
 * PictureSelector.create and forResult.
 */
package unnamed

import androidx.appcompat.app.AppCompatActivity
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig

/** Picks one image with the photo selector. */
object ImagePicker {
    fun pick(activity: AppCompatActivity, onPicked: (path: String) -> Unit) {
        PictureSelector.create(activity)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine)
            .setSelectionMode(SelectModeConfig.SINGLE)
            .forResult(firstPicked(onPicked))
    }
}
