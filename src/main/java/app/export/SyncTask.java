/*
 * Sends a start and end range as a RangeConfigImpl through the inherited dispatch, following
 * Kotlin's suspend convention: it passes back the COROUTINE_SUSPENDED marker when dispatch
 * suspends and returns Unit otherwise.
 */
package app.export;

import app.settings2.Dispatchable;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class SyncTask extends Dispatchable {
    public final Object emitRange(long rangeStart, long rangeEnd, Continuation continuation) {
        Object suspended;
        Object result = dispatch(new AltaNo.RangeConfig.RangeConfigImpl(rangeStart, rangeEnd), continuation);
        suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        return result == suspended ? result : Unit.INSTANCE;
    }
}
