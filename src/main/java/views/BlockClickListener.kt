package views

import android.view.View

/** A click listener that runs [block] on each click. */
class BlockClickListener(private val block: () -> Unit) : View.OnClickListener {
    override fun onClick(view: View) {
        block()
    }
}
