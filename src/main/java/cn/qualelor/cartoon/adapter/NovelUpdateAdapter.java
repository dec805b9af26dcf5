/*
 * Shows updated novels, one NovelDetailInfo per row, with a cover, label, title, description and
 * flag text. getView inflates new_update_item_layout only for a fresh row and keeps its children
 * in a ViewHolder, then rebinds every field on each call. The label is parsed from show_label as
 * JSON, and the flag is hidden or shown according to show_str.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.net.Uri;
import com.facebook.common.util.UriUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.qcbean.NovelDetailInfo;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class NovelUpdateAdapter
extends BaseAdapter {
    private Context context;
    private List<NovelDetailInfo> novels;

    public NovelUpdateAdapter(List<NovelDetailInfo> list, Context context) {
        this.novels = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return this.novels.size();
    }

    @Override
    public Object getItem(int n) {
        // An empty list returns null instead of throwing; other out-of-range positions still
        // throw.
        if (this.novels.size() == 0) {
            return null;
        }
        return this.novels.get(n);
    }

    @Override
    public long getItemId(int n) {
        return n;
    }

    @Override
    public View getView(int n, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.new_update_item_layout, null);
            viewHolder = new ViewHolder();
            viewHolder.cover = (SimpleDraweeView) view.findViewById(R.id.iv_zjgx);
            viewHolder.label = (TextView) view.findViewById(R.id.lable_txt);
            viewHolder.title = (TextView) view.findViewById(R.id.title_txt);
            viewHolder.flag = (TextView) view.findViewById(R.id.flag_txt);
            viewHolder.description = (TextView) view.findViewById(R.id.item_des);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        NovelDetailInfo novelDetailInfo = this.novels.get(n);
        // the label text is the second entry of the first array in show_label
        if (novelDetailInfo.getShow_label() != null && !novelDetailInfo.getShow_label().equals("")) {
            try {
                JSONArray jsonArray = new JSONArray(novelDetailInfo.getShow_label());
                if (jsonArray != null && jsonArray.length() != 0) {
                    JSONArray labelArray = jsonArray.getJSONArray(0);
                    if (labelArray != null && labelArray.length() >= 2) {
                        String label = labelArray.getString(1);
                        viewHolder.label.setText(label);
                    }
                }
            }
            catch (JSONException jSONException) {
                jSONException.printStackTrace();
            }
        }
        // parseUriOrNull returns null for a null thumb instead of throwing as Uri.parse would.
        Uri uri = UriUtil.parseUriOrNull(novelDetailInfo.getThumb());
        viewHolder.cover.setImageURI(uri);
        // Concatenating with an empty string turns a null value into the text "null".
        viewHolder.title.setText("" + novelDetailInfo.getTitle());
        viewHolder.description.setText("" + novelDetailInfo.getDescription());
        viewHolder.flag.setText("" + novelDetailInfo.getShow_str());
        // Visibility is set in both branches so recycled rows get the right state.
        if (StringUtils.isEmpty("" + novelDetailInfo.getShow_str())) {
            viewHolder.flag.setVisibility(View.GONE);
        } else {
            viewHolder.flag.setVisibility(View.VISIBLE);
        }
        return view;
    }

    public class ViewHolder {
        SimpleDraweeView cover;
        TextView description;
        TextView flag;
        TextView label;
        TextView title;

        public ViewHolder() {
        }
    }

}
