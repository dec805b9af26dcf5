/*
 * Shows the circle ranking dialog for one plaza id. The constructor inflates the layout and binds
 * its views to package-visible fields, where classes in this package can reach them. Every call to
 * show requests the rank details with a signed GET and passes this dialog to CircleRankCallback.
 * loadCircleRank sends the ticket-use request, handled by TicketUseCallback. Only the close button
 * gets a click listener here.
 */
package cn.qualelor.cartoon.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.CircleRankDetialBean;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.ui.base.BaseDialog;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

/** 
 * 圈子打榜弹窗
 */
public class RankDialog extends BaseDialog {
	
	private ImageButton closeButton;

	SimpleDraweeView headerImage;
	
	TextView rankView;
	TextView circleNameView;
	TextView chongpiaoView;
	TextView chongpiaoUpView;
	TextView unUseChongpiaoView;
	
	View qiandaoView;//签到控件
	View commentView1;//评论控件1
	View commentView2;//评论控件2
	View postView1;//发帖控件1
	View postView2;//发帖控件2
	
	TextView rank1Text;
	TextView rank2Text;
	TextView rank3Text;
	
	Button useButton;
	int reserved1;
	int reserved2;

	TextView refreshText;

	/**
	 * Sent as "plazaid" with both requests, so one dialog instance always serves a single plaza.
	 */
	private int plazaId;
	Context context;
	public RankDialog(Context context,int plazaId) {
		super(context, R.style.AutoChangeDialog);
		
		// The layout is set before initViews runs, because every findViewById there depends on it.
		setContentView(R.layout.dabang_dialog);
		this.context = context;
		this.plazaId =  plazaId;
		
		initViews();
	}

	private void initViews() {
		closeButton = (ImageButton) findViewById(R.id.ibtn_close_dialog);	
		headerImage = (SimpleDraweeView) findViewById(R.id.img_dabang_header);
		
		rankView = (TextView) findViewById(R.id.tv_dabang_rank);
		
		refreshText = (TextView) findViewById(R.id.t_refresh);
		
		circleNameView = (TextView) findViewById(R.id.tv_dabang_circle_name);
		chongpiaoView = (TextView) findViewById(R.id.tv_dabang_chongpiao);
		chongpiaoUpView = (TextView) findViewById(R.id.tv_chongpiao_up);
		unUseChongpiaoView = (TextView) findViewById(R.id.tv_un_use_chongqiao);
		
		useButton = (Button) findViewById(R.id.bt_dabang_use);
		
		
		qiandaoView = findViewById(R.id.view_qiandao);
		commentView1 = findViewById(R.id.view_pinglun_1);
		commentView2 = findViewById(R.id.view_pinglun_2);
		
		postView1 = findViewById(R.id.view_fatie_1);
		postView2 = findViewById(R.id.view_fatie_2);
		
		rank1Text = (TextView) findViewById(R.id.tv_rank_1);
		rank2Text = (TextView) findViewById(R.id.tv_rank_2);
		rank3Text = (TextView) findViewById(R.id.tv_rank_3);
		
		closeButton.setOnClickListener(new DismissClickListener(this));
	}

	/**
	 * 加载圈子大榜信息
	 */
	final void loadDabangRank() {

		GetBuilder request =  OkHttpUtils
				.get().url(UrlConfig.circleHitRankUrl);

		// The user id is read from the app context on each request rather than stored, then signed
		// together with the plaza id.
		request.addParams("userid", String.valueOf(AppUtils.getAppContext(context).getUserId()))
				.addParams("plazaid", String.valueOf(plazaId))
				.sign(true, null).tag(this).build()
				.execute(new CircleRankCallback(this,
						context, CircleRankDetialBean.class));

	}
	/**
	 * 使用色票
	 */
	final void loadCircleRank() {
		// Same parameters and signing as loadDabangRank; only the URL and the callback differ.
		GetBuilder request = OkHttpUtils
				.get().url(UrlConfig.circleUseTicketUrl);

		request.addParams("userid", String.valueOf(AppUtils.getAppContext(context).getUserId()))
				.addParams("plazaid", String.valueOf(plazaId))
				.sign(true, null).tag(this).build()
				.execute(new TicketUseCallback(this));
	}

	@Override
	public void show() {
		super.show();
		loadDabangRank();
	}
	
}
