package view2

import android.view.View
import app.ui.binding12.JalmeTor
import viewcontext.ErrorLayout
import viewcontext.InflaterUtils
import region.RegionScreenFactory
import app.di.factories2.Stores
import storesheet.StoreSheetView

fun ErrorLayout.inflateRib(rib: Stores): View {
  // attachToParent is false, so the caller must add the returned root to a parent itself.
  val binding = JalmeTor.inflate(
    InflaterUtils.layoutInflater(this),
    parent,
    false
  )
  attachRib(rib, binding)
  return binding.root
}

private fun ErrorLayout.attachRib(
  rib: Stores,
  binding: JalmeTor
) {
  // The parent is cleared on each stack change, so only the active child's view is ever shown.
  binding.root.children(
    rib.component,
    lifecycle
  ) { parent, newStack, _ ->
    parent.removeAllViews()
    // Back-stack entries below the active configuration get no view.
    when (val activeChild = newStack.active.configuration) {
      is Stores.Child.MainChild -> {
        parent.addView(
          StoreSheetView.createStoreSheetView(
            this,
            activeChild.component
          )
        )
      }

      is Stores.Child.RegionSelectionChild -> {
        parent.addView(
          RegionScreenFactory.createRegionView(
            this,
            activeChild.component
          )
        )
      }
    }
  }
}
