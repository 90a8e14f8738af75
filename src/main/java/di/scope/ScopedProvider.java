/*
 * A javax.inject Provider subtype used as the input and output type of DoubleCheckProvider.
 */
package di.scope;

import javax.inject.Provider;

public interface ScopedProvider extends Provider {}
