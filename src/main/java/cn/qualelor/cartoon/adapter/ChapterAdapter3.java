/*
 * Binds a list of chapters to rows that show a name, a grey highlight on one chosen row and a
 * badge counting the picked pictures in that chapter. getView reuses recycled rows through
 * ChapterViewHolder and attaches a ChapterClickListener2 that forwards clicks to the
 * OnChapterClickListener. The badge reads checkedMap, whose keys use the
 * "chapterIndex-pictureIndex" form that MaterialDetailAdapter also reads, with true meaning
 * picked. setSelectedPosition only changes what the next bind draws, so the list must rebind
 * before the highlight moves.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.CartoonBookChapterInfo;
import cn.qualelor.cartoon.common.AppUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChapterAdapter3 extends BaseAdapter {

	private Context context;
	private int layoutRes;// 布局ID
	private List<CartoonBookChapterInfo> chapters;
	/**
	 * Pick state keyed "chapterIndex-pictureIndex"; the part before the first dash must parse as
	 * an int, or getView throws NumberFormatException.
	 */
	private HashMap<String, Boolean> checkedMap;
	/**
	 * Position of the row drawn with the grey background; -1 matches no position, so no row is
	 * highlighted.
	 */
	private int selectedPosition = -1;

	public ChapterAdapter3(Context context, int layoutRes,
			List<CartoonBookChapterInfo> chapters,
			HashMap<String, Boolean> checkedMap, OnChapterClickListener listener) {
		this.context = context;
		this.layoutRes = layoutRes;
		this.chapters = chapters;
		this.listener = listener;
		this.checkedMap = checkedMap;
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	public interface OnChapterClickListener {
		public void onChapterClick(int groupPosition, View chapterBox,
				CartoonBookChapterInfo bookChapter);
	}

	/**
	 * Package-private so ChapterClickListener2 can reach it; while it is null, row clicks do
	 * nothing.
	 */
	OnChapterClickListener listener;

	public class ChapterViewHolder {
		public TextView chapterName;// 单元名称
		public LinearLayout chapterBox;// 单元宽版
		public RelativeLayout chapterRelative;
		public TextView selectedText; //选中数量
	}

	@Override
	public int getCount() {
		return chapters.size();
	}

	@Override
	public Object getItem(int position) {
		return chapters.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ChapterViewHolder holder;
		final CartoonBookChapterInfo singleChapter = chapters.get(position);
		if (convertView == null) {
			convertView = AppUtils.getLayoutInflater(context).inflate(
					R.layout.colleague_book_chapter_item, null);
			holder = new ChapterViewHolder();
			holder.chapterName = (TextView) convertView
					.findViewById(R.id.colleagues_chapter_name_txt);
			holder.chapterBox = (LinearLayout) convertView
					.findViewById(R.id.colleagues_chapter_name);
			holder.chapterRelative = (RelativeLayout) convertView.findViewById(R.id.colleagues_chapter_relative);
			holder.selectedText = (TextView) convertView.findViewById(R.id.colleagues_chapter_select_txt);
			convertView.setTag(holder);
		} else {
			holder = (ChapterViewHolder) convertView.getTag();
		}
		// A new listener is attached on every bind because a recycled row may now show a different
		// position and chapter.
		holder.chapterBox.setOnClickListener(new ChapterClickListener2(this,
				position, singleChapter));

		String chapterName = singleChapter.getChaper_nameOmit();
		holder.chapterName.setText(chapterName);
		// Text color and selected state are reset on every bind so a recycled row does not keep
		// another row's look.
		holder.chapterName.setTextColor(context.getResources().getColor(
				R.color.bookdetails_chapter_color));
		holder.chapterName.setSelected(false);
		if (selectedPosition == position) {
			holder.chapterRelative.setBackgroundColor(Color
					.parseColor("#eeeeee"));
		} else {
			holder.chapterRelative.setBackgroundColor(Color.TRANSPARENT);
		}
		//得到该章选择的图片数量
		HashMap<String,String> temp = new HashMap<String,String>();
        // Counts the picked pictures of this chapter: keys "2-0"=true, "2-5"=true, "2-7"=false and
        // "3-1"=true give row 2 a badge of 2.
        for (Map.Entry<String, Boolean> entry : checkedMap.entrySet()) {
                String key = entry.getKey();
                String[] str = key.split("-");
                    if (checkedMap.get(key) && (Integer.parseInt(str[0])==position)) {
                        temp.put(str[1], str[0]);
                    }
            }
        // INVISIBLE rather than GONE keeps the badge's space in the layout when nothing is picked.
        if(temp.size()<=0){
        	holder.selectedText.setVisibility(View.INVISIBLE);
        }else{
        	holder.selectedText.setVisibility(View.VISIBLE);
        	holder.selectedText.setText(temp.size()+"");
        }
		return convertView;
	}
}
