package ui.dialog

import android.os.SystemClock
import android.view.View
import app.dialogs.DialogComponent
import app.ui.binding6.ConstraintButtonsBinding
import app.ui.common.ErrorLayout
import app.ui.common.InflaterUtils
import app.ui.insets.InsetsApplier
import app.ui.insets.InsetsConfig
import throttle.ClickThrottle

/**
 * Inflater for the confirmation view with a confirm and a later button.
 */
object ConfirmDialogInflater {

    private val InsetsLambda: (InsetsConfig) -> Unit = { insets ->
            insets.configure(
                statusBarTop = true,
                navigationBarBottom = true,
                displayCutoutTop = true
            ) {
                it.configure(
                    vertical = true,
                    bottom = true
                )
            }
        }

    fun ErrorLayout.createView(rib: DialogComponent): View
    {
        val rootPkg = InflaterUtils.from(this)
        val host = this.parent
        // The parent only supplies layout params; the root is returned unattached.
        val binding = ConstraintButtonsBinding.inflate(rootPkg, host, false)

        // 1. APPLY INSETS
        InsetsApplier.applyInsets(
            view = binding.root,
            config = InsetsLambda
        )

        // 2. CLICK LOGIC (clicks within 500 ms of the last recorded one are ignored)
        binding.confirmButton.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            val last = ClickThrottle.lastClick()
            // Any gap outside 0..500 ms passes, even a negative one. With last at 1000, now 1400
            // is dropped and now 1501 runs.
            if (now - last !in 0..500) {
                ClickThrottle.recordClick(now)
                rib.onPrimaryAction()
            }
        }

        // Uses the same ClickThrottle timestamp as confirm, so a later tap within 500 ms of
        // confirm is dropped.
        binding.laterButton.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            val last = ClickThrottle.lastClick()
            if (now - last !in 0..500) {
                ClickThrottle.recordClick(now)
                rib.onSecondaryAction()
            }
        }

        return binding.root
    }
}
