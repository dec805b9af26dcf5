/*
 * Binds newest square posts to ListView rows, covering both posts on the server and local posts
 * still waiting to upload. getView reuses rows through a ViewHolder kept in the view's tag and
 * fills them from the item. Two position-keyed maps written by NewestPraiseClickListener overlay
 * the praise count and icon. notifyDataSetChanged refreshes currentUserId from the AppContext, so
 * until it is first called currentUserId stays 0 and the own-post check compares against 0. share
 * prepares the share content and shows a single ShareDialog that is built on first use.
 */
package cn.qualelor.cartoon.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.SquareNewstInfo;
import cn.qualelor.cartoon.bean.WorkPic;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.BitmapUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.umeng.ShareHelper;
import cn.qualelor.cartoon.widget.PromptDialog;
import cn.qualelor.cartoon.widget.ScrollGridView;
import cn.qualelor.cartoon.widget.ShareDialog;

import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.socialize.ShareAction;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SquareNewestAdapter2 extends BaseAdapter {
    public static final int REQUEST_LIMIT = 2000;
    List<SquareNewstInfo> items = new ArrayList<>();
    Activity activity;
    int currentUserId = 0;
    /**
     * Loaded once from R.array.report_comment in the constructor.
     */
    String[] reportReasons;
    /**
     * Configured once in the constructor with yes/no buttons and the delete-confirmation prompt
     * text.
     */
    PromptDialog promptDialog;
    private ShareDialog shareDialog;

    long lastUpdateTime = 0;
    private long lastRequestTime = 0;
    /**
     * getSelectedReasons returns this same list, so callers that change it change the adapter's
     * state.
     */
    List<String> selectedReasons = new ArrayList<>();
    /**
     * Positions whose praise icon stays in the praised state. Keys are list positions, not items,
     * so the flags stay with a position if items shift. Both maps are cleared only by
     * notifyDataSetChanged, and only when the list has 10 or fewer items.
     */
    public Map<Integer, Boolean> animatedPositions = new HashMap<>();
    /**
     * Positions whose shown praise count is one above the server's value.
     */
    public Map<Integer, Boolean> praisedPositions = new HashMap<>();
    private String shareTitle;

    /**
     * The list reference given here is kept, so later changes to it show after
     * notifyDataSetChanged.
     */
    public SquareNewestAdapter2(Activity activity, List<SquareNewstInfo> items) {
        this.activity = activity;
        this.items = items;
        reportReasons = this.activity.getResources().getStringArray(R.array.report_comment);
        promptDialog = new PromptDialog(activity, true);
        promptDialog.setCancelText(R.string.no);
        promptDialog.setConfirmText(R.string.yes);
        promptDialog.setPromptText(R.string.del_square_confirm);
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its children looked up only once; recycled rows get the holder
        // back from the tag. Because rows are reused, each later step must set every visibility,
        // clickability and listener for both kinds of item.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.square_newst_list_item, null);

            holder.headerImage = (SimpleDraweeView) convertView.findViewById(R.id.square_newst_item_headerimg);
            holder.praiseIcon = (ImageView) convertView.findViewById(R.id.square_newst_item_praise_img);
            holder.deleteIcon = (ImageView) convertView.findViewById(R.id.square_newst_item_deleteimg);
            holder.deleteLocalIcon = (ImageView) convertView.findViewById(R.id.square_newst_item_deleteimg_local);
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.square_newst_item_ll);
            holder.authorView = (TextView) convertView.findViewById(R.id.square_newst_item_author);
            holder.timeView = (TextView) convertView.findViewById(R.id.square_newst_item_time);
            holder.contentView = (TextView) convertView.findViewById(R.id.square_newst_item_content);
            holder.contentImage = (SimpleDraweeView) convertView.findViewById(R.id.square_newst_item_contentimg);
            holder.praiseNumView = (TextView) convertView.findViewById(R.id.square_newst_item_praise_num);
            holder.praiseLayout = (RelativeLayout) convertView.findViewById(R.id.square_newst_item_praise);
            holder.shareLayout = (RelativeLayout) convertView.findViewById(R.id.square_newst_item_share);
            holder.danmuView = (TextView) convertView.findViewById(R.id.danmu_num);
            holder.gridView = (ScrollGridView) convertView.findViewById(R.id.square_newst_item_grid);
            holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.square_newst_content);
            holder.contentInterLayout = (RelativeLayout) convertView.findViewById(R.id.square_newst_content_inter);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Uri header = Uri.parse(items.get(position).getHead());
        holder.headerImage.setImageURI(header);
        holder.authorView.setText(items.get(position).getAuthor());

        // The item time is in seconds, and 1000L makes the product long, so 1,500,000,000 s
        // becomes 1,500,000,000,000 ms without int overflow.
        long time = items.get(position).getTime() * 1000L;

        holder.timeView.setText(StringUtils.formatTime(time));
        holder.danmuView.setText(String.valueOf(items.get(position).getDanmu_count()));
        if (items.get(position).getContent() == null || items.get(position).getContent().isEmpty()) {
            holder.contentView.setVisibility(View.GONE);
        } else {
            holder.contentView.setVisibility(View.VISIBLE);
            holder.contentView.setText(items.get(position).getContent());
        }


        // With getPraise() of 5, a praised position shows 6, matching what the click listener set.
        if (praisedPositions.containsKey(position)) {
            holder.praiseNumView.setText(String.valueOf(items.get(position).getPraise()+1));
        } else {
            holder.praiseNumView.setText(String.valueOf(items.get(position).getPraise()));
        }

        // The praised icon shows if the server says praised (1) or if the user tapped it since the
        // maps were last cleared.
        if (items.get(position).getPraised() == 1 || animatedPositions.containsKey(position)) {

            holder.praiseIcon.setBackgroundResource(R.drawable.icon_square_normal_praise);
        } else {
            holder.praiseIcon.setBackgroundResource(R.drawable.icon_square_no_praise);
        }

        // Looked up once per bind and passed to the delete and report listeners below.
        AppContext appContext = AppUtils.getAppContext(activity);

        // Listeners are recreated on every bind so they carry this row's current position.
        holder.praiseLayout.setOnClickListener(new NewestPraiseClickListener(this, position));
        holder.shareLayout.setOnClickListener(new ItemClickListener6(this, position));

        if (items.get(position).isLocal()) {
            // These setClickable(false) calls must come after the setOnClickListener calls above,
            // since setting a click listener makes an Android view clickable again; in the other
            // order, local posts would take praise and share taps.
            holder.itemLayout.setClickable(false);
            holder.shareLayout.setClickable(false);
            holder.praiseLayout.setClickable(false);
            holder.contentInterLayout.setClickable(false);
            holder.contentImage.setOnClickListener(null);
            holder.deleteLocalIcon.setClickable(true);


            holder.deleteIcon.setVisibility(View.VISIBLE);
            holder.deleteLocalIcon.setVisibility(View.VISIBLE);
            holder.deleteLocalIcon.setOnClickListener(new NoOpClickListener(this));
            // status 1: the upload is still in progress
            if (items.get(position).getStatus() == 1) {
                holder.deleteIcon.setImageResource(R.drawable.icon_giveup_upload);
                holder.deleteIcon.setOnClickListener(new CancelUploadClickListener(this, position));

                FileInputStream fis;
                try {
                    // A single page shows one image decoded from the local thumbnail file; more
                    // pages go to a grid backed by a SquareGridAdapter instead.
                    if (items.get(position).getPage_count() == 1) {
                        holder.contentImage.setVisibility(View.VISIBLE);
                        holder.gridView.setVisibility(View.GONE);


                        if (items.get(position).getThumb() != null) {
                            fis = new FileInputStream(items.get(position).getThumb());
                            FileDescriptor fd = fis.getFD();
                            // Half the screen width in pixels is requested as both width and
                            // height, so a 1080 px wide screen gives 540.
                            int width = (int) Math.floor(activity.getResources().getDisplayMetrics().widthPixels / 2);

                            Bitmap panoramaBitmap;
                            try {
                                panoramaBitmap = BitmapUtils.decodeSampledBitmapFromDescriptor(fd, width, width);
                            } finally {
                                fis.close();
                            }
                            holder.contentImage.setImageBitmap(panoramaBitmap);
                        } else {
                            // With no thumbnail path, a bundled placeholder image is shown.
                            holder.contentImage.setImageResource(R.drawable.icon_cover_home03);
                        }
                    } else {

                        holder.gridView.setVisibility(View.VISIBLE);
                        holder.contentImage.setVisibility(View.GONE);
                        ArrayList<WorkPic> worksPics = items.get(position).getWork_pic();
                        SquareGridAdapter adapter = new SquareGridAdapter(activity, worksPics, false);
                        holder.gridView.setAdapter(adapter);
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            } else {
                // Any status other than 1 shows the reupload icon; the image filling below repeats
                // the one in the upload branch.
                holder.deleteIcon.setImageResource(R.drawable.icon_reupload);
                holder.deleteIcon.setOnClickListener(new GiveUpUploadClickListener(this, position));

                FileInputStream fis;
                try {
                    if (items.get(position).getPage_count() == 1) {
                        holder.contentImage.setVisibility(View.VISIBLE);
                        holder.gridView.setVisibility(View.GONE);

                        if (items.get(position).getThumb() != null) {
                            fis = new FileInputStream(items.get(position).getThumb());
                            FileDescriptor fd = fis.getFD();
                            int width = (int) Math.floor(activity.getResources().getDisplayMetrics().widthPixels / 2);

                            Bitmap panoramaBitmap;
                            try {
                                panoramaBitmap = BitmapUtils.decodeSampledBitmapFromDescriptor(fd, width, width);
                            } finally {
                                fis.close();
                            }
                            holder.contentImage.setImageBitmap(panoramaBitmap);
                        } else {
                            holder.contentImage.setImageResource(R.drawable.icon_cover_home03);
                        }
                    } else {

                        holder.gridView.setVisibility(View.VISIBLE);
                        holder.contentImage.setVisibility(View.GONE);
                        ArrayList<WorkPic> worksPics = items.get(position).getWork_pic();
                        SquareGridAdapter adapter = new SquareGridAdapter(activity, worksPics, false);
                        holder.gridView.setAdapter(adapter);
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Server posts undo any clickability a recycled local row left behind, and
            // deleteLocalIcon becomes INVISIBLE, so it still takes up its space.
            holder.itemLayout.setClickable(true);
            holder.shareLayout.setClickable(true);
            holder.praiseLayout.setClickable(true);
            holder.deleteIcon.setClickable(true);
            holder.contentInterLayout.setClickable(true);
            holder.deleteLocalIcon.setClickable(false);
            holder.deleteLocalIcon.setVisibility(View.INVISIBLE);

            if (items.get(position).getPage_count() == 1) {
                holder.contentImage.setVisibility(View.VISIBLE);
                holder.gridView.setVisibility(View.GONE);
                // The item's server base URL is followed by its thumbnail path and loaded by the
                // SimpleDraweeView.
                String thumb_url = UrlConfig.getServerUrl(items.get(position).getSrc_server_id()) + items.get(position).getThumb();
                Uri thumbUri = Uri.parse(thumb_url);
                holder.contentImage.setImageURI(thumbUri);

            } else {

                holder.gridView.setVisibility(View.VISIBLE);
                holder.contentImage.setVisibility(View.GONE);
                ArrayList<WorkPic> worksPics = items.get(position).getWork_pic();
                // The third argument is true here and false for local posts.
                SquareGridAdapter adapter = new SquareGridAdapter(activity, worksPics, true);
                holder.gridView.setAdapter(adapter);
            }

            // Ownership compares the post's userid with currentUserId, and the owner gets the
            // delete icon with DeleteClickListener9.
            if (items.get(position).getUserid() == currentUserId) {
                holder.deleteIcon.setImageResource(R.drawable.iv_delete);
                holder.deleteIcon.setVisibility(View.VISIBLE);
                holder.deleteIcon.setOnClickListener(new DeleteClickListener9(this, appContext, position));

            } else {
                holder.deleteIcon.setImageResource(R.drawable.iv_square_jubao);
                holder.deleteIcon.setVisibility(View.GONE);
                holder.deleteIcon.setOnClickListener(new ReportClickListener8(this, appContext, position));
            }
            holder.itemLayout.setOnClickListener(new OpenDetailMenuClickListener(this, position));
            holder.contentImage.setOnClickListener(new OpenDetailIntentClickListener(this, position));
            holder.contentInterLayout.setOnClickListener(new OpenDetailClickListener(this, position));
        }
        return convertView;
    }

    public List<String> getSelectedReasons() {
        return selectedReasons;
    }

    /**
     * The flags are cleared only while the list has 10 or fewer items, for example after it is
     * refilled with a short list, and are kept once it has 11 or more. currentUserId is then
     * reread, falling back to 0 when there is no AppContext.
     */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if(items.size() <= 10) {
            praisedPositions.clear();
            animatedPositions.clear();
        }
        AppContext appContext = AppUtils.getAppContext(activity);
        if (appContext == null) {
            currentUserId = 0;
        } else {
            currentUserId = appContext.getUserId();
        }
    }

    /**
     * ShareHelper builds the share content on each call; the dialog and its ShareResultListener4
     * are created on the first call and reused afterwards.
     */
    final void share(SquareNewstInfo item) {
        ShareHelper.buildSquareNewsShare(item, activity,shareTitle);
        if (shareDialog == null) {
            shareDialog = new ShareDialog(activity, new ShareAction(activity));
            shareDialog.setOnShareListener(new ShareResultListener4(this));
        }
        shareDialog.show();
    }

    /**
     * Child views of one row, stored in the row's tag so that findViewById runs once per inflated
     * view.
     */
    class ViewHolder {
        LinearLayout itemLayout;
        SimpleDraweeView headerImage;
        ImageView praiseIcon;
        ImageView deleteIcon;
        ImageView deleteLocalIcon;
        TextView authorView;
        TextView timeView;
        TextView contentView;
        SimpleDraweeView contentImage;
        TextView praiseNumView;
        RelativeLayout praiseLayout;
        RelativeLayout shareLayout;
        TextView danmuView;
        ScrollGridView gridView;
        LinearLayout contentLayout;
        RelativeLayout contentInterLayout;


    }
}
