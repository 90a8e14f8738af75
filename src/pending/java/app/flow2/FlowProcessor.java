package app.flow2;

import kotlin.coroutines.Continuation;
import channels.EventFlow;
import kotlin.Unit;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class FlowProcessor implements FlowCollector {
  private final EventFlow sink;

  public FlowProcessor(EventFlow sink) {
    this.sink = sink;
  }

  @Override
  public Object process(Object item, Continuation continuation) {
    Object result = sink.emit(item, continuation);
    // The suspension marker must pass through unchanged; any other emit result collapses to Unit.
    if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) return result;
    return Unit.INSTANCE;
  }
}
