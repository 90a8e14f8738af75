package app.flow2;

import callbacks2.ContextualCallback;
import channels.EventFlow;
import core.Unit;
import flow.FlowCollector;
import intrinsics.IntrinsicsKt;

public final class FlowProcessor implements FlowCollector {
  private final EventFlow sink;

  public FlowProcessor(EventFlow sink) {
    this.sink = sink;
  }

  @Override
  public Object process(Object item, ContextualCallback continuation) {
    Object result = sink.emit(item, continuation);
    // The suspension marker must pass through unchanged; any other emit result collapses to Unit.
    if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) return result;
    return Unit.INSTANCE;
  }
}
