/*
 * Dagger factory for DeleteCardHostNode: get() asks the RibHost, DeleteCardRouter and
 * RootComponent providers for one value each, in that order, and passes them to newInstance, which
 * calls the constructor. The constructor only stores the providers and never invokes them, so
 * every dependency is resolved afresh at each get().
 */
package app.deletecard;

import javax.inject.Provider;

import app.selriren.RootComponent;

import dagger.internal.Factory;

import rib.RibHost;

public final class OrderListFactory implements Factory<DeleteCardHostNode> {
  private final Provider<RibHost> first;

  private final Provider<DeleteCardRouter> second;

  private final Provider<RootComponent> third;

  public OrderListFactory(Provider<RibHost> first, Provider<DeleteCardRouter> second,
      Provider<RootComponent> third) {
    this.first = first;
    this.second = second;
    this.third = third;
  }

  public static OrderListFactory create(Provider<RibHost> first, Provider<DeleteCardRouter> second,
      Provider<RootComponent> third) {
    return new OrderListFactory(first, second, third);
  }

  public static DeleteCardHostNode newInstance(RibHost ribHost, DeleteCardRouter router, RootComponent rootComponent) {
    return new DeleteCardHostNode(ribHost, router, rootComponent);
  }

  @Override
  public DeleteCardHostNode get() {
    return newInstance(first.get(), second.get(), third.get());
  }
}
