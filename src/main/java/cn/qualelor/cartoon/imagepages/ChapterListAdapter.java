/*
 * Supplies the rows of the chapter menu list. Each row shows the chapter name cut to six
 * characters, a highlighted background when the chapter's cid equals the current chapter id, and a
 * status icon chosen from download state and lock type. setCurrentChapterId redraws at once, while
 * setChapters only swaps the list, so callers call notifyDataSetChanged themselves, as
 * ChapterListCallback does.
 */
package cn.qualelor.cartoon.imagepages;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.CartoonBookChapterInfo;
import cn.qualelor.cartoon.ui.download.DownloadQueue;
import cn.qualelor.cartoon.helper.AppConstants;

import java.util.List;

public class ChapterListAdapter extends BaseAdapter{
    
	 /**
	  * Held by reference, so later changes the caller makes to this list appear on the next
	  * redraw.
	  */
	 private List<CartoonBookChapterInfo> chapters;
	 private Context context;
	 /**
	  * Book whose download queue is checked for every row.
	  */
	 private int bookId;
	 /**
	  * Compared with each chapter's cid, not with its list position, to choose the highlighted
	  * row.
	  */
	 private int currentChapterId;
	 
	 
	 public ChapterListAdapter(Context context,List<CartoonBookChapterInfo> chapters,int bookId,int currentChapterId){
		 this.context = context;
		 this.chapters = chapters;
		 this.bookId = bookId;
		 this.currentChapterId = currentChapterId;
	 }
	 
	 
	public void setCurrentChapterId(int currentChapterId) {
		this.currentChapterId = currentChapterId;
		notifyDataSetChanged();
	}


	public void setChapters(List<CartoonBookChapterInfo> chapters) {
		this.chapters = chapters;
	}


	@Override
	public int getCount() {
		// A null list passed to the constructor or setChapters makes this throw
		// NullPointerException.
		return chapters.size();
	}

	@Override
	public Object getItem(int position) {
		return chapters.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change whenever the list is reordered.
		return position;
	}

	public class ChapterViewHolder{
		 public LinearLayout rootLayout;
		 public TextView nameText;
		 ImageView stateIcon;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when no recycled view is offered; the holder kept as the view's
		// tag lets recycled rows skip the findViewById lookups.
		if(convertView == null){
			ChapterViewHolder holder = new ChapterViewHolder();
			LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.text, null);
			holder.rootLayout = (LinearLayout) convertView.findViewById(R.id.chapterTxtRoot);
			holder.nameText = (TextView) convertView.findViewById(R.id.chapterName_text);
			holder.stateIcon = (ImageView) convertView.findViewById(R.id.iv_state);
			convertView.setTag(holder);
			
		}
		
		ChapterViewHolder holder = (ChapterViewHolder) convertView.getTag();
		CartoonBookChapterInfo chapter =  chapters.get(position);
		
		if(chapter.getName()!=null){
			// A name longer than six characters keeps its first six plus three dots, so an
			// eight-character name loses its last two characters. A null name leaves whatever text
			// the recycled row last showed.
			if(chapter.getName().length()>6){
				String subName  = chapter.getName().substring(0, 6);
				holder.nameText.setText(subName+"...");
			}else{
				holder.nameText.setText(chapter.getName());
			}
		}
		
		if (chapter.getCid() == currentChapterId) {
			holder.rootLayout.setBackgroundResource(R.drawable.read_slidemenu_item_bg);
			// mutate gives this row's background its own state, so the alpha of 216 (about 85
			// percent opaque) does not spread to other views using the same drawable.
			holder.rootLayout.getBackground().mutate().setAlpha(216);
		} else {
			holder.rootLayout.setBackgroundResource(R.drawable.read_slidemenu_bg);
		}
		
		// A downloaded chapter always shows the downloaded icon; only when it is not downloaded
		// does the lock type pick the unlock icon, the lock icon or no icon.
		if (DownloadQueue.getInstance().getDownData(bookId, context).containsNormalTask(chapter.getCid())) {
			holder.stateIcon.setVisibility(View.VISIBLE);
			holder.stateIcon.setImageResource(R.drawable.iv_white_downloaded);
		} else {
			if (chapters.get(position).getLock_type() == AppConstants.LOCK_TYPE_UNLOCKED) {
				holder.stateIcon.setVisibility(View.VISIBLE);
				holder.stateIcon.setImageResource(R.drawable.iv_strip_unlock_white);
			} else if (chapters.get(position).getLock_type() == AppConstants.LOCK_TYPE_LOCKED) {// 锁
				holder.stateIcon.setVisibility(View.VISIBLE);
				holder.stateIcon.setImageResource(R.drawable.iv_strip_lock_white);
			} else {
				// GONE is set explicitly because a recycled row may still show the icon of an
				// earlier chapter.
				holder.stateIcon.setVisibility(View.GONE);
			}
		}
		return convertView;
	}

}
