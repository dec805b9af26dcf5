package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.bean.LocalMedia;

/**
 * Stand-in for the multi-image selector screen. It lists the device's local images (MediaStore),
 * newest first, lets the user tick up to max_select_count of them (one in single mode), starting
 * from the ticked list it is given, and returns the chosen ones: as LocalMedia under
 * "select_result" and as paths under EXTRA_RESULT. Callers pass the limit, the mode, whether GIFs
 * load and the preselection as the extras below. The camera tile is not offered (show_camera is
 * read and kept).
 */
public class MultiImageSelectorActivity extends Activity {

    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_SELECT_MODE = "select_count_mode";
    public static final String EXTRA_DEFAULT_SELECTED_LIST = "default_path_list";
    public static final String EXTRA_RESULT = "select_path_result";
    public static final String EXTRA_DEFAULT_MEDIA_LIST = "default_list";
    public static final String EXTRA_MEDIA_RESULT = "select_result";
    public static final String EXTRA_LOAD_GIF = "extra_load_gif";
    public static final int MODE_SINGLE = 0;
    public static final int MODE_MULTI = 1;

    private final List<LocalMedia> images = new ArrayList<>();
    private final ArrayList<LocalMedia> selected = new ArrayList<>();
    private int maxCount;
    private boolean multi;
    private boolean showCamera;
    private Button doneButton;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        maxCount = intent.getIntExtra(EXTRA_SELECT_COUNT, 9);
        multi = intent.getIntExtra(EXTRA_SELECT_MODE, MODE_MULTI) == MODE_MULTI;
        // The flag is read but never acted on, and no camera entry appears. In the library, a true
        // value puts a camera entry at the start of the grid.
        showCamera = intent.getBooleanExtra(EXTRA_SHOW_CAMERA, false);
        boolean loadGif = intent.getBooleanExtra(EXTRA_LOAD_GIF, true);
        loadImages(loadGif);
        Serializable given = intent.getSerializableExtra(EXTRA_DEFAULT_MEDIA_LIST);
        if (given instanceof List) {
            for (Object o : (List<Object>) given) {
                if (o instanceof LocalMedia) {
                    selected.add((LocalMedia) o);
                }
            }
        }
        ArrayList<String> givenPaths = intent.getStringArrayListExtra(EXTRA_DEFAULT_SELECTED_LIST);
        if (givenPaths != null) {
            for (String path : givenPaths) {
                LocalMedia media = find(path);
                if (!selected.contains(media)) {
                    selected.add(media);
                }
            }
        }
        setContentView(buildViews());
        updateDoneButton();
    }

    private void loadImages(boolean loadGif) {
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE};
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                String mime = cursor.getString(1);
                if (path != null && (loadGif || !MimeTypes.isGif(mime))) {
                    images.add(new LocalMedia(path, mime));
                }
            }
        } finally {
            cursor.close();
        }
    }

    private LocalMedia find(String path) {
        for (LocalMedia media : images) {
            if (media.getPath().equals(path)) {
                return media;
            }
        }
        return new LocalMedia(path, MimeTypes.isGifPath(path) ? "image/gif" : "image/jpeg");
    }

    private View buildViews() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        doneButton = new Button(this);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult();
            }
        });
        root.addView(doneButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(new ImageGridAdapter());
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggle(images.get(position));
                ((BaseAdapter) parent.getAdapter()).notifyDataSetChanged();
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    private void toggle(LocalMedia media) {
        if (selected.remove(media)) {
            updateDoneButton();
            return;
        }
        if (!multi) {
            selected.clear();
            selected.add(media);
            finishWithResult();
            return;
        }
        if (selected.size() < maxCount) {
            selected.add(media);
        }
        updateDoneButton();
    }

    private void updateDoneButton() {
        doneButton.setText("完成(" + selected.size() + "/" + maxCount + ")");
        doneButton.setEnabled(!selected.isEmpty());
    }

    private void finishWithResult() {
        ArrayList<String> paths = new ArrayList<>();
        for (LocalMedia media : selected) {
            paths.add(media.getPath());
        }
        Intent data = new Intent();
        data.putExtra(EXTRA_MEDIA_RESULT, new ArrayList<>(selected));
        data.putStringArrayListExtra(EXTRA_RESULT, paths);
        setResult(RESULT_OK, data);
        finish();
    }

    private class ImageGridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout cell = (FrameLayout) convertView;
            if (cell == null) {
                cell = new FrameLayout(parent.getContext());
                int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : 240;
                cell.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
                ImageView image = new ImageView(parent.getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setBackgroundColor(Color.LTGRAY);
                cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                CheckBox check = new CheckBox(parent.getContext());
                check.setClickable(false);
                check.setFocusable(false);
                cell.addView(check, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
            }
            LocalMedia media = images.get(position);
            ImageLoader loader = ImageLoader.getInstance();
            if (!loader.isInited()) {
                loader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
            }
            loader.displayImage("file://" + media.getPath(), (ImageView) cell.getChildAt(0));
            ((CheckBox) cell.getChildAt(1)).setChecked(selected.contains(media));
            return cell;
        }
    }
}
