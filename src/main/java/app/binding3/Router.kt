/*
 * Declares a lifecycle-aware, connectable component that publishes its navigation as an observable
 * Decompose child stack whose entries are Attachments. Each Attachment wraps exactly one child
 * component and hands it back through router, typed as that child's own class. Because Attachment
 * is sealed, a when over its subclasses can be exhaustive and recover the concrete component
 * without a cast. Adding a screen means adding one subclass here.
 */
package app.binding3

import app.cache.Connectable
import app.telvazo.rib.TelvaZoRib
import app.cardcreate2.CardCreateComponent
import app.cardsettings.DorroZaView
import app.cards3.ScreenComponent
import app.catalog.CatalogComponent
import app.welvaro.WelvaRoInput
import component.lifecycle.LifecycleComponent
import app.deletecard.DeleteCardComponent
import app.di.factories2.Stores
import app.feedback.create.FeedbackNewRib
import app.feedback.detail.FeedbackDetail
import app.home.Checkout
import app.ralnerel.RibComponent
import app.weldevan.NorviTecComponent
import app.loyalty.card.LoyaltyCardComponent
import app.loyalty.history2.DetailsNode
import app.navigation4.NewsComponent
import app.navigation5.CheckVoucherComponent
import app.otp.AboutChildComponent
import app.promotion.di.PromotionComponent
import app.promotion.router.Rib
import app.promotion.ui2.PromotionRouterScope
import app.router.BrariRaRib
import app.router.binding.ListChildComponent
import app.router.component.HistoryComponent
import app.stack6.Flow
import app.web3.WebContentComponent
import settings.router.SettingsComponent

interface Router : LifecycleComponent, Connectable {
    /**
     * The star projection hides the configuration type, so callers can read the active entry and
     * back stack only as Attachments and cannot build or compare configurations through this
     * property.
     */
    val router: com.arkivanov.decompose.value.Value<com.arkivanov.decompose.router.stack.ChildStack<*, Attachment>>

    /**
     * Sealed, so the compiler knows every direct subclass and a when that covers them all needs no
     * else branch.
     */
    sealed class Attachment(
        private val parent: LifecycleComponent? = null,
    ) {
        // Each subclass overrides this with a narrower return type. Reading router on a specific
        // subclass yields the concrete component, while code holding a plain Attachment still gets
        // a LifecycleComponent.
        abstract val router: LifecycleComponent

        // Every subclass follows this pattern: the child sits in a private constructor property
        // and is exposed only through the getter, which returns that same instance on each read
        // rather than building a new one.
        class ListChildAttachment(private val rib: ListChildComponent) : Attachment() {
            override val router: ListChildComponent get() = rib
        }

        class RibComponentAttachment(private val rib: RibComponent) : Attachment() {
            override val router: RibComponent get() = rib
        }

        // The class name and the wrapped type differ here, so matching on PaymentCardAttachment
        // yields a BrariRaRib.
        class PaymentCardAttachment(
            private val rib: BrariRaRib,
        ) : Attachment() {
            override val router: BrariRaRib get() = rib
        }

        class AboutChildAttachment(
            private val rib: AboutChildComponent,
        ) : Attachment() {
            override val router: AboutChildComponent get() = rib
        }

        class DorroZaAttachment(
            private val rib: DorroZaView
        ): Attachment() {
            override val router: DorroZaView get() = rib
        }

        class WelvaRoAttachment(
            private val rib: WelvaRoInput
        ): Attachment() {
            override val router: WelvaRoInput get() = rib
        }

        class CheckVoucherAttachment(
            private val rib: CheckVoucherComponent
        ): Attachment() {
            override val router: CheckVoucherComponent get() = rib
        }

        class CardCreateAttachment(
            private val rib: CardCreateComponent
        ): Attachment() {
            override val router: CardCreateComponent get() = rib
        }
        class FeedbackDetailAttachment(
            private val rib: FeedbackDetail
        ): Attachment() {
            override val router: FeedbackDetail get() = rib
        }
        class CheckoutAttachment(
            private val rib: Checkout
        ): Attachment() {
            override val router: Checkout get() = rib
        }
        class TelvaZoAttachment(
            private val rib: TelvaZoRib
        ): Attachment() {
            override val router: TelvaZoRib get() = rib
        }
        class DetailsAttachment(
            private val rib: DetailsNode
        ): Attachment() {
            override val router: DetailsNode get() = rib
        }
        class NorviTecAttachment(
            private val rib: NorviTecComponent
        ): Attachment() {
            override val router: NorviTecComponent get() = rib
        }
        class LoyaltyCardAttachment(
            private val rib: LoyaltyCardComponent
        ): Attachment() {
            override val router: LoyaltyCardComponent get() = rib
        }
        class FeedbackNewAttachment(
            private val rib: FeedbackNewRib
        ): Attachment() {
            override val router: FeedbackNewRib get() = rib
        }
        class NewsAttachment(
            private val rib: NewsComponent
        ): Attachment() {
            override val router: NewsComponent get() = rib
        }
        class WebContentAttachment(
            private val rib: WebContentComponent
        ): Attachment() {
            override val router: WebContentComponent get() = rib
        }
        class PromotionRouterScopeAttachment(
            private val rib: PromotionRouterScope
        ): Attachment() {
            override val router: PromotionRouterScope get() = rib
        }
        class RibAttachment(
            private val rib: Rib
        ): Attachment() {
            override val router: Rib get() = rib
        }
        class ScreenAttachment(
            private val rib: ScreenComponent
        ): Attachment() {
            override val router: ScreenComponent get() = rib
        }
        class SettingsAttachment(
            private val rib: SettingsComponent
        ): Attachment() {
            override val router: SettingsComponent get() = rib
        }
        class CatalogAttachment(
            private val rib: CatalogComponent
        ): Attachment() {
            override val router: CatalogComponent get() = rib
        }
        class PromotionAttachment(
            private val rib: PromotionComponent
        ): Attachment() {
            override val router: PromotionComponent get() = rib
        }
        class FlowAttachment(
            private val rib: Flow
        ): Attachment() {
            override val router: Flow get() = rib
        }
        class StoresAttachment(
            private val rib: Stores
        ): Attachment() {
            override val router: Stores get() = rib
        }
        class HistoryAttachment(
            private val rib: HistoryComponent
        ): Attachment() {
            override val router: HistoryComponent get() = rib
        }
        class DeleteCardAttachment(
            private val rib: DeleteCardComponent
        ): Attachment() {
            /**
             * A new child type needs a new subclass in this block and a branch in each exhaustive
             * when over Attachment, or those when expressions stop compiling.
             */
            override val router: DeleteCardComponent get() = rib
        }
    }
}
