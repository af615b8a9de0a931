/*
 * Drives a bottom-sheet picker where the user chooses locations and then sections, or edits just
 * one of the two. loadOptions observes the settings state, and OptionsLoadedListener stores the
 * available and saved choices, then pushes the first step. Each pushStep builds an OptionsScreen
 * for its step, stacks the step on backStack and calls updateUi, which derives list visibility,
 * the next button, the icon and the title from flow and stack depth. choose, next and back act on
 * the step at the top of the stack, and save persists both lists before closing. flow must be set
 * before any step is pushed.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.core.content.ContextCompat;

import dk.tallazo.tv2regionerne.core_ui_mobile.base.State;

import dk.tallazo.tv2regionerne.feature_settings.ui.MyNewsOnboardingDialogFragment.FlowState;
import dk.tallazo.tv2regionerne.feature_settings.ui.MyNewsOnboardingDialogFragment.MyNewsOptionsCategory;
import dk.tallazo.tv2regionerne.feature_settings.ui.MyNewsOnboardingDialogFragment.Options;
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Theme;

import java.util.List;
import java.util.Stack;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MyNewsOnboardingViewModel extends BottomSheetViewModel {

  public final ObservableField<Theme> theme;

  public final SettingsComponent settingsComponent;
  /**
   * Steps shown so far; the last one pushed is the visible step, and the stack size picks the icon
   * and title.
   */
  public final ObservableField<Stack<Options>> backStack = new ObservableField<>();

  /**
   * Replaced on each push of a DefaultOptions step; sectionsScreen is replaced in the same way for
   * AlternativeOptions steps.
   */
  public OptionsScreen locationsScreen;
  public OptionsScreen sectionsScreen;

  public SelectableOptions availableOptions; // All available options
  public SelectableOptions selectedOptions; // User selected options, or null if the selection is empty
  public FlowState flow; // Current flow of this screen

  public final ObservableField<MediaAccessState> navigationIcon;
  public final View.OnClickListener onBackClick;

  public final ObservableField<String> title;
  public final ObservableField<MediaTagModel> scrollPadding;
  public final MediaTagModel titlePadding;
  public final ObservableFloat contentAlpha;

  public final ObservableFloat contentScale;
  public final ObservableBoolean locationsVisible;
  public final ObservableBoolean sectionsVisible;
  public final ObservableBoolean nextEnabled;

  public final View.OnClickListener onNextClick;
  public final Function1<Integer, Unit> onScrollChanged;
  public final View.OnClickListener onSkipClick;

  public final MediaAccessState backIcon;
  public final MediaAccessState closeIcon;

  public MyNewsOnboardingViewModel(SettingsComponent settingsComponent) {
    Intrinsics.checkNotNullParameter(settingsComponent, "settingsComponent");
    this.settingsComponent = settingsComponent;

    theme = ThemeHolder.readOnlyScreenTheme;

    // The same resource is fetched twice and tinted with two colors to form backIcon; if the
    // second fetch gives null, the alternate icon stays null.
    Drawable backIconDefault = ContextCompat.getDrawable(ResourceColors.context(), 2131231223);
    Drawable backIconAlternate = null;

    if (backIconDefault != null) {
      backIconDefault.setTint(ResourceColors.color(2131099681));
    }

    Drawable tintedBackIcon = ContextCompat.getDrawable(ResourceColors.context(), 2131231223);
    if (tintedBackIcon != null) {
      tintedBackIcon.setTint(ResourceColors.color(2131100404));
      backIconAlternate = tintedBackIcon;
    }

    backIcon = new MediaAccessState(backIconDefault, backIconAlternate);
    // closeIcon pairs two drawables from two resources, and neither is tinted.
    closeIcon = new MediaAccessState(ContextCompat.getDrawable(ResourceColors.context(), 2131230814), ContextCompat.getDrawable(ResourceColors.context(), 2131230815));

    navigationIcon = new ObservableField<>(backIcon);
    onBackClick = new BackClickListener(this, 9);

    title = new ObservableField<>();
    titlePadding = new MediaTagModel(0, 0);

    contentAlpha = new ObservableFloat();
    scrollPadding = new ObservableField<>();

    int defaultTitleColor = ThemeColors.TITLE_COLOR;

    // Scale starts at 1, while alpha, visibility and the next button start at 0 or false until a
    // step is shown.
    contentScale = new ObservableFloat(1);
    locationsVisible = new ObservableBoolean();
    sectionsVisible = new ObservableBoolean();
    nextEnabled = new ObservableBoolean();
    onNextClick = new NextClickListener(this, 7);

    onScrollChanged = new ScrollListener();
    onSkipClick = new SkipClickListener(this, 6);
  }

  public final Options peekTop(ObservableField<Stack<Options>> backStack) {
    Stack<Options> stack = backStack.get();
    // Stack appends pushed items, so the last element is the top; an empty stack makes last throw,
    // and a missing stack gives null.
    return stack == null ? null : CollectionsKt.last(stack);
  }

  public final void loadOptions(final FlowState flow) {
    Intrinsics.checkNotNullParameter(flow, "flow");
    this.flow = flow;

    addDisposable(FlowExtensions.bindTo(
            FlowExtensions.observe(this, settingsComponent.getState(), new RetryListener(flow), false, false),
        new OptionsLoadedListener(flow)));
  }

  public final void pushStep(Options options) {
    if (options instanceof Options.DefaultOptions) {
      OptionsScreen screen = new OptionsScreen(this.onScrollChanged);
      // The cast requires each Options step to also be a ConfiguratorChoicesModel; otherwise it
      // throws ClassCastException.
      ConfiguratorChoices.ConfiguratorChoicesModel content = (ConfiguratorChoices.ConfiguratorChoicesModel)options;
      screen.setOptions(content);
      this.locationsScreen = screen;
    } else if (options instanceof Options.AlternativeOptions) {
      OptionsScreen screen = new OptionsScreen(this.onScrollChanged);
      ConfiguratorChoices.ConfiguratorChoicesModel content = (ConfiguratorChoices.ConfiguratorChoicesModel)options;
      screen.setOptions(content);
      this.sectionsScreen = screen;
    }

    ObservableField<Stack<Options>> stackHolder = this.backStack;
    Stack<Options> stack = stackHolder.get();
    // The stack is created on the first push and reused afterwards.
    if (stack == null) {
      stack = new Stack<>();
    }

    stack.push(options);

    stackHolder.set(stack);
    this.updateUi(options);
  }

  /**
   * The first step lists every available location with none preselected; availableOptions must
   * already be loaded, or this throws.
   */
  public final void pushInitialStep() {
    SelectableOptions available = this.availableOptions;
    if (available != null) {
      List locations = available.locations;
      List noSelection = CollectionsKt.emptyList();
      this.pushStep(new Options.DefaultOptions(locations, noSelection));
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("availableOptions");
      throw null;
    }
  }

  public final void updateUi(Options options) {
    FlowState currentFlow = this.flow;
    if (currentFlow != null) {
      // A Finished flow shows the list that matches the step type, and an Update flow always shows
      // only sections; any other flow leaves visibility as it was.
      boolean isFinished = Intrinsics.areEqual(currentFlow, FlowState.Finished.INSTANCE);
      OptionsScreen screen;
      if (isFinished) {
        ObservableBoolean locations = this.locationsVisible;
        boolean isDefault = options instanceof Options.DefaultOptions;
        locations.set(isDefault);
        ObservableBoolean sections = this.sectionsVisible;
        boolean isAlternative = options instanceof Options.AlternativeOptions;
        sections.set(isAlternative);
      } else if (currentFlow instanceof FlowState.Update) {
        this.locationsVisible.set(false);
        this.sectionsVisible.set(true);
      }

      if (options instanceof Options.DefaultOptions) {
        screen = this.locationsScreen;
      } else {
        if (!(options instanceof Options.AlternativeOptions)) {
          throw new NoWhenBranchMatchedException();
        }

        screen = this.sectionsScreen;
      }

      // The screen's saved scroll offset is replayed so the header alpha and colors match that
      // screen.
      if (screen != null) {
        Function1<Integer, Unit> scrollCallback = this.onScrollChanged;
        scrollCallback.invoke(screen.scrollY);
      }
      // Next is enabled only when the shown screen holds at least one choice.
      this.nextEnabled.set(screen != null && !screen.selected.isEmpty());

      Stack<Options> stack = this.backStack.get();
      Integer size = stack != null ? stack.size() : null;
      // Two or more stacked steps get backIcon and the first title; no stack, or one or zero
      // steps, gets closeIcon and the second title.
      if (size != null && size != 0 && size != 1) {
        this.navigationIcon.set(this.backIcon);
        this.title.set(ResourceColors.context().getString(2131951643));
      } else {
        this.navigationIcon.set(this.closeIcon);
        this.title.set(ResourceColors.context().getString(2131951645));
      }
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("flow");
      throw null;
    }
  }

  /** Chooses or unchooses an option of the shown step. */
  public final void choose(OnboardingOption option) {
    // Any top other than a DefaultOptions step, null included, acts on sectionsScreen.
    Options top = peekTop(this.backStack);
    OptionsScreen screen = top instanceof Options.DefaultOptions ? this.locationsScreen : this.sectionsScreen;
    if (screen != null) {
      screen.toggle(option);
      this.nextEnabled.set(!screen.selected.isEmpty());
    }
  }

  /** Finished flow: locations, then sections, then saved. Update flow: the one category is saved. */
  public final void next(boolean skip) {
    Options top = peekTop(this.backStack);
    // A skip sends an empty list; otherwise the visible screen's choices are used.
    List<OnboardingOption> chosen = skip ? CollectionsKt.emptyList() : (top instanceof Options.DefaultOptions ? this.locationsScreen : this.sectionsScreen).selected;
    // In an Update flow a skip closes without saving; otherwise the shown category is replaced,
    // and the other category keeps its saved list, or an empty one if nothing was saved.
    if (this.flow instanceof FlowState.Update) {
      if (skip) {
        close();
      } else if (top instanceof Options.DefaultOptions) {
        save(chosen, this.selectedOptions != null ? this.selectedOptions.sections : CollectionsKt.emptyList());
      } else {
        save(this.selectedOptions != null ? this.selectedOptions.locations : CollectionsKt.emptyList(), chosen);
      }
    } else if (top instanceof Options.DefaultOptions) {
      // Skipping the locations step clears its choices, so the later save stores no locations.
      if (skip) {
        this.locationsScreen.selected.clear();
      }
      List sections = this.selectedOptions != null ? this.selectedOptions.sections : CollectionsKt.emptyList();
      // The sections step starts from the saved sections, or from none.
      pushStep(new Options.AlternativeOptions(this.availableOptions.sections, sections));
    } else if (top != null) {
      // From the sections step both lists are saved together; a null top does nothing.
      save(this.locationsScreen != null ? this.locationsScreen.selected : CollectionsKt.emptyList(), chosen);
    }
  }

  /** Back to the step before, or closed from the first one. */
  public final void back() {
    Stack<Options> stack = this.backStack.get();
    // The first step is never popped. Example: [locations, sections] pops to locations, and
    // updateUi then shows closeIcon because one step remains.
    if (stack != null && stack.size() > 1) {
      stack.pop();
      this.backStack.set(stack);
      updateUi(stack.peek());
    } else {
      close();
    }
  }

  /** The sheet is over: ALTERNATE tells the dialog to go. */
  public final void close() {
    setState(State.ALTERNATE);
  }

  public final void save(List<OnboardingOption> locations, List<OnboardingOption> sections) {
    // Success closes the sheet, and failure shows an error whose retry calls save again with the
    // same two lists; addDisposable ties the subscription to the view model.
    addDisposable(settingsComponent.saveMyNews(locations, sections)
        .subscribe(this::close, error -> showError(new ErrorInfo(error, () -> { save(locations, sections); return Unit.INSTANCE; }))));
  }

  // Inner classes
  private final class ScrollListener extends Lambda<Unit> implements Function1<Integer, Unit> {
    ScrollListener() {
      super(1);
    }

    @Override
    public Unit invoke(Integer value) {
      // Any offset above 0 counts as scrolled and gives full alpha with the active colors; 0 or
      // less gives 0.25 alpha with the default colors.
      int offset = ((Number)value).intValue();
      if (offset > 0) {
        MyNewsOnboardingViewModel.this.contentAlpha.set(1f);
        MyNewsOnboardingViewModel.this.scrollPadding.set(
                new MediaTagModel(
                        ThemeColors.getActiveTitleColor(),
                        ThemeColors.getActiveIconColor()
                )
        );
      } else {
        MyNewsOnboardingViewModel.this.contentAlpha.set(0.25f);

        MyNewsOnboardingViewModel.this.scrollPadding.set(
                new MediaTagModel(
                        ThemeColors.TITLE_COLOR,
                        ThemeColors.ICON_COLOR
                )
        );
      }

      return Unit.INSTANCE;
    }
  }

  private final class RetryListener extends Lambda<Unit> implements Function1<View, Unit> {
    private final FlowState requestedFlow;

    RetryListener(FlowState requestedFlow) {
      super(1);
      this.requestedFlow = requestedFlow;
    }

    @Override
    public Unit invoke(View value) {
      View view = (View)value;
      Intrinsics.checkNotNullParameter(view, "it");
      // Retry reloads with the flow that was first requested; the view is only null-checked.
      MyNewsOnboardingViewModel.this.loadOptions(requestedFlow);

      return Unit.INSTANCE;
    }
  }

  private final class OptionsLoadedListener extends Lambda<Unit> implements Function1<OptionsState, Unit> {
    private final FlowState requestedFlow;

    OptionsLoadedListener(FlowState requestedFlow) {
      super(1);
      this.requestedFlow = requestedFlow;
    }

    @Override
    public Unit invoke(OptionsState value) {
      OptionsState state = (OptionsState)value;
      Intrinsics.checkNotNullParameter(state, "it");

      MyNewsOnboardingViewModel viewModel = MyNewsOnboardingViewModel.this;
      OptionsData selection = state.selection;
      SelectableOptions selected = null;

      // An empty saved selection becomes a null selectedOptions, which later code reads as nothing
      // saved.
      if (!selection.empty) {
        List locations = selection.locations;
        List sections = selection.sections;
        selected = new SelectableOptions(locations, sections);
      }

      viewModel.selectedOptions = selected;
      viewModel.availableOptions = state.available;
      FlowState startFlow = requestedFlow;
      // A Finished request starts the two-step path at locations.
      if (startFlow instanceof FlowState.Finished) {
        viewModel.pushInitialStep();
      } else if (startFlow instanceof FlowState.Update) {
        // With nothing saved, an Update request falls back to the full Finished flow.
        if (viewModel.selectedOptions == null) {
          viewModel.flow = FlowState.Finished.INSTANCE;
          viewModel.pushInitialStep();
        } else {
          FlowState currentFlow = viewModel.flow;
          if (currentFlow == null) {
            Intrinsics.throwUninitializedPropertyAccessException("flow");
            throw null;
          }

          // The category comes from the current flow field, not from the requested one; a current
          // flow that is not Update pushes nothing.
          FlowState.Update update = currentFlow instanceof FlowState.Update ? (FlowState.Update)currentFlow : null;
          if (update != null) {
            MyNewsOptionsCategory category = update.getCategory();
            Options step;
            switch (category) {
              case LOCATIONS: {
                SelectableOptions available = viewModel.availableOptions;
                if (available == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("availableOptions");
                  throw null;
                }

                List availableLocations = available.locations;
                SelectableOptions chosen = viewModel.selectedOptions;
                List chosenLocations;
                if (chosen != null) {
                  chosenLocations = chosen.locations;
                } else {
                  chosenLocations = null;
                }

                List selectedLocations = chosenLocations;
                if (chosenLocations == null) {
                  selectedLocations = CollectionsKt.emptyList();
                }

                // A single step holds every available location, with the saved ones as its
                // selection.
                step = new Options.DefaultOptions(availableLocations, selectedLocations);
                break;
              }
              case SECTIONS: {
                SelectableOptions available = viewModel.availableOptions;
                if (available == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("availableOptions");
                  throw null;
                }

                List availableSections = available.sections;
                SelectableOptions chosen = viewModel.selectedOptions;
                List chosenSections;
                if (chosen != null) {
                  chosenSections = chosen.sections;
                } else {
                  chosenSections = null;
                }

                List selectedSections = chosenSections;
                if (chosenSections == null) {
                  selectedSections = CollectionsKt.emptyList();
                }

                step = new Options.AlternativeOptions(availableSections, selectedSections);
                break;
              }
              default:
                throw new NoWhenBranchMatchedException();
            }

            // Each load pushes on top of whatever backStack already holds.
            viewModel.pushStep(step);
          }
        }
      }

      return Unit.INSTANCE;
    }
  }
}
