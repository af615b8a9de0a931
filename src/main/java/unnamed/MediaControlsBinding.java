/*
 * Data binding for a media player layout. It maps the inflated view tree into typed view fields
 * and observes up to eighteen observables on a MediaView.MediaViewModel and its player holder.
 * Their values are pushed into visibility, text, images, click listeners and the player attached
 * to the player views. Changes arrive through onFieldChange, setViewModel or invalidateAll, each
 * of which sets bits in dirtyFlags and asks for a rebind. executeBindings later takes and clears
 * those bits under the lock, reads only the values whose bits are set and writes only the views
 * those bits cover. An included live tag binding shares the lifecycle owner, the theme and the
 * rebind pass.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ext.cast.CastPlayer;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;

import dk.tallazo.tv2regionerne.feature_media.ui.views.MediaView;
import dk.tallazo.tv2regionerne.shared_entities.domain.misc.Theme;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class MediaControlsBinding extends BindingBase {

	public static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;

	static {
		String[] layoutNames = {"live_tag"};
		int[] layoutIndexes = {10};
		int[] layoutIds = {2131624119};
		// Eleven slots, indexes 0 to 10, matching the count the public constructor passes to
		// mapBindings.
		INCLUDED_LAYOUTS = new ViewDataBinding.IncludedLayouts(11);
		// The live_tag include sits inside the view at binding index 8, which is
		// thumbnailContainer, and its binding is stored in slot 10, which the constructor casts to
		// LiveTagBinding.
		INCLUDED_LAYOUTS.setIncludes(8, layoutNames, layoutIndexes, layoutIds);
	}


	// One bit per observed field (0..17), 0x40000 for the view model, 0x80000 for a full rebind.
	public long dirtyFlags = -1;

	public final ProgressBar progressBar;

	public final FrameLayout controlsContainer;

	public final ImageView posterImage;

	public final FrameLayout thumbnailContainer;

	/**
	 * Binding of the included live_tag layout; its visibility, theme and model are driven from
	 * here, and it is executed at the end of every executeBindings.
	 */
	public final LiveTagBinding liveTagLayout;

	public final TextView titleText;


	/**
	 * Maps the inflated tree into 11 binding slots using the include table, then hands the slot
	 * array to the private constructor.
	 */
	public MediaControlsBinding(DataBindingComponent component, View view) {
		this(component, view, ViewDataBinding.mapBindings(component, view, 11, INCLUDED_LAYOUTS, null));
	}

	private MediaControlsBinding(DataBindingComponent component, View view, Object[] bindings) {
		// Slots 5, 6, 1 and 2 become the base's subtitle, control, player and artwork views; the
		// 18 passed up is the number of local observable ids, 0 to 17, used with
		// updateRegistration.
		super(component, view, 18, (TextView) bindings[5], (PlayerControlView) bindings[6], (PlayerView) bindings[1],
				(ImageView) bindings[2]);
		this.subtitleView.setTag(null);
		((FrameLayout) bindings[0]).setTag(null);
		this.progressBar = (ProgressBar) bindings[3];
		this.progressBar.setTag(null);
		this.controlsContainer = (FrameLayout) bindings[4];
		this.controlsContainer.setTag(null);
		this.posterImage = (ImageView) bindings[7];
		this.posterImage.setTag(null);
		this.thumbnailContainer = (FrameLayout) bindings[8];
		this.thumbnailContainer.setTag(null);
		this.liveTagLayout = (LiveTagBinding) bindings[10];
		// Links the included live tag binding to this binding as its container.
		setContainedBinding(this.liveTagLayout);
		this.titleText = (TextView) bindings[9];
		this.titleText.setTag(null);
		this.controlView.setTag(null);
		this.playerView.setTag(null);
		this.artworkView.setTag(null);
		setRootTag(view);
		// Schedules the first full bind; without it no view receives values until some observable
		// changes.
		invalidateAll();
	}

	@Override
	public void setViewModel(MediaView.MediaViewModel viewModel) {
		this.viewModel = viewModel;
		synchronized (this) {
			// Bit 18 is part of every mask in executeBindings except the alpha one, so a new model
			// re-reads and re-registers every value, observable or not.
			dirtyFlags |= (long) 262144;
		}
		// Property id 6 is the same id setVariable accepts for the view model.
		notifyPropertyChanged(6);
		super.requestRebind();
	}

	@Override
	public void executeBindings() {
		long flags;
		synchronized (this) {
			// Flags are copied and zeroed under the lock, so changes that arrive during this pass
			// set fresh bits and schedule another pass instead of being lost.
			flags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		// The model is read once into a local, so every read in this pass uses the same instance
		// even if setViewModel runs meanwhile.
		MediaView.MediaViewModel viewModel = this.viewModel;
		String description;
		boolean playerControlsVisible;
		boolean useController;
		Function1<PlayerView, Player> playerViewSetup;
		View.OnClickListener pauseClickListener;
		View.OnClickListener optionButtonListener;
		View.OnClickListener castClickListener;
		LiveTagModel liveTagModel;
		Function0<CastPlayer> playerProvider;
		boolean posterVisible;
		boolean progressVisible;
		boolean controlsVisible;
		boolean liveTagVisible;
		boolean playerVisible;
		boolean thumbnailVisible;
		Theme theme;
		boolean titleVisible;
		View.OnClickListener actionButtonListener;
		View.OnClickListener playClickListener;
		String title;
		String posterUrl;
		View.OnClickListener posterClickListener;
		String overlayTitle;
		String overlaySubtitle;
		Drawable controlIcon;
		boolean indicatorVisible;
		// 1048575 covers all twenty bits; the reads below only decide values, and the view writes
		// after this block test the same masks, so a default chosen for a clean group is never
		// applied to a view.
		if ((flags & 1048575) != 0) {
			// 786433 is bit 0 plus bits 18 and 19: the value is re-read when its registered
			// boolean fires, when the model changes, or on a full rebind.
			if ((flags & 786433) != 0) {
				ObservableBoolean useControllerField;
				if (viewModel != null) {
					useControllerField = viewModel.isPlayingVisible();
				} else {
					useControllerField = null;
				}
				// Ties local id 0 to this observable, or drops the old listener when it is null,
				// so later changes reach onFieldChange with localFieldId 0.
				updateRegistration(0, useControllerField);
				if (useControllerField != null) {
					useController = useControllerField.get();
				} else {
					// With no view model the value falls back to false; every read below follows
					// the same rule, with null for objects and false for booleans.
					useController = false;
				}
			} else {
				useController = false;
			}
			// 800966 is bits 1, 2, 6, 7, 11, 12, 13, 18 and 19, the union of every group read from
			// the player holder, so the holder is fetched only when one of them is dirty.
			if ((flags & 800966) != 0) {
				CastPlayerViewModel playerControls;
				if (viewModel != null) {
					// The holder comes from a plain getter, so its registrations move to a
					// different holder only on a bit 18 or 19 pass.
					playerControls = viewModel.getPlayerHolder();
				} else {
					playerControls = null;
				}
				// These four listeners are plain getters, not observables: a changed listener
				// reaches the views only after setViewModel or invalidateAll. As written, the mute
				// listener fills actionButtonListener and the rewind listener fills
				// optionButtonListener.
				if ((flags & 786432) != 0 && playerControls != null) {
					actionButtonListener = playerControls.getMuteClickListener();
					pauseClickListener = playerControls.getPauseClickListener();
					playClickListener = playerControls.getPlayClickListener();
					optionButtonListener = playerControls.getRewindClickListener();
				} else {
					actionButtonListener = null;
					pauseClickListener = null;
					playClickListener = null;
					optionButtonListener = null;
				}
				if ((flags & 786434) != 0) {
					ObservableField<String> overlaySubtitleField;
					if (playerControls != null) {
						overlaySubtitleField = playerControls.getRemainingText();
					} else {
						overlaySubtitleField = null;
					}
					updateRegistration(1, overlaySubtitleField);
					if (overlaySubtitleField != null) {
						overlaySubtitle = overlaySubtitleField.get();
					} else {
						overlaySubtitle = null;
					}
				} else {
					overlaySubtitle = null;
				}
				if ((flags & 786436) != 0) {
					ObservableBoolean indicatorVisibleField;
					if (playerControls != null) {
						indicatorVisibleField = playerControls.getPlayingState();
					} else {
						indicatorVisibleField = null;
					}
					updateRegistration(2, indicatorVisibleField);
					if (indicatorVisibleField != null) {
						indicatorVisible = indicatorVisibleField.get();
					} else {
						indicatorVisible = false;
					}
				} else {
					indicatorVisible = false;
				}
				// Example: when the play/pause icon observable fires, onFieldChange sets bit 6
				// (64). 64 & 800966 and 64 & 786496 are non-zero, so the holder and the icon are
				// read. 64 & 786434 is zero, so the remaining text keeps its null default, which
				// is never written.
				if ((flags & 786496) != 0) {
					ObservableField<Drawable> controlIconField;
					if (playerControls != null) {
						controlIconField = playerControls.getPlayPauseIcon();
					} else {
						controlIconField = null;
					}
					updateRegistration(6, controlIconField);
					if (controlIconField != null) {
						controlIcon = controlIconField.get();
					} else {
						controlIcon = null;
					}
				} else {
					controlIcon = null;
				}
				if ((flags & 786560) != 0) {
					ObservableField<View.OnClickListener> castClickField;
					if (playerControls != null) {
						castClickField = playerControls.getCastClickBinding();
					} else {
						castClickField = null;
					}
					updateRegistration(7, castClickField);
					if (castClickField != null) {
						castClickListener = castClickField.get();
					} else {
						castClickListener = null;
					}
				} else {
					castClickListener = null;
				}
				if ((flags & 788480) != 0) {
					ObservableField<String> overlayTitleField;
					if (playerControls != null) {
						overlayTitleField = playerControls.getPositionText();
					} else {
						overlayTitleField = null;
					}
					updateRegistration(11, overlayTitleField);
					if (overlayTitleField != null) {
						overlayTitle = overlayTitleField.get();
					} else {
						overlayTitle = null;
					}
				} else {
					overlayTitle = null;
				}
				if ((flags & 790528) != 0) {
					// Holds a function rather than a player; it is invoked only when the views are
					// written below.
					ObservableField<Function0<CastPlayer>> playerProviderField;
					if (playerControls != null) {
						playerProviderField = playerControls.getCastPlayerBinding();
					} else {
						playerProviderField = null;
					}
					updateRegistration(12, playerProviderField);
					if (playerProviderField != null) {
						playerProvider = playerProviderField.get();
					} else {
						playerProvider = null;
					}
				} else {
					playerProvider = null;
				}
				if ((flags & 794624) != 0) {
					ObservableField<Function1<PlayerView, Player>> playerViewSetupField;
					if (playerControls != null) {
						playerViewSetupField = playerControls.getPlayerBinding();
					} else {
						playerViewSetupField = null;
					}
					updateRegistration(13, playerViewSetupField);
					if (playerViewSetupField != null) {
						playerViewSetup = playerViewSetupField.get();
					} else {
						playerViewSetup = null;
					}
				} else {
					playerViewSetup = null;
				}
			} else {
				castClickListener = null;
				playerProvider = null;
				overlayTitle = null;
				playerViewSetup = null;
				actionButtonListener = null;
				pauseClickListener = null;
				overlaySubtitle = null;
				indicatorVisible = false;
				controlIcon = null;
				playClickListener = null;
				optionButtonListener = null;
			}
			// Title text and the poster click listener are plain getters read only on bits 18 and
			// 19, so they refresh only when the model is set or all bindings are invalidated.
			if ((flags & 786432) != 0 && viewModel != null) {
				title = viewModel.getTitleText();
				posterClickListener = viewModel.getOnPlayClick();
				liveTagModel = null;
			} else {
				liveTagModel = null;
				title = null;
				posterClickListener = null;
			}
			if ((flags & 786440) != 0) {
				ObservableBoolean posterVisibleField;
				if (viewModel != null) {
					posterVisibleField = viewModel.getErrorVisible();
				} else {
					posterVisibleField = null;
				}
				updateRegistration(3, posterVisibleField);
				if (posterVisibleField != null) {
					posterVisible = posterVisibleField.get();
				} else {
					posterVisible = false;
				}
			} else {
				posterVisible = false;
			}
			if ((flags & 786448) != 0) {
				ObservableBoolean progressVisibleField;
				if (viewModel != null) {
					progressVisibleField = viewModel.getCacheVisible();
				} else {
					progressVisibleField = null;
				}
				updateRegistration(4, progressVisibleField);
				if (progressVisibleField != null) {
					progressVisible = progressVisibleField.get();
				} else {
					progressVisible = false;
				}
			} else {
				progressVisible = false;
			}
			if ((flags & 786464) != 0) {
				ObservableBoolean controlsVisibleField;
				if (viewModel != null) {
					controlsVisibleField = viewModel.getBufferingVisible();
				} else {
					controlsVisibleField = null;
				}
				updateRegistration(5, controlsVisibleField);
				if (controlsVisibleField != null) {
					controlsVisible = controlsVisibleField.get();
				} else {
					controlsVisible = false;
				}
			} else {
				controlsVisible = false;
			}
			if ((flags & 786688) != 0) {
				ObservableBoolean liveTagVisibleField;
				if (viewModel != null) {
					liveTagVisibleField = viewModel.getLiveVisible();
				} else {
					liveTagVisibleField = null;
				}
				updateRegistration(8, liveTagVisibleField);
				if (liveTagVisibleField != null) {
					liveTagVisible = liveTagVisibleField.get();
				} else {
					liveTagVisible = false;
				}
			} else {
				liveTagVisible = false;
			}
			if ((flags & 786944) != 0) {
				ObservableBoolean playerVisibleField;
				if (viewModel != null) {
					playerVisibleField = viewModel.getPlayerVisible();
				} else {
					playerVisibleField = null;
				}
				updateRegistration(9, playerVisibleField);
				if (playerVisibleField != null) {
					playerVisible = playerVisibleField.get();
				} else {
					playerVisible = false;
				}
			} else {
				playerVisible = false;
			}
			if ((flags & 787456) != 0) {
				ObservableBoolean thumbnailVisibleField;
				if (viewModel != null) {
					thumbnailVisibleField = viewModel.getPipVisible();
				} else {
					thumbnailVisibleField = null;
				}
				updateRegistration(10, thumbnailVisibleField);
				if (thumbnailVisibleField != null) {
					thumbnailVisible = thumbnailVisibleField.get();
				} else {
					thumbnailVisible = false;
				}
			} else {
				thumbnailVisible = false;
			}
			// The poster URL is a plain getter read alongside the theme. It refreshes when the
			// theme observable (bit 14) fires and on bits 18 and 19, but has no trigger of its
			// own.
			if ((flags & 802816) != 0) {
				ObservableField<Theme> themeField;
				if (viewModel != null) {
					themeField = viewModel.getTheme();
					posterUrl = viewModel.getPosterUrl();
				} else {
					themeField = null;
					posterUrl = null;
				}
				updateRegistration(14, themeField);
				if (themeField != null) {
					theme = themeField.get();
				} else {
					theme = null;
				}
			} else {
				posterUrl = null;
				theme = null;
			}
			if ((flags & 819200) != 0) {
				ObservableBoolean titleVisibleField;
				if (viewModel != null) {
					titleVisibleField = viewModel.getDurationVisible();
				} else {
					titleVisibleField = null;
				}
				updateRegistration(15, titleVisibleField);
				if (titleVisibleField != null) {
					titleVisible = titleVisibleField.get();
				} else {
					titleVisible = false;
				}
			} else {
				titleVisible = false;
			}
			if ((flags & 851968) != 0) {
				ObservableField<String> descriptionField;
				if (viewModel != null) {
					descriptionField = viewModel.getErrorText();
				} else {
					descriptionField = null;
				}
				updateRegistration(16, descriptionField);
				if (descriptionField != null) {
					description = descriptionField.get();
				} else {
					description = null;
				}
			} else {
				description = null;
			}
			if ((flags & 917504) != 0) {
				ObservableBoolean playerControlsVisibleField;
				if (viewModel != null) {
					playerControlsVisibleField = viewModel.getSubtitleVisible();
				} else {
					playerControlsVisibleField = null;
				}
				updateRegistration(17, playerControlsVisibleField);
				if (playerControlsVisibleField != null) {
					playerControlsVisible = playerControlsVisibleField.get();
				} else {
					playerControlsVisible = false;
				}
			} else {
				playerControlsVisible = false;
			}
		} else {
			// No bit set: every local takes its default, and because each write below is masked,
			// none of them reaches a view.
			progressVisible = false;
			controlsVisible = false;
			thumbnailVisible = false;
			liveTagVisible = false;
			playerViewSetup = null;
			castClickListener = null;
			controlIcon = null;
			overlaySubtitle = null;
			overlayTitle = null;
			playerProvider = null;
			posterVisible = false;
			useController = false;
			playerVisible = false;
			indicatorVisible = false;
			playerControlsVisible = false;
			titleVisible = false;
			theme = null;
			liveTagModel = null;
			description = null;
			posterClickListener = null;
			posterUrl = null;
			pauseClickListener = null;
			optionButtonListener = null;
			actionButtonListener = null;
			playClickListener = null;
			title = null;
		}
		if ((flags & 851968) != 0) {
			// subtitleView shows the view model's getErrorText value; null clears the text.
			this.subtitleView.setText(description);
		}
		if ((flags & 786448) != 0) {
			// Every visibility toggle maps true to VISIBLE and false to GONE, so a missing view
			// model or observable hides the view.
			this.progressBar.setVisibility(progressVisible ? View.VISIBLE : View.GONE);
		}
		if ((flags & 786464) != 0) {
			this.controlsContainer.setVisibility(controlsVisible ? View.VISIBLE : View.GONE);
		}
		if ((flags & 787456) != 0) {
			// One observable, getPipVisible (bit 10), drives both the poster image and the
			// thumbnail container.
			this.posterImage.setVisibility(thumbnailVisible ? View.VISIBLE : View.GONE);
			this.thumbnailContainer.setVisibility(thumbnailVisible ? View.VISIBLE : View.GONE);
		}
		if ((flags & 786688) != 0) {
			// The included layout's root is shown or hidden as a whole.
			this.liveTagLayout.getRoot().setVisibility(liveTagVisible ? View.VISIBLE : View.GONE);
		}
		if ((flags & 802816) != 0) {
			this.liveTagLayout.setTheme(theme);
			// The same theme goes to the live tag and to the artwork image load; loadImage gets
			// the URL and theme, with every other argument null.
			ImageBindingAdapters.loadImage(this.artworkView, posterUrl, null, null, null, theme, null, null, null, null, null, null, null, null, null, null, null);
		}
		if ((flags & 786432) != 0) {
			// Every branch above leaves liveTagModel null, so the included binding's model is set
			// to null whenever bit 18 or 19 is set.
			this.liveTagLayout.setModel(liveTagModel);
			// The adapter skips the write when the text has not changed.
			TextViewBindingAdapter.setText(this.titleText, title);
			View controller = this.controlView;
			// Kotlin's parameter check throws NullPointerException if the view is null; each
			// lookup below repeats it.
			kotlin.jvm.internal.Intrinsics.checkNotNullParameter(controller, "<this>");
			// Children are looked up by the same id in both the control view and the player view,
			// and a missing child is skipped without error, so either layout may omit a button.
			ImageButton controllerActionButton = (ImageButton) controller.findViewById(2131427719);
			if (controllerActionButton != null) {
				controllerActionButton.setOnClickListener(actionButtonListener);
			}
			View controller2 = this.controlView;
			kotlin.jvm.internal.Intrinsics.checkNotNullParameter(controller2, "<this>");
			ImageButton controllerOptionButton = (ImageButton) controller2.findViewById(2131427685);
			if (controllerOptionButton != null) {
				controllerOptionButton.setOnClickListener(optionButtonListener);
			}
			PlayerControlView controller3 = this.controlView;
			kotlin.jvm.internal.Intrinsics.checkNotNullParameter(controller3, "<this>");
			// Play and pause listeners go through PlayerBindingAdapters, once for the control view
			// and once for the player view.
			PlayerBindingAdapters.setPlayClickListener(controller3, playClickListener);
			PlayerControlView controller4 = this.controlView;
			kotlin.jvm.internal.Intrinsics.checkNotNullParameter(controller4, "<this>");
			PlayerBindingAdapters.setPauseClickListener(controller4, pauseClickListener);
			View player = this.playerView;
			kotlin.jvm.internal.Intrinsics.checkNotNullParameter(player, "<this>");
			ImageButton playerActionButton = (ImageButton) player.findViewById(2131427719);
			if (playerActionButton != null) {
				playerActionButton.setOnClickListener(actionButtonListener);
			}
			View player2 = this.playerView;
			kotlin.jvm.internal.Intrinsics.checkNotNullParameter(player2, "<this>");
			ImageButton playerOptionButton = (ImageButton) player2.findViewById(2131427685);
			if (playerOptionButton != null) {
				playerOptionButton.setOnClickListener(optionButtonListener);
			}
			PlayerView player3 = this.playerView;
			kotlin.jvm.internal.Intrinsics.checkNotNullParameter(player3, "<this>");
			PlayerBindingAdapters.setPlayClickListener(player3, playClickListener);
			PlayerView player4 = this.playerView;
			kotlin.jvm.internal.Intrinsics.checkNotNullParameter(player4, "<this>");
			PlayerBindingAdapters.setPauseClickListener(player4, pauseClickListener);
			// Tapping the artwork runs the view model's getOnPlayClick listener.
			this.artworkView.setOnClickListener(posterClickListener);
		}
		if ((flags & 819200) != 0) {
			// titleText visibility follows getDurationVisible, bit 15.
			this.titleText.setVisibility(titleVisible ? View.VISIBLE : View.GONE);
		}
		if ((flags & 524288) != 0) {
			// Only the full-rebind bit (19) triggers this, so the fixed 0.7 alpha is applied on
			// invalidateAll but not when the model changes.
			this.titleText.setAlpha(0.7f);
		}
		if ((flags & 917504) != 0) {
			// controlView visibility follows getSubtitleVisible, bit 17.
			this.controlView.setVisibility(playerControlsVisible ? View.VISIBLE : View.GONE);
		}
		if ((flags & 790528) != 0) {
			PlayerControlView controller = this.controlView;
			kotlin.jvm.internal.Intrinsics.checkNotNullParameter(controller, "<this>");
			// The provider is invoked on each pass that covers bit 12, 18 or 19, and its result is
			// attached to the control view; with no provider, null is passed and the player is
			// detached.
			controller.setPlayer(playerProvider == null ? null : (Player) playerProvider.invoke());
		}
		if ((flags & 788480) != 0) {
			View controller = this.controlView;
			kotlin.jvm.internal.Intrinsics.checkNotNullParameter(controller, "<this>");
			// Position text fills the same child id in both views, and the remaining text below
			// does likewise.
			TextView controllerTitle = (TextView) controller.findViewById(2131427578);
			if (controllerTitle != null) {
				controllerTitle.setText(overlayTitle);
			}
			View player = this.playerView;
			kotlin.jvm.internal.Intrinsics.checkNotNullParameter(player, "<this>");
			TextView playerTitle = (TextView) player.findViewById(2131427578);
			if (playerTitle != null) {
				playerTitle.setText(overlayTitle);
			}
		}
		if ((flags & 786434) != 0) {
			View controller = this.controlView;
			kotlin.jvm.internal.Intrinsics.checkNotNullParameter(controller, "<this>");
			TextView controllerSubtitle = (TextView) controller.findViewById(2131428115);
			if (controllerSubtitle != null) {
				controllerSubtitle.setText(overlaySubtitle);
			}
			View player = this.playerView;
			kotlin.jvm.internal.Intrinsics.checkNotNullParameter(player, "<this>");
			TextView playerSubtitle = (TextView) player.findViewById(2131428115);
			if (playerSubtitle != null) {
				playerSubtitle.setText(overlaySubtitle);
			}
		}
		if ((flags & 786560) != 0) {
			View controller = this.controlView;
			kotlin.jvm.internal.Intrinsics.checkNotNullParameter(controller, "<this>");
			// The cast listener is set only on the control view; the player view gets no cast
			// listener here.
			ImageButton castButton = (ImageButton) controller.findViewById(2131427674);
			if (castButton != null) {
				castButton.setOnClickListener(castClickListener);
			}
		}
		if ((flags & 786496) != 0) {
			// The icon goes through separate adapters for the control view and the player view.
			PlayerBindingAdapters.setControllerIcon(this.controlView, controlIcon);
			PlayerBindingAdapters.setPlayerViewIcon(this.playerView, controlIcon);
		}
		if ((flags & 786436) != 0) {
			View controller = this.controlView;
			kotlin.jvm.internal.Intrinsics.checkNotNullParameter(controller, "<this>");
			// The holder's getPlayingState value shows or hides the same child in both views.
			View controllerIndicator = controller.findViewById(2131427696);
			if (controllerIndicator != null) {
				controllerIndicator.setVisibility(indicatorVisible ? View.VISIBLE : View.GONE);
			}
			View player = this.playerView;
			kotlin.jvm.internal.Intrinsics.checkNotNullParameter(player, "<this>");
			View playerIndicator = player.findViewById(2131427696);
			if (playerIndicator != null) {
				playerIndicator.setVisibility(indicatorVisible ? View.VISIBLE : View.GONE);
			}
		}
		if ((flags & 786944) != 0) {
			this.playerView.setVisibility(playerVisible ? View.VISIBLE : View.GONE);
		}
		if ((flags & 794624) != 0) {
			// Passes the holder's player-binding function, possibly null, to the player view.
			PlayerBindingAdapters.applyPlayerViewSetup(this.playerView, playerViewSetup);
		}
		if ((flags & 786433) != 0) {
			// Whether the player view uses its controller follows isPlayingVisible, bit 0.
			this.playerView.setUseController(useController);
		}
		if ((flags & 786440) != 0) {
			// artworkView visibility follows getErrorVisible, bit 3.
			this.artworkView.setVisibility(posterVisible ? View.VISIBLE : View.GONE);
		}
		// Runs after the live tag's theme, model and visibility were set above, so the included
		// binding applies them in this same pass.
		ViewDataBinding.executeBindingsOn(this.liveTagLayout);
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// Pending if any bit is set here or if the included binding has work of its own; the
			// flags are checked under the lock, the child outside it.
			if (this.dirtyFlags != 0) {
				return true;
			}
		}
		if (this.liveTagLayout.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assigns rather than ORs. Bit 19 is in every mask executeBindings tests (e.g. 524288
			// & 786433 is non-zero), so this one bit makes every group dirty, and any other bit
			// would add nothing.
			this.dirtyFlags = (long) 524288;
		}
		// The included binding is invalidated too, so its own next pass is full.
		this.liveTagLayout.invalidateAll();
		super.requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Local id n sets bit 1 << n; for example id 11, the position text, sets 2048. Only
		// fieldId 0 marks a bit, and any other fieldId returns false with nothing marked.
		boolean changed = true;
		switch (localFieldId) {
			case 0:
				if (fieldId == 0) {
					synchronized (this) {
						this.dirtyFlags |= 1;
					}
					return changed;
				}
				changed = false;
				return changed;
			case 1:
				if (fieldId == 0) {
					synchronized (this) {
						this.dirtyFlags |= 2;
					}
					return changed;
				}
				changed = false;
				return changed;
			case 2:
				if (fieldId == 0) {
					synchronized (this) {
						this.dirtyFlags |= 4;
					}
					return changed;
				}
				changed = false;
				return changed;
			case 3:
				if (fieldId == 0) {
					synchronized (this) {
						this.dirtyFlags |= 8;
					}
					return changed;
				}
				changed = false;
				return changed;
			case 4:
				if (fieldId == 0) {
					synchronized (this) {
						this.dirtyFlags |= 16;
					}
					return changed;
				}
				changed = false;
				return changed;
			case 5:
				if (fieldId == 0) {
					synchronized (this) {
						this.dirtyFlags |= 32;
					}
					return changed;
				}
				changed = false;
				return changed;
			case 6:
				if (fieldId == 0) {
					synchronized (this) {
						this.dirtyFlags |= 64;
					}
					return changed;
				}
				changed = false;
				return changed;
			case 7:
				if (fieldId == 0) {
					synchronized (this) {
						this.dirtyFlags |= 128;
					}
					return changed;
				}
				changed = false;
				return changed;
			case 8:
				if (fieldId == 0) {
					synchronized (this) {
						this.dirtyFlags |= 256;
					}
					return changed;
				}
				changed = false;
				return changed;
			case 9:
				if (fieldId == 0) {
					synchronized (this) {
						this.dirtyFlags |= 512;
					}
					return changed;
				}
				changed = false;
				return changed;
			case 10:
				if (fieldId == 0) {
					synchronized (this) {
						this.dirtyFlags |= 1024;
					}
					return changed;
				}
				changed = false;
				return changed;
			case 11:
				if (fieldId == 0) {
					synchronized (this) {
						this.dirtyFlags |= 2048;
					}
					return changed;
				}
				changed = false;
				return changed;
			case 12:
				if (fieldId == 0) {
					synchronized (this) {
						this.dirtyFlags |= 4096;
					}
					return changed;
				}
				changed = false;
				return changed;
			case 13:
				if (fieldId == 0) {
					synchronized (this) {
						this.dirtyFlags |= 8192;
					}
					return changed;
				}
				changed = false;
				return changed;
			case 14:
				if (fieldId == 0) {
					synchronized (this) {
						this.dirtyFlags |= 16384;
					}
					return changed;
				}
				changed = false;
				return changed;
			case 15:
				if (fieldId == 0) {
					synchronized (this) {
						this.dirtyFlags |= 32768;
					}
					return changed;
				}
				changed = false;
				return changed;
			case 16:
				if (fieldId == 0) {
					synchronized (this) {
						this.dirtyFlags |= 65536;
					}
					return changed;
				}
				changed = false;
				return changed;
			case 17:
				if (fieldId == 0) {
					synchronized (this) {
						this.dirtyFlags |= 131072;
					}
					return changed;
				}
				changed = false;
				return changed;
			default:
				// Ids outside 0 to 17 are never registered by this binding and are ignored.
				return false;
		}
	}

	@Override
	public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		// The included binding gets the same owner, so both bindings observe under one lifecycle.
		this.liveTagLayout.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	public boolean setVariable(int i, Object obj) {
		// Only variable id 6 is known. A value of another type throws ClassCastException, and any
		// other id returns false.
		if (6 == i) {
			setViewModel((MediaView.MediaViewModel) obj);
			return true;
		}
		return false;
	}
}
