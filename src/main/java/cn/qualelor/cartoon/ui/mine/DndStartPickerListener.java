package cn.qualelor.cartoon.ui.mine;

import com.bigkoo.pickerview.b.b_2;

class DndStartPickerListener implements b_2 {
        final DontDisturbActivity outer;

        DndStartPickerListener(DontDisturbActivity activity) {
            outer = activity;
        }

        @Override
        public void onItemSelected(int index) {
            // The chosen index is ignored; the activity rereads both pickers.
            outer.updateTimeSelection();
        }
    }
