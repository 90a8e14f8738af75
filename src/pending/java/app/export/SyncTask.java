package app.export;

import events.Dispatchable;
import coroutines.Continuation;
import lang.Unit;
import intrinsics.IntrinsicsKt;

public final class SyncTask extends Dispatchable {
    public final Object emitRange(long rangeStart, long rangeEnd, Continuation continuation) {
        Object suspended;
        Object result = dispatch(new PromotionDetailsOverviewIntent.RangeConfig.SyncRange(rangeStart, rangeEnd), continuation);
        suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Returns the suspension marker when dispatch suspended, so the caller resumes later. Any
        // other result becomes Unit.
        return result == suspended ? result : Unit.INSTANCE;
    }
}
