/*
 * Reads AMF0-encoded script data from a tag. parseTag accepts only an "onMetaData" string followed
 * by an ECMA array. It copies the positive duration and the keyframe time and position lists into
 * public fields. readAmfValue recurses through nested objects and arrays, using readAmfString for
 * keys and strings.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FlvMetadataExtractor extends PayloadReader {
    /**
     * Keeps this initial value unless a positive duration is parsed.
     */
    public long durationUs = -9223372036854775807L;
    /**
     * Both keyframe arrays stay the same length. They are reset to empty together when any
     * keyframe entry is not numeric.
     */
    public long[] keyframePositions = new long[0];
    public long[] keyframeTimesUs = new long[0];

    public FlvMetadataExtractor() {
        super(new DiscardingOutput());
    }

    /**
     * The caller has already consumed the type marker. Unsupported types return null, and
     * containers drop those entries instead of storing them.
     */
    public static Object readAmfValue(ParsableBytes data, int type) {
        if (type == 0) {
            // The eight bytes are read as a long and reinterpreted as IEEE double bits.
            return Double.valueOf(Double.longBitsToDouble(data.readLong()));
        }
        boolean value = false;
        if (type != 1) {
            if (type == 2) {
                return readAmfString(data);
            }
            if (type == 3) {
                Map<String, Object> variables = new HashMap<>();
                while (true) {
                    // Reads key and value pairs until type 9 appears. The key that comes before
                    // the end marker is still read from the stream.
                    String key = readAmfString(data);
                    int valueType = data.readUnsignedByte();
                    if (valueType == 9) {
                        return variables;
                    }
                    Object entry = readAmfValue(data, valueType);
                    if (entry != null) {
                        variables.put(key, entry);
                    }
                }
            } else if (type == 8) {
                return readAmfEcmaArray(data);
            } else {
                if (type != 10) {
                    if (type != 11) {
                        return null;
                    }
                    // The timestamp is a double truncated to long milliseconds. The two bytes
                    // after it are skipped.
                    Date date = new Date((long) Double.valueOf(Double.longBitsToDouble(data.readLong())).doubleValue());
                    data.skipBytes(2);
                    return date;
                }
                // Strict array: a 32-bit count followed by that many typed values. Null values are
                // dropped, so the list can be shorter than the count.
                int count = data.readUnsignedIntToInt();
                ArrayList<Object> list = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    Object entry = readAmfValue(data, data.readUnsignedByte());
                    if (entry != null) {
                        list.add(entry);
                    }
                }
                return list;
            }
        } else {
            // Only the byte value 1 reads as true. Every other byte reads as false.
            if (data.readUnsignedByte() == 1) {
                value = true;
            }
            return Boolean.valueOf(value);
        }
    }

    /**
     * Reads exactly count key and value pairs. No end marker is consumed here. Values that decode
     * to null are left out of the map.
     */
    public static HashMap<String, Object> readAmfEcmaArray(ParsableBytes data) {
        int count = data.readUnsignedIntToInt();
        HashMap<String, Object> metadata = new HashMap<>();
        for (int i = 0; i < count; i++) {
            String key = readAmfString(data);
            int valueType = data.readUnsignedByte();
            Object value = readAmfValue(data, valueType);
            if (value != null) {
                metadata.put(key, value);
            }
        }
        return metadata;
    }

    /**
     * The length is an unsigned 16-bit prefix. The start offset is captured before skipping. For
     * example, length 10 at position p decodes bytes p to p+9 with the default charset and leaves
     * the position at p+10.
     */
    public static String readAmfString(ParsableBytes data) {
        int size = data.readUnsignedShort();
        int position = data.position;
        data.skipBytes(size);
        return new String(data.data, position, size);
    }

    @Override
    public boolean canParseTag(ParsableBytes data) {
        // Every tag is accepted. The check happens inside parseTag instead.
        return true;
    }

    @Override
    public boolean parseTag(ParsableBytes data, long unused) {
        // The first value must be a string (type 2). Then its text must be "onMetaData", followed
        // by an ECMA array (type 8). Otherwise the method returns false and leaves the fields
        // unchanged.
        if (data.readUnsignedByte() != 2) {
            return false;
        }
        if (!"onMetaData".equals(readAmfString(data)) || data.readUnsignedByte() != 8) {
            return false;
        }
        Map<String, Object> metadata = readAmfEcmaArray(data);
        Object duration = metadata.get("duration");
        if (duration instanceof Double) {
            double durationSeconds = ((Double) duration).doubleValue();
            if (durationSeconds > 0.0d) {
                // Converts seconds to microseconds. For example, 12.5 becomes 12,500,000. Zero or
                // negative durations keep the previous value.
                this.durationUs = (long) (1000000.0d * durationSeconds);
            }
        }
        Object keyFrames = metadata.get("keyframes");
        if (keyFrames instanceof Map) {
            Map<String, Object> keyFramesMetadata = (Map) keyFrames;
            Object positions = keyFramesMetadata.get("filepositions");
            Object times = keyFramesMetadata.get("times");
            if ((positions instanceof List) && (times instanceof List)) {
                List<?> positionsList = (List) positions;
                List<?> timesList = (List) times;
                // The length of the times list sets the array sizes. The positions list is read at
                // the same indices.
                int keyframeCount = timesList.size();
                this.keyframeTimesUs = new long[keyframeCount];
                this.keyframePositions = new long[keyframeCount];
                for (int index = 0; index < keyframeCount; index++) {
                    Object time = timesList.get(index);
                    Object position = positionsList.get(index);
                    if ((time instanceof Double) && (position instanceof Double)) {
                        // Times are in seconds and scaled to microseconds, so 2.5 becomes
                        // 2,500,000. Positions are byte offsets truncated to long.
                        this.keyframeTimesUs[index] = (long) (((Double) time).doubleValue() * 1000000.0d);
                        this.keyframePositions[index] = ((Double) position).longValue();
                    } else {
                        // One non-Double entry throws away every keyframe parsed so far.
                        this.keyframeTimesUs = new long[0];
                        this.keyframePositions = new long[0];
                        return false;
                    }
                }
            }
        }
        // Every path returns false. Callers read the results from the public fields.
        return false;
    }
}
