package app.feedback.nodes

import android.view.View
import clicks.setOnSingleClick
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.layoutInflater

/** The SelriRen description sheet's view: its text, and a close that tells the home [SelriRenDescriptionComponent.Output.Closed]. */
fun ViewContext.inflateSelriRenDescriptionView(rib: SelriRenDescriptionComponent): View {
    val binding = SelriRenDescriptionBinding.inflate(layoutInflater, parent, false)
    binding.closeButton.setOnSingleClick(rib::onClose)
    return binding.root
}
