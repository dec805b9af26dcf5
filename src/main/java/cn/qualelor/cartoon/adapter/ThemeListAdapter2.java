/*
 * ListView adapter for a list of PageFileInfo themes, reusing row views through a holder kept in
 * each view's tag. Each row shows a title from getImageUrl, a post count from getFileSize and a
 * cover from baseUrl plus getLocalPath; editMode swaps the attribute block for a cancel button.
 * Tapping a row opens the theme through ThemeItemClickListener, and the cancel button runs
 * cancelTheme through ThemeCancelClickListener, which starts an ItemStatusTask answered by
 * ItemRemoveCallback.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.PageFileInfo;
import cn.qualelor.cartoon.request.ItemStatusTask;
import cn.qualelor.cartoon.widget.LoadingDialog;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

/**
 * <p>Description  :   主题收藏适配器.</p>
 */
public class ThemeListAdapter2 extends BaseAdapter {
    /**
     * Package-visible, like themes, so the click listeners can start activities and dialogs with
     * it.
     */
    Context context;
    ArrayList<PageFileInfo> themes;
    /**
     * Prefix joined to each theme's local path to form the cover URI; set it before rows are
     * drawn.
     */
    private String baseUrl;
    /**
     * true shows the cancel button in place of the attribute block.
     */
    private boolean editMode;
    /**
     * Set by ThemeCancelClickListener just before cancelTheme runs.
     */
    protected LoadingDialog loadingDialog = null;

    /**
     * 主题适配器Item视图对象.
     * 
     */
    class ThemeViewHolder {
        TextView titleText;
        TextView cancelButton;
        LinearLayout attrLayout;
        TextView label1;
        TextView label2;
        TextView label3;
        TextView numText;
        SimpleDraweeView coverImage;
        TextView introText;
    }

    /**
     * 构造函数.
     */
    public ThemeListAdapter2(Context context,
                           ArrayList<PageFileInfo> themes) {
        this.context = context;
        // Held without copying; must not be null, since getCount reads its size.
        this.themes = themes;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * Takes effect when rows are next drawn, for example after notifyDataSetChanged.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    @Override
    public int getCount() {
        return themes.size();
    }

    @Override
    public Object getItem(int position) {
        return themes.get(position);
    }

    /**
     * Positions double as item ids.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView,
                        ViewGroup parent) {
        ThemeViewHolder vh;
        // A row is inflated and its views looked up only when no recycled view is offered;
        // otherwise the cached holder comes from the tag.
        if (convertView == null) {
            vh = new ThemeViewHolder();
            // Inflated with a null root; ListView adds the returned view itself.
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.all_theme_list_item, null);
            vh.titleText = (TextView) convertView
                    .findViewById(R.id.theme_work_title);
            vh.cancelButton = (TextView) convertView
                    .findViewById(R.id.cancel_concern);
            vh.attrLayout = (LinearLayout) convertView
                    .findViewById(R.id.theme_attr);
            vh.label1 = (TextView) convertView
                    .findViewById(R.id.all_theme_label1);
            vh.label2 = (TextView) convertView
                    .findViewById(R.id.all_theme_label2);
            vh.label3 = (TextView) convertView
                    .findViewById(R.id.all_theme_label3);
            vh.numText = (TextView) convertView
                    .findViewById(R.id.theme_work_num);
            vh.coverImage = (SimpleDraweeView) convertView
                    .findViewById(R.id.all_theme_img);
            vh.introText = (TextView) convertView
                    .findViewById(R.id.theme_work_introduction);
            convertView.setTag(vh);
        } else {
            vh = (ThemeViewHolder) convertView.getTag();
        }
        vh.titleText.setText(themes.get(position).getImageUrl());
        // Example: a file size of 30 shows as 当前总帖数:30帖.
        vh.numText.setText("当前总帖数:"
                + themes.get(position).getFileSize() + "帖");
        // A null path clears the image so a recycled row does not keep the previous cover.
        if (themes.get(position).getLocalPath()!=null) {
            Uri uri = Uri.parse(baseUrl
                    + themes.get(position).getLocalPath());
            vh.coverImage.setImageURI(uri);
        } else {
            vh.coverImage.setImageURI((Uri) null);
        }
        // getMd5 must not be null here. Brackets and double quotes are stripped and the rest split
        // on commas: a value like ["a","b"] becomes the two labels a and b, and an empty value
        // still yields one empty element.
        String mark = themes.get(position).getMd5();
        mark = mark.replace("[", "");
        mark = mark.replace("]", "");
        mark = mark.replace("\"", "");
        String[] markArrays = mark.split(",");
        // The array length decides how many labels get text, up to three; four or more labels set
        // no text.
        switch (markArrays.length) {
            case 1:
                vh.label1.setVisibility(View.GONE);
                vh.label2.setVisibility(View.GONE);
                vh.label3.setVisibility(View.GONE);
                vh.label1.setText(markArrays[0]);
                break;
            case 2:
                vh.label1.setVisibility(View.GONE);
                vh.label2.setVisibility(View.GONE);
                vh.label3.setVisibility(View.GONE);
                vh.label1.setText(markArrays[0]);
                vh.label2.setText(markArrays[1]);
                break;
            case 3:
                vh.label1.setVisibility(View.GONE);
                vh.label2.setVisibility(View.GONE);
                vh.label3.setVisibility(View.GONE);
                vh.label1.setText(markArrays[0]);
                vh.label2.setText(markArrays[1]);
                vh.label3.setText(markArrays[2]);
                break;
            default:
                vh.label1.setVisibility(View.GONE);
                vh.label2.setVisibility(View.GONE);
                vh.label3.setVisibility(View.GONE);
                break;
        }
        vh.introText.setVisibility(View.GONE);
        // editMode shows either the cancel button or the attribute block, never both.
        if (editMode) {
            vh.attrLayout.setVisibility(View.GONE);
            vh.cancelButton.setVisibility(View.VISIBLE);
        } else {
            vh.cancelButton.setVisibility(View.GONE);
            vh.attrLayout.setVisibility(View.VISIBLE);
        }
        // Listeners are recreated on each getView with the current position, and both read themes
        // at click time.
        convertView.setOnClickListener(new ThemeItemClickListener(this,position));
        vh.cancelButton.setOnClickListener(new ThemeCancelClickListener(this,position));
        return convertView;
    }
    /**
     * Starts an item status request for the signed-in user with pos and a final argument of 0,
     * letting ItemRemoveCallback handle the reply; if no AppContext is found no request is made.
     */
    final void cancelTheme(final int pos, final PageFileInfo bean) {
        final AppContext appContext = AppUtils.getAppContext(context);
        if (appContext != null) {
            final int uid = appContext.getUserId();
            ItemStatusTask itemStatusTask = new ItemStatusTask(context, uid,
                    pos, 0);
            itemStatusTask.setCallback(new ItemRemoveCallback(this,pos,bean));
            itemStatusTask.start2();
        }
    }
}
