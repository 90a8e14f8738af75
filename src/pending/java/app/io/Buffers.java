/*
 * Static entry points that wrap raw sinks and sources in buffered ones and adapt files, input
 * streams and sockets; each method only forwards to RealBuffers or PlatformBuffers.
 */
package app.io;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;

public abstract class Buffers {
   public static final BufferedSink bufferedSink(Sink rawSink) {
      return RealBuffers.bufferedSink(rawSink);
   }

   public static final BufferedSource bufferedSource(Source rawSource) {
      return RealBuffers.bufferedSource(rawSource);
   }

   public static final boolean isAndroidGetsocketnameError(AssertionError error) {
      return PlatformBuffers.isAndroidGetsocketnameError(error);
   }

   /**
    * Only the two socket adapters declare IOException, so wrapping a file or an input stream needs
    * no try/catch at this layer.
    */
   public static final Sink socketSink(Socket socket) throws IOException {
      return PlatformBuffers.socketSink(socket);
   }

   public static final Source fileSource(File file) {
      return PlatformBuffers.fileSource(file);
   }

   public static final Source inputStreamSource(InputStream inputStream) {
      return PlatformBuffers.inputStreamSource(inputStream);
   }

   public static final Source socketSource(Socket socket) throws IOException {
      return PlatformBuffers.socketSource(socket);
   }
}
