/*
 * Builds the delete confirmation view, forwarding taps on both buttons to the rib through one
 * shared debounce.
 */
package app.rib.confirm

import android.os.SystemClock
import android.view.View
import app.feature6.ConfirmRib
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.layoutInflater
import ui.binding1.ConfirmBinding
import throttle.lastClickTime

fun ViewContext.createView(rib: ConfirmRib): View {
    val binding = ConfirmBinding.inflate(layoutInflater, parent, false)

    // Clicks within 500 ms of the previous accepted click are ignored
    binding.deleteButton.setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        // Example: with lastClickTime 1000 and now 1300 the gap is 300, so the click is dropped; a
        // negative gap passes.
        if (now - lastClickTime in 0L..500L) return@setOnClickListener
        lastClickTime = now
        rib.onDeleteClick()
    }

    // Uses the same lastClickTime as delete, so either button blocks the other within the window.
    binding.cancelButton.setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime in 0L..500L) return@setOnClickListener
        lastClickTime = now
        rib.onCancelClick()
    }

    return binding.root
}
