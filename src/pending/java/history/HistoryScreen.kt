package history

import viewcontext.ErrorLayout
import viewcontext.layoutInflater
import colors.OtpColors
import throttle.ClickThrottle
import valuebinding.bindTo
import app.ui.binding9.MainLayoutBinding
import historymodel.HistoryModel
import historymodel.HistoryModel.DateTitle
import historymodel.HistoryModel.ListState
import historymodel.HistoryModel.RequestHistoryState
import historyrib.HistoryRib
import app.status2.LoadState
import composite.CompositeRenderer
import renderer.ModelRenderer
import cardlist.CardListController
import insets.applyInsetter
import android.view.View
import androidx.core.content.ContextCompat

fun ErrorLayout.createHistoryView(
    rib: HistoryRib,
): View {

    val binding = MainLayoutBinding.inflate(
        layoutInflater,
        parent,
        false,
    )

    val list = binding.recyclerView

    val cardListController = CardListController(
        layoutInflater,
        list,
        {
            rib.onRequestHistory()
        },
        { headerText ->
            rib.onChangeHeaderText(headerText)
        },
    )

    val historyRenderer = createRenderer(binding, cardListController)

    binding.root.applyInsetter {
        type(
            navigationBars = true,
            statusBars = true,
        ) {
            padding(bottom = true)
        }
    }

    binding.toolbar.setNavigationOnClickListener {
        rib.onCloseHistory()
    }

    val refreshLayout = binding.refreshLayout

    refreshLayout.setColorSchemeColors(
        ContextCompat.getColor(refreshLayout.context, OtpColors.refreshColor)
    )

    // Pull-to-refresh does not reload the list. It only shows the keypad and clears the spinner at
    // once.
    refreshLayout.setOnRefreshListener {
        rib.showKeypad()
        refreshLayout.isRefreshing = false
    }

    binding.dateFilter.setOnClickListener(ClickThrottle.throttledClick {
        rib.submit()
    })

    binding.dateFilterChip.setOnClickListener(ClickThrottle.throttledClick {
        rib.submit()
    })

    binding.resetDateFilterChip.setOnClickListener(ClickThrottle.throttledClick {
        rib.goBack()
    })

    rib.state.bindTo(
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

    return object : CompositeRenderer<HistoryModel>(), ModelRenderer<Any> {

        override fun render(model: Any) {
            renderers.forEach { it.render(model) }
        }

    }.apply {

        renderers.add(object : ModelRenderer<Any> {

            private var list: ListState? = null

            override fun render(model: Any) {
                // Any model that is not a HistoryModel throws ClassCastException here.
                model as HistoryModel
                val file = model.list
                val last = list
                list = file

                // The first render always draws because nothing is cached yet; after that, an
                // equal list slice returns early and only a changed one redraws.
                when (last) {
                    null -> {}
                    file -> return
                    else -> {}
                }

                cardListController.render(file.items, LoadState.READY)

                // An empty list or the last page marks loading COMPLETE, right after READY, so the
                // controller requests no further pages.
                if (file.items.isEmpty() || file.isLastPage) {

                    cardListController.setState(LoadState.COMPLETE)
                }

                binding.emptyTransactions.visibility = if (file.items.isEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                // This reads the reset chip's visibility as the date-title renderer last set it,
                // because that renderer is added later and runs after this one. The date chip is
                // shown only when no filter is active and there are items.
                binding.dateFilterChip.visibility =
                    if (binding.resetDateFilterChip.visibility == View.GONE && file.items.isNotEmpty()) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

            }
        })

        renderers.add(object : ModelRenderer<Any> {

            private var requestHistoryState: RequestHistoryState? = null

            override fun render(model: Any) {
                model as HistoryModel
                val file = model.requestHistoryState
                val last = requestHistoryState
                requestHistoryState = file
                if (last == null || file != last) {

                    // The request-state renderer runs after the list renderer, so on a changed
                    // state, loading switches back to READY and hides the empty placeholder.
                    if (file.isLoading) {
                        cardListController.setState(LoadState.READY)
                        binding.emptyTransactions.visibility = View.GONE
                    }
                    if (file.isSuccess) cardListController.setState(LoadState.COMPLETE)
                    if (file.isFailure) cardListController.setState(LoadState.ERROR)

                }
            }
        })

        renderers.add(object : ModelRenderer<Any> {

            private var from: String? = null

            override fun render(model: Any) {

                model as HistoryModel
                val file = model.from
                val last = from
                from = file
                if (last == null || file != last) {
                    binding.subtitleView.text = file
                    // A null subtitle hides the whole header.
                    binding.header.visibility = if (file != null) View.VISIBLE else View.GONE
                }

            }
        })

        renderers.add(object : ModelRenderer<Any> {

            private var dateTitle: DateTitle? = null

            override fun render(model: Any) {
                model as HistoryModel
                val file = model.dateTitle
                val last = dateTitle
                dateTitle = file
                if (last == null || file != last) {
                    // The range text wins over the plain text, and the label falls back to an
                    // empty string when both are null.
                    binding.dateFilter.text = file.rangeDateText ?: file.text ?: ""
                    // The two chips always have opposite visibility: the reset chip is shown only
                    // while a filter is enabled.
                    binding.dateFilterChip.visibility =
                        if (file.filterIsEnabled.not()) View.VISIBLE else View.GONE

                    binding.resetDateFilterChip.visibility =
                        if (file.filterIsEnabled) View.VISIBLE else View.GONE

                }
            }
        })

    }
}
