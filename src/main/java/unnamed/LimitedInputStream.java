/*
 * Wraps an InputStream and makes the read() methods return -1 once limit bytes have passed, with
 * -1 as the limit meaning no cap. bytesRead counts every byte those reads return. readFully and
 * fillBuffer call the wrapped stream directly, so they bypass the limit and do not add to
 * bytesRead.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public class LimitedInputStream extends InputStream {
    /**
     * fillBuffer gives up after this many calls, and calls that returned nothing still count.
     */
    public static final int MAX_READ_ATTEMPTS = 15;
    public InputStream stream;
    public long bytesRead = 0;
    public long limit;
    public byte[] singleByteBuffer = new byte[1];

    public LimitedInputStream(InputStream stream, long limit) {
        this.stream = stream;
        this.limit = limit;
    }
    public long getBytesRead() {
        return bytesRead;
    }
    /**
     * Requires a full buffer: EOF on the first read, or a short total after fillBuffer, throws
     * IOException. On success it returns buffer.length.
     */
    public int readFully(byte[] buffer) throws IOException {
        int read = stream.read(buffer);
        if (read == -1) {
            throw new IOException("Unexpected EOF reached when trying to read stream");
        }
        if (read != buffer.length) {
            int offset = fillBuffer(buffer, read);
            if (offset != buffer.length) {
                throw new IOException("Cannot read fully into byte buffer");
            }
            return offset;
        }
        return read;
    }
    public final int fillBuffer(byte[] buffer, int startOffset) throws IOException {
        int totalRead = startOffset;
        int toReadLength = buffer.length - totalRead;
        int read = 0;
        int attempts = 0;
        // Stops at a full buffer, EOF or 15 calls. For example, with a 10-byte buffer and 4 bytes
        // already read, the first call asks for 6 bytes at offset 4.
        while (totalRead < buffer.length && read != -1 && attempts < MAX_READ_ATTEMPTS) {
            read = stream.read(buffer, totalRead, toReadLength);
            if (read > 0) {
                totalRead += read;
                toReadLength -= read;
            }
            attempts++;
        }
        return totalRead;
    }

    @Override
    public void close() throws IOException {
        stream.close();
    }

    @Override
    public int read() throws IOException {
        int read = read(singleByteBuffer);
        if (read == -1) {
            return -1;
        }
        // Masking turns the signed byte into 0 to 255, so the byte 0xFF gives 255 rather than -1,
        // which would read as EOF.
        return singleByteBuffer[0] & 0xFF;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        return read(buffer, 0, buffer.length);
    }

    @Override
    public int read(byte[] buff, int offset, int length) throws IOException {
        // With limit 10 and 8 bytes already read, a request for 5 is cut to 2, and the call after
        // that returns -1.
        if (limit != -1) {
            if (bytesRead >= limit) {
                return -1;
            } else if (length > (limit - bytesRead)) {
                length = (int) (limit - bytesRead);
            }
        }
        int read = stream.read(buff, offset, length);
        if (read > 0) {
            bytesRead += read;
        }
        return read;
    }
}
