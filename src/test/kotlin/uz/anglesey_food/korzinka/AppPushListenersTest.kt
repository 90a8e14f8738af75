/*
 * Checks how App hands pushes to registered screens: App.observerChangeBalanceListener and
 * App.observerNewsListener are expected to report true when a registered listener of that kind
 * returns true, and false when the listener declines or none is registered. Listeners are added to
 * App's shared registry and removed in finally, so a failing assertion cannot leave them
 * registered for later tests.
 */
package uz.anglesey_food.korzinka

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import uz.anglesey_food.korzinka.mold.NotificationChangeBalanceListener
import uz.anglesey_food.korzinka.mold.NotificationNewsListener

class AppPushListenersTest {

    @Test
    fun aPushIsHandledOnlyWhenAShowingScreenTakesIt() {
        val heard = mutableListOf<String>()
        val history = object : NotificationChangeBalanceListener {
            override fun observerChangeBalance(cardCode: String, openContent: Boolean): Boolean {
                heard += cardCode
                return cardCode == "100"
            }
        }
        App.addNotificationListener(history)
        try {
            assertTrue(App.observerChangeBalanceListener("100", true))
            // Another card's push is heard but not taken, so the receiver opens MainActivity.
            assertFalse(App.observerChangeBalanceListener("200", true))
            // No news screen is showing.
            assertFalse(App.observerNewsListener(true))
        } finally {
            App.removeNotificationListener(history)
        }
        // Once removed, the listener hears nothing, so heard keeps only the two calls made while
        // it was registered.
        assertFalse(App.observerChangeBalanceListener("100", false))
        assertEquals(listOf("100", "200"), heard)

        val news = object : NotificationNewsListener() {
            override fun observerNews(openContent: Boolean) = !openContent
        }
        App.addNotificationListener(news)
        try {
            assertTrue(App.observerNewsListener(false))
        } finally {
            App.removeNotificationListener(news)
        }
    }
}
