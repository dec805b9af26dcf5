package io.rong.imkit.plugin;

/** Stand-in for a Rong IM kit input-bar plugin. */
public interface IPluginModule {
}
