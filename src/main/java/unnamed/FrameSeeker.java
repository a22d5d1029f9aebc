/*
 * Seeks in a stream of frames that begin with a 16-bit sync word. seekTo peeks from the current
 * position for two valid frame headers in a row and compares the target against their sample
 * numbers to say whether the target lies between them, after them or before them. findSyncPosition
 * moves the peek position forward one byte at a time until a sync word and a valid header are
 * found, and stores the parsed header in the shared result. The input position itself is never
 * moved; only the peek position is.
 */
package unnamed;

public final class FrameSeeker implements TimestampSeeker {
  public final StreamTable table;
  public final int syncWord;
  /**
   * Reused on every search and overwritten by checkFrameHeader, so its sampleNumber is only
   * meaningful right after a successful match.
   */
  public final SyncResult result;

  public FrameSeeker(StreamTable table, int syncWord) {
    this.table = table;
    this.syncWord = syncWord;

    result = new SyncResult();
  }

  @Override
  public void onSeekDone() {}

  @Override
  public SeekResult seekTo(SeekableInput input, long timeUs) {
    int minimumLength = table.minFrameSize;
    long inputPosition = input.getPosition();
    long leftSide = findSyncPosition(input);
    long leftSidePosition = input.getPeekPosition();
    ((DefaultSeekableInput) input).advancePeekPosition(Math.max(6, minimumLength), false);
    long rightSide = findSyncPosition(input);
    long rightSidePosition = input.getPeekPosition();

    // Target inside [leftSide, rightSide) means the first frame holds it; for example, with left
    // 1000, right 2000 and target 1500, the seek lands on leftSidePosition.
    if (leftSide <= timeUs && rightSide > timeUs) {
      return SeekResult.found(leftSidePosition);
    } else if (rightSide <= timeUs) {
      // Target is at or past the second frame, so the seeker reports that it is too early and
      // hands back the second frame's sample and position.
      return SeekResult.tooEarly(rightSide, rightSidePosition);
    } else {
      // Target lies before the first frame found, so the search has to move back toward the start
      // position.
      return SeekResult.tooLate(leftSide, inputPosition);
    }
  }

  public long findSyncPosition(SeekableInput input) {
    // Stops 6 bytes before the end so a sync word plus part of a header can still be peeked.
    while (input.getPeekPosition() < input.getLength() - 6) {
      long peekPosition = input.getPeekPosition();
      byte[] syncBytes = new byte[2];
      DefaultSeekableInput peekInput = (DefaultSeekableInput) input;
      peekInput.peekFully(syncBytes, 0, 2, false);
      // The two bytes are joined big-endian into a 16-bit value; for example, 0x12 then 0x34 gives
      // 0x1234.
      if (((syncBytes[0] & 0xff) << 8 | syncBytes[1] & 0xff) == syncWord) {
        // Copy the sync bytes and peek up to 14 more header bytes after them.
        ParsableBytes header = new ParsableBytes(16);
        System.arraycopy(syncBytes, 0, header.data, 0, 2);
        byte[] headerData = header.data;
        int bytesPeeked;
        int count;
        for (bytesPeeked = 0; bytesPeeked < 14; bytesPeeked += count) {
          // peek may return fewer bytes than asked, so the loop keeps peeking until 14 are read or
          // -1 marks end of input.
          count = input.peek(headerData, 2 + bytesPeeked, 14 - bytesPeeked);
          if (count == -1) {
            break;
          }
        }
        header.setLimit(bytesPeeked);
        // Rewinds the peek to the sync word so that, on a match, the peek position sits at the
        // frame start the caller reads.
        input.resetPeekPosition();
        peekInput.advancePeekPosition((int) (peekPosition - input.getPosition()), false);
        if (FrameHeaders.checkFrameHeader(header, table, syncWord, result)) {
          // Breaks before the one-byte advance below, leaving the peek position at the matched
          // frame.
          break;
        }
      } else {
        input.resetPeekPosition();
        peekInput.advancePeekPosition((int) (peekPosition - input.getPosition()), false);
      }
      peekInput.advancePeekPosition(1, false);
    }

    // Still inside the bounds means the loop ended by finding a match, not by running out of data.
    if (input.getPeekPosition() < input.getLength() - 6) {
      return result.sampleNumber;
    }

    // We reached the end of the file and did not find a match
    ((DefaultSeekableInput) input).advancePeekPosition((int) (input.getLength() - input.getPeekPosition()), false);
    // With no frame found, the peek moves to the end of the input and the total sample count
    // stands in as the position's sample.
    return table.totalSamples;
  }
}
