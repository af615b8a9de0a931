/*
 * Task that reports its duration as -1, calling host.update(false, 2, 0) on each getDuration call.
 */
package unnamed;

public final class UnknownLengthTask extends BaseTask {

  public final TaskHost host;

  public UnknownLengthTask(String id, boolean isLive, String dynamicGuide, boolean isMandatory, TaskHost host) {
    super(dynamicGuide, isMandatory);
    this.host = host;
  }

  @Override
  public long getDuration() {
    host.update(false,2,0);
    return -1L;
  }

}
