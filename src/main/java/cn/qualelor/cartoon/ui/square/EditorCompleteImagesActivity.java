package cn.qualelor.cartoon.ui.square;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.ui.base.BaseActivity;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import uk.co.senab.photoview.PhotoView;

import java.util.List;

public class EditorCompleteImagesActivity extends BaseActivity {
	/**
	 * Values for the "from" extra: FROM_ALBUM hides the title bar, and any other value keeps it.
	 */
	public final static int FROM_ALBUM = 0x01;
	public final static int FROM_EDIT = 0x02;
	private ViewPager viewPager;
	private int from;
	private RelativeLayout titleLayout;
	private ImagePagerAdapter pagerAdapter;
	private int currentPosition;
	private List<String> imagePaths;
	private Boolean isLocal;
	private ImageView backIcon;
	private TextView photoNumText;
	private TextView finishText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_editor_complete_images);
		initViews();
	}

	/**
	 * 初始化控件，绑定监听器，必须在setContentView后调用
	 */
	private void initViews() {
		imagePaths = getIntent().getStringArrayListExtra("paths");
		isLocal = getIntent().getBooleanExtra("isLocal", false);
		currentPosition = getIntent().getIntExtra("curPos", 0);
		from = getIntent().getIntExtra("from", FROM_ALBUM);
		titleLayout = (RelativeLayout) findViewById(R.id.rl_album_title);

		if (from == FROM_ALBUM) {
			titleLayout.setVisibility(View.GONE);
		} else {
			backIcon = (ImageView) findViewById(R.id.icon_back);
			photoNumText = (TextView) findViewById(R.id.tv_photo_num);
			finishText = (TextView) findViewById(R.id.tv_finish);
		}
		// The adapter's count reads imagePaths directly, so the pager is only given an adapter
		// when the extra was supplied.
		if (imagePaths != null) {
			viewPager = (ViewPager) findViewById(R.id.vp_editor_complete);
			pagerAdapter = new ImagePagerAdapter(this);
			viewPager.setAdapter(pagerAdapter);
			viewPager.setCurrentItem(currentPosition);
		}
	}

	class ImagePagerAdapter extends PagerAdapter {
		Context context;

		public ImagePagerAdapter(Context ctx) {
			context = ctx;
		}

		@Override
		public int getCount() {
			return imagePaths.size();
		}

		/**
		 * instantiateItem returns the page view itself as its key, so a page matches only its own
		 * view.
		 */
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			PhotoView photoView = new PhotoView(EditorCompleteImagesActivity.this);
			photoView.setOnViewTapListener(new PhotoTapFinishListener(this));

			String imagePath = "";
			if (isLocal) {
				imagePath = "file://" + imagePaths.get(position);
			} else {
				imagePath = imagePaths.get(position);
			}
			DisplayImageOptions options = AppContext.getImageOptions(context);
			AppUtils.getAppContext(EditorCompleteImagesActivity.this).getImageLoader().displayImage(imagePath, photoView, options, new ImageLoadListenerAdapter(this));
			container.addView(photoView);
			return photoView;
		}
	}

}
