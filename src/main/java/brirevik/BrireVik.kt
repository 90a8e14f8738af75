/*
 * Inflates a router container for a ViewContext and keeps it in step with the RibComponent's child
 * stack. On each stack change, bindRib clears the container and builds the active child's screen
 * by matching its ParentHolder type. Inactive children get no view.
 */
package brirevik

import android.view.View
import app.feature.otp.inflateOtpScreen
import app.ralnerel.RibComponent
import app.personaldata2.createView as createPersonalDataView
import app.stack3.create
import app.ui.addcard.AddNorviTecViewBuilder
import app.view.rib.createView as createRecoveryView
import app.ui.binding2.RouterViewBinding
import scanner.bindScannerView
import com.arkivanov.decompose.extensions.android.layoutInflater
import com.arkivanov.decompose.extensions.android.ViewContext

internal fun ViewContext.createBrireVik(
	rib: RibComponent
): View {
	// attachToRoot is false, so the returned root is not yet inside parent and the caller must
	// attach it.
	val selfBinding = RouterViewBinding.inflate(layoutInflater, parent, false)
	bindRib(
		layout = this,
		rib = rib,
		binding = selfBinding
	)
	return selfBinding.root
}

private fun bindRib(layout: ViewContext, rib: RibComponent, binding: RouterViewBinding){
	// On every stack change the container shows only the view of the active child
	binding.root.children(
		rib.viewState,
		layout.lifecycle
	) { parent, newStack, _ ->
		parent.removeAllViews()
		// A fresh view is built on every callback, even when the active child is the same as
		// before.
		val currentChild = newStack.active.instance
		when (currentChild) {

			is RibComponent.ParentHolder.CardAddParent -> {
				// Only this builder also takes the ViewContext (this); the other branches build
				// from the child's parent alone.
				parent.addView(AddNorviTecViewBuilder.createView(this, currentChild.getParent()))
			}
			is RibComponent.ParentHolder.DraveRioParent -> {
				parent.addView(createRecoveryView(currentChild.getParent()))
			}
			is RibComponent.ParentHolder.OtpParent -> {
				parent.addView(inflateOtpScreen(this, currentChild.getParent()))
			}
			is RibComponent.ParentHolder.ChangePhoneParent -> {
				parent.addView(create(currentChild.getParent()))
			}
			is RibComponent.ParentHolder.ScannerParent -> {
				parent.addView(bindScannerView(currentChild.getParent()))
			}
			is RibComponent.ParentHolder.PersonalDataParent -> {
				parent.addView(createPersonalDataView(currentChild.getParent()))
			}

		}
	}
}
