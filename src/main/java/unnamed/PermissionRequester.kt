package unnamed

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity

/**
 * The one-off launcher is registered on the activity's registry rather than at creation time, so
 * it has to unregister itself, and seq keeps each key unique. Only permissions not yet granted are
 * requested, and the indices in asked keep explains and details aligned with them.
 */
object PermissionRequester {
    private var seq = 0

    /**
     * Asks for the missing [permissions] while a tips dialog lists their [explains] and [details]
     * (matched by index). Permanently denied ones get a dialog that opens the app's settings page
     * with request code 10001.
     */
    fun request(
        activity: FragmentActivity,
        permissions: List<String>,
        explains: List<String>,
        details: List<String>,
        cb: (allGranted: Boolean, granted: List<String>, denied: List<String>) -> Unit,
    ) {
        val asked = permissions.indices.filterNot { PermissionUtil.isGranted(activity, permissions[it]) }
        // With nothing missing, cb runs at once with every permission granted and no dialog shown.
        if (asked.isEmpty()) return cb(true, permissions, emptyList())
        val tips = AppDialogs.showPermissionTipsDialog(activity, asked.map { permissions[it] }, asked.map { explains[it] }, asked.map { details[it] })
        // lateinit lets the callback refer to its own launcher so it can unregister it.
        lateinit var launcher: ActivityResultLauncher<Array<String>>
        launcher = activity.activityResultRegistry.register("permissions#${seq++}", ActivityResultContracts.RequestMultiplePermissions()) { result ->
            launcher.unregister()
            tips.dismiss()
            // An empty answer is a cancelled request (another one is open), not a grant.
            if (result.isEmpty()) return@register
            // Permissions absent from the result were already granted. With CAMERA held and
            // STORAGE asked and denied, result is {STORAGE=false}, so granted is [CAMERA] and
            // denied is [STORAGE].
            val (granted, denied) = permissions.partition { result[it] != false }
            // A denial with no rationale to show means the system will not ask again, so only the
            // settings page can grant the permission.
            val forever = asked.filter { permissions[it] in denied && !activity.shouldShowRequestPermissionRationale(permissions[it]) }
            if (forever.isNotEmpty()) {
                AppDialogs.showSetOpenDialog(activity, forever.map { explains[it] }) {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
                    activity.startActivityForResult(intent, 10001)
                }
            }
            cb(denied.isEmpty(), granted, denied)
        }
        launcher.launch(asked.map { permissions[it] }.toTypedArray())
    }
}
