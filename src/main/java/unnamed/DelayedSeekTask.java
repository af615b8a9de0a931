/*
 * Runnable that stores a dispatcher and a position when built and, when run, passes that position
 * to the dispatcher's listener.
 */
package unnamed;

public final class DelayedSeekTask implements Runnable {

    public final PlaybackListener.EventDispatcher dispatcher;
    public final long position;

    public DelayedSeekTask(PlaybackListener.EventDispatcher dispatcher, long position) {
        this.dispatcher = dispatcher;
        this.position = position;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PlaybackListener.EventDispatcher dispatcher = this.dispatcher;
        long position = this.position;
        // The listener is read when the task runs, not when it is built, so whichever listener is
        // set at that moment gets the position.
        PlaybackListener listener = dispatcher.listener;
        int sdkLevel = DeviceInfo.sdkLevel;
        listener.onPosition(position);
    }
}
