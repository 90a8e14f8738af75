/*
 * Bottom navigation bar with four text tabs and a QR button, built by inflating a layout. Each
 * tab's tag holds its NavigationItem. A click first notifies the registered listener, then marks
 * the selected tab by comparing tags. The MORE item never changes the selection.
 */
package uz.korzinka.go.feature.home.view.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.ShapeAppearanceModel
import design.CornerRes
import home.IconIds
import home.LayoutRes
import home.WidgetIds
import navigation.NavigationItem
import view.ext.setCompoundDrawables

class BottomNavigationBar(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * The card's top corners are rounded in init; its height also drives the router margins
     * elsewhere.
     */
    private val itemCard: MaterialCardView
    /**
     * Stays null until setOnItemSelectedListener is called; clicks before that only update the
     * selection.
     */
    private var onItemSelected: ((NavigationItem) -> Unit)? = null

    val catalogItemTextView: TextView
    private val mainItemTextView: TextView
    private val storesItemTextView: TextView
    val moreItemTextView: TextView
    private val qrCodeButton: QrCodeButton

    init {
        inflate(context, LayoutRes.bottomNavigation, this)
        itemCard = findViewById(WidgetIds.itemCard)
        catalogItemTextView = findViewById(WidgetIds.catalogItem)
        mainItemTextView = findViewById(WidgetIds.mainItem)
        storesItemTextView = findViewById(WidgetIds.storesItem)
        moreItemTextView = findViewById(WidgetIds.moreItem)
        qrCodeButton = findViewById(WidgetIds.qrButton)
        // The getter is declared after init but works here because it is computed and has no
        // backing field; a stored property would not yet be set when init reads it.
        itemCard.shapeAppearanceModel = shapeAppearanceModel

        // Установка тегов
        catalogItemTextView.tag = NavigationItem.CATALOG
        // Each tab's tag holds its own NavigationItem so updateSelection can match by equality, as
        // the catalog tab's tag does.
        mainItemTextView.tag = NavigationItem.MAIN
        storesItemTextView.tag = NavigationItem.STORES
        moreItemTextView.tag = NavigationItem.MORE

        // Установка слушателей
        setItemClickListener(catalogItemTextView, NavigationItem.CATALOG)
        setItemClickListener(mainItemTextView, NavigationItem.MAIN)
        setItemClickListener(storesItemTextView, NavigationItem.STORES)
        setItemClickListener(moreItemTextView, NavigationItem.MORE)
    }

    /**
     * Each read builds a new model in which only the top two corners are rounded; the bottom
     * corners keep the builder's defaults.
     */
    private val shapeAppearanceModel: ShapeAppearanceModel
        get() {
            val radius = context.resources.getDimension(CornerRes.cardCornerRadius)
            return ShapeAppearanceModel().toBuilder()
                .setTopLeftCorner(CornerFamily.ROUNDED, radius)
                .setTopRightCorner(CornerFamily.ROUNDED, radius)
                .build()
        }

    fun setOnItemSelectedListener(block: (NavigationItem) -> Unit) {
        onItemSelected = block
    }

    /**
     * Only the top compound drawable of the MORE tab is replaced; true selects the count icon,
     * false the plain badge icon.
     */
    fun setMoreItemBadge(needAccent: Boolean) {
        val iconResId = if (needAccent) {
            IconIds.badgeCountIcon
        } else {
            IconIds.badgeIcon
        }

        moreItemTextView.setCompoundDrawables(topDrawableResId = iconResId)
    }

    private fun setItemClickListener(view: TextView, item: NavigationItem) {
        view.setOnClickListener {
            onItemSelected?.invoke(item)
            // The listener runs before the selection changes, so it sees the previous tab still
            // selected.
            setNavigationItem(item)
        }
    }

    fun setNavigationItem(item: NavigationItem) {
        // MORE leaves the catalog, main and stores selection as it was, and the more tab itself is
        // never selected here.
        if (item == NavigationItem.MORE) return
        updateSelection(catalogItemTextView, item)
        updateSelection(mainItemTextView, item)
        updateSelection(storesItemTextView, item)
    }

    private fun updateSelection(textView: TextView, item: NavigationItem) {
        // Exactly one of the three tabs ends up selected, the one whose tag equals item, unless
        // item is MORE, which returns earlier.
        textView.isSelected = (textView.tag == item)
    }

    fun setQrEnabled(enabled: Boolean) {
        qrCodeButton.isEnabled = enabled
    }
}
