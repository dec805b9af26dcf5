/*
 * Fills a ListView with SquareGod entries using the convertView and tag holder pattern. Each row
 * shows the avatar from the head URI, the nickname, a post count line and up to three attribute
 * labels, and gets a fresh SquareGodClickListener built from this adapter and the row position.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.SquareGod;

import java.util.ArrayList;

public class SquareGodAdapter extends BaseAdapter {

    Context context;
    /**
     * Kept by reference and must be non-null; getCount reads its size directly.
     */
    ArrayList<SquareGod> bookList;

    public SquareGodAdapter(Context context, ArrayList<SquareGod> bookList) {
        this.context = context;
        this.bookList = bookList;
    }

    @Override
    public int getCount() {
        return bookList.size();
    }

    @Override
    public Object getItem(int position) {
        return bookList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        SquareGodViewHolder viewHolder;
        View view;

        // A new row is inflated and its holder cached in the view's tag; a recycled row reuses its
        // cached holder instead of looking views up again.
        if (convertView == null) {
            viewHolder = new SquareGodViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.all_theme_list_item, null);

            viewHolder.title = (TextView) view.findViewById(R.id.theme_work_title);
            viewHolder.label1 = (TextView) view.findViewById(R.id.all_theme_label1);
            viewHolder.label2 = (TextView) view.findViewById(R.id.all_theme_label2);
            viewHolder.label3 = (TextView) view.findViewById(R.id.all_theme_label3);
            viewHolder.workNum = (TextView) view.findViewById(R.id.theme_work_num);
            viewHolder.image = (ImageView) view.findViewById(R.id.all_theme_img);
            viewHolder.attrLayout = (LinearLayout) view.findViewById(R.id.theme_attr);
            viewHolder.introduction = (TextView) view.findViewById(R.id.theme_work_introduction);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (SquareGodViewHolder) view.getTag();
        }

        // The head string is parsed into a URI for the image view, so each entry needs a non-null
        // head.
        viewHolder.image.setImageURI(Uri.parse(bookList.get(position).getHead()));
        // All three labels get the same fixed background color on every bind.
        viewHolder.label1.setBackgroundColor(Color.parseColor("#ff9d47"));
        viewHolder.label2.setBackgroundColor(Color.parseColor("#ff9d47"));
        viewHolder.label3.setBackgroundColor(Color.parseColor("#ff9d47"));
        viewHolder.title.setText(bookList.get(position).getNickname());
        // The count is wrapped in fixed text, e.g. 12 gives "当前总帖数:12贴".
        viewHolder.workNum.setText("当前总帖数:" + bookList.get(position).getWork_num() + "贴");
        // This layout is shared with other lists, so the introduction is hidden and the attribute
        // row shown on every bind.
        viewHolder.introduction.setVisibility(View.GONE);
        viewHolder.attrLayout.setVisibility(View.VISIBLE);
        ArrayList<String> attrs = bookList.get(position).getAttr();
        // The attribute list must be non-null, since its size is read without a check.
        int attrSize = attrs.size();
        // One to three attributes fill that many labels left to right, and unused labels become
        // INVISIBLE so the row keeps its width; zero or more than three attributes, e.g. four,
        // hide all three labels.
        if (attrSize == 1) {
            viewHolder.label1.setVisibility(View.VISIBLE);
            viewHolder.label2.setVisibility(View.INVISIBLE);
            viewHolder.label3.setVisibility(View.INVISIBLE);
            viewHolder.label1.setText(attrs.get(0));
        } else if (attrSize == 2) {
            viewHolder.label1.setVisibility(View.VISIBLE);
            viewHolder.label2.setVisibility(View.VISIBLE);
            viewHolder.label3.setVisibility(View.INVISIBLE);
            viewHolder.label1.setText(attrs.get(0));
            viewHolder.label2.setText(attrs.get(1));
        } else if (attrSize == 3) {
            viewHolder.label1.setVisibility(View.VISIBLE);
            viewHolder.label2.setVisibility(View.VISIBLE);
            viewHolder.label3.setVisibility(View.VISIBLE);
            viewHolder.label1.setText(attrs.get(0));
            viewHolder.label2.setText(attrs.get(1));
            viewHolder.label3.setText(attrs.get(2));
        } else {
            viewHolder.label1.setVisibility(View.INVISIBLE);
            viewHolder.label2.setVisibility(View.INVISIBLE);
            viewHolder.label3.setVisibility(View.INVISIBLE);
        }


        // A new listener is attached on each bind, so a recycled view always reports its current
        // position.
        view.setOnClickListener(new SquareGodClickListener(this, position));

        return view;
    }

    class SquareGodViewHolder {
        TextView title;
        TextView label1, label2, label3;
        ImageView image;
        TextView workNum;
        TextView introduction;
        LinearLayout attrLayout;
    }

}
