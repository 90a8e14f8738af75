/*
 * A Material text input field that can only be inflated from XML, because its constructor takes a
 * context and attributes only, and that never passes touches on, so taps neither focus it nor move
 * its cursor.
 */
package uz.korzinka.go.feature.card.history.calendar.view.editText

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.google.android.material.textfield.TextInputEditText

internal class DateTextInputEditText constructor(
    context: Context,
    attrs: AttributeSet?
) : TextInputEditText(context, attrs) {

    // Touch events are never dispatched to this field.
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean = false

}
