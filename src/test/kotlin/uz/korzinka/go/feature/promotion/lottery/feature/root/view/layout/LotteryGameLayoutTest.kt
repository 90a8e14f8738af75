/*
 * Exercises LotteryGameLayout's three-by-three card grid, whose three children are LinearLayout
 * rows. Each cell is a single tappable card, or, after showWinResult, a card followed by its prize
 * side. A tap is reported as one flat index. The winning prize goes to the chosen index and the
 * other prizes fill the remaining cells in order. The cards must still turn over after the layout
 * is detached and attached again.
 */
package uz.korzinka.go.feature.promotion.lottery.feature.root.view.layout

import android.app.Activity
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import org.robolectric.RuntimeEnvironment
import uz.korzinka.go.R

@RunWith(RobolectricTestRunner::class)
class LotteryGameLayoutTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    /**
     * Gives each game a FrameLayout parent and layout params before it renders.
     */
    private fun game() = LotteryGameLayout(context).also {
        FrameLayout(context).addView(it, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    @Test
    fun aTapOnTheGridReportsRowTimesThreePlusColumn() {
        val game = game()
        val tapped = mutableListOf<Int>()
        game.setCardSelectedListener { tapped += it }

        game.renderCards(selectedIndex = null)
        assertEquals(3, game.childCount)
        ((game.getChildAt(1) as LinearLayout).getChildAt(2)).performClick()

        // Row 1, column 2: 1 × 3 + 2 = 5.
        assertEquals(listOf(5), tapped)
    }

    @Test
    fun theWinningPrizeIsTurnedUpInTheChosenCell() {
        val game = game()
        val others = (1..8).map { "prize $it" }

        // Index 4 is the centre cell, row 1 column 1; the eight other prizes cover the other eight
        // cells.
        game.showWinResult(index = 4, winPrize = "win", otherPrizes = others)

        // Each cell holds its face-down card and, beside it, the hidden prize side.
        val middle = game.getChildAt(1) as LinearLayout
        // Three cells, each a card plus its prize side, make six children.
        assertEquals(6, middle.childCount)
        val prize = middle.getChildAt(3).findViewById<TextView>(R.id.label_text)
        assertEquals("win", prize.text.toString())
        // Cell 8, the last one, is the eighth non-winning cell, so it gets the eighth of the other
        // prizes.
        val last = (game.getChildAt(2) as LinearLayout).getChildAt(5).findViewById<TextView>(R.id.label_text)
        assertEquals("prize 8", last.text.toString())
    }

    @Test
    fun theCardsStillTurnOverWhenTheGameIsShownAgain() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val root = FrameLayout(activity)
        activity.setContentView(root)
        val game = LotteryGameLayout(ContextThemeWrapper(activity, R.style.AppTheme))
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        root.addView(game, params)
        // Taken off the screen and put back, as when the user leaves the game and returns.
        root.removeView(game)
        root.addView(game, params)

        game.showWinResult(index = 4, winPrize = "win", otherPrizes = (1..8).map { "prize $it" })
        // Five seconds of main-looper time lets the delayed turn-over run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))

        // The first cell's prize side has turned up.
        val prize = (game.getChildAt(0) as LinearLayout).getChildAt(1)
        assertEquals(View.VISIBLE, prize.visibility)
    }
}
