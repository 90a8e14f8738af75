package uz.korzinka.go.app.main

import android.view.View
import android.view.ViewGroup
import app.banner.BannerEvents
import app.banner.BannerEventsBuilder
import app.context.ActivityList
import app.navigation.AppRouterBuilder
import app.navigation.RouterComponent
import res.ids.LayoutIds
import res.ids.ViewIds
import app.ui.base.BaseActivity
import viewcontext.ErrorLayout
import com.arkivanov.decompose.extensions.android.child
import messagebanner.MessageBannerView

class MainActivity : BaseActivity(LayoutIds.layoutPrimary) {

    private var rootComponent: RouterComponent? = null

    private var rootRouter: BannerEvents? = null

    override fun setupContent() {
        // Both are built only once, so later setupContent calls reuse the same instances.
        if (rootComponent != null && rootRouter != null) return

        val storeExecutor = ActivityList.componentContext(this)

        rootComponent = AppRouterBuilder(requireComponent())
            .buildWithoutData(storeExecutor) as RouterComponent

        rootRouter = BannerEventsBuilder(requireDelegate())
            .buildWithoutData(storeExecutor) as BannerEvents
    }

    /**
     * Needs setupContent to have run first, or requireNotNull throws IllegalArgumentException.
     */
    override fun refresh() {
        val group = findViewById<View>(ViewIds.primaryId) as ViewGroup
        val errorLayout = ErrorLayout(group, essentyLifecycle)
        // Clearing first keeps repeated refresh calls from stacking banner views.
        errorLayout.parent.removeAllViews()
        errorLayout.child(errorLayout.parent) {
            MessageBannerView.createView(
                parent = this,
                component = requireNotNull(rootComponent),
                router = requireNotNull(rootRouter)
            )
        }
    }
}
