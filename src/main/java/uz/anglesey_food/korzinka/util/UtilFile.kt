/*
 * Helpers for views and values: hiding the soft keyboard, reading a view's screen position,
 * converting dp and pixels by display density, testing leap years and masking card numbers, with
 * extension forms that forward to the top-level functions.
 */
package uz.anglesey_food.korzinka.util

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager

fun View.hideKeyboard(): Boolean {
    return try {
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(this.windowToken, 0)
    } catch (ignored: RuntimeException) {
        false
    }
}

val View.screenLocation: IntArray
    get() {
        val point = IntArray(2)
        this.getLocationOnScreen(point)
        return point
    }

fun convertDpToPx(context: Context, dp: Float): Float {
    // With a density of 2.0, 16 dp gives 32 px, and convertPxToDp divides by the same factor.
    return dp * context.resources.displayMetrics.density
}

fun convertPxToDp(context: Context, px: Float): Float {
    return px / context.resources.displayMetrics.density
}

fun isYearLeap(year: Int): Boolean {
    // For example, 100 is not a leap year because it divides by 100 but not by 400, while 400 is.
    return year % 4 == 0 && (year % 100 != 0 || year % 400 == 0)
}

fun hideCard(cardNumber: String): String {
    var _card = ""
    // Empty input gives an empty string. Other input needs at least seven characters for these
    // slices, so "ABCDEFGHIJ" becomes "ABC***GHIJ".
    if (!TextUtils.isEmpty(cardNumber)) {
        val start = cardNumber.substring(0, 3)
        val end = cardNumber.substring(cardNumber.length - 4)
        // Replace every digit between the first three and the last four with '*'
        val middle = cardNumber.substring(3, cardNumber.length - 4).indices.joinToString(separator = "") { "*" }
        _card = start + middle + end
    }
    return _card
}

/** Extension forms, as the card history screen calls them. */
@JvmName("hideCardOf")
fun String.hideCard(): String = hideCard(this)

@JvmName("convertDpToPxOn")
fun Context.convertDpToPx(dp: Float): Float = convertDpToPx(this, dp)
