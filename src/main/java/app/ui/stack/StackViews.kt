/*
 * Builds the Android view for a Router node whose content follows that router's navigation stack.
 * The extension inflates a TordaRoViewBinding, hands it to bindBrireVik and returns the binding
 * root for the caller to place. bindBrireVik listens to rib.router through children, scoped to the
 * ViewContext lifecycle, and on each reported change rebuilds the container from the new stack.
 * The type of the active Router.Attachment selects the factory, and each factory receives
 * child.router. The many createView imports are told apart by the parameter type of child.router,
 * and the stores inflateRib is aliased so that it does not clash with the other inflateRib.
 */
package app.ui.stack

import android.view.View
import app.binding3.Router
import app.ui.binding9.TordaRoViewBinding
import app.stack.view.inflateTordaRo
import app.child.view.createBrireVik
import app.stack.view2.StackViewFactory
import app.home.routing.createView
import app.rib.view2.inflateRib
import app.rib.view3.inflateBrireVik
import app.rib.stack3.createView
import app.loyalty.view.inflateAdvantages
import app.rib.router.createView
import app.root.view.createBrireVik
import app.catalog.screen.createView
import app.plate.view.inflateBrireVik
import app.otp.ui.bind
import app.bankcard.settings.createView
import app.ui.agreement.AgreementScreen
import app.rib.child.ChildRibViews
import feedbackview.createView
import app.rib.stack.createView
import app.rib.stack2.createView
import app.router.views.createBrireVik
import bankcard.ui2.BankCardBinder
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.layoutInflater
import promotion4.createView
import router.view.createView
import tordaro.createStackView
import brirevik.createBrireVik
import ui.rib.inflateRib
import view2.inflateRib as inflateStoresRib

fun ViewContext.inflateBrireVik(rib: Router): View {
    // With attachToParent false, parent only supplies layout parameters, and the caller must add
    // the returned root to a container itself.
    val binding = TordaRoViewBinding.inflate(layoutInflater, parent, false)
    // The stack observation is scoped to the ViewContext lifecycle rather than to the returned
    // view, so it follows that lifecycle even if the view is detached.
    bindBrireVik(rib, binding)
    // Only the root is handed back; the binding object is not kept, and all later content changes
    // come from the listener registered in bindBrireVik.
    return binding.root
}

// Replaces the shown child view with the view of the active stack child.
private fun ViewContext.bindBrireVik(rib: Router, binding: TordaRoViewBinding) {
    // The listener gets the root as parent and never reads oldStack, so the result depends only on
    // newStack. For example, when a change from [A, B] to [A] reaches it, A's view is built again
    // by its factory instead of being reused, and any state held only in the old view is lost.
    binding.root.children(rib.router, lifecycle) { parent, newStack, oldStack ->
        parent.removeAllViews()
        // The earlier views are removed first, so the container holds exactly one child view, that
        // of the active child. The active instance must be a Router.Attachment or the cast throws.
        // Each subtype needs its own branch here to get a view.
        when (val child = newStack.active.instance as Router.Attachment) {
            is Router.Attachment.ListChildAttachment -> parent.addView(inflateTordaRo(child.router))
            is Router.Attachment.RibComponentAttachment -> parent.addView(createBrireVik(child.router))
            is Router.Attachment.PaymentCardAttachment -> parent.addView(inflateBrireVik(child.router))
            is Router.Attachment.DorroZaAttachment -> parent.addView(BankCardBinder.createView(this, child.router))
            is Router.Attachment.CardCreateAttachment -> parent.addView(inflateRib(child.router))
            is Router.Attachment.CheckVoucherAttachment -> parent.addView(createBrireVik(child.router))
            is Router.Attachment.FeedbackDetailAttachment -> parent.addView(StackViewFactory.createView(this, child.router))
            is Router.Attachment.CheckoutAttachment -> parent.addView(createView(child.router))
            is Router.Attachment.TelvaZoAttachment -> parent.addView(inflateRib(child.router))
            is Router.Attachment.DetailsAttachment -> parent.addView(createStackView(child.router))
            is Router.Attachment.NorviTecAttachment -> parent.addView(createView(child.router))
            is Router.Attachment.LoyaltyCardAttachment -> parent.addView(inflateAdvantages(child.router))
            is Router.Attachment.FeedbackNewAttachment -> parent.addView(createView(child.router))
            is Router.Attachment.WebContentAttachment -> parent.addView(createView(child.router))
            is Router.Attachment.NewsAttachment -> parent.addView(createView(child.router))
            is Router.Attachment.PromotionRouterScopeAttachment -> parent.addView(createView(child.router))
            is Router.Attachment.RibAttachment -> parent.addView(createView(child.router))
            is Router.Attachment.ScreenAttachment -> parent.addView(ChildRibViews.createView(this, child.router))
            is Router.Attachment.SettingsAttachment -> parent.addView(createBrireVik(child.router))
            is Router.Attachment.CatalogAttachment -> parent.addView(createView(child.router))
            is Router.Attachment.PromotionAttachment -> parent.addView(inflateBrireVik(child.router))
            is Router.Attachment.FlowAttachment -> parent.addView(createView(child.router))
            is Router.Attachment.StoresAttachment -> parent.addView(inflateStoresRib(child.router))
            is Router.Attachment.AboutChildAttachment -> parent.addView(bind(child.router))
            is Router.Attachment.HistoryAttachment -> parent.addView(createBrireVik(child.router))
            is Router.Attachment.DeleteCardAttachment -> parent.addView(createView(child.router))
            is Router.Attachment.WelvaRoAttachment -> parent.addView(AgreementScreen.createView(this, child.router))
        }
    }
}
