/*
 * Dagger factory for VoucherExecutor. create() returns one shared factory held in a lazily loaded
 * holder class. get() and newInstance() build a new executor on every call.
 */
package app.voucher2;

import dagger.internal.Factory;

public final class SingletonProvider implements Factory {
    @Override
    public VoucherExecutor get() {
        return newInstance();
    }

    public static SingletonProvider create() {
        return InstanceHolder.getInstance();
    }

    public static VoucherExecutor newInstance() {
        return new VoucherExecutor();
    }

    private static abstract class InstanceHolder {
        private static final SingletonProvider instance = new SingletonProvider();

        static SingletonProvider getInstance() {
            return instance;
        }
    }
}
