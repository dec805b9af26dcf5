/*
 * Binds one book's chapters into RecyclerView rows and handles toggling praise on each chapter.
 * bindHolder fills a row from its chapter plus adapter state: stored read state, running download
 * tasks from the listener, the user level and the praisedIds set. The two praise views send clicks
 * to onPraiseClick, which checks the network and login before sendPraise posts the toggled op.
 * PraiseResponseCallback3 then changes the chapter's praise count and praisedIds and calls
 * notifyDataSetChanged, so bindPraise redraws the row. The setter values are read on every bind,
 * so a change shows only on rows bound afterwards.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.bean.CartoonBookChapterInfo;
import cn.qualelor.cartoon.bean.CartoonBookReadStateInfo;
import cn.qualelor.cartoon.callback.ViewClickListener;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.helper.AppConstants;
import cn.qualelor.cartoon.helper.HomeEventReporter;
import cn.qualelor.cartoon.model.CartoonDownloadData;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.ui.login.LoginUI;
import cn.qualelor.cartoon.widget.CircleTextProgressbar;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

public class ChapterListAdapter2 extends RecyclerView.Adapter<ChapterListAdapter2.ChapterViewHolder> {

	/**
	 * Book whose read state is looked up on every bind, through both getReadState and
	 * findCpReadState.
	 */
	private int bookId = 0;

	Context context;

	/**
	 * The caller's list is kept by reference and read by position in bindHolder; null makes the
	 * adapter report zero rows.
	 */
	private ArrayList<CartoonBookChapterInfo> chapters = null;
	/**
	 * Put in front of thumb and default cover paths that don't start with "http"; it is empty
	 * until setImageBaseUrl is called.
	 */
	private String imageBaseUrl = "";
	/**
	 * Compared with AppConstants.LOCK_TYPE_FREE in the progress and locked branches; when they are
	 * equal, the lock overlay is hidden and the free label is shown.
	 */
	private int userLevel = 0;
	private int lastPosition = -1;
	/**
	 * When set, it is asked whether a chapter has a running download task.
	 */
	private CartoonDownloadData listener;
	/**
	 * Cover path used when a chapter has no thumb; if this is empty too, the icon_cover_home01
	 * drawable is shown.
	 */
	private String defaultCover;

	private AppContext appContext;

	/**
	 * Receives row clicks and long clicks from every holder; when it is null, a tap on the row
	 * does nothing.
	 */
	private ViewClickListener clickListener;

	/**
	 * Event reporter that the praise callback uses after a successful praise.
	 */
	HomeEventReporter loader;

	/**
	 * Looks up a row's views once, so a rebind only updates them. The whole row forwards both
	 * click kinds to clickListener, while the two praise views get their own listeners in
	 * bindHolder.
	 */
	class ChapterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
		public SimpleDraweeView cover;
		public TextView name;
		public TextView time;
		public TextView download;
		public CheckedTextView commentNum;
		ImageView commentImg;
		public ImageView marksImg;
		public RelativeLayout processLayout;

		public SimpleDraweeView coverShadow;
		public CircleTextProgressbar lockProgress;
		public RelativeLayout lockLayout;
		ImageView lockIcon;
		TextView freeLabel;

		public ChapterViewHolder(View itemView) {
			super(itemView);

			commentNum = (CheckedTextView) itemView.findViewById(R.id.comment_num);
			cover = (SimpleDraweeView) itemView.findViewById(R.id.iv_cover);
			name = (TextView) itemView.findViewById(R.id.tv_bookname);
			time = (TextView) itemView.findViewById(R.id.tv_update_time);
			download = (TextView) itemView.findViewById(R.id.tv_download);
			marksImg = (ImageView) itemView.findViewById(R.id.marks_img);

			processLayout = (RelativeLayout) itemView.findViewById(R.id.ll_process);

			coverShadow = (SimpleDraweeView) itemView.findViewById(R.id.iv_cover_yinying);
			freeLabel = (TextView) itemView.findViewById(R.id.tv_xianmian);
			lockIcon = (ImageView) itemView.findViewById(R.id.iv_tiaoman_lock);

			lockProgress = (CircleTextProgressbar) itemView.findViewById(R.id.strip_lock_pb);
			lockLayout = (RelativeLayout) itemView.findViewById(R.id.rl_strip_lock);
			commentImg = (ImageView) itemView.findViewById(R.id.comment_img);

			itemView.setOnLongClickListener(this);
			itemView.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			if (clickListener != null) {
				clickListener.onViewClick(v);
			}
		}

		@Override
		public boolean onLongClick(View v) {

			if (clickListener != null) {
				clickListener.onViewLongClick(v);
			}
			// Returning false leaves the long press unconsumed.
			return false;
		}
	}

	/**
	 * The list reference is kept as given, so later changes to it show only after a notify call.
	 */
	public ChapterListAdapter2(Context context, int bookId, ArrayList<CartoonBookChapterInfo> chapters) {
		super();
		this.context = context;
		this.bookId = bookId;
		this.chapters = chapters;

		appContext = AppContext.getInstance();
		loader = new HomeEventReporter(context);
	}

	public void setImageBaseUrl(String imageBaseUrl) {
		this.imageBaseUrl = imageBaseUrl;
	}

	public void setListener(CartoonDownloadData listener) {
		this.listener = listener;
	}

	public void setUserLevel(int userLevel) {
		this.userLevel = userLevel;
	}

	/**
	 * Cids of the chapters the user has praised, stored as strings; null counts as none.
	 * PraiseResponseCallback3 adds and removes entries directly, so it has to be non-null before a
	 * praise reply arrives.
	 */
	ArrayList<String> praisedIds;

	/**
	 * 根据数据调整listitem
	 * 
	 * @param position
	 */
	public void bindHolder(final ChapterViewHolder holder, int position) {

		// The position has to be within chapters. The row is rebuilt from this info plus adapter
		// state.
		CartoonBookChapterInfo info = chapters.get(position);

		/** 设置图片 begin */
		if (!StringUtils.isEmpty(info.getThumb())) { // 封面itemList

			// The tag holds the raw thumb last loaded into this view, so rebinding a recycled row
			// with the same thumb skips a new image request.
			if (!info.getThumb().equals(holder.cover.getTag())) {

				// Absolute thumbs are used as they are, and others get imageBaseUrl in front; both
				// pass through insertSuffix with "_s". For example, thumb "/c/1.jpg" becomes
				// insertSuffix(imageBaseUrl + "/c/1.jpg", "_s").
				Uri uri = Uri.parse(info.getThumb().startsWith("http") ? CartoonApiUtils.insertSuffix(info.getThumb(),
						"_s") : CartoonApiUtils.insertSuffix(imageBaseUrl + info.getThumb(), "_s"));
				holder.cover.setImageURI(uri);
				holder.cover.setTag(info.getThumb());
			}

		} else if (!TextUtils.isEmpty(defaultCover)) {

			if (!defaultCover.equals(holder.cover.getTag())) {
				// Unlike a thumb, the default cover gets no "_s" suffix.
				String url = defaultCover.startsWith("http") ? defaultCover : imageBaseUrl + defaultCover;
				Uri uri = Uri.parse(url);
				holder.cover.setImageURI(uri);
				holder.cover.setTag(defaultCover);
			}
		} else {
			// 默认图
			Uri uri =

			new Uri.Builder().scheme("res")
					.path(String.valueOf(R.drawable.icon_cover_home01))
					.build();

			// The empty tag makes any later thumb or default cover differ from it, so that image
			// loads.
			if (uri != null) {
				holder.cover.setImageURI(uri);
				holder.cover.setTag("");
			}
		}
		/** 设置图片 end */

		holder.name.setText(info.getName());
		holder.time.setText(info.getTime());

		AppContext appContext = AppUtils.getAppContext(context);

		// 设置标记:
		CartoonBookReadStateInfo readInfo = appContext.getApiClient().getReadState(appContext.getUserId(), bookId);

		// The mark shows only on the chapter whose cid matches the book's stored read position; a
		// stored cid of -1 means there is none.
		if (readInfo.getCid() != -1 && readInfo.getCid() == info.getCid()) {
			holder.marksImg.setVisibility(View.VISIBLE);
		} else {
			holder.marksImg.setVisibility(View.GONE);
		}

		// 下载:
		if (listener != null && info.getCid() > 0) {
			// Copies page into chapterIndex. While the listener holds a running task for this cid,
			// it sets select state 2 before the visibility check below reads it.
			info.setChapterIndex(info.getPage());
			if (listener.containsDowningTask(info.getCid())) {
				info.setSelect(2); // 下载中
			}
		}

		if (info.isNotSelect()) { // 未下载状态
			holder.download.setVisibility(View.VISIBLE);
		} else {
			holder.download.setVisibility(View.GONE);
		}

		// 标识是否已读:
		CartoonBookReadStateInfo stateInfo = appContext.getApiClient().findCpReadState(bookId, info.getCid());

		// A stored per-chapter state whose cid isn't -1 counts as read, which greys the praise,
		// name, time and download views.
		if (stateInfo != null && stateInfo.getCid() != -1) {// 已读

			bindPraise(holder.commentNum, holder.commentImg, info, R.color.readed_state, true);
			holder.name.setTextColor(ContextCompat.getColor(context, R.color.readed_state));
			holder.time.setTextColor(ContextCompat.getColor(context, R.color.readed_state));
			holder.download.setTextColor(ContextCompat.getColor(context, R.color.readed_state));

		} else { // 未读

			bindPraise(holder.commentNum, holder.commentImg, info, R.color.comment_txt_color, false);
			holder.name.setTextColor(ContextCompat.getColor(context, R.color.update_txt_color));
			holder.time.setTextColor(ContextCompat.getColor(context, R.color.comment_txt_color));
			holder.download.setTextColor(ContextCompat.getColor(context, R.color.comment_txt_color));
		}

		if (info.getLock_type() == AppConstants.LOCK_TYPE_NONE) {

			holder.lockLayout.setVisibility(View.GONE);
			holder.lockIcon.setVisibility(View.GONE);
			holder.coverShadow.setVisibility(View.GONE);
			holder.freeLabel.setVisibility(View.GONE);
		} else if (info.getLock_type() == AppConstants.LOCK_TYPE_PROGRESS) {

			if (userLevel == AppConstants.LOCK_TYPE_FREE) {

				holder.lockLayout.setVisibility(View.GONE);
				holder.coverShadow.setVisibility(View.GONE);
				holder.freeLabel.setVisibility(View.VISIBLE);

			} else {

				holder.lockLayout.setVisibility(View.VISIBLE);
				holder.lockIcon.setVisibility(View.VISIBLE);
				holder.lockProgress.setVisibility(View.VISIBLE);
				holder.freeLabel.setVisibility(View.GONE);

				// A schedule of 100 shows the iv_strip_lock_white icon with no progress and no
				// shade. Any other value shows the unlock icon, count progress and a shade at 0.38
				// alpha; for example, schedule 40 sets the progress to 40.
				if (info.getUnlock_schedule() == 100) {

					holder.lockIcon.setImageResource(R.drawable.iv_strip_lock_white);
					holder.lockProgress.setVisibility(View.GONE);
					holder.coverShadow.setVisibility(View.GONE);

				} else {

					holder.lockIcon.setImageResource(R.drawable.iv_strip_unlock_white);
					holder.lockProgress.setProgressType(CircleTextProgressbar.ProgressType.COUNT);
					holder.lockProgress.setProgress(info.getUnlock_schedule());
					holder.coverShadow.setVisibility(View.VISIBLE);
					holder.coverShadow.setAlpha((float) 0.38);

				}

			}

		} else if (info.getLock_type() == AppConstants.LOCK_TYPE_FREE) { // 免费

			holder.freeLabel.setVisibility(View.VISIBLE);
			holder.lockLayout.setVisibility(View.GONE);
			holder.coverShadow.setVisibility(View.GONE);

		} else if (info.getLock_type() == AppConstants.LOCK_TYPE_LOCKED) { // 显示锁

			if (userLevel == AppConstants.LOCK_TYPE_FREE) {

				holder.lockLayout.setVisibility(View.GONE);
				holder.coverShadow.setVisibility(View.GONE);
				holder.freeLabel.setVisibility(View.VISIBLE);

			} else {

				holder.lockLayout.setVisibility(View.VISIBLE);
				holder.lockIcon.setVisibility(View.VISIBLE);
				holder.lockProgress.setVisibility(View.GONE);
				holder.freeLabel.setVisibility(View.GONE);

				holder.lockIcon.setImageResource(R.drawable.iv_strip_lock_white);

			}
		}

		// New listeners are made on every bind and capture the current info, so a recycled row
		// toggles the chapter it now shows. The count text and the icon both lead to
		// onPraiseClick.
		holder.commentNum.setOnClickListener(new ChapterItemClickListener3(this, info));
		holder.commentImg.setOnClickListener(new ChapterPraiseClickListener(this, info));
	}

	@Override
	public void onBindViewHolder(ChapterViewHolder holder, int position) {
		bindHolder(holder, position);

	}

	@Override
	public ChapterViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		return inflateHolder(viewGroup, viewType);

	}

	@Override
	public int getItemCount() {
		return chapters == null ? 0 : chapters.size();
	}

	public ChapterViewHolder inflateHolder(ViewGroup viewGroup, final int viewType) {
		final ChapterViewHolder holder = new ChapterViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(
				R.layout.strip_man_chapter_item, null, false));

		return holder;
	}

	public void setClickListener(ViewClickListener clickListener) {
		this.clickListener = clickListener;
	}

	/**
	 * 0 为未赞 1为已赞
	 * 
	 * @param cid
	 * @return
	 */
	private int isPraised(int cid) {

		// Compares the cid as text with every entry. For example, cid 40 with praisedIds
		// ["12","40"] gives 1, while a null or empty list gives 0.
		int i = 0; // 未赞
		if (praisedIds != null && praisedIds.size() > 0) {
			for (String c : praisedIds) {
				if (String.valueOf(cid).equals(c)) {
					i = 1; // 已赞
				}
			}
		}

		return i;
	}

	/**
	 * 绑定点赞相关
	 */
	private void bindPraise(TextView commentTv, ImageView imageView, CartoonBookChapterInfo info, int colorResId,
			boolean isRead) {
		// Praised chapters show yellow text and the yellow icon whether they are read or not;
		// colorResId is used only for unread, unpraised rows.
		if (isPraised(info.getCid()) == 1) { // 已赞
			commentTv.setTextColor(ContextCompat.getColor(context, R.color.ks_yellow));
			imageView.setImageResource(R.mipmap.ic_snack_praise_y);
		} else if (isPraised(info.getCid()) == 0) { // 未赞
			if (isRead) {
				commentTv.setTextColor(ContextCompat.getColor(context, R.color.readed_state));
				imageView.setImageResource(R.mipmap.ic_snack_praise_readed);
			} else {
				commentTv.setTextColor(ContextCompat.getColor(context, colorResId));
				imageView.setImageResource(R.mipmap.ic_snack_praise_n);
			}
		}

		// A praise value that doesn't parse to a positive number shows the label 赞. "abc" and "0"
		// both end at 0, while "15" shows formatCount(15).
		int count = 0;
		try {
			count = Integer.parseInt(info.getPraise());
		} catch (Exception e) {

		}
		if (count > 0) {
			commentTv.setText(String.valueOf(AppUtils.formatCount(count)));
		} else {
			commentTv.setText("赞");
		}

	}

	/**
	 * The order matters: with no network a toast is shown, with no login LoginUI opens, and only
	 * then is a request sent, with op 1 to praise or 0 to cancel.
	 */
	void onPraiseClick(CartoonBookChapterInfo chapter) {
		int i;
		if (!appContext.isNetworkConnected()) {
			AppUtils.showToast(context, context.getResources().getString(R.string.no_net), Toast.LENGTH_SHORT);
		} else if (!appContext.isUserLoggedInFlag()) {
			AppUtils.startActivity(context, LoginUI.class);
		} else {

			i = isPraised(chapter.getCid());
			i = i == 0 ? 1 : 0;
			sendPraise(i, chapter);

		}
	}

	private void sendPraise(final int opType, final CartoonBookChapterInfo chapter) {
		// Posts userid, op_type and cid to caricaturePraiseUrl as a signed form. Local state
		// changes only when PraiseResponseCallback3 gets a success reply.
		PostFormBuilder requestBuilder = OkHttpUtils.post().url(UrlConfig.caricaturePraiseUrl);

		requestBuilder.addParams("userid", String.valueOf(appContext.getUserId())).addParams("op_type", String.valueOf(opType))
				.addParams("cid", String.valueOf(chapter.getCid())).sign(true, null).build()

				.execute(new PraiseResponseCallback3(this, chapter, opType));

	}

	public String getDefaultCover() {
		return defaultCover;
	}

	public void setDefaultCover(String defaultCover) {
		this.defaultCover = defaultCover;
	}

	public ArrayList<String> getPraisedIds() {
		return praisedIds;
	}

	/**
	 * The list is kept by reference, so the callback's adds and removes act on the caller's list.
	 */
	public void setPraisedIds(ArrayList<String> praisedIds) {
		this.praisedIds = praisedIds;
	}

}
