/*
 * Bundles a list of Glide ImageHeaderParser instances, a StreamSource, a ByteAllocator and an
 * Android ContentResolver into final fields set once by the constructor, next to one static
 * LoadOptions instance that all users share.
 */
package unnamed;

import android.content.ContentResolver;

import com.bumptech.glide.load.ImageHeaderParser;

import java.util.List;

public class ImageHeaderLoader {
  public static final LoadOptions DEFAULT_OPTIONS;
  public final ByteAllocator byteArrayPool;
  public final ContentResolver contentResolver;
  public final List<ImageHeaderParser> headerParsers;
  public final StreamSource streamFactory;
  
  static {
    DEFAULT_OPTIONS = new LoadOptions();
  }
  
  public ImageHeaderLoader(List<ImageHeaderParser> parsers, StreamSource streamSource, ByteAllocator byteAllocator, ContentResolver resolver) {
    this.streamFactory = streamSource;
    this.byteArrayPool = byteAllocator;
    this.contentResolver = resolver;
    this.headerParsers = parsers;
  }
}
