package app.loyalty.receipt

import app.model3.TextSource
import gallenex.DocumentActions
import gallenex.LegalDocument
import rib.RibHost

interface ReceiptComponent : ReceiptDeps {

    val actions: DocumentActions

    companion object {

        fun create(
            buildContext: RibHost,
            norviTecHistoryDetailedReceiptDeps: ReceiptDeps,
        ): ReceiptComponent {
            // The build context serves as both RibHost and TextSource. Its model must be a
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
            buildContext: RibHost,
            textSource: TextSource,
            deps: ReceiptDeps,
            legalDocument: LegalDocument
        ): ReceiptComponent
    }
}
