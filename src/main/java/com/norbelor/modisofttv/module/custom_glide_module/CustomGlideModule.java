package com.norbelor.modisofttv.module.custom_glide_module;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module: Glide's annotation processor generates GlideApp / GlideRequest(s) in this package from
 * it. Keeps the images downloaded from the server in a bounded disk cache of the app's cache folder.
 * Only Glide and Android classes are used here: this file is compiled on its own, before the Kotlin sources.
 */
@GlideModule
public final class CustomGlideModule extends AppGlideModule {

    private static final long DISK_CACHE_SIZE_BYTES = 250L * 1024L * 1024L;
    private static final String DISK_CACHE_FOLDER = "image_manager_disk_cache";

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        builder.setDiskCache(
                new InternalCacheDiskCacheFactory(context, DISK_CACHE_FOLDER, DISK_CACHE_SIZE_BYTES));
        builder.setLogLevel(Log.ERROR);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
