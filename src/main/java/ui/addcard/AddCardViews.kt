/*
 * Inflates the confirm-buttons layout as the add-card view and wires its buttons to the
 * LotteryView: positive selects and negative dismisses. Both handlers read and write the same
 * ClickThrottle timestamp, so an accepted tap on either button blocks both for the next 500 ms.
 */
package ui.addcard

import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.layoutInflater
import android.os.SystemClock
import android.view.View
import app.feature.applyFeature
import app.featureflags.VisaMasterCardFlag
import app.qr.binding.ConfirmButtonsBinding
import lottery.LotteryView
import throttle.ClickThrottle
import uz.korzinka.go.ui.view.button.ExtendedButton

fun ViewContext.inflateAddCardView(rib: LotteryView): View {
	val binding = ConfirmButtonsBinding.inflate(layoutInflater, parent, false)

	binding.positiveButton.setOnClickListener {
		// Clicks within 500 ms of the last accepted click are ignored
		val elapsedRealtime = SystemClock.elapsedRealtime()
		val sinceLastClick = elapsedRealtime - ClickThrottle.lastClickTime
		// Example: last accepted click at 10,000 ms, now 10,300 gives a gap of 300, which is
		// inside the range and ignored; at 10,600 the gap is 600 and the click goes through. A
		// negative gap also falls outside the range and is accepted.
		if (sinceLastClick !in 0L..500L) {
			ClickThrottle.lastClickTime = elapsedRealtime
			rib.onSelect()
		}
	}
	val addVisaMasterCardButton: ExtendedButton = binding.negativeButton
	// The VisaMasterCardFlag feature is applied to the negative button before its click listener
	// is set.
	addVisaMasterCardButton.applyFeature(VisaMasterCardFlag())
	binding.negativeButton.setOnClickListener {
		val elapsedRealtime = SystemClock.elapsedRealtime()
		val sinceLastClick = elapsedRealtime - ClickThrottle.lastClickTime
		// Same throttle check as the positive button, sharing its timestamp.
		if (sinceLastClick !in 0L..500L) {
			ClickThrottle.lastClickTime = elapsedRealtime
			rib.onDismiss()
		}
	}
	return binding.root
}
