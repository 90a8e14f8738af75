package content

import android.view.View
import app.promotion.node.PromotionNode
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.layoutInflater
import databinding.ConfirmDialogBinding

/** The account removal's view in the settings menu's overlay: its confirm and cancel answers. */
object ContentRibView {
    fun createView(viewContext: ViewContext, rib: PromotionNode): View {
        val binding = ConfirmDialogBinding.inflate(viewContext.layoutInflater, viewContext.parent, false)
        binding.confirmButton.setOnClickListener { rib.onApply() }
        binding.cancelButton.setOnClickListener { rib.onCancel() }
        return binding.root
    }
}
