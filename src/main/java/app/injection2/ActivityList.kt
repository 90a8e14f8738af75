package app.injection2

import app.di2.Navigator
import rib.RibHost

/**
 * The graph of the store review's thanks screen ([ComponentFactory]): the screen ([navigator]) over
 * the thanks store; it gives its deps' store factory on as [getScheduler].
 */
interface ActivityList : Dependencies {
    val navigator: Navigator

    interface Builder {
        fun build(ribHost: RibHost, dependencies: Dependencies): ActivityList
    }
}
