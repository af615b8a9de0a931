/*
 * Backs a TV details page: loadPage subscribes to the component's page stream and binds each new
 * page into the observable fields, live data and tab lists that a layout reads. The state moves to
 * LOADING on subscription and to CONTENT on the first page, and after that further loadPage calls
 * return at once. Errors go to LoadErrorHandler, which offers a retry through loadPage. Click
 * listeners and the image loader start as no-ops and are replaced by actions bound to each loaded
 * page, and the optional loaded-event functions feed the analytics dispatcher.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.MutableLiveData;

import dk.tallazo.tv2regionerne.core_ui_mobile.base.State;
import dk.tallazo.tv2regionerne.core_ui_mobile.views.ExpandingTextView;
import dk.tallazo.tv2regionerne.core_ui_shared.textStyles.TextStyleType;
import dk.tallazo.tv2regionerne.feature_analytics.AnalyticsRepository;
import dk.tallazo.tv2regionerne.feature_config.domain.entities.Config;
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Theme;
import dk.tallazo.tv2regionerne.shared_entities.domain.modules.SectionList;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.functions.Functions;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public final class TvDetailsPageViewModel extends BaseViewModel {
    public final Theme theme;
    public final boolean hasFeatureEnabled;
    /**
     * Kept as the negation of hasDescription; both are set together from the page description.
     */
    public final ObservableBoolean hasNoDescription;
    public final ObservableBoolean hasDescription;
    public final ObservableField<String> title;
    public final ObservableField<TextStyle> titleStyle;
    public final ObservableField<String> description;
    /**
     * Set in pixels: 24dp when the page has an action and 35dp when it has none.
     */
    public final ObservableInt padding;
    public final ObservableField<ExpandingTextView.Properties> expandableText;
    public final ObservableField<String> expandableTextValue;
    public final MutableLiveData<Integer> backgroundColor;
    public final MutableLiveData<String> logoUrl;
    public final View.OnClickListener clickListener;
    public final Drawable placeholderDrawable;
    /**
     * ratingHidden and ratingVisible are likewise set as a complementary pair.
     */
    public final ObservableBoolean ratingHidden;
    public final ObservableBoolean ratingVisible;
    public final ObservableBoolean actionVisible;
    public final ObservableBoolean actionEnabled;
    public final ObservableFloat rating;
    public final ObservableFloat resumeProgress;
    public final ObservableField<SectionList> suggestedContent;
    public final ObservableField<View.OnClickListener> primaryClickListener;
    public final ObservableField<View.OnClickListener> secondaryClickListener;
    /**
     * Null while an action is shown; otherwise holds the same string resource as actionText.
     */
    public final ObservableField<Integer> actionTextRes;
    public final String actionText;
    public final Drawable trailingIcon;
    /**
     * Takes a Context and loads the page image; stays unset until a page is bound.
     */
    public final ObservableField<Function1<Context, Unit>> imageLoader;
    public final ObservableInt tabLayoutId;
    /**
     * Holds the titles in the same order as tabItems, so index i names tab i.
     */
    public final ObservableArrayList<String> tabTitles;
    public final ItemBinding<TvDetailsTabViewModel> tabItemBinding;
    public final ObservableArrayList<TvDetailsTabViewModel> tabItems;
    public final AnalyticsEventDispatcher analyticsEventDispatcher;
    /**
     * Optional functions that map a loaded page to an analytics event; when one is set, its result
     * is dispatched after the page is bound, and null means no event is sent.
     */
    public Function1<? super PageData, ? extends AnalyticsRepository.AnalyticsEvent> onPageLoadedEvent;
    public Function1<? super PageData, ? extends AnalyticsRepository.AnalyticsEvent> onPageLoadedSecondaryEvent;
    public Function1<? super PageData, ? extends AnalyticsRepository.AnalyticsEvent> onPageErrorEvent;
    public boolean isPaused;
    public float scrollProgress;
    public final TvDetailsPageComponent tvDetailsPageComponent;
    /**
     * Kotlin lazy for the tab adapter: it is built on the first createTabAdapter call and reused
     * after that.
     */
    public final Lazy tabAdapterLazy$delegate;
    /**
     * True when the smallest screen width is at least 600dp; the tab adapter receives the inverse.
     */
    public final boolean isTablet;

    public TvDetailsPageViewModel(TvDetailsPageComponent tvDetailsPageComponent, ConfigComponent configComponent) {
        super();
        Intrinsics.checkNotNullParameter(tvDetailsPageComponent, "tvDetailsPageComponent");
        Intrinsics.checkNotNullParameter(configComponent, "configComponent");
        this.tvDetailsPageComponent = tvDetailsPageComponent;
        this.isTablet = ResourceColors.context().getResources().getConfiguration().smallestScreenWidthDp >= 600;
        final class TabAdapterFactory extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return new TabAdapter(!TvDetailsPageViewModel.this.isTablet);
            }

            public TabAdapterFactory() {
                super(0);
            }
        }
        this.tabAdapterLazy$delegate = LazyKt.lazy(new TabAdapterFactory());
        this.theme = Theme.DARK;
        Config config = configComponent.getConfig();
        // False when the config component has no config; otherwise follows the config's immersive
        // header flag.
        this.hasFeatureEnabled = config == null ? false : config.getUseImmersiveHeader();
        this.hasNoDescription = new ObservableBoolean();
        this.hasDescription = new ObservableBoolean();
        this.title = new ObservableField<>();
        this.titleStyle = new ObservableField<>();
        this.description = new ObservableField<>();
        this.padding = new ObservableInt();
        this.expandableText = new ObservableField<>();
        this.expandableTextValue = new ObservableField<>();
        this.backgroundColor = new MutableLiveData<>();
        this.logoUrl = new MutableLiveData<>();
        this.clickListener = view -> { };
        this.placeholderDrawable = ResourceColors.getDrawable(2131230815);
        this.ratingHidden = new ObservableBoolean();
        this.ratingVisible = new ObservableBoolean();
        this.actionVisible = new ObservableBoolean();
        this.actionEnabled = new ObservableBoolean();
        this.rating = new ObservableFloat();
        this.resumeProgress = new ObservableFloat();
        this.suggestedContent = new ObservableField<>();
        // Both buttons do nothing until a page arrives and binds its play and share actions.
        this.primaryClickListener = new ObservableField<>(view -> { });
        this.secondaryClickListener = new ObservableField<>(view -> { });
        this.actionTextRes = new ObservableField<>();
        this.actionText = ResourceColors.getString(2131951662);
        this.trailingIcon = ResourceColors.getDrawable(2131231205);
        this.imageLoader = new ObservableField<>();
        this.tabLayoutId = new ObservableInt();
        this.tabTitles = new ObservableArrayList<>();
        ItemBinding binding = ItemBinding.of(TvDetailsTabBindings.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(binding, "of<TvDetailsTabViewModel…out.tv_details_tab)\n    }");
        this.tabItemBinding = binding;
        this.tabItems = new ObservableArrayList<>();
        this.analyticsEventDispatcher = new AnalyticsEventDispatcher(11);
    }

    /**
     * Returns the same TabAdapter on every call, because the lazy delegate builds it only once.
     */
    public TabAdapter createTabAdapter() {
        return (TabAdapter) this.tabAdapterLazy$delegate.getValue();
    }

    public final void loadPage(String pagePath) {
        Intrinsics.checkNotNullParameter(pagePath, "pagePath");
        // Once content is shown, the page is not requested again, so repeated calls, retries
        // included, do nothing.
        if (this.getState().get() == State.CONTENT) {
            return;
        }
        Observable<PageData> pageSource = this.tvDetailsPageComponent.getPage(pagePath);
        // Pages equal under equals are filtered, so an unchanged page is not bound again.
        Observable<PageData> distinctPages = pageSource.distinctUntilChanged();
        // The page shows as loading from the subscription on.
        io.reactivex.rxjava3.functions.Consumer<Disposable> onSubscribe = disposable -> TvDetailsPageViewModel.this.setState(State.LOADING);
        io.reactivex.rxjava3.functions.Action onDispose = Functions.EMPTY_ACTION;
        final class PageLoadedHandler extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                PageData page = (PageData) o;
                TvDetailsPageViewModel viewModel = TvDetailsPageViewModel.this;
                // The state flips to CONTENT before any field is bound, so errors that arrive
                // later are only logged by LoadErrorHandler.
                viewModel.setState(State.CONTENT);
                Intrinsics.checkNotNullExpressionValue(page, "page");
                viewModel.logoUrl.setValue(page.logoUrl);
                Integer color = page.backgroundColor;
                // A page without a background color falls back to a fixed color resource.
                viewModel.backgroundColor.setValue((color == null) ? Integer.valueOf(ResourceColors.color(2131100370)) : color);
                viewModel.hasNoDescription.set(page.description == null);
                viewModel.hasDescription.set(page.description != null);
                viewModel.title.set(page.title);

                // Shrinks the header style until the longest word of the title fits the available
                // width, stopping once the text size drops below 13
                String title = page.title;
                // The available width is the screen width in pixels minus twice a dimension
                // resource.
                int maxWidth = ResourceColors.context().getResources().getDisplayMetrics().widthPixels - ResourceColors.getDimension(2131166143) * 2;
                // Splits on spaces and keeps the first word of greatest length: for "Evening News
                // Special", "Evening" and "Special" both have 7 letters, and the strict comparison
                // keeps "Evening". An empty title gives one empty word.
                Iterator iterator = StringsKt.split(title, new char[]{' '}, false, 0).iterator();
                String longestWord = null;
                if (iterator.hasNext()) {
                    longestWord = (String) iterator.next();
                    int maxLength = longestWord.length();
                    while (iterator.hasNext()) {
                        String word = (String) iterator.next();
                        int length = word.length();
                        if (maxLength < length) {
                            longestWord = word;
                            maxLength = length;
                        }
                    }
                }
                // Covers the case where the split yields no words, so measuring never receives
                // null.
                if (longestWord == null) {
                    longestWord = "";
                }
                TextStyle style;
                Float textSize;
                // Each pass copies the style one size smaller. Starting from a size of 15 with a
                // word that stays too wide, the size steps to 14, 13 and then 12; at 12 the size
                // check fails and the loop stops, so the smallest size reached is 12, not 13. A
                // style with a null size fails checkNotNull.
                for (style = TextStyleProvider.getStyle(TextStyleType.HEADER_0);
                        TextMeasurer.measureWidth(longestWord, style) > maxWidth;
                        style = style.copy(style.getTypeface(), style.getLightColor(), style.getDarkColor(), textSize - 1, style.getAlignment(), style.getLineSpacing())) {
                    Float currentSize = style.getTextSize();
                    Intrinsics.checkNotNull(currentSize);
                    if (!(currentSize >= 13)) {
                        break;
                    }
                    textSize = style.getTextSize();
                    Intrinsics.checkNotNull(textSize);
                }
                viewModel.titleStyle.set(style);

                viewModel.description.set(page.description);
                // The rating field is written only when a rating is present, so a page without one
                // keeps the previous value, which ratingHidden hides.
                viewModel.ratingHidden.set(page.rating == null);
                viewModel.ratingVisible.set(page.rating != null);
                Number number = page.rating;
                if (number != null) {
                    viewModel.rating.set(number.floatValue());
                }
                if (page.action != null) {
                    viewModel.actionVisible.set(true);
                    viewModel.actionEnabled.set(true);
                    viewModel.actionTextRes.set(null);
                    viewModel.padding.set(ResourceColors.dpToPx(24));
                } else {
                    viewModel.actionVisible.set(false);
                    viewModel.actionEnabled.set(false);
                    viewModel.actionTextRes.set(2131951662);
                    viewModel.padding.set(ResourceColors.dpToPx(35));
                }
                // Play runs the page's action; the secondary button shares the page.
                TvDetailsPageActions actions = new TvDetailsPageActions(page, viewModel);
                // The new listeners replace the previous page's, and each one closes over this
                // page through actions.
                viewModel.primaryClickListener.set(view -> actions.play());
                viewModel.secondaryClickListener.set(view -> actions.share());
                viewModel.imageLoader.set(context -> {
                    actions.loadImage(context);
                    return Unit.INSTANCE;
                });
                // A missing resume progress is shown as 0.
                viewModel.resumeProgress.set(page.resumeWatchingProgress == null ? 0f : page.resumeWatchingProgress);
                viewModel.suggestedContent.set(page.suggestedContent);
                String expandable = page.expandableText;
                // Blank or missing expandable text leaves both expandable fields as they were
                // after any earlier page.
                if (expandable != null && !StringsKt.isBlank(expandable)) {
                    viewModel.expandableTextValue.set(page.expandableText);
                    viewModel.expandableText.set(new ExpandingTextView.Properties(page.expandableText, 3, ResourceColors.getString(2131951745), ResourceColors.color(2131100379)));
                }
                // Tab items are cleared and refilled with one view model per tab, in tab order.
                viewModel.tabItems.clear();
                Iterable tabs = page.tabs;
                // collectionSizeOrDefault sizes the list to the tab count, or to 10 if tabs is not
                // a Collection.
                ArrayList<TvDetailsTabViewModel> items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tabs, 10));
                for (TabData tab : (Iterable<TabData>) tabs) {
                    items.add(new TvDetailsTabViewModel(tab));
                }
                viewModel.tabItems.addAll(items);
                viewModel.tabLayoutId.set(2131428340);
                // Titles are rebuilt from the same tabs, so they stay aligned with tabItems.
                viewModel.tabTitles.clear();
                Iterable titleTabs = page.tabs;
                ArrayList<String> titles = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(titleTabs, 10));
                for (TabData tab : (Iterable<TabData>) titleTabs) {
                    titles.add(tab.title);
                }
                viewModel.tabTitles.addAll(titles);
                Function1 loadedEvent = TvDetailsPageViewModel.this.onPageLoadedEvent;
                if (loadedEvent != null) {
                    // The primary loaded event is dispatched before the secondary one.
                    TvDetailsPageViewModel.this.analyticsEventDispatcher.dispatch((AnalyticsRepository.AnalyticsEvent) loadedEvent.invoke(page));
                }
                Function1 secondaryEvent = TvDetailsPageViewModel.this.onPageLoadedSecondaryEvent;
                if (secondaryEvent != null) {
                    TvDetailsPageViewModel.this.analyticsEventDispatcher.dispatch((AnalyticsRepository.AnalyticsEvent) secondaryEvent.invoke(page));
                }
                return Unit.INSTANCE;
            }

            public PageLoadedHandler() {
                super(1);
            }
        }
        PageLoadedHandler onPage = new PageLoadedHandler();
        // The error handler holds the path, so its retry reloads the same page.
        LoadErrorHandler onError = new LoadErrorHandler(pagePath, this);
        // doOnLifecycle sets LOADING when the subscription starts; page values and errors reach
        // the two handlers through method references.
        Disposable disposable = distinctPages.doOnLifecycle(onSubscribe, onDispose).subscribe(onPage::invoke, onError::invoke);
        // Adding the subscription to the base class's disposables ties its lifetime to theirs
        // rather than to this call.
        this.getDisposables().add(disposable);
    }
}
