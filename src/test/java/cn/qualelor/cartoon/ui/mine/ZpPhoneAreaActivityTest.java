/*
 * Builds ZpPhoneAreaActivity under Robolectric and checks the MemberListAdapter held by its
 * rc_list ListView: ten entries in all, phone code 86 at index 0, and letter F with code 33 at
 * index 4.
 */
package cn.qualelor.cartoon.ui.mine;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.MemberListAdapter;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ZpPhoneAreaActivityTest {
	@Test
	public void listsTheCommonAreasThenTheBundledOnesByLetter() {
		// setup() takes the activity through create, start and resume, so the list is filled
		// before it is read.
		ZpPhoneAreaActivity activity = Robolectric.buildActivity(ZpPhoneAreaActivity.class).setup().get();
		MemberListAdapter adapter = (MemberListAdapter) ((ListView) activity.findViewById(R.id.rc_list)).getAdapter();
		assertEquals(10, adapter.getCount());
		assertEquals("86", adapter.getMember(0).userInfo.getPhoneCode());
		assertEquals("F", adapter.getMember(4).getLetter());
		assertEquals("33", adapter.getMember(4).userInfo.getPhoneCode());
	}
}
