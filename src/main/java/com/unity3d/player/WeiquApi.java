/*
 * Static bridge between Unity scripts and the activity. The Unity-to-Android methods look up the
 * running UnityPlayerActivity through getInstance() and call its matching method, so they need
 * onCreate to have run. The Android-to-Unity methods send a string through
 * UnityPlayer.UnitySendMessage to the GameManager object, naming the receiving method with a
 * constant from CallBackToGame.
 */
package com.unity3d.player;

public class WeiquApi {
    private static final String TAG = "WeiquApi";
    /**
     * Name of the scene object that receives every message; it must match a GameObject in the
     * running scene.
     */
    public static final String GameObj = "GameManager";

    /**
     * Unity -> Android
     */
    public static void Init() {
        // 此方法无用
    }

    public static void GetSDKInfo() {
        // If no activity has run onCreate yet, getInstance() returns null and this call throws
        // NullPointerException.
        UnityPlayerActivity.getInstance().getSdkInfo();
    }

    //登陆
    public static void Login() {
        UnityPlayerActivity.getInstance().login();
    }

    //真实登出
    public static void Logout() {
        UnityPlayerActivity.getInstance().logOut();
    }

    //切号
    public static void SwitchAccount() {
        UnityPlayerActivity.getInstance().switchAccount();
    }

    //传参登陆用户信息
    public static void InitUserInfo(String userJson) {
        UnityPlayerActivity.getInstance().initUserInfo(userJson);
    }

    // 回到游戏主页面
    public static void BackGameEntranceBefore() {
        UnityPlayerActivity.getInstance().onBackGameEntranceBefore();
    }

    //上报角色信息
    public static void RoleInfoReport(String roleJson) {
        UnityPlayerActivity.getInstance().roleInfoReport(roleJson);
    }

    //拉起支付
    public static void ShowOrder(String orderInfo) {
        UnityPlayerActivity.getInstance().showOrder(orderInfo);
    }

    //安装apk方法
    public static void InstallApk(String apkPath) {
        UnityPlayerActivity.getInstance().InstallApk(apkPath);
    }

    /**
     * Called from sdkOnCreate and does nothing.
     */
    public static void onCreate() {
    }

    /**
     * Android -> Unity
     */
    public static void sendMsgToGame(String func, String data) {
        // UnitySendMessage delivers data as a single string argument to the method named func on
        // GameObj.
        UnityPlayer.UnitySendMessage(GameObj, func, data);
    }

    public static void InitCallBack(String json) {
        sendMsgToGame(CallBackToGame.InitCallBack, json);
    }

    public static void LoginCallBack(String json) {
        sendMsgToGame(CallBackToGame.LoginCallBack, json);
    }

    public static void LogoutCallBack() {
        // Logout carries an empty payload.
        sendMsgToGame(CallBackToGame.LogoutCallBack, "");
    }

    public static void SdkInfoCallBack(String json) {
        sendMsgToGame(CallBackToGame.SdkInfoCallBack, json);
    }

    public static void ShowOrderBack(String json) {
        sendMsgToGame(CallBackToGame.ShowOrderBack, json);
    }

    public static void InstallApkBack(String json) {
        sendMsgToGame(CallBackToGame.InstallApkBack, json);
    }

    /**
     * Names of the receiving methods on the Unity side. Some differ from the Java names
     * (LoginCallBack targets "WxbzLoginBack"), so Unity scripts must use these strings.
     */
    public static class CallBackToGame {
        public static final String InitCallBack = "InitCallBack";
        public static final String LoginCallBack = "WxbzLoginBack";
        public static final String LogoutCallBack = "WxbzLogoutBack";
        public static final String SdkInfoCallBack = "SdkInfoCallBack";
        public static final String ShowOrderBack = "WxbzShowOrderBack";
        public static final String InstallApkBack = "InstallApkBack";
    }
}
