package unnamed;

import java.io.IOException;

/**
 * Groups TrueHD samples into chunks of up to 16 samples before writing their metadata to a track
 * output. Samples are ignored until a TrueHD sync frame has been sniffed.
 */
public final class TrueHdSampleQueue {
    /** Number of samples aggregated before their metadata is written. */
    private static final int MAX_QUEUE_SIZE = 16;

    /**
     * Set by sniffTrueHd and never cleared here, so one detected sync frame enables chunking for
     * the rest of this object's life.
     */
    public boolean isTrueHd;
    public int pendingSampleCount;
    public long firstTimestamp;
    public int firstSampleFlags;
    public int accumulatedSize;
    public int lastSampleIndex;
    /**
     * Holds the first 10 peeked bytes; sniffTrueHd reads indices 4 to 9.
     */
    public final byte[] headerBuffer = new byte[10];

    // Writes the metadata of the pending chunk, if there is one
    public void flushPendingSamples(
            TrackOutput trackOutput, TrackOutput.CryptoData cryptoData) {
        if (pendingSampleCount > 0) {
            trackOutput.sampleMetadata(
                    firstTimestamp, firstSampleFlags, accumulatedSize, lastSampleIndex, cryptoData);
            pendingSampleCount = 0;
        }
    }

    public void queueSample(
            TrackOutput trackOutput,
            long timeUs,
            int sampleFlags,
            int size,
            int offset,
            TrackOutput.CryptoData cryptoData) {
        // Runs before the isTrueHd guard, so it is enforced even while samples are being ignored.
        Assertions.checkArgument(
                lastSampleIndex <= size + offset,
                "TrueHD chunk samples must be contiguous in the sample queue.");

        if (!isTrueHd) return;

        // The post-increment makes the first sample of a chunk supply the chunk's timestamp and
        // flags and reset the size.
        if (pendingSampleCount++ == 0) {
            firstTimestamp = timeUs;
            firstSampleFlags = sampleFlags;
            accumulatedSize = 0;
        }
        accumulatedSize += size;
        // The chunk's reported index is always that of its latest sample.
        lastSampleIndex = offset;

        // A full chunk of 16 is written at once; a shorter tail waits for flushPendingSamples.
        if (pendingSampleCount >= MAX_QUEUE_SIZE) {
            flushPendingSamples(trackOutput, cryptoData);
        }
    }

    // Peeks at the stream header and marks the stream as TrueHD when it starts with a sync frame
    public void sniffTrueHd(ExtractorInput input) throws IOException {
        if (isTrueHd) return;

        int frameSize = 0;
        // Peeking and then resetting leaves the read position unchanged for the real parse.
        input.peekFully(headerBuffer, 0, 10);
        input.resetPeekPosition();

        // Bytes 4 to 7 must match the sync pattern; the 0xFE mask lets byte 7 be 0xBA or 0xBB.
        if (headerBuffer[4] == (byte) 0xf8
                && headerBuffer[5] == (byte) 0x72
                && headerBuffer[6] == (byte) 0x6f
                && (headerBuffer[7] & 0xFE) == 0xBA) {
            boolean sizeInByteNine = (headerBuffer[7] & 0xFF) == 0xBB;
            // Bits 4 to 6 of the chosen byte give a shift of 0 to 7, e.g. 3 gives 40 << 3 = 320.
            frameSize = 40 << ((headerBuffer[sizeInByteNine ? 9 : 8] >> 4) & 0x07);
        }

        // A matched header always yields at least 40, so zero only means no sync frame.
        if (frameSize == 0) {
            return;
        }
        isTrueHd = true;
    }
}
