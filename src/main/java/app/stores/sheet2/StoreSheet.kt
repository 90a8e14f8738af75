/*
 * Builds the stores screen view: a map controlled by StoreMapController sits under a bottom sheet
 * whose content is swapped between a store list and store details according to the component's
 * child stack. The component's state feeds a composite renderer that updates map markers, map
 * position, the sticky header and the banner, each only when its own field changes. Sheet slides,
 * state changes and every global layout pass all call one margin updater, so the map mode and the
 * divider track the sheet's top edge. Header, logo and banner clicks share one click throttle
 * before reaching the component.
 */
package app.stores.sheet2

import throttle.ClickThrottle
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.layoutInflater
import com.arkivanov.decompose.extensions.android.resources
import router.observe
import app.stores.sheet.bind
import app.stack4.StoresComponent
import app.stores.StoresMainState
import app.ids.StoreMapController
import composite.CompositeRenderer
import renderer.ModelRenderer
import dev.chrisbanes.insetter.applyInsetter
import app.store.view.createStoreInfoView
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import storesres.R
import androidx.core.view.isVisible
import com.arkivanov.essenty.lifecycle.subscribe
import com.google.android.material.bottomsheet.BottomSheetBehavior
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import uz.korzinka.go.feature.stores.features.main.view.behavior.RouterOverlayBehavior
import app.ui.binding12.MainBinding

public fun ViewContext.createStoreSheetView(rib: StoresComponent): View {
    val view = MainBinding.inflate(layoutInflater, parent, false)
    // The cast requires the layout to declare RouterOverlayBehavior on contentLayout; it supplies
    // the last-state memory used when the list child is shown again.
    val behavior = BottomSheetBehavior.from(view.contentLayout) as RouterOverlayBehavior
    val mapSupport = StoreMapController(view.separator) {
        rib.selectStore(it)
    }
    // Each lifecycle callback casts the component state to StoresMainState and forwards to the map
    // controller; onCreate passes mapState to saveState and onDestroy passes it to restoreState.
    lifecycle.subscribe(
        onCreate = {
            mapSupport.saveState(
                (rib.getState().state as StoresMainState).mapState
            )
        },
        onStart = {
            mapSupport.resume()
        },
        onResume = {
            mapSupport.start()
        },
        onPause = {
            mapSupport.onPause()
        },
        onStop = {
            mapSupport.stop()
        },
        onDestroy = {
            mapSupport.restoreState(
                (rib.getState().state as StoresMainState).mapState
            )
        }
    )
    // Each child renderer only reacts when its part of the model has changed.
    val initRenderer: () -> ModelRenderer<Any> = {
        val renderer = object : CompositeRenderer<Any>(), ModelRenderer<Any> {
            override fun render(model: Any) {
                for (renderer in renderers) {
                    renderer.render(model)
                }
            }
        }
        var value: Any? = null
        renderer.renderers.add(
            element = object : ModelRenderer<Any> {
                // The first render always pushes markers because the cached value starts as null;
                // later renders skip setMarkers when the store list is equal to the previous one.
                override fun render(model: Any) {
                    val stores = (model as StoresMainState).stores
                    val oldValue = value
                    value = stores
                    if (oldValue == null || stores != oldValue) {
                        mapSupport.setMarkers(stores)
                    }
                }
            }
        )
        var value2: Any? = null
        renderer.renderers.add(
            element = object : ModelRenderer<Any> {
                override fun render(model: Any) {
                    val zoomEvent = (model as StoresMainState).zoomEvent
                    val oldValue = value2
                    value2 = zoomEvent
                    // Any changed zoom event, ZoomReset included, ends with rib.onRefresh();
                    // Details moves the camera to its coordinates first, and ZoomAuto clears the
                    // map first.
                    if (oldValue == null || zoomEvent != oldValue) {
                        if (zoomEvent is StoresMainState.ZoomEvent.Details) {
                            mapSupport.moveTo(zoomEvent.lat, zoomEvent.long)
                        } else if (zoomEvent is StoresMainState.ZoomEvent.ZoomReset) {
                            // nothing to move on the map
                        }
                        else if (zoomEvent is StoresMainState.ZoomEvent.ZoomAuto) {
                            mapSupport.clear()
                        }
                        rib.onRefresh()
                    }
                }
            }
        )
        val root = view.stickyHeader.root
        var value3: Any? = null
        renderer.renderers.add(
            element = object : ModelRenderer<Any> {
                override fun render(model: Any) {
                    val loadingState = (model as StoresMainState).loadingState
                    val oldValue = value3
                    value3 = loadingState
                    if (oldValue == null || loadingState != oldValue) {
                        // The sticky header is shown while loading is true and hidden otherwise.
                        root.isVisible = loadingState
                    }
                }
            }
        )
        val root2 = view.headerBinding.root
        var value4: Any? = null
        renderer.renderers.add(
            element = object : ModelRenderer<Any> {
                override fun render(model: Any) {
                    val bannerVisible = (model as StoresMainState).isBannerVisible
                    val oldValue = value4
                    value4 = bannerVisible
                    if (oldValue == null || bannerVisible != oldValue) {
                        root2.isVisible = bannerVisible
                    }
                }
            }
        )
        renderer
    }
    // Keeps the map and the divider above the sheet while it covers less than three quarters of the screen.
    val updateSheetMargin = { top: Int ->
        val context = view.mainLayout.resources
        val dimensionPixelOffset = context.getDimensionPixelOffset(R.dimen.store_sheet_offset)
        val height = view.root.height
        if (top - dimensionPixelOffset >= height / 4) {
            val offset = height - top
            mapSupport.setMode(offset)
            val layoutParams = view.divider.layoutParams as ViewGroup.MarginLayoutParams
            // The global layout listener also calls this, and setting layoutParams requests a new
            // layout, so reassigning only on a real change keeps layout passes from repeating.
            if (layoutParams.bottomMargin != offset + dimensionPixelOffset) {
            layoutParams.bottomMargin = offset + dimensionPixelOffset
            view.divider.layoutParams = layoutParams
            }
        }
    }
    val bindBottomSheetCallback = { t: BottomSheetBehavior<*> ->
        t.addBottomSheetCallback(
            object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    val state = t.state
                    // States 1 and 2 are BottomSheetBehavior's dragging and settling, so margins
                    // follow the finger and the settle animation but not idle slide reports.
                    if (state == 1 || state == 2) {
                        updateSheetMargin(bottomSheet.top)
                    }
                }

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    updateSheetMargin(bottomSheet.top)
                    // Only expanded (3) or collapsed (4) states reached while the list child is
                    // active are remembered; this is the state restored when the list is shown
                    // again.
                    if ((rib.getStack().value as ChildStack<*, *>).active.instance is StoresComponent.ChildWrapper.StoresListChild &&
                        (newState == 4 || newState == 3)) {
                        (t as RouterOverlayBehavior).setLastState(newState)
                    }
                }
            }
        )
    }
    // Layout changes that move the sheet without a slide callback, such as peek height changes,
    // still reach the margin updater through this listener.
    val observeLayout = {
        view.root.viewTreeObserver.addOnGlobalLayoutListener {
            val location = IntArray(2)
            view.contentLayout.getLocationInWindow(location)
            // location[1] is the sheet's top edge in window coordinates
            updateSheetMargin(location[1])
        }
    }
    // The renderer must exist before the state observation at the end, and the callbacks must be
    // bound before child views change the sheet's state.
    val renderer = initRenderer()
    observeLayout()
    bindBottomSheetCallback(behavior)
    view.root.applyInsetter {
        type(navigationBars = true) {
            padding(bottom = true)
        }
    }
    view.logoImage.applyInsetter {
        type(statusBars = true) {
            padding(top = true)
        }
    }
    // Clicks within 500 ms of the previous accepted click are ignored.
    view.logoImage.setOnClickListener {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        // All four click listeners read and update the same ClickThrottle timestamp, so one
        // accepted click also blocks the other buttons; a negative difference falls outside the
        // range and is accepted.
        if (elapsedRealtime - ClickThrottle.lastClickTime() !in 0L..500L) {
            ClickThrottle.updateLastClickTime(elapsedRealtime)
            rib.onClose()
        }
    }
    view.bannerImage.setOnClickListener {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        if (elapsedRealtime - ClickThrottle.lastClickTime() !in 0L..500L) {
            ClickThrottle.updateLastClickTime(elapsedRealtime)
            // The banner goes back only while the map is not ready; once it is ready, a banner
            // click just updates the throttle time.
            if (!mapSupport.isReady) {
                rib.onBack()
            }
        }
    }
    view.headerBinding.rightIcon.setOnClickListener {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        if (elapsedRealtime - ClickThrottle.lastClickTime() !in 0L..500L) {
            ClickThrottle.updateLastClickTime(elapsedRealtime)
            rib.onSearchClick()
        }
    }
    view.headerBinding.root.setOnClickListener {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        if (elapsedRealtime - ClickThrottle.lastClickTime() !in 0L..500L) {
            ClickThrottle.updateLastClickTime(elapsedRealtime)
            rib.onMapClick()
        }
    }
    view.storesRouter.children(rib.getStack() as Value<ChildStack<Any, StoresComponent.ChildWrapper>>, lifecycle) { parent, newStack, _ ->
        parent.removeAllViews()
        when (val child = newStack.active.instance) {
            is StoresComponent.ChildWrapper.StoresListChild -> {
                parent.addView(
                    bind(child.rib, behavior)
                )
                // The list uses the expanded peek dimension and returns to whatever state the
                // behavior last recorded for it.
                behavior.setPeekHeight(
                    resources.getDimensionPixelSize(R.dimen.store_sheet_expanded)
                )
                behavior.setState(
                    behavior.getLastState()
                )
            }
            is StoresComponent.ChildWrapper.StoreDetailsChild -> {
                parent.addView(
                    createStoreInfoView(
                        child.rib,
                        behavior
                    )
                )
                behavior.setPeekHeight(
                    resources.getDimensionPixelSize(R.dimen.store_sheet_collapsed)
                )
                // Details always open fully expanded (state 3) with the collapsed peek height, and
                // that state is not recorded as the list's last state.
                behavior.setState(
                    3
                )
            }
        }
    }
    // Every emitted state goes through the composite renderer, whose children compare against
    // their own cached fields.
    rib.getState().observe(lifecycle, renderer::render)
    return view.root
}
