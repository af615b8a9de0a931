/*
 * Contract for pushing playback options into a player and for reading back its subtitle tracks and
 * whether it is playing or live. Subtitle tracks are sets of qualified names, while audio tracks
 * use a render-modifier type.
 */
package unnamed;

import java.util.Set;

public interface PlayerSettingsListener {

	void setControlsVisible(boolean on);

	void setSource(ClassifierPolicy source);

	void setAutoPlay(boolean enabled);

	void setFullscreen(boolean enabled);

	void setAudioTracks(Set<? extends RenderModifier> tracks);

	void setSubtitleTracks(Set<QualifiedName> tracks);

	Set<QualifiedName> getSubtitleTracks();

	boolean isPlaying();

	void setMuted(boolean enabled);

	void setKeepScreenOn(boolean enabled);

	void setShuffle(boolean enabled);

	void setLooping(boolean enabled);

	void setSpeed(RenderFormat speed);

	void setQuality(ParameterNamePolicy quality);

	boolean isLive();
}
