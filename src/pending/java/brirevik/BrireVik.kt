package brirevik

import android.view.View
import app.feature.otp.inflateOtpScreen
import app.ralnerel.RibComponent
import app.personaldata2.PersonalDataScreen
import app.scanner.ScannerFactory
import app.stack3.ChildStackFactory
import app.ui.addcard.AddNorviTecViewBuilder
import app.view.rib.BrireVikFactory
import bindings.RouterViewBinding
import viewcontext.ErrorLayout
import viewcontext.inflater

internal fun ErrorLayout.createBrireVik(
	rib: RibComponent
): View {
	// The view is not attached here; the caller adds the returned root to its own parent.
	val selfBinding = RouterViewBinding.inflate(inflater, parent, false)
	bindRib(
		layout = this,
		rib = rib,
		binding = selfBinding
	)
	return selfBinding.root
}

private fun bindRib(layout: ErrorLayout, rib: RibComponent, binding: RouterViewBinding){
	// On every stack change the container shows only the view of the active child
	binding.root.children(
		rib.viewState,
		layout.lifecycle
	) { parent, newStack, _ ->
		parent.removeAllViews()
		// Every stack change builds a fresh view, so the previous child's view state is discarded.
		val currentChild = newStack.active.instance
		when (currentChild) {

			is RibComponent.ParentHolder.AddNorviTecRibParent -> {
				parent.addView(AddNorviTecViewBuilder.createView(this, currentChild.parent))
			}
			is RibComponent.ParentHolder.ViewRibParent -> {
				parent.addView(BrireVikFactory.createView(this, currentChild.parent))
			}
			is RibComponent.ParentHolder.OtpRibParent -> {
				parent.addView(inflateOtpScreen(this, currentChild.parent))
			}
			is RibComponent.ParentHolder.ChildStackRibParent -> {
				parent.addView(ChildStackFactory.create(this, currentChild.parent))
			}
			is RibComponent.ParentHolder.ScannerRibParent -> {
				parent.addView(ScannerFactory.create(this, currentChild.parent))
			}
			is RibComponent.ParentHolder.PersonalDataRibParent -> {
				parent.addView(PersonalDataScreen.createView(this, currentChild.parent))
			}

		}
	}
}
