/*
 * Builds a card picker over one loyalty card and puts its view in an activity under the app theme.
 * It then lays the list out at a fixed 1080×1920 and checks the row, the selection mark and the
 * output of a tap.
 */
package app.feedback.typeselect

import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import app.card.factory.ItemList
import app.card.factory.ReceiptComponent
import app.card.factory.ReceiptComponentFactory
import app.data.model.CardBackground
import app.model4.LoyaltyCardViewRenderer
import app.ui.binding3.NorviTecBinding
import app.ui.binding3.RecyclerBinding
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.decompose.extensions.android.DefaultViewContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import renrenex.StateDeps
import uz.korzinka.go.R

/** The new feedback's loyalty card picker view over the picker its builder makes: it lists the cards and a tap picks one. */
@RunWith(RobolectricTestRunner::class)
class FeedbackTypeSelectViewFactoryTest {

    private val deps = object : StateDeps {
        override val storeFactory: StoreFactory = DefaultStoreFactory()
    }

    @Test
    fun theCardsAreListedWithTheSelectedOneMarkedAndATapPicksOne() {
        // The card's id 7 is also passed to the view as the selected id, which the icon check
        // below depends on.
        val family = LoyaltyCardViewRenderer(7, "Family", "8600123412341234", "**** 1234", "1 000", true, true, true, CardBackground.BLUE)
        val lifecycle = LifecycleRegistry().apply { resume() }
        val picker = ReceiptComponentFactory(deps).build(DefaultComponentContext(lifecycle), ItemList(listOf(family))) as ReceiptComponent
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The app theme wrapper lets theme attributes resolve when the picker's layouts inflate.
        val parent = FrameLayout(ContextThemeWrapper(activity, R.style.AppTheme)).also { activity.setContentView(it) }
        // The created view is added to the parent and then bound, so its list and title can be
        // reached.
        val view = RecyclerBinding.bind(DefaultViewContext(parent, lifecycle).createTypeSelectView(picker, family.id).also(parent::addView))
        shadowOf(Looper.getMainLooper()).idle()
        // A RecyclerView creates its rows only when laid out, so the exact measure and layout make
        // childCount count the card.
        view.list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.list.layout(0, 0, 1080, 1920)

        // The title is hidden in this setup.
        assertEquals(View.GONE, view.title.visibility)
        assertEquals(1, view.list.childCount)
        val card = NorviTecBinding.bind(view.list.getChildAt(0))
        // The icon marks the row whose card id matches the selected id given to
        // createTypeSelectView.
        assertEquals(View.VISIBLE, card.iconView.visibility)

        // The click goes to card_layout inside the card view, not to the row's root.
        card.cardView.findViewById<View>(R.id.card_layout).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val output = runBlocking { picker.connectorState.flow().first() }
        // The tap emits AddItemAction carrying the same card instance the picker was built with.
        assertSame(family, (output as ReceiptComponent.ReceiptAction.AddItemAction).item)
    }
}
