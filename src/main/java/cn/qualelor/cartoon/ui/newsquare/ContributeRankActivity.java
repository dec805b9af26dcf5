/*
 * Shows a circle's contribution ranking in a load-more list under a collapsing toolbar, plus a
 * header row for a single ranked user. onCreate reads the circle id, inflates and binds the
 * header, and requests the first page. The load-more listener is built around the activity.
 * loadRank passes its isLoadMore flag on to ContributeRankListCallback along with the parsed
 * ContributeBean, and showItem fills the header row from one ContributeItemBean.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.ContributeRankAdapter;
import cn.qualelor.cartoon.bean.ContributeBean;
import cn.qualelor.cartoon.bean.ContributeItemBean;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.widget.CollapsingToolbarActivity;

import com.gallezo.ARecyclerView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.http.okhttp.OkHttpUtils;

public class ContributeRankActivity extends CollapsingToolbarActivity {

	
	View headerView,rankCutLine;
	 TextView rankText ;
	 TextView emptyText ;
	 ARecyclerView recyclerView ;
	
	 AppContext appContext;
	 private TextView rankNumberText;
	 private SimpleDraweeView headImage;
	private SimpleDraweeView authorImage;
	 private TextView nicknameText;
	 private TextView countText;
	 private TextView ticketText;
	 private ImageView rankNumberImage;
	
	
	/**
	 * Offset sent as the start parameter; 0 requests from the top.
	 */
	int start = 0;
	ContributeRankAdapter adapter;
	
	int unusedCount;
	
	boolean isRefreshing = false;
	private int circleId=0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_contributerank);
		setTitle(getString(R.string.gxrank));
		// The extra key here is the lowercase circleid; a missing extra gives 0, which is sent as
		// plazaid.
		circleId=getIntent().getIntExtra("circleid", 0);
		headerView = LayoutInflater.from(this).inflate(R.layout.item_chongquanlist_headview, null);
		initViews();
		bindHeader(headerView);
		// appContext must be assigned before loadRank, which reads it for the login check and user
		// id.
		appContext = (AppContext)getApplicationContext();
		loadRank(false);
	}

	private void bindHeader(View view) {
		rankNumberText = (TextView)view.findViewById(R.id.tv_ranknumber);
		headImage = (SimpleDraweeView) view.findViewById(R.id.iv_cqimage);
		nicknameText = (TextView) view.findViewById(R.id.tv_cqname);
		countText = (TextView) view.findViewById(R.id.tv_cqcontent);
		ticketText = (TextView) view.findViewById(R.id.tv_chongpiao);
		rankNumberImage=(ImageView) view.findViewById(R.id.iv_ranknumber);
		rankCutLine=view.findViewById(R.id.rank_cut_line);
		authorImage = (SimpleDraweeView)view.findViewById(R.id.author_img);
		// The header's divider is always hidden on this screen.
		view.findViewById(R.id.chongquan_line).setVisibility(View.GONE);
	}

	private void initViews() {
		recyclerView = (ARecyclerView) findViewById(R.id.rv_gx);
		 rankText = (TextView) findViewById(R.id.tv_rank);
		 adapter = new ContributeRankAdapter(this);
		 recyclerView.useLinearLayout(this).setAdapter(adapter);
		 recyclerView.useDefaultLoadMoreView();
		 recyclerView.setOnLoadMoreListener(new ContributeRankRefreshListener(
				this));
	}

	/**
	 * 加载贡献排行
	 */
	void loadRank(boolean isLoadMore) {
		// Logged-out users are sent as userid 0; map_type 2 and the start offset select the page,
		// and the request is signed and tagged with the activity.
		OkHttpUtils
				.get()
				.url(UrlConfig.circleContributionRankUrl)
				.addParams("userid",
						appContext.isUserLoggedInFlag() ? appContext
								.getUserId() + "" : "0")
				.addParams("map_type", "2")
				.addParams("start", start + "").addParams("plazaid", circleId + "").sign(true, null).tag(this).build()
				.execute(new ContributeRankListCallback(this, this,
						ContributeBean.class, isLoadMore));
	}

	/**
	 * Ranks 1 to 3 use medal drawables. From 4 up the number is shown as text, capped so that a
	 * rank of 100 or more, such as 120, reads 99+.
	 */
	void showItem(ContributeItemBean item) {
		int rank_id = item.getRank_id();
		if (rank_id == 1) {
			rankNumberText.setVisibility(View.GONE);
			rankNumberImage.setVisibility(View.VISIBLE);
			rankNumberImage.setBackgroundResource(R.drawable.iv_fans_1);
		} else if (rank_id == 2) {
			rankNumberText.setVisibility(View.GONE);
			rankNumberImage.setVisibility(View.VISIBLE);
			rankNumberImage.setBackgroundResource(R.drawable.iv_fans_2);
		} else if (rank_id == 3) {
			rankNumberText.setVisibility(View.GONE);
			rankNumberImage.setVisibility(View.VISIBLE);
			rankNumberImage.setBackgroundResource(R.drawable.iv_fans_3);
		} else {
			rankNumberText.setVisibility(View.VISIBLE);
			if (rank_id >= 100) {
				rankNumberText.setText("99+");
			} else {
				rankNumberText.setText(rank_id + "");
			}
			rankNumberImage.setVisibility(View.GONE);
		}

		String head_url = item.getHead();
		// A null URL leaves the previous picture in place instead of clearing it.
		if (head_url != null) {
			Uri circleImageUri = Uri.parse(head_url);
			headImage.setImageURI(circleImageUri);
		}
		if (item.getUser_auth_url()!=null) {
			Uri uri = Uri.parse(item.getUser_auth_url());
			authorImage.setImageURI(uri);
		}
		nicknameText.setText(item.getNickname());
		int count = item.getCount();
		// A gap of 0 shows the first-this-week string, and -1 means the user is not ranked yet.
		// Any other gap, such as 12, says that 12 votes are needed to pass the one above.
		if (count==0) {
			countText.setText(getResources().getString(R.string.first_rank_week));
		}else if(count==-1){
			countText.setText("尚未进入排行榜");
		}else {
			countText.setText("离上一名差"+count+"票");	
		}
		ticketText.setText(item.getUse_ticket()+"");
	
	}
	
}
