package decor

import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Draws under one item of a list, in the list's own drawing pass (see [DecorBuilder.addDrawDecor]). */
interface DrawDecor {
    fun draw(canvas: Canvas, view: View, recyclerView: RecyclerView, state: RecyclerView.State)
}
