package elleno

import permissionflow.PermissionEffect
import presenter2.PermissionState
import provider.ValueProvider

internal fun PermissionEffect.toStatus(): ValueProvider<PermissionState.Result> {
	// The status is resolved each time the provider is asked for it
	return object : ValueProvider<PermissionState.Result> {
		/**
		 * NavigateBack counts as a grant and ShowRationale as a denial. Because the when is used
		 * as a value, a new effect must be mapped here.
		 */
		override fun get(): PermissionState.Result = when (this@toStatus) {
			PermissionEffect.NavigateBack -> PermissionState.Result.Granted
			PermissionEffect.ShowRationale -> PermissionState.Result.Denied
		}
	}
}
