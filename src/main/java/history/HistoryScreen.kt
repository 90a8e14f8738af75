/*
 * Builds the history screen from one inflated layout, wires its controls to the PhoneInputView
 * component and redraws it on each emission of the component's state. A composite renderer passes
 * every model to four child renderers, each watching one slice: the list, the request status, the
 * debit text and the date title. The list and request renderers both set the CardListController's
 * load state, and the list and date-title renderers both set logoView's visibility, so what shows
 * is whichever wrote last.
 */
package history

import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.layoutInflater
import colors.OtpColors
import throttle.ClickThrottle
import router.observe
import app.ui.binding9.MainLayoutBinding
import app.history2.SelriRenHistoryState
import app.history2.SelriRenHistoryState.DateTitle
import app.history2.SelriRenHistoryState.ListState
import app.history2.SelriRenHistoryState.RequestHistoryState
import app.loyalty.phone.PhoneInputView
import app.status2.LoadState
import composite.CompositeRenderer
import renderer.ModelRenderer
import cardlist.CardListController
import dev.chrisbanes.insetter.applyInsetter
import android.view.View
import androidx.core.content.ContextCompat

fun ViewContext.createHistoryView(
    rib: PhoneInputView,
): View {

    val binding = MainLayoutBinding.inflate(
        layoutInflater,
        parent,
        false,
    )

    val list = binding.listView

    // The controller gets the list view plus two callbacks: the first hides the keypad, the second
    // passes a header string to setPhoneNumber.
    val cardListController = CardListController(
        layoutInflater,
        list,
        {
            rib.hideKeypad()
        },
        { headerText ->
            rib.setPhoneNumber(headerText)
        },
    )

    val historyRenderer = createRenderer(binding, cardListController)

    // Only the bottom padding follows the navigation-bar and status-bar insets.
    binding.root.applyInsetter {
        type(
            navigationBars = true,
            statusBars = true,
        ) {
            padding(bottom = true)
        }
    }

    binding.toolbar.setOnNavigationClickListener {
        rib.clear()
    }

    val refreshLayout = binding.refreshLayout

    refreshLayout.setColorSchemeColors(
        ContextCompat.getColor(refreshLayout.context, OtpColors.refreshColor)
    )

    // A pull-to-refresh only opens the keypad; isRefreshing is cleared at once so the spinner does
    // not stay shown.
    refreshLayout.setOnRefreshListener {
        rib.showKeypad()
        refreshLayout.isRefreshing = false
    }

    binding.titleView.setOnClickListener(ClickThrottle.throttledClick {
        rib.submit()
    })

    binding.logoView.setOnClickListener(ClickThrottle.throttledClick {
        rib.submit()
    })

    binding.emptyView.setOnClickListener(ClickThrottle.throttledClick {
        rib.goBack()
    })

    // Observation is bound to the view's lifecycle, and every emitted state goes through the same
    // composite renderer.
    rib.state.observe<Any>(
        lifecycle = lifecycle,
    ) { model ->

        historyRenderer.render(model)

    }

    return binding.root
}

// Each child renderer remembers its last slice of the model and updates the views only when it changed.
private fun createRenderer(
    binding: MainLayoutBinding,
    cardListController: CardListController,
): ModelRenderer<Any> {

    return object : CompositeRenderer<Any>(), ModelRenderer<Any> {

        override fun render(model: Any) {
            renderers.forEach { it.render(model) }
        }

    }.apply {

        renderers.add(object : ModelRenderer<Any> {

            private var list: ListState? = null

            override fun render(model: Any) {
                // Any model that is not a SelriRenHistoryState throws ClassCastException here.
                model as SelriRenHistoryState
                val file = model.list
                val last = list
                list = file

                // A null last value means the first render, which always draws; a list equal to
                // the previous one returns early without touching any view.
                when (last) {
                    null -> {}
                    file -> return
                    else -> {}
                }

                cardListController.render(file.items, LoadState.READY)

                // The list is marked complete when it is empty or on the last page, overriding the
                // READY just set.
                if (file.items.isEmpty() || file.isLastPage) {

                    cardListController.setState(LoadState.COMPLETE)
                }

                binding.footerView.visibility = if (file.items.isEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                // The logo shows only when emptyView is hidden and there are items; emptyView's
                // visibility comes from the date-title renderer, which also writes logoView.
                binding.logoView.visibility =
                    if (binding.emptyView.visibility == View.GONE && file.items.isNotEmpty()) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

            }
        })

        renderers.add(object : ModelRenderer<Any> {

            private var requestHistoryState: RequestHistoryState? = null

            override fun render(model: Any) {
                model as SelriRenHistoryState
                val file = model.requestHistoryState
                val last = requestHistoryState
                requestHistoryState = file
                // If several flags are set, the last setState wins: isLoading and isFailure both
                // true leave the list in ERROR, with the footer hidden.
                if (last == null || file != last) {

                    if (file.isLoading) {
                        cardListController.setState(LoadState.READY)
                        binding.footerView.visibility = View.GONE
                    }
                    if (file.isSuccess) cardListController.setState(LoadState.COMPLETE)
                    if (file.isFailure) cardListController.setState(LoadState.ERROR)

                }
            }
        })

        renderers.add(object : ModelRenderer<Any> {

            private var from: String? = null

            override fun render(model: Any) {

                model as SelriRenHistoryState
                val file = model.debit
                val last = from
                from = file
                // With debit null on consecutive renders last stays null, so the subtitle and
                // footer layout are rewritten each time.
                if (last == null || file != last) {
                    binding.subtitleView.text = file
                    // footerLayout is a different view from footerView, which the list and request
                    // renderers control.
                    binding.footerLayout.visibility = if (file != null) View.VISIBLE else View.GONE
                }

            }
        })

        renderers.add(object : ModelRenderer<Any> {

            private var dateTitle: DateTitle? = null

            override fun render(model: Any) {
                model as SelriRenHistoryState
                val file = model.dateTitle
                val last = dateTitle
                dateTitle = file
                if (last == null || file != last) {
                    // The title falls back from rangeDateText to text, then to an empty string
                    // when both are null.
                    binding.titleView.text = file.rangeDateText ?: file.text ?: ""
                    binding.logoView.visibility =
                        if (file.filterIsEnabled.not()) View.VISIBLE else View.GONE

                    binding.emptyView.visibility =
                        if (file.filterIsEnabled) View.VISIBLE else View.GONE

                }
            }
        })

    }
}
