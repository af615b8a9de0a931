/*
 * Decodes a ByteBuffer into a bitmap resource by wrapping it as an ImageDecoder.Source and handing
 * it to a BitmapDownsampler with the requested width, height and options.
 */
package unnamed;

import android.graphics.ImageDecoder;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class ByteBufferBitmapDecoder
        implements ResourceDecoder {

    public final BitmapDownsampler bitmapDecoder = new BitmapDownsampler();

    @Override
    public Resource decode(Object buffer, int width, int height,
                           Options options) throws IOException {
        ImageDecoder.Source source = ImageDecoder.createSource((ByteBuffer) buffer);
        return this.bitmapDecoder.decode(source, width, height, options);
    }

    @Override
    public boolean handles(Object buffer, Options o) throws IOException {
        // Accepts every input, so decode's cast assumes callers pass only ByteBuffers.
        return true;
    }
}
