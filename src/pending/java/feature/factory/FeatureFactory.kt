/*
 * Supplies the scanner StateStore through the host lifecycle's getOrCreate, keyed on the
 * ScannerFeature class. The lambda builds a ScannerFeature from the given executor, payload and
 * store factory, plus the host's instanceKeeper.
 */
package feature.factory

import app.lifecycle.store.getOrCreate
import com.arkivanov.mvikotlin.core.store.StoreFactory as g_2
import barcode.scanner.ScannerExecutor
import barcode.scanner.ScannerFeature
import barcode.scanner.StateStore
import rib.RibHost
import jalmetor.ScanPayload

object FeatureFactory {

	fun createComponent(
		buildContext: RibHost,
		executor: ScannerExecutor,
		payload: ScanPayload,
		storeFactory: g_2
	): StateStore {
		return buildContext.lifecycle.getOrCreate(
			ScannerFeature::class
		) {
			ScannerFeature(
				executor = executor,
				payload = payload,
				instanceKeeper = buildContext.instanceKeeper,
				storeFactory = storeFactory
			)
		}
	}
}
