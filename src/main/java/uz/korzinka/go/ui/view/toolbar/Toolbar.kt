/*
 * An AppBarLayout that inflates a collapsing toolbar, finds its AppCompat Toolbar and a spacer
 * view by child position, and styles them from AppToolbar attributes, with toolbarStyle as the
 * default. The title lives on the collapsing layout, so one property drives both the expanded and
 * collapsed text. Public members change the navigation icon, its click action, the title and its
 * colors, and the visibility of menu items.
 */
package uz.korzinka.go.ui.view.toolbar

import ui.R
import res.getStyledText
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout

class Toolbar : AppBarLayout {

    private val collapsingLayout: CollapsingToolbarLayout

    private val spacerView: View

    private val toolbar: androidx.appcompat.widget.Toolbar

    internal constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // A transparent background, zero elevation and no outline provider together remove the app
        // bar's fill and shadow.
        setBackgroundColor(Color.TRANSPARENT)

        elevation = 0F

        outlineProvider = null

        View.inflate(context, R.layout.toolbar, this)

        // These indexes depend on R.layout.toolbar: the collapsing layout is at 0, and inside it
        // the toolbar is at 0 and the spacer at 1; any other layout makes the casts throw.
        collapsingLayout = getChildAt(0) as CollapsingToolbarLayout

        spacerView = collapsingLayout.getChildAt(1)

        toolbar = collapsingLayout.getChildAt(0) as androidx.appcompat.widget.Toolbar

        if (attrs != null) {
            applyStyleAttributes(context, attrs)
        }

        // Removes the insets listener the collapsing layout installs, so it no longer applies its
        // own window inset handling.
        ViewCompat.setOnApplyWindowInsetsListener(collapsingLayout, null)
    }

    private fun applyStyleAttributes(context: Context, attrs: AttributeSet) {
        // R.style.toolbarStyle supplies values for any attribute the XML leaves out.
        val a = context.obtainStyledAttributes(attrs, R.styleable.AppToolbar, 0, R.style.toolbarStyle)

        // A missing navigationIcon becomes a transparent ColorDrawable, which
        // setOnNavigationClickListener treats as no icon.
        val navigationIconDrawable: Drawable? = if (a.hasValue(R.styleable.AppToolbar_navigationIcon)) {
            ContextCompat.getDrawable(context, a.getResourceId(R.styleable.AppToolbar_navigationIcon, 0))
        } else {
            ColorDrawable(Color.TRANSPARENT)
        }

        if (a.hasValue(R.styleable.AppToolbar_navigationIconTint)) {
            @ColorInt val tintColor = ContextCompat.getColor(context, a.getResourceId(R.styleable.AppToolbar_navigationIconTint, 0))

            navigationIconDrawable?.colorFilter = PorterDuffColorFilter(tintColor, PorterDuff.Mode.MULTIPLY)
        }

        toolbar.navigationIcon = navigationIconDrawable

        if (a.hasValue(R.styleable.AppToolbar_collapsedTitleAppearance)) {
            collapsingLayout.setCollapsedTitleTextAppearance(a.getResourceId(R.styleable.AppToolbar_collapsedTitleAppearance, 0))
        }

        if (a.hasValue(R.styleable.AppToolbar_expandedTitleAppearance)) {
            collapsingLayout.setExpandedTitleTextAppearance(a.getResourceId(R.styleable.AppToolbar_expandedTitleAppearance, 0))
        }

        if (a.hasValue(R.styleable.AppToolbar_title)) {
            // requireNotNull throws if the styled title resolves to null.
            title = requireNotNull(getStyledText(a, R.styleable.AppToolbar_title, context))
        }

        if (a.hasValue(R.styleable.AppToolbar_titleColor)) {
            @ColorInt val tintColor = ContextCompat.getColor(context, a.getResourceId(R.styleable.AppToolbar_titleColor, 0))

            // A single titleColor sets both the expanded and the collapsed title color.
            collapsingLayout.setExpandedTitleColor(tintColor)
            collapsingLayout.setCollapsedTitleTextColor(tintColor)
        }
    }

    fun setOnNavigationClickListener(block: () -> Unit) {
        // With the transparent placeholder icon, no listener is attached, so a toolbar declared
        // without navigationIcon ignores this call; calling setNavigationIcon first lets a later
        // call attach it.
        if (toolbar.navigationIcon is ColorDrawable) {
            return
        }

        toolbar.setNavigationOnClickListener { block.invoke() }
    }

    var title: CharSequence?
        get() = collapsingLayout.title

        set(value) {
            collapsingLayout.title = value
        }

    fun setNavigationIcon(@DrawableRes icon: Int) {
        toolbar.setNavigationIcon(icon)
    }

    /**
     * Does the same as the titleColor attribute, but takes a raw color int.
     */
    @ColorInt fun setTextColor(@ColorInt color: Int) {
        collapsingLayout.setExpandedTitleColor(color)
        collapsingLayout.setCollapsedTitleTextColor(color)
    }

    fun setMenuVisible(isVisible: Boolean) {
        val menu = toolbar.menu

        // Covers only the items in the menu right now; items added later keep their own
        // visibility.
        for (i in 0 until menu.size()) {
            menu.getItem(i).isVisible = isVisible
        }
    }

    private companion object ToolbarCompanion
}
