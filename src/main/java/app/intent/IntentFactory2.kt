/*
 * Turns each ActivityType case into an Android Intent that can be launched, such as a dialer,
 * viewer, share chooser, settings or store intent. toIntent is the only public entry point, and it
 * hands each case to a private builder. File-sharing builders get content URIs from FileProvider
 * under the authority "<packageName>.provider", so every path passed in must fall under that
 * provider's configured roots. biometricEnrollIntent uses isXiaomiDevice on API 28 and 29, which
 * reads system properties by running getprop.
 */
package app.intent

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import app.launch.ActivityType
import app.packages.isPackageInstalled
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader

/**
 * Tries the market: scheme first. If nothing resolves it, resolveActivity returns null, and the
 * thrown ActivityNotFoundException is caught at once so that the https store page is returned
 * instead.
 */
private fun Context.playStoreIntent() =  try {
    Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.app")).also { it.resolveActivity(packageManager) ?: throw ActivityNotFoundException() }
} catch (e: ActivityNotFoundException) {
    Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.app"))
}
private val telegramIntent get() =  Intent(
    Intent.ACTION_VIEW,
    Uri.parse("tg://resolve?domain=example_bot")
)
private val locationSettingsIntent get() =  Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)

private val dialerIntent get() = Intent(Intent.ACTION_DIAL).apply {
    data = "tel:+15550100000".toUri()
}

/**
 * Chooses by API level. From 30 up, biometric enroll is used. On 28 and 29, biometric enroll is
 * used only when isXiaomiDevice() is true and fingerprint enroll otherwise. Below 28, the security
 * settings screen is used.
 */
private val biometricEnrollIntent: Intent get() {
    return when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ->
            Intent(Settings.ACTION_BIOMETRIC_ENROLL)
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> {
            if (isXiaomiDevice()) {
                Intent(Settings.ACTION_BIOMETRIC_ENROLL)
            } else {
                Intent(Settings.ACTION_FINGERPRINT_ENROLL)
            }
        }
        else ->
            Intent(Settings.ACTION_SECURITY_SETTINGS)
    }
}

fun ActivityType.toIntent(
    context: Context
): Intent {
    // This when is an expression with no else branch, so a new ActivityType case will not compile
    // until it is mapped here.
    return when (this) {
        is ActivityType.ViewType -> dialerIntent
        is ActivityType.MapType -> telegramIntent
        is ActivityType.DialType -> dialPhoneIntent(phoneNumber)
        is ActivityType.EditType -> biometricEnrollIntent
        is ActivityType.SendType -> appSettingsIntent(context)
        is ActivityType.WebUrlType -> {
            viewUrlIntent(
                url
            )
        }
        is ActivityType.GeoType -> {
            mapIntent(latitude, longitude)
        }
        is ActivityType.CameraType -> viewUrlIntent(
            "https://app.zoodmall.com/BeW2"
        )
        is ActivityType.MessageType -> shareTextIntent(message)
        is ActivityType.SettingsType -> context.playStoreIntent()
        is ActivityType.FileType -> context.instagramOrShareImageIntent(path)
        is ActivityType.DocumentType -> context.sharePdfIntent(path)
        is ActivityType.ShareType -> appDetailsIntent()
        is ActivityType.BrowseType -> locationSettingsIntent
    }
}

/**
 * Returns true only when the lowercased brand is in the set and ro.miui.ui.version.name is
 * non-blank. With isMiui true, ro.mi.os.version.name must also be blank or unreadable. Example:
 * "Redmi" with name "V14" and no os name gives true, but an os name of "OS1.0" gives false.
 */
fun isXiaomiDevice(isMiui: Boolean = true): Boolean {
    // Список известных брендов Xiaomi
    val xiaomiBrands = setOf("xiaomi", "redmi", "poco")
    val brand: String = Build.BRAND.lowercase()

    if (brand !in xiaomiBrands) {
        return false
    }

    // Дополнительные признаки
    val miuiName = getSystemProperty("ro.miui.ui.version.name")?.isBlank() ?: true
    val miuiOs = getSystemProperty("ro.mi.os.version.name")?.isBlank() ?: true

    return !miuiName && (!isMiui || miuiOs)
}

// Reads an Android system property through the getprop command
private fun getSystemProperty(propName: String): String? {
    // An IOException from starting the process or reading its output is printed and turned into
    // null.
    return try {
        val runtime = Runtime.getRuntime()

        val process = runtime.exec("getprop $propName")
        val inputStream = process.inputStream
        try {
            inputStream.use {
                val reader = BufferedReader(InputStreamReader(it), 1024)
                // Only the first line of output is returned, and readLine gives null when the
                // command prints nothing.
                val property = reader.readLine()

                property
            }
        } finally {
            // Runs after the stream is closed, whether reading succeeded or threw, so the child
            // process is always destroyed.
            process.destroy()
        }
    } catch (e: IOException) {
        e.printStackTrace()
        null
    }
}

private fun Context.instagramOrShareImageIntent(path: String): Intent {
    return if (packageManager.isPackageInstalled("com.instagram.android")) {
        // Если Instagram установлен, используем его для публикации в Stories
        instagramShareImageIntent(path)
    } else {
        // Если Instagram не установлен, используем стандартное интент-меню
        shareImageIntent(path)
    }
}

/**
 * Puts a feed share, limited to the target package, inside a chooser, and adds the ADD_TO_STORY
 * intent through EXTRA_INITIAL_INTENTS. Only the story intent carries
 * FLAG_GRANT_READ_URI_PERMISSION.
 */
private fun Context.instagramShareImageIntent(path: String): Intent {
    val file = File(path)
    val uri = FileProvider.getUriForFile(
        this,
        "${packageName}.provider",
        file
    )
    val share = Intent(Intent.ACTION_SEND)
    share.type = "image/*"
    share.putExtra(Intent.EXTRA_STREAM, uri)
    share.setPackage("com.instagram.android")
    val storyIntent = Intent("com.instagram.share.ADD_TO_STORY")
    storyIntent.setDataAndType(uri, "image/jpeg")
    storyIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    storyIntent.setPackage("com.instagram.android")
    val feedIntent = share
    val chooserIntent = Intent.createChooser(feedIntent, "")
    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, storyIntent)
    return chooserIntent

}

/**
 * The text serves both as EXTRA_TEXT and as the chooser title. FLAG_ACTIVITY_NEW_TASK is set on
 * the inner intent, not on the chooser that is returned.
 */
private fun shareTextIntent(text: String): Intent {
    val shareIntent = Intent (Intent.ACTION_SEND )
    shareIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    shareIntent.type = "text/plain"
    shareIntent.putExtra(Intent.EXTRA_TEXT , text )
    return Intent.createChooser(shareIntent, text )
}

/**
 * ACTION_DIAL only fills in the dialer, and the number goes into the tel: URI without escaping.
 */
private fun dialPhoneIntent(phoneNumber: String): Intent {
    val intent = Intent(Intent.ACTION_DIAL)
    intent.data = "tel:$phoneNumber".toUri()
    return intent
}

private fun viewUrlIntent(url: String): Intent {
    val intent = Intent(Intent.ACTION_VIEW)
    intent.data = url.toUri()
    return intent
}

private fun mapIntent(latitude: Double, longitude: Double): Intent {
    // Repeats the coordinates in q= to mark that point. For example, 40.5 and -3.7 give
    // geo:40.5,-3.7?q=40.5,-3.7.
    val gmmIntentUri = "geo:$latitude,$longitude?q=$latitude,$longitude".toUri()
    return Intent(Intent.ACTION_VIEW, gmmIntentUri)
}

private fun Context.shareImageIntent(path: String): Intent {
    val share = Intent(Intent.ACTION_SEND)
    val uri = FileProvider.getUriForFile(
        this,
        "${packageName}.provider",
        File(path)
    )
    share.putExtra(Intent.EXTRA_STREAM, uri)
    share.type = "image/*"
    return Intent.createChooser(share, "")

}

private fun Context.sharePdfIntent(path: String): Intent {
    val intent = Intent(Intent.ACTION_SEND)
    val uri = FileProvider.getUriForFile(
        this,
        "${packageName}.provider",
        File(
            path
        )
    )
    intent.putExtra(Intent.EXTRA_STREAM, uri)
    // Assigning flags replaces any earlier flags, and this one lets the receiver read the content
    // URI.
    intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
    intent.type = "application/pdf" // Set the MIME type to PDF
    return Intent.createChooser(intent, "")
}

private fun appSettingsIntent(context: Context): Intent {
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
    // fromParts builds package:<name> for the app's own package, which opens its app-info screen.
    intent.data = Uri.fromParts("package", context.packageName, null)
    return intent
}

private fun appDetailsIntent(): Intent {
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
    // Opens the same screen as appSettingsIntent, but for a fixed package instead of the context's
    // own.
    intent.data = Uri.fromParts("package", "com.example.app", null)
    return intent
}
