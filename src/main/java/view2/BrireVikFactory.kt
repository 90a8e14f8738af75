/*
 * Inflates the stores container and keeps its single child view in step with the active entry of
 * the component's child stack, for the view context's lifecycle.
 */
package view2

import android.view.View
import app.ui.binding12.JalmeTor
import com.arkivanov.decompose.extensions.android.ViewContext
import viewcontext.InflaterUtils
import region.createRegionView
import app.di.factories2.Stores
import app.stores.sheet2.createStoreSheetView

fun ViewContext.inflateRib(rib: Stores): View {
  val binding = JalmeTor.inflate(
    InflaterUtils.layoutInflater(this),
    parent,
    false
  )
  attachRib(rib, binding)
  return binding.root
}

private fun ViewContext.attachRib(
  rib: Stores,
  binding: JalmeTor
) {
  binding.root.children(
    rib.childStack,
    lifecycle
  ) { parent, newStack, _ ->
    parent.removeAllViews()
    // Each stack change clears the container first, so only the active child's view is shown, and
    // a child that becomes active again gets a newly created view.
    when (val activeChild = newStack.active.instance) {
      is Stores.Child.MainChild -> {
        parent.addView(
          createStoreSheetView(
            activeChild.component
          )
        )
      }

      is Stores.Child.RegionSelectionChild -> {
        parent.addView(
          createRegionView(
            activeChild.component
          )
        )
      }
    }
  }
}
