/*
 * Renders each comment as one line of styled text in the form "user : 回复  target: content
 * action". The action word is 删除 on the viewer's own comments and 举报 on all others. getView builds
 * that string, finds each part by index, then lays colour, style and clickable spans over those
 * ranges, so a single TextView carries every tap target. A tap on the action word goes to
 * DeleteCommentListener2 or ReportClickListener10, and a tap on either name goes through the
 * CommentActionListener. Those helper classes read this adapter's package-private fields, which is
 * why the shared delete dialog, report options, comment list and commentType are kept here.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.home.PublishTimeLimiter;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.widget.PromptDialog;

import java.util.List;

public class CommentAdapter4 extends BaseAdapter
{
    /**
     * Forwards a tap on its text range to a plain View.OnClickListener, so the same listener
     * classes can sit behind spans. With highlight on, the range is drawn in the
     * square_comment_more colour at text_size_10; names pass false and this span leaves their
     * colour alone.
     */
    class CommentClickableSpan extends ClickableSpan
    {

        private final android.view.View.OnClickListener clickListener;
        private boolean highlight;

        @Override
        public void updateDrawState(TextPaint textpaint) {
            if(highlight) {
                textpaint.setColor(context.getResources().getColor(R.color.square_comment_more));
                textpaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.text_size_10));
            }
            // super is not called, so ClickableSpan's default link colour is never applied, and
            // the underline is turned off here in both modes.
            textpaint.setUnderlineText(false);
        }

        public CommentClickableSpan(android.view.View.OnClickListener clickListener,boolean highlight) {
            this.clickListener = clickListener;
            this.highlight=highlight;
        }
        
        @Override
        public void onClick(View widget) {
            clickListener.onClick(widget);
        }
    }

    /**
     * Callback the host supplies: onDeleted gets the two ints from a successful delete task
     * unchanged, and onItemClick gets taps on either name in a row.
     */
    public interface CommentActionListener
    {
        void onDeleted(int currentPage, int position);

        void onItemClick(View view, Comment comment);
    }

    /**
     * Caches the row's views on the row's tag so recycled rows skip findViewById.
     */
    private class CommentViewHolder
    {
	    public TextView contentText;
	    private ImageView jiaoImage;
	    private RelativeLayout replyLayout;
    }
    
    /**
     * Read by the helper listeners in this package; the name-tap listeners call it without a null
     * check.
     */
    protected CommentActionListener listener;

    /**
     * Passed on as the mode of delete tasks and the target type of report tasks.
     */
    int commentType;
    Context context;
    /**
     * One confirm dialog shared by all rows; DeleteCommentListener2 replaces its prompt listener
     * before each show, so a confirm acts on the comment tapped last.
     */
    PromptDialog deleteDialog;
    List<Comment> comments;
    /**
     * Sets up the shared yes/no delete dialog and loads the report reasons from the report_comment
     * array once, at construction.
     */
    public CommentAdapter4(Context context, List<Comment> comments, int commentType, CommentActionListener listener) {
        this.commentType = 0;
        this.context = context;
        this.comments = comments;
        this.commentType = commentType;
        this.listener = listener;
        deleteDialog = new PromptDialog(context, true);
        deleteDialog.setCancelText(R.string.no);
        deleteDialog.setConfirmText(R.string.yes);
        deleteDialog.setPromptText(R.string.del_comment_confirm);
        reportOptions = context.getResources().getStringArray(R.array.report_comment);
        
    }
    /**
     * Report reasons shown by ReportClickListener10; the index the user picks is sent as the
     * reason in ReportCommentTask.
     */
    String reportOptions[];
	@Override
	public int getCount() {
		// An empty list still yields one row, which getView shows with its reply layout invisible.
		return comments.size() == 0 ? 1 : comments.size();
	}

	@Override
	public int getItemViewType(int position) {
		return super.getItemViewType(position);
	}
	
	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Inflates or reuses a row, then either blanks it as the empty placeholder or rebuilds the
	 * whole spanned line for the comment at position.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentViewHolder commentViewHolder;
	    if (convertView == null){
                        convertView = AppUtils.getLayoutInflater(context).inflate(R.layout.strip_comment_details_item, null);
            	commentViewHolder = new CommentViewHolder();
                        commentViewHolder.contentText = (TextView)convertView.findViewById(R.id.reply_content);
                            commentViewHolder.jiaoImage=(ImageView)convertView.findViewById(R.id.jiao_img);
                        commentViewHolder.replyLayout=(RelativeLayout)convertView.findViewById(R.id.layout_commentreply);
            	convertView.setTag(commentViewHolder);
		}else{
			commentViewHolder = (CommentViewHolder)convertView.getTag();
		}
		if(comments.size() == 0){
            // INVISIBLE rather than GONE keeps the placeholder row's height.
            commentViewHolder.replyLayout.setVisibility(View.INVISIBLE);
         }else{
        	 commentViewHolder.replyLayout.setVisibility(View.VISIBLE);
		Comment comment = comments.get(position);
                PublishTimeLimiter timeLimiter = comment.getExtraInfo();
                AppContext appContext = AppUtils.getAppContext(context);
                if(position==0)
                 commentViewHolder.jiaoImage.setVisibility(View.GONE);
                else
                    commentViewHolder.jiaoImage.setVisibility(View.GONE);
        
                String text=comment.getContent();

                String targetUserName = comment.getTargetUsername();
                
                // With user "A" and target "B" the prefix is "A : 回复  B:"; 回复 sits at index 4, so
                // B starts at 4 + 4 = 8.
                String prefixText =comment.getUsername()+" : "+"回复"+"  "+targetUserName+":";
                String bcText="";
                int bcStart,bcEnd,nameStart,nameEnd,targetStart,targetEnd;
                // bcStart is found by searching the built string for the chosen action word, and
                // bcEnd adds its length of 2.
                if(appContext.getUserId() == comment.getUserId()){//删除
                bcText = prefixText+" "+text+"  "+"删除";
                bcStart = bcText.indexOf("删除");
                bcEnd=bcStart+"删除".length();
                }
                else
                {
                    bcText = prefixText+" "+text+"  "+"举报";
                     bcStart = bcText.indexOf("举报");
                    bcEnd=bcStart+"举报".length();
                }
                // All ranges default to 0..0, so an empty name gives an empty range instead of a
                // bad index.
                nameStart=0;
                nameEnd=0;
                targetStart=0;
                targetEnd=0;
                if(!StringUtils.isEmpty(comment.getUsername()))
                {
            	// The prefix begins with the user name, so this search finds it at index 0.
            	nameStart=bcText.indexOf(comment.getUsername());
            	nameEnd=nameStart+comment.getUsername().length();
                }
                if(!StringUtils.isEmpty(targetUserName))
                {
            	// skip the reply word and the two spaces after it
            	targetStart=bcText.indexOf("回复")+4;
            	targetEnd=targetStart+targetUserName.length();
                }
                    
        SpannableString ss = new SpannableString(bcText);
                // Name and target ranges each get the commentTextstyle appearance plus the
                // author_txt_color colour.
                ss.setSpan(new TextAppearanceSpan(context, R.style.commentTextstyle), nameStart, nameEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.author_txt_color)), nameStart, nameEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                if(!StringUtils.isEmpty(targetUserName))
                {
            	ss.setSpan(new TextAppearanceSpan(context, R.style.commentTextstyle), targetStart, targetEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.author_txt_color)), targetStart, targetEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                
                // The action word gets the highlighted clickable span: delete for the viewer's own
                // comment, report for any other.
                if(appContext.getUserId() == comment.getUserId()){//删除
                    ss.setSpan(new CommentClickableSpan(
                    		new DeleteCommentListener2(this, timeLimiter, appContext, comment),
            	              true), bcStart, bcEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);	
                }else{//举报
                	ss.setSpan(new CommentClickableSpan(
                			new ReportClickListener10(this, appContext, comment),
                			true), bcStart, bcEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                //用户名
                ss.setSpan(new CommentClickableSpan(
                		new CommentContentClickListener(this, comment),
                		false), nameStart, nameEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                
            	// When the target name is empty its range stays 0..0 and this span covers no text.
            	ss.setSpan(new CommentClickableSpan(
            			new CommentNameClickListener(this, comment),
            			false), targetStart, targetEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            
                    commentViewHolder.contentText.setText(ss);
                    // LinkMovementMethod is what lets the TextView pass taps to the
                    // ClickableSpans; without it the spans only draw.
                    commentViewHolder.contentText.setMovementMethod(LinkMovementMethod.getInstance());
                }                
		return convertView;
    
	}
}
