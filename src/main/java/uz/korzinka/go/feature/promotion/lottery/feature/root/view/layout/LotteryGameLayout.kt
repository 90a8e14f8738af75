/*
 * Shows a 3×3 grid of cards. renderCards rebuilds the grid as clickable fronts, marks the selected
 * index, and reports each click through the listener set with setCardSelectedListener.
 * showWinResult rebuilds the grid with a front and a back for each cell. On the main-thread scope
 * it then starts one flip animator per cell, 350 ms apart, and finally the shared animator that
 * flips the winning card. Detaching the view stops a sequence that is still launching.
 */
package uz.korzinka.go.feature.promotion.lottery.feature.root.view.layout

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import ui.cardflip.CardFlipListener
import label.LabelView
import lottery.CardIds
import theme.StyleIds
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LotteryGameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = StyleIds.defaultStyle,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * A no-op by default, so clicks before a listener is set do nothing.
     */
    private var onCardSelected: (Int) -> Unit = {}
    /**
     * MainScope uses the main dispatcher, so the animators in showWinResult start on the UI
     * thread.
     */
    private val coroutineScope = MainScope()

    init {
        orientation = VERTICAL
    }

    fun renderCards(selectedIndex: Int?) {
        // This view's own layoutParams must already be MarginLayoutParams, which means it must sit
        // in a parent that supports margins, or the cast throws.
        val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
        // One rowParams and one itemParams object are shared by every row and card. Each row takes
        // this layout's top margin as its own top margin.
        val rowParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
        val itemParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
        rowParams.setMargins(0, layoutParams.topMargin, 0, 0)

        // Clears any previous grid, including one built by showWinResult.
        removeAllViews()
        for (i in 0 until 3) {
            val row = LinearLayout(context).apply {
                setLayoutParams(rowParams)
                orientation = HORIZONTAL
            }

            for (j in 0 until 3) {
                // The index runs row by row: row 1, column 2 gives 5.
                val index = i * 3 + j
                // If selectedIndex is null or outside 0..8, every card keeps the plain front.
                val drawableId = if (selectedIndex != null && index == selectedIndex) {
                    CardIds.selectedFront
                } else {
                    CardIds.front
                }

                val card = LabelView(context).apply {
                    backgroundRes = drawableId
                    setLayoutParams(itemParams)
                    // The lambda captures index and reads onCardSelected only when clicked, so a
                    // listener set later still applies.
                    setOnClickListener { onCardSelected(index) }
                }

                row.addView(card)
            }

            addView(row)
        }
    }

    fun showWinResult(index: Int, winPrize: String, otherPrizes: List<String>) {
        val animator = ValueAnimator.ofFloat(0f, 1f)
        val animators = mutableListOf<ValueAnimator>()
        // The win prize is inserted at index so that each cell has one entry. With eight other
        // prizes and index 4, the list holds 9 items and the win prize sits at position 4. The add
        // throws if index is greater than otherPrizes.size, and buildCardGrid throws if there are
        // fewer than nine items.
        val finishedItems = otherPrizes.toMutableList().apply { add(index, winPrize) }
        // The grid is built before the launch so that animators is already filled when the loop
        // runs.
        buildCardGrid(index, finishedItems, animator, animators)
        coroutineScope.launch {
            // Animators start in row-major order with 350 ms between starts. The winning cell's
            // animator has no listener, so its slot is only a pause. With nine cells, the winning
            // flip begins about 3150 ms after the launch.
            animators.forEach {
                it.start()
                delay(350)
            }
            animator.start()
        }
    }

    private fun buildCardGrid(
        index: Int,
        finishItems: List<String>,
        winAnimation: ValueAnimator,
        cardAnimations: MutableList<ValueAnimator>,
    ) {
        val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
        val rowParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
        val itemParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
        rowParams.setMargins(0, layoutParams.topMargin, 0, 0)

        removeAllViews()

        for (i in 0 until 3) {
            val row = LinearLayout(context).apply {
                setLayoutParams(rowParams)
                orientation = HORIZONTAL
            }

            for (j in 0 until 3) {
                val itemIndex = i * 3 + j
                // Only the winning cell uses the selected front and back drawables.
                val (frontRes, backRes) = if (itemIndex == index) {
                    CardIds.selectedFront to CardIds.selectedBack
                } else {
                    CardIds.front to CardIds.back
                }

                // card is the front face and item the back face with the prize text. Both go into
                // the row side by side and are handed to CardFlipListener.
                val card = LabelView(context).apply {
                    backgroundRes = frontRes
                    setLayoutParams(itemParams)
                }

                val item = LabelView(context).apply {
                    backgroundRes = backRes
                    setLayoutParams(itemParams)
                    // finishItems must have at least nine entries, or this indexing throws.
                    text = finishItems[itemIndex]
                }

                // Created for every cell, but a listener is attached only for cells other than the
                // winner.
                val secondAnimation = ValueAnimator.ofFloat(0f, 1f)

                // The winning card flips with the final animation; the rest flip one by one.
                if (itemIndex == index) {
                    winAnimation.addUpdateListener(
                        CardFlipListener(
                            card,
                            item,
                        ),
                    )
                } else {
                    secondAnimation.addUpdateListener(
                        CardFlipListener(
                            card,
                            item,
                        ),
                    )
                }

                // Exactly nine animators are added, one per cell in row-major order, which sets
                // the flip order in showWinResult.
                cardAnimations.add(secondAnimation)
                row.addView(card)
                row.addView(item)
            }

            addView(row)
        }
    }

    /**
     * Only running jobs are cancelled; the scope stays active, so showWinResult after re-attaching still launches.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Animators that have already started keep running. Only the launch loop stops, so cards
        // it has not yet reached stay unflipped.
        coroutineScope.coroutineContext.cancelChildren()
    }

    /**
     * Replaces any earlier listener, and cards already built use the new one on their next click.
     */
    fun setCardSelectedListener(cardSelected: (Int) -> Unit) {
        onCardSelected = cardSelected
    }
}
