/*
 * Marks an empty AppGlideModule with @GlideModule so Glide's annotation processor generates the
 * app-wide Glide API.
 */
package dk.tallazo.tv2regionerne.core_ui_shared

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class GlideAppModule : AppGlideModule()
