package pritavan.uz.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import java.util.concurrent.atomic.AtomicInteger

object PermissionUtil {

    private var REQUEST_STEP = AtomicInteger(10)

    /**
     * This takes 10, leaving the shared counter at 11 for later codes.
     */
    val REQUEST_DEFAULT = REQUEST_STEP.getAndIncrement()

    private fun checkSelfPermission(ctx: Context, vararg args: String): Boolean {
        // With no permission names, all() returns true.
        return args.all { permission ->
            ActivityCompat.checkSelfPermission(ctx, permission) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Check given permission on activity.
     * This is a shortcut for ActivityCompat.checkSelfPermission.
     * If permission is not granted, then you can request this permission with ActivityCompat.requestPermission.
     * If this application was not allowed to get called permission, you can check using ActivityCompat.shouldShowRequestPermissionRationale.
     *
     * @param activity Activity to check the permissions on.
     * @param args One or more permission names.
     * @see android.content.Context
     *
     * @return true if all given permissions are granted.
     */
    fun checkSelfPermission(activity: Activity, vararg args: String): Boolean {
        // The Context cast selects the private overload; without it, this call would recurse into
        // itself.
        return PermissionUtil.checkSelfPermission(activity as Context, *args)
    }

    /**
     * Check given permission on fragment.
     * This is a shortcut for ActivityCompat.checkSelfPermission.
     * If permission is not granted, then you can request this permission with ActivityCompat.requestPermission.
     * If this application was not allowed to get called permission, you can check using ActivityCompat.shouldShowRequestPermissionRationale.
     *
     * @param fragment Fragment whose activity is used to check the permissions.
     * @param args One or more permission names.
     * @see android.content.Context
     *
     * @return true if all given permissions are granted.
     */
    fun checkSelfPermission(fragment: Fragment, vararg args: String): Boolean {
        // requireActivity throws IllegalStateException when the fragment is not attached to an
        // activity.
        return checkSelfPermission(fragment.requireActivity(), *args)
    }

    fun checkLocation(fragment: Fragment, requestCode: Int = 1): Boolean {
        // Before Android M, permissions are granted at install time, so nothing needs requesting.
        val trigger = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkSelfPermission(fragment,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
            )
        } else {
            true
        }

        if (!trigger) {
            // The result arrives in the fragment's onRequestPermissionsResult with requestCode,
            // and returning false tells the caller to wait for it.
            fragment.requestPermissions(arrayOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
            ), requestCode)
            return false
        }

        return true
    }
}
