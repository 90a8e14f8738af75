package app.di.factories2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import app.settings2.Dispatchable;

public final class RequestExecutor extends Dispatchable {

	public Object execute(String range,
	                      Continuation<? super Unit> callback) {
		Object result = dispatch(
				new Stores.Config.Selected(range),
				callback);
		// Identity check: only the very object returned by IntrinsicsKt.getCOROUTINE_SUSPENDED() is passed through. Any other
		// result, even an equal one, is replaced by Unit.INSTANCE.
		if(result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
			return result;
		}
		return Unit.INSTANCE;
	}
}
