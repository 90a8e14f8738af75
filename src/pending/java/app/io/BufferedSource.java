/*
 * Source with an exposed buffer that adds typed reads of bytes, fixed-width integers, decimal and
 * hexadecimal numbers, byte strings and text, along with searching, selecting, skipping and
 * peeking. It can also act as a ReadableByteChannel or as an InputStream.
 */
package app.io;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

public interface BufferedSource extends Source, ReadableByteChannel {
   Buffer getBuffer();

   Buffer buffer();

   boolean exhausted();

   /**
    * require declares EOFException, whereas request returns a boolean and declares no checked
    * exception, so callers choose between catching and testing.
    */
   void require(long byteCount) throws EOFException;

   boolean request(long byteCount);

   byte readByte() throws EOFException;

   short readShort() throws EOFException;

   /**
    * Each fixed-width read comes in two variants, readShort with readShortLe and readInt with
    * readIntLe, and all of them declare EOFException.
    */
   short readShortLe() throws EOFException;

   int readInt() throws EOFException;

   int readIntLe() throws EOFException;

   long readDecimalLong() throws EOFException;

   long readHexadecimalUnsignedLong() throws EOFException;

   void skip(long byteCount);

   ByteString readByteString(long byteCount) throws EOFException;

   int select(Options options);

   byte[] readByteArray(long byteCount) throws EOFException;

   long readAll(Sink sink);

   String readUtf8(long byteCount) throws EOFException;

   String readUtf8LineStrict() throws EOFException;

   String readUtf8LineStrict(long limit) throws EOFException;

   String readString(Charset charset);

   long indexOf(ByteString bytes);

   long indexOfElement(ByteString targetBytes);

   BufferedSource peek();

   InputStream inputStream();
}
