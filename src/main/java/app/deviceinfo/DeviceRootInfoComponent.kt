package app.deviceinfo

import app.rootinfo.RootInfoDeps
import rib.RibHost

/** The device root warning's graph: its node, over the root graph's [RootInfoDeps]. */
interface DeviceRootInfoComponent {

    val node: DeviceRootInfoContract

    fun interface Factory {
        fun create(buildContext: RibHost, deps: RootInfoDeps): DeviceRootInfoComponent
    }

    companion object {
        fun create(buildContext: RibHost, deps: RootInfoDeps): DeviceRootInfoComponent =
            DaggerDeviceRootInfoComponent.factory().create(buildContext, deps)
    }
}
