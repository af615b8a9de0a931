package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;

import dk.tallazo.tv2regionerne.feature_settings.ui.MyNewsOnboardingDialogFragment.FlowState;
import dk.tallazo.tv2regionerne.feature_settings.ui.MyNewsOnboardingDialogFragment.MyNewsOptionsCategory;
import dk.tallazo.tv2regionerne.feature_settings.ui.MyNewsOnboardingDialogFragment.Options;
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Theme;

import java.util.List;
import java.util.Stack;

/**
 * Drives the onboarding steps: a locations step (DefaultOptions) and a sections step
 * (AlternativeOptions), kept on a back stack.
 */
public final class MyNewsOnboardingViewModel extends BaseViewModel {

  public final ObservableField<Theme> theme;

  public final SettingsComponent settingsComponent;
  public final BackStack<Stack<Options>> backStack = new BackStack<>();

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
  public final Function1<Integer, UnitResult> onScrollChanged;
  public final View.OnClickListener onSkipClick;

  public final MediaAccessState backIcon;
  public final MediaAccessState closeIcon;

  public MyNewsOnboardingViewModel(SettingsComponent settingsComponent) {
    Checks.checkNotNullParameter(settingsComponent, "settingsComponent");
    this.settingsComponent = settingsComponent;

    theme = ThemeHolder.screenTheme;

    // The same drawable is fetched twice and each copy gets its own tint; if a fetch returns null,
    // that slot of backIcon stays null.
    Drawable backIconDefault = ResourceColors.getDrawable(2131231223);
    Drawable backIconAlternate = null;

    if (backIconDefault != null) {
      backIconDefault.setTint(ResourceColors.getColor(2131099681));
    }

    Drawable tintedBackIcon = ResourceColors.getDrawable(2131231223);
    if (tintedBackIcon != null) {
      tintedBackIcon.setTint(ResourceColors.getColor(2131100404));
      backIconAlternate = tintedBackIcon;
    }

    backIcon = new MediaAccessState(backIconDefault, backIconAlternate);
    closeIcon = new MediaAccessState(ResourceColors.getDrawable(2131230814), ResourceColors.getDrawable(2131230815));

    navigationIcon = new ObservableField<>(backIcon);
    onBackClick = new BackClickListener(this, 9);

    title = new ObservableField<>();
    titlePadding = new MediaTagModel(0, 0);

    contentAlpha = new ObservableFloat();
    scrollPadding = new ObservableField<>();

    int defaultTitleColor = ThemeColors.TITLE_COLOR;

    // Content starts at full scale (1).
    contentScale = new ObservableFloat(1);
    locationsVisible = new ObservableBoolean();
    sectionsVisible = new ObservableBoolean();
    nextEnabled = new ObservableBoolean();
    onNextClick = new NextClickListener(this, 7);

    onScrollChanged = new ScrollListener();
    onSkipClick = new SkipClickListener(this, 6);
  }

  /**
   * Returns null when no step has been pushed yet.
   */
  public final Options peekTop(BackStack<Stack<Options>> backStack) {
    Stack<Options> stack = backStack.get();
    return stack == null ? null : ListOps.last(stack);
  }

  /**
   * The flow is stored before subscribing because both listeners and updateUi read this.flow.
   */
  public final void loadOptions(final FlowState flow) {
    Checks.checkNotNullParameter(flow, "flow");
    this.flow = flow;

    track(LayoutInflaters.subscribe(
            FlowExtensions.observe(this, settingsComponent.getState(), new RetryListener(flow), false, false, 6, null),
        new OptionsLoadedListener(flow)));
  }

  /**
   * A screen of the pushed kind is rebuilt, replacing the earlier one, before updateUi runs,
   * because updateUi reads that screen's scroll position and the stack size.
   */
  public final void pushStep(Options options) {
    if (options instanceof Options.DefaultOptions) {
      OptionsScreen screen = new OptionsScreen(this.onScrollChanged);
      ScreenContract.Content content = (ScreenContract.Content)options;
      screen.setOptions(content);
      this.locationsScreen = screen;
    } else if (options instanceof Options.AlternativeOptions) {
      OptionsScreen screen = new OptionsScreen(this.onScrollChanged);
      ScreenContract.Content content = (ScreenContract.Content)options;
      screen.setOptions(content);
      this.sectionsScreen = screen;
    }

    BackStack<Stack<Options>> stackHolder = this.backStack;
    Stack<Options> stack = stackHolder.get();
    // The stack is created on the first push and written back on every push.
    if (stack == null) {
      stack = new Stack<>();
    }

    stack.push(options);

    stackHolder.set(stack);
    this.updateUi(options);
  }

  /**
   * Starts the location step with nothing preselected; throws if options have not loaded yet.
   */
  public final void pushInitialStep() {
    SelectableOptions available = this.availableOptions;
    if (available != null) {
      List locations = available.locations;
      List noSelection = EmptyCollections.INSTANCE;
      this.pushStep(new Options.DefaultOptions(locations, noSelection));
    } else {
      Checks.throwUninitializedPropertyAccessException("availableOptions");
      throw null;
    }
  }

  /**
   * Requires flow to be set, otherwise it throws.
   */
  public final void updateUi(Options options) {
    FlowState currentFlow = this.flow;
    if (currentFlow != null) {
      boolean isFinished = Checks.areEqual(currentFlow, FlowState.Finished.INSTANCE);
      OptionsScreen screen;
      // In the Finished flow only the list that matches the step type is visible.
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

      // Replays the shown screen's saved scroll offset so alpha and colors match it; skipped if
      // that screen was never built.
      if (screen != null) {
        Function1<Integer, UnitResult> scrollCallback = this.onScrollChanged;
        scrollCallback.invoke(screen.scrollY);
      }

      Stack<Options> stack = this.backStack.get();
      Integer size = stack != null ? stack.size() : null;
      // Two or more stacked steps get closeIcon and the first title; no stack, or one or zero
      // steps, gets backIcon and the second title.
      if (size != null && size != 0 && size != 1) {
        this.navigationIcon.set(this.closeIcon);
        this.title.set(ResourceColors.getString(2131951643));
      } else {
        this.navigationIcon.set(this.backIcon);
        this.title.set(ResourceColors.getString(2131951645));
      }
    } else {
      Checks.throwUninitializedPropertyAccessException("flow");
      throw null;
    }
  }

  // Inner classes
  private final class ScrollListener extends JsonModuleBase implements Function1 {
    ScrollListener() {
      super(1);
    }

    /**
     * A positive offset gives full alpha and the active colors; zero or negative gives 0.25 alpha
     * and the default colors.
     */
    @Override
    public Object invoke(Object value) {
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

      return UnitResult.INSTANCE;
    }
  }

  private final class RetryListener extends JsonModuleBase implements Function1 {
    private final FlowState requestedFlow;

    RetryListener(FlowState requestedFlow) {
      super(1);
      this.requestedFlow = requestedFlow;
    }

    /**
     * Reloads with the flow captured when the load began, not this.flow, which the loaded handler
     * may have switched to Finished.
     */
    @Override
    public Object invoke(Object value) {
      View view = (View)value;
      Checks.checkNotNullParameter(view, "it");
      MyNewsOnboardingViewModel.this.loadOptions(requestedFlow);

      return UnitResult.INSTANCE;
    }
  }

  private final class OptionsLoadedListener extends JsonModuleBase implements Function1 {
    private final FlowState requestedFlow;

    OptionsLoadedListener(FlowState requestedFlow) {
      super(1);
      this.requestedFlow = requestedFlow;
    }

    @Override
    public Object invoke(Object value) {
      OptionsState state = (OptionsState)value;
      Checks.checkNotNullParameter(state, "it");

      MyNewsOnboardingViewModel viewModel = MyNewsOnboardingViewModel.this;
      OptionsData selection = state.selection;
      SelectableOptions selected = null;

      // An empty selection is stored as null, so later code treats "nothing chosen" and "no
      // selection" alike.
      if (!selection.empty) {
        List locations = selection.locations;
        List sections = selection.sections;
        selected = new SelectableOptions(locations, sections);
      }

      viewModel.selectedOptions = selected;
      viewModel.availableOptions = state.available;
      FlowState startFlow = requestedFlow;
      // Finished always starts from the first step, whatever was saved.
      if (startFlow instanceof FlowState.Finished) {
        viewModel.pushInitialStep();
      } else if (startFlow instanceof FlowState.Update) {
        // An Update with nothing saved falls back to the full Finished flow.
        if (viewModel.selectedOptions == null) {
          viewModel.flow = FlowState.Finished.INSTANCE;
          viewModel.pushInitialStep();
        } else {
          // The category comes from the current flow; if it is no longer an Update, nothing is
          // pushed.
          FlowState currentFlow = viewModel.flow;
          if (currentFlow == null) {
            Checks.throwUninitializedPropertyAccessException("flow");
            throw null;
          }

          FlowState.Update update = currentFlow instanceof FlowState.Update ? (FlowState.Update)currentFlow : null;
          if (update != null) {
            MyNewsOptionsCategory category = update.category;
            Options step;
            switch (category) {
              case LOCATIONS: {
                SelectableOptions available = viewModel.availableOptions;
                if (available == null) {
                  Checks.throwUninitializedPropertyAccessException("availableOptions");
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

                // A missing saved list becomes an empty list, so the step never holds null.
                List selectedLocations = chosenLocations;
                if (chosenLocations == null) {
                  selectedLocations = EmptyCollections.INSTANCE;
                }

                step = new Options.DefaultOptions(availableLocations, selectedLocations);
                break;
              }
              case SECTIONS: {
                SelectableOptions available = viewModel.availableOptions;
                if (available == null) {
                  Checks.throwUninitializedPropertyAccessException("availableOptions");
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
                  selectedSections = EmptyCollections.INSTANCE;
                }

                step = new Options.AlternativeOptions(availableSections, selectedSections);
                break;
              }
              default:
                throw new NoWhenBranchMatchedException();
            }

            viewModel.pushStep(step);
          }
        }
      }

      return UnitResult.INSTANCE;
    }
  }
}
