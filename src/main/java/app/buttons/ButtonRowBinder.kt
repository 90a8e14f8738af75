/*
 * Inflates a two-button row and wires cancel to the CallContract's secondary action and delete to
 * its primary action. Both buttons share one throttle timestamp.
 */
package app.buttons

import throttle.ClickThrottle
import com.arkivanov.decompose.extensions.android.ViewContext
import viewcontext.InflaterUtils
import android.os.SystemClock
import android.view.View
import app.call.CallContract
import binding.ButtonRowBinding

object ButtonRowBinder {

    @JvmStatic
    fun ViewContext.bind(rib: CallContract): View =
        ButtonRowBinding.inflate(InflaterUtils.inflater(this), parent, false).also {
            it.cancelButton.setOnClickListener {
                // acts only if the last accepted click was more than 500 ms ago
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val sinceLastClick = elapsedRealtime - ClickThrottle.lastClickTime
                // A gap of exactly 500 ms is dropped and 501 ms accepted (last 1000, now 1501). A
                // negative gap, with the stored time ahead of now, also passes.
                if (0L > sinceLastClick || sinceLastClick >= 501L) {
                    ClickThrottle.lastClickTime = elapsedRealtime
                    rib.onSecondaryAction()
                }
            }
            // This reads the same ClickThrottle.lastClickTime as cancel, so a cancel click also
            // blocks delete for 500 ms, and the reverse.
            it.deleteButton.setOnClickListener {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val sinceLastClick = elapsedRealtime - ClickThrottle.lastClickTime
                if (0L > sinceLastClick || sinceLastClick >= 501L) {
                    ClickThrottle.lastClickTime = elapsedRealtime
                    rib.onPrimaryAction()
                }
            }
        }.root
}
