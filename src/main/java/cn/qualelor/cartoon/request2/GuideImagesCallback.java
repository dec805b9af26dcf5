/*
 * Handles the guide-image response. The body's "data" object carries two JSON strings, "image" and
 * "images"; each is parsed into a GuideImage, tagged with img_type 1 or 2, converted by the app's
 * AppDataDao, and passed to HomeDataLoader.refreshSplashImage with the same slot number. A network
 * failure only triggers a connectivity check on the owner's context.
 */
package cn.qualelor.cartoon.request2;


import cn.qualelor.cartoon.api.AppDataDao;
import cn.qualelor.cartoon.bean.GuideImage;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.Logger;
import cn.qualelor.cartoon.common.NetworkUtils;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * 新引导页
 */
class GuideImagesCallback extends StringCallback {
    final HomeDataLoader owner;
    GuideImagesCallback(HomeDataLoader homeDataLoader){
        this.owner=homeDataLoader;
    }
    @Override
    public void onResponse(Object response, int id) {
        parseGuideImages((String)response,id);
    }

    public void onError(okhttp3.Call call, Exception e, int id){
        NetworkUtils.checkNetwork(owner.context);
    }

    public void parseGuideImages(String response, int id){
        Logger.logErrorWithTag(HomeDataLoader.class.getSimpleName(),response);
        AppDataDao dao= AppUtils.getAppContext(owner.context).getApiClient();
        try {
            GuideImage image = new GuideImage();
            GuideImage images = new GuideImage();
            JSONObject jsonObj=new JSONObject(response);
            // getString throws JSONException when "data", "image" or "images" is absent, so a
            // missing key skips every refresh.
            String dataStr = jsonObj.getString("data");
            jsonObj = new JSONObject(dataStr);
            String imageStr = jsonObj.getString("image");
            // An empty string marks a slot with no image, and the variable is set to null so the
            // branches below skip it.
            if(!"".equals(imageStr)){
                image = new Gson().fromJson(imageStr, GuideImage.class);
                image.img_type = 1;
            }else{
                image = null;
            }
            String imagesStr = jsonObj.getString("images");
            if(!"".equals(imagesStr)){
                images = new Gson().fromJson(imagesStr, GuideImage.class);
                images.img_type = 2;
            }else{
                images = null;
            }
            // Each non-null image is refreshed in its own slot. When both are present, slot 1 goes
            // first; when both are empty, nothing is refreshed.
            if(image != null && images==null){
                owner.refreshSplashImage(dao.convertGuideImage(image),1);
            } else if(image == null && images!=null){
                owner.refreshSplashImage(dao.convertGuideImage(images),2);
            } else if(image != null && images!=null){
                owner.refreshSplashImage(dao.convertGuideImage(image),1);
                owner.refreshSplashImage(dao.convertGuideImage(images),2);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
