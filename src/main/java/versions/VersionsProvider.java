/*
 * Supplies the network interceptor list: one AppCheckInterceptor built with a fixed version
 * string.
 */
package versions;

import app.network.AppCheckInterceptor;
import app.network.InterceptorProvider;
import kotlin.collections.CollectionsKt;

import java.util.List;

import okhttp3.Interceptor;

public final class VersionsProvider implements InterceptorProvider {
    private final List<Interceptor> versions;

    public VersionsProvider() {
        // The list is built once per instance, so every interceptors() call returns this same list
        // object.
        versions = CollectionsKt.listOf(new Interceptor[]{new AppCheckInterceptor("3.9.9")});
    }

    @Override
    public List<Interceptor> interceptors() {
        return versions;
    }
}
