/*
 * Checks and requests Android runtime permissions through an Activity held by a weak reference, so
 * platform calls do nothing or report false once the Activity is gone. createPermissionRequest
 * sorts permissions into granted, rationale and not-granted lists without prompting.
 * requestPermissions shows the system dialog with a code from readHostValue.
 * onRequestPermissionsResult passes the incoming code through readValue, parses the grants and
 * hands the result to deliverResult.
 */
package app.permissions2

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.lookup.RequesterBase
import app.permission.toPermissionString
import java.lang.ref.WeakReference

class PermissionRequester2(activity: Activity) : RequesterBase(), PermissionRequester {

    /**
     * A getter read on every access rather than a stored field, so it holds no strong reference
     * and yields null once the Activity is collected.
     */
    private val activity: Activity? get() = activityRef.get()

    private val activityRef = WeakReference(activity)
    private val resultParser = PermissionResultParser()


    private fun isGranted(permission: PermissionType): Boolean {
        // Returns false without an Activity, so the permission falls through to the later checks.
        return activity?.let {
            ContextCompat.checkSelfPermission(
                it,
                permission.toPermissionString(),
            ) == PackageManager.PERMISSION_GRANTED
        } ?: false
    }

    private fun shouldShowRationale(permission: PermissionType): Boolean {
        return activity?.let {
            ActivityCompat.shouldShowRequestPermissionRationale(
                it,
                permission.toPermissionString(),
            )
        } ?: false
    }

    /**
     * deliverResult is keyed by the incoming requestCode, while the parsed result carries the
     * value returned by readValue.
     */
    fun onRequestPermissionsResult(
        grantResults: IntArray,
        permissions: Array<String>,
        requestCode: Int,
    ) {
        val originalRequestCode = readValue(requestCode)
        deliverResult(requestCode, resultParser.parseResult(grantResults, originalRequestCode, permissions))
    }

    override fun requestPermissions(hostId: String, requestCode: Int, vararg permissions: PermissionType) {
        // With no Activity no dialog is shown, and no result ever reaches
        // onRequestPermissionsResult.
        activity?.let {
            ActivityCompat.requestPermissions(
                it,
                permissions.map {
                    it.toPermissionString()
                }.toTypedArray(),
                readHostValue(hostId, requestCode),
            )
        }
    }

    override fun createPermissionRequest(
        hostId: String,
        vararg permissions: PermissionType,
    ): CheckPermissionsResult {
        val grantedList = mutableListOf<PermissionType>()
        val shouldShowRationale = mutableListOf<PermissionType>()
        val notGranted = mutableListOf<PermissionType>()

        // The order of the branches matters: a granted permission is never checked for rationale.
        // A denied one with rationale true, such as a camera permission refused once, goes only to
        // shouldShowRationale. Without an Activity both checks are false, so every permission
        // lands in notGranted.
        permissions.forEach { permissionType ->
            when {
                isGranted(permissionType) -> grantedList.add(permissionType)
                shouldShowRationale(permissionType) -> shouldShowRationale.add(permissionType)
                else -> notGranted.add(permissionType)
            }
        }

        return CheckPermissionsResult(
            granted = grantedList,
            notGranted = notGranted,
            shouldShowRationale = shouldShowRationale,
        )
    }

}
