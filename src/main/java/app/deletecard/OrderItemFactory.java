/*
 * Dagger factory producing a new DeleteCardRouter on each get() from a RibHost provider and a
 * CallBuilder provider, resolved on demand in that order; the static create and newInstance expose
 * the same steps without instance state.
 */
package app.deletecard;

import javax.inject.Provider;

import app.call.CallBuilder;

import dagger.internal.Factory;

import rib.RibHost;

public final class OrderItemFactory implements Factory<DeleteCardRouter> {
  private final Provider<RibHost> first;

  private final Provider<CallBuilder> second;

  public OrderItemFactory(Provider<RibHost> first, Provider<CallBuilder> second) {
    this.first = first;
    this.second = second;
  }

  public static OrderItemFactory create(Provider<RibHost> first, Provider<CallBuilder> second) {
    return new OrderItemFactory(first, second);
  }

  public static DeleteCardRouter newInstance(RibHost ribHost, CallBuilder callBuilder) {
    return new DeleteCardRouter(ribHost, callBuilder);
  }

  @Override
  public DeleteCardRouter get() {
    return newInstance(first.get(), second.get());
  }
}
