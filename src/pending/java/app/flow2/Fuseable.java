/*
 * A Flow that can merge a context, buffer capacity and overflow policy into itself through fuse;
 * FuseDefaults supplies the defaults a Kotlin call site omits.
 */
package app.flow2;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;

public interface Fuseable extends Flow {
    abstract class FuseDefaults {
        // bits set in i mark the arguments that take their default values
        public static Flow fuseWithDefaults(Fuseable fuseable, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fuse");
            }
            // E.g. i = 3 picks the empty context and capacity -3 but keeps the passed overflow
            // policy; i = 4 keeps context and capacity and uses SUSPEND.
            return fuseable.fuse((i & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context, (i & 2) != 0 ? -3 : capacity, (i & 4) != 0 ? BufferOverflow.SUSPEND : onBufferOverflow);
        }
    }

    Flow fuse(CoroutineContext coroutineContext, int i, BufferOverflow bufferOverflow);
}
