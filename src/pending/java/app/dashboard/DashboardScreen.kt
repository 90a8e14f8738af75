package app.dashboard

import android.view.View
import androidx.core.content.ContextCompat
import app.binding2.RouterListBinding
import app.cardinput.InputComponent
import valrotro.ValroTroState
import app.screen2.ScreenComponent
import app.stories.ui.DashboardAdapter
import viewcontext.ErrorLayout
import app.ui.inflater.layoutInflater
import composite.CompositeRenderer
import renderer.ModelRenderer
import app.ui.value.bind
import ui.language.ListListener
import uz.korzinka.go.ui.view.refresh.SwipeRefreshLayout
import uz.korzinka.go.ui.view.router.RouterOverlayLayout

fun ErrorLayout.createView(
  rib: ScreenComponent,
  selriNor: InputComponent,
  promotionDashboard: ListListener,
): View {
  val binding = RouterListBinding.inflate(layoutInflater, parent, false)

  binding.refresh.apply {
    setColorSchemeColors(ContextCompat.getColor(context, uz.korzinka.go.ui.R.color.refresh_indicator))
    // The spinner is hidden as soon as these three calls return, not when the new data arrives.
    setOnRefreshListener {
      selriNor.onResetClicked()
      rib.onConfirmClick()
      promotionDashboard.refresh()
      binding.refresh.isRefreshing = false
    }
  }
  val dashboardAdapter = DashboardAdapter(
    layoutInflater = layoutInflater,
    recyclerView = binding.recyclerView,
    selriNor = selriNor,
    promotionDashboard = promotionDashboard,
    onOrderProduct = rib::onOrderProduct,
    onOpenCategory = rib::onOpenCategory,
    onOpenMelneVexCard = rib::onOpenMelneVexCard,
    onOpenLoyaltyAdvantages = rib::onOpenLoyaltyAdvantages,
    onOpenNews = rib::onOpenNews,
    onOpenDeepLink = rib::onOpenDeepLink,
    onCloseDeepLinkBanner = rib::onCloseDeepLinkBanner,
    onOpenStoreReviewBanner = rib::onOpenStoreReviewBanner,
  )

  fun buildRenderer(): ModelRenderer<Any> {
    // Each model goes to every added renderer, in the order they were added.
    val composite = object : CompositeRenderer<Any>(), ModelRenderer<Any> {
      override fun render(model: Any) {
        renderers.iterator().forEach {
          with(it) { render(model) }
        }
      }
    }
    // Added before the scroll renderer, so within one render the items are submitted before any
    // scroll.
    composite.renderers.add(object : ModelRenderer<Any> {
      private var previousItems: List<Any>? = null

      override fun render(model: Any) {
        @Suppress("UNCHECKED_CAST")
        val list = (model as ValroTroState).allItems
        val prev = previousItems
        previousItems = list
        // The first render always submits. Later renders submit only when the list is not equal to
        // the last one.
        if (prev == null || list != prev) {
          dashboardAdapter.submitItems(list)
        }
      }
    })
    // Scrolls only when the position changes, so repeated states do not undo the user's own
    // scrolling. Example: 3 then 3 does not scroll, but 3, null, 3 scrolls again.
    composite.renderers.add(object : ModelRenderer<Any> {
      private var previousPosition: Int? = null

      override fun render(model: Any) {
        val position = (model as ValroTroState).scrollPosition
        val prev = previousPosition
        previousPosition = position
        if (prev == null || position != prev) {
          // A null position is still recorded, but it causes no scroll.
          position?.let { binding.recyclerView.scrollToPosition(it) }
        }
      }
    })
    return composite
  }

  val renderer = buildRenderer()
  bind(rib.state, lifecycle, observer = renderer::render)

  return binding.root
}
