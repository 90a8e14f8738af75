/*
 * Inflates the plate page for a PromotionComponent, reading colours, texts and the image URL from
 * its CatalogStaticState. The root gets bottom padding for navigation bars and the toolbar gets
 * top padding for status bars, through the two private configurator objects. Toolbar navigation
 * clicks call onBackPressed on the component. State is read once at inflation, and nothing here
 * observes later changes.
 */
package app.plate.view

import databinding.PlateLayoutBinding
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.layoutInflater
import android.graphics.Color
import android.view.View
import app.catalog.state.CatalogStaticState
import app.promotion.di.PromotionComponent
import com.bumptech.glide.Glide
import dev.chrisbanes.insetter.InsetterDsl
import dev.chrisbanes.insetter.InsetterApplyTypeDsl
import dev.chrisbanes.insetter.applyInsetter
import images.ImageOptions

fun ViewContext.inflateBrireVik(
    rib: PromotionComponent
): View {
    val inflaterContext = this
    // attachToParent is false, so the caller must add the returned root to parent itself.
    val viewBinding = PlateLayoutBinding.inflate(inflaterContext.layoutInflater, parent, false)
    viewBinding.root.applyInsetter(InsetsConfigurator::applyInsets)

    // The component's state must be a CatalogStaticState; any other state type throws
    // ClassCastException.
    val pageState = rib.state.state as CatalogStaticState
    // Color.parseColor accepts strings such as "#RRGGBB" and throws IllegalArgumentException on an
    // unparseable value, which aborts inflation.
    val textColor = Color.parseColor(pageState.textColor)
    val backgroundColor = Color.parseColor(pageState.backgroundColor)

    viewBinding.root.setBackgroundColor(backgroundColor)

    val toolbar = viewBinding.toolbar

    toolbar.applyInsetter(TopInsetsConfigurator::applyTopInsets)

    toolbar.setNavigationOnClickListener {
        onNavigationClick(rib, it)
    }

    viewBinding.titleView.apply {
        setTextColor(textColor)
        text = pageState.title
    }

    viewBinding.subtitleView.apply {
        text = pageState.subtitle
        setTextColor(textColor)
    }

    viewBinding.descriptionView.apply {
        text = pageState.description
        setTextColor(textColor)
    }

    // Glide is bound to the root view, so the load follows that view's lifetime.
    Glide.with(viewBinding.root)
        .load(pageState.imageUrl)
        .apply(ImageOptions.get())
        .into(viewBinding.imageView)

    return viewBinding.root
}

private fun onNavigationClick(
    rib: PromotionComponent,
    view: View
) {
    rib.onBackPressed()
}

private object InsetsConfigurator {
    fun applyInsets(insetsConfig: InsetterDsl) {
        // Bottom padding equal to the navigation bar inset keeps content above the system
        // navigation bar.
        insetsConfig.type(navigationBars = true) { TypeConfigurator.applyTypeConfig(this) }
    }

    private object TypeConfigurator {
        fun applyTypeConfig(typeConfig: InsetterApplyTypeDsl) {
            typeConfig.padding(bottom = true)
        }
    }
}

private object TopInsetsConfigurator {
    fun applyTopInsets(insetsConfig: InsetterDsl) {
        // Top padding equal to the status bar inset places the toolbar below the status bar.
        insetsConfig.type(statusBars = true) { TopTypeConfigurator.applyTopTypeConfig(this) }
    }

    private object TopTypeConfigurator {
        fun applyTopTypeConfig(typeConfig: InsetterApplyTypeDsl) {
            typeConfig.padding(top = true)
        }
    }
}
