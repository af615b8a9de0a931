package unnamed;

import dk.tallazo.tv2regionerne.feature_push_notification.data.dtos.FcmToken;
import dk.tallazo.tv2regionerne.shared_entities.data.dto.misc.ActionEntity;
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Action;

import java.util.Map;
import java.util.Objects;

/**
 * Processing of data/notifications sent to device via Google Push service.
 * */
public final class FcmPushService implements PushNotificationHandler {

    public final PushService service;

    public final ConfigComponent configComponent;

    public final JsonMapper moshi;

    public final LazyValue flavor = LazyFactory.create(BuildFlavorResolver.INSTANCE);

    public FcmPushService(
            final PushService service,
            final ConfigComponent configComponent,
            final JsonMapper moshi
    ) {
        Checks.requireParameter(service, "service");
        Checks.requireParameter(configComponent, "configComponent");
        Checks.requireParameter(moshi, "moshi");

        this.service = service;
        this.configComponent = configComponent;
        this.moshi = moshi;
    }

    @Override
    public PushNotification parseNotification(final Map<String, String> data) {
        final String title = data.get("title");
        final String subtitle = data.get("subtitle");
        final String imageUrl = data.get("imageUrl");
        final String actionJson = data.get("action");
        Action action = null;

        if (actionJson != null) {
            try {
                // Lenient parsing accepts slightly malformed JSON; any failure leaves action null,
                // so the type checks below reject notification types that need it.
                final ActionEntity entity = (ActionEntity) moshi.adapter(ActionEntity.class).lenient().fromJson(actionJson);

                action = entity != null ? entity.unwrap() : null;
            } catch (final Exception e) { // NOSONAR, don't crash the app on unexpected data
                AppLog.LOGGER.error(e);
            }
        }
        // Only the exact string "true" enables sound; a missing key, "TRUE" or "1" all mean
        // silent.
        final var sound = Checks.areEqual(data.get("sound"), "true");
        final String type = data.get("type");

        final PushNotification notification;
        if (type != null) {
            switch (type) {
                case "default":
                    // A plain notification needs only a title; subtitle may be null.
                    if (title != null) {
                        notification = new PushNotification.Simple(title, subtitle, sound);
                    } else {
                        reportInvalidData(data, null, 2);
                        notification = null;
                    }
                    break;
                case "breakingNews":
                    // Breaking news and new content both need a title and a parsed action, so a
                    // bad action JSON drops the whole notification.
                    if (title != null && action != null) {
                        notification = new PushNotification.BreakingNews(title, subtitle, sound, imageUrl, action);
                    } else {
                        reportInvalidData(data, null, 2);
                        notification = null;
                    }
                    break;
                case "newContent":
                    if (title != null && action != null) {
                        notification = new PushNotification.NewContent(title, subtitle, sound, imageUrl, action);
                    } else {
                        reportInvalidData(data, null, 2);
                        notification = null;
                    }
                    break;
                default:
                    AppLog.LOGGER.error(new IllegalStateException("Unexpected push notification type: " + type + " in data: " + data));
                    notification = null;
                    break;
            }
        } else {
            AppLog.LOGGER.error(new IllegalStateException("Unexpected push notification type: " + type + " in data: " + data));
            notification = null;
        }

        // Null means the data was not usable; callers must handle it.
        return notification;
    }

    @Override
    public void onNewToken(final String token) {
        AppLog.LOGGER.debug(Checks.concat("Firebase token: ", token));
        // The token is tagged with the build flavor, resolved once through the lazy value.
        final var fcmToken = new FcmToken(token, null, (String) flavor.getValue(), 2, null);
        final CompletableTask configUpdate = configComponent.load();
        final CompletableTask registration = service.registerToken(fcmToken);
        Objects.requireNonNull(registration, "next is null");
        // Config is loaded before the token is registered; registration never runs if the config
        // load fails.
        final CompletableTask sequence = new SequentialTask(configUpdate, registration);
        // Runs in the background and errors go to the default handler, so this method returns at
        // once and never throws from the network work.
        sequence.subscribeOn(SchedulerProvider.BACKGROUND).subscribe(
                RxHelpers.EMPTY_ACTION,
                RxErrorHandlers.DEFAULT
        );
    }

    /**
     * The message argument is ignored here; with bit 2 clear the exception text is null.
     */
    public static void reportInvalidData(final Map data, final String message, final int defaultsMask) {
        // bit 2 of defaultsMask selects the default message
        final String text = (defaultsMask & 2) != 0 ? "Invalid data: " + data : null;
        AppLog.LOGGER.error(new IllegalStateException(text));
    }
}
