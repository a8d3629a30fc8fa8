// Backend stand-in (test code): a file part of a multipart request.
package stubserver;

public final class Upload {
    public String filename;
    public byte[] bytes;

    Upload(String filename, byte[] bytes) { this.filename = filename; this.bytes = bytes; }
}
