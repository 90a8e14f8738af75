package app.plate.view

import databinding.PlateLayoutBinding
import inflater.InflaterContext
import inflater.from
import android.graphics.Color
import android.view.View
import app.catalog.state.CatalogStaticState
import app.promotion.di.PromotionComponent
import com.bumptech.glide.Glide
import insets.InsetsConfig
import insets.TypeConfig
import insets.applyInsets
import images.ImageOptions

fun InflaterContext.inflateBrireVik(
    rib: PromotionComponent
): View {
    val inflaterContext = this
    // attachToRoot is false, so the root comes back unattached and the caller adds it to parent.
    val viewBinding = PlateLayoutBinding.inflate(from(inflaterContext), parent, false)
    // The root takes bottom navigation-bar insets and the toolbar takes top status-bar insets, so
    // the content clears both system bars.
    viewBinding.root.applyInsets(InsetsConfigurator::applyInsets)

    // rib.state.value must be a CatalogStaticState; any other state makes the cast throw
    // ClassCastException.
    val pageState = rib.state.value as CatalogStaticState
    // parseColor throws IllegalArgumentException on an unknown value; it accepts forms like
    // "#RRGGBB" and "#AARRGGBB".
    val textColor = Color.parseColor(pageState.textColor)
    val backgroundColor = Color.parseColor(pageState.backgroundColor)

    viewBinding.root.setBackgroundColor(backgroundColor)

    val toolbar = viewBinding.toolbar

    toolbar.applyInsets(TopInsetsConfigurator::applyTopInsets)

    // A tap on the toolbar navigation icon goes through the rib's back handling.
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

    Glide.with(viewBinding.root)
        .load(pageState.imageUrl)
        .H0(ImageOptions.get())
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
    fun applyInsets(insetsConfig: InsetsConfig) {
        insetsConfig.applyTypes(navigationBars = true) { TypeConfigurator.applyTypeConfig(this) }
    }

    private object TypeConfigurator {
        fun applyTypeConfig(typeConfig: TypeConfig) {
            typeConfig.setTypes(bottom = true)
        }
    }
}

private object TopInsetsConfigurator {
    fun applyTopInsets(insetsConfig: InsetsConfig) {
        insetsConfig.applyTypes(statusBars = true) { TopTypeConfigurator.applyTopTypeConfig(this) }
    }

    private object TopTypeConfigurator {
        fun applyTopTypeConfig(typeConfig: TypeConfig) {
            typeConfig.setTypes(top = true)
        }
    }
}
