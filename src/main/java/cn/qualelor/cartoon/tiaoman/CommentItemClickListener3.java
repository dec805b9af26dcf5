/*
 * Opens the comment detail screen for a tapped comment in the detail fragment, for a result with
 * request code 12, unless the adapter is in mode 0.
 */
package cn.qualelor.cartoon.tiaoman;

import android.content.Intent;

import cn.qualelor.cartoon.adapter.CommentAdapter3;
import cn.qualelor.cartoon.model.Comment;

class CommentItemClickListener3 implements CommentAdapter3.ReplyListener {
    final TiaomanDetailFragment2 fragment;

    CommentItemClickListener3(TiaomanDetailFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReply(int position) {
        // Taps in mode 0 are ignored; in any other mode position maps directly onto commentList.
        if(fragment.adapter.getMode()!=0){
            Comment comment = fragment.commentList.get(position);
            Intent intent = new Intent(fragment.getActivity(),TiaomanCommentDetailActivity.class);
            // A comment with a positive message id is opened through its reply id; otherwise its
            // own comment id is used.
            if(comment.getMesId()>0){
                intent.putExtra("commentid",comment.getReply());
            }else{
                intent.putExtra("commentid", comment.getCommentId());
            }
            intent.putExtra("bookid", comment.getBookId());
            intent.putExtra("chapterid", comment.getChapterId());
            intent.putExtra("pagetype",0);
            intent.putExtra("chapter_name",comment.getFrom());
            intent.putExtra("chapter_comment_num",comment.getCommentNum());


            // These extras read bookInfo without a null check, so it must be set by the time a
            // comment can be tapped.
            intent.putExtra("thumb",fragment.bookInfo.getThumb());
            intent.putExtra("cdn",fragment.bookInfo.getCdn());
            intent.putExtra("cartoontype",1);//1是条漫
                fragment.startActivityForResult(intent,12);
        }

    }
}
