package uz.anglesey_food.korzinka.util

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.Settings
import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.Patterns
import android.util.TypedValue
import android.view.View
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation
import android.widget.TextView
import java.util.Date
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Helpers of the older app version, written from their callers: digit/letter filters for the
 * text watchers, e-mail check, and the timestamp format that push messages carry.
 */
object Util {

    /** Parses the "time" field of push messages; one formatter per thread. */
    val TIMESTAMP: ThreadLocal<SimpleDateFormat> = object : ThreadLocal<SimpleDateFormat>() {
        override fun initialValue() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
    }

    /** Keeps only the digits of [s]. */
    fun getOnlyNumbers(s: String?): String = s?.filter { it.isDigit() } ?: ""

    /** Keeps only the letters of [s] and the [allowed] strings (e.g. space and dash). */
    fun getOnlyText(s: String?, allowed: Array<String>): String =
        s?.filter { c -> c.isLetter() || allowed.any { it == c.toString() } } ?: ""

    fun validateEmail(email: String?): Boolean =
        !email.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()

    /** [dp] in pixels of the screen of [context]. */
    fun convertDpToPixel(dp: Float, context: Context): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

    /** Whether a network is connected now. */
    @Suppress("DEPRECATION")
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return manager?.activeNetworkInfo?.isConnected == true
    }

    /** Whether [s] is a number (digits with at most one decimal point). */
    fun isNumeric(s: String): Boolean = s.toDoubleOrNull() != null

    /** A date as the history and news lists show it ("dd.MM.yyyy HH:mm"). */
    fun makeDateToString(context: Context?, date: Date): String =
        SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault()).format(date)

    /**
     * Sets the screen brightness (0-255; a larger value means full) for the whole system when the
     * app may write settings, and for this window in any case (the QR code screen).
     */
    fun setBrightnessToValue(value: Int, activity: Activity) {
        val brightness = value.coerceIn(0, 255)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(activity)) {
            Settings.System.putInt(activity.contentResolver, Settings.System.SCREEN_BRIGHTNESS, brightness)
        }
        val attributes = activity.window.attributes
        attributes.screenBrightness = brightness / 255f
        activity.window.attributes = attributes
    }

    /** Shows [html] in [textView] with its links clickable. */
    @Suppress("DEPRECATION")
    fun setTextViewHTML(textView: TextView, html: String) {
        textView.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(html)
        }
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    /** Shakes [view] sideways by [offset] dp, [repeat] extra times (a wrong PIN). */
    fun shakeView(view: View, offset: Float, repeat: Int) {
        val shake = TranslateAnimation(0f, convertDpToPixel(offset, view.context), 0f, 0f)
        shake.duration = 500
        shake.interpolator = CycleInterpolator(3f + repeat)
        view.startAnimation(shake)
    }

    /** Whether less than a day has passed since [time] (millis). */
    fun timeLessThanDay(time: Long): Boolean = System.currentTimeMillis() - time < 24L * 60 * 60 * 1000

    /** Vibrates for [millis] ms. */
    @Suppress("DEPRECATION")
    fun vibrate(context: Context, millis: Long) {
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator? ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(millis, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vibrator.vibrate(millis)
        }
    }

    /** A card number with its middle hidden, as the card pages show it. */
    fun cardHidden(cardNumber: String): String = hideCard(cardNumber)

    /** Whether the app [packageName] is installed. */
    fun isPackageInstalled(packageName: String, packageManager: android.content.pm.PackageManager): Boolean =
        try {
            packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: android.content.pm.PackageManager.NameNotFoundException) {
            false
        }

    /** A drawable (a vector too) drawn into a bitmap, as the map's marker icons need it. */
    fun vec2Img(context: Context, @androidx.annotation.DrawableRes vector: Int): com.google.android.gms.maps.model.BitmapDescriptor {
        val drawable = androidx.core.content.ContextCompat.getDrawable(context, vector)!!
        val width = drawable.intrinsicWidth.coerceAtLeast(1)
        val height = drawable.intrinsicHeight.coerceAtLeast(1)
        val bitmap = android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(android.graphics.Canvas(bitmap))
        return com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(bitmap)
    }
}
