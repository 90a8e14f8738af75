/*
 * Destination for bytes taken from a Buffer, with flush, close and a Timeout.
 */
package app.io;

import java.io.Closeable;
import java.io.Flushable;

public interface Sink extends Closeable, Flushable {
   void write(Buffer source, long byteCount);

   /**
    * flush() and close() redeclare their Flushable and Closeable versions without IOException, so
    * callers need not catch it.
    */
   @Override
   void flush();

   Timeout timeout();

   @Override
   void close();
}
