/*
 * Keeps the session and user settings as key-value pairs through SPUtils, plus one UserInfoBean
 * held in memory. isLogin is true only when the token is non-empty and loginTag is true, so a
 * login must call both putToken and setLogin(true). clearUserInfo drops the session keys, and
 * reLoginApp opens LoginAct.
 */
package com.oblerex.tinyzk.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.oblerex.tinyzk.bean.UserInfoBean;
import com.oblerex.tinyzk.ui.login.LoginAct;
import com.lb.baselib.utils.ActManagerUtil;
import com.lb.baselib.utils.SPUtils;

public class UserUtils {
	public static final String SID = "sid";
	public static final String TOKEN = "token";
	public static final String GUEST_10086 = "guest_10086";
	public static final String UID = "uid";
	public static final String IsFirst = "isFirst";
	public static final String IsGuideFirst = "isGuideFirst";
	public static final String ACCOUNT = "account";
	public static final String loginTag = "loginTag";
	public static final String COUNTRY_CODE = "country_code";

	/**
	 * Kept in memory only: saveUserInfo replaces it without storing it, getUserInfo reads a stored
	 * model instead, and clearUserInfo sets it to null, so readers must check for null.
	 */
	public static UserInfoBean userInfoBean = new UserInfoBean();

	public static void saveUserInfo(UserInfoBean userInfoBean) {
		UserUtils.userInfoBean = userInfoBean;
	}

	/**
	 * 返回用户id
	 */
	public static String getUid() {
		// Until a uid is stored this returns GUEST_10086, the same default that getSid uses.
		return SPUtils.getValue(UID, GUEST_10086);
	}

	public static String getSid() {
		return SPUtils.getValue(SID, GUEST_10086);
	}

	public static String getToken() {
		// Returns an empty token when SPUtils has no store yet.
		if (SPUtils.getSp() != null) {
			return SPUtils.getValue(TOKEN, "");
		}
		return "";
	}

	public static void putToken(String token) {
		// An empty or null token is ignored and the old one kept; only clearUserInfo removes it.
		if (!TextUtils.isEmpty(token)) {
			SPUtils.put(TOKEN, token);
		}
	}

	public static String getCountryCode() {
		return SPUtils.getValue(COUNTRY_CODE, "86");
	}

	public static void putCountryCode(String code) {
		SPUtils.put(COUNTRY_CODE, code);
	}


	public static void putUid(String uid) {
		SPUtils.put(UID, uid);
	}

	public static void putIsFirst(boolean isFirst) {
		SPUtils.put(IsFirst, isFirst);
	}

	public static boolean getIsFirst() {
		return SPUtils.getValue(IsFirst, true);
	}

	public static void putGuideIsFirst(boolean isFirst) {
		SPUtils.put(IsGuideFirst, isFirst);
	}

	public static boolean getGuideIsFirst() {
		return SPUtils.getValue(IsGuideFirst, true);
	}


	public static void putisGuide(boolean isGuide) {
		SPUtils.put("isGuide", isGuide);
	}

	public static boolean isGuide() {
		return SPUtils.getValue("isGuide", false);
	}


	public static void putSid(String newValue) {
		SPUtils.put(SID, newValue);
	}

	public static void putAccount(String newValue) {
		SPUtils.put(ACCOUNT, newValue);
	}

	public static String getAccount() {
		if (SPUtils.getSp() != null) {
			return SPUtils.getValue(ACCOUNT, "");
		}
		return "";
	}


	public static UserInfoBean getUserInfo() {
		return SPUtils.getModel(UserInfoBean.class);
	}

	public static boolean isLogin() {
		return !TextUtils.isEmpty(getToken()) && getLoginTag();
	}

	/**
	 * 设置登录状态
	 */
	public static void setLogin(boolean login) {
		SPUtils.put(loginTag, login);
	}


	public static boolean getLoginTag() {
		return SPUtils.getValue(loginTag, false);
	}

	public static void reLoginApp(Context context) {
		reLoginApp(context, false);
	}

	public static void reLoginApp(Context context, boolean isNeedJumpHome) {
		Intent intent = new Intent(context, LoginAct.class);
		// 如果context是application 则创建新栈
		if (context instanceof Application)
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("登录成功后是否跳转到首页", isNeedJumpHome);
		// An Activity starts LoginAct for a result with request code 886, and any other context
		// simply starts it.
		if (context instanceof Activity)
			((Activity) context).startActivityForResult(intent, 886);
		else
			context.startActivity(intent);
		// Every tracked activity is finished only after the login screen has been requested.
		if (isNeedJumpHome)
			ActManagerUtil.finishAllActivity();
	}

	/**
	 * The country code, the account and the first-run and guide-first flags are kept.
	 */
	public static void clearUserInfo() {
		SPUtils.remove(UID);
		SPUtils.remove(SID);
		SPUtils.remove(TOKEN);
		SPUtils.remove(loginTag);
		userInfoBean = null;
		SPUtils.remove("isGuide");
	}
}
