/*
 * Hands Glide's start-up hooks to one GlideAppModule made along with this object. Options reach
 * the builder before Glide is built, and components reach the registry once it is. Whether
 * manifest modules are parsed is also the app module's answer.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.module.AppGlideModule;

import java.util.Collections;
import java.util.Set;

import dk.tallazo.tv2regionerne.core_ui_shared.GlideAppModule;

/**
 * The class Glide's annotation processor writes for the app's @GlideModule (no processor runs in
 * this build): Glide looks it up by this name when it starts and hands it its options and
 * components, so they reach GlideAppModule.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  private final GlideAppModule appGlideModule;

  /**
   * The context is not used; the app module is built with no arguments.
   */
  public GeneratedAppGlideModuleImpl(Context context) {
    appGlideModule = new GlideAppModule();
  }

  @Override
  public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    return appGlideModule.isManifestParsingEnabled();
  }

  @Override
  @NonNull
  public Set<Class<?>> getExcludedModuleClasses() {
    // An empty set, so no module class is excluded.
    return Collections.emptySet();
  }
}
