/*
 * Builds the receipt detail view: it inflates the layout, wires throttled clicks to the rib's
 * actions and renders every state update through a composite renderer. That renderer forwards each
 * model to two child renderers. One loads the PDF path and the other updates the request-state
 * controller, and each skips values unchanged from the last model.
 */
package statement.view2

import android.view.View
import app.ui.binding5.ActivityBinding
import app.viewer.PdfLoader
import app.viewer.StateViewController
import composite.CompositeRenderer
import loyal.card.history.NorviTecHistoryDetailedReceiptState
import gallenex.DocumentActions
import router.observe
import renderer.ModelRenderer
import clicks.throttleClick
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.layoutInflater

fun ViewContext.createView(rib: DocumentActions): View {
    // attachToRoot is false, so the caller adds the returned root to the parent.
    val binding: ActivityBinding = ActivityBinding.inflate(layoutInflater, parent, false)
    val controller = StateViewController(binding)
    val loader = PdfLoader(binding.pdfView)
    val renderer = bindRenderer(binding, controller, loader)

    // The title is set once from the state at creation and does not follow later updates; the cast
    // throws if the state is another type.
    binding.titleView.text = (rib.state.state as NorviTecHistoryDetailedReceiptState).formattedDate
    binding.actionButton.throttleClick { rib.onLoyalProgramClick() }
    binding.secondaryButton.throttleClick { rib.onPublicOfferClick() }
    binding.iconView.throttleClick { rib.onPrivacyPolicyClick() }
    binding.closeIcon.throttleClick { rib.onCloseClick() }

    rib.state.observe<Any>(lifecycle, observer = renderer::render)

    return binding.root
}

private fun bindRenderer(
    binding: ActivityBinding,
    controller: StateViewController,
    loader: PdfLoader
): ModelRenderer<Any> {
    // Renderers run in insertion order, so the PDF load starts before the controller renders.
    return object : CompositeRenderer<Any>(), ModelRenderer<Any> {
        override fun render(model: Any) {
            renderers.forEach { it.render(model) }
        }
    }
        .also {
            // Each renderer passes a value on only when it differs from the previous model's one
            it.renderers.add(
                object : ModelRenderer<Any> {
                    private var previousPath: Any? = null
                    override fun render(model: Any) {
                        model as NorviTecHistoryDetailedReceiptState
                        previousPath.let {
                            previousPath = model.path
                            // For paths A, A, B the loader is called for A and then for B; the
                            // second A is skipped.
                            if (it == null || model.path != it) {
                                loader.load(model.path)
                            }
                        }
                    }
                }
            )
            it.renderers.add(object : ModelRenderer<Any> {
                private var previousState: Any? = null
                override fun render(model: Any) {
                    model as NorviTecHistoryDetailedReceiptState
                    model.requestPdfState.let {
                        previousState.let {
                            previousState = model.requestPdfState
                            // The first model always renders because previousState starts as null.
                            if (it == null || model.requestPdfState != it) {
                                controller.render(model.requestPdfState)
                            }
                        }
                    }
                }
            })
        }
}
