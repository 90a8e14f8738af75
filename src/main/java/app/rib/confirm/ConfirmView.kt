/*
 * Inflates the confirmation dialog's layout, binds its two buttons to the rib's show and hide
 * calls, and returns the root unattached.
 */
package app.rib.confirm

import android.view.View
import app.feature6.Rib
import databinding.ConfirmDialogBinding
import throttle.ClickThrottle
import com.arkivanov.decompose.extensions.android.ViewContext
import viewcontext.InflaterUtils

/** The tax cashback delete confirmation: confirm deletes ([Rib.onShow]), cancel leaves ([Rib.onHide]). */
fun ViewContext.createConfirmView(rib: Rib): View {
    // The inflater comes from this view context, and attachToParent is false, so the caller places
    // the root.
    val binding = ConfirmDialogBinding.inflate(InflaterUtils.layoutInflater(this), parent, false)
    binding.confirmButton.setOnClickListener(ClickThrottle.throttledClick(rib::onShow))
    binding.cancelButton.setOnClickListener(ClickThrottle.throttledClick(rib::onHide))
    return binding.root
}
