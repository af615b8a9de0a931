/*
 * Abstract request that carries a limit and passes a fixed 1 to the base request. requireNonNull
 * rejects null request data.
 */
package unnamed;

import java.util.Objects;

public abstract class TimedRequest extends BaseRequest {
    public final long limit;

    public TimedRequest(ClientContext clientContext, RequestKey requestKey, RequestData requestData, int selectionReason, Object requestTag, long creationTime, long priority, long limit) {
        super(clientContext, requestKey, 1, requestData, selectionReason, requestTag, creationTime, priority);
        Objects.requireNonNull(requestData);
        this.limit = limit;
    }

    /**
     * -1 means no limit and is returned unchanged; otherwise the result is the index after the
     * limit, for example 10 for a limit of 9.
     */
    public long getNextIndex() {
        long currentLimit = this.limit;
        if (currentLimit != -1) {
            return currentLimit + 1;
        }
        return -1L;
    }

    public abstract boolean isComplete();
}
