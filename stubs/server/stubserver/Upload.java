// Backend stand-in (test code): a file part of a multipart request.
package stubserver;

public final class Upload {
    public byte[] bytes;

    Upload(byte[] bytes) { this.bytes = bytes; }
}
