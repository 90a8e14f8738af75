/*
 * Supplier of bytes read into a Buffer, with a Timeout; unlike Sink, its close() still declares
 * IOException.
 */
package app.io;

import java.io.Closeable;
import java.io.IOException;

public interface Source extends Closeable {
   long read(Buffer sink, long byteCount);

   Timeout timeout();

   @Override
   void close() throws IOException;
}
