package io.rong.imkit.plugin;

/** Stand-in for the Rong IM kit's image-sending plugin. */
public class ImagePlugin implements IPluginModule {
}
