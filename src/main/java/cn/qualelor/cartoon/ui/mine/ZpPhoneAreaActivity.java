/*
 * Country and region picker for phone numbers. onCreate reads an asset JSON and turns each country
 * entry into a MyMemberInfo tagged with the first letter of its pinyin name. It sorts these with
 * MemberLetterComparator and then puts four fixed entries at the top under the 常用 label. The list,
 * side letter bar and search box each get a listener object that holds this activity.
 * updateCatalog shows the letter of the row at currentIndex in the catalog header.
 */
package cn.qualelor.cartoon.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.MemberListAdapter;
import cn.qualelor.cartoon.bean.MyMemberInfo;
import cn.qualelor.cartoon.bean.ZpChineseCountryBead;
import cn.qualelor.cartoon.common.JsonUtils;
import cn.qualelor.cartoon.common.Logger;
import cn.qualelor.cartoon.ui.base.BaseActivity;
import cn.qualelor.cartoon.helper.AssetReader;
import cn.qualelor.cartoon.helper.MemberLetterComparator;

import io.rong.imkit.mention.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ZpPhoneAreaActivity extends BaseActivity implements View.OnClickListener {
	RelativeLayout suspensionBar;
	private TextView catalogView;
	private EditText searchEdit;
	ListView listView;
	private TextView popupView;
	private SideBar sideBar;
	List<MyMemberInfo> members;
	/**
	 * Row whose letter the catalog header shows; updateCatalog reads it and checks it against the
	 * adapter count.
	 */
	int currentIndex = 0;
	MemberListAdapter adapter;
	int selectedIndex = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zp_phone_areaactivity);
		initViews();
		members = new ArrayList<MyMemberInfo>();
		String result = new AssetReader().readAsset(this, "chineseDiQuJson.json");
		if (!TextUtils.isEmpty(result)) {
			JsonUtils utils = new JsonUtils();
			String json = utils.getStringValue(result, "data");
			// Returning here or at the null check below also skips the listener setup and
			// updateCatalog at the end of onCreate. An empty asset string instead falls through to
			// them with an empty adapter.
			if (TextUtils.isEmpty(json)) {
				return;
			}
			List<ZpChineseCountryBead> list = utils
					.parseChineseCountryList(json);
			if (list == null) {
				return;
			}
			int size = list.size();
			for (int i = 0; i < size; i++) {
				ZpChineseCountryBead bead = list.get(i);
				if (bead != null) {
					MyMemberInfo info = new MyMemberInfo(bead);
					// Entries with no pinyin default to "#"; otherwise the first character is
					// upper-cased, e.g. a pinyin starting with "f" gives "F". Anything outside A
					// to Z, such as a digit, is filed under "#".
					String letter = "#";
					String name = bead.getCountryPinyin();
					if (name != null && name.length() > 0) {
						letter = name.substring(0, 1).toUpperCase();
					}
					if (letter.equals("Z")) {
						Logger.logErrorWithTag(
								"---------------------------",
								bead.getCountryName());
					}
					if (letter.matches("[A-Z]")) {
						info.setLetter(letter.toUpperCase());
					} else {
						info.setLetter("#");
					}
					members.add(info);
				}
			}
			// Sorting happens before the fixed entries are added, so those stay above the sorted
			// list regardless of the comparator.
			Collections.sort(members, new MemberLetterComparator());

			// Each entry is inserted at index 0, so the order reverses. The entry added last (i ==
			// 3, code 86) ends up first, followed by 886, 852 and 853.
			for (int i = 0; i < 4; i++) {
				ZpChineseCountryBead bead = new ZpChineseCountryBead();
				if (i == 3) {
					bead.setCountryName("中国");
					bead.setCountryCode("86");
					bead.setPhoneCode("86");
				} else if (i == 2) {
					bead.setCountryName("台湾(中国)");
					bead.setCountryCode("886");
					bead.setPhoneCode("886");
				} else if (i == 1) {
					bead.setCountryName("香港(中国)");
					bead.setCountryCode("852");
					bead.setPhoneCode("852");
				} else if (i == 0) {
					bead.setCountryName("澳门(中国)");
					bead.setCountryCode("853");
					bead.setPhoneCode("853");
				}
				MyMemberInfo info = new MyMemberInfo(bead);
				info.setLetter("常用");
				members.add(0, info);
			}

			adapter.setMembers(members);
			adapter.notifyDataSetChanged();
		}

		listView.setOnItemClickListener(new PhoneAreaItemClickListener(this));
		listView.setOnScrollListener(new PhoneAreaScrollListener(this));
		sideBar.setOnTouchingLetterChangedListener(new PhoneAreaSideBarListener(
				this));
		searchEdit.addTextChangedListener(new PhoneAreaSearchWatcher(this));
		updateCatalog();
	}

	private void initViews() {
		suspensionBar = (RelativeLayout) findViewById(R.id.suspension_bar);
		catalogView = (TextView) findViewById(R.id.catalog);
		RelativeLayout rlBack = (RelativeLayout) findViewById(R.id.back_layout);
		searchEdit = (EditText) findViewById(R.id.rc_edit_text);
		listView = (ListView) findViewById(R.id.rc_list);
		sideBar = (SideBar) findViewById(R.id.rc_sidebar);
		popupView = (TextView) findViewById(R.id.rc_popup_bg);
		TextView title_txt = (TextView) findViewById(R.id.title_txt);
		sideBar.setTextView(popupView);
		title_txt.setText("选择国家和地区");
		adapter = new MemberListAdapter();
		listView.setAdapter(adapter);
		rlBack.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back_layout:
			finish();
			break;
		}
	}

	/**
	 * The bounds check keeps getMember from receiving an index outside the adapter, e.g. when the
	 * list is empty and currentIndex is 0.
	 */
	final void updateCatalog() {
		if (adapter.getCount() > currentIndex
				&& currentIndex >= 0) {
			catalogView.setText(adapter.getMember(currentIndex).getLetter());
		}
	}
}
