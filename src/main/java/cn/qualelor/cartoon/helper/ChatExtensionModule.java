/*
 * Gives every chat conversation, whatever its type, only the image plugin, and leaves the emoticon
 * tabs as the parent module provides them.
 */
package cn.qualelor.cartoon.helper;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.plugin.ImagePlugin;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class ChatExtensionModule extends DefaultExtensionModule {
    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {

        // A new list is built on each call, so the conversation type has no effect on the result.
        List<IPluginModule> mm = new ArrayList<>();
        mm.add(new ImagePlugin());
        return mm;
    }

    @Override
    public List<IEmoticonTab> getEmoticonTabs() {
        return super.getEmoticonTabs();
    }
}
