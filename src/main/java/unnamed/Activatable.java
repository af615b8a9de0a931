/*
 * Declares two boolean state queries, finished and ready, for implementers to report.
 */
package unnamed;

public interface Activatable {
    boolean isFinished();

    boolean isReady();
}
