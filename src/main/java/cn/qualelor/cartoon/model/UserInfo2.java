/*
 * Holds a user's profile and builds it from a login response. parse passes the JSON text to
 * ApiResponse.parseResponse, attaches the resulting ApiResponse to a new UserInfo2 and, only on
 * success with a non-null data object, calls populate to copy that object's keys into the setters.
 * login wraps parse, moves the parsed account into cachedSession, overwrites account, nickname,
 * token and autoLogin with its own arguments, then either saves the user through AppContext or
 * marks the app logged out. Class ids and names live in three-slot arrays created on first write.
 */
package cn.qualelor.cartoon.model;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.bean.GetScoreInfo;
import cn.qualelor.cartoon.bean.RewordInfo;
import cn.qualelor.cartoon.common.FileUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.helper.LevelIconUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户信息类
 */
public class UserInfo2 extends BaseModel {

	public static final int STATE_IDLE = 0;
	public static final int STATE_LOADING = 1;
	public static final int STATE_LOADED = 1;
	public static final int STATE_FAILED = 2;
	public static final int STATE_EMPTY = 3;
	public static final int STATE_OTHER = 4;
	
	/**
	 * Key names for stored login fields; no method in this class reads them.
	 */
	public static final String USERNAME_KEY = "username";
	public static final String PASSWORD_KEY = "pwd";
	public static final String KEEP_LOGIN_KEY = "keep_login";
	
	public static final int LOGIN_TYPE_PASSWORD = 1;
	public static final int LOGIN_TYPE_AUTO = 2;
	
	private int sex;
	private String inviteCode;
	private String mobile;
	private String mobileArea;
	/*用户所在城市编号*/
	private int[] classIds;
	/**
	 * classNames and classIds are allocated lazily with exactly three slots by their setters; a
	 * null array means no valid index has been written yet.
	 */
	private String[] classNames;
	//用户标签
	private String labelId;
	private String labelName;
	
	/**
	 * Set only when the data object has a non-null get_score entry, so it stays null otherwise;
	 * scoreDetail follows the same rule with score_info.
	 */
	private GetScoreInfo earnedScore;
	private UserStatus scoreDetail;
	/**
	 * Written by setLoginIdent but read back only through getRemark; there is no getLoginIdent.
	 */
	private String loginIdent;
	private boolean hasNickTag;
	private String nickname;
	private String account;
	private String avatar;
	/**
	 * The ApiResponse attached by parse even when the request failed; login reads its isSuccess to
	 * decide whether to save the user.
	 */
	private ApiResponse loginResult;
	private int amount;
	private int vip;
	private int loginNum;
	private String lastLoginDate;
	private String lastIp;
	private String username;
	private int userId;
	private int uid;
	private String token;
	
	private String alias;
	private int grade;
	private String portrait;
	
	private String birthday;
	/**
	 * Filled by login with the account value that came from the parsed data, just before account
	 * is replaced by the username argument.
	 */
	private String cachedSession;
	private String userAuthUrl;
	private String email;
	private boolean autoLogin;
	private int djcId;
	
	/**
	 * Stays null unless the data object has a recall array that is read without any error.
	 */
	private List<RewordInfo> rewards;
	
	public UserInfo2() {}
	
	/**
	 * @return the token
	 */
	public String getToken() {
		return token;
	}

	/**
	 * @param token the token to set
	 */
	public void setToken(String token) {
		this.token = token;
	}

	/**
	 * @return the alias
	 */
	public String getAlias() {
		return alias;
	}

	/**
	 * @param alias the alias to set
	 */
	public void setAlias(String alias) {
		this.alias = alias;
	}

	/**
	 * @return the grade
	 */
	public int getGrade() {
		return grade;
	}

	/**
	 * @param grade the grade to set
	 */
	public void setGrade(int grade) {
		this.grade = grade;
	}

	public String getPortrait() {
		return portrait;
	}

	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}

	public int getDjcId() {
		return djcId;
	}

	public void setDjcId(int djcId) {
		this.djcId = djcId;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getCachedSession() {
		return cachedSession;
	}

	public void setCachedSession(String cachedSession) {
		this.cachedSession = cachedSession;
	}

	public String getUserAuthUrl() {
		return userAuthUrl;
	}

	public void setUserAuthUrl(String userAuthUrl) {
		this.userAuthUrl = userAuthUrl;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public boolean isAutoLogin() {
		return autoLogin;
	}

	public void setAutoLogin(boolean autoLogin) {
		this.autoLogin = autoLogin;
	}

    public String getLastLoginDate() {
		return lastLoginDate;
	}

	public void setLastLoginDate(String lastLoginDate) {
		this.lastLoginDate = lastLoginDate;
	}

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
    
    /**
     * Null or empty avatars are returned unchanged, so callers get null or "" instead of a
     * resolved path; any other value goes through FileUtils.resolvePath.
     */
    public String getDisplayAvatar() {
    	if (avatar == null || avatar.isEmpty()) {
    		return avatar;
    	}
    	return FileUtils.resolvePath(getAvatar());
    }

    public ApiResponse getLoginResult() {
        return loginResult;
    }

    public void setLoginResult(ApiResponse loginResult) {
        this.loginResult = loginResult;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getLastIp() {
        return lastIp;
    }

    public void setLastIp(String lastIp) {
        this.lastIp = lastIp;
    }

    public int getLoginNum() {
        return loginNum;
    }

    public void setLoginNum(int loginNum) {
        this.loginNum = loginNum;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public String getInviteCode() {
		return inviteCode;
	}

	public void setInviteCode(String inviteCode) {
		this.inviteCode = inviteCode;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobileArea(String mobileArea) {
		this.mobileArea = mobileArea;
	}

	public String getMobileArea() {
		return mobileArea;
	}

	public String getLabelId() {
		return labelId;
	}

	public void setLabelId(String labelId) {
		this.labelId = labelId;
	}

	public String getLabelName() {
		return labelName;
	}

	public void setLabelName(String labelName) {
		this.labelName = labelName;
	}

	/**
	 * Only indexes 0 to 2 are stored; any other index is ignored, and the array is allocated on
	 * the first valid call. Example: setClassName("x", 3) changes nothing.
	 */
	public void setClassName(String className, int index) {
    	if (index > -1 && index < 3) {
    		if (classNames == null) {
        		classNames = new String[3];
        	}
        	classNames[index] = className;
    	}
    }
    
    /**
     * Returns "" for an index outside 0 to 2 or when no name was ever set, but a slot inside an
     * allocated array that was never written returns null, not "".
     */
    public String getClassName(int index) {
    	if (index > -1 && index < 3) {
    		return classNames == null ? "" : classNames[index];
    	} else {
    		return "";
    	}
    }
    
    /**
     * Same bounds as setClassName; a fresh int array starts with zeros, so unwritten slots read as
     * 0.
     */
    public void setClassId(int classId, int index) {
    	if (index > -1 && index < 3) {
    		if (classIds == null) {
        		classIds = new int[3];
        	}
        	classIds[index] = classId;
    	}
    }
    
    /**
     * An out-of-range index or an unallocated array yields 0, the same value as a slot explicitly
     * set to 0, so callers cannot tell these cases apart.
     */
    public int getClassId(int index) {
    	if (index > -1 && index < 3 && classIds != null) {
    		return classIds[index];
    	} else {
    		return 0;
    	}
    }
    
    public GetScoreInfo getEarnedScore() {
        return earnedScore;
    }

    public void setEarnedScore(GetScoreInfo earnedScore) {
        this.earnedScore = earnedScore;
    }
    
    public UserStatus getScoreDetail() {
        return scoreDetail;
    }

    public void setScoreDetail(UserStatus scoreDetail) {
        this.scoreDetail = scoreDetail;
    }

    /**
     * Returns null when parseResponse yields no ApiResponse; otherwise a user whose loginResult is
     * set even on failure, with profile fields only on success. Any exception raised inside the
     * try, JSON or otherwise, is passed to ApiException.wrap and the result thrown.
     */
    public static UserInfo2 parse(final String json) throws IOException, ApiException {
        UserInfo2 user = null;
        try {
            ApiResponse.ResponseParser parser = null;
            parser = ApiResponse.parseResponse(json);
            JSONObject jo = parser.getJson();
            ApiResponse ar = parser.getResponse();
            if (ar != null) {
                user = new UserInfo2();
                user.setLoginResult(ar);
                Log.d("user", "create user");
                // isNull is true both for a missing key and for an explicit JSON null, so either
                // case skips populate and leaves only loginResult set.
                if (ar.isSuccess() && !jo.isNull("data")) {
                	JSONObject data = jo.getJSONObject("data");
					populate(user, data);
                }
                // Runs only after populate has finished reading from the JSON the parser returned.
                parser.reset();
            }
            return user;
        } catch (JSONException e) {
            throw ApiException.wrap(e);
        } catch (Exception e) {
            throw ApiException.wrap(e);
        }
    }

    /**
     * Copies keys from data into user in a fixed order. userid, uid, username, account, lastdate,
     * lastip, loginnum and head are read with get calls that throw JSONException when missing,
     * which aborts the copy with the earlier setters already applied. Most other keys fall back to
     * 0 or "" when absent or null.
     */
    public static void populate(UserInfo2 user, final JSONObject data) throws JSONException{
        JSONObject jo = null;
        jo = data;

        int userId = jo.getInt("userid");
        user.setUserId(userId);
        Log.d("user", "userid:"+userId);

        // djc_id is optional in effect: any failure is printed and djcId keeps its previous value,
        // 0 for a new user.
        try{
        	int djcId = jo.getInt("djc_id");
        	user.setDjcId(djcId);
        } catch (Exception e) {
        	e.printStackTrace();
        }

        int uid = jo.getInt("uid");
        user.setUid(uid);
        Log.d("user", "uid:"+uid);

        String username = jo.getString("username");
        user.setUsername(username);
        Log.d("user", "username:"+username);

        String account = jo.getString("account");
        user.setAccount(account);
        Log.d("user", "account:"+account);

        // lastdate is read as a long and kept only in the form StringUtils.formatDate returns; the
        // raw number is logged, not stored.
        long lastDate = jo.getLong("lastdate");
        user.setLastLoginDate(StringUtils.formatDate(lastDate));
        Log.d("user", "lastdate:" + lastDate);

        String lastIp = jo.getString("lastip");
        user.setLastIp(lastIp);
        Log.d("user", "lastip:" + lastIp);

        int loginNum = jo.getInt("loginnum");
        user.setLoginNum(loginNum);
        Log.d("user", "loginnum:" + loginNum);

        String head = jo.getString("head");
        user.setAvatar(head);
        Log.d("user", "head:" + head);
        
        // A missing key, an explicit null or an empty string all end up stored as "".
        String birthday = jo.isNull("birthday") ? "" : jo.getString("birthday");
        if (TextUtils.isEmpty(birthday)) {
        	birthday = "";
        }
        user.setBirthday(birthday);
        
        int vip = jo.isNull("vip") ? 0 : jo.getInt("vip");
        user.setVip(vip);
        Log.d("user", "vip:" + vip);

        int amount = jo.isNull("amount") ? 0 : jo.getInt("amount");
        user.setAmount(amount);
        Log.d("user", "amount:" + amount);
        
        user.setSex(jo.isNull("sex") ? 0 : jo.getInt("sex"));
        user.setInviteCode(jo.isNull("invite_code") ? "" : jo.getString("invite_code"));
        user.setEmail(jo.isNull("email") ? "" : jo.getString("email"));
        user.setMobile(jo.isNull("mobile") ? "" : jo.getString("mobile"));
        user.setMobileArea(jo.isNull("mobile_area") ? "" : jo.getString("mobile_area"));
        
        // Each city entry writes slot i of both class arrays, with 0 for a missing class_id and ""
        // for a missing class_name. Entries past the third are dropped by the setters: four
        // entries fill slots 0, 1 and 2 and lose the fourth.
        if (!jo.isNull("city")) {
        	JSONArray city = jo.getJSONArray("city");
        	int n = city.length();
        	JSONObject tmp;
        	for (int i = 0; i < n; i++) {
        		tmp = city.getJSONObject(i);
        		user.setClassId((tmp.isNull("class_id") ? 0 : tmp.getInt("class_id")),i);
        		user.setClassName((tmp.isNull("class_name") ? "" : tmp.getString("class_name")),i);
        	}
        }
        
        if(!jo.isNull("attr")){
        	JSONObject attr = jo.getJSONObject("attr");
        	// Unlike the other optional fields, label_id and labelname must both exist in attr and
        	// be strings: get throws JSONException on a missing key and the cast throws
        	// ClassCastException on another type, and either stops populate.
        	String labelid = (String) attr.get("label_id");
        	String labelname = (String) attr.get("labelname");
        	user.setLabelId(labelid);
        	user.setLabelName(labelname);
        }
        
        // GetScoreInfo and UserStatus each read their own sub-object; the rules for those keys
        // live in those classes.
        if (!jo.isNull("get_score")) {
        	JSONObject jo_getscore = jo.getJSONObject("get_score");
        	GetScoreInfo earnedScore = new GetScoreInfo();
        	earnedScore.parseJson(jo_getscore);
        	user.setEarnedScore(earnedScore);
        }
        
        if (!jo.isNull("score_info")) {
        	JSONObject jo_scoreDetail = jo.getJSONObject("score_info");
        	UserStatus scoreDetail = new UserStatus();
        	scoreDetail.loadFromJson(jo_scoreDetail);
        	user.setScoreDetail(scoreDetail);
        }
        
        user.setLoginIdent(jo.isNull("login_ident") ? "" : jo.getString("login_ident"));
        
        // Any nick_tag above 0 counts as set; 0, a negative value, null or a missing key give
        // false.
        int nickTag = jo.isNull("nick_tag") ? 0 : jo.getInt("nick_tag");
        user.setHasNickTag(nickTag > 0);
        
        vip = jo.isNull("vip") ? 0 : jo.getInt("vip");
        user.setVip(vip);
        
        user.setUserAuthUrl(jo.isNull("user_auth_url") ? "" : jo.getString("user_auth_url"));
        
        // The reward list is built in full before setRewards runs, so an error anywhere in recall
        // leaves rewards unchanged (null for a fresh user) and populate still returns normally.
        try {
        	if (!jo.isNull("recall")) {
        		JSONArray rewardsJson = jo.getJSONArray("recall");
        		int infoSize = rewardsJson.length();
        		JSONObject rewordInfoJson;
        		List<RewordInfo> rewards = new ArrayList<RewordInfo>();
        		for(int i = 0; i < infoSize; i ++) {
        			RewordInfo rewordInfo = new RewordInfo();
        			rewordInfoJson = rewardsJson.getJSONObject(i);
        			// Every reward field, good_num included, is read as a string, with "" for a
        			// missing or null value.
        			rewordInfo.setGood_name(rewordInfoJson.isNull("good_name") ? "" : rewordInfoJson.getString("good_name"));
        			rewordInfo.setGood_num(rewordInfoJson.isNull("good_num") ? "" : rewordInfoJson.getString("good_num"));
        			rewordInfo.setGood_picture(rewordInfoJson.isNull("good_picture") ? "" : rewordInfoJson.getString("good_picture"));
        			rewards.add(rewordInfo);
        		}
        		user.setRewards(rewards);
        	}
        } catch (Exception e) {
        	
        }
        return;

    }
    
    /**
     * Returns the login_ident value stored by populate, which is "" when that key was absent or
     * null.
     */
    public String getRemark() {
    	return this.loginIdent;
    }

	public void setLoginIdent(String loginIdent) {
		this.loginIdent = loginIdent;
	}

	public boolean isHasNickTag() {
		return hasNickTag;
	}

	public void setHasNickTag(boolean hasNickTag) {
		this.hasNickTag = hasNickTag;
	}

	public List<RewordInfo> getRewards() {
		return rewards;
	}

	public void setRewards(List<RewordInfo> rewards) {
		this.rewards = rewards;
	}
	
	/**
	 * The level icon for the vip value, from LevelIconUtils.
	 */
	public int getVipLevel() {
		return LevelIconUtils.getLevelIcon(getVip());
	}
	
	/**
	 * Any exception from parsing is printed and not rethrown, so the caller gets null both when
	 * parse throws and when it returns null. The order below matters: cachedSession must copy
	 * getAccount before setAccount replaces it with username.
	 */
	public static UserInfo2 login(Context context, String result, String username, String nickname, String token, boolean autoLogin) {
		UserInfo2 userInfo = null;
		try {
			userInfo = parse(result);
			if (userInfo != null) {
				AppContext app = AppContext.getInstance();
				userInfo.setCachedSession(userInfo.getAccount());
				userInfo.setAccount(username);
				userInfo.setNickname(nickname);
				userInfo.setToken(token);
				userInfo.setAutoLogin(autoLogin);
				// Only a successful login result is saved through AppContext; a failed one is
				// still returned, with its loginResult, after setLoggedIn(false).
				if (userInfo.getLoginResult().isSuccess()) {
					app.saveLoginInfo(userInfo);
				} else {
					app.setLoggedIn(false);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return userInfo;
	}
}
