/*
 * Uploads the country of a tapped row through the fragment's city uploader.
 */
package cn.qualelor.cartoon.ui.mine;

import android.view.View;
import android.widget.AdapterView;

import cn.qualelor.cartoon.bean.MyMemberInfo;

/**
 * 国家列表项点击监听器
 */
class CountryItemClickListener implements AdapterView.OnItemClickListener {
	final CountryListFragment fragment;

	CountryItemClickListener(CountryListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position indexes the adapter's current list, which may be the search-filtered subset
		// rather than the full member list.
		MyMemberInfo member = fragment.countryAdapter.getMember(position);
		fragment.memberPresenter.uploadCity(1, member.userInfo.getCountryCode());
	}
}
