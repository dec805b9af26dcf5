/*
 * A vertical layout that inflates a text view, counts how many lines its text needs and, when that
 * exceeds the configured limit, clips it to that limit and shows a bound arrow image. Clicking the
 * text, the bound content view or the arrow flips the collapsed flag and records it in a static
 * map keyed by position, so recycled list rows get their state back through setText(text,
 * position). It then animates the layout height between the stored collapsed height and the full
 * text height. bindCollapView must supply the arrow before the positioned setText or any click,
 * since both use it. Line counting runs only on the first measure after setText.
 */
package cn.qualelor.cartoon.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.DensityUtils;

import java.util.HashMap;

/**
 * description：自定以展开/收缩textview
 */
public class KnExpandableTextView extends LinearLayout implements View.OnClickListener {

	protected TextView mTvContent;
    boolean mCollapsed = true; // 是否伸缩

    private ImageView iv_arrows;
	private int mMaxCollapsedLines;
	/**
	 * Gap between this layout's bottom and the text view's bottom, measured after layout; the
	 * animation subtracts it to turn a layout height into a text max height.
	 */
	int mMarginBetweenTxtAndBottom;
    /**
     * Height of the whole text with every line shown, plus compound padding; it is the expand
     * target.
     */
    private int mTextHeightWithMaxLines;
	/**
	 * Set by setText and cleared by the next onMeasure, so lines are counted once for each new
	 * text rather than on every measure.
	 */
	private boolean mRelayout;
	/**
	 * Default line limit; with 0, any non-empty text exceeds it and collapses to zero lines.
	 */
	private static final int MAX_COLLAPSED_LINES = 0;
	private static final int DEFAULT_ANIM_DURATION = 200;
    private Drawable mCollapseDrawable;
	private Drawable mExpandDrawable;
	private String textCollapse;
	private String textExpand;
	/**
	 * True while a height animation runs; onInterceptTouchEvent returns it to keep touches from
	 * the children.
	 */
	boolean mAnimating;
	private int mCollapsedHeight; // 折叠高度
	private int mAnimationDuration;
	/**
	 * Shared by every instance: maps a position to a Boolean collapsed flag, which survives view
	 * recycling.
	 */
	public static HashMap mCollapsedStatus = new HashMap<>();
	/**
	 * Key into mCollapsedStatus; set by setText(text, position).
	 */
	private int mPosition;
	//内容字体颜色
	private int contentTextColor;
	//内容字体大小
	private float contentTextSize;
	//展开收起文字颜色
	private int collapseExpandTextColor;
	//展开收起文字大小
	private float collapseExpandTextSize;
	private View itemView;
	private int grarity;
	private int drawableGrarity;
	
	/**
	 * 展开状态变化监听器
	 */
	public interface OnExpandStateChangeListener {
		void onExpandStateChanged(TextView textView, boolean isExpanded);
	}

    public KnExpandableTextView(Context context) {
        this(context, null);
    }

    public KnExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public KnExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @Override
    public void setOrientation(int orientation) {
        if (orientation == LinearLayout.HORIZONTAL) {
            throw new IllegalArgumentException("ExpandableTextView only supports Vertical Orientation.");
        }
        super.setOrientation(orientation);
    }

    /**
     * The numeric indexes below are positions in the R.styleable.ExpandableTextView array, so they
     * must follow the attribute order of that declaration. The widget starts GONE and only becomes
     * visible once setText gets non-empty text.
     */
    private void init(AttributeSet attrs) {

		if (mCollapsedStatus == null) {
			mCollapsedStatus = new HashMap<>();
		}

		TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);

		mMaxCollapsedLines = ta.getInt(0, MAX_COLLAPSED_LINES);
		mAnimationDuration = ta.getInt(1, DEFAULT_ANIM_DURATION);
		mExpandDrawable = ta.getDrawable(2);
		mCollapseDrawable = ta.getDrawable(3);
		textCollapse = ta.getString(8);
		textExpand = ta.getString(9);
		if (TextUtils.isEmpty(textCollapse)) {
			textCollapse = getContext().getString(R.string.collapse);
		}
		if (TextUtils.isEmpty(textExpand)) {
			textExpand = getContext().getString(R.string.expand);
		}

		contentTextColor = ta.getColor(4, ContextCompat.getColor(getContext(), R.color.gray));
		contentTextSize = ta.getDimension(6, DensityUtils.dpToPx(getContext(), 14.0F));
		collapseExpandTextColor = ta.getColor(5, ContextCompat.getColor(getContext(), R.color.yellow));
		collapseExpandTextSize =  ta.getDimension(7, DensityUtils.dpToPx(getContext(), 14.0F));
		grarity = ta.getInt(10, Gravity.LEFT);
		drawableGrarity = ta.getInt(11, Gravity.RIGHT);
		ta.recycle();

		// Goes through the override above, which rejects HORIZONTAL.
		setOrientation(VERTICAL);
		setVisibility(GONE);
	}
	
    @Override
    protected void onFinishInflate() {
		// Children exist only after item_expand_collapse is inflated into this layout here, so
		// mTvContent is null before inflation finishes.
		findViews();
    }
    
    /**
     * 初始化视图
     */
    private void findViews() {
        
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.item_expand_collapse, this);
        mTvContent = (TextView) findViewById(R.id.expandable_text);
		mTvContent.setOnClickListener(this);

        // Has no effect at this point unless the arrow was already bound, because
        // setDrawbleAndText checks for null.
        setDrawbleAndText();
        //设置文字颜色
		mTvContent.setTextColor(contentTextColor);
		//设置文字大小
		mTvContent.getPaint().setTextSize(contentTextSize);
		//设置文字的gravity
        LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		//设置对齐方式
		tvParams.gravity = grarity;
    }
    
    /**
     * 点击更改布局
     */
    @Override
    public void onClick(View v) {
        
        // The arrow is made visible only when the text has more lines than the limit, so clicks on
        // text that fits do nothing.
        if (iv_arrows.getVisibility() != View.VISIBLE) {
            return;
        }
        mCollapsed = !mCollapsed;
		setDrawbleAndText();

        if (mCollapsedStatus != null) {
            mCollapsedStatus.put(mPosition, mCollapsed);
        }

        mAnimating = true;

        ValueAnimator valueAnimator;

		if (mCollapsed) {
			// Collapsing animates from the current height back to the height recorded by onMeasure
			// in the collapsed state.
			valueAnimator = new ValueAnimator().ofInt(getHeight(), mCollapsedHeight);
		} else {
			// Expanding adds the hidden part of the text: with a layout of 200, a text view of 120
			// and full text of 300, the target is 200 + 300 - 120 = 380.
			valueAnimator = new ValueAnimator().ofInt(getHeight(), getHeight() + mTextHeightWithMaxLines - mTvContent.getHeight());
		}

		valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				int value = (Integer) animation.getAnimatedValue();
				// The text view's max height follows the layout height minus the bottom margin, so
				// lines are revealed or clipped as the layout grows or shrinks.
				mTvContent.setMaxHeight(value - mMarginBetweenTxtAndBottom);
				getLayoutParams().height = value;
                requestLayout();
            }
        });
		valueAnimator.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				// Listeners hear the new state only when the animation ends, not when the click
				// happens.
				mAnimating = false;
				if (mListener != null) {
					mListener.onExpandStateChanged(mTvContent, !mCollapsed);
				}
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}
		});
		valueAnimator.setDuration(mAnimationDuration);
        valueAnimator.start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Swallows child touches during the animation, so further clicks cannot start overlapping
        // animations.
        return mAnimating;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Cheap path: no new text since the last count, or the widget is hidden.
        if (!mRelayout || getVisibility() == GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        mRelayout = false;

        // Removes any earlier clamp so the measure below yields the text's full line count.
        mTvContent.setMaxLines(Integer.MAX_VALUE);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int lineCount = mTvContent.getLineCount();

        // Text that fits keeps its full height, and the arrow's visibility is left as it was.
        if (lineCount <= mMaxCollapsedLines) {
            return;
        } else {
			//完全展开时文字高度
			mTextHeightWithMaxLines = getRealTextViewHeight(mTvContent);
			// Example: with a limit of 3 and text of 5 lines, the text is cut to 3 lines and the
			// arrow shown. An expanded row keeps all lines.
			if (mCollapsed) {
				mTvContent.setMaxLines(mMaxCollapsedLines);
			}

            iv_arrows.setVisibility(View.VISIBLE);

            // A second measure so the measured height reflects the clamp and the now visible
            // arrow.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            if (mCollapsed) {
                // The gap is read after layout, since getHeight values are only valid then.
                mTvContent.post(new Runnable() {
                    @Override
                    public void run() {
                        mMarginBetweenTxtAndBottom = getHeight() - mTvContent.getHeight();
                    }
                });
                mCollapsedHeight = getMeasuredHeight();
            }
        }
    }

    /**
     * 获取文本视图高
     */
    private static int getRealTextViewHeight(TextView textView) {
        // The top of the line after the last (index lineCount) is the bottom of the text. This
        // needs a non-null layout, so it is only called after a measure pass.
        int textHeight = textView.getLayout().getLineTop(textView.getLineCount());
        int padding = textView.getCompoundPaddingTop() + textView.getCompoundPaddingBottom();
        return textHeight + padding;
    }

    OnExpandStateChangeListener mListener;

	private void setDrawbleAndText() {
		if (iv_arrows != null) {
			// Down icon while collapsed, up icon while expanded.
			iv_arrows.setImageResource(mCollapsed?R.mipmap.icon_report_down:R.mipmap.icon_report_up);
		}
	}

    public void setOnExpandStateChangeListener(OnExpandStateChangeListener listener) {
        this.mListener = listener;
    }

    public void setText(CharSequence text) {
        // Makes the next onMeasure recount lines for the new text. Empty text hides the whole
        // widget.
        mRelayout = true;
        mTvContent.setText(text);
        setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public void setText(CharSequence text, int position) {
        mPosition = position;
        // Positions with no saved entry start collapsed.
        mCollapsed = mCollapsedStatus.get(mPosition) == null ? true : (Boolean) mCollapsedStatus.get(mPosition);
        clearAnimation();
        iv_arrows.setImageResource(mCollapsed?R.mipmap.icon_report_down:R.mipmap.icon_report_up);
        setText(text);
        // Resets a fixed height left by an earlier animation, so a recycled row measures freshly
        // for its new text.
        getLayoutParams().height = LayoutParams.WRAP_CONTENT;
        requestLayout();
    }

	public CharSequence getText() {
		// Returns an empty string before inflation.
		return mTvContent == null ? "" : mTvContent.getText();
	}

	public void bindCollapView(View contentView, ImageView mIvArrows)
	{
		iv_arrows = mIvArrows;
		this.itemView = contentView;
		// Arrow and content clicks share onClick with the text view, so any of them toggles the
		// state.
		iv_arrows.setOnClickListener(this);
		contentView.setOnClickListener(this);
	}
}
