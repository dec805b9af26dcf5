/*
 * Shows a searchable country list read from a bundled JSON asset, grouped by initial letter, with
 * a side bar index and a sticky letter header. onCreateView binds the views, then loadCountries
 * parses the asset into members, sorts them by letter, hands them to the adapter and attaches the
 * click, scroll, side bar and search listeners. Those listener classes read and write the
 * package-visible fields here (members, countryAdapter, listView, suspensionBar, currentPosition,
 * headerHeight), so this fragment holds the state they share.
 */
package cn.qualelor.cartoon.ui.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.MemberListAdapter;
import cn.qualelor.cartoon.bean.MyMemberInfo;
import cn.qualelor.cartoon.bean.ZpChineseCountryBead;
import cn.qualelor.cartoon.common.JsonUtils;
import cn.qualelor.cartoon.helper.AssetReader;
import cn.qualelor.cartoon.helper.MemberLetterComparator;
import cn.qualelor.cartoon.request2.CityUploader;
import cn.qualelor.cartoon.ui.base.BaseFragment;

import io.rong.imkit.mention.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CountryListFragment extends BaseFragment {
	/**
	 * Created only after the list is loaded; the item click listener uses it to upload the chosen
	 * country.
	 */
	CityUploader memberPresenter;
	/** 国家列表 */
	List<MyMemberInfo> members;
	/** 国家列表适配器 */
	MemberListAdapter countryAdapter;
	/** 搜索框 */
	private EditText searchEdit;
	/** 国家列表 */
	ListView listView;
	/** 悬浮字母布局 */
	RelativeLayout suspensionBar;
	/** 显示悬浮字母 */
	private TextView catalogView;
	private SideBar sideBar;
	private TextView popupView;
	/** 当前第一个可见项索引 */
	int currentPosition = 0;
	/** 悬浮条高度 */
	int headerHeight = 0;

	/** 根视图 */
	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.my_foreign_fragment, null);

		// Must run before loadCountries, which uses the adapter, list view, side bar and search
		// box looked up here.
		initViews();

		members = new ArrayList<MyMemberInfo>();
		String json = new AssetReader().readAsset(getActivity(),
				"chineseDiQuJson.json");
		loadCountries(json);

		// 更新字母标题
		updateCatalogLetter();

		memberPresenter = new CityUploader(getActivity());
		return rootView;
	}

	/** 加载国家列表 */
	private void loadCountries(String json) {
		if (!TextUtils.isEmpty(json)) {
			JsonUtils jsonUtils = new JsonUtils();
			// Country rows come from the "data" field; when it is missing or empty, or parses to
			// null, the method returns before the listener registration below.
			String dataStr = jsonUtils.getStringValue(json, "data");
			if (TextUtils.isEmpty(dataStr)) {
				return;
			}
			List<ZpChineseCountryBead> countries = jsonUtils
					.parseChineseCountryList(dataStr);
			if (countries == null) {
				return;
			}

			for (int i = 0; i < countries.size(); i++) {
				ZpChineseCountryBead bead = countries.get(i);
				if (bead != null) {
					MyMemberInfo memberInfo = new MyMemberInfo(bead);
					// Example: pinyin "riben" gives "R"; a null or empty pinyin, or a first
					// character outside A–Z such as a digit, gives "#".
					String pinyin = bead.getCountryPinyin();
					String letter = "#";
					if (pinyin != null && pinyin.length() > 0) {
						letter = pinyin.substring(0, 1).toUpperCase();
					}
					if (letter.matches("[A-Z]")) {
						memberInfo.setLetter(letter.toUpperCase());
					} else {
						memberInfo.setLetter("#");
					}
					members.add(memberInfo);
				}
			}
			// Sorted by letter so entries sharing a letter sit together for the side bar and the
			// sticky header.
			Collections.sort(members, new MemberLetterComparator());

			countryAdapter.setMembers(members);
			countryAdapter.notifyDataSetChanged();
		}

		listView.setOnItemClickListener(new CountryItemClickListener(this));
		listView.setOnScrollListener(new StickyHeaderScrollListener(this));
		sideBar.setOnTouchingLetterChangedListener(new CountryLetterChangedListener(this));
		// 搜索框的文本变化时进行过滤
		searchEdit.addTextChangedListener(new CountrySearchWatcher(this));
	}

	private void initViews() {
		suspensionBar = (RelativeLayout) rootView
				.findViewById(R.id.suspension_bar);
		catalogView = (TextView) rootView.findViewById(R.id.catalog);
		searchEdit = (EditText) rootView.findViewById(R.id.rc_edit_text);
		listView = (ListView) rootView.findViewById(R.id.rc_list);
		sideBar = (SideBar) rootView.findViewById(R.id.rc_sidebar);
		popupView = (TextView) rootView.findViewById(R.id.rc_popup_bg);
		sideBar.setTextView(popupView);
		countryAdapter = new MemberListAdapter(1);
		listView.setAdapter(countryAdapter);
	}

	/**
	 * 更新catalog letter
	 */
	final void updateCatalogLetter() {
		// Skips the update when nothing is loaded or currentPosition is outside the adapter's
		// current count, e.g. a filtered list of 3 rows with currentPosition 5.
		if (members == null || members.isEmpty()
				|| countryAdapter.getCount() <= currentPosition
				|| currentPosition < 0) {
			return;
		}
		catalogView.setText(((MyMemberInfo) countryAdapter.getItem(currentPosition)).getLetter());
	}
}
