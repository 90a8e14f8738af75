/*
 * Binds one renderer item to an expandable card widget that embeds a BrariRaView. The layout is
 * inflated into the widget itself and its child views are looked up once. setItem first passes the
 * phone, balance, main flag, state and expansion to the embedded card. It then runs updateRows,
 * updateStatusText, updateActionButton and updateVisibility in that order, and later steps
 * overwrite visibility set by earlier ones. Every click setter wraps its handler in the same
 * throttle, whose last accepted time is read and written through ClickThrottle.
 */
package uz.korzinka.go.feature.card.dashboard.view.widget

import strings.OtpStrings
import colors.OtpColors
import throttle.ClickThrottle
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.helper.widget.Layer
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.render.TransactionPoint
import app.render.BrariRaViewRenderer
import uz.korzinka.go.ui.view.card.BrariRaView
import cards.FeedbackDetailsHost
import cards.PromotionDetailsOverviewIntent
import cards.StoreExecutor
import cards.StoresIntent
import view.ext.setCompoundDrawables

class ExtendedBrariRaView(context: Context, attrs: AttributeSet?) : CardView(context, attrs) {
    init {
        // Kotlin runs initializers in declaration order, so this inflate must stay above the
        // findViewById properties below, or they would find no children.
        View.inflate(context, StoreExecutor.view_extended_selriren_card, this)
    }

    private val contentLayout: ConstraintLayout =
        findViewById(FeedbackDetailsHost.content_layout)
    private val badgeLayer: Layer =
        findViewById(FeedbackDetailsHost.badge_layer)
    private val titleText: TextView =
        findViewById(FeedbackDetailsHost.title_text)
    private val rowsLayer: Layer =
        findViewById(FeedbackDetailsHost.rows_layer)
    private val firstRow: LinearLayout =
        findViewById(FeedbackDetailsHost.first_row)
    private val secondRow: LinearLayout =
        findViewById(FeedbackDetailsHost.second_row)
    private val actionButton: TextView =
        findViewById(FeedbackDetailsHost.action_button)
    private val leftFrame: FrameLayout =
        findViewById(FeedbackDetailsHost.left_frame)
    private val rightFrame: FrameLayout =
        findViewById(FeedbackDetailsHost.right_frame)
    private val footerFrame: FrameLayout =
        findViewById(FeedbackDetailsHost.footer_frame)
    private val statusText: TextView =
        findViewById(FeedbackDetailsHost.status_text)
    private val cardView: BrariRaView =
        findViewById(FeedbackDetailsHost.card_view)
    private val spacer: Space =
        findViewById(FeedbackDetailsHost.spacer)

    /**
     * A row's position in this list is the index of the point it shows, so at most two points are
     * displayed and any further ones are ignored.
     */
    private val layoutList = listOf(firstRow, secondRow)

    init {
        // Dimension resources come back as whole pixels and are converted to the float that radius
        // and elevation take.
        radius = resources.getDimensionPixelSize(PromotionDetailsOverviewIntent.card_radius).toFloat()
        elevation = resources.getDimensionPixelSize(PromotionDetailsOverviewIntent.card_elevation).toFloat()
    }

    private fun updateVisibility(state: BrariRaView.State, isExpanded: Boolean) {
        // BLOCKED and LOGIN_REQUIRE count as having no usable card, which decides between the left
        // and right frames and the footer below.
        val isNoCard = state == BrariRaView.State.BLOCKED || state == BrariRaView.State.LOGIN_REQUIRE
        spacer.isVisible = isExpanded
        // When expanded, the left and right frames and the footer are mutually exclusive: for
        // BLOCKED the footer alone shows, and for ACTIVE the two side frames show. When collapsed,
        // all three are hidden.
        leftFrame.isVisible = !isNoCard && isExpanded
        rightFrame.isVisible = !isNoCard && isExpanded
        footerFrame.isVisible =  isNoCard && isExpanded
    }

    private fun updateStatusText(state: BrariRaView.State, message: String?) {
        // UNKNOWN shows the caller's message with an icon above it in alert colour. A null message
        // leaves the text empty.
        if (state == BrariRaView.State.UNKNOWN) {
            statusText.text = message
            statusText.setCompoundDrawables(topDrawableResId = StoresIntent.status_icon)
            statusText.compoundDrawablePadding =
                statusText.resources.getDimensionPixelSize(PromotionDetailsOverviewIntent.status_drawable_padding)
            statusText.setTextColor(ContextCompat.getColor(statusText.context, OtpColors.status_alert))
            statusText.isVisible = true
        } else {

            // The same view can be rebound from UNKNOWN to another state, so the icon and alert
            // colour from that branch are cleared here.
            statusText.setCompoundDrawablesRelative(null, null, null, null)
            statusText.setTextColor(ContextCompat.getColor(statusText.context, OtpColors.status_text_default))

            when (state) {
                BrariRaView.State.BLOCKED -> {
                    statusText.text = statusText.context.getString(OtpStrings.status_blocked)
                    statusText.isVisible = true
                }

                BrariRaView.State.LOGIN_REQUIRE -> {
                    statusText.text = statusText.context.getString(OtpStrings.status_login_required)
                    statusText.isVisible = true
                }

                else -> {
                    // Only the text is set here; visibility stays as updateRows left it, so for
                    // ACTIVE or EXPIRED with points the default text remains hidden.
                    statusText.text = statusText.context.getString(OtpStrings.status_default)
                }
            }
        }
    }

    /**
     * States not listed fall to else and keep the button's text, colours and visibility from the
     * previous bind.
     */
    private fun updateActionButton(state: BrariRaView.State) {
        when (state) {
            BrariRaView.State.BLOCKED -> {
                actionButton.isVisible = true
                actionButton.text = actionButton.context.getString(OtpStrings.action_blocked)
                actionButton.setTextColor(Color.WHITE)
                actionButton.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(actionButton.context, OtpColors.status_alert)
                )
            }

            BrariRaView.State.LOGIN_REQUIRE -> {
                actionButton.isVisible = true
                actionButton.text = actionButton.context.getString(OtpStrings.action_login_required)
                actionButton.setTextColor(Color.WHITE)
                actionButton.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(actionButton.context, OtpColors.status_alert)
                )
            }

            BrariRaView.State.ACTIVE -> {
                actionButton.isVisible = true
                actionButton.text = actionButton.context.getString(OtpStrings.action_active)
                actionButton.setTextColor(ContextCompat.getColor(actionButton.context, OtpColors.action_active_text))
                actionButton.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(actionButton.context, OtpColors.action_active_background)
                )
            }

            BrariRaView.State.EXPIRED -> {
                actionButton.isVisible = true
                actionButton.text = actionButton.context.getString(OtpStrings.action_expired)
                actionButton.setTextColor(Color.WHITE)
                actionButton.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(actionButton.context, OtpColors.status_alert)
                )
            }

            BrariRaView.State.UNKNOWN -> {
                // UNKNOWN has no action, so the button is removed from layout rather than left
                // blank.
                actionButton.isGone = true
            }

            else -> Unit
        }
    }

    private fun updateRows(
        isExpanded: Boolean,
        state: BrariRaView.State,
        points: List<TransactionPoint>
    ) {
        // Example: expanded and ACTIVE with three points shows the rows layer and binds the first
        // two points. Expanded with no points shows the status text instead. Collapsed hides both,
        // although updateStatusText may show the status text again for some states.
        if (isExpanded) {
            if (points.isEmpty()) {
                statusText.isVisible = true
                rowsLayer.isGone = true
            } else {
                statusText.isGone = true
                // With points present, states other than ACTIVE and EXPIRED still hide the rows,
                // and the status text is hidden too, until updateStatusText runs.
                if (state == BrariRaView.State.ACTIVE || state == BrariRaView.State.EXPIRED) {
                    rowsLayer.isVisible = true
                    layoutList
                        .forEachIndexed { index, linearLayout ->
                            linearLayout.bindRow(points.getOrNull(index))
                        }
                } else {
                    rowsLayer.isGone = true
                }
            }
        } else {
            statusText.isGone = true
            rowsLayer.isGone = true
        }

        // The content height is switched between two dimension resources according to expansion.
        contentLayout.layoutParams.height = resources.getDimensionPixelSize(
            if (isExpanded) PromotionDetailsOverviewIntent.content_height_expanded else PromotionDetailsOverviewIntent.content_height_collapsed,
        )
    }

    /**
     * The row must contain a LinearLayout of two TextViews, for the title and the date, followed
     * by a value TextView. Any other structure makes these casts throw.
     */
    private fun LinearLayout.bindRow(point: TransactionPoint?) {

        // A missing point, as when only one point exists for two rows, hides the row so no stale
        // data from an earlier bind stays visible.
        if (point == null) {
            this.isGone = true
            return
        }
        this.isVisible = true
        (getChildAt(0) as LinearLayout).apply {
            (getChildAt(0) as TextView).text = point.title
            (getChildAt(1) as TextView).text = point.date
        }

        (getChildAt(1) as TextView).text = point.value
    }

    // Accepts a click only if more than 500 ms passed since the last accepted one, and records its time.
    private val isNoDoubleClicked: Boolean
        get() {
            // elapsedRealtime counts from boot and is not moved by wall-clock changes, so the
            // difference below measures real time between taps.
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val sinceLastClick = elapsedRealtime - ClickThrottle.lastClickTime()
            // Example: last accepted at 1000, a tap at 1500 gives 500 and is dropped, while one at
            // 1501 is accepted. A negative difference is also accepted, so a stored time ahead of
            // now cannot block clicks.
            if (0L > sinceLastClick || sinceLastClick >= 501L) {
                ClickThrottle.updateLastClickTime(elapsedRealtime)
                return true
            }
            return false
        }

    /**
     * Each setter replaces the earlier listener on its view, and every one reads and writes the
     * same throttle time, so a tap on one target also blocks taps on the others for that window.
     */
    fun setOnActionClickListener(onClick: () -> Unit) {
        actionButton.setOnClickListener {
            if (isNoDoubleClicked) {
                onClick()
            }
        }
    }

    /**
     * The listener goes on the embedded card view, not on this outer CardView.
     */
    fun setOnCardClickListener(onClick: () -> Unit) {
        cardView.setOnClickListener {
            if (isNoDoubleClicked) {
                onClick()
            }
        }
    }

    fun setOnLeftClickListener(onClick: () -> Unit) {
        leftFrame.setOnClickListener {
            if (isNoDoubleClicked) {
                onClick()
            }
        }
    }

    /**
     * The same handler serves the right frame and the footer, which updateVisibility never shows
     * together.
     */
    fun setOnRightClickListener(onClick: () -> Unit) {
        rightFrame.setOnClickListener {
            if (isNoDoubleClicked) {
                onClick()
            }
        }

        footerFrame.setOnClickListener {
            if (isNoDoubleClicked) {
                onClick()
            }
        }
    }

    /**
     * Call this again for each new item; every field is rewritten, and visibility ends in the
     * state updateVisibility sets last.
     */
    fun setItem(item: BrariRaViewRenderer) {
        cardView.setPhoneNumber(item.maskedPhoneNumber)
        cardView.updateBalance(item.balance, item.isBalanceVisible)
        cardView.setMain(item.isMain)
        cardView.setState(item.status)
        cardView.setExpanded(item.isExpanded)
        titleText.text = item.expiredDate

        // The badge appears only for ACTIVE and EXPIRED, the same states for which updateRows
        // shows rows.
        badgeLayer.isVisible =
            item.status == BrariRaView.State.ACTIVE || item.status == BrariRaView.State.EXPIRED
        updateRows(item.isExpanded, item.status, item.transactionPoints)
        // This must run after updateRows. For BLOCKED, LOGIN_REQUIRE and UNKNOWN it makes the
        // status text visible even though updateRows hid it.
        updateStatusText(item.status, item.errorMessage)
        updateActionButton(item.status)
        updateVisibility(item.status, item.isExpanded)
    }
}
