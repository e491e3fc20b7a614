package net.brivoza.selector;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * function:glide自定义配置
 */
@GlideModule
public class GlideModuleConfig extends AppGlideModule {
}
