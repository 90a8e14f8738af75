/*
 * Follows the feedback path of a MainActivity opened with OPEN_DASHBOARD_FEEDBACK. It waits for
 * CachePref to hold the catalog, fills three pickers and a message on FeedbackFragment, then the
 * sender on FeedbackUserFragment, and sends. The result is checked twice: by the success fragment,
 * and by the exact line OldStandIn's backend logged, which joins the typed phone and message.
 */
package uz.anglesey_food.korzinka.ui.feedback

import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import uz.anglesey_food.korzinka.MainActivity
import uz.anglesey_food.korzinka.OldStandIn
import uz.anglesey_food.korzinka.R
import uz.anglesey_food.korzinka.click
import uz.anglesey_food.korzinka.datasource.prefs.CachePref
import uz.anglesey_food.korzinka.shows
import uz.anglesey_food.korzinka.showsText
import testsupport.idleUntil
import testsupport.Walk
import org.robolectric.annotation.GraphicsMode
import org.junit.Rule

/** The feedback steps of the older version, from its feedback start to the stand-in taking the message. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Walk.PHONE)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FeedbackStepsTest {

    @get:Rule
    val walk = Walk()

    private val app = OldStandIn()

    @After
    fun stop() = app.stop()

    @Test
    fun typeProjectStoreAndSenderGoToTheServer() {
        val activity = app.open(MainActivity.OPEN_DASHBOARD_FEEDBACK)
        shows<FeedbackFragment>(activity)
        // The pickers list the cached catalog, so nothing is tapped until CachePref reports it is
        // there.
        assertTrue(idleUntil { CachePref.hasCatalog })

        // Each picker lists the stand-in's catalog; the row tapped comes back into the form.
        for ((field, text) in listOf(R.id.et_type_appeal to "Service", R.id.et_choice_project to "Supermarkets", R.id.et_choice_store to "Central")) {
            walk.click(shows<FeedbackFragment>(activity).view?.findViewById(field))
            // All three fields open a FeedbackTypeFragment. The expected entry is checked first,
            // then row index 0 is tapped, and that text is what the field must then hold.
            val list = shows<FeedbackTypeFragment>(activity).requireView().findViewById<RecyclerView>(R.id.recycler_view)
            showsText(list, text)
            walk.click(list.getChildAt(0))
            // FeedbackFragment is looked up again here and on the next pass rather than held, so
            // the field is read from the form as it shows after the picker closes.
            assertEquals(text, shows<FeedbackFragment>(activity).requireView().findViewById<EditText>(field).text.toString())
        }
        val form = shows<FeedbackFragment>(activity).requireView()
        form.findViewById<EditText>(R.id.et_message).setText("The bread was stale")
        walk.click(form.findViewById(R.id.tv_continue))

        val user = shows<FeedbackUserFragment>(activity).requireView()
        user.findViewById<EditText>(R.id.et_user_name).setText("Aziz")
        user.findViewById<EditText>(uz.loyalty.korzinka.R.id.et_surname).setText("Karimov")
        user.findViewById<EditText>(R.id.et_mobile_phone).setText("998901234567")
        walk.click(user.findViewById(R.id.sendFeedback))

        shows<FeedbackSuccessFragment>(activity)
        assertTrue(app.backend.log().any { it == "Old feedback from 998901234567: The bread was stale" })
    }
}
