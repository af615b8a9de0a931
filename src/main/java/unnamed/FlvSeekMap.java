/*
 * Seek map over a run of fixed-size blocks that begins at startOffsetBytes. The block count comes
 * from the byte span. Each block index maps to time as index × frameRate × 1,000,000 / sampleRate.
 * getSeekPoints inverts that mapping to find the block at or before a time, clamped to the valid
 * range.
 */
package unnamed;

public final class FlvSeekMap implements SeekMap {
    public final long durationUs;
    public final long frameCount;
    public final int frameRate;
    public final AudioHeader header;
    public final long startOffsetBytes;

    public FlvSeekMap(AudioHeader header, int frameRate, long startOffsetBytes, long endOffsetBytes) {
        this.header = header;
        this.frameRate = frameRate;
        this.startOffsetBytes = startOffsetBytes;
        // Integer division drops a trailing partial block. For example, a 10,000-byte span with a
        // blockSize of 1024 gives 9 blocks.
        this.frameCount = (endOffsetBytes - startOffsetBytes) / ((long) header.blockSize);
        this.durationUs = indexToTimeUs(this.frameCount);
    }

    public final long indexToTimeUs(long index) {
        return MediaUtil.scaleLargeTimestamp(index * ((long) this.frameRate), 1000000L, this.header.sampleRate);
    }

    @Override
    public SeekMap.SeekPoints getSeekPoints(long timeUs) {
        // Inverse of indexToTimeUs, rounded down and clamped to [0, frameCount − 1]. For example,
        // sampleRate 44,100, frameRate 1152 and 1,000,000 µs give 44,100,000,000 / 1,152,000,000 =
        // 38.
        long targetIndex = MediaUtil.constrainValue((this.header.sampleRate * timeUs) / (((long) this.frameRate) * 1000000), 0L, this.frameCount - 1);
        long seekPosition = (((long) this.header.blockSize) * targetIndex) + this.startOffsetBytes;
        long seekTimeUs = indexToTimeUs(targetIndex);
        SeekPoint seekPoint = new SeekPoint(seekTimeUs, seekPosition);
        // One point is enough when the block starts at or after the target time, or when it is the
        // last block. Otherwise the next block is returned too, so the caller gets the pair that
        // brackets the target.
        if (seekTimeUs >= timeUs || targetIndex == this.frameCount - 1) {
            return new SeekMap.SeekPoints(seekPoint);
        }
        long secondSeekPosition = (((long) this.header.blockSize) * (1 + targetIndex)) + this.startOffsetBytes;
        return new SeekMap.SeekPoints(seekPoint, new SeekPoint(indexToTimeUs(targetIndex + 1), secondSeekPosition));
    }

    @Override
    public boolean isSeekable() {
        return true;
    }

    @Override
    public long getDurationUs() {
        return this.durationUs;
    }
}
