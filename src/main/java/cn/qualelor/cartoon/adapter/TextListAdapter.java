/*
 * Shows a list of strings, one per row, and forwards each row tap to a single ViewClickListener.
 * Each holder reads the adapter's listener field when clicked. A listener set later therefore also
 * applies to rows already on screen.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.callback.ViewClickListener;

import java.util.List;

public class TextListAdapter extends RecyclerView.Adapter {
    private ViewClickListener itemClickListener;
    private List<String> items = null;
    private Context context;

    public TextListAdapter(Context context, List<String> items) {
        super();
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        TextViewHolder cell = (TextViewHolder) holder;
        bindItemView(cell, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        TextViewHolder cell = null;
        cell = createItemViewHolder(viewGroup, viewType);
        return cell;
    }

    public TextViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new TextViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_view_text_item, parent, false));
    }

    public void bindItemView(final TextViewHolder textViewHolder, final int position) {
        // Binding only sets text; click handling is wired once per holder in its constructor, not
        // per bind.
        textViewHolder.textView.setText(items.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    /**
     * 点击事件
     *
     * @param itemClickListener
     */
    public void setOnItemClickListener(ViewClickListener itemClickListener) {
        // Passing null turns row taps into no-ops.
        this.itemClickListener = itemClickListener;
    }

    class TextViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView textView;

        public TextViewHolder(View itemView) {
            super(itemView);
            // The whole row view is clickable, and that row view, not its position, is what the
            // listener receives.
            itemView.setOnClickListener(this);
            textView = (TextView) itemView.findViewById(R.id.list_txt);
        }

        @Override
        public void onClick(View v) {
            // With no listener set, the tap is ignored.
            if (itemClickListener != null) {
                itemClickListener.onViewClick(v);
            }
        }

    }


}
