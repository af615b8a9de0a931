package unnamed;

import dk.tallazo.tv2regionerne.feature_push_notification.data.dtos.FcmToken;
import dk.tallazo.tv2regionerne.shared_entities.data.dto.misc.ActionEntity;
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Action;

import com.squareup.moshi.Moshi;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.schedulers.Schedulers;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

import java.util.Map;
import java.util.Objects;

/**
 * Processing of data/notifications sent to device via Google Push service.
 * */
public final class FcmPushService implements PushNotificationParser {

    public final PushService service;

    public final ConfigComponent configComponent;

    public final Moshi moshi;

    public final Lazy flavor = LazyKt.lazy(BuildFlavorResolver.INSTANCE);

    public FcmPushService(
            final PushService service,
            final ConfigComponent configComponent,
            final Moshi moshi
    ) {
        Intrinsics.checkNotNullParameter(service, "service");
        Intrinsics.checkNotNullParameter(configComponent, "configComponent");
        Intrinsics.checkNotNullParameter(moshi, "moshi");

        this.service = service;
        this.configComponent = configComponent;
        this.moshi = moshi;
    }

    @Override
    public PushNotificationMessage parse(final Map<String, String> data) {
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
                Timber.e(e);
            }
        }
        // Only the exact string "true" enables sound; a missing key, "TRUE" or "1" all mean
        // silent.
        final var sound = Intrinsics.areEqual(data.get("sound"), "true");
        final String type = data.get("type");

        final PushNotificationMessage notification;
        if (type != null) {
            switch (type) {
                case "default":
                    // A plain notification needs only a title; subtitle may be null.
                    if (title != null) {
                        notification = new PushNotificationMessage.Text(title, subtitle, sound);
                    } else {
                        reportInvalidData(data, null, 2);
                        notification = null;
                    }
                    break;
                case "breakingNews":
                    // Breaking news and new content both need a title and a parsed action, so a
                    // bad action JSON drops the whole notification.
                    if (title != null && action != null) {
                        notification = new PushNotificationMessage.News(title, subtitle, sound, imageUrl, action);
                    } else {
                        reportInvalidData(data, null, 2);
                        notification = null;
                    }
                    break;
                case "newContent":
                    if (title != null && action != null) {
                        notification = new PushNotificationMessage.Program(title, subtitle, sound, imageUrl, action);
                    } else {
                        reportInvalidData(data, null, 2);
                        notification = null;
                    }
                    break;
                default:
                    Timber.e(new IllegalStateException("Unexpected push notification type: " + type + " in data: " + data));
                    notification = null;
                    break;
            }
        } else {
            Timber.e(new IllegalStateException("Unexpected push notification type: " + type + " in data: " + data));
            notification = null;
        }

        // Null means the data was not usable; callers must handle it.
        return notification;
    }

    @Override
    public void updateToken(final String token) {
        Timber.d("Firebase token: " + token);
        // The token is tagged with the build flavor, resolved once through the lazy value.
        final var fcmToken = new FcmToken(token, "android", (String) flavor.getValue());
        final Completable configUpdate = configComponent.load();
        final Completable registration = service.registerToken(fcmToken);
        Objects.requireNonNull(registration, "next is null");
        // Config is loaded before the token is registered; registration never runs if the config
        // load fails.
        final Completable sequence = configUpdate.andThen(registration);
        // Runs in the background and errors are logged, so this method returns at
        // once and never throws from the network work.
        sequence.subscribeOn(Schedulers.io()).subscribe(
                Functions.EMPTY_ACTION,
                Timber::e
        );
    }

    /**
     * The message argument is ignored here; with bit 2 clear the exception text is null.
     */
    public static void reportInvalidData(final Map data, final String message, final int defaultsMask) {
        // bit 2 of defaultsMask selects the default message
        final String text = (defaultsMask & 2) != 0 ? "Invalid data: " + data : null;
        Timber.e(new IllegalStateException(text));
    }
}
