/*
 * Represents one byte string as slices of several arrays without joining them. directory holds two
 * runs of segments.length ints: the first gives each segment's cumulative end in the logical
 * string, and the second gives where its bytes start inside its own array. Hashing, digesting,
 * comparing and writing walk the slices in order. Methods without a segment-aware path flatten to
 * a plain ByteString first.
 */
package unnamed;

import java.security.MessageDigest;

public final class SegmentedByteString extends ByteString {
    /**
     * Example: segment A uses bytes 2 to 4 and segment B uses bytes 0 to 3, which gives directory
     * [3, 7, 2, 0] and a size of 7.
     */
    public final transient int[] directory;
    public final transient byte[][] segments;

    /**
     * Throws any Throwable, checked or not, unchanged. The type parameter is erased, so the cast
     * is unchecked and Java does not require callers to declare the exception.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public final String e() {
        return toByteString().e();
    }

    @Override
    public final ByteString digest(String algorithm) {
        try {
            MessageDigest instance = MessageDigest.getInstance(algorithm);
            int segmentCount = this.segments.length;
            int index = 0;
            int previousEnd = 0;
            while (index < segmentCount) {
                int[] dir = this.directory;
                int pos = dir[segmentCount + index];
                int end = dir[index];
                // Each slice is fed from its start position, and its length is the gap between
                // consecutive cumulative ends.
                instance.update(this.segments[index], pos, end - previousEnd);
                index++;
                previousEnd = end;
            }
            byte[] digest = instance.digest();
            Checks.checkNotNullExpressionValue(digest, "digestBytes");
            return new ByteString(digest);
        } catch (Throwable th) {
            // A NoSuchAlgorithmException for an unknown algorithm name reaches the caller as is,
            // without wrapping.
            throw rethrow(th);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result = true;
        if (obj != this) {
            if (obj instanceof ByteString) {
                ByteString byteString = (ByteString) obj;
                // Any ByteString of equal size and matching bytes is equal, whether it is flat or
                // segmented.
                if (byteString.size() == size() && rangeEquals(0, byteString, 0, size())) {
                    return result;
                }
            }
            result = false;
        }
        return result;
    }

    @Override
    public final int hashCode() {
        // Zero marks a hash that has not been computed yet, so content whose hash really is 0 is
        // recomputed on each call.
        int cached = this.u;
        if (cached != 0) {
            return cached;
        }
        int segmentCount = this.segments.length;
        int index = 0;
        int previousEnd = 0;
        int hash = 1;
        while (true) {
            int limit = 0;
            while (index < segmentCount) {
                int[] dir = this.directory;
                int pos = dir[segmentCount + index];
                int end = dir[index];
                byte[] data = this.segments[index];
                limit = (end - previousEnd) + pos;
                while (pos < limit) {
                    // Starting from 1 and folding 31 * hash + byte over all bytes in order, this
                    // gives the same value as Arrays.hashCode on the flattened bytes.
                    hash = (hash * 31) + data[pos];
                    pos++;
                }
                index++;
                previousEnd = end;
            }
            this.u = hash;
            return hash;
        }
    }

    @Override
    public final byte internalGet(int pos) {
        // pos is checked against size with a count of 1 before any segment lookup.
        LayoutInflaters.checkOffsetAndCount(this.directory[this.segments.length - 1], pos, 1L);
        int segment = SegmentSearch.segmentIndex(this, pos);
        int segmentStart;
        if (segment == 0) {
            segmentStart = 0;
        } else {
            int[] dir = this.directory;
            segmentStart = dir[segment - 1];
        }
        int[] offsets = this.directory;
        byte[][] segs = this.segments;
        // With directory [3, 7, 2, 0], pos 5 falls in segment 1, which starts at 3, so the byte is
        // segments[1][5 - 3 + 0], that is, index 2.
        return segs[segment][(pos - segmentStart) + offsets[segs.length + segment]];
    }

    @Override
    public final byte[] k() {
        // Returns a new flattened copy on each call.
        return toByteArray();
    }

    @Override
    public final int size() {
        int[] dir = this.directory;
        // The last cumulative end is the total length.
        return dir[this.segments.length - 1];
    }

    @Override
    public final String toString() {
        return toByteString().toString();
    }

    @Override
    public final void write(Buffer buffer, int offset, int byteCount) {
        int end = offset + byteCount;
        int segmentIndex = SegmentSearch.segmentIndex(this, offset);
        while (offset < end) {
            int segmentStart = 0;
            if (segmentIndex != 0) {
                int[] dir = this.directory;
                segmentStart = dir[segmentIndex - 1];
            }
            int[] offsets = this.directory;
            int segmentSize = offsets[segmentIndex] - segmentStart;
            byte[][] segs = this.segments;
            int segmentPos = offsets[segs.length + segmentIndex];
            int limit = Math.min(end, segmentSize + segmentStart);
            int pos = segmentPos + (offset - segmentStart);
            byte[] data = segs[segmentIndex];
            // Each Segment refers to this segment's own array over the chunk, so no bytes are
            // copied. With directory [3, 7, 2, 0], write(buffer, 1, 5) adds A[3..5) and then
            // B[0..3).
            Segment segment = new Segment(data, pos, pos + (limit - offset), true, false);
            Segment head = buffer.head;
            // An empty buffer gets this segment as its head, linked to itself as a one-element
            // ring; otherwise the segment goes after the tail, which is head.prev.
            if (head == null) {
                segment.prev = segment;
                segment.next = segment;
                buffer.head = segment;
            } else {
                Segment tail = head.prev;
                Checks.checkNotNull(tail);
                tail.push(segment);
            }
            offset += limit - offset;
            segmentIndex++;
        }
        // The size grows once by the full count, after every segment is linked.
        buffer.size += (long) byteCount;
    }

    public SegmentedByteString(byte[][] segments, int[] directory) {
        // The inherited data is the empty string's array; the bytes live only in segments.
        super(ByteString.EMPTY.data);
        this.segments = segments;
        this.directory = directory;
    }

    @Override
    public final String j() {
        return toByteString().j();
    }

    @Override
    public final ByteString s() {
        return toByteString().s();
    }

    public final byte[] toByteArray() {
        byte[] result = new byte[size()];
        int segmentCount = this.segments.length;
        int index = 0;
        int previousEnd = 0;
        int resultPos = 0;
        while (index < segmentCount) {
            int[] dir = this.directory;
            int pos = dir[index + segmentCount];
            int end = dir[index];
            byte[] data = this.segments[index];
            int count = end - previousEnd;
            // Copies count bytes starting at pos in this segment into result at resultPos.
            ArrayUtils.copyRange(data, result, resultPos, pos, count + pos);
            resultPos += count;
            index++;
            previousEnd = end;
        }
        return result;
    }

    public final ByteString toByteString() {
        return new ByteString(toByteArray());
    }

    @Override
    public final boolean rangeEquals(int offset, ByteString other, int otherOffset, int byteCount) {
        Checks.checkParameterIsNotNull(other, "other");
        boolean result = true;
        // Only this side's range is checked here; otherOffset is passed through to the other
        // string's own comparison.
        if (offset < 0 || offset > size() - byteCount) {
            return false;
        }
        int end = offset + byteCount;
        int segmentIndex = SegmentSearch.segmentIndex(this, offset);
        while (offset < end) {
            int segmentStart = 0;
            if (segmentIndex != 0) {
                int[] dir = this.directory;
                segmentStart = dir[segmentIndex - 1];
            }
            int[] offsets = this.directory;
            int segmentSize = offsets[segmentIndex] - segmentStart;
            byte[][] segs = this.segments;
            int segmentPos = offsets[segs.length + segmentIndex];
            // count is the part of the range inside this segment, so each pass compares one slice
            // and advances both offsets by that amount.
            int count = Math.min(end, segmentSize + segmentStart) - offset;
            if (!other.rangeEquals(otherOffset, segs[segmentIndex], (offset - segmentStart) + segmentPos, count)) {
                return false;
            }
            otherOffset += count;
            offset += count;
            segmentIndex++;
        }
        return result;
    }

    @Override
    public final boolean rangeEquals(int offset, byte[] other, int otherOffset, int byteCount) {
        Checks.checkParameterIsNotNull(other, "other");
        boolean result = true;
        // Both ranges must lie inside their arrays; otherwise the answer is false rather than an
        // exception.
        if (offset < 0 || offset > size() - byteCount || otherOffset < 0 || otherOffset > other.length - byteCount) {
            return false;
        }
        int end = offset + byteCount;
        int segmentIndex = SegmentSearch.segmentIndex(this, offset);
        while (offset < end) {
            int segmentStart = 0;
            if (segmentIndex != 0) {
                int[] dir = this.directory;
                segmentStart = dir[segmentIndex - 1];
            }
            int[] offsets = this.directory;
            int segmentSize = offsets[segmentIndex] - segmentStart;
            byte[][] segs = this.segments;
            int segmentPos = offsets[segs.length + segmentIndex];
            int count = Math.min(end, segmentSize + segmentStart) - offset;
            if (!LayoutInflaters.arrayRangeEquals(segs[segmentIndex], (offset - segmentStart) + segmentPos, other, otherOffset, count)) {
                return false;
            }
            otherOffset += count;
            offset += count;
            segmentIndex++;
        }
        return result;
    }
}
