/*
 * Feeds a list of cached favorite books to an AdapterView as cells with a cover, title, reading
 * progress, update icon and selection checkbox. getView creates or reuses a FavoriteViewHolder and
 * sizes the cover to a third of the usable screen width. It then loads the cover and asks the API
 * client for each book's saved read state to show progress. In check mode it also shows the
 * checkbox and reminder icon. Callers switch check mode and supply the SparseArray of selections,
 * which getView reads for every row, so it has to be set before rows are drawn.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.CartoonBookReadStateInfo;
import cn.qualelor.cartoon.bean.EventBusMessage;
import cn.qualelor.cartoon.model.BookCacheEntry;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.DensityUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class FavoriteAdapter extends BaseAdapter {
    private boolean checkMode = false;
    private Context context;
    private Display display;
    private List<BookCacheEntry> items;
    private int layoutResId;
    private DisplayMetrics metrics;
    /**
     * Turns on the outdated marker, the 100% to 99% progress cap and the choice between the remind
     * and no-remind icons.
     */
    private boolean showRemind;
    /**
     * Keyed by list position; a non-null entry means that row's checkbox is checked.
     */
    private SparseArray<BookCacheEntry> selectedItems;
    private AppContext appContext;

    public class FavoriteViewHolder {
        public SimpleDraweeView cover;
        public TextView title;
        public CheckBox checkBox;
        public ImageView updateImage;
        public RelativeLayout layout;
        public TextView progress;
    }

    public FavoriteAdapter(List<BookCacheEntry> items, Context context, boolean showRemind, int layoutResId) {
        this.items = items;
        this.context = context;
        this.layoutResId = layoutResId;
        this.showRemind = showRemind;
        // Display metrics are read once here and reused to size every cover.
        this.display = AppUtils.getDisplay(context);
        this.metrics = new DisplayMetrics();
        this.display.getMetrics(this.metrics);
        this.appContext = AppContext.getInstance();
    }

    
    /**
     * Only stores the flag; rows already on screen change only when getView runs again.
     */
    public void setCheckMode(boolean checkMode) {
        this.checkMode = checkMode;
    }

    
    /**
     * Stores the caller's array without copying, so later changes to it show on the next redraw.
     */
    public void setSelectedItems(SparseArray<BookCacheEntry> items) {
        this.selectedItems = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return this.items == null ? 0 : this.items.size();
    }

    
    public List<BookCacheEntry> getItems() {
        return this.items;
    }

    @Override
    public Object getItem(int position) {
        // When the list is empty this returns Integer 0 instead of an entry; otherwise positions
        // wrap modulo the size.
        return this.items.size() == 0 ? Integer.valueOf(0) : this.items.get(position % this.items.size());
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FavoriteViewHolder holder;
        if (convertView == null) {
            holder = new FavoriteViewHolder();
            // Inflated without a parent, so the root's XML layout params are not applied; the
            // cover's params are set by hand just below.
            convertView = LayoutInflater.from(this.context).inflate(this.layoutResId, null);
            holder.cover = (SimpleDraweeView) convertView.findViewById(R.id.item_favorimage);
            holder.title = (TextView) convertView.findViewById(R.id.item_favorname);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.item_favorChecked);
            holder.updateImage = (ImageView) convertView.findViewById(R.id.update_img);
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.layout);
            holder.progress = (TextView) convertView.findViewById(R.id.item_read_progress);
            ViewGroup.LayoutParams pram = holder.cover.getLayoutParams();
            // Fits three covers per row after taking off 48dp. On a 1080px screen at density 3:
            // (1080 - 144) / 3 = 312px wide, and 312 * 4 / 3 = 416px high.
            pram.width = (this.metrics.widthPixels - dpToPx(this.context, 48.0f)) / 3;
            pram.height = (pram.width * 4) / 3;
            holder.cover.setLayoutParams(pram);
            holder.cover.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            convertView.setTag(holder);
        } else {
            holder = (FavoriteViewHolder) convertView.getTag();
        }
        // Wraps the position into the list range. An empty list maps to 0, and the bounds check
        // after it then skips all binding.
        int realPosition = this.items.size() == 0 ? 0 : position % this.items.size();
        holder.cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (realPosition < this.items.size()) {
            BookCacheEntry item = this.items.get(realPosition);
            if (!(item == null || TextUtils.isEmpty(item.getThumbUrl()))) {
                Uri uri = Uri.parse(item.getThumbUrl());
                // The URI is kept in the view's tag, so a recycled cell reloads only when the
                // cover URL differs from the one it already shows.
                if (holder.cover.getTag() == null || !holder.cover.getTag().equals(uri)) {
                    holder.cover.setImageURI(uri);
                    holder.cover.setTag(uri);
                }
            } else {
                // With no item or no thumbnail, both image and tag are cleared, so the next real
                // URI is sure to load.
                holder.cover.setImageURI((Uri) null);
                holder.cover.setTag(null);
            }
            // Stays 0% when there is no app context, no item, a book id of 0 or less, or no stored
            // chapter progress.
            String readProgress = "0%";
            CartoonBookReadStateInfo readStatus = null;
            if (!(this.appContext == null || item == null || item.getBookId() <= 0)) {
                // Read state is fetched from the API client on every bind, keyed by the current
                // user id and the book id.
                readStatus = this.appContext.getApiClient().getReadState(this.appContext.getUserId(),
                        item.getBookId());
                if (!(readStatus == null || TextUtils.isEmpty(readStatus.getChapterprogress()))) {
                    readProgress = readStatus.getChapterprogress();
                }
            }
            holder.title.setText(item == null ? "" : item.getTitle());
            if (this.showRemind && item != null) {
                // An outdated book gets a red dot after its title, and an EventBus message with
                // code 19 is posted each time the row is bound.
                if (item.isOutdated()) {
                    setLabelDrawable(holder.title, R.mipmap.icon_red_circle);
                    EventBusMessage message = new EventBusMessage();
                    message.setCode(19);
                    EventBus.getDefault().post(message);
                    // For an outdated book at 100%, the row shows 99%, and 99% is saved back
                    // through saveReadState with every other stored field passed through
                    // unchanged. Any exception from the save is swallowed, so the row still draws.
                    if (readProgress.equals("100%")) {
                        readProgress = "99%";
                        if (readStatus != null) {
                            try {
                                this.appContext.getApiClient().saveReadState(this.appContext.getUserId(),
                                        readStatus.getBid(),
                                        readStatus.getCid(),
                                        readStatus.getCpos(),
                                        readStatus.getBook_name(),
                                        readStatus.getThumb(),
                                        readStatus.getInsert_time(),
                                        readStatus.getView_type(),
                                        readStatus.getChapter_name(),
                                        readStatus.getChapterpage(),
                                        "99%");
                            } catch (Exception e) {
                            }
                        }
                    }
                } else {
                    setLabelDrawable(holder.title, -1);
                }
            } else {
                // Any resource id that is not positive, such as -1, removes the title's drawable,
                // which resets recycled cells.
                setLabelDrawable(holder.title, -1);
            }
            holder.progress.setText("阅读进度" + readProgress);
            if (this.checkMode) {
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.updateImage.setVisibility(View.VISIBLE);
                if (this.showRemind && item != null) {
                    // In check mode with reminders on, a positive getLastReadPage picks the remind
                    // icon; 0 or less picks the no-remind icon.
                    if (item.getLastReadPage() > 0) {
                        holder.updateImage.setImageResource(R.mipmap.icon_remind);
                    } else {
                        holder.updateImage.setImageResource(R.mipmap.icon_no_remind);
                    }
                } else {
                    holder.updateImage.setImageResource(R.mipmap.icon_no_remind);
                }
            } else {
                // INVISIBLE rather than GONE keeps each cell the same size in both modes.
                holder.checkBox.setVisibility(View.INVISIBLE);
                holder.updateImage.setVisibility(View.INVISIBLE);
            }
        }
        // Uses the raw position, not realPosition, and runs even when the list is empty, so
        // selectedItems must not be null by this point.
        holder.checkBox.setChecked(this.selectedItems.get(position) != null);
        return convertView;
    }

    /**
     * Rounds to the nearest pixel: 48dp at density 3 gives 144 + 0.5 = 144.5, which truncates to
     * 144.
     */
    public int dpToPx(Context context_, float dpValue) {
        return (int) ((dpValue * context_.getResources().getDisplayMetrics().density) + 0.5f);
    }

    /**
     * A positive id sets the drawable at its minimum width and height, to the right of the text,
     * with 4dp of padding.
     */
    private void setLabelDrawable(TextView view, int resourceId) {
        if (resourceId > 0) {
            Drawable drawable = this.context.getResources().getDrawable(resourceId);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            view.setCompoundDrawables(null, null, drawable, null);
            view.setCompoundDrawablePadding((int) DensityUtils.dpToPx(this.context, 4.0f));
            return;
        }
        view.setCompoundDrawables(null, null, null, null);
    }
}
