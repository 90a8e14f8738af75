package regionmapper

import mapping.Mapping
import ralrator.SelectedRegionAction
import regionselection.RegionSelectionComponent.RegionSelectionIntent

/** The region store's result as the region selection's output: the region chosen, or closed. */
fun SelectedRegionAction.toIntent(): Mapping<RegionSelectionIntent> = Mapping {
    when (this) {
        is SelectedRegionAction.RegionChosen -> RegionSelectionIntent.SelectRegion(selectedRegion)
        is SelectedRegionAction.Cleared -> RegionSelectionIntent.Close
    }
}
