package com.norbelor.modisofttv.module.custom_glide_module;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module: Glide's annotation processor generates GlideApp / GlideRequest(s) in this package from it.
 * This file is compiled on its own, before the Kotlin sources.
 */
@GlideModule
public final class CustomGlideModule extends AppGlideModule {

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
