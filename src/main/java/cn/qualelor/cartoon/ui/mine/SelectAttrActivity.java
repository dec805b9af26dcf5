/*
 * Lets the user choose profile tags for one category, picked by the from_type extra: hobby 0,
 * attribute 1, comic preference 2 or gender 3. The title and the options source depend on that
 * type. Gender options come from a DataRequest on the user-sex URL; every other type uses
 * TagListRequest. Selections can be sent through ChooseListTask or, for gender, as one id through
 * a DataRequest. saveSelection stores the chosen label ids in the app context as a string whose
 * format depends on the type.
 */
package cn.qualelor.cartoon.ui.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.AttrSelectAdapter;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.http.DataRequest;
import cn.qualelor.cartoon.model.ResourceMapper;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.model.UserStatus;
import cn.qualelor.cartoon.request.ChooseListTask;
import cn.qualelor.cartoon.request.TagListRequest;
import cn.qualelor.cartoon.ui.base.BaseActivity;

import com.d.a.a.volley.VolleyDispatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectAttrActivity extends BaseActivity {
    protected String pageName = "SelectAttrActivity";
    /**
     * A missing extra becomes 0, which is TYPE_HOBBY.
     */
    protected int fromType;    //数据请求类型
    public static String EXTRA_FROM_TYPE = "from_type";
    protected AttrSelectAdapter attrAdapter;
    /**
     * The adapter is given this same list, and saveSelection reads it later.
     */
    protected List<ResourceMapper> selectedItems = new ArrayList<ResourceMapper>();
    protected boolean dataLoaded = false;
    private VolleyDispatcher httpClient;

    public static final int TYPE_HOBBY = 0;
    public static final int TYPE_ATTR = 1;
    public static final int TYPE_COMIC_PREF = 2;
    public static final int TYPE_GENDER = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageName(pageName);
        setContentView(R.layout.select_attr);
        httpClient = new VolleyDispatcher(this);
        fromType = getIntent().getIntExtra(SelectAttrActivity.EXTRA_FROM_TYPE, 0);
        TextView titleTxt = (TextView) findViewById(R.id.title_txt);
        // Any other value leaves the title text from the layout.
        if (fromType == TYPE_GENDER) {
            titleTxt.setText("性别");
        } else if (fromType == TYPE_HOBBY) {
            titleTxt.setText("兴趣爱好");
        } else if (fromType == TYPE_ATTR) {
            titleTxt.setText("属性");
        } else if (fromType == TYPE_COMIC_PREF) {
            titleTxt.setText("漫画偏好");
        }

        RelativeLayout backLayout = (RelativeLayout) findViewById(R.id.close_img);
        backLayout.setOnClickListener(new SelectAttrCloseClickListener(this));
        Button confirmBtn = (Button) findViewById(R.id.confirm);
        confirmBtn.setOnClickListener(new SelectAttrOkClickListener(this));

        ListView selectGrid = (ListView) findViewById(R.id.select_grid);
        attrAdapter = new AttrSelectAdapter(this, selectedItems);
        // The item-check listener also gets the confirm button.
        attrAdapter.setListener(new SelectAttrItemCheckListener(this, confirmBtn));
        selectGrid.setAdapter(attrAdapter);

        // Gender uses its own endpoint and DataRequest; every other type goes through
        // TagListRequest.
        if (fromType == TYPE_GENDER) {
            loadGenderOptions();
        } else {
            loadAttributeOptions();
        }
    }

    /**
     * Sends the ids with this screen's fromType; the callback also gets the id list.
     */
    protected void submitSelectedIds(List<Integer> selectedIds) {
        AppContext app = AppUtils.getAppContext((Context) this);
        ChooseListTask task = new ChooseListTask(mThis, app.getUserId(), fromType, selectedIds);
        task.setUiName(pageName);
        task.setCallback(new SelectAttrSaveCallback(this, selectedIds));
        task.start2();
    }

    /**
     * Only one id is sent: [2, 5] sends id=2, and a null or empty list sends an empty id.
     */
    protected void submitSelectionToServer(final List<Integer> selectedIds) {
        final AppContext app = AppUtils.getAppContext((Context) this);
        Map params = new HashMap<>();
        params.put("ui", pageName);
        params.put("ui_id", 0);
        params.put("userid", app.getUserId());

        if (selectedIds==null||selectedIds.size()==0){
            params.put("id","");
        }else
        params.put("id", selectedIds.get(0));

        // The same parse mode is used as in loadGenderOptions, but the request-type argument
        // differs (2 here, 1 there).
        DataRequest dataRequest = new DataRequest(httpClient,
                this, UrlConfig.changeUserSexUrl, 2, params,
                new ChangeSexTypeToken(this).getType(), false,
                new SelectAttrUploadCallback(this, selectedIds));
        dataRequest.setParseMode(1);
        dataRequest.reload();
    }

    /**
     * Maps the type to UserStatus key indexes: attribute 2, comic preference 3, hobby 4. Gender
     * and unknown types return an empty string.
     */
    protected String getCategoryName() {
        String name = "";
        if (fromType == TYPE_ATTR) {
            name = UserStatus.keyName(2);
        } else if (fromType == TYPE_COMIC_PREF) {
            name = UserStatus.keyName(3);
        } else if (fromType == TYPE_HOBBY) {
            name = UserStatus.keyName(4);
        }
        return name;
    }

    /**
     * Builds a string from selectedItems, using only items whose hasGender() is true; the else
     * branches append nothing.
     */
    final void saveSelection(List<Integer> selected) {
        AppContext app = AppContext.getInstance();

        // Each label id is followed by a comma: labels 2, 1, 0 give "2,1,0,".
        if (fromType == TYPE_ATTR) {   //属性  保存格式  2,1,0,
            StringBuffer ids = new StringBuffer();
            for (int i = 0; i < selectedItems.size(); i++) {
                ResourceMapper item = selectedItems.get(i);
                if (item.hasGender()) {
                    ids.append(item.getLabelId() + ",");
                } else {
                    ids.append("");
                }
            }
            app.saveProperty(ids.toString());
        } else if (fromType == TYPE_GENDER) {   //性别   //保存格式：1
            StringBuffer ids = new StringBuffer();
            for (int i = 0; i < selectedItems.size(); i++) {
                ResourceMapper item = selectedItems.get(i);
                if (item.hasGender()) {
                    ids.append(item.getLabelId());
                } else {
                    ids.append("");
                }
            }
            app.saveGender(ids.toString());
        } else if (fromType == TYPE_HOBBY) {  //兴趣爱好   //保存格式  3,2,1,
            StringBuffer ids = new StringBuffer();
            for (int i = 0; i < selectedItems.size(); i++) {
                ResourceMapper item = selectedItems.get(i);
                if (item.hasGender()) {
                    ids.append(item.getLabelId() + ",");
                } else {
                    ids.append("");
                }
            }
            app.saveHobby(ids.toString());
        } else if (fromType == TYPE_COMIC_PREF) {   //漫画偏好   保存格式 2,1,0,
            StringBuffer ids = new StringBuffer();
            for (int i = 0; i < selectedItems.size(); i++) {
                ResourceMapper item = selectedItems.get(i);
                if (item.hasGender()) {
                    ids.append(item.getLabelId() + ",");
                } else {
                    ids.append("");
                }
            }
            app.saveComicPref(ids.toString());
        }
    }

    /**
     * The user id is passed twice, with fromType and two true flags; the load callback gets this
     * activity.
     */
    protected void loadAttributeOptions() {
        AppContext app = AppUtils.getAppContext((Context) this);
        TagListRequest task = new TagListRequest(this, app.getUserId(),
                app.getUserId(), fromType, true, true);
        task.setUiName(pageName);
        task.setUiId(0);
        task.setCallback(new SelectAttrLoadCallback(this));
        task.start2();
    }

    /**
     * Sends the screen name, a ui_id of 0 and the user id; the selection listener gets this
     * activity.
     */
    protected void loadGenderOptions() {
        AppContext app = AppUtils.getAppContext((Context) this);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("ui", pageName);
        params.put("ui_id", 0);
        params.put("userid", app.getUserId());
        DataRequest dataRequest = new DataRequest(httpClient,
                this, UrlConfig.userSexUrl, 1, params,
                new SexInfoTypeToken(this).getType(), true,
                new SexSelectListener(this));
        dataRequest.setParseMode(1);
        dataRequest.reload();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only back closes the screen before the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        // finish() has already run for back, and the key still goes on to the default handler.
        return super.onKeyDown(keyCode, event);
    }
}
