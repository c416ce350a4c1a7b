/*
 * Compares ContextCompat.checkSelfPermission with PERMISSION_GRANTED; PermissionRequester uses it
 * to skip permissions the app already holds.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

object PermissionUtil {
    fun isGranted(ctx: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(ctx, permission) == PackageManager.PERMISSION_GRANTED
}
