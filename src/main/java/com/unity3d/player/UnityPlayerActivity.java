/*
 * Hosts the Unity player view in an Android activity and connects it to the WXinSDK login,
 * payment, role-report and APK-install features. onCreate builds the UnityPlayer and stores the
 * instance in the static mActivity, which WeiquApi reaches through getInstance(). It then
 * registers the splash, init, account, logout and lifecycle hooks with the SDK. Requests from
 * Unity arrive through WeiquApi as JSON strings and are parsed here into SDK parameter objects.
 * Results go back through WeiquApi as JSON with a code field: 0 for success, -1 for failure, -3
 * when install permission is refused. Most lifecycle and input overrides forward to both
 * UnityPlayer and the SDK.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.Toast;

import com.torritor.fx.sdk.core.listener.FxSplashListener;
import com.lingwan.baselibrary.interfaces.LWCallBackListener;
import com.lingwan.lssuedsdk.bean.info.Orientation;
import com.lingwan.lssuedsdk.bean.params.GameRoleParams;
import com.lingwan.lssuedsdk.bean.params.PayParams;
import com.wx.fx.core.WXinSDK;
import com.wx.fx.core.interfaces.CallBackListener;
import com.wx.fx.core.interfaces.LogoutCallback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class UnityPlayerActivity extends Activity implements IUnityPlayerLifecycleEvents {
    public static final boolean isDebug = false;
    /**
     * Log tag shared by the Log calls in this class.
     */
    private String TAG = "WXFX_Weiqu";
    /**
     * Built in sdkOnCreate and then registered through setAccountCallBackLister, so it receives
     * every login outcome.
     */
    private CallBackListener accountCallback;
    /**
     * Assigned only after a login whose result reports is_bind_ID_card as "0"; otherwise it stays
     * null.
     */
    private LWCallBackListener realNameCallback;
    /**
     * Registered in sdkOnCreate through setLogoutCallback. When the SDK reports a logout it shows
     * a toast and tells Unity through WeiquApi.LogoutCallBack with an empty payload.
     */
    private LogoutCallback logoutCallback = new LogoutCallback() {
        @Override
        public void logout() {
            //退出登录
            Toast.makeText(UnityPlayerActivity.mActivity, "SDK切换账号，退出到登录界面", Toast.LENGTH_LONG).show();
            WeiquApi.LogoutCallBack();
        }
    };
    /**
     * Static handle set in onCreate. Every WeiquApi entry point reaches the activity through it,
     * so Unity must not call in before onCreate has run. It is also the activity passed to most
     * SDK calls.
     */
    private static UnityPlayerActivity mActivity;
    /**
     * A single instance reused by every roleInfoReport call; each report overwrites its fields in
     * place.
     */
    private GameRoleParams gameRoleParams = new GameRoleParams();
    /**
     * Request code for the unknown-sources settings screen; onActivityResult matches it to resume
     * a pending install.
     */
    private final int INSTALL_PERMISSION_REQUEST_CODE = 99990001;//安装APK

    /**
     * Created in onCreate and used by the input and lifecycle overrides below, which all assume it
     * is non-null.
     */
    protected UnityPlayer mUnityPlayer;


    /**
     * Returns the activity that most recently ran onCreate, or null if none has.
     */
    public static UnityPlayerActivity getInstance() {
        return mActivity;
    }

    // Override this in your custom UnityPlayerActivity to tweak the command line arguments passed to the Unity Android Player
    // UnityPlayerActivity calls this from 'onCreate'
    // @param cmdLine the current command line arguments, may be null
    // @return the modified command line string or null
    protected String updateUnityCommandLineArguments(String cmdLine) {
        return cmdLine;
    }

    // Setup activity layout
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, which happens below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // Subclasses can rewrite the Unity command line here. The result is written back into the
        // same "unity" intent extra before the UnityPlayer is constructed.
        String cmdLine = updateUnityCommandLineArguments(getIntent().getStringExtra("unity"));
        getIntent().putExtra("unity", cmdLine);

        mUnityPlayer = new UnityPlayer(this, this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
        // Assigned before sdkOnCreate because SDK init and listener registration there pass
        // mActivity.
        mActivity = this;

        sdkOnCreate(savedInstanceState);
    }

    // 微趣sdk调用步骤
    protected void sdkOnCreate(Bundle savedInstanceState) {
        //1，调用onCreate；
        WeiquApi.onCreate();
        //2 启屏；
        WXinSDK.getInstance().startSplashFragment(this, true, new FxSplashListener() {
            // Splash completion is ignored, and SDK init below starts without waiting for it.
            @Override
            public void finish() {
            }
        });
        //4 初始化，sdk init；
        WXinSDK.getInstance().init(mActivity, Orientation.PORTRAIT, new CallBackListener() {
            // Success is reported to Unity as {"code":0}; the SDK's result object is not passed
            // on.
            @Override
            public void onSuccess(Object object) {
                Log.d(TAG, "init success");
                JSONObject result = new JSONObject();
                try {
                    result.put("code", 0);
                } catch (JSONException e) {
                    // The key is a non-null literal, so this is not expected; the rethrow only
                    // satisfies the checked exception.
                    throw new RuntimeException(e);
                }
                WeiquApi.InitCallBack(result.toString());
            }

            @Override
            public void onFailure(int responseCode, String msg) {
                // Failure sends {"code":-1,"msg":msg} to Unity; responseCode is dropped.
                Log.d(TAG, "init fail");
                JSONObject result = new JSONObject();
                try {
                    result.put("code", -1);
                    result.put("msg", msg);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                WeiquApi.InitCallBack(result.toString());
            }
        });
        //5 登录结果回调；
        accountCallback = new CallBackListener() {
            @Override
            public void onSuccess(Object object) {
                // object.toString() must be JSON text because it is reparsed below. If parsing
                // fails, both the real-name setup and LoginCallBack are skipped, so Unity gets no
                // login reply.
                Log.d(TAG, "login succ: " + object.toString());
                try {
                    JSONObject jsonObject = new JSONObject(object.toString());
                    // optString gives "" for a missing key, so only an explicit "0" installs the
                    // real-name listener.
                    String isBindIDCard = jsonObject.optString("is_bind_ID_card");
                    // 未绑定实名信息时设置实名认证回调
                    if ("0".equals(isBindIDCard)) {
                        // The real-name listener only logs its result and sends nothing to Unity.
                        realNameCallback = new LWCallBackListener() {
                            @Override
                            public void onSuccess(Object result) {
                                Log.i("实名信息", result.toString());
                            }

                            @Override
                            public void onFailure(int responseCode, String msg) {
                            }
                        };
                        WXinSDK.getInstance().setRealNameCallbackListener(UnityPlayerActivity.mActivity, realNameCallback);
                    }
                    JSONObject result = new JSONObject();
                    try {
                        result.put("code", 0);
                        // The SDK's login object is returned to Unity under msg together with code
                        // 0.
                        result.put("msg", object);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                    WeiquApi.LoginCallBack(result.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int responseCode, String msg) {
                // Login failure reaches Unity as code -1 with the SDK message; responseCode only
                // appears in the log.
                Log.e(TAG, "login fail: " + responseCode + "" + msg);
                JSONObject result = new JSONObject();
                try {
                    result.put("code", -1);
                    result.put("msg", msg);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                WeiquApi.LoginCallBack(result.toString());
            }
        };
        //6 接入游戏需要调用下面的登录结果接口回调；
        WXinSDK.getInstance().setAccountCallBackLister(mActivity, accountCallback);
        //7 sdk切换账号结果回调；
        WXinSDK.getInstance().setLogoutCallback(logoutCallback);
        //8 添加下面代码到onCreate函数中onCreate(Bundle savedInstanceState)；
        WXinSDK.getInstance().onCreate(this, savedInstanceState);
    }


    //登陆
    public void login() {
        // Passes null as the second argument. The outcome comes back through accountCallback,
        // registered in sdkOnCreate.
        WXinSDK.getInstance().login(mActivity, null);
    }

    //登出
    public void logOut() {
        // No result is reported to Unity from this method itself.
        WXinSDK.getInstance().logout(mActivity);
    }

    //切号
    public void switchAccount() {
        WXinSDK.getInstance().switchAccount(mActivity);
    }

    //获取渠道信息
    public void getSdkInfo() {
        // The result reaches Unity as its String.valueOf text, so a null result arrives as "null".
        // Failures are only logged, and Unity gets no reply.
        WXinSDK.getInstance().getSDKInfo(mActivity, new LWCallBackListener() {
            @Override
            public void onSuccess(Object result) {
                Log.i(TAG, "getSDKInfo: " + result);
                WeiquApi.SdkInfoCallBack(String.valueOf(result));
            }

            @Override
            public void onFailure(int responseCode, String msg) {
                Log.e(TAG, "getSDKInfo onFailure: " + msg);
            }
        });
    }

    // 回到游戏主页面
    public void onBackGameEntranceBefore() {
        WXinSDK.getInstance().onBackGameEntranceBefore();
    }

    //传参登陆用户信息
    public void initUserInfo(String userJson) {
        // Shows the SDK floating view, then passes the user JSON through unchanged.
        WXinSDK.getInstance().showFloatView(this);
        WXinSDK.getInstance().initUserInfo(mActivity, userJson);
    }

    //上报角色信息
    public void roleInfoReport(String roleJson) {
        try {
            JSONObject jsonObject = new JSONObject(roleJson);
            // optInt gives 0 when "type" is missing or non-numeric, so such a report is sent as
            // report type 1.
            int type = jsonObject.optInt("type");
            //0 进入游戏 type:1
            //1 创建角色 type:2
            //2 升级 type:3
            //3 切号 type:4
            //4 退出游戏 type:5
            switch (type) {
                // There is no default case, so a type outside 0–4 keeps whatever report type
                // gameRoleParams already holds from an earlier call.
                case 0:
                    gameRoleParams.setReportType(1);
                    break;
                case 1:
                    gameRoleParams.setReportType(2);
                    break;
                case 2:
                    gameRoleParams.setReportType(3);
                    break;
                case 3:
                    //切换账号上报为4
                    gameRoleParams.setReportType(4);
                    break;
                case 4:
                    gameRoleParams.setReportType(5);
                    break;
            }
            // Read once, so the creation and level-up times set below carry the same millisecond
            // value.
            long time = System.currentTimeMillis();
            // getJSONObject throws JSONException when roleInfo is absent, which aborts the whole
            // report.
            JSONObject object = jsonObject.getJSONObject("roleInfo");
            // openDt must be a numeric string of seconds. An empty or non-numeric value throws
            // NumberFormatException, which the catch below swallows, so nothing is submitted.
            // Seconds are turned into milliseconds: 86400 becomes 86,400,000.
            long createTime = Long.parseLong(object.optString("openDt"));
            // SimpleDateFormat uses the device's default time zone, so the same seconds value can
            // format to different yyyy-MM-dd dates on devices in different zones.
            Date date = new Date(createTime * 1000L);
            // 定义日期格式
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            // 格式化日期
            String formattedDate = dateFormat.format(date);
            String roleId = object.optString("roleId");
            String roleName = object.optString("roleName");
            // Levels are read as ints and sent as strings, so a missing or non-numeric level
            // becomes "0".
            String roleLevel = String.valueOf(object.optInt("roleLevel"));
            String partyName = object.optString("partyName");
            String serverId = object.optString("serverId");
            String serverName = object.optString("serverName");
            String vipLevel = String.valueOf(object.optInt("vipLevel"));
            int balance = object.optInt("balance");
            int totalRecharge = object.optInt("totalRecharge");

            gameRoleParams.setRoleId(roleId);
            gameRoleParams.setRoleName(roleName);
            gameRoleParams.setRoleLevel(roleLevel);
            gameRoleParams.setRoleUnionName(partyName);
            gameRoleParams.setServerId(serverId);
            gameRoleParams.setServerName(serverName);
            gameRoleParams.setServerCreatedTime(formattedDate);
            // Creation time and level-up time both receive the current moment, not values
            // from the game.
            gameRoleParams.setRoleCreateTime(time);
            gameRoleParams.setRoleVipLevel(vipLevel);
            gameRoleParams.setRoleUpLevelTime(time);
            // A missing or non-numeric balance ends up as 0.
            gameRoleParams.setRoleBalance(balance);
            gameRoleParams.setTotal_recharge(totalRecharge);
            // The profession name and id are always sent empty.
            gameRoleParams.setProfessionName("");
            gameRoleParams.setProfessionId("");
            // Reached only if everything above parsed. Unity gets no reply from this method
            // whether the submit happens or not.
            WXinSDK.getInstance().submitRoleInfo(mActivity, gameRoleParams);
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
    }

    //拉起支付
    public void showOrder(String orderInfo) {
        /**
         * (orderId 订单id)
         * (serverId 角色所在的服务器id)
         * (serverName 角色所在的服务器名字)
         * (roleId 角色id)
         * (accessToken 拉取订单时，接口返回的accessToken)
         * (roleLevel 角色等级)
         * (roleVipLevel 角色vip等级)
         * (roleName 角色名字)
         * (productId 商品ID)
         * (productName 商品name)
         * (producDesc 商品描述)
         * (productNumber 商品数量)
         * (money 订单的钱(单位分))
         * (extension 扩展信息)
         * (notifyUrl 游戏服务器回调地址)
         * (rate 游戏币兑换人民币的比例)
         */
        try {
            // The order must sit under an "orderInfo" key. Malformed JSON or a missing key is only
            // printed, so no pay request is made and Unity gets no reply.
            JSONObject jsonObject = new JSONObject(orderInfo);
            JSONObject object = jsonObject.getJSONObject("orderInfo");
            String orderId = object.optString("orderId");
            String serverId = object.optString("serverId");
            String serverName = object.optString("serverName");
            String roleId = object.optString("roleId");
            String accessToken = object.optString("accessToken");
            String roleLevel = object.optString("roleLevel");
            String roleVipLevel = object.optString("vipLevel");
            String roleName = object.optString("roleName");
            //获取支付金额(单位元)
            int zfAmount = object.optInt("zfAmount");
            //获取人民币兑换游戏币比例
            int rate = object.optInt("rate");
            //获取支付说明描述
            String zfDesc = object.optString("zfDesc");
            String productId = object.optString("productId");
            String productName = object.optString("productName");
            //商品数量
            String productCount = object.optString("productCount");
            //透传参数
            String tp = object.optString("tp");
            //游戏服务器回调地址
            String notifyUrl = object.optString("notifyUrl");
            PayParams payParams = new PayParams();
            payParams.setGorder(orderId);
            payParams.setServerID(serverId);
            payParams.setServerName(serverName);
            payParams.setRoleID(roleId);
            payParams.setAccessToken(accessToken);
            payParams.setRoleLevel(roleLevel);
            payParams.setRoleVipLevel(roleVipLevel);
            payParams.setRoleName(roleName);
            // zfAmount is in yuan and money is in fen, so 6 becomes 600. A missing zfAmount yields
            // 0.
            payParams.setMoney(zfAmount * 100);
            payParams.setRate(rate);
            payParams.setProductDesc(zfDesc);
            payParams.setProductId(productId);
            payParams.setProductName(productName);
            // The product count is passed on as the raw string, without numeric parsing.
            payParams.setProductNumber(productCount);
            payParams.setExtension(tp);
            payParams.setNotifyUrl(notifyUrl);
            // Both outcomes toast the SDK text and send Unity {code, msg} through ShowOrderBack:
            // code 0 with the result object, or -1 with the failure message.
            LWCallBackListener lwCallBackListener = new LWCallBackListener() {

                @Override
                public void onSuccess(Object result) {
                    Toast.makeText(UnityPlayerActivity.mActivity, result.toString(), Toast.LENGTH_SHORT).show();
                    JSONObject back = new JSONObject();
                    try {
                        back.put("code", 0);
                        back.put("msg", result);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                    WeiquApi.ShowOrderBack(back.toString());
                }

                @Override
                public void onFailure(int responseCode, String msg) {
                    Toast.makeText(UnityPlayerActivity.mActivity, msg, Toast.LENGTH_SHORT).show();
                    JSONObject back = new JSONObject();
                    try {
                        back.put("code", -1);
                        back.put("msg", msg);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                    WeiquApi.ShowOrderBack(back.toString());
                }
            };
            WXinSDK.getInstance().pay(UnityPlayerActivity.this, payParams, lwCallBackListener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the path across the settings round-trip so onActivityResult can retry the install;
     * nothing here clears it.
     */
    private String m_apkPath = null;

    public void InstallApk(String apkPath) {
        m_apkPath = apkPath;
        // From API 26 installing needs the per-app unknown-sources permission. Without it, the
        // settings page is opened and the install continues in onActivityResult under
        // INSTALL_PERMISSION_REQUEST_CODE.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            if (getPackageManager().canRequestPackageInstalls()) {
                //有权限，开始安装应用程序
                ToInstallApk(apkPath);
            } else {
                //没有权限，打开授权页面申请权限，结果在onActivityResult中处理
                Uri packageURI = Uri.parse("package:" + getPackageName());
                // The package: URI opens the unknown-sources setting for this app in particular.
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                startActivityForResult(intent, INSTALL_PERMISSION_REQUEST_CODE);
            }
        } else {
            ToInstallApk(apkPath);
        }
    }

    /**
     * Starts the system installer for the APK at apkPath. From API 24, file URIs cannot be shared
     * with other apps, so a FileProvider content URI with authority <package>.fileprovider is used
     * and read access is granted. getUriForFile throws if no provider with that authority covers
     * the file.
     */
    private void ToInstallApk(String apkPath) {
        File apkfile = new File(apkPath);
        Context context = getApplicationContext();
        Intent i = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is needed because the intent is started from the application context, not an
        // activity.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            Uri contentUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkfile);
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            i.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            // Below API 24 a plain file URI is still accepted by the installer.
            i.setDataAndType(Uri.fromFile(apkfile), "application/vnd.android.package-archive");
        }
        context.startActivity(i);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        //添加下面代码到onRestart()函数中；
        WXinSDK.getInstance().onRestart(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is logged and forwarded to the SDK before the install check below.
        Log.d(TAG, "onActivityResult +++++++++ " + requestCode + ", " + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        //添加下面代码到onActivityResult(int requestCode, int resultCode, Intent data) 函数中；
        WXinSDK.getInstance().onActivityResult(this, requestCode, resultCode, data);
        // The settings screen's resultCode is not used; the permission itself is rechecked
        // instead.
        if (requestCode == INSTALL_PERMISSION_REQUEST_CODE) {
            if (m_apkPath != null) {
                Log.d(TAG, "onActivityResult +++++++++ InstallApk ++++++++++ " + m_apkPath);
                // Below API 26 nothing happens here, because InstallApk never opens the settings
                // page there.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    if (getPackageManager().canRequestPackageInstalls()) {
                        ToInstallApk(m_apkPath);
                    } else {
                        Toast.makeText(UnityPlayerActivity.mActivity, "请设置安装未知应用来源的权限！", Toast.LENGTH_SHORT).show();
                        JSONObject result = new JSONObject();
                        try {
                            // -3 tells Unity the user returned without granting install
                            // permission. A successful retry sends nothing to Unity.
                            result.put("code", -3);
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                        WeiquApi.InstallApkBack(result.toString());
                    }
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //添加下面代码到要申请动态权限的函数中；
        WXinSDK.getInstance().onRequestPermissionsResult(UnityPlayerActivity.this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //添加下面代码到onSaveInstanceState(Bundle outState)函数中；
        WXinSDK.getInstance().onSaveInstanceState(UnityPlayerActivity.this, outState);
    }

    //重写back
    @Override
    public void onBackPressed() {
        //添加下面代码到onBackPressed()函数中；
        WXinSDK.getInstance().onBackPressed(UnityPlayerActivity.this);
    }

    // When Unity player unloaded move task to background
    @Override
    public void onUnityPlayerUnloaded() {
        // Moves the task to the background instead of finishing the activity when Unity unloads.
        moveTaskToBack(true);
    }

    // Unimplemented UnityPlayer callback
    @Override
    public void onUnityPlayerQuitted() {
    }

    // Pass any events not handled by (unfocused) views straight to UnityPlayer
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_MULTIPLE key events are injected here. Other key events take the normal
        // dispatch path and reach onKeyDown or onKeyUp.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回键弹出微趣SDK退出窗口
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // A first Back press opens the SDK exit dialog and is consumed. Auto-repeats from
            // holding Back, and all other keys, go to Unity.
            WXinSDK.getInstance().exit(UnityPlayerActivity.this);
            return true;
        }
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    //添加下面代码到onNewIntent(Intent intent)函数中；
    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent makes later getIntent calls return the new intent.
        setIntent(intent);
        mUnityPlayer.newIntent(intent);
        //添加下面代码到onNewIntent(Intent intent)函数中
        WXinSDK.getInstance().onNewIntent(UnityPlayerActivity.this, intent);
    }

    // onDestroy
    @Override
    protected void onDestroy() {
        // The player is destroyed first, then the SDK is torn down, with super.onDestroy last.
        mUnityPlayer.destroy();
        //添加下面代码到onDestroy()函数中；
        WXinSDK.getInstance().onDestroy(UnityPlayerActivity.this);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // When resizable windows are not allowed, pausing is left to onPause, and the SDK onStop
        // hook is skipped as well.
        if (!MultiWindowSupport.getAllowResizableWindow(this))
            return;
        mUnityPlayer.pause();
        //添加下面代码到onStop()函数中；
        WXinSDK.getInstance().onStop(UnityPlayerActivity.this);
    }

    // onStart
    @Override
    protected void onStart() {
        super.onStart();
        // Mirrors onStop: resume and the SDK onStart hook only run when resizable windows are
        // allowed.
        if (!MultiWindowSupport.getAllowResizableWindow(this))
            return;
        mUnityPlayer.resume();
        //添加下面代码到onStart()函数中；
        WXinSDK.getInstance().onStart(UnityPlayerActivity.this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saved on every pause, before the early return below.
        MultiWindowSupport.saveMultiWindowMode(this);
        // In the resizable case pausing is left to onStop, so the SDK onPause hook is skipped too.
        if (MultiWindowSupport.getAllowResizableWindow(this))
            return;
        mUnityPlayer.pause();
        //添加下面代码到onPause()函数中；
        WXinSDK.getInstance().onPause(UnityPlayerActivity.this);
    }

    // onResume
    @Override
    protected void onResume() {
        super.onResume();
        // In the resizable case resume is left to onStart, unless the multi-window check reports a
        // change to true.
        if (MultiWindowSupport.getAllowResizableWindow(this) && !MultiWindowSupport.isMultiWindowModeChangedToTrue(this))
            return;
        mUnityPlayer.resume();
        //添加下面代码到onResume()函数中；
        WXinSDK.getInstance().onResume(UnityPlayerActivity.this);
    }

    // Low Memory Unity
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    // Trim Memory Unity
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only TRIM_MEMORY_RUNNING_CRITICAL triggers Unity's low-memory handling; other levels
        // only go to super.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            mUnityPlayer.lowMemory();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Configuration changes go to the player first, then to the SDK.
        mUnityPlayer.configurationChanged(newConfig);
        //添加下面代码到onConfigurationChanged(Configuration newConfig)函数中；
        WXinSDK.getInstance().onConfigurationChanged(UnityPlayerActivity.this, newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus changes go to the player first, then to the SDK.
        mUnityPlayer.windowFocusChanged(hasFocus);
        //添加下面代码到onWindowFocusChanged(boolean hasFocus)函数中；
        WXinSDK.getInstance().onWindowFocusChanged(UnityPlayerActivity.this, hasFocus);
    }
}
