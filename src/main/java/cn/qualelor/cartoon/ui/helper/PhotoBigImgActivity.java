/*
 * Shows the given media one per page in a swipeable pager and lets the user toggle each item in a
 * selection list capped at a maximum count. Commit hands the selection on in one of three ways,
 * depending on where the screen was opened from: it starts the publish screen, posts the list on
 * EventBus and closes the selector screens, or returns it as the activity result. The back paths
 * also return the selection as a result, or cancel when it is empty.
 */
package cn.qualelor.cartoon.ui.helper;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.qualelor.cartoon.ActivityStackManager;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.stats.LocalMediaList;
import cn.qualelor.cartoon.ui.base.BaseActivity;
import cn.qualelor.cartoon.ui.newsquare.PublishCardActivity;

import com.viewpagerindicator.TouchViewPager;

import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import me.nereo.multi_image_selector.bean.LocalMedia;

import org.greenrobot.eventbus.EventBus;

public class PhotoBigImgActivity extends BaseActivity implements View.OnClickListener {
    private TouchViewPager viewPager;
    private ImageView checkmark;
    private TextView countText;
    private int maxSelectCount;
    public static final int REQUEST_PUBLISH = 0x01;
    private TextView commitButton;
    /**
     * Comes from the select_paths extra, is changed in place and is sent back under the same key.
     */
    private ArrayList<LocalMedia> selectedMedia;
    private int currentPosition;
    private MediaPagerAdapter pagerAdapter;
    private boolean isLocal;
    private ArrayList<LocalMedia> allMedia;
    private TextView titleText;
    private Intent launchIntent;
    private int fromType;
    private boolean fromAlbum;


    /**
     * Intent key for the caller type; 120, the default, enables the publish and EventBus paths on
     * commit.
     */
    public static final String FROM_TYPE = "from_type";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_photo_bigimg);
        launchIntent = getIntent();
        // Both extras must be present, as the lists are used directly; currentPosition indexes
        // into allMedia.
        allMedia = (ArrayList<LocalMedia>) launchIntent.getSerializableExtra("paths");
        selectedMedia = (ArrayList<LocalMedia>) launchIntent.getSerializableExtra("select_paths");
        currentPosition = launchIntent.getIntExtra("curPos", 0);
        isLocal = launchIntent.getBooleanExtra("isLocal", false);
        fromType = launchIntent.getIntExtra(FROM_TYPE, 120);
        fromAlbum = launchIntent.getBooleanExtra("is_extra_from_album", true);
        // Defaults are remote paths, album origin and at most nine selections.
        maxSelectCount = launchIntent.getIntExtra("max_select_count", 9);
        initViews();
        initListeners();
    }

    private void initViews() {
        viewPager = (TouchViewPager) findViewById(R.id.vp_photo);
        checkmark = (ImageView) findViewById(R.id.checkmark);
        countText = (TextView) findViewById(R.id.tv_count);
        commitButton = (TextView) findViewById(R.id.commit);
        titleText = (TextView) findViewById(R.id.title_txt);
        titleText.setText(getResources().getString(R.string.camera_roll));
        // Keeps two pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(2);

        pagerAdapter = new MediaPagerAdapter(this, isLocal, allMedia, new ActivityCloseAdapter(this));
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentPosition);
        // Depends on currentPosition and selectedMedia having been read from the intent in
        // onCreate.
        updateCheckState(currentPosition);
        updateCountText(selectedMedia);
    }

    private void initListeners() {
        findViewById(R.id.btn_send).setVisibility(View.GONE);
        findViewById(R.id.back_img).setOnClickListener(this);
        commitButton.setOnClickListener(this);
        checkmark.setOnClickListener(this);
        viewPager.addOnPageChangeListener(new PhotoPageChangeListener(this));
    }

    /**
     * 根据图片选择状态，更新选择状态标识
     *
     * @param pos 当前图片在集合中的位置
     */
    void updateCheckState(int pos) {
        currentPosition = pos;
        LocalMedia media = getCurrentMedia();
        if (selectedMedia.contains(media)) {
            checkmark.setImageResource(R.drawable.icon_select_checked);
        } else {
            checkmark.setImageResource(R.drawable.icon_select_normal);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                // The result is set first so that finish delivers it.
                finishWithResult();
                finish();
                break;
            case R.id.checkmark:
                // The cap only blocks adding: with 9 of 9 selected, tapping an unselected item
                // shows the limit toast, while a selected one can still be removed.
                if (!selectedMedia.contains(getCurrentMedia()) && selectedMedia.size() == maxSelectCount) {
                    String prompt = getResources().getString(R.string.mis_msg_amount_limit);
                    AppUtils.showToast(this,prompt);
                    break;
                }
                LocalMedia media = getCurrentMedia();
                if (selectedMedia.contains(media)) {
                    setMediaSelected(false, media);
                } else {
                    setMediaSelected(true, media);
                }
                break;
            case R.id.commit:
                if (fromType == 120) {
                    // From the album, the publish screen opens with the selection and type 1 while
                    // this screen stays open; otherwise the list goes out on EventBus, and every
                    // MultiImageSelectorActivity on the stack is finished along with this one.
                    if (fromAlbum) {
                        Intent intent = new Intent(this,PublishCardActivity.class);
                        intent.putExtra("select_paths", selectedMedia);
                        intent.putExtra("from_type", 1);
                        startActivity(intent);
                    } else {
                        EventBus.getDefault().post(new LocalMediaList(selectedMedia));
                        ActivityStackManager.getInstance().finishActivities(MultiImageSelectorActivity.class);
                        finish();
                    }
                } else {
                    // Other callers get the updated list back in their own intent with RESULT_OK.
                    launchIntent.putExtra("select_paths", selectedMedia);
                    setResult(RESULT_OK, launchIntent);
                    this.finish();
                }
                break;
        }
    }

    @Override
    protected void onBackKeyDown() {
        super.onBackKeyDown();
        finishWithResult();

    }

    public void finishWithResult() {
        // An empty or absent selection reports RESULT_CANCELED without data.
        if (selectedMedia == null || selectedMedia.size() == 0) {
            setResult(RESULT_CANCELED);
        } else {
            launchIntent.putExtra("select_paths", selectedMedia);
            setResult(RESULT_OK, launchIntent);
        }
    }

    /**
     * 选择或取消选择某图片
     *
     * @param isSelected 是否选择
     * @param media      图片
     */
    public void setMediaSelected(boolean isSelected, LocalMedia media) {
        // Adding and removing rely on LocalMedia equality, as the contains checks elsewhere do.
        if (isSelected) {
            checkmark.setImageResource(R.drawable.icon_select_checked);
            selectedMedia.add(media);
        } else {
            selectedMedia.remove(media);
            checkmark.setImageResource(R.drawable.icon_select_normal);
        }
        updateCountText(selectedMedia);

        countText.setText(String.valueOf(selectedMedia.size()));
    }

    private void updateCountText(ArrayList<LocalMedia> paths) {
        countText.setText(String.valueOf(paths.size()));
    }

    public LocalMedia getCurrentMedia() {
        return allMedia.get(currentPosition);
    }

    public String getCurrentPath() {
        return allMedia.get(currentPosition).getPath();
    }

}
