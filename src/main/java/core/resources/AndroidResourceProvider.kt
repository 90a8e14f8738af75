/*
 * Resolves string, formatted string, string array and color resources through the given Android
 * Context, so code written against ResourceManager can read app resources without holding a
 * Context itself.
 */
package core.resources

import android.content.Context
import androidx.annotation.ArrayRes
import androidx.annotation.ColorRes
import androidx.annotation.StringRes

class AndroidResourceProvider(private val context: Context) : ResourceManager {
    override fun getString(@StringRes resId: Int): String = context.getString(resId)
    /**
     * The varargs are spread with * so each argument fills one placeholder of the resource's
     * format string.
     */
    override fun getFormattedString(@StringRes resId: Int, vararg formatArgs: Any): String =
        context.getString(resId, *formatArgs)
    override fun getStringArray(@ArrayRes resId: Int): Array<String> = context.resources.getStringArray(resId)
    override fun getColor(@ColorRes resId: Int): Int = context.getColor(resId)
}
