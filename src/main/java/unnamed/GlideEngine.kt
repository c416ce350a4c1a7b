/*
 * The selector's ImageEngine is implemented with Glide, and firstPicked adapts its result callback
 * for both AlbumLauncher and ImagePicker. Full images load as they are or bounded by override,
 * album covers and grid cells are center-cropped, and pause and resume map to Glide's request
 * pausing for that context.
 */
package unnamed

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

/** Loads the photo selector's images with Glide. */
internal object GlideEngine : ImageEngine {
    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }

    override fun loadImage(context: Context, imageView: ImageView, url: String, maxWidth: Int, maxHeight: Int) {
        // override sets the decode size to maxWidth by maxHeight instead of the size of the view.
        Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView)
    }

    override fun loadAlbumCover(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).centerCrop().into(imageView)
    }

    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).centerCrop().into(imageView)
    }

    override fun pauseRequests(context: Context) {
        Glide.with(context).pauseRequests()
    }

    override fun resumeRequests(context: Context) {
        Glide.with(context).resumeRequests()
    }
}

/** Hands the first picked photo's path to onPicked; a cancelled pick hands nothing. */
internal fun firstPicked(onPicked: (path: String) -> Unit) = object : OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: ArrayList<LocalMedia>) {
        // An empty result list calls nothing; otherwise only the first item's availablePath is
        // passed on.
        result.firstOrNull()?.let { onPicked(it.availablePath) }
    }

    override fun onCancel() = Unit
}
