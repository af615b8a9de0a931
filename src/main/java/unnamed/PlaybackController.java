/*
 * Declares a named, configurable controller that sends and receives raw byte payloads and exposes
 * a SessionContext. Nested callback interfaces chain into each other: a StateListener attaches to
 * yield SessionCallbacks, whose queries yield ResponseCallbacks, whose onOpen yields further
 * SessionCallbacks.
 */
package unnamed;

public interface PlaybackController {

    String getName();

    ControllerConfig getConfig();

    void sendPayload(StateListener stateListener, byte[] bytes);

    void receivePayload(PayloadSink payloadSink, byte[] bytes);

    SessionContext getState();

    interface StateListener {
        void onStart();

        SessionCallbacks onAttach(SessionContext requestHandlerContext, RequestAttributes requestAttributes);
    }

    /**
     * Adds no methods of its own and serves only as a subtype of StateListener.
     */
    interface ExtendedStateListener extends StateListener {
    }

    interface SessionCallbacks {
        void onReset();

        SessionCallbacks onRequest(SessionRequest request, SessionContext context);

        void onResult(SessionRequest request, SessionResult result);

        PlaybackController.ResponseCallbacks onQuery(SessionRequest query);

        void onMerge(SessionRequest fromConnection, SessionContext context, SessionRequest toConnection);

        void onError(SessionRequest request, Object reason);
    }

    interface ResponseCallbacks {
        void onClose();

        void onBind(SessionContext context, SessionRequest request);

        SessionCallbacks onOpen(SessionContext context);

        void onValue(Object value);

        void onFailure(SessionResult result);
    }

    /**
     * Declares no methods.
     */
    interface PayloadSink {
    }
}
