/*
 * Checks that a FeatureConfigStore, once installed through ConfigInitializer, decides what
 * FeatureVisibility.applyToFeaturePoint does with a flag. A true Boolean makes a view VISIBLE or
 * runs a block, and a false one makes the view GONE. A flag that is a String, a flag missing from
 * the config map, or a String given as the point all raise IllegalArgumentException.
 */
package app.config

import android.view.View
import org.robolectric.RuntimeEnvironment
import app.config2.FeatureConfigStore
import app.feature.Feature
import app.feature.FeatureValue
import app.feature2.FeatureVisibility
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FeatureConfigTest {

    /**
     * Builds a new Feature on each call. The store's map is keyed by id strings, so only the id
     * ties it to an entry.
     */
    private fun flag(id: String) = object : Feature { override val id = id }

    private val store = object : FeatureConfigStore() {
        override val configMap = mapOf(
            "on" to FeatureValue.BooleanValue(true),
            "off" to FeatureValue.BooleanValue(false),
            "text" to FeatureValue.StringValue("x"),
        )
    }

    @Test
    fun installedConfigDecidesWhetherAViewShows() {
        ConfigInitializer.install(store)
        val view = View(RuntimeEnvironment.getApplication())

        FeatureVisibility.applyToFeaturePoint(flag("on"), view)
        assertEquals(View.VISIBLE, view.visibility)

        FeatureVisibility.applyToFeaturePoint(flag("off"), view)
        assertEquals(View.GONE, view.visibility)

        var ran = false
        FeatureVisibility.applyToFeaturePoint(flag("on"), { ran = true })
        assertEquals(true, ran)
    }

    @Test
    fun unknownFlagReadsAsEmptyAndOnlyABooleanFlagCanDriveAPoint() {
        // Read straight from the store, before any install, an id missing from configMap yields
        // EmptyValue rather than an exception.
        assertEquals(FeatureValue.EmptyValue, store.getFeatureValue(flag("missing")))

        ConfigInitializer.install(store)
        val view = View(RuntimeEnvironment.getApplication())
        assertThrows(IllegalArgumentException::class.java) { FeatureVisibility.applyToFeaturePoint(flag("text"), view) }
        assertThrows(IllegalArgumentException::class.java) { FeatureVisibility.applyToFeaturePoint(flag("missing"), view) }
        assertThrows(IllegalArgumentException::class.java) { FeatureVisibility.applyToFeaturePoint(flag("on"), "no point") }
    }
}
