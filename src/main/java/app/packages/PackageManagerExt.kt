package app.packages

import android.content.pm.PackageManager

/** True when an app with [packageName] is installed on this device. */
fun PackageManager.isPackageInstalled(packageName: String): Boolean =
    try {
        getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
