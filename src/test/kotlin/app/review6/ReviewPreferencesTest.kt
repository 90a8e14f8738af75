/*
 * Checks three stores that sit on PreferencesWrapper over Robolectric's SharedPreferences:
 * ReviewPreferences' defaults and setters, ReviewDateStorage's read-back of a Long date, and
 * PreferenceSelmeLioStore's phone number and clear(). source(name) opens a separately named
 * preferences file, so each store sees only what its own file holds.
 */
package app.review6

import android.content.Context
import org.robolectric.RuntimeEnvironment
import app.review3.ReviewDateStorage
import app.selmelio.PreferenceSelmeLioStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import preferences.PreferencesWrapper

@RunWith(RobolectricTestRunner::class)
class ReviewPreferencesTest {

    private fun source(name: String) = PreferencesWrapper(
        RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE)
    )

    @Test
    fun storeReviewPlateDefaultsAndKeepsWhatIsSet() {
        val prefs = ReviewPreferences(source("review"))
        // A fresh install may show the plate; nothing is reviewed yet.
        assertTrue(prefs.canShow)
        assertFalse(prefs.isReviewed)
        // lastId defaults to the empty string, not null.
        assertEquals("", prefs.lastId)

        prefs.setCanShow(false)
        prefs.setReviewed(true)
        prefs.setLastId("42")
        assertFalse(prefs.canShow)
        assertTrue(prefs.isReviewed)
        assertEquals("42", prefs.lastId)
    }

    @Test
    fun reviewDateIsReadBackAndClearingTheTaxPhoneClearsTheWholeSource() {
        val dates = ReviewDateStorage(source("dates"))
        // With nothing stored, getReviewDate returns null rather than zero.
        assertNull(dates.getReviewDate())
        dates.setReviewDate(1_700_000_000_000L)
        assertEquals(1_700_000_000_000L, dates.getReviewDate())

        val shared = source("tax")
        val phone = PreferenceSelmeLioStore(shared)
        // This key is written straight to the shared wrapper, outside the phone store, to see
        // whether clear() reaches it.
        shared.putString("other", "x")
        phone.setPhoneNumber("998901234567")
        assertEquals("998901234567", phone.getPhoneNumber())
        phone.clear()
        assertNull(phone.getPhoneNumber())
        // clear() removed the unrelated key too, so it wipes the whole file. Any other store
        // sharing that file would lose its values.
        assertNull(shared.getString("other"))
    }
}
