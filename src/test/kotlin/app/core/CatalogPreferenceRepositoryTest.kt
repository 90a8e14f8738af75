/*
 * Exercises the repository from TripleFactory.newInstance against a real CatalogPreferenceStore
 * kept in Robolectric shared preferences. Its EventBus is a Server that counts fetchActual calls
 * and always returns one fixed Result. syncCatalog runs under runBlocking with every dispatcher
 * Unconfined, so it has finished before the assertions run. The tests check when the server is
 * asked, how its answer sets isActual, which failures change it, and that a failure reaches the
 * callback.
 */
package app.core

import android.content.Context
import app.catalog.store.CatalogPreferenceStore
import app.error.UnknownFailure
import app.error.WrappedFailure
import app.network.EventBus
import catalog4.CatalogActualRequest
import catalog4.CatalogActualResponse
import dispatchers.DispatcherProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import preferences.PreferencesWrapper
import result.Result

@RunWith(RobolectricTestRunner::class)
class CatalogPreferenceRepositoryTest {

    /**
     * Backed by the test application's SharedPreferences, so update and isActual go through real
     * preference storage.
     */
    private val preference = CatalogPreferenceStore(
        PreferencesWrapper(
            RuntimeEnvironment.getApplication().getSharedPreferences("catalog_test", Context.MODE_PRIVATE)
        )
    )

    /**
     * Unconfined on all three dispatchers keeps the repository's work on the runBlocking thread,
     * so sync returns only after the preference has been written.
     */
    private val dispatchers = object : DispatcherProvider {
        override val main = Dispatchers.Unconfined
        override val io = Dispatchers.Unconfined
        override val default = Dispatchers.Unconfined
    }

    /**
     * Only fetchActual is meant to be reached. Every other EventBus call throws through error, so
     * the test fails if the repository calls one of them.
     */
    private class Server(private val answer: Result<CatalogActualResponse>) : EventBus {
        var calls = 0
        override suspend fun fetchActual(request: CatalogActualRequest): Result<CatalogActualResponse> {
            calls++
            return answer
        }

        override suspend fun getCatalogCategories(): Result<app.catalog.categories.CatalogCategoriesResponse> =
            error("not called by this repository")

        override suspend fun getCatalog(): Result<catalog5.CatalogMainResponse> = error("not called by this repository")

        override suspend fun getDashboardItems(): Result<app.plates.PlatesResponse> = error("not called by this repository")

        override suspend fun getCatalogSpecial(id: Int): Result<app.catalog.special.CatalogSpecialResponse> =
            error("not called by this repository")

        override suspend fun fetchStories(): Result<app.catalog6.CatalogStoriesResponse> = error("not called by this repository")
    }

    private fun sync(server: Server) = runBlocking {
        // Uses force = false and an empty failure callback. aFailedCheckIsReportedToTheCaller
        // passes its own callback instead.
        TripleFactory.newInstance(preference, server, dispatchers).syncCatalog(force = false) {}
    }

    @Test
    fun withoutAStoredCatalogTheServerIsNotAsked() {
        val server = Server(Result.Success(CatalogActualResponse(result = false)))
        sync(server)
        // With no catalog stored, syncCatalog returns without calling fetchActual.
        assertEquals(0, server.calls)
    }

    @Test
    fun theServersAnswerSetsWhetherTheStoredCatalogIsActual() {
        preference.update(id = 12, date = "2026-12-01", title = "December")
        // update alone marks the stored catalog as actual, before any server check.
        assertTrue(preference.isActual)

        sync(Server(Result.Success(CatalogActualResponse(result = false))))
        assertFalse(preference.isActual)

        sync(Server(Result.Success(CatalogActualResponse(result = true))))
        assertTrue(preference.isActual)
    }

    @Test
    fun onlyAnUnknownFailureMarksTheCatalogNotActual() {
        preference.update(id = 12, date = "2026-12-01", title = "December")

        // A WrappedFailure leaves isActual as it was.
        sync(Server(Result.Failure(WrappedFailure(RuntimeException("offline")))))
        assertTrue(preference.isActual)

        sync(Server(Result.Failure(UnknownFailure())))
        assertFalse(preference.isActual)
        // A fresh repository over the same preference still reads the stored title after the
        // catalog has been marked not actual.
        assertEquals("December", TripleFactory.newInstance(preference, Server(Result.Failure(UnknownFailure())), dispatchers).getTitle())
    }

    @Test
    fun aFailedCheckIsReportedToTheCaller() {
        preference.update(id = 12, date = "2026-12-01", title = "December")
        val failure = UnknownFailure()
        val reported = mutableListOf<Any>()
        runBlocking {
            TripleFactory.newInstance(preference, Server(Result.Failure(failure)), dispatchers).syncCatalog(force = false) { reported += it }
        }
        // The callback receives the failure the server returned, exactly once.
        assertEquals(listOf<Any>(failure), reported)
    }
}
