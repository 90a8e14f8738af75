package app.scanner.di

import app.base.PluginComponent
import barcodescan.BarcodeScanDeps
import jalmetor.ScanPayload
import jalmetor.ScannerComponent
import permissions.PermissionsDependencies
import rib.RibHost

/**
 * The scanner's graph: its node ([rib]) and the plugin that binds its store to its
 * router ([plugins]); it is the deps of its two children.
 */
interface ScannerRibFactory : BarcodeScanDeps, PermissionsDependencies {
    val rib: ScannerComponent

    val plugins: Set<PluginComponent>

    fun interface Factory {
        fun create(buildContext: RibHost, deps: ScannerDeps, payload: ScanPayload): ScannerRibFactory
    }

    companion object {
        /** The model must be the scanner's [ScanPayload]; another type fails the cast. */
        fun create(buildContext: RibHost, deps: ScannerDeps): ScannerRibFactory =
            DaggerScannerRibFactory.factory().create(buildContext, deps, buildContext.model as ScanPayload)
    }
}
