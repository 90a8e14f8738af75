/*
 * Collector that forwards each emitted item into a SendChannel and suspends the emitter whenever
 * the channel's send suspends, so the flow inherits the channel's backpressure.
 */
package app.flow2;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.channels.SendChannel;
import kotlin.Unit;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class FlowProcessor implements FlowCollector {
  private final SendChannel sink;

  public FlowProcessor(SendChannel sink) {
    this.sink = sink;
  }

  @Override
  public Object emit(Object item, Continuation continuation) {
    return process(item, continuation);
  }

  public Object process(Object item, Continuation continuation) {
    Object result = sink.send(item, continuation);
    // The suspension marker must pass through unchanged; any other send result collapses to Unit.
    if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) return result;
    return Unit.INSTANCE;
  }
}
