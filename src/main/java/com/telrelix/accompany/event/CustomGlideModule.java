/*
 * Declares an empty app-level Glide module, so Glide keeps its default settings.
 */
package com.telrelix.accompany.event;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class CustomGlideModule extends AppGlideModule {

}
