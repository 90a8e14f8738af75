/*
 * Touch and text helpers for input fields.
 */
package view.ext

import android.view.MotionEvent
import android.widget.EditText
import com.google.android.material.textfield.TextInputEditText

fun TextInputEditText.preventScrollInterception() {
    // While a finger is down, the parent is told not to take the gesture, so the field can scroll
    // inside a scrolling parent. Returning false lets the field still handle the event.
    setOnTouchListener { view, event ->
        view.parent.requestDisallowInterceptTouchEvent(true)
        view.performClick()
        if (event.actionMasked == MotionEvent.ACTION_UP) {
            view.parent.requestDisallowInterceptTouchEvent(false)
        }
        false
    }
}

fun EditText.setTextIfChanged(desiredText: CharSequence?) {
    // Equal text is left alone, so the cursor stays put. Changed text puts the cursor at the end,
    // and null clears the field without moving the cursor.
    if (text?.toString() != desiredText) {
        setText(desiredText)
        desiredText?.let { setSelection(it.length) }
    }
}
