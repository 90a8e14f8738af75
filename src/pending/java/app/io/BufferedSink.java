/*
 * Sink with an exposed buffer that adds typed writes for byte arrays, byte strings, UTF-8 text and
 * integers in several encodings. Each write returns a BufferedSink so calls can be chained, and
 * the sink can also act as a WritableByteChannel or as an OutputStream.
 */
package app.io;

import java.io.OutputStream;
import java.nio.channels.WritableByteChannel;

public interface BufferedSink extends Sink, WritableByteChannel {
   Buffer getBuffer();

   BufferedSink write(byte[] source);

   BufferedSink write(ByteString byteString);

   long writeAll(Source source);

   BufferedSink writeUtf8(String string);

   BufferedSink writeUtf8(String string, int beginIndex, int endIndex);

   BufferedSink writeByte(int value);

   BufferedSink writeShort(int value);

   BufferedSink writeInt(int value);

   BufferedSink writeDecimalLong(long value);

   BufferedSink writeHexadecimalLong(long value);

   @Override
   void flush();

   BufferedSink write(byte[] source, int offset, int byteCount);

   OutputStream outputStream();
}
