/*
 * Builds the store-info panel. It inflates the binding and wires throttled click handlers to
 * close, to collapse the sheet and refresh, and to show the phone message. Each presenter state
 * goes through a composite renderer that redraws only when the store details change. All three
 * handlers read and write the same lastClickTime, so an accepted click on any one of them blocks
 * the others for the same window.
 */
package app.store.view

import android.os.SystemClock
import android.view.View
import androidx.core.content.ContextCompat
import app.model8.StoreDetailsData
import app.phone.Presenter
import app.storedetails.StoreDetailsState
import app.ui.binding12.ButtonItemBinding
import throttle.lastClickTime
import androidx.appcompat.content.res.AppCompatResources
import composite.CompositeRenderer
import com.arkivanov.decompose.extensions.android.ViewContext
import viewcontext.InflaterUtils
import router.observe
import renderer.ModelRenderer
import storeui.StoreDrawables
import colors.OtpColors
import uz.korzinka.go.feature.stores.features.main.view.behavior.RouterOverlayBehavior

internal fun ViewContext.createStoreInfoView(
    rib: Presenter,
    bottomSheetBehavior: RouterOverlayBehavior,
): View {
    // Passing false for attachToParent uses the parent only for layout params. The caller attaches
    // the returned root.
    val binding = ButtonItemBinding.inflate(
        InflaterUtils.inflater(this),
        parent,
        false
    )

    val renderer = binding.bindStoreInfo(rib)

    // Clicks within 500 ms of the previous accepted click are ignored
    binding.actionButton.setOnClickListener {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val elapsed = elapsedRealtime - lastClickTime
        // A negative difference, where lastClickTime is ahead of the clock, also lets the click
        // through. For example, if the last accepted click was at 10000 ms, a click at 10400 is
        // dropped and one at 10501 passes.
        if (elapsed < 0L || elapsed >= 501L) {
            lastClickTime = elapsedRealtime
            rib.close()
        }
    }

    binding.icon.setOnClickListener {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val elapsed = elapsedRealtime - lastClickTime
        if (elapsed < 0L || elapsed >= 501L) {
            lastClickTime = elapsedRealtime
            // The sheet collapses before the presenter is asked to refresh.
            bottomSheetBehavior.collapseSheet()
            rib.refresh()
        }
    }

    // States are delivered only while the view's lifecycle allows, and each one goes to the
    // composite renderer.
    rib.state.observe<Any>(lifecycle) { containerState -> renderer.render(containerState) }

    return binding.root
}

private fun ButtonItemBinding.bindStoreInfo(presenter: Presenter): ModelRenderer<Any> {
    return object : CompositeRenderer<Any>(), ModelRenderer<Any> {
        override fun render(model: Any) {
            // Child renderers run in the order they were added.
            renderers.forEach { renderer -> renderer.render(model) }
        }
    }.apply {
        renderers.add(object : ModelRenderer<Any> {

            // Holds the details from the previous state so unchanged states skip all view updates.
            private var lastDetails: StoreDetailsData? = null

            override fun render(model: Any) {
                // Any state that is not a StoreDetailsState throws ClassCastException here.
                model as StoreDetailsState
                val details = model.details
                val last = lastDetails
                lastDetails = details

                // The first render always draws because last is null. After that, equality of the
                // details decides whether to skip.
                if (last != null && details == last) return

                quantityView.text = details.storeName


                // Both the text color and the background of the status label switch with the open
                // flag.
                if (details.isCurrentlyOpen) {
                    titleView.setTextColor(ContextCompat.getColor(root.context, OtpColors.openStatusText))
                    titleView.background = AppCompatResources.getDrawable(root.context, StoreDrawables.openStatusBackground)
                } else {
                    titleView.setTextColor(ContextCompat.getColor(root.context, OtpColors.closedStatusText))
                    titleView.background = AppCompatResources.getDrawable(root.context, StoreDrawables.closedStatusBackground)
                }

                titleView.text = details.currentShiftStatus
                subtitleView.text = details.storeAddress
                totalView.text = details.workingHours

                priceView.text = details.storePhoneNumber

                // The listener is set again on every changed render, so a tap shows the phone
                // number from the latest details.
                priceView.setOnClickListener {
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    val elapsed = elapsedRealtime - lastClickTime
                    if (elapsed < 0L || elapsed >= 501L) {
                        lastClickTime = elapsedRealtime
                        presenter.showMessage(details.storePhoneNumber)
                    }
                }
            }
        })
    }
}
