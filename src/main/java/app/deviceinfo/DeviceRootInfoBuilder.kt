package app.deviceinfo

import app.rib2.ContextRibBuilder
import app.rootinfo.RootInfoDeps
import rib.RibHost

/** Builds the device root warning that the root's overlay shows. */
class DeviceRootInfoBuilder(
    private val deps: RootInfoDeps
) : ContextRibBuilder() {

    override fun createRib(buildContext: RibHost): DeviceRootInfoContract =
        DeviceRootInfoComponent.create(buildContext, deps).node
}
