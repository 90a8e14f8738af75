package app.injection.factory;

import store.Store;

public interface Services extends Store {
}
