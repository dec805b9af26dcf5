/*
 * Lists the members who praised one work, in a pull-to-refresh list. onCreate reads works_id, puts
 * the list inside placeLayout with PraiseAdapter over the praises field, and starts a refresh at
 * once. loadPraises sends works_id, the user id and the start offset to the praise-member URL. The
 * reply is parsed to the type given by AllPraiseTypeToken and handed to AllPraiseLoadCallback.
 * PraiseAdapter reads praises directly, so the rows show whatever that list holds when the list
 * next redraws.
 */
package cn.qualelor.cartoon.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.WorkPraise;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.http.ApiRequest;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.ui.base.BaseActivity;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 点赞会员列表
 */
public class AllPraiseActivity extends BaseActivity {

    List<WorkPraise> praises;

    protected View placeLayout;
    protected PullToRefreshListView praiseList;
    /**
     * Offset sent as the start parameter; it begins at 0 as an unset int field.
     */
    protected int start;
    private ListView listView;
    /**
     * Defaults to 0 when the intent has no works_id.
     */
    private int worksId;// 作品Id
    PraiseAdapter adapter;

    class PraiseAdapter extends BaseAdapter {
        final AllPraiseActivity outer = AllPraiseActivity.this;

        @Override
        public int getCount() {
            // praises must be non-null before the list asks for a count; onCreate assigns it
            // before setAdapter.
            return praises.size();
        }

        @Override
        public Object getItem(int position) {
            return praises.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh = null;
            // A recycled row keeps its ViewHolder in the tag, so lookups happen only when a row is
            // first inflated.
            if (convertView == null) {
                convertView = LayoutInflater.from(mThis).inflate(R.layout.item_praise_person, null);
                vh = new ViewHolder();
                vh.avatar = (SimpleDraweeView) convertView.findViewById(R.id.iv_praise_header);
                vh.nameText = (TextView) convertView.findViewById(R.id.tv_praise_name);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            // Each bind attaches new listeners that carry this row's WorkPraise, so a recycled row
            // never keeps the previous member.
            final WorkPraise wp = praises.get(position);
            vh.avatar.setImageURI(Uri.parse(wp.getHead()));
            vh.nameText.setText(wp.getNickname());
            vh.avatar.setOnClickListener(new AllPraiseItemClickListener(this));
            //点赞会员item
            convertView.setOnClickListener(new PraiseProfileClickListener(this, wp));
            vh.avatar.setOnClickListener(new PraiseProfileOpenListener(this, wp));
            return convertView;
        }

        public class ViewHolder {
            public SimpleDraweeView avatar;
            public TextView nameText;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageName("AllPraiseActivity");
        setContentView(R.layout.activity_praise_all);
        Intent intent = getIntent();
        worksId = intent.getIntExtra("works_id", 0);
        View back_layout = findViewById(R.id.back_layout);
        back_layout.setOnClickListener(AppUtils.createBackListener(this));
        TextView titleTxt = (TextView) findViewById(R.id.title_txt);
        titleTxt.setText(getResources().getString(R.string.square_praised_title));
        placeLayout = findViewById(R.id.place_layout_id);
        // 列表
        praiseList = new PullToRefreshListView(this);
        praiseList.setLastUpdateTime();
        ((LinearLayout) placeLayout).addView(praiseList);
        praiseList.setScrollLoadEnabled(true);

        praiseList.setOnRefreshListener(new AllPraiseRefreshListener(this));
        listView = praiseList.getRefreshableView();
        Drawable drawable = getResources().getDrawable(R.drawable.under_line);
        listView.setDivider(drawable);
        adapter = new PraiseAdapter();
        // The adapter was created above while praises was still null. That works because it reads
        // the field only when asked, but praises must be set before setAdapter triggers the first
        // getCount.
        praises = new ArrayList<>();
        listView.setAdapter(adapter);
        // Unlike the advice list, this refresh starts without a login check, and loadPraises sends
        // whatever user id AppContext reports.
        praiseList.doPullRefreshing(true, 0);

    }

    /**
     * Builds a fresh ApiRequest for each call using the current start value, so the offset must be
     * updated before the next page is requested.
     */
    protected void loadPraises() {
        int userid = AppUtils.getAppContext((Context) mThis).getUserId();
        ApiRequest request = new ApiRequest(mThis, new AllPraiseTypeToken(this).getType(), new AllPraiseLoadCallback(this));
        request.setUrl(UrlConfig.checkAllPraiseMemberUrl);
        request.addParam("works_id", worksId);
        request.addParam("userid", userid);
        request.addParam("start", start);
        request.execute();
    }
}
