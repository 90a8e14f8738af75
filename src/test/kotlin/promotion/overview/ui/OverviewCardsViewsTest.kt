/*
 * Renders each overview card view into a RecyclerView inside a Robolectric activity and checks the
 * first laid-out child: its width, texts, colours and background drawable. The laidOutList helper
 * creates the activity and a horizontal SnapRecyclerView and hands both to the test, which
 * attaches a view and submits cards. It then measures and lays out the list at 1080 by 600 px so
 * that children exist. The voucher test builds its own vertical list instead, because it needs
 * three rows and a tap.
 */
package promotion.overview.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.data.model.CardBackground
import app.multiactivity.LotteryCardItemViewRenderer
import app.multiactivity.MultiActivityCardActivities
import app.multiactivity.MultiActivityCardRenderer
import app.multiactivity.MultiActivityIntroSlide
import androidx.recyclerview.widget.RecyclerView
import app.multiactivity.MultiActivityVoucher
import strings.OtpStrings
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.korzinka.go.R
import uz.korzinka.go.feature.promotion.details.feature.overview.view.widget.SnapRecyclerView

@RunWith(RobolectricTestRunner::class)
class OverviewCardsViewsTest {

    /**
     * Children are only created by the measure and layout below, so build must attach the adapter
     * and submit cards first. If nothing was submitted, there is no first child to return.
     */
    private fun laidOutList(build: (ComponentActivity, SnapRecyclerView) -> Unit): Pair<ComponentActivity, View> {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val list = SnapRecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false) }
        build(activity, list)
        // EXACTLY specs pin the list to 1080 by 600 px; the width assertions subtract their inset
        // from this 1080.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 600)
        return activity to list.getChildAt(0)
    }

    @Test
    fun aSlideShowsItsTextsInItsColoursOnACardNarrowerThanTheList() {
        val (activity, card) = laidOutList { activity, list ->
            ImageCardsView(LayoutInflater.from(activity), list)
                .submitCards(listOf(MultiActivityIntroSlide("Buy tea", "Get a cup", "https://img/1.png", "1/3", "#112233", "#FFEEDD")))
        }

        // The slide is expected to be the list width minus the slide inset dimen, for example 1080
        // minus that dimen's pixel size.
        assertEquals(1080 - activity.resources.getDimensionPixelSize(R.dimen.promotion_slide_horizontal_inset), card.layoutParams.width)
        // The slide's fourth value, 1/3, lands in card_subtitle, its first in card_footer and its
        // second in card_title.
        assertEquals("1/3", card.findViewById<TextView>(R.id.card_subtitle).text.toString())
        assertEquals("Buy tea", card.findViewById<TextView>(R.id.card_footer).text.toString())
        assertEquals("Get a cup", card.findViewById<TextView>(R.id.card_title).text.toString())
        // The fifth value colours the title text, and the sixth fills card_content as a plain
        // ColorDrawable.
        assertEquals(Color.parseColor("#112233"), card.findViewById<TextView>(R.id.card_title).currentTextColor)
        assertEquals(Color.parseColor("#FFEEDD"), (card.findViewById<View>(R.id.card_content).background as ColorDrawable).color)
    }

    @Test
    fun aLoyaltyCardTakesTheBackgroundOfItsColourAndShowsItsTitleAndMaskedNumber() {
        val (activity, card) = laidOutList { activity, list ->
            SimpleColoredCardsView(LayoutInflater.from(activity), list) {}
                .submitCards(listOf(MultiActivityCardRenderer("4780001234", "•• 1234", CardBackground.SALAD, "Tea lover", MultiActivityCardActivities(null, null, 0, emptyList()))))
        }

        // Loyalty cards use their own inset dimen, separate from the slide inset.
        assertEquals(1080 - activity.resources.getDimensionPixelSize(R.dimen.promotion_card_horizontal_inset), card.layoutParams.width)
        // SALAD maps to card_background_salad; createdFromResId shows which drawable resource the
        // background was inflated from.
        assertEquals(R.drawable.card_background_salad, shadowOf(card.findViewById<View>(R.id.item_action).background).createdFromResId)
        assertEquals("Tea lover", card.findViewById<TextView>(R.id.item_badge).text.toString())
        // item_name shows the masked number that was passed in, not the full card number.
        assertEquals("•• 1234", card.findViewById<TextView>(R.id.item_name).text.toString())
    }

    @Test
    fun aVoucherButtonIsSelectedOnceTheSelectedCardReachedItsLimit() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        val tapped = mutableListOf<String>()
        // Only name, limit and active vary between vouchers; every voucher counts 2 for card c1.
        fun voucher(name: String, limit: Int, active: Boolean) = MultiActivityVoucher(
            name, "Tea", "", "", "#FFFFFF", "#000000", "#000000", null, null, limit, active, mapOf("c1" to 2), emptyMap(), ""
        )
        val view = CounterCardsView(LayoutInflater.from(activity), list) { tapped += it.voucherName }

        // With c1 selected, reached (limit 2, count 2) is expected to show the selected text.
        // short (limit 3) and the inactive closed voucher are expected to show the default text.
        view.submitCards(listOf(voucher("reached", 2, true), voucher("short", 3, true), voucher("closed", 1, false)))
        view.selectCard("c1")
        // A height of 1920 px leaves room for all three rows to be laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val buttons = (0 until 3).map { list.getChildAt(it).findViewById<TextView>(R.id.price_view).text.toString() }

        assertEquals(listOf(OtpStrings.selectedButtonText, OtpStrings.defaultButtonText, OtpStrings.defaultButtonText).map(activity::getString), buttons)
        // title_view shows the fixed word cards, not the voucher's title Tea.
        assertEquals("cards", list.getChildAt(0).findViewById<TextView>(R.id.title_view).text.toString())
        // Moves the Robolectric clock 5 seconds forward so the tap below is not treated as coming
        // too soon after an earlier click.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5))
        list.getChildAt(1).performClick()
        // Tapping the second row hands its voucherName, short, to the callback.
        assertEquals(listOf("short"), tapped)
    }

    @Test
    fun aLotteryCardShowsItsChancesAsDigitsAndTheirPluralWord() {
        val (_, card) = laidOutList { activity, list ->
            ColoredCardsView(LayoutInflater.from(activity), list, {}, {})
                .submitCards(listOf(LotteryCardItemViewRenderer(1, CardBackground.PINK, "4780001234", "•• 1234", "Lottery")))
        }

        // A chance count of 1 shows as the digit 1 in old_price and the singular word chance in
        // price.
        assertEquals("1", card.findViewById<TextView>(R.id.old_price).text.toString())
        assertEquals("chance", card.findViewById<TextView>(R.id.price).text.toString())
        // PINK maps to card_background_pink.
        assertEquals(R.drawable.card_background_pink, shadowOf(card.findViewById<View>(R.id.item_action).background).createdFromResId)
    }
}
