/*
 * Builds the dashboard list screen. It inflates a pull-to-refresh list and creates an adapter
 * whose item clicks are routed to methods on rib. It then renders each rib.state value through a
 * composite of two renderers. Each renderer keeps its own previous value and acts only on a
 * change, so repeated identical states cause no resubmit or rescroll.
 */
package app.dashboard

import android.view.View
import androidx.core.content.ContextCompat
import app.binding2.RouterListBinding
import app.cardinput.InputComponent
import valrotro.ValroTroState
import app.screen2.ScreenComponent
import app.stories.ui.DashboardAdapter
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.layoutInflater
import composite.CompositeRenderer
import renderer.ModelRenderer
import app.lifecycle.ChildLifecycleBinder.bind
import app.renderer2.StoryModel
import colors.OtpColors
import ui.language.ListListener

fun ViewContext.createView(
  rib: ScreenComponent,
  selriNor: InputComponent,
  promotionDashboard: ListListener,
): View {
  val binding = RouterListBinding.inflate(layoutInflater, parent, false)

  binding.refresh.apply {
    setColorSchemeColors(ContextCompat.getColor(context, OtpColors.refreshIndicator))
    // A pull resets the input component, confirms on rib and refreshes the promotions, all at
    // once.
    setOnRefreshListener {
      selriNor.onResetClicked()
      rib.onConfirmClick()
      promotionDashboard.refresh()
      // The spinner is cleared right away and does not wait for any reload to finish.
      binding.refresh.isRefreshing = false
    }
  }
  val dashboardAdapter = DashboardAdapter(
    layoutInflater = layoutInflater,
    view = binding.list,
    selriNor = selriNor,
    promotionDashboard = promotionDashboard,
    onOrderClick = rib::openUrl,
    onCategoryClick = rib::selectIndex,
    onBannerClick = rib::onKeyPress,
    onLoyaltyAdvantagesClick = rib::onRetryClick,
    onNewsClick = rib::onBackClick,
    onDeepLinkClick = rib::openDeepLink,
    onPlateBannerClose = rib::onSelect,
    onStoreReviewBannerClick = rib::submitCard,
  )

  fun buildRenderer(): ModelRenderer<Any> {
    // The composite forwards each model to every added renderer in insertion order: items first,
    // then scroll.
    val composite = object : CompositeRenderer<Any>(), ModelRenderer<Any> {
      override fun render(model: Any) {
        renderers.iterator().forEach {
          with(it) { render(model) }
        }
      }
    }
    composite.renderers.add(object : ModelRenderer<Any> {
      private var previousItems: List<Any>? = null

      override fun render(model: Any) {
        @Suppress("UNCHECKED_CAST")
        val list = (model as ValroTroState).allItems
        val prev = previousItems
        previousItems = list
        // The first render always submits. After that, the list is resubmitted only when it is not
        // equal to the previous one, so an unchanged state leaves the adapter alone.
        if (prev == null || list != prev) {
          dashboardAdapter.submitItems(list as List<StoryModel>)
        }
      }
    })
    composite.renderers.add(object : ModelRenderer<Any> {
      private var previousPosition: Int? = null

      override fun render(model: Any) {
        val position = (model as ValroTroState).scrollPosition
        val prev = previousPosition
        previousPosition = position
        // For positions 3, 3, 5 this scrolls to 3, does nothing, then scrolls to 5. A null
        // position is stored but never scrolled to.
        if (prev == null || position != prev) {
          position?.let { binding.list.scrollToPosition(it) }
        }
      }
    })
    return composite
  }

  val renderer = buildRenderer()
  bind(rib.state, lifecycle, render = renderer::render)

  return binding.root
}
