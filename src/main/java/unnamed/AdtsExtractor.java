/*
 * Detects and reads ADTS audio streams: sniff looks for consecutive frame headers after any
 * leading ID3 tags, and read feeds raw input to an AdtsReader in 2048-byte chunks. Before its
 * first chunk, read may scan up to 1000 frames to average their size. Once the reader reports a
 * sample duration, read publishes either a constant-bitrate seek map or an unseekable one. init
 * must run before read, which asserts that an output is set, and seek resets timing so the next
 * chunk starts a new packet.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;

public final class AdtsExtractor implements Extractor {

  /**
   * Flags controlling the behavior of the extractor.
   */
  public final int flags;

  public final AdtsReader reader;
  public final ParsableByteArray buffer;
  public final ParsableByteArray scratch;
  public final ParsableBitArray scratchBits;

  public boolean outputSeekMap;
  public boolean outputStarted;
  /**
   * Stays -1 until a scan finds at least one frame, then holds the mean frame size in bytes.
   */
  public int averageFrameSize;
  /**
   * Set by the first skipId3Tag call only, so later calls never move it; it is passed to the seek
   * map as the start of the data.
   */
  public long firstId3Position;

  public ExtractorOutput output;
  public long startTimeUs;
  /**
   * Set true once the bitrate scan has run, whether the scan ended normally or threw, so read
   * never repeats the scan.
   */
  public boolean malformed;

  /**
   * Creates a new extractor for ADTS bitstreams.
   *
   * @param flags Flags that control the extractor's behavior.
   */
  public AdtsExtractor(int flags) {
    // Flag 2 also turns on flag 1.
    this.flags =
        (flags & 2) != 0
            ? flags | 1
            : flags;
    reader = new AdtsReader(true, null);
    buffer = new ParsableByteArray(2048);
    averageFrameSize = -1;
    firstId3Position = -1L;
    scratch = new ParsableByteArray(10);
    scratchBits = new ParsableBitArray(scratch.data);
  }

  /**
   * Accepts only after four sync words in a row, with the frames between them totaling more than
   * 188 bytes; any bad header restarts the count one byte further on.
   */
  @Override
  public boolean sniff(ExtractorInput input) throws IOException {
    int startPosition = skipId3Tag(input);
    // headerPosition moves only on rejections, so the 8 KiB limit counts rejected start bytes, not
    // bytes of accepted frames.
    int headerPosition = startPosition;
    int validFramesCount = 0;
    int validFramesSize = 0;
    while (true) {
      input.peekFully(scratch.data, 0, 2);
      scratch.setPosition(0);
      if (!AdtsReader.isAdtsSyncWord(scratch.readUnsignedShort())) {
        // Invalid syncword. Keep searching.
        validFramesCount = 0;
        validFramesSize = 0;
        input.resetPeekPosition();
        input.advancePeekPosition(++headerPosition);
      } else {
        // The size check sees only the frames already skipped: with 100-byte frames, the fourth
        // sync word sees 300 and accepts.
        if (++validFramesCount >= 4 && validFramesSize > 188) {
          return true;
        }
        // The two sync bytes were already peeked, so these four bytes start at header byte 2; bit
        // 14 of them is header bit 30, where the 13-bit frame length sits.
        input.peekFully(scratch.data, 0, 4);
        scratchBits.setPosition(14);
        int frameSize = scratchBits.readBits(13);
        // A length of 6 or less would not move past the bytes already peeked, so it is handled
        // like a missing sync word.
        if (frameSize <= 6) {
          headerPosition++;
          validFramesCount = 0;
          validFramesSize = 0;
          input.resetPeekPosition();
          input.advancePeekPosition(headerPosition);
        } else {
          // Six header bytes are already peeked, so this lands on the next frame's sync word.
          input.advancePeekPosition(frameSize - 6);
          validFramesSize += frameSize;
        }
      }
      // Do not look for more than 8 KiB ahead.
      if (headerPosition - startPosition >= (8 * 1024)) {
        return false;
      }
    }
  }

  /**
   * Skips over any ID3 headers at the current position in {@code input} and returns the total
   * number of bytes skipped.
   */
  public final int skipId3Tag(ExtractorInput input) throws IOException {
    int startPosition = 0;
    while (true) {
      // Each ID3 header is 10 bytes, and its last four hold the synchsafe body length read below.
      input.peekFully(scratch.data, 0, 10);
      scratch.setPosition(0);
      // 4801587 is the ASCII string "ID3" read as a 24-bit value.
      if (scratch.readUnsignedInt24() != 4801587) {
        // Not an ID3 tag. Stop and return.
        break;
      }
      // It's an ID3 tag. Skip it.
      scratch.skipBytes(3);
      int length = scratch.readSynchSafeInt();
      // Example: a tag whose body is 1000 bytes adds 1010, header included.
      startPosition += 10 + length;
      input.advancePeekPosition(length);
    }
    // Peeking has gone past the first non-tag bytes, so the position is reset and moved to just
    // after the last tag.
    input.resetPeekPosition();
    input.advancePeekPosition(startPosition);

    if (firstId3Position == -1L) {
      firstId3Position = startPosition;
    }

    return startPosition;
  }

  // Extractor implementation.
  @Override
  public void init(ExtractorOutput output) {
    this.output = output;
    // The reader's tracks are created before endTracks tells the output that no more tracks will
    // come.
    reader.createTracks(output, new TsPayloadReader.TrackIdGenerator(Integer.MIN_VALUE, 0, 1));
    output.endTracks();
  }

  @Override
  public void seek(long position, long timeUs) {
    // Clearing outputStarted makes the next read call packetStarted again, using the new
    // startTimeUs.
    outputStarted = false;
    reader.seek();
    startTimeUs = timeUs;
  }

  @Override
  public void release() {
    // Do nothing.
  }

  @Override
  public int read(ExtractorInput input, PositionHolder seekPosition) throws IOException {
    Assertions.checkStateNotNull(output);

    long inputLength = input.getLength();

    // Flag 2 allows the scan even when the input length is unknown; flag 1 needs a known length.
    boolean canUseConstantBitrateSeeking =
        ((flags & 2) != 0)
            || ((flags & 1) != 0 && inputLength != -1L);
    if (canUseConstantBitrateSeeking && !malformed) {
      averageFrameSize = -1;
      input.resetPeekPosition();
      // ID3 tags are skipped only when the scan starts from the beginning of the input.
      if (input.getPeekPosition() == 0) {
        // Skip any ID3 headers.
        skipId3Tag(input);
      }

      long totalValidFramesSize = 0;
      int validFrameCount = 0;
      // An EOFException from peeking ends the scan quietly, and the frames counted before it still
      // give the average.
      try {
        while (input.peekFully(
            scratch.data,
            /* offset= */ 0,
            /* length= */ 2,
            /* allowEndOfInput= */ true)) {
          scratch.setPosition(0);
          if (AdtsReader.isAdtsSyncWord(scratch.readUnsignedShort())) {
            if (!input.peekFully(
                scratch.data, /* offset= */ 0, /* length= */ 4, /* allowEndOfInput= */ true)) {
              break;
            }
            scratchBits.setPosition(14);
            int currentFrameSize = scratchBits.readBits(13);
            // A frame this small cannot hold an ADTS header, so the input is malformed.
            if (currentFrameSize <= 6) {
              malformed = true;
              throw ParserException.createForMalformedContainer(
                      "Malformed ADTS stream", /* cause= */ null);
            }
            totalValidFramesSize += currentFrameSize;
            // The scan stops after 1000 frames so that it stays bounded.
            if (++validFrameCount == 1000) {
              break;
            }
            if (!input.advancePeekPosition(currentFrameSize - 6, /* allowEndOfInput= */ true)) {
              break;
            }
          } else {
            // No sync word: discard the frames counted so far.
            validFrameCount = 0;
            break;
          }
        }
      } catch (EOFException e) {
        // Do nothing.
      }
      // Peeking must not move the read position, so the peek is reset before the real read.
      input.resetPeekPosition();
      if (validFrameCount > 0) {
        // Example: frames of 370, 372 and 371 bytes give 1113 / 3 = 371.
        averageFrameSize = (int) (totalValidFramesSize / validFrameCount);
      } else {
        averageFrameSize = -1;
      }
      malformed = true;
    }

    int bytesRead = input.read(buffer.data, /* offset= */ 0, 2048);
    boolean readEndOfStream = bytesRead == -1;

    if (!outputSeekMap) {
      boolean useConstantBitrateSeeking = (flags & 1) != 0
              && averageFrameSize > 0;
      // With CBR seeking on, the map waits until the reader's sampleDurationUs differs from the
      // sentinel -9223372036854775807, unless the input has ended.
      boolean hasEnoughDataToDetectCbrSeekable = useConstantBitrateSeeking &&
              reader.sampleDurationUs != -9223372036854775807L;
      if ((!useConstantBitrateSeeking || hasEnoughDataToDetectCbrSeekable || readEndOfStream)) {

        long sampleDurationUs;
        if (useConstantBitrateSeeking
                && (sampleDurationUs = reader.sampleDurationUs) != -9223372036854775807L) {
          boolean allowSeeksIfLengthUnknown = (flags & 2) != 0;
          // Example: 371-byte frames each lasting 23219 us give 371 * 8 * 1000000 / 23219 = 127826
          // bits per second.
          int bitrate = (int) (averageFrameSize * 8 * 1000000L / sampleDurationUs);
          output.seekMap(
                  new ConstantBitrateSeekMap(
                          inputLength,
                          firstId3Position,
                          bitrate,
                          averageFrameSize,
                          allowSeeksIfLengthUnknown));
        } else {
          // Without a usable average or duration, the stream is reported as unseekable with the
          // sentinel duration.
          output.seekMap(new SeekMap.Unseekable(-9223372036854775807L, 0L));
        }
        // The flag is set only once a map has been sent, so later reads keep trying while the
        // reader still lacks a duration.
        outputSeekMap = true;
      }
    }

    // End of input returns -1 only after the seek map decision, so a map has been published by
    // then.
    if (readEndOfStream) {
      return -1;
    }
    buffer.setPosition(0);
    buffer.setLimit(bytesRead);

    if (!outputStarted) {
      // Packets are timed from startTimeUs, at the start and after each seek.
      reader.packetStarted(startTimeUs, 4);
      outputStarted = true;
    }
    reader.consume(buffer);
    return 0;
  }
}
