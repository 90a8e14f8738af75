/*
 * Builds the region selection screen. Taps in the list go to the component's selectRegion, and the
 * toolbar's back control closes it. State from the component feeds a diffing renderer that
 * refreshes the list.
 */
package region

import android.view.View
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.layoutInflater
import com.arkivanov.mvikotlin.core.utils.diff
import com.arkivanov.mvikotlin.core.view.ViewRenderer
import dev.chrisbanes.insetter.applyInsetter
import router.observe
import regionscreen.RegionScreenBinding
import regionselection.RegionSelectionComponent
import ralrator.StoresRegionSelectionState
import ui.addresslist.AddressListController

internal fun ViewContext.createRegionView(
    rib: RegionSelectionComponent,
): View {
    val binding = RegionScreenBinding.inflate(
        layoutInflater,
        parent,
        false,
    )
    // The controller draws rows into the recycler view and reports a chosen region straight to
    // selectRegion.
    val regionController = AddressListController(
        layoutInflater,
        binding.recyclerView,
        rib::selectRegion,
    )
    with(binding.root) {
        // Insets from the status and navigation bars become vertical padding on the root, so
        // content clears both bars.
        applyInsetter {
            type(
                navigationBars = true,
                statusBars = true,
            ) {
                padding(vertical = true)
            }
        }
    }
    with(binding.toolbar) {
        setOnNavigationClickListener {
            rib.onClose()
        }
    }
    // Observation follows the view's lifecycle, so rendering stops when that lifecycle ends.
    with(createModelRenderer(binding, regionController)) {
        rib.state
            .observe<StoresRegionSelectionState>(lifecycle) { render(it) }
    }

    return binding.root
}

// Passes the region list on to the controller only when it has changed.
private fun createModelRenderer(
    binding: RegionScreenBinding,
    regionController: AddressListController,
): ViewRenderer<StoresRegionSelectionState> = diff {
    // The regions are compared against the last rendered value. setItems runs on the first state
    // and after that only when they differ.
    diff(
        get = StoresRegionSelectionState::regions,
        set = regionController::setItems,
    )
}
