package app.flow2;

import callbacks2.ContextualCallback;
import core.Unit;
import flow.FlowCollector;

/**
 * Ignores every item and finishes at once with Unit, never suspending.
 */
public final class UnitProcessor implements FlowCollector {
    public static final UnitProcessor INSTANCE = new UnitProcessor();

    private UnitProcessor() {
    }

    @Override
    public Object process(Object channel, ContextualCallback continuation) {
        return Unit.INSTANCE;
    }
}
