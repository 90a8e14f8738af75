/*
 * Singleton collector that discards every emitted value and returns Unit at once, never
 * suspending, so collecting into it just drains a flow.
 */
package app.flow2;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.flow.FlowCollector;

public final class UnitProcessor implements FlowCollector {
    public static final UnitProcessor INSTANCE = new UnitProcessor();

    private UnitProcessor() {
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        return process(value, continuation);
    }

    public Object process(Object channel, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
