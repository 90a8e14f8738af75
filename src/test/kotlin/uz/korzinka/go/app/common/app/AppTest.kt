package uz.korzinka.go.app.common.app

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import app.feature.FeatureValue
import app.feature.applyFeature
import app.feature2.FeatureVisibility
import app.featureflags.RefuseVelveVelFlag
import app.featureflags.VisaMasterCardFlag
import app.root2.AppComponent
import com.google.firebase.appcheck.FirebaseAppCheck
import com.google.firebase.appcheck.playintegrity.PlayIntegrityAppCheckProviderFactory
import com.inappstory.sdk.InAppStoryManager
import com.lokalise.sdk.Lokalise
import features.FeatureProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import app.story.StoryLogger
import pushmodel.PushToken

@RunWith(RobolectricTestRunner::class)
class AppTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun onCreateBuildsTheGraphAndRunsItsInitializers() {
        // The manifest names App, so Robolectric made it and ran its onCreate.
        assertTrue(app is App)
        val graph = AppComponent.require()
        assertSame(graph, AppComponent.get(app))

        // ApplicationInitializer installed App Check's Play Integrity provider.
        assertSame(
            PlayIntegrityAppCheckProviderFactory.getInstance(),
            FirebaseAppCheck.getInstance().providerFactory
        )
        // AppInitializer fixed the light theme.
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        // FeatureInitializer installed the graph's feature config.
        assertSame(graph.contentService(), FeatureVisibility.config)
        assertTrue(FeatureVisibility.config is FeatureProvider)
        // LocaleAppInitializer applied the stored locale (its default is written on first read).
        assertEquals(graph.localePreference().locale.language, app.resources.configuration.locales[0].language)

        // PushTokenInitializer keeps the tokens that the messaging service broadcasts.
        app.sendBroadcast(
            Intent("uz.korzinka.go.data.mobile.services.messaging.model.PushToken.EVENT_KEY")
                .setPackage(app.packageName)
                .putExtra("push_token", PushToken("token-1"))
        )
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("token-1", graph.providePushPreferences().getPushToken())
    }

    @Test
    fun graphSharesItsStatefulBindingsAndMakesStoresOnRequest() {
        val graph = AppComponent.require()
        assertSame(graph.provideIntentRouter(), graph.provideIntentRouter())
        assertSame(graph.contentService(), graph.contentService())
        // Two stores over one preference file see each other's writes.
        graph.catalogPreference().update(id = 7, date = "2026-12-01", title = "December")
        assertEquals(7, graph.provideCatalogPreference().id)
        assertEquals("December", graph.catalogPreference().title)
    }

    @Test
    fun aLanguageChosenInTheAppIsStoredAndHeard() {
        val graph = AppComponent.require()
        val heard = mutableListOf<java.util.Locale>()
        graph.provideBroadcastMgr().handle { heard += it }

        graph.provideBadgeCounter().setLocale(java.util.Locale("uz"))

        assertEquals(listOf(java.util.Locale("uz")), heard)
        assertEquals("uz", graph.localePreference().locale.language)
        assertTrue(graph.localePreference().restartRequired)
        assertEquals(java.util.Locale("uz"), graph.provideBadgeCounter().getLocale())
    }

    @Test
    fun onCreateSetsTheRemoteConfigDefaultsAndStartsTheSdks() {
        val graph = AppComponent.require()
        // RemoteConfigInitializer gave the remote config its in-app defaults, which the graph's
        // feature config reads: the paper-receipt refusal is on, the Visa/Mastercard button off.
        assertEquals(FeatureValue.BooleanValue(true), graph.contentService().getFeatureValue(RefuseVelveVelFlag()))
        assertEquals(FeatureValue.BooleanValue(false), graph.contentService().getFeatureValue(VisaMasterCardFlag()))
        // So the "more" menu's refusal button is shown instead of the flag read throwing.
        val button = View(app).apply { visibility = View.GONE }
        button.applyFeature(RefuseVelveVelFlag())
        assertEquals(View.VISIBLE, button.visibility)

        // LokaliseInitializer started Lokalise on the stored language, StorySdkInitializer the
        // story SDK with the app's logger.
        assertTrue(Lokalise.isInitialized)
        assertEquals(graph.localePreference().locale.language, Lokalise.locale)
        assertNotNull(InAppStoryManager.getInstance())
        assertTrue(InAppStoryManager.logger is StoryLogger)
    }
}
