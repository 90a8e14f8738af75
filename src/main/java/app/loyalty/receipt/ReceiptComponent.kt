package app.loyalty.receipt

import app.model3.TextSource
import gallenex.DocumentActions
import gallenex.LegalDocument
import rib.RibHost as BuildContext

interface ReceiptComponent : ReceiptDeps {

    val actions: DocumentActions

    companion object {

        fun create(
            buildContext: BuildContext,
            norviTecHistoryDetailedReceiptDeps: ReceiptDeps,
        ): ReceiptComponent {
            // The build context serves as both BuildContext and TextSource. Its model must be a
            // LegalDocument, or the cast throws ClassCastException.
            return DaggerReceiptComponent.factory().create(
                buildContext = buildContext,
                textSource = buildContext,
                deps = norviTecHistoryDetailedReceiptDeps,
                legalDocument = buildContext.model as LegalDocument
            )
        }
    }

    interface ReceiptComponentFactory {
        fun create(
            buildContext: BuildContext,
            textSource: TextSource,
            deps: ReceiptDeps,
            legalDocument: LegalDocument
        ): ReceiptComponent
    }
}
