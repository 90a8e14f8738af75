package core.resources

import android.content.res.Resources
import androidx.annotation.ArrayRes
import androidx.annotation.ColorRes
import androidx.annotation.StringRes

/** Reads strings and colours without holding a Context in stores and executors. */
interface ResourceManager {
    fun getString(@StringRes resId: Int): String
    fun getString(@StringRes resId: Int, vararg formatArgs: Any): String = getFormattedString(resId, *formatArgs)
    fun getFormattedString(@StringRes resId: Int, vararg formatArgs: Any): String
    /** The string [resId] names, or [default] where the resources hold none. */
    fun getStringOrDefault(@StringRes resId: Int, default: String): String =
        try { getString(resId) } catch (e: Resources.NotFoundException) { default }
    fun getStringArray(@ArrayRes resId: Int): Array<String>
    fun getColor(@ColorRes resId: Int): Int
}
