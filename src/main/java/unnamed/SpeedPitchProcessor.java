/*
 * Changes the speed, pitch and sample rate of interleaved 16-bit sample streams through a
 * StretchEngine. configure only records the pending input and output formats. flush makes them
 * active and either builds a new engine or zeroes the existing one's counters. queueInput appends
 * whole frames to the engine and runs it; getOutput drains the engine's output into a reusable
 * direct buffer. queueEndOfStream pads the input with silence and trims the output to its expected
 * length. After that, isEnded reports true once no output is left.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.util.Objects;

public final class SpeedPitchProcessor implements AudioProcessor {
    /**
     * Set by configure and cleared only by reset; while it is true, each active flush builds a
     * fresh engine.
     */
    public boolean streamConfigured;
    public StretchEngine stretcher;
    /**
     * Bytes accepted by queueInput and bytes handed out by getOutput; flush and reset zero both.
     */
    public long inputBytes;
    public long outputBytes;
    public boolean inputEnded;
    /**
     * Neutral values of 1.0; isActive treats any value within 0.0001 of 1.0 as unchanged.
     */
    public float speed = 1.0f;
    public float pitch = 1.0f;
    /**
     * Pending formats set by configure; the active pair below only follows them on a flush while
     * active.
     */
    public AudioFormat inputFormat;
    public AudioFormat outputFormat;
    public AudioFormat activeInputFormat;
    public AudioFormat activeOutputFormat;
    /**
     * buffer and shortBuffer view the same bytes, so shortBuffer must be rebuilt whenever buffer
     * is replaced.
     */
    public ByteBuffer buffer;
    public ShortBuffer shortBuffer;
    public ByteBuffer outputBuffer;
    /**
     * -1 means the output keeps the input sample rate.
     */
    public int forcedSampleRate;

    public SpeedPitchProcessor() {
        inputFormat = AudioFormat.NOT_SET;
        outputFormat = AudioFormat.NOT_SET;
        activeInputFormat = AudioFormat.NOT_SET;
        activeOutputFormat = AudioFormat.NOT_SET;
        ByteBuffer emptyBuffer = AudioProcessor.EMPTY_BUFFER;
        this.buffer = emptyBuffer;
        this.shortBuffer = buffer.asShortBuffer();
        this.outputBuffer = emptyBuffer;
        forcedSampleRate = -1;
    }

    @Override
    public boolean isEnded() {
        if (inputEnded) {
            StretchEngine stretchEngine2 = this.stretcher;
            // Pending output bytes are frames × channels × 2; for example, 0 frames counts as
            // ended, while 10 stereo frames (40 bytes) do not.
            if (stretchEngine2 == null || (stretchEngine2.outputFrameCount * stretchEngine2.channelCount) * 2 == 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isActive() {
        // A sample rate of -1 is treated as unconfigured, so the processor stays inactive until
        // configure has run.
        if (outputFormat.sampleRate != -1) {
            // Active when speed or pitch moves at least 0.0001 from 1.0 or the rates differ; for
            // example, speed 1.00005 at equal rates stays inactive.
            return Math.abs(speed - 1.0f) >= 0.0001f || Math.abs(pitch - 1.0f) >= 0.0001f || outputFormat.sampleRate != inputFormat.sampleRate;
        }
        return false;
    }

    @Override
    public void reset() {
        speed = 1.0f;
        pitch = 1.0f;
        inputFormat = AudioFormat.NOT_SET;
        outputFormat = AudioFormat.NOT_SET;
        activeInputFormat = AudioFormat.NOT_SET;
        activeOutputFormat = AudioFormat.NOT_SET;
        ByteBuffer emptyBuffer = AudioProcessor.EMPTY_BUFFER;
        buffer = emptyBuffer;
        shortBuffer = buffer.asShortBuffer();
        outputBuffer = emptyBuffer;
        forcedSampleRate = -1;
        streamConfigured = false;
        stretcher = null;
        inputBytes = 0;
        outputBytes = 0;
        inputEnded = false;
    }

    @Override
    public ByteBuffer getOutput() {
        StretchEngine stretchEngine2 = this.stretcher;
        if (stretchEngine2 != null) {
            // Byte size of the pending output; for example, 512 stereo frames give 512 × 2 × 2 =
            // 2048 bytes.
            int i = (stretchEngine2.outputFrameCount * stretchEngine2.channelCount) * 2;
            if (i > 0) {
                // The direct buffer only grows, when it is too small; otherwise it is cleared and
                // reused to avoid reallocating on each call.
                if (buffer.capacity() < i) {
                    buffer = ByteBuffer.allocateDirect(i).order(ByteOrder.nativeOrder());
                    shortBuffer = buffer.asShortBuffer();
                } else {
                    buffer.clear();
                    shortBuffer.clear();
                }
                ShortBuffer shortBuffer = this.shortBuffer;
                // Copies only whole frames, and no more than both the free space and the pending
                // frames allow.
                int minBuf = Math.min(shortBuffer.remaining() / stretchEngine2.channelCount, stretchEngine2.outputFrameCount);
                shortBuffer.put(stretchEngine2.outputBuffer, 0, stretchEngine2.channelCount * minBuf);
                stretchEngine2.outputFrameCount -= minBuf;
                // shift the frames not yet copied to the start of the output buffer
                System.arraycopy(stretchEngine2.outputBuffer, minBuf * stretchEngine2.channelCount, stretchEngine2.outputBuffer, 0, stretchEngine2.outputFrameCount * stretchEngine2.channelCount);
                outputBytes += i;
                buffer.limit(i);
                outputBuffer = buffer;
            }
        }
        ByteBuffer byteBuffer = outputBuffer;
        // Each output is returned once; later calls give EMPTY_BUFFER until new output is drained.
        outputBuffer = AudioProcessor.EMPTY_BUFFER;
        return byteBuffer;
    }

    @Override
    public AudioFormat configure(AudioFormat audioFormat) throws UnhandledFormatException {
        // Only encoding value 2 is accepted; any other encoding throws, and the output keeps
        // encoding 2.
        if (audioFormat.encoding != 2) {
            throw new UnhandledFormatException(audioFormat);
        }
        int i = forcedSampleRate;
        if (i == -1) {
            i = audioFormat.sampleRate;
        }
        // These formats only take effect on the next flush while active.
        inputFormat = audioFormat;
        AudioFormat audioFormat2 = new AudioFormat(i, audioFormat.channelCount, 2);
        outputFormat = audioFormat2;
        streamConfigured = true;
        return audioFormat2;
    }

    @Override
    public void queueEndOfStream() {
        StretchEngine stretchEngine2 = this.stretcher;
        if (stretchEngine2 != null) {
            int i = stretchEngine2.inputFrameCount;
            // Expected output length once all input is consumed; for example, 1000 input frames at
            // speed 2, pitch 1 and rate 1, with no pitch frames, give 1000/2 = 500, plus 0.5,
            // truncated to 500, plus the existing output.
            float f3 = stretchEngine2.speed / stretchEngine2.pitch;
            float f4 = stretchEngine2.rate * stretchEngine2.pitch;
            int i2 = stretchEngine2.outputFrameCount + (int) ((i / f3 + stretchEngine2.pitchFrameCount) / f4 + 0.5f);
            // pad the remaining input with silence so that it all gets processed
            stretchEngine2.inputBuffer = stretchEngine2.ensureSpaceForAdditionalFrames(stretchEngine2.inputBuffer, i, (stretchEngine2.maxRequiredFrameCount * 2) + i);
            int i3 = 0;
            int i4;
            // Zeroes maxRequiredFrameCount × 2 frames of samples just past the current input.
            while (true) {
                i4 = stretchEngine2.maxRequiredFrameCount;
                if (i3 >= i4 * 2 * stretchEngine2.channelCount) {
                    break;
                }
                stretchEngine2.inputBuffer[(stretchEngine2.channelCount * i) + i3] = 0;
                i3++;
            }
            stretchEngine2.inputFrameCount += i4 * 2;
            stretchEngine2.processStreamInput();
            // Clamped so that the silence padding cannot make the output longer than the expected
            // length.
            if (stretchEngine2.outputFrameCount > i2) {
                stretchEngine2.outputFrameCount = i2;
            }
            // Input-side state is cleared so that no queued frames survive the end of the stream.
            stretchEngine2.inputFrameCount = 0;
            stretchEngine2.remainingInputToCopyFrameCount = 0;
            stretchEngine2.pitchFrameCount = 0;
        }
        inputEnded = true;
    }

    @Override
    public void flush() {
        // While inactive, the active formats and the engine are left untouched; only the output
        // and counters below are reset.
        if (isActive()) {
            activeInputFormat = inputFormat;
            activeOutputFormat = outputFormat;
            if (streamConfigured) {
                AudioFormat audioFormat = activeInputFormat;
                int i = activeInputFormat.channelCount;
                float f3 = speed;
                float f4 = pitch;
                int i2 = activeOutputFormat.sampleRate;
                int i3 = audioFormat.sampleRate;
                stretcher = new StretchEngine(i3, i, f3, f4, i2);
            } else {
                // Without a new configuration, the existing engine is reused with all its
                // positions and counters zeroed.
                StretchEngine stretchEngine2 = stretcher;
                if (stretchEngine2 != null) {
                    stretchEngine2.inputFrameCount = 0;
                    stretchEngine2.outputFrameCount = 0;
                    stretchEngine2.pitchFrameCount = 0;
                    stretchEngine2.oldRatePosition = 0;
                    stretchEngine2.newRatePosition = 0;
                    stretchEngine2.remainingInputToCopyFrameCount = 0;
                    stretchEngine2.prevPeriod = 0;
                    stretchEngine2.prevMinDiff = 0;
                    stretchEngine2.minDiff = 0;
                    stretchEngine2.maxDiff = 0;
                }
            }
        }
        outputBuffer = AudioProcessor.EMPTY_BUFFER;
        inputBytes = 0;
        outputBytes = 0;
        inputEnded = false;
    }

    @Override
    public void queueInput(ByteBuffer byteBuffer) {
        if (byteBuffer.hasRemaining()) {
            StretchEngine stretchEngine2 = this.stretcher;
            // queueInput needs an engine from a previous active flush and throws otherwise.
            Objects.requireNonNull(stretchEngine2);
            ShortBuffer asShortBuffer = byteBuffer.asShortBuffer();
            int remaining = byteBuffer.remaining();
            inputBytes += remaining;
            // Counts whole frames: shorts remaining divided by the channel count, rounded down.
            int remaining2 = asShortBuffer.remaining() / stretchEngine2.channelCount;
            stretchEngine2.inputBuffer = stretchEngine2.ensureSpaceForAdditionalFrames(stretchEngine2.inputBuffer, stretchEngine2.inputFrameCount, remaining2);
            // Copies remaining2 × channelCount shorts, appended after the frames already in the
            // engine's input.
            asShortBuffer.get(stretchEngine2.inputBuffer, stretchEngine2.inputFrameCount * stretchEngine2.channelCount, ((remaining2 * stretchEngine2.channelCount) * 2) / 2);
            stretchEngine2.inputFrameCount += remaining2;
            stretchEngine2.processStreamInput();
            // The short view does not move the byte buffer, so its position is advanced here to
            // mark the input as consumed.
            byteBuffer.position(byteBuffer.position() + remaining);
        }
    }
}
