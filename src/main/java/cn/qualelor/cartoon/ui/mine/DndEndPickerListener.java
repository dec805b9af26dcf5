package cn.qualelor.cartoon.ui.mine;

import com.bigkoo.pickerview.b.b_2;

class DndEndPickerListener implements b_2 {
        final DontDisturbActivity outer;
        DndEndPickerListener(DontDisturbActivity activity) {
            outer = activity;
        }

        @Override
        public void onItemSelected(int index) {
            // The chosen index is ignored; the activity rereads both pickers.
            outer.updateTimeSelection();
        }
    }
