/*
 * Binds circle search results to RecyclerView rows, each with a head image, name, introduction,
 * member and post counts, and a join button shown only for circles not yet joined. Taps on a row
 * go to an optional IndexListener with the position. Taps on the button send a join through
 * CircleDetailPresenter when the user is logged in, or open LoginUI otherwise. The list, the
 * ViewFader and the position are shared with CircleConcernCallback and
 * CircleConcernCompleteCallback, which mark the circle joined and rebind the row after a success
 * code.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.SquareSearchResultBean;
import cn.qualelor.cartoon.callback.IndexListener;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.request2.CircleDetailPresenter;
import cn.qualelor.cartoon.request2.ViewFader;
import cn.qualelor.cartoon.ui.login.LoginUI;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class CircleSearchAdapter extends RecyclerView.Adapter<CircleSearchAdapter.CircleViewHolder> {

    /**
     * Added to each head path by plain concatenation with no separator inserted; the empty default
     * leaves paths unchanged.
     */
    private String imagePrefix = "";
    /**
     * Optional; row taps do nothing while it is null.
     */
    private IndexListener circleListener = null;

    private Context context;
    /**
     * Read by the click listener and both join callbacks through owner; getItemCount treats null
     * as an empty list.
     */
    List<SquareSearchResultBean.SquareSearchResultItemBean> circles;

    /**
     * One instance per adapter, used by every join callback its rows start.
     */
    ViewFader presenter;

    public CircleSearchAdapter(Context context, List<SquareSearchResultBean.SquareSearchResultItemBean> circles) {
        this.context = context;
        this.circles = circles;
        presenter = new ViewFader(context);
    }

    public void setImagePrefix(String prefix) {
        this.imagePrefix = prefix;
    }

    @Override
    public CircleViewHolder onCreateViewHolder(ViewGroup group, int postion) {
        View view = LayoutInflater.from(group.getContext()).inflate(R.layout.item_zp_search_circle, group, false);
        return new CircleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CircleViewHolder holder, int position) {
        SquareSearchResultBean.SquareSearchResultItemBean circleBean = circles.get(position);

        String imgUrl = imagePrefix+circleBean.getHead();
        Uri imageUri = Uri.parse(imgUrl);
        holder.headerImage.setImageURI(imageUri);

        holder.circleName.setText(circleBean.getName());
        holder.circleDescription.setText(circleBean.getIntroduction());
        holder.memberText.setText("成员 "+circleBean.getMember_num()+"  帖子 "+circleBean.getArticle_num());

        // Only the value 1 counts as joined. INVISIBLE hides the button but keeps its space, so
        // the row layout does not shift. Every other value shows the button as selected.
        if(circleBean.getCircle_is_join()==1){
            holder.concernButton.setSelected(false);
            holder.concernButton.setVisibility(View.INVISIBLE);
        }else{
            holder.concernButton.setSelected(true);
            holder.concernButton.setVisibility(View.VISIBLE);
        }

        // New listeners are made on each bind so a recycled holder carries the current position.
        // The row listener gets no button; the join listener gets the button so it can deselect
        // it.
        holder.resultLayout.setOnClickListener(new CircleClickListener(position, null));
        holder.concernButton.setOnClickListener(new CircleClickListener(position, holder.concernButton));
    }

    public void setCircleListener(IndexListener circleListener) {
        this.circleListener = circleListener;
    }

    @Override
    public int getItemCount() {
        return circles==null ? 0 : circles.size();
    }

    class CircleViewHolder extends RecyclerView.ViewHolder {
        private TextView concernButton;
        private SimpleDraweeView headerImage;
        private TextView circleName;
        private TextView circleDescription;
        private TextView memberText;
        private LinearLayout resultLayout;

        public CircleViewHolder(View view) {
            super(view);
            concernButton = (TextView) view.findViewById(R.id.cancel_concern);
            headerImage = (SimpleDraweeView) view.findViewById(R.id.img_header);
            circleName = (TextView) view.findViewById(R.id.tv_circle_name);
            circleDescription = (TextView) view.findViewById(R.id.tv_circle_des);
            memberText = (TextView) view.findViewById(R.id.tv_circle_chengyuan);
            resultLayout = (LinearLayout) view.findViewById(R.id.rl_search_result);
        }
    }

    class CircleClickListener implements View.OnClickListener {

        /**
         * Lets the join callbacks reach this adapter's list, fader and notifyItemChanged.
         */
        final CircleSearchAdapter owner = CircleSearchAdapter.this;
        /**
         * The adapter position captured at bind time; the callbacks index circles with it after
         * the network reply.
         */
        int position = 0;
        TextView button;

        public CircleClickListener(int position, View button) {
            this.position = position;
            if(button != null){
                this.button = (TextView)button;
            }
        }

        @Override
        public void onClick(View view) {
            // One class serves both the row and the button, so it tells them apart by view id; any
            // other id is ignored.
            switch (view.getId()) {
                case R.id.rl_search_result:
                    if(circleListener != null) {
                        circleListener.onSelected(position);
                    }
                    break;
                case R.id.cancel_concern:
                    AppContext appContext = AppUtils.getAppContext(context);
                    if (appContext.isUserLoggedInFlag()) {
                        // Bounds check before indexing, because the list may have changed since
                        // this row was bound.
                        if(circles!=null && circles.size()>position){
                            if(button != null){
                                // The button is deselected when the request is sent, before any
                                // reply; the row itself is only rebound after a success code.
                                button.setSelected(false);
                            }
                            CircleDetailPresenter presenter = new CircleDetailPresenter(new CircleConcernCallback(this),
                                    circles.get(position).getId());
                            // The reply arrives in CircleConcernCallback.onCode, which updates the
                            // circle at this listener's position.
                            presenter.joinCircle(0, appContext.getUserId());
                        }
                    } else {
                        // Logged out: open the login screen instead, and no join request is sent.
                        Intent intent = new Intent(context, LoginUI.class);
                        context.startActivity(intent);
                    }
                    break;
                default:
                    break;
            }
        }

    }

}
