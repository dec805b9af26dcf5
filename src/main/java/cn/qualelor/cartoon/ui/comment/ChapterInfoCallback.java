/*
 * Listens to an IpLocationTask and stores only the city value from a successful result into the
 * fragment's chapterSubtitle; the other three values and any error are ignored.
 */
package cn.qualelor.cartoon.ui.comment;

import cn.qualelor.cartoon.request.IpLocationTask;

class ChapterInfoCallback implements IpLocationTask.IpLocationListener{

    final CommentListFragment fragment;

    ChapterInfoCallback(CommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String c,String p,String city,String netops) {
        fragment.chapterSubtitle = city;
    }

    @Override
    public void onError() {
    }

}
