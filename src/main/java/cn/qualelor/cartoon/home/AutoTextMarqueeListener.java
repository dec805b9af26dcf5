/*
 * Advances the ticker once per finished marquee cycle, wrapping the controller's index back to the
 * start.
 */
package cn.qualelor.cartoon.home;

import cn.qualelor.cartoon.model.AdItem;
import cn.qualelor.cartoon.widget.AutoTextView;

class AutoTextMarqueeListener implements AutoTextView.AutoTextViewListener {
    final AutoTextController controller;

    AutoTextMarqueeListener(AutoTextController controller) {
        this.controller = controller;
    }

    @Override
    public void AutoTextMarqueeEnd() {
        // With three items, index 2 becomes 3 and wraps to 0. An empty list only resets index to 0
        // and leaves the text alone.
        controller.index++;
        if (controller.items.isEmpty()) {
            controller.index = 0;
            return;
        }
        if (controller.index >= controller.items.size()) controller.index = 0;
        AdItem item = (AdItem) controller.items.get(controller.index);
        controller.textView.next();
        controller.textView.setText(item.getTitle());
    }
}
