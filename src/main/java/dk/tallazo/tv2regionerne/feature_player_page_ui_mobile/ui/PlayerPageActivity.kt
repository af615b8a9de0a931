/*
 * Hosts a full-screen player page that slides up from the bottom when first created and slides
 * back down before it finishes, forwarding page URLs and back presses to MediaPageUiIntegration as
 * PlayerPageAction values. Each instance loads its own Koin module binding a PlayerPageDependency
 * built from itself, and a companion field records the latest module so that only that one is
 * unloaded on destroy. The isFreshLaunch flag holds back system bar colouring until the entry
 * animation ends. The isStopped flag lets leaving picture-in-picture while stopped close the
 * activity. Picture-in-picture is tried when the user leaves the app, and registered listeners are
 * told of every mode change that does not finish the page.
 */
package dk.tallazo.tv2regionerne.feature_player_page_ui_mobile.ui

import android.annotation.SuppressLint
import android.app.PictureInPictureParams
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Rational
import android.view.View
import android.view.animation.DecelerateInterpolator

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.doOnPreDraw

import dk.tallazo.tv2regionerne.core_ui_mobile.base.State
import dk.tallazo.tv2regionerne.shared_entities.R

import kotlin.math.roundToLong

import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.koin.core.module.Module
import org.koin.dsl.module

import unnamed.MediaFragment
import unnamed.MediaPageUiIntegration
import unnamed.PictureInPicture
import unnamed.PipHelper
import unnamed.PlayerFeatures
import unnamed.PlayerPageAction
import unnamed.PlayerPageBinding
import unnamed.PlayerPageDependency
import unnamed.ViewAnimation
import unnamed.setNavBarColor
import unnamed.setStatusBarColor

internal class PlayerPageActivity : AppCompatActivity(), MediaFragment.Listener {

    private val binding by lazy { PlayerPageBinding.inflate(layoutInflater) }
    private val backgroundColor by lazy { ContextCompat.getColor(this, 2131100370) }
    /**
     * True from onStop until the next onStart; onPictureInPictureModeChanged reads it to finish
     * the page when picture-in-picture ends while stopped.
     */
    private var isStopped = false
    /**
     * Set only on a first creation and cleared by the slide-in end action, so onResume skips
     * applySystemBars while the page is still sliding in.
     */
    private var isFreshLaunch = false
    /**
     * A set, so adding the same listener twice registers it once and one remove drops it.
     */
    private val listeners = mutableSetOf<PictureInPicture.Listener>()

    private val pipHelper by lazy { PipHelper(this) }

    /**
     * A new module per instance, so every instance's PlayerPageDependency wraps that instance.
     */
    private val playerPageModule = module {
        single<PlayerPageDependency> { PlayerPageDependency(this@PlayerPageActivity) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Register this instance's player page dependency, replacing an earlier instance's.
        // Loaded before super.onCreate so that fragments restored by super.onCreate can already
        // resolve the dependency.
        currentPlayerPageModule = playerPageModule
        loadKoinModules(playerPageModule)

        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        binding.root.background = ColorDrawable(backgroundColor)

        // A null bundle means a first creation; a recreated page skips the slide-in and colours
        // the bars at once.
        if (savedInstanceState == null) {
            val insets = ViewCompat.getRootWindowInsets(window.decorView)
            // The status bar is light unless root insets exist and are already consumed.
            setStatusBarColor(isLight = !(insets != null && insets.isConsumed), isLightNav = false)
            isFreshLaunch = true

            // Slide the page in from the bottom once it has been measured
            binding.root.doOnPreDraw { root ->
                root.translationY = root.height.toFloat()
                // The page starts one full height below its place and moves to 0; with a height of
                // 1000 px it travels from 1000 to 0 over 500 ms.
                root.animate()
                    .translationY(0f)
                    .setDuration(DefaultAnimationDuration)
                    .setInterpolator(DecelerateInterpolator())
                    .withEndAction {
                        isFreshLaunch = false
                        applySystemBars()
                    }
                    .start()
            }
        } else {
            applySystemBars()
        }

        // onNewIntent forwards the same way, so a reused instance also receives the new page URL.
        handlePageUrlIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        handlePageUrlIntent(intent)
    }

    override fun onStart() {
        super.onStart()
        isStopped = false
    }

    override fun onResume() {
        super.onResume()
        MediaPageUiIntegration.attach(pipHelper)

        if (!isFreshLaunch) {
            applySystemBars()
        }
    }

    override fun onPause() {
        super.onPause()
        MediaPageUiIntegration.handler = null
    }

    override fun onStop() {
        super.onStop()
        isStopped = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only unload if no newer instance has replaced this instance's dependency.
        if (currentPlayerPageModule === playerPageModule) {
            unloadKoinModules(playerPageModule)
            currentPlayerPageModule = null
        }
    }

    /**
     * Expose the root's vertical offset through the listener; finish and getAnimationDuration
     * start from whatever offset was set here.
     */
    override fun getTranslationY() = binding.root.translationY

    override fun setTranslationY(value: Float) {
        binding.root.translationY = value
    }

    override fun finish() {
        val root = binding.root
        val animationBuilder = ViewAnimation.animate(root)
        // Animates from the current offset down to the full height, so a page already partly moved
        // only covers the rest.
        animationBuilder.property("translationY", root.translationY, root.height.toFloat())
        val animation = animationBuilder.animation
        animation.duration = getAnimationDuration()
        animation.interpolator = DecelerateInterpolator()
        // super.finish runs only once the slide-out ends, after the navigation bar colour is reset
        // to 0.
        animation.onEnd = {
            setNavBarColor(0)
            super.finish()
        }
        animation.start()
    }

    override fun addListener(listener: PictureInPicture.Listener) {
        listeners += listener
    }

    override fun removeListener(listener: PictureInPicture.Listener) {
        listeners -= listener
    }

    override fun onUserLeaveHint() {
        tryEnterPictureInPicture()
    }

    override fun onBackPressed() {
        // super.onBackPressed is not called, so back only sends the Back action and closing is
        // left to its handler.
        MediaPageUiIntegration.send(PlayerPageAction.Back)
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        if (!isInPictureInPictureMode && isStopped) {
            // Finish activity when exiting PIP mode
            super<AppCompatActivity>.finish()
        } else {
            listeners.forEach { it.onPictureInPictureModeChanged(isInPictureInPictureMode) }
        }
    }

    /**
     * Returns true only when the feature flag is on, the media fragment's page state is CONTENT
     * and the picture-in-picture request did not throw.
     */
    @SuppressLint("NewApi")
    fun tryEnterPictureInPicture(): Boolean {
        if (PlayerFeatures.pictureInPictureEnabled.value) {
            val mediaFragment = supportFragmentManager
                .findFragmentById(R.id.content) as? MediaFragment

            val pageUiState = mediaFragment?.viewModel?.pageState?.get()
            if (pageUiState == State.CONTENT) {
                val displayFrame = Rect()
                // If that view is missing, the rect stays empty and is still passed as the source
                // hint.
                binding.root.findViewById<View>(2131428096)?.getGlobalVisibleRect(displayFrame)

                // Any Throwable from building the params or entering the mode falls through to
                // return false.
                try {
                    val params = PictureInPictureParams.Builder()
                        .setSourceRectHint(displayFrame)
                        .setAspectRatio(Rational(16, 9))
                        .build()

                    enterPictureInPictureMode(params)
                    return true
                } catch (e: Throwable) {
                }
            }
        }
        return false
    }

    /**
     * Scales the default duration by the share of height left to travel: height 1000 and offset
     * 250 give (1 - 0.25) * 500 = 375 ms, and an offset of 1200 gives -100, raised to 0.
     */
    fun getAnimationDuration(): Long {

        // If the value is NaN, fall back to the default duration; a page dragged past its height has none left
        return runCatching {
            ((1 - binding.root.translationY / binding.root.height.toFloat()) * DefaultAnimationDuration).roundToLong().coerceAtLeast(0L)
        }.getOrDefault(DefaultAnimationDuration)
    }

    private fun handlePageUrlIntent(intent: Intent?) {
        // A missing intent, missing extras or missing key all send an empty URL.
        val pageUrl = intent?.extras?.getString("EXTRA_PAGE_URL")
        val pageUrlNonNull = pageUrl.orEmpty()

        MediaPageUiIntegration.send(PlayerPageAction.OpenUrl(pageUrlNonNull))
    }

    private fun applySystemBars() {
        // Navigation bar in the page background colour and a light status bar.
        setNavBarColor(backgroundColor)
        setStatusBarColor(isLight = true, isLightNav = false)
    }

    companion object {

        private const val DefaultAnimationDuration = 500L

        /**
         * Shared by all instances; holds the module of the most recently created one, so an older
         * instance destroyed later leaves the newer module loaded.
         */
        private var currentPlayerPageModule: Module? = null

        public const val DEFAULT_FLAG = 0
    }
}
