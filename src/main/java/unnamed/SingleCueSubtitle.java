/*
 * Subtitle with one event at time 0. The same cue list applies from time 0 onward and an empty
 * list before it. A time below 0 has next event index 0, and any later time has none (-1).
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class SingleCueSubtitle implements CueTimeline {
  public final List<SubtitleCue> cues;

  @Override
  public int getEventTimeCount() {
    return 1;
  }

  @Override
  public long getEventTime(int index) {
    // Only index 0 exists, so any other index fails the argument check.
    Requirements.checkArgument(index == 0);
    return 0;
  }

  public SingleCueSubtitle(List<SubtitleCue> cues) {
    this.cues = cues;
  }

  @Override
  public List<SubtitleCue> getCues(long time) {
    return time >= 0 ? this.cues : Collections.emptyList();
  }

  @Override
  public int getNextEventTimeIndex(long time) {
    return time < 0 ? 0 : -1;
  }
}
