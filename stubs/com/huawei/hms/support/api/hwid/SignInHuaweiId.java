package com.huawei.hms.support.api.hwid;

/** Stand-in for a signed-in Huawei ID, with the values that the app reads. */
public class SignInHuaweiId {

    private final String openId;
    private final String displayName;
    private final String uid;
    private final String accessToken;
    private final String photoUrl;

    public SignInHuaweiId(String openId, String displayName, String uid, String accessToken, String photoUrl) {
        this.openId = openId;
        this.displayName = displayName;
        this.uid = uid;
        this.accessToken = accessToken;
        this.photoUrl = photoUrl;
    }

    public String getOpenId() {
        return openId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getUid() {
        return uid;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }
}
