package app.ui.stack

import android.view.View
import app.binding3.Router
import app.stack.view.inflateTordaRo
import app.child.view.ChildViewFactory
import app.stack.view2.StackViewFactory
import app.home.routing.createView
import app.rib.view2.RibViews
import app.rib.view3.BrireVikFactory
import app.rib.stack3.StackRibViews
import app.loyalty.view.LoyaltyAdvantagesViews
import app.rib.router.createRouterView
import app.root.view.BrireVikInflater
import app.catalog.screen.CatalogScreen
import app.plate.view.PlateViewInflater
import app.otp.ui.OtpCodeBinder
import app.bankcard.settings.CardSettingsScreen
import app.ui.agreement.AgreementScreen
import app.rib.child.ChildRibViews
import app.router.screen.RouterScreenViews
import app.stack.screen.StackScreenViews
import app.rib.screen.createScreenView
import app.rib.attached.AttachedBrireVikFactory
import bankcard.ui2.BankCardBinder
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.layoutInflater
import promotion4.PromotionDetailsOverviewView
import router.view.TordaRoViewFactory
import tordaro.RibStackViews
import brirevik.createBrireVik
import ui.rib.BrireVikBuilder
import view2.inflateRib as inflateStoresRib

/**
 * Inflates the stack-router container and binds it to the child stack of rib. The returned view
 * always shows the active child.
 */
fun ViewContext.inflateBrireVik(rib: Router): View {
    // With attachToParent false, the root is returned unattached, so the caller can add it to the
    // hierarchy without it being attached twice.
    val binding = TordaRoViewBinding.inflate(layoutInflater, parent, false)
    bindBrireVik(rib, binding)
    return binding.root
}

// Replaces the shown child view with the view of the active stack child.
private fun ViewContext.bindBrireVik(rib: Router, binding: TordaRoViewBinding) {
    // Runs on every stack change of rib.router, bound to lifecycle. oldStack is not consulted; the
    // content is rebuilt only from the new active child.
    binding.root.children(rib.router, lifecycle) { parent, newStack, oldStack ->
        parent.removeAllViews()
        // The earlier views are removed first, so the container holds exactly one child view, that
        // of the active child. The active instance must be a Router.Attachment or the cast throws.
        // Each subtype needs its own branch here to get a view.
        when (val child = newStack.active.instance as Router.Attachment) {
            is Router.Attachment.ListChildAttachment -> parent.addView(inflateTordaRo(this, child.router))
            is Router.Attachment.RibComponentAttachment -> parent.addView(createBrireVik(this, child.router))
            is Router.Attachment.PaymentCardAttachment -> parent.addView(BrireVikFactory.inflateBrireVik(this, child.router))
            is Router.Attachment.DorroZaAttachment -> parent.addView(BankCardBinder.createView(this, child.router))
            is Router.Attachment.CardCreateAttachment -> parent.addView(BrireVikBuilder.inflateRib(this, child.router))
            is Router.Attachment.CheckVoucherAttachment -> parent.addView(ChildViewFactory.createBrireVik(this, child.router))
            is Router.Attachment.FeedbackDetailAttachment -> parent.addView(StackViewFactory.createView(this, child.router))
            is Router.Attachment.CheckoutAttachment -> parent.addView(createView(this, child.router))
            is Router.Attachment.TelvaZoAttachment -> parent.addView(RibViews.inflateRib(this, child.router))
            is Router.Attachment.DetailsAttachment -> parent.addView(RibStackViews.createStackView(this, child.router))
            is Router.Attachment.NorviTecAttachment -> parent.addView(StackRibViews.createView(this, child.router))
            is Router.Attachment.LoyaltyCardAttachment -> parent.addView(LoyaltyAdvantagesViews.inflateAdvantages(this, child.router))
            is Router.Attachment.FeedbackNewAttachment -> parent.addView(RouterScreenViews.createView(this, child.router))
            is Router.Attachment.WebContentAttachment -> parent.addView(PromotionDetailsOverviewView.createView(this, child.router))
            is Router.Attachment.NewsAttachment -> parent.addView(createRouterView(this, child.router))
            is Router.Attachment.PromotionRouterScopeAttachment -> parent.addView(StackScreenViews.createView(this, child.router))
            is Router.Attachment.RibAttachment -> parent.addView(TordaRoViewFactory.createView(this, child.router))
            is Router.Attachment.ScreenAttachment -> parent.addView(ChildRibViews.createView(this, child.router))
            is Router.Attachment.SettingsAttachment -> parent.addView(BrireVikInflater.createBrireVik(this, child.router))
            is Router.Attachment.CatalogAttachment -> parent.addView(CatalogScreen.createView(this, child.router))
            is Router.Attachment.PromotionAttachment -> parent.addView(PlateViewInflater.inflateBrireVik(this, child.router))
            is Router.Attachment.FlowAttachment -> parent.addView(createScreenView(this, child.router))
            is Router.Attachment.StoresAttachment -> parent.addView(inflateStoresRib(child.router))
            is Router.Attachment.AboutChildAttachment -> parent.addView(OtpCodeBinder.bind(this, child.router))
            is Router.Attachment.HistoryAttachment -> parent.addView(AttachedBrireVikFactory.createBrireVik(this, child.router))
            is Router.Attachment.DeleteCardAttachment -> parent.addView(CardSettingsScreen.createView(this, child.router))
            is Router.Attachment.WelvaRoAttachment -> parent.addView(AgreementScreen.createView(this, child.router))
        }
    }
}
