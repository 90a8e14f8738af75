/*
 * Groups debug helpers in a singleton object that needs no setup or call order. One helper hashes
 * an installed package's signing signatures into Base64 SHA digests. Another turns on Facebook SDK
 * debug mode with a set of logging behaviors. A third writes an exception's text to the
 * Crashlytics log.
 */
package uz.anglesey_food.korzinka.util

import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64
import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object MyDebugUtils {
    fun myPrintLn(className: String, methodName: String, label: String, value: String?) {
    }

    /**
     * Returns one Base64 SHA digest per signature, each followed by "\n" on top of the line break
     * Base64.DEFAULT already adds. If the package is missing or the algorithm is unavailable, it
     * returns the exception message instead, which can be null.
     */
    fun getCurrentFacebookHash(context: Context): String? {
        var stringBuilder: String?
        try {
            val info = context.packageManager.getPackageInfo(
                "mm.com.csstechnology.elottery",
                PackageManager.GET_SIGNATURES
            )
            val builder = StringBuilder()
            for (signature in info.signatures) {
                // A fresh digest is made for each signature, so each hash covers only that
                // signature's bytes.
                val md = MessageDigest.getInstance("SHA")
                md.update(signature.toByteArray())
                builder.append(Base64.encodeToString(md.digest(), Base64.DEFAULT))
                builder.append("\n")
            }
            stringBuilder = builder.toString()
        } catch (e: PackageManager.NameNotFoundException) {
            stringBuilder = e.message
        } catch (e: NoSuchAlgorithmException) {
            stringBuilder = e.message
        }
        return stringBuilder
    }

    fun turnOnFacebookSdkLog() {
        FacebookSdk.setIsDebugEnabled(true)
        FacebookSdk.addLoggingBehavior(LoggingBehavior.REQUESTS)
        FacebookSdk.addLoggingBehavior(LoggingBehavior.INCLUDE_RAW_RESPONSES)
        FacebookSdk.addLoggingBehavior(LoggingBehavior.CACHE)
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS)
        FacebookSdk.addLoggingBehavior(LoggingBehavior.GRAPH_API_DEBUG_WARNING)
        FacebookSdk.addLoggingBehavior(LoggingBehavior.GRAPH_API_DEBUG_INFO)
        FacebookSdk.addLoggingBehavior(LoggingBehavior.DEVELOPER_ERRORS)
    }

    fun logNonFatalCrashlyticsEx(ex: Exception) {
        val crashlytics = FirebaseCrashlytics.getInstance()
        // Adds only ex.toString() as a log line, so no stack trace or exception object is
        // recorded.
        crashlytics.log(ex.toString())
    }

    fun playSound() {
    }

    fun sendEmailToDeveloper(subject: String?, body: String?, context: Context) {
    }
}
