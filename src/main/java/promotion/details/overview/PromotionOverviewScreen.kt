/*
 * Builds the promotion overview screen for a LotteryView: it inflates one layout binding, wraps
 * its lists in card, banner and voucher controllers, wires throttled buttons to the view's
 * callbacks and hosts child screens in a router overlay. State flows one way: each value emitted
 * by rib.state goes to a composite renderer, which hands it to one small renderer per state field.
 * Each of those renderers remembers the last value it drew and touches the views only when that
 * value changes. User input flows back through method references on the LotteryView. All click
 * handlers share ClickThrottle.lastClickTime, so an accepted tap on one button also mutes every
 * other button for the throttle window.
 */
package promotion.details.overview

import promotion.overview.ui.BannerListController
import promotion.overview.ui.CardListController
import promotion.overview.ui.ColoredCardsView
import promotion.overview.ui.SimpleColoredCardsView
import promotion.overview.ui.ImageCardsView
import promotion.overview.ui.LotteryCardsView
import promotion.overview.ui.CounterCardsView
import promotion.overview.ui.PromotionStateController
import promotion.overview.ui.SnapCardsView
import promotion.overview.ui.VoucherListController
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.SystemClock
import android.view.View
import androidx.core.view.isVisible
import view.ext.setKeyPathColor
import throttle.ClickThrottle
import com.bumptech.glide.Glide
import compare.ListDiff
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import voucher9.VoucherBanner
import app.promotion.binding.PromotionOverviewBinding2
import dev.chrisbanes.insetter.applyInsetter
import composite.CompositeRenderer
import app.ui.existingcard.createExistingCardView
import app.glide.addListeners
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.value.subscribe
import pincode.addOnBackPressedCallback
import renderer.ModelRenderer
import resources.R
import app.lottery.activity.LotteryView
import com.arkivanov.decompose.extensions.android.ViewContext
import viewcontext.InflaterUtils
import app.promotion2.PromotionDetailsOverviewState
import uz.korzinka.go.ui.view.router.RouterOverlayLayout
import voucher.view.createView
import app.renvonia.createView

/**
 * Wires the whole screen and returns the root view. The order is: build every controller, build
 * the renderer from them, apply insets and click handlers, bind the child overlay, and subscribe
 * to state last. Subscribing last means the first render finds every controller and listener
 * already in place. The subscription is tied to this ViewContext's lifecycle, so rendering follows
 * that lifecycle rather than needing a manual unsubscribe.
 */
fun ViewContext.createView(rib: LotteryView): View {
    val inflater = InflaterUtils.layoutInflater(this)
    // attachToRoot is false: the binding only borrows parent for layout parameters, and the caller
    // attaches binding.root, which this function returns.
    val binding = PromotionOverviewBinding2.inflate(
        inflater,
        parent,
        false
    )
    // Each list controller is bound to one RecyclerView of the binding and receives LotteryView
    // methods as callbacks. Taps inside the lists therefore reach the view directly, without
    // passing through the throttled listeners below.
    val cardListController = CardListController(
        InflaterUtils.layoutInflater(this),
        binding.firstSectionList,
        rib::onQrScanned,
    )
    val snapCardsView = SnapCardsView(
        InflaterUtils.layoutInflater(this),
        binding.secondSectionList,
        rib::onPrizeTapped,
    )
    // Receives the whole binding; the last renderer feeds it requestState.
    val stateController = PromotionStateController(binding)
    val coloredCardsView = ColoredCardsView(
        InflaterUtils.layoutInflater(this),
        binding.thirdSectionList,
        rib::onItemTapped,
        rib::onRetry
    )
    // Two BannerListController instances share the same callbacks but drive different lists. This
    // one fills the fifth section from lottery.vouchers; prizesController fills the included
    // layout's vouchers list from multiActivity.prizes.
    val vouchersController = BannerListController(
        InflaterUtils.layoutInflater(this),
        binding.fifthSectionList,
        rib::onCardTapped,
        rib::showVoucher
    )
    val counterCardsView = SimpleColoredCardsView(
        InflaterUtils.layoutInflater(this),
        binding.contentIncludedLayout.cardsRecyclerView,
        rib::showCardSelected
    )
    val imageCardsView = ImageCardsView(
        InflaterUtils.layoutInflater(this),
        binding.contentIncludedLayout.slidesRecyclerView
    )
    val prizesController = BannerListController(
        InflaterUtils.layoutInflater(this),
        binding.contentIncludedLayout.vouchersRecyclerView,
        rib::onCardTapped,
        rib::showVoucher
    )
    val lotteryCardsView = LotteryCardsView(
        binding.contentIncludedLayout.activityLayout,
        rib::onActivitySelected,
        rib::onActivityTapped,
        rib::onSelectIndex
    )
    // This CounterCardsView is shared by two renderers: the card-items renderer calls selectCard
    // on it, and the prizeShell renderer submits its items.
    val prizeListController = CounterCardsView(
        InflaterUtils.layoutInflater(this),
        binding.recyclerView,
        rib::onPrizeSelected
    )
    val voucherListController = VoucherListController(
        InflaterUtils.layoutInflater(this),
        binding.fourthSectionList,
        rib::showVoucher
    )
    // All controllers are handed over here, so the renderer is the only code that pushes state
    // into them.
    val stateRenderer = createStateRenderer(
        binding = binding,
        lotteryView = rib,
        cardListController = cardListController,
        snapCardsView = snapCardsView,
        prizeListController = prizeListController,
        voucherListController = voucherListController,
        coloredCardsView = coloredCardsView,
        vouchersController = vouchersController,
        counterCardsView = counterCardsView,
        imageCardsView = imageCardsView,
        prizesController = prizesController,
        lotteryCardsView = lotteryCardsView,
        stateController = stateController
    )
    // The back button and caption get top padding equal to the status bar height, which keeps them
    // below it. The root gets bottom padding for the navigation bar.
    binding.backButton.applyInsetter {
        type(statusBars = true) {
            padding(top = true)
        }
    }
    binding.captionText.applyInsetter {
        type(statusBars = true) {
            padding(top = true)
        }
    }
    binding.root.applyInsetter {
        type(navigationBars = true) {
            padding(bottom = true)
        }
    }
    // Styles the placeholder animation before any state arrives. The header renderer later hides
    // it once the header image loads.
    styleLottieBackground(binding)
    // Each click handler ignores taps that come within 500 ms of the previous accepted one
    binding.actionButton.setOnClickListener {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val sinceLastClick = elapsedRealtime - ClickThrottle.lastClickTime
        if (0L > sinceLastClick || sinceLastClick >= 501L) {
            ClickThrottle.lastClickTime = elapsedRealtime
            rib.onPlayTapped()
        }
    }
    // The fifth section title and the included layout's prizes button both call onParticipate. The
    // footer button set by the vouchers renderer calls it too.
    binding.fifthSectionTitle.setOnClickListener {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val sinceLastClick = elapsedRealtime - ClickThrottle.lastClickTime
        if (0L > sinceLastClick || sinceLastClick >= 501L) {
            ClickThrottle.lastClickTime = elapsedRealtime
            rib.onParticipate()
        }
    }
    binding.primaryButton.setOnClickListener {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val sinceLastClick = elapsedRealtime - ClickThrottle.lastClickTime
        if (0L > sinceLastClick || sinceLastClick >= 501L) {
            ClickThrottle.lastClickTime = elapsedRealtime
            rib.onRetry()
        }
    }
    binding.secondaryButton.setOnClickListener {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val sinceLastClick = elapsedRealtime - ClickThrottle.lastClickTime
        if (0L > sinceLastClick || sinceLastClick >= 501L) {
            ClickThrottle.lastClickTime = elapsedRealtime
            rib.onBackPressed()
        }
    }
    // The details button and the caption text both call onCardsLoaded. The terms renderer shows
    // exactly one of them, depending on terms.isFlippable.
    binding.detailsButton.setOnClickListener {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val sinceLastClick = elapsedRealtime - ClickThrottle.lastClickTime
        if (0L > sinceLastClick || sinceLastClick >= 501L) {
            ClickThrottle.lastClickTime = elapsedRealtime
            rib.onCardsLoaded()
        }
    }
    binding.captionText.setOnClickListener {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val sinceLastClick = elapsedRealtime - ClickThrottle.lastClickTime
        if (0L > sinceLastClick || sinceLastClick >= 501L) {
            ClickThrottle.lastClickTime = elapsedRealtime
            rib.onCardsLoaded()
        }
    }
    binding.backButton.setOnClickListener {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val sinceLastClick = elapsedRealtime - ClickThrottle.lastClickTime
        if (0L > sinceLastClick || sinceLastClick >= 501L) {
            ClickThrottle.lastClickTime = elapsedRealtime
            rib.onDismiss()
        }
    }
    // Dismissing the overlay and pressing back both close it: onStart's reload puts the empty
    // child back.
    binding.root.setOnDimClickListener(rib::onStart)
    binding.root.addOnBackPressedCallback(rib::onStart)
    binding.infoButton.setOnClickListener {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val sinceLastClick = elapsedRealtime - ClickThrottle.lastClickTime
        if (0L > sinceLastClick || sinceLastClick >= 501L) {
            ClickThrottle.lastClickTime = elapsedRealtime
            rib.onRefresh()
        }
    }
    binding.contentIncludedLayout.prizesAllTeritaryButton.setOnClickListener {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val sinceLastClick = elapsedRealtime - ClickThrottle.lastClickTime
        if (0L > sinceLastClick || sinceLastClick >= 501L) {
            ClickThrottle.lastClickTime = elapsedRealtime
            rib.onParticipate()
        }
    }
    // Bound before the state subscription, so the overlay already exists when the first state is
    // drawn.
    bindChildrenOverlay(this, binding.root, rib)
    // The cast only relabels the value's type. Every value the state emits must be a
    // PromotionDetailsOverviewState, because each part renderer casts the model to that type.
    @Suppress("UNCHECKED_CAST")
    (rib.state as Value<Any>).subscribe(lifecycle, observer = stateRenderer::render)
    return binding.root
}

/**
 * Hosts the LotteryView's child stack inside the root RouterOverlayLayout. EmptyChild is passed to
 * bindRouter alongside the stack. On each stack change, the lambda picks a view for the active
 * child and adds it to the parent it is given.
 */
private fun bindChildrenOverlay(
    context: ViewContext,
    view: RouterOverlayLayout,
    lotteryView: LotteryView
) {
    // The router's Value is cast to a stack of unknown types; the when below recovers the concrete
    // LotteryChild type.
    @Suppress("UNCHECKED_CAST")
    view.bindRouter(
        lotteryView.router as Value<ChildStack<*, *>>,
        context.lifecycle,
        LotteryView.LotteryChild.EmptyChild
    ) { parent, newStack, _ ->
        when (val lotteryChild = newStack.active.instance) {
            is LotteryView.LotteryChild.RibChild -> {
                parent.addView(createExistingCardView(lotteryChild.rib))
            }

            is LotteryView.LotteryChild.WinChild -> {
                parent.addView(createView(lotteryChild.rib))
            }

            is LotteryView.LotteryChild.EmptyChild -> {
                // An empty child still gets a plain, blank View.
                parent.addView(View(InflaterUtils.context(this)))
            }

            is LotteryView.LotteryChild.ErrorChild -> {
                // Only the error case changes draggability. The other cases leave the overlay as
                // the previous child left it, so after an error the overlay stays non-draggable
                // until something else resets it.
                view.setRouterOverlayDraggable(false)
                val errorView = createView(lotteryChild.rib)
                // The error view pads itself for the navigation bar, like the screen root does.
                errorView.applyInsetter {
                    type(navigationBars = true) {
                        padding(bottom = true)
                    }
                }
                parent.addView(errorView)
            }
        }
    }
}

/**
 * Returns one renderer that is both a CompositeRenderer and a ModelRenderer. Its render passes the
 * model to every child registered in the apply block. The children share no state with each other;
 * each keeps its own previous value and writes only to the views and controllers captured here.
 */
private fun createStateRenderer(
    binding: PromotionOverviewBinding2,
    lotteryView: LotteryView,
    cardListController: CardListController,
    snapCardsView: SnapCardsView,
    prizeListController: CounterCardsView,
    voucherListController: VoucherListController,
    coloredCardsView: ColoredCardsView,
    vouchersController: BannerListController,
    counterCardsView: SimpleColoredCardsView,
    imageCardsView: ImageCardsView,
    prizesController: BannerListController,
    lotteryCardsView: LotteryCardsView,
    stateController: PromotionStateController
): ModelRenderer<Any> = object : CompositeRenderer<Any>(), ModelRenderer<Any> {
    override fun render(model: Any) {
        renderers.forEach { it.render(model) }
    }
}.apply {
    // Each part is applied again only when its value differs from the previously rendered one
    renderers.add(object : ModelRenderer<Any> {
        // Starts as null, so the first render always applies. If the field itself is null,
        // previous stays null and the next render applies again even when nothing changed.
        private var previous: Any? = null

        override fun render(model: Any) {
            val description = (model as PromotionDetailsOverviewState).description
            val old = previous
            previous = description
            if (old == null || description != old) {
                binding.descriptionText.text = description
            }
        }
    })
    renderers.add(object : ModelRenderer<Any> {
        private var previous: Any? = null

        override fun render(model: Any) {
            val title = (model as PromotionDetailsOverviewState).title
            val old = previous
            previous = title
            if (old == null || title != old) {
                binding.titleText.text = title
            }
        }
    })
    renderers.add(object : ModelRenderer<Any> {
        private var previous: Any? = null

        override fun render(model: Any) {
            val backgroundColor = (model as PromotionDetailsOverviewState).backgroundColor
            val old = previous
            previous = backgroundColor
            // Null colors are skipped and leave the current background in place. Otherwise
            // Color.parseColor needs a form such as "#RRGGBB" or "#AARRGGBB", and throws
            // IllegalArgumentException for an unknown color.
            if ((old == null || backgroundColor != old) && backgroundColor != null) {
                binding.root.setBackgroundColor(Color.parseColor(backgroundColor))
            }
        }
    })
    renderers.add(object : ModelRenderer<Any> {
        private var previous: Any? = null

        override fun render(model: Any) {
            val header = (model as PromotionDetailsOverviewState).header
            val old = previous
            previous = header
            if (old == null || header != old) {
                // Loads the header with a cross-fade. On success it hides the placeholder
                // animation styled by styleLottieBackground.
                Glide.with(binding.root)
                    .load(header)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .addListeners(
                        onSuccess = {
                            binding.includedLayout.root.isVisible = false
                            false
                        }
                    )
                    .into(binding.headerImage)
            }
        }
    })
    renderers.add(object : ModelRenderer<Any> {
        private var previous: Any? = null

        override fun render(model: Any) {
            val primaryTextColor = (model as PromotionDetailsOverviewState).primaryTextColor
            val old = previous
            previous = primaryTextColor
            // One primary color tints several texts and the back button background. The terms
            // renderer also reads primaryTextColor for the details button, but only when terms
            // change.
            if ((old == null || primaryTextColor != old) && primaryTextColor != null) {
                val mainColor = Color.parseColor(primaryTextColor)
                binding.captionText.setTextColor(mainColor)
                binding.titleText.setTextColor(mainColor)
                binding.fourthSectionTitle.setTextColor(mainColor)
                binding.itemTitle.setTextColor(mainColor)
                binding.backButton.backgroundTintList = ColorStateList.valueOf(mainColor)
            }
        }
    })
    renderers.add(object : ModelRenderer<Any> {
        private var previous: Any? = null

        override fun render(model: Any) {
            val secondaryTextColor = (model as PromotionDetailsOverviewState).secondaryTextColor
            val old = previous
            previous = secondaryTextColor
            if ((old == null || secondaryTextColor != old) && secondaryTextColor != null) {
                val mainColor = Color.parseColor(secondaryTextColor)
                binding.descriptionText.setTextColor(mainColor)
                binding.firstSectionTitle.setTextColor(mainColor)
                binding.secondSectionTitle.setTextColor(mainColor)
            }
        }
    })
    renderers.add(object : ModelRenderer<Any> {
        private var previous: Any? = null

        override fun render(model: Any) {
            val hintTextColor = (model as PromotionDetailsOverviewState).hintTextColor
            val old = previous
            previous = hintTextColor
            if ((old == null || hintTextColor != old) && hintTextColor != null) {
                val mainColor = Color.parseColor(hintTextColor)
                binding.subtitleText.setTextColor(mainColor)
            }
        }
    })
    renderers.add(object : ModelRenderer<Any> {
        private var previous: Any? = null

        override fun render(model: Any) {
            val foregroundColor = (model as PromotionDetailsOverviewState).foregroundColor
            val old = previous
            previous = foregroundColor
            // Every section card background shares this one tint, so a change to foregroundColor
            // restyles all of them at once.
            if ((old == null || foregroundColor != old) && foregroundColor != null) {
                val mainColor = ColorStateList.valueOf(Color.parseColor(foregroundColor))
                binding.firstSectionLayout.backgroundTintList = mainColor
                binding.secondSectionLayout.backgroundTintList = mainColor
                binding.itemLayout.backgroundTintList = mainColor
                binding.fourthSectionLayout.backgroundTintList = mainColor
                binding.subtitleLayout.backgroundTintList = mainColor
            }
        }
    })
    renderers.add(object : ModelRenderer<Any> {
        private var previous: Any? = null

        override fun render(model: Any) {
            val cardItems = (model as PromotionDetailsOverviewState).cardItems
            val old = previous
            previous = cardItems
            if (old == null || cardItems != old) {
                // A null cardItems hides both sections. Otherwise the same items go to the list
                // and to the snap view, and the isSelectable flag decides which section shows.
                if (cardItems != null) {
                    val selectedCardIndex = cardItems.selectedCardIndex
                    // selectedCardIndex must be a valid index into items; the emptiness check only
                    // guards the empty list. Example: three items with index 1 selects the second
                    // item's id in the counter cards.
                    if (cardItems.items.isNotEmpty()) {
                        val selected = cardItems.items[selectedCardIndex]
                        prizeListController.selectCard(selected.id)
                    }
                    cardListController.submitCards(cardItems.items)
                    snapCardsView.submitCards(cardItems.items)
                    binding.firstSectionTitle.text = cardItems.hint
                    binding.secondSectionTitle.text = cardItems.hint
                    // Items non-empty and not selectable shows the first section; items non-empty
                    // and selectable shows the second. Example: three selectable items hide the
                    // first section and show the second. Empty items hide both.
                    binding.firstSectionLayout.isVisible =
                        cardItems.items.isNotEmpty() && !cardItems.isSelectable
                    binding.secondSectionLayout.isVisible =
                        !(cardItems.items.isEmpty() || !cardItems.isSelectable)
                } else {
                    binding.firstSectionLayout.visibility = View.GONE
                    binding.secondSectionLayout.visibility = View.GONE
                }
            }
        }
    })
    renderers.add(object : ModelRenderer<Any> {
        private var previous: Any? = null

        override fun render(model: Any) {
            val terms = (model as PromotionDetailsOverviewState).terms
            val old = previous
            previous = terms
            if (old == null || terms != old) {
                // Besides terms, this renderer reads primaryTextColor and backgroundColor from the
                // model. A change to those colors alone does not repaint the details button.
                if (terms != null) {
                    val showTerms = terms.isFlippable
                    binding.subtitleText.text = terms.description
                    binding.detailsButton.backgroundTintList =
                        ColorStateList.valueOf(Color.parseColor(model.primaryTextColor))
                    if (terms.linkTitle != null) {
                        binding.detailsButton.setText(terms.linkTitle)
                    }
                    binding.detailsButton.setTextColor(Color.parseColor(model.backgroundColor))
                    // When isFlippable is true, the caption text shows the link title and the
                    // details button hides; when it is false, the reverse. Both lead to
                    // onCardsLoaded.
                    binding.detailsButton.isVisible = !showTerms
                    binding.captionText.text = terms.linkTitle
                    binding.subtitleLayout.visibility = View.VISIBLE
                    binding.captionText.isVisible = showTerms
                } else {
                    // The multiActivity renderer also hides subtitleLayout, so its visibility
                    // depends on which of the two renderers ran last.
                    binding.subtitleLayout.visibility = View.GONE
                    binding.captionText.visibility = View.GONE
                }
            }
        }
    })
    renderers.add(object : ModelRenderer<Any> {
        private var previous: Any? = null

        override fun render(model: Any) {
            val prizeShell = (model as PromotionDetailsOverviewState).prizeShell
            val old = previous
            previous = prizeShell
            // prizeShell is compared through ListDiff.areSame instead of equality. The cast is
            // sound because previous only ever holds a prizeShell value.
            if ((old == null || !ListDiff.areSame(prizeShell, old as List<*>)) && prizeShell != null) {
                binding.itemLayout.isVisible = prizeShell.isNotEmpty()
                prizeListController.submitCards(prizeShell)
            }
        }
    })
    renderers.add(object : ModelRenderer<Any> {
        private var previous: Any? = null

        override fun render(model: Any) {
            val vouchers = (model as PromotionDetailsOverviewState).vouchers
            val old = previous
            previous = vouchers
            if ((old == null || vouchers != old) && vouchers != null) {
                // The footer listener is set again each time vouchers change. It uses the same
                // shared throttle as the other buttons.
                binding.footerButton.setOnClickListener {
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    val sinceLastClick = elapsedRealtime - ClickThrottle.lastClickTime
                    if (0L > sinceLastClick || sinceLastClick >= 501L) {
                        ClickThrottle.lastClickTime = elapsedRealtime
                        lotteryView.onParticipate()
                    }
                }
                binding.fourthSectionLayout.isVisible = vouchers.isNotEmpty()
                @Suppress("UNCHECKED_CAST")
                voucherListController.submitVouchers(vouchers as List<VoucherBanner>)
            }
        }
    })
    renderers.add(object : ModelRenderer<Any> {
        private var previous: Any? = null

        override fun render(model: Any) {
            val lottery = (model as PromotionDetailsOverviewState).lottery
            val old = previous
            previous = lottery
            if (old == null || lottery != old) {
                if (lottery != null) {
                    // A null cardNumber shows only the action button, which calls onPlayTapped. A
                    // non-null cardNumber shows the second row and the primary button, which calls
                    // onRetry. The fifth section also needs a non-empty voucher list. Example:
                    // cardNumber set with zero vouchers shows the second row but hides the fifth
                    // section.
                    binding.secondRowLayout.isVisible = lottery.cardNumber != null
                    binding.primaryButton.isVisible = lottery.cardNumber != null
                    binding.actionButton.isVisible = lottery.cardNumber == null
                    binding.fifthSectionLayout.isVisible =
                        !(lottery.cardNumber == null || lottery.vouchers.isEmpty())
                    // chances is passed both as the plural quantity and as the format argument, so
                    // the wording and the number stay in step. For example, 1 picks the singular
                    // form and 3 the plural.
                    binding.sixthText.text = binding.root.context.resources.getQuantityString(
                        R.plurals.chances,
                        lottery.chances,
                        lottery.chances,
                    )
                    binding.firstText.text = lottery.description
                    coloredCardsView.submitCards(lottery.items)
                    binding.thirdSectionList.isVisible = lottery.items.isNotEmpty()
                    vouchersController.submitBanners(lottery.vouchers)
                    binding.fifthText.text = lottery.attemptsTitle
                    binding.fourthText.text = lottery.attemptsDescription
                    binding.thirdText.text = lottery.infoTitle
                    binding.secondText.text = lottery.infoDescription
                    binding.firstRowLayout.visibility = View.VISIBLE
                    binding.primaryButton.isVisible = lottery.cardNumber != null
                } else {
                    binding.firstRowLayout.visibility = View.GONE
                    binding.primaryButton.visibility = View.GONE
                }
            }
        }
    })
    renderers.add(object : ModelRenderer<Any> {
        private var previous: Any? = null

        override fun render(model: Any) {
            val multiActivity = (model as PromotionDetailsOverviewState).multiActivity
            val old = previous
            previous = multiActivity
            if (old == null || multiActivity != old) {
                // The included content layout shows only while multiActivity is present; the rest
                // of this block fills it.
                binding.contentIncludedLayout.root.isVisible = multiActivity != null
                if (multiActivity != null) {
                    val itemLayout = binding.contentIncludedLayout
                    binding.subtitleLayout.visibility = View.GONE
                    counterCardsView.submitCards(multiActivity.cards)
                    imageCardsView.submitCards(multiActivity.introSlides)
                    @Suppress("UNCHECKED_CAST")
                    prizesController.submitBanners(multiActivity.prizes as List<VoucherBanner>)
                    itemLayout.introText.text = multiActivity.introText
                    // Requires cards to be non-empty and selectedCardIndex to be in range. The
                    // selected card alone supplies the activity title, description, pending count
                    // and activity items.
                    val card = multiActivity.cards[multiActivity.selectedCardIndex]
                    val headerText = card.activities.title
                    val descriptionText = card.activities.description
                    itemLayout.activitiesTitleTextView.text = headerText
                    itemLayout.activitiesTitleTextView.isVisible = headerText != null
                    itemLayout.activitiesDescriptionTextView.text = descriptionText
                    itemLayout.activitiesDescriptionTextView.isVisible = descriptionText != null
                    val count = card.activities.pending
                    // A pending count of 0 shows the empty-state text; any other count shows the
                    // plural count text instead.
                    itemLayout.pendingEmptyCountTextView.isVisible = count == 0
                    itemLayout.pendingCountTextView.isVisible = count != 0
                    itemLayout.pendingCountTextView.text =
                        itemLayout.root.context.resources.getQuantityString(
                            R.plurals.pending_attempts,
                            count,
                            count
                        )
                    val items = card.activities.items
                    lotteryCardsView.showCards(items)
                    itemLayout.prizesLayout.isVisible = multiActivity.prizes.isNotEmpty()
                    itemLayout.timeView.text = multiActivity.infoTitle
                    itemLayout.dateView.text = multiActivity.infoDescription
                    itemLayout.footerView.text = multiActivity.attemptsTitle
                    itemLayout.headerView.text = multiActivity.attemptsDescription
                }
            }
        }
    })
    renderers.add(object : ModelRenderer<Any> {
        private var previous: Any? = null

        override fun render(model: Any) {
            val requestState = (model as PromotionDetailsOverviewState).requestState
            val old = previous
            previous = requestState
            if (old == null || requestState != old) {
                // The state controller receives every change of requestState, including null.
                stateController.render(requestState)
            }
        }
    })
}

/**
 * Makes the included layout's animation a faint, enlarged backdrop: transparent background, white
 * key-path color, 30% opacity, and 1.5 times scale on both axes.
 */
private fun styleLottieBackground(binding: PromotionOverviewBinding2) {
    val lottieAnimationView = binding.includedLayout.root
    lottieAnimationView.setBackgroundColor(Color.TRANSPARENT)
    lottieAnimationView.setKeyPathColor(Color.WHITE)
    lottieAnimationView.alpha = 0.3f
    lottieAnimationView.scaleX = 1.5f
    lottieAnimationView.scaleY = 1.5f
}
