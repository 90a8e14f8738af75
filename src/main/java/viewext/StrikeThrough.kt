package viewext

import android.graphics.Paint
import android.widget.TextView

/** Draws this text struck through. */
fun TextView.applyStrikeThrough() {
    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
}
