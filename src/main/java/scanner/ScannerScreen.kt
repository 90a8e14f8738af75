package scanner

import android.view.View
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.layoutInflater
import feature.scanner.view.createView
import jalmetor.ScannerComponent
import permission.ui.createPermissionView
import viewbinding.TordaRoBinding

/**
 * The scanner's stack: the camera page, or the camera permission screen while access is not
 * granted. Only the active child has a view.
 */
fun ViewContext.bindScannerView(rib: ScannerComponent): View {
    val binding = TordaRoBinding.inflate(layoutInflater, parent, false)
    binding.routerView.children(rib.childStack, lifecycle) { container, stack, _ ->
        container.removeAllViews()
        when (val child = stack.active.instance) {
            is ScannerComponent.Child.RibChild -> container.addView(createView(child.getParent()))
            is ScannerComponent.Child.ScreenChild -> container.addView(createPermissionView(child.getParent()))
        }
    }
    return binding.root
}
