/*
 * Shows a NorviTec card with a statistics and bonus list, tabs, a progress bar and expiration
 * text, all inflated from one layout. setItem fills the card and the texts, binds both renderers
 * into BonusHintsView, and finishes with updateLayout, which picks what is visible from the
 * active, expanded and birthday flags. Callbacks are stored in fields and read only when a tap
 * happens, so setters and setItem may come in any order. The area and footer taps pass through a
 * throttle whose last-click time is shared via ClickThrottle.
 */
package uz.korzinka.go.feature.card.dashboard.view.widget

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import carddashboard.Dimens
import carddashboard.Ids
import carddashboard.Layouts
import app.data.model.CardBackground
import throttle.ClickThrottle
import com.google.android.material.tabs.TabLayout
import dashboard.BonusHintsView
import design.CardBackgrounds
import app.render.BonusViewRenderer
import app.render.NorviTecViewRenderer
import app.render.StatisticViewRenderer
import strings.OtpStrings
import uz.korzinka.go.ui.view.card.NorviTecView

class ExtendedNorviTecView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    private val norviTec: NorviTecView
    private val cardList: RecyclerView
    private val tabLayout: TabLayout

    private val detailsContainer: LinearLayout
    private val hintText: TextView
    private val valueText: TextView
    private val labelText: TextView
    private val numbersText: TextView
    private val maskedNumberText: TextView

    private val toggleArea: FrameLayout
    private val primaryArea: FrameLayout

    private val bodyContainer: LinearLayout
    private val progressBar: ProgressBar
    private val collapsedHint: LinearLayout

    private val secondaryArea: FrameLayout
    private val contentContainer: LinearLayout
    private val headerContainer: LinearLayout
    private val headerTitle: TextView
    private val footerLink: TextView

    private val adapter: BonusHintsView

    private var primaryCallback: (() -> Unit)? = null
    private var secondaryCallback: (() -> Unit)? = null
    private var actionCallback: (() -> Unit)? = null

    init {
        val view = inflate(context, Layouts.extendedNorviTec, this)
        norviTec = view.findViewById(Ids.norviTec)
        cardList = view.findViewById(Ids.cardList)
        tabLayout = view.findViewById(Ids.tabLayout)

        detailsContainer = view.findViewById(Ids.detailsContainer)
        hintText = view.findViewById(Ids.hintText)
        valueText = view.findViewById(Ids.valueText)
        labelText = view.findViewById(Ids.labelText)
        numbersText = view.findViewById(Ids.numbersText)
        maskedNumberText = view.findViewById(Ids.maskedNumberText)

        toggleArea = view.findViewById(Ids.toggleArea)
        primaryArea = view.findViewById(Ids.primaryArea)

        bodyContainer = view.findViewById(Ids.bodyContainer)
        progressBar = view.findViewById(Ids.progressBar)
        collapsedHint = view.findViewById(Ids.collapsedHint)

        secondaryArea = view.findViewById(Ids.secondaryArea)
        contentContainer = view.findViewById(Ids.contentContainer)
        headerContainer = view.findViewById(Ids.headerContainer)
        headerTitle = view.findViewById(Ids.headerTitle)
        footerLink = view.findViewById(Ids.footerLink)

        // The list's tap reads secondaryCallback when it fires, so setSecondaryCallback can come
        // after construction.
        adapter = BonusHintsView(
            LayoutInflater.from(context),
            cardList,
            {
                secondaryCallback?.invoke()
            }
        )
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            // Tab 0 scrolls the list to the top and any other tab scrolls it to the end.
            // Reselecting a tab does nothing.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab?.position == 0) {
                    adapter.scrollToTop()
                } else {
                    adapter.scrollToEnd()
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
    }

    /**
     * Example: showHeader=true with expanded=false takes the first branch and shows only the
     * header and card. showHeader=true with expanded=true takes the second branch with the
     * header-card height, whatever active is. showHeader=false with active and expanded gives the
     * expanded height.
     */
    private fun updateLayout(active: Boolean, expanded: Boolean, showHeader: Boolean) {
        // In this mode the body shows nothing, so it wraps its hidden content and takes no room.
        if (showHeader && !expanded) {
            headerContainer.isVisible = true
            headerTitle.isVisible = true
            norviTec.setExpandable(active)
            norviTec.setExpanded(expanded)
            detailsContainer.isVisible = false
            tabLayout.isVisible = false
            cardList.isVisible = false
            primaryArea.isVisible = false
            toggleArea.isVisible = false
            collapsedHint.isVisible = false
            contentContainer.isVisible = false
            bodyContainer.layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
        } else {
            // The header stays visible without its title here, and the rest depends on active and
            // expanded.
            headerContainer.isVisible = showHeader
            headerTitle.isVisible = false
            contentContainer.isVisible = true
            norviTec.setExpandable(active)
            norviTec.setExpanded(expanded)
            // Collapsed and active shows the details, expanded and active shows the tabs, list and
            // both tap areas, and inactive shows only the collapsed hint.
            detailsContainer.isVisible = expanded.not() && active
            tabLayout.isVisible = expanded && active
            cardList.isVisible = expanded && active
            primaryArea.isVisible = expanded && active
            toggleArea.isVisible = expanded && active
            collapsedHint.isVisible = !active // Show collapsed hint if inactive
            norviTec.setActive(active) // Pass active state to NorviTecView
            bodyContainer.layoutParams.height = resources.getDimensionPixelSize(
                if (showHeader) {
                    Dimens.headerCardHeight
                } else {
                    if (active && expanded) Dimens.expandedHeight else Dimens.collapsedHeight
                }
            )
        }
    }

    fun setFooterAction(block: () -> Unit) {
        actionCallback = block
        // The footer tap goes through the shared throttle, so it is dropped within 501 ms of any
        // other accepted tap built here.
        footerLink.setOnClickListener(debounceClickListener { block() })
    }

    /**
     * The card listener set in setItem reads this when tapped and calls it only while that card is
     * active.
     */
    fun setPrimaryCallback(block: () -> Unit) {
        primaryCallback = block
    }

    fun setSecondaryCallback(block: () -> Unit) {
        secondaryCallback = block
    }

    fun setToggleCallback(block: () -> Unit) {
        toggleArea.setOnClickListener(debounceClickListener { block() })
    }

    /**
     * The primary and secondary areas trigger the same block, each through its own throttled
     * listener.
     */
    fun setExpandCallback(block: () -> Unit) {
        primaryArea.setOnClickListener(debounceClickListener { block() })
        secondaryArea.setOnClickListener(debounceClickListener { block() })
    }

    fun setItem(card: NorviTecViewRenderer) {
        norviTec.setTitle(card.title)
        norviTec.updateBalance(card.balance, card.isBalanceVisible)
        norviTec.setMain(card.isMain)
        norviTec.setCardNumber(card.maskedCardNumber)

        // This when is an expression over card.background, so any new CardBackground value needs
        // its own branch here.
        norviTec.setCardBackground(
            when (card.background) {
                CardBackground.BLUE -> CardBackgrounds.blue
                CardBackground.VIOLET -> CardBackgrounds.violet
                CardBackground.PINK -> CardBackgrounds.pink
                CardBackground.SALAD -> CardBackgrounds.salad
                CardBackground.ORANGE -> CardBackgrounds.orange
            }
        )

        // Example: "12,50" shows "12" and ",50". A value with no comma shows it whole plus an
        // empty second part. ",5" gives an empty integer part, and substringAfter("") returns the
        // whole ",5".
        val integerPart = card.uptMonthly.substringBefore(',')
        numbersText.text = integerPart
        maskedNumberText.text = card.uptMonthly.substringAfter(integerPart)

        // ProgressBar clamps the value to its range, so percentages outside it are capped.
        progressBar.progress = card.monthPercentage

        adapter.bindData(
            StatisticViewRenderer(
                card.monthPercentage,
                card.quarterPercentage,
                card.turnOverMonth,
                card.turnOverQuarter,
                card.uptMonthly,
                card.uptQuarter
            ),
            BonusViewRenderer(
                card.accrued,
                card.expirationPoints
            )
        )

        norviTec.setOnCardClickListener {
            if (card.isActive) {
                primaryCallback?.invoke()
            }
        }

        // An empty expiration list clears the value text, but the hint is set only when a first
        // point exists, so it keeps the text from the previous bind.
        valueText.text = card.expirationPoints.getOrNull(0)?.value
        card.expirationPoints.getOrNull(0)?.let {
            hintText.text = resources.getString(
                OtpStrings.expirationHint,
                it.date
            )
        }
        // Hide header for birthday card
        val showHeader = !card.birthday
        // Handle active state and expansion
        updateLayout(card.isActive, card.isExpanded, showHeader)
    }

}

// Ignores a click that comes less than 501 ms after the last accepted one
private fun debounceClickListener(block: () -> Unit) = View.OnClickListener {
    val elapsedRealtime = SystemClock.elapsedRealtime()
    val elapsed = elapsedRealtime - ClickThrottle.lastClickTime()
    // A negative gap, meaning the stored time is later than now, is accepted. Example: last
    // accepted at 2000 ms, a tap at 2300 is dropped, and a tap at 2501 runs and stores 2501.
    if (0L > elapsed || elapsed >= 501L) {
        ClickThrottle.updateLastClickTime(elapsedRealtime)
        block()
    }
}
