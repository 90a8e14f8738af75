/*
 * Builds the catalog screen's view tree for a CatalogComponent and keeps it in sync with the
 * component's state. The function createView inflates the layout and creates the product and
 * category list helpers. It applies system-bar insets, paints the header from the current state
 * and wires the back, scroll-to-top and overlay-dismiss actions. It then subscribes a composite
 * renderer, whose part-renderers each redraw one slice of state only when that slice changes.
 * Child screens from the component's stack are shown in the root overlay layout.
 */
package app.catalog.screen

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.SystemClock
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import app.bankcard.detail.CatalogSpecialState
import app.catalog.CatalogComponent
import app.productlist.ProductListBinder
import app.productlist.ProductListController
import app.ui.binding.MainScreenBinding
import app.ui.confirm2.createConfirmView
import app.renvonia.createView as createRenvoNiaView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener
import colors.OtpColors
import dev.chrisbanes.insetter.applyInsetter
import kotlin.math.abs
import com.arkivanov.decompose.value.subscribe
import composite.CompositeRenderer
import renderer.ModelRenderer
import throttle.ClickThrottle
import uz.korzinka.go.ui.view.router.RouterOverlayLayout
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.context
import com.arkivanov.decompose.extensions.android.layoutInflater

/**
 * Expects rib.state.value to be a CatalogSpecialState, because it is cast to that type several
 * times here and in every renderer; any other state type throws ClassCastException.
 */
fun ViewContext.createView(
    rib: CatalogComponent
): View {
    val binding = MainScreenBinding.inflate(
        layoutInflater,
        parent,
        false
    )

    // Product list clicks and category scrolling are forwarded straight to the component. The
    // renderers later feed this controller through bind and scrollToCategory.
    val productList = ProductListController(
        layoutInflater = layoutInflater,
        view = binding.recyclerView,
        onOrderClick = rib::openWebPage,
        onProductClick = rib::openMarket,
        onScrollCategory = rib::openSection,
    )

    // Drives the horizontal category strip; a category tap goes to rib.selectItem.
    val productListBinder = ProductListBinder(
        layoutInflater = layoutInflater,
        view = binding.categoriesRecycleView,
        onCategoryClick = rib::selectItem
    )

    // Top padding on the app bar keeps its content below the status bar. The root and product list
    // take bottom padding for the navigation bar instead.
    binding.appbar.applyInsetter {
        type(statusBars = true) {
            padding(top = true)
        }
    }

    binding.root.applyInsetter {
        type(navigationBars = true) {
            padding(bottom = true)
        }
    }

    binding.recyclerView.applyInsetter {
        type(navigationBars = true) {
            padding(bottom = true)
        }
    }


    // The divider is sized to the platform's status_bar_height dimension and tinted with the
    // header background, so the strip under the status bar matches the header.
    val params = binding.divider.layoutParams

    val resourceId =
        binding.divider.resources.getIdentifier("status_bar_height", "dimen", "android")
    val statusBarHeight = binding.divider.resources.getDimensionPixelSize(resourceId)
    params.height = statusBarHeight


    val statusBarColor = (rib.state.value as CatalogSpecialState).header
        .backgroundColor

    binding.divider.setBackgroundColor(Color.parseColor(statusBarColor))


    // Shows the scroll-to-top button only when the app bar is fully collapsed. For example, with
    // totalScrollRange 400, an offset of -400 shows it and -399 hides it.
    val offsetChangedListener = OnOffsetChangedListener { appBarLayout, verticalOffset ->
        binding.floatingActionButton.isVisible =
            abs(verticalOffset.toDouble()) >= appBarLayout.totalScrollRange.toDouble()
    }

    binding.appbar.addOnOffsetChangedListener(offsetChangedListener)

    // Sets the initial header colours before any state is rendered; the HEADER renderer repaints
    // them on later header changes.
    val header = (rib.state.value as CatalogSpecialState).header
        .backgroundColor
    binding.appbar.setBackgroundColor(Color.parseColor(header))

    binding.backImageButton.setOnClickListener {
        val dm =  SystemClock.elapsedRealtime()
        // Shared throttle: a tap within 0 to 500 ms of the last recorded click is ignored. With
        // the last click at 10000 ms, a tap at 10300 ms is dropped, while a tap at 10600 ms goes
        // through and records 10600.
        if (dm - ClickThrottle.lastClickTime() in 0..500) return@setOnClickListener
        ClickThrottle.updateLastClickTime(dm)
        rib.onClose()
    }

    val tint =   Color.parseColor(
        (rib.state.value as CatalogSpecialState).header.textColor
    )
    binding.backImageButton.backgroundTintList = ColorStateList.valueOf(tint)

    binding.categoriesRecycleView
        .setBackgroundColor(ContextCompat.getColor(binding.root.context, OtpColors.background))


    // Clearing the anchor detaches the button from any anchor view set in the layout.
    binding.floatingActionButton.updateLayoutParams<CoordinatorLayout.LayoutParams> {
        anchorId = View.NO_ID
    }

    // Scrolling to the top and re-expanding the app bar together hide the button again through the
    // offset listener.
    binding.floatingActionButton.setOnClickListener {
        productList.scrollToTop()
        binding.appbar.setExpanded(true)
    }

    // A tap on the dimmed area and a collapse of the overlay both end in rib.onBack.
    binding.root.setOnDimClickListener(rib::onBack)

    binding.root.collapseOverlay(
        block = rib::onBack
    )

    val renderer = bindRenderers(
        binding = binding,
        controller = productList,
        productBinder = productListBinder,
        openWebPage = rib::openLink
    )

    // From here on, every emitted state goes through the composite renderer, tied to this view's
    // lifecycle.
    rib.state.subscribe(
        lifecycle = lifecycle,
        observer = renderer::render
    )

    setupChildrenOverlay(
        viewContext = this,
        router = rib,
        layout = binding.root
    )


    return binding.root
}

/**
 * Attaches the component's child stack to the overlay layout, starting from the Empty child. Each
 * active child is turned into its own view.
 */
private fun setupChildrenOverlay(
    viewContext: ViewContext,
    router: CatalogComponent,
    layout: RouterOverlayLayout
) {
    layout.bindRouter(
        routerState = router.childStack,
        lifecycle = viewContext.lifecycle,
        initialChild = CatalogComponent.Child.Empty
    )  { parent, newStack, _ ->
        when (val child = newStack.active.instance as CatalogComponent.Child) {
            is CatalogComponent.Child.Empty -> parent.addView(
                View(context)
            )

            is CatalogComponent.Child.ProductChild -> parent.addView(
                createConfirmView(child.rib)
            )

            is CatalogComponent.Child.WebChild ->  {
                // Dragging of the overlay is switched off when the web child is shown.
                layout.setRouterOverlayDraggable(false)
                parent.addView(
                    createRenvoNiaView(child.rib)
                )
            }
        }
    }
}

/**
 * Returns one renderer that passes each model to all part-renderers in the order they were added.
 * The throttled link opener is shared by them.
 */
private fun bindRenderers(
    binding: MainScreenBinding,
    controller: ProductListController,
    productBinder: ProductListBinder,
    openWebPage: (String) -> Unit
) : ModelRenderer<Any> = object : CompositeRenderer<Any>(), ModelRenderer<Any> {
    override fun render(model: Any) {
        for (renderer in renderers) {
            renderer.render(model)
        }
    }
}.apply {

    // Applies the same 500 ms ClickThrottle rule as the back button before calling openWebPage.
    val openWebPageWithThrottle = throttled@{ link: String ->
        val dm =  SystemClock.elapsedRealtime()
        if (dm - ClickThrottle.lastClickTime() in 0..500) return@throttled
        ClickThrottle.updateLastClickTime(dm)
        openWebPage(link)
    }

    //HEADER
    renderers.add(object : ModelRenderer<Any> {
        // Each part-renderer keeps the last slice it handled and skips work when the new slice is
        // equal to it.
        private var lastTitle: Any? = null
        override fun render(model: Any) {
            val state = model as CatalogSpecialState
            val value = state.header
            val current = value
            // On a header change, the app bar, icon, back tint, background, title, subtitle and
            // description are all reapplied. Subtitle and description are hidden when null.
            if (lastTitle == null || current != lastTitle) {
                lastTitle = current
                binding.appbar
                    .setBackgroundColor(Color.parseColor(value.backgroundColor))

                val imageView = binding.contentBinding
                val textColor = Color.parseColor(value.textColor)

                Glide.with(imageView.root)
                    .load(value.imageUrl)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView.iconView)

                binding.backImageButton.apply {
                    backgroundTintList = ColorStateList.valueOf(textColor)
                }

                imageView.root
                    .setBackgroundColor( Color.parseColor(value.backgroundColor))

                imageView.valueView.apply {
                    setTextColor(textColor)
                    text = value.title
                }
                imageView.subtitleView.apply {
                    text = value.subtitle
                    setTextColor(textColor)
                    isVisible = value.subtitle != null
                }
                imageView.titleView.apply {
                    text = value.description
                    setTextColor(textColor)
                    isVisible = value.description != null
                }
            }
        }
    })


    // DISCLAIMER
    renderers.add(object : ModelRenderer<Any> {
        private var lastTitle: Any? = null
        override fun render(model: Any) {
            val state = model as CatalogSpecialState
            val value = state.disclaimer
            val current = value
            if (lastTitle == null || current != lastTitle) {
                lastTitle = current
                // The disclaimer block is hidden when the disclaimer is null and shown otherwise;
                // its texts and click target are only set in the non-null case.
                binding.headerBinding.root.isVisible = value != null
                if (value != null) {

                    binding.headerBinding.priceView
                        .text = value.title
                    binding.headerBinding.subtitleView
                        .text = value.description
                    binding.headerBinding.titleView
                        .text = value.actionText

                    val textColor = Color.parseColor(value.actionTextColor)

                    binding.headerBinding.titleView
                        .setTextColor(textColor)

                    binding.container
                        .setBackgroundColor(ContextCompat.getColor(
                            binding.headerBinding.root.context, OtpColors.background))


                    // The listener is replaced on each disclaimer change, so a tap opens the url
                    // of the latest disclaimer.
                    binding.headerBinding.root.setOnClickListener {
                        openWebPageWithThrottle(value.url)
                    }
                }
            }
        }
    })

    // CATEGORIES
    renderers.add(object : ModelRenderer<Any> {
        private var lastTitle: Any? = null
        override fun render(model: Any) {
            val state = model as CatalogSpecialState
            val value = state.categories
            val current = value

            // lastTitle is updated even when the new value is null, but the list is only submitted
            // for a non-null categories value. After submitting, the strip scrolls to
            // selectedIndex.
            val isNewData = (lastTitle == null || current != lastTitle)
            lastTitle = current
            if (isNewData && current != null) {
                productBinder.submitList(current.list)
                productBinder.scrollToPosition(
                    current.selectedIndex
                )
            }
        }
    })

    // PRODUCTS
    renderers.add(object : ModelRenderer<Any> {
        private var lastTitle: Any? = null
        override fun render(model: Any) {
            val state = model as CatalogSpecialState
            val value = state.products
            val current = value
            // products is passed to bind even when null. While it stays null, lastTitle stays null
            // too, so every render counts as new and binds again.
            val isNewData = (lastTitle == null || current != lastTitle)
            lastTitle = current
            if (isNewData) {
                controller.bind(
                    current
                )
            }
        }
    })

    // SCROLL TO CATEGORY
    renderers.add(object : ModelRenderer<Any> {
        private var lastTitle: Any? = null
        override fun render(model: Any) {
            val state = model as CatalogSpecialState
            val value = state.scrollHeaderTitle
            val current = value

            // Runs after the PRODUCTS renderer in the same pass, so the scroll follows any product
            // bind made from that state. An empty title never scrolls.
            val isNewData = (lastTitle == null || current != lastTitle)
            lastTitle = current
            if (isNewData && value.isNotEmpty()) {
                controller.scrollToCategory(value)
                // Collapsing the app bar leaves room for the target category and, at full
                // collapse, shows the scroll-to-top button.
                binding.appbar.setExpanded(false)
            }
        }
    })
}
