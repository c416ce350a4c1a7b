/*
 * Each execute starts a new thread, which creates any missing parent folders, writes the bitmap at
 * JPEG quality 100, and then posts the absolute path to the main looper. SaveResult carries just
 * that path.
 */
package unnamed

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import java.io.File
import kotlin.concurrent.thread

data class SaveResult(val filePath: String)

/** Writes a bitmap to [file] as JPEG off the main thread, then calls [callback] on the main thread. */
class SaveBitmapTask(private val file: File, private val callback: (SaveResult) -> Unit) {
    fun execute(bitmap: Bitmap) {
        thread {
            file.parentFile?.mkdirs()
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
            Handler(Looper.getMainLooper()).post { callback(SaveResult(file.absolutePath)) }
        }
    }
}
