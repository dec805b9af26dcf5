/*
 * Works like the other picker listener: any selection, whatever its index, makes
 * DontDisturbActivity run updateTimeSelection.
 */
package cn.qualelor.cartoon.ui.mine;

import com.bigkoo.pickerview.b.OnItemSelectedListener;

class DndStartPickerListener implements OnItemSelectedListener {
        final DontDisturbActivity outer;

        DndStartPickerListener(DontDisturbActivity activity) {
            outer = activity;
        }

        @Override
        public void onItemSelected(int index) {
            outer.updateTimeSelection();
        }
    }
