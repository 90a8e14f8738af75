package app.di.factories2;

import C7.I_2;
import G7.d_2;
import H7.b_2;
import app.settings2.Dispatchable;

public final class RequestExecutor extends Dispatchable {

	public Object execute(String range,
	                      d_2 callback) {
		Object result = dispatch(
				new PromotionDetailsOverviewIntent.StoresIntent.SyncRange(range),
				callback);
		// Identity check: only the very object returned by b_2.f() is passed through. Any other
		// result, even an equal one, is replaced by I_2.a.
		if(result == b_2.f()) {
			return result;
		}
		return I_2.a;
	}
}
