/*
 * Wraps an ArrayList of LocalMedia by reference; the constructor and setter keep the caller's list
 * itself, so edits on either side are shared.
 */
package cn.qualelor.cartoon.stats;

import java.util.ArrayList;

import me.nereo.multi_image_selector.bean.LocalMedia;

public class LocalMediaList  {
    private ArrayList<LocalMedia> mediaList;

    public ArrayList<LocalMedia> getMediaList() {
        return mediaList;
    }

    public void setMediaList(ArrayList<LocalMedia> mediaList) {
        this.mediaList = mediaList;
    }

    public LocalMediaList(ArrayList<LocalMedia> mediaList){
        this.mediaList=mediaList;
    }
}
