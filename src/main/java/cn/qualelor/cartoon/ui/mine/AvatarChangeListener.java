/*
 * On the primary action, copies the current level from the fragment's userLevelManager into both
 * the VIP badge image and the app context; the secondary action does nothing.
 */
package cn.qualelor.cartoon.ui.mine;

import cn.qualelor.cartoon.callback.TextActionListener;
import cn.qualelor.cartoon.helper.LevelIconUtils;

/**
 * Updates the level icon and the stored level when confirmed.
 */
class AvatarChangeListener implements TextActionListener {
    final FragmentMineNew fragment;

    AvatarChangeListener(FragmentMineNew fragmentMineNew) {
        fragment = fragmentMineNew;
    }

    @Override
    public void onPrimary(String id) {
        new LevelIconUtils();
        // The level is read for the icon and again for storage, so both reflect the same
        // userLevelManager state.
        fragment.vipFlagImage.setImageResource(LevelIconUtils.getLevelIcon(fragment.userLevelManager.getLevel()));
        fragment.appContext.setLevel(fragment.userLevelManager.getLevel());
    }

    @Override
    public void onSecondary(String name) {
    }
}
