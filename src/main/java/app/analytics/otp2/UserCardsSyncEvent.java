/*
 * Analytics event with a fixed name and no parameters; getParams always returns an empty map.
 */
package app.analytics.otp2;

import app.analytics.base.EventParams;
import kotlin.collections.MapsKt;

import java.util.Map;

public final class UserCardsSyncEvent extends EventParams {
	@Override
	public String getName() {
		return "user_with_cards_sync_performed_success";
	}

	@Override
	public Map getParams() {
		return MapsKt.emptyMap();
	}
}
