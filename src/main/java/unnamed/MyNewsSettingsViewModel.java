/*
 * Backs a settings screen with data-binding fields for topic labels, push and email switches, an
 * onboarding card and build-dependent flags. The constructor subscribes to onboarding and topic
 * streams and wires the switches: onPushChanged and onEmailChanged send a combined PushEmailState
 * into stateRelay, which is debounced and flat-mapped through IndexedMapper, with retryCount and
 * latestRef shared by the helpers on that chain. loadSettings subscribes to settings updates and
 * copies topic lists and switch states into the observable fields; onRetryClick and the observe
 * retry callback both call it. Java runs field initializers and instance blocks in textual order
 * before the constructor body, so stateRelay and the other fields already exist when the
 * constructor uses them.
 */
package unnamed;

import android.view.View;

import com.jakewharton.rxrelay3.PublishRelay;

import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.schedulers.Schedulers;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import dk.tallazo.tv2regionerne.feature_analytics.AnalyticsRepository;
import dk.tallazo.tv2regionerne.feature_config.domain.entities.Config;
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Action;
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Button;
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Style;
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Theme;
import dk.tallazo.tv2regionerne.shared_entities.domain.modules.ModuleBody;
import dk.tallazo.tv2regionerne.shared_entities.domain.modules.OnboardingType;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class MyNewsSettingsViewModel extends BaseViewModel {

    public final SettingsComponent settingsComponent;
    public final ConfigComponent configComponent;
    /**
     * Built by the lazy block below; getViewState returns that same instance on every call after
     * the first.
     */
    public final Lazy<ViewState> viewState;

    {
        // The state is built on the first getViewState call, not at construction, and receives the
        // inverse of isTablet.
        viewState = LazyKt.lazy(new Function0<ViewState>() {
            @Override
            public final ViewState invoke() {
                // Uses the smallest-width measure in dp: a 411 dp phone gives false here, so the
                // state is built with true, while 600 or more counts as a tablet.
                boolean isTablet = ResourceColors.context().getResources().getConfiguration().smallestScreenWidthDp >= 600;
                return new ViewState(!isTablet);
            }
        });
    }

    public MyNewsSettingsViewModel(SettingsComponent settingsComponent, ConfigComponent configComponent) {
        Intrinsics.checkNotNullParameter(settingsComponent, "settingsComponent");
        Intrinsics.checkNotNullParameter(configComponent, "configComponent");

        this.settingsComponent = settingsComponent;
        this.configComponent = configComponent;

        Config config = configComponent.getConfig();
        // True only when a config exists and its privacy policy is non-null; a null config gives
        // false rather than throwing.
        isConfigured = (config != null ? config.getPrivacyPolicy() : null) != null;

        // Errors are not handled here but go to RxJava's global error hook through
        // ON_ERROR_MISSING, and completion does nothing.
        addDisposable(
                settingsComponent.observeOnboarding(OnboardingType.MY_NEWS)
                        .subscribe(
                                new IndexedConsumer(this, 6),
                                Functions.ON_ERROR_MISSING,
                                Functions.EMPTY_ACTION));

        // One holder object shared by RefConsumer and RelayDisposeAction on the chain below, so
        // both see the same reference.
        Ref.ObjectRef<PushEmailState> latestRef = new Ref.ObjectRef<>();
        // Starts at zero and is shared by CounterConsumer, IndexedMapper and CounterResultHandler;
        // being atomic, it can be updated from the computation thread and from the result handler.
        AtomicInteger retryCount = new AtomicInteger(0);

        TimeUnit unit = TimeUnit.SECONDS;
        // These checks throw NullPointerException with the given message before any subscription
        // is made.
        Objects.requireNonNull(unit, "unit is null");
        Objects.requireNonNull(Schedulers.computation(), "scheduler is null");

        // Debounce passes on a state only after two quiet seconds: toggling push at 0 s and email
        // at 1 s yields one state at about 3 s carrying both values. flatMap with delayErrors
        // false and no concurrency limit runs every inner stream at once, and an error from any of
        // them ends the chain at once.
        addDisposable(
                FlowExtensions.bindTo(
                        stateRelay.doOnNext(new RefConsumer(latestRef, this, 2))
                                .debounce(2L, unit, Schedulers.computation())
                                .doOnLifecycle(Functions.emptyConsumer(), new RelayDisposeAction(latestRef, this))
                                .doOnNext(new CounterConsumer(retryCount, this))
                                .flatMap(new IndexedMapper(this, retryCount, 3), false, Integer.MAX_VALUE),
                        new CounterResultHandler(retryCount, this)));

        // Topic updates are subscribed only for their effect; every emitted value is ignored. Kept
        // in disposables so the subscription ends with the ViewModel.
        addDisposable(FlowExtensions.bindTo(settingsComponent.observeTopics(), NoOpConsumer.INSTANCE));
    }

    public ViewState getViewState() {
        return viewState.getValue();
    }

    /**
     * Holds the same ObservableField instance as ThemeHolder, so a theme set there is seen here.
     */
    public final ObservableField<Theme> theme = ThemeHolder.readOnlyScreenTheme;
    public final MediaTagModel header = new MediaTagModel(ResourceColors.color(R.color.header_font), ResourceColors.color(R.color.header_background));
    public final MyNewsModuleViewModel onboarding =
            new MyNewsModuleViewModel(
                    new ModuleBody.MyNewsOnboarding(
                            ResourceColors.context().getString(R.string.my_news_selection_title),
                            ResourceColors.context().getString(R.string.my_news_selection_subtitle),
                            new Button(ResourceColors.context().getString(R.string.my_news_onboarding_action), Action.OnboardingMyNews.INSTANCE)),
                    new Style(Theme.DEFERRED),
                    AnalyticsRepository.AnalyticsEvent.MyNewsOnboardingStarted.MyNewsOnboardingScreen.SETTINGS);

    {
        // Must stay after the onboarding initializer, since instance blocks run in textual order
        // and onboarding would still be null before it; the card starts hidden.
        onboarding.isVisible.set(false);
    }

    public final ObservableBoolean isLoading = new ObservableBoolean();
    public final ObservableBoolean isEnabled = new ObservableBoolean();

    public final ObservableField<String> selectedLabel = new ObservableField<>();
    public final ObservableField<String> availableLabel = new ObservableField<>();

    public final ObservableBoolean hasSelected = new ObservableBoolean();
    public final ObservableBoolean hasAvailable = new ObservableBoolean();

    public final View.OnClickListener onCloseClick = ClickActions.CLOSE;
    public final View.OnClickListener onDismissClick = DismissClickActions.DISMISS;

    /**
     * Assigned in the constructor body, after every field initializer and instance block has run.
     */
    public final boolean isConfigured;

    public final View.OnClickListener onRetryClick;
    {
        onRetryClick = new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Every click calls loadSettings again, which adds a further settings subscription
                // to the disposables.
                loadSettings();
            }
        };
    }

    public final boolean isPushAllowed;
    public final boolean isLocationAllowed;
    public final boolean isAnyPermissionGranted;
    {
        isPushAllowed = BuildInfo.isNews();
        isLocationAllowed = BuildInfo.isPlay();
        // Computed once per instance from the two BuildInfo checks; true if either one is true.
        isAnyPermissionGranted = isPushAllowed || isLocationAllowed;
    }

    public final ObservableField<Boolean> pushSwitch = new ObservableField<>();
    public final ObservableField<Boolean> emailSwitch = new ObservableField<>();
    public boolean pushEnabled;
    public boolean emailEnabled;
    /**
     * Replaced by the state from each settings update handled in loadSettings.
     */
    public PushEmailState currentState;

    /**
     * Sends the new push value together with the current email value. A null Boolean throws on
     * unboxing.
     */
    public final Function1<Boolean, Unit> onPushChanged =
            new Function1<Boolean, Unit>() {
                @Override
                public final Unit invoke(Boolean enabled) {
                    pushEnabled = enabled.booleanValue();
                    stateRelay.accept(new PushEmailState(enabled.booleanValue(), emailEnabled));
                    return Unit.INSTANCE;
                }
            };

    /**
     * Sends the new email value together with the current push value. A null Boolean throws on
     * unboxing.
     */
    public final Function1<Boolean, Unit> onEmailChanged =
            new Function1<Boolean, Unit>() {
                @Override
                public final Unit invoke(Boolean enabled) {
                    emailEnabled = enabled.booleanValue();
                    stateRelay.accept(new PushEmailState(pushEnabled, enabled.booleanValue()));
                    return Unit.INSTANCE;
                }
            };

    public final ObservableField<String> selectedDescription = new ObservableField<>();
    public final ObservableField<String> availableDescription = new ObservableField<>();

    /**
     * Joins two string resources with a period and a space, so texts A and B give "A. B";
     * subtitleDescription, disclaimerText and the descriptions in updateTopics follow the same
     * pattern.
     */
    public final ObservableField<String> titleDescription =
            new ObservableField<>(ResourceColors.context().getString(2131952036) + ". " + ResourceColors.context().getString(R.string.new_selection_help));

    public final ObservableField<String> subtitleDescription =
            new ObservableField<>(ResourceColors.context().getString(2131952038) + ". " + ResourceColors.context().getString(R.string.new_selection_subtitle));

    public final String disclaimerText = ResourceColors.context().getString(R.string.my_news_disclaimer_title) + ". " + ResourceColors.context().getString(R.string.my_news_disclaimer_subtitle);

    /**
     * The lazy values are cast to String and Integer, so a different stored type throws
     * ClassCastException; the version code is turned into text first, so the template must take it
     * as a string argument.
     */
    public final String formattedText =
            String.format(
                    ResourceColors.context().getString(R.string.settings_info_app_details),
                    (String) BuildInfo.versionNameLazy.getValue(),
                    String.valueOf((Integer) BuildInfo.versionCodeLazy.getValue()));

    /**
     * The relay never terminates and keeps no history, so a state is seen only by subscribers
     * present when it is accepted; as a field initializer it is ready before the constructor body
     * subscribes to it.
     */
    public final PublishRelay<PushEmailState> stateRelay = PublishRelay.create();

    public final String formatTopics(List<Topic> topics) {
        // An empty list gives the topic_none text; otherwise TopicLabelSelector's labels are
        // joined with ", " and no prefix or postfix, and the -1 limit means no truncation, so
        // "..." never appears. Topics labelled Sport and Weather give "Sport, Weather".
        return topics.isEmpty() ? ResourceColors.context().getString(R.string.topic_none) : CollectionsKt.joinToString(topics, ", ", "", "", -1, "...", TopicLabelSelector.INSTANCE);
    }

    /**
     * Subscribes to settings through FlowExtensions.observe, passing a callback that runs
     * loadSettings again when invoked with its view; each SettingsUpdate is then applied by the
     * handler below.
     */
    public final void loadSettings() {
        addDisposable(
                FlowExtensions.bindTo(
                        FlowExtensions.observe(
                                this,
                                settingsComponent.observeSettings(),
                                new Function1<View, Unit>() {
                                    @Override
                                    public final Unit invoke(View v) {
                                        Intrinsics.checkNotNullParameter(v, "it");
                                        loadSettings();
                                        return Unit.INSTANCE;
                                    }
                                },
                                false, false),
                        new Function1<SettingsUpdate, Unit>() {
                            @Override
                            public final Unit invoke(SettingsUpdate settings) {
                                Intrinsics.checkNotNullParameter(settings, "settings");
                                TopicSettings t = settings.topicSettings;
                                // A fallback update leaves the topic fields unchanged: loading
                                // follows BuildInfo.isNews and the controls are disabled. Other
                                // updates go through updateTopics, which clears loading; the
                                // switch states below are applied in both cases.
                                if (t.isFallback) {
                                    isLoading.set(BuildInfo.isNews());
                                    isEnabled.set(false);
                                } else {
                                    updateTopics(new TopicSelection(t.selected, t.available));
                                }
                                currentState = settings.state;
                                pushSwitch.set(Boolean.valueOf(settings.state.pushEnabled));
                                emailSwitch.set(Boolean.valueOf(settings.state.emailEnabled));
                                // These fields feed onPushChanged and onEmailChanged, which keep
                                // them current, so each switch event carries the other's value.
                                pushEnabled = settings.state.pushEnabled;
                                emailEnabled = settings.state.emailEnabled;
                                return Unit.INSTANCE;
                            }
                        }));
    }

    public final void updateTopics(TopicSelection selection) {
        // Ends loading and enables the controls only when BuildInfo.isNews is true.
        isLoading.set(false);
        isEnabled.set(BuildInfo.isNews());
        selectedLabel.set(formatTopics(selection.selected));
        availableLabel.set(formatTopics(selection.available));
        // An empty list sets its flag false while its label still shows the topic_none text.
        hasSelected.set(!selection.selected.isEmpty());
        hasAvailable.set(!selection.available.isEmpty());

        // Reads back the labels set above, so those set calls must come first; String.valueOf
        // would turn a null label into the text "null".
        String newSelected = ResourceColors.context().getString(2131952034) + ". " + String.valueOf(selectedLabel.get());
        String newAvailable = ResourceColors.context().getString(R.string.title_articles) + ". " + String.valueOf(availableLabel.get());

        availableDescription.set(newAvailable);
        selectedDescription.set(newSelected);

    }
}
