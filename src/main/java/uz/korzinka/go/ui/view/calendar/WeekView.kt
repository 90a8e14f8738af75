/*
 * Draws the weekday header row as a horizontal LinearLayout with 16 dp side padding and the range
 * background colour. It is filled once at construction with seven centred labels taken from the
 * short weekday array and uppercased in the current app locale.
 */
package uz.korzinka.go.ui.view.calendar

import res.ArrayResources
import uikit.ExportTarget
import colors.OtpColors
import view.ext.setTextAppearanceRes
import localization.AppLocale
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat

class WeekView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {

    /**
     * Reads the array from resources on each access; init reads it once into weekNames.
     */
    private val shortWeekNames: List<String>
        get() = resources.getStringArray(ArrayResources.shortWeekDays).toList()

    init {
        orientation = HORIZONTAL
        val paddingHor = (context.resources.displayMetrics.density * 16).toInt()
        setPadding(paddingHor, 0, paddingHor, 0)
        setBackgroundColor(ContextCompat.getColor(context, OtpColors.rangeBackground))
        // Width 0 with weight 1 splits the row equally among the seven labels, which all share
        // this one params object.
        val params = LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
        val weekNames = shortWeekNames
        // Always seven columns, one per day of the week
        for (index in 0 until 7) {
            val textView = TextView(context)
            // The array needs at least seven entries, or this index fails.
            textView.text = weekNames[index].uppercase(AppLocale.current())
            textView.layoutParams = params
            val density = context.resources.displayMetrics.density
            // Example: at density 2.0, each label gets 20 px vertical and 8 px horizontal padding.
            val paddingVer = (density * 10).toInt()
            val paddingHor = (density * 4).toInt()
            textView.setPadding(paddingHor, paddingVer, paddingHor, paddingVer)
            textView.setTextAppearanceRes(ExportTarget.weekDayLabel)
            textView.gravity = Gravity.CENTER
            addView(textView)
        }
    }

    private companion object

}
