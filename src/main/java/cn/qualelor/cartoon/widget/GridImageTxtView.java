/*
 * Lays out adapter items as a grid: rows of horizontal LinearLayouts stacked in this vertical
 * view, with each item's image sized from this view's width. Setting an adapter registers an
 * observer, so every notifyDataSetChanged rebuilds all rows through dataSetChanged. Until the
 * first layout gives a nonzero size, a rebuild only sets waitNotify. onLayout then records the
 * size and calls notifyDataSetChanged again, through a short thread and a Handler bound to the
 * layout thread, so the grid is built with real dimensions. Item clicks pass through a
 * PublishTimeLimiter before reaching the OnItemClickListener.
 */
package cn.qualelor.cartoon.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.home.PublishTimeLimiter;

@SuppressWarnings("deprecation")
public class GridImageTxtView extends LinearLayout {
	protected GridImageAdapter mAdapter;
	/**
	 * Width and height from the last onLayout; both are 0 until the first layout, which
	 * dataSetChanged treats as size unknown.
	 */
	protected int mW;
	protected int mH;
	protected int numColumns;
	// 宽比高 1-宽比高=1:1
	protected float aspectRatio;
	/**
	 * Image width as a multiple of the gap between items; with the default 0, images get width and
	 * height 0.
	 */
	protected float widthSpaceRatio;

	protected AdapterDataSetObserver mObserver;

	/**
	 * Set when a rebuild was skipped for lack of a size; onLayout clears it and requests the
	 * rebuild once the size changes.
	 */
	protected boolean waitNotify;

	protected Thread mThread;
	protected Handler mHandler;

	protected OnItemClickListener mListener;

	private class AdapterDataSetObserver extends DataSetObserver {
		@Override
		public void onChanged() {
			super.onChanged();
			dataSetChanged();
		}
	}

	public GridImageTxtView(Context context) {
		super(context);
		init(context, null);
	}

	public GridImageTxtView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	protected void init(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GridImageTxtView);
		// Attributes are read by index within the GridImageTxtView styleable: columns default to
		// 1, aspect ratio to 1 and width/space ratio to 0.
		numColumns = a.getInt(0, 1);
		aspectRatio = a.getFloat(1, 1);
		widthSpaceRatio = a.getFloat(2, 0);
		mLimit = new PublishTimeLimiter();
		// A click reaches the listener only if tryPost accepts it under this 2000 ms interval.
		mLimit.setIntervalMillis(2000);
	}

	protected PublishTimeLimiter mLimit;

	public void setAdapter(GridImageAdapter adapter) {
		// Detach from the old adapter so its later changes no longer rebuild this view.
		if (mAdapter != null)
			mAdapter.unregisterDataSetObserver(mObserver);
		mAdapter = adapter;
		if (mAdapter != null) {
			if (mObserver == null)
				mObserver = new AdapterDataSetObserver();
			mAdapter.registerDataSetObserver(mObserver);
			// Fires the observer at once, so the grid is built, or deferred, for the new adapter.
			mAdapter.notifyDataSetChanged();
		}
	}

	@SuppressLint("NewApi")
	protected void dataSetChanged() {
		// Every change rebuilds from scratch: old rows and item views are discarded, and getView
		// always gets a null convertView.
		this.removeAllViews();
		this.setOrientation(LinearLayout.VERTICAL);
		if (mAdapter != null) {
			int cnt = mAdapter.getCount();
			if (cnt >= 1 && numColumns >= 1) {
				if (mW == 0 && mH == 0) {
					// size not known yet; rebuilt from onLayout
					waitNotify = true;
				} else {
					// Row count is the ceiling of cnt / numColumns: 7 items in 3 columns give 2
					// full rows plus 1, so 3 rows; 2 items in 3 columns give 1 row.
					int row = cnt / numColumns;
					if (cnt % numColumns == 0) {
						row = row < 1 ? 1 : row;
					} else {
						if (row < 1)
							row = 1;
						else
							row++;
					}
					float startX = 0;
					float startY = 0;
					float w = mW;
					float h = mH;

					// The width splits into numColumns + 1 gaps of w and numColumns images of w *
					// widthSpaceRatio. For 1000 px, 3 columns and ratio 4, the divisor is 16,
					// giving a 62.5 gap and a 250 image, and 4 * 62.5 + 3 * 250 = 1000.
					w = w / (numColumns * widthSpaceRatio + (numColumns + 1));
					float marginW = w * widthSpaceRatio;
					// Image height follows the width-over-height ratio, so ratio 1 gives a 250 x
					// 250 image.
					h = marginW / aspectRatio;

					Context c = getContext();
					for (int r = 0; r < row; ++r) {
						LinearLayout thisLayout = new LinearLayout(c);
						thisLayout.setOrientation(LinearLayout.HORIZONTAL);
						thisLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
						startX = 0;
						for (int co = 0; co < numColumns; ++co) {
							// Positions are row-major, so the last row stops early when items run
							// out.
							if (getMaxPos(r, co) >= cnt)
								break;
							final int position = getMaxPos(r, co);
							final long itemId = mAdapter.getItemId(position);
							View cv = mAdapter.getView(position, null, thisLayout);
							// The item id becomes the view id, cast to int.
							cv.setId((int) itemId);
							ImageView imageView = mAdapter.getImageView(cv);
							TextView textview = mAdapter.getTextView(cv);
							if (co == 0) {
								startY += h;
							}
							final boolean isLast = co == (numColumns - 1);
							float endX = startX + w;
							{
								// Each item gets the gap as its left margin, and a full row's last
								// column also gets a right gap; a short last row gets none.
								// LayoutParams of other types are left unchanged.
								ViewGroup.LayoutParams param = cv.getLayoutParams();
								if (param == null) {
									LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
									param2.leftMargin = (int) w;
									if (isLast)
										param2.rightMargin = (int) w;
									cv.setLayoutParams(param2);
								} else if (param instanceof LinearLayout.LayoutParams) {
									LinearLayout.LayoutParams param2 = (LinearLayout.LayoutParams) param;
									param2.leftMargin = (int) w;
									param2.width = LinearLayout.LayoutParams.WRAP_CONTENT;
									param2.height = LinearLayout.LayoutParams.WRAP_CONTENT;
									if (isLast)
										param2.rightMargin = (int) w;

								} else if (param instanceof RelativeLayout.LayoutParams) {
									RelativeLayout.LayoutParams param2 = (RelativeLayout.LayoutParams) param;
									param2.leftMargin = (int) w;
									param2.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
									param2.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
									if (isLast)
										param2.rightMargin = (int) w;

								}
								// The image gets its fixed size only if it already has
								// LinearLayout or RelativeLayout params; otherwise its size is
								// left as is.
								ViewGroup.LayoutParams iparam = imageView.getLayoutParams();
								if (iparam instanceof LinearLayout.LayoutParams) {
									LinearLayout.LayoutParams iparam2 = (LinearLayout.LayoutParams) iparam;
									iparam2.width = (int) marginW;
									iparam2.height = (int) h;
								} else if (iparam instanceof RelativeLayout.LayoutParams) {
									RelativeLayout.LayoutParams iparam2 = (RelativeLayout.LayoutParams) iparam;
									iparam2.width = (int) marginW;
									iparam2.height = (int) h;
								}

								startX = endX + marginW;
							}
							// Final copies let the click listener report this item's view,
							// position and id.
							final View ccv = cv;
							cv.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									if (mLimit.tryPost(v.getContext())) {
										if (mListener != null)
											mListener.onItemClick(ccv, position, itemId);
									}
								}
							});
							thisLayout.addView(cv);
						}

						addView(thisLayout);
					}

					invalidate();
				}
			}
		}
	}

	public void setOnItemClickListener(final OnItemClickListener listener) {
		mListener = listener;
	}

	/**
	 * Row-major index: with 3 columns, row 1, column 2 is position 5.
	 */
	protected int getMaxPos(int r, int co) {
		return numColumns * r + co;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		boolean shouldRun = false;
		int w = getWidth();
		int h = getHeight();
		// Any change in width or height counts as a reason to build a pending grid.
		if (mW != w) {
			mW = w;
			shouldRun = true;
		}
		if (mH != h) {
			mH = h;
			shouldRun = true;
		}
		// The rebuild is posted rather than done here, so removing and adding child views happens
		// after this layout pass instead of inside it.
		if (shouldRun && waitNotify && mAdapter != null) {
			waitNotify = false;
			// A new thread is created whenever the previous one was already started, since a
			// second start() on the same Thread object throws IllegalThreadStateException.
			if (mThread == null || mThread.getState() != Thread.State.NEW)
				mThread = new Thread() {
					@Override
					public void run() {
						super.run();
						mHandler.sendEmptyMessage(1);
					}
				};
			// Created on the thread running onLayout, so the rebuild runs there. It must exist
			// before mThread.start(), because run() uses it.
			if (mHandler == null)
				mHandler = new Handler() {
					@Override
					public void dispatchMessage(Message msg) {
						// Message 1 carries no data; any message dispatched here triggers a
						// rebuild.
						super.dispatchMessage(msg);
						if (mAdapter != null)
							mAdapter.notifyDataSetChanged();
					}
				};
			mThread.start();
		}
	}

	public interface OnItemClickListener {
		/**
		 * Callback method to be invoked when an item has been clicked.
		 * 
		 * @param view
		 *            The view that was clicked.
		 * @param position
		 *            The position of the view in the adapter.
		 * @param id
		 *            The row id of the item that was clicked.
		 */
		void onItemClick(View view, int position, long id);
	}

	/**
	 * Each item must expose its ImageView so the grid can size it; getImageView must return
	 * non-null for every view from getView, since its LayoutParams are read directly.
	 */
	public static abstract class GridImageAdapter extends BaseAdapter {

		public abstract TextView getTextView(View convertView);

		public abstract ImageView getImageView(View convertView);

		/**
		 * 获取最新发布视图
		 * 
		 * @param convertView
		 * @return
		 */
		public abstract TextView getLatestView(View convertView);
	}
}
