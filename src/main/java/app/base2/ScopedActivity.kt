package app.base2

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import java.util.concurrent.atomic.AtomicBoolean
import app.component5.AppComponent
import app.screen.Screen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * onReady is posted to the main looper once the screen is ready, with a timed fallback.
 */
abstract class ScopedActivity(layoutResId: Int) : AppCompatActivity(layoutResId) {

    abstract fun onReady()

    private val job = Job()

    private val scope = CoroutineScope(job)

    private var component: AppComponent? = null

    private val readyScheduled = AtomicBoolean(false)

    /**
     * Both callers run off the main thread, so onReady is posted to the main looper.
     */
    private fun scheduleOnMainThread() {
        if (!readyScheduled.compareAndSet(false, true)) return
        val activity = this
        Handler(Looper.getMainLooper()).post {
            activity.onReady()
        }
    }

    private val rootScope: Screen
        get() {
            // Throws IllegalArgumentException if the component is null.
            val component = requireNotNull(component)
            return component.uiComponent
        }

    /**
     * The component is created before super.attachBaseContext, so rootScope is usable by onCreate.
     */
    override fun attachBaseContext(newBase: Context) {
        val appComponent = app.root2.AppComponent.require()
        val scoped = AppComponent.create(appComponent)
        component = scoped
        super.attachBaseContext(newBase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This is called before super.onCreate, which inflates the constructor's layout, so that
        // layout already draws edge to edge.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)
        // This coroutine runs in the activity scope, so job.cancel() in onDestroy stops
        // it.
        scope.launch {
            val component = rootScope
            component.awaitReady()
            scheduleOnMainThread()
        }

        // Fallback: continue after two seconds even if the screen is not ready yet
        scope.launch {
            delay(2000L)
            scheduleOnMainThread()
        }
    }

    override fun onDestroy() {
        if (isFinishing) {
            component = null
        }
        // Cancels the readiness wait and the two-second fallback if they have not finished yet.
        job.cancel()
        super.onDestroy()
    }
}
