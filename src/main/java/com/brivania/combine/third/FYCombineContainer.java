/*
 * Adapts the combine layer's container protocol to a third-party IGPApi that arrives
 * asynchronously. doInit reads app_id and app_key from the combine config, asks GPApiFactory for
 * the API, stores it in mGpApi, initializes it and registers an observer that forwards SDK-side
 * logouts. Login, account switch, payment, player-info upload and exit then call mGpApi and
 * translate each SDK result into an FYCombineResponse passed to the callback given to setCallback.
 * That callback must be set before doInit. Only doLogin and doSwitchAccount test mGpApi for null,
 * so the other SDK calls need the factory callback to have run first.
 */
package com.brivania.combine.third;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.flamingo.sdk.access.Callback;
import com.flamingo.sdk.access.GPApiFactory;
import com.flamingo.sdk.access.GPExitResult;
import com.flamingo.sdk.access.GPPayResult;
import com.flamingo.sdk.access.GPSDKGamePayment;
import com.flamingo.sdk.access.GPSDKInitResult;
import com.flamingo.sdk.access.GPSDKPlayerInfo;
import com.flamingo.sdk.access.GPUploadPlayerInfoResult;
import com.flamingo.sdk.access.GPUserResult;
import com.flamingo.sdk.access.IGPApi;
import com.flamingo.sdk.access.IGPExitObsv;
import com.flamingo.sdk.access.IGPPayObsv;
import com.flamingo.sdk.access.IGPSDKInitObsv;
import com.flamingo.sdk.access.IGPSDKInnerEventObserver;
import com.flamingo.sdk.access.IGPUploadPlayerInfoObsv;
import com.flamingo.sdk.access.IGPUserObsv;
import com.brivania.combine.FYCombine;
import com.brivania.combine.manager.FYCombineConfigManager;
import com.brivania.combine.model.FYCombineInitInfo;
import com.brivania.combine.model.FYCombinePayInfo;
import com.brivania.combine.model.FYCombineResponse;
import com.brivania.combine.model.FYCombineUserCenterInfo;
import com.brivania.core.base.FYAPP;
import com.brivania.core.manager.FYCoreConfigManager;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class FYCombineContainer implements FYCombine.FYCombineContainerProtocol {
    private FYCoreConfigManager mCoreConfig = FYCoreConfigManager.getInstance();
    private FYCombineConfigManager mCombineConfig = FYCombineConfigManager.getInstance();
    /**
     * Epoch milliseconds of the last exit request that was let through. The initial 0 makes the
     * first check see a very large gap, so the first exit always passes.
     */
    private long lastClickTime = 0;

    /**
     * 游戏app
     */
    Activity mActivity;
    /**
     * Overwritten by every doPay, so this and mCpOrderId only hold the most recent payment's ids;
     * the pay observer uses its own final copies instead.
     */
    private String mOrderId;
    private String mCpOrderId;

    /**
     * Null until the factory callback in doInit stores it. It is set before initSdk is called, so
     * it is available once initCallback has fired.
     */
    private IGPApi mGpApi;

    /**
     * 设置回调接口
     */
    private FYCombine.FYCombineContainerCallback mCallback;

    @Override
    public void setCallback(FYCombine.FYCombineContainerCallback callback) {
        // Every SDK observer in this class reports through this field, so it has to be set before
        // doInit or any other call that starts an SDK flow.
        mCallback = callback;
    }

    /**
     * @param dev:初始化sdk参数
     */
    @Override
    public void setDev(boolean dev) {
    }

    /**
     * @param devURLMap:设置开发环境url
     */
    @Override
    public void setDevURLMap(Map devURLMap) {
    }

    @Override
    public void onCreate() {
        // Captures the current top activity; doInit captures it again, and doPay hands it to the
        // SDK as the payment's current activity.
        mActivity = FYAPP.getInstance().getTopActivity();
    }

    /**
     * 获取登录的特有参数
     *
     * @return
     */
    @Override
    public String getLoginSpecialParams() {

        // Builds a one-field JSON object holding the SDK's login uin under game_uin; it needs
        // mGpApi, so it is only usable after init.
        Map loginParams = new HashMap();
        loginParams.put("game_uin", mGpApi.getLoginUin());
        JSONObject jsonObject = new JSONObject(loginParams);
        return jsonObject.toString();
    }

    /**
     * 初始化sdk
     * @param initInfo
     */
    @Override
    public void doInit(FYCombineInitInfo initInfo) {
        // Both keys are read from the combine config's extras once per doInit and captured by the
        // init call inside the factory callback.
        final String appId = FYCombineConfigManager.getInstance().getCombineExtra("app_id");
        final String appKey = FYCombineConfigManager.getInstance().getCombineExtra("app_key");

        mActivity = FYAPP.getInstance().getTopActivity();

        // The API is delivered asynchronously, and init and the inner event observer are both set
        // up inside this callback. No SDK call can rely on mGpApi until it has run.
        GPApiFactory.getGPApiForMarshmellow(FYAPP.getInstance().getApplication(), new Callback() {

            @Override
            public void onCallBack(IGPApi gpApi) {
                mGpApi = gpApi;

                gpApi.initSdk(FYAPP.getInstance().getApplication(), appId, appKey, new IGPSDKInitObsv() {
                    @Override
                    public void onInitFinish(GPSDKInitResult result) {
                        FYCombineResponse response = new FYCombineResponse();
                        // Status is 0 whatever mInitErrCode is; the SDK code only travels inside
                        // the gpmessage text, so a caller that needs init failures must parse that
                        // string.
                        response.setDataValue("gpmessage", "gpsdkInitResultCode:" + result.mInitErrCode);
                        response.setStatus(0);
                        mCallback.initCallback(response);
                    }
                });
                // 设置用于接收SDK内部事件的观察者
                gpApi.setSDKInnerEventObserver(new IGPSDKInnerEventObserver() {
                    @Override
                    public void onSdkLogout() {
                        // 处理注销事件
                        FYCombineResponse response = new FYCombineResponse();
                        // A logout started inside the SDK's own UI is reported to the game as a
                        // status-0 logoutCallback.
                        response.setStatus(0);
                        mCallback.logoutCallback(response);
                    }

                    // Account switches raised inside the SDK produce no callback; only
                    // doSwitchAccount reports a new login to the game.
                    @Override
                    public void onSdkSwitchAccount() {
                    }
                });
            }
        });
    }

    @Override
    public void doPause() {
    }

    @Override
    public void checkLoginCallback(FYCombineResponse response) {
    }


    /**
     * @param response:登录回调结果
     * @return
     */
    @Override
    public FYCombineResponse handleLoginResponse(FYCombineResponse response) {
        return null;
    }

    /**
     * 启动登录接口，需要在主线程调用
     */
    @Override
    public void doLogin() {
        // Login runs 800 ms later on a Handler bound to the calling thread's Looper, so
        // doLogin must be called from a thread that has one, normally the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the factory callback has not stored the API by the time the 800 ms delay runs
                // out, the login is dropped and loginCallback is never called.
                if (mGpApi != null) {
                    Application app = FYAPP.getInstance().getApplication();
                    mGpApi.login(app, new IGPUserObsv() {
                        @Override
                        public void onFinish(GPUserResult result) {
                            // 获取用户的uin
                            FYCombineResponse response = new FYCombineResponse();
                            // Only error code 0 counts as success; any other code gives status -1
                            // with no user id or token.
                            if (result.mErrCode == 0) {
                                response.setStatus(0);
                                response.setDataValue("user_id", mGpApi.getLoginUin());
                                response.setDataValue("token", mGpApi.getLoginToken());
                                // The identity fields are always sent as empty strings from this
                                // container.
                                response.setDataValue("identity_birthday", "");
                                response.setDataValue("identity_age", "");
                                mCallback.loginCallback(response);
                            } else {
                                response.setStatus(-1);
                                mCallback.loginCallback(response);
                            }
                        }
                    });
                }
            }
        }, 800);
    }

    /**
     * 注销接口
     */
    @Override
    public void doLogout() {
        // Only asks the SDK to log out; any logoutCallback comes from the inner event observer
        // registered in doInit, when the SDK fires onSdkLogout.
        mGpApi.logout();
    }


    /**
     * 切换登录接口
     */
    @Override
    public void doSwitchAccount() {
        // Does nothing when the API has not arrived yet. A successful reLogin is reported through
        // loginCallback with the same fields as doLogin, not through a separate switch callback.
        if (mGpApi != null) {
            Application app = FYAPP.getInstance().getApplication();
            mGpApi.reLogin(app, new IGPUserObsv() {
                @Override
                public void onFinish(GPUserResult result) {
                    FYCombineResponse response = new FYCombineResponse();
                    if (result.mErrCode == 0) {
                        response.setStatus(0);
                        response.setDataValue("user_id", mGpApi.getLoginUin());
                        response.setDataValue("token", mGpApi.getLoginToken());
                        response.setDataValue("identity_birthday", "");
                        response.setDataValue("identity_age", "");
                        mCallback.loginCallback(response);
                    } else {
                        response.setStatus(-1);
                        mCallback.loginCallback(response);
                    }
                }
            });
        }
    }

    /**
     * 获取支付特有参数
     */
    @Override
    public String getPaySpecialParams(FYCombinePayInfo payInfo) {
        // The empty string means no channel-specific pay parameters are added to the order
        // request.
        return "";
    }

    /**
     * 发起支付
     *
     * @param payInfo       支付信息，详见FYCombinePayInfo类
     * @param jsonResponse:(服务器返回相应字段)
     */
    @Override
    public void doPay(FYCombinePayInfo payInfo, FYCombineResponse jsonResponse) {
        // order_id comes from the server's order response and becomes the SDK serial number and
        // reserved field below.
        mOrderId = (String) jsonResponse.getDataValue("order_id");
        // payAmount is in cents, so "1999" becomes 19.99f. A non-numeric amount makes parseFloat
        // throw before any SDK call.
        float fee = Float.parseFloat(payInfo.getPayAmount()) / 100.0f;
        // Rounds to two decimals through text formatted with Locale.US, so the decimal separator
        // is always a dot that parseFloat can read back. A default locale using a comma would make
        // this parse fail.
        fee = Float.parseFloat(String.format(Locale.US, "%.2f", fee));
        mCpOrderId = payInfo.getGameOrderId();
        String notifyUrl = (String) jsonResponse.getDataValue("notify_url");
        JSONObject dataObj = (JSONObject) jsonResponse.getDataValue("data");
        final GPSDKGamePayment payment = new GPSDKGamePayment();
        payment.mItemName = payInfo.getGoodsName();
        payment.mPaymentDes = payInfo.getGoodsName();
        payment.mItemPrice = fee;
        // Current and original price are set to the same converted fee.
        payment.mItemOrigPrice = fee;
        payment.mItemId = payInfo.getGoodsId();
        payment.mItemCount = 1;
        payment.mSerialNumber = mOrderId;
        payment.mCurrentActivity = mActivity;
        payment.mReserved = mOrderId;
        // 游戏中的角色id
        payment.mPlayerId = payInfo.getPlayerId();
        // 游戏中的角色名称
        payment.mPlayerNickName = payInfo.getPlayerName();
        // 游戏中的游戏大区id，如无大区划分则可无
        payment.mServerId = payInfo.getServerId();
        // 游戏中的游戏大区名称，如无大区划分则可无
        payment.mServerName = payInfo.getServerName();
        payment.mRate = 10;

        // Final copies pin this call's ids for the observer, because the fields above are
        // overwritten as soon as another doPay starts.
        final String orderId = mOrderId;
        final String cpOrderId = mCpOrderId;
        /**
         * 调用支付接口，开始支付流程
         */
        mGpApi.buy(payment, new IGPPayObsv() {

            // Each branch reports this payment's own order ids, even if a later doPay has begun.
            @Override
            public void onPayFinish(GPPayResult result) {
                // Code 0 maps to status 0, code 4 (user cancel) to 11003, and every other code to
                // -1. Every branch carries the same order id keys.
                if (result.mErrCode == 0) {
                    FYCombineResponse response = new FYCombineResponse();
                    response.setStatus(0);
                    response.setDataValue("order_id", orderId);
                    response.setDataValue("game_order_id", cpOrderId);
                    // The game order id is sent under both game_order_id and cp_order_id.
                    response.setDataValue("cp_order_id", cpOrderId);
                    mCallback.payCallback(response);
                } else if (4 == result.mErrCode) {
                    // 用户取消支付
                    FYCombineResponse response = new FYCombineResponse();
                    response.setStatus(11003);
                    response.setDataValue("order_id", orderId);
                    response.setDataValue("game_order_id", cpOrderId);
                    response.setDataValue("cp_order_id", cpOrderId);
                    mCallback.payCallback(response);
                } else {
                    FYCombineResponse response = new FYCombineResponse();
                    response.setStatus(-1);
                    response.setDataValue("order_id", orderId);
                    response.setDataValue("game_order_id", cpOrderId);
                    response.setDataValue("cp_order_id", cpOrderId);
                    mCallback.payCallback(response);
                }
            }
        });
    }

    /**
     * 调用第三方sdk用户中心接口
     */
    @Override
    public void doUserCenter(FYCombineUserCenterInfo userCenterInfo) {
        // The user center entry re-runs the account switch flow, so its result arrives through
        // loginCallback; userCenterInfo is ignored.
        doSwitchAccount();
    }

    /**
     * 调用第三方sdk收集游戏角色数据接口
     *
     * @param data
     * playerId : 游戏角色ID
     * playerName : 游戏角色名称
     * playerLevel : 游戏角色等级
     * serverId : 游戏服务器ID
     * serverName : 游戏服务器名称
     * method : enterServer 进入游戏场景, createRole 创建角色时触发, levelUp 等级提升时提交
     */
    @Override
    public void doCollectInfo(Map data) {
        // String.valueOf turns a missing key into the text "null" rather than failing, so absent
        // fields are uploaded as that string.
        String playerId = String.valueOf(data.get("playerId"));
        String playerName = String.valueOf(data.get("playerName"));
        String serverId = String.valueOf(data.get("serverId"));
        String serverName = String.valueOf(data.get("serverName"));
        String level = String.valueOf(data.get("playerLevel"));
        final GPSDKPlayerInfo playerInfo = new GPSDKPlayerInfo();
        playerInfo.mGameLevel = level;
        playerInfo.mPlayerId = playerId;
        playerInfo.mPlayerNickName = playerName;
        playerInfo.mServerId = serverId;
        playerInfo.mServerName = serverName;
        // Matching is exact and case-sensitive. Any other method value, including a missing one
        // that becomes "null", leaves mType unset and uploads nothing.
        String methodType = String.valueOf(data.get("method"));
        if (methodType.equals("enterServer")) {
            // enterServer, createRole and levelUp map to type codes 100, 102 and 101 respectively;
            // the upload results are not used.
            playerInfo.mType = 100;
            mGpApi.uploadPlayerInfo(playerInfo, new IGPUploadPlayerInfoObsv() {
                @Override
                public void onUploadFinish(GPUploadPlayerInfoResult result) {

                }
            });
        } else if (methodType.equals("createRole")) {
            playerInfo.mType = 102;
            mGpApi.uploadPlayerInfo(playerInfo, new IGPUploadPlayerInfoObsv() {
                @Override
                public void onUploadFinish(GPUploadPlayerInfoResult result) {

                }
            });
        } else if (methodType.equals("levelUp")) {
            playerInfo.mType = 101;
            mGpApi.uploadPlayerInfo(playerInfo, new IGPUploadPlayerInfoObsv() {
                @Override
                public void onUploadFinish(GPUploadPlayerInfoResult result) {

                }
            });
        }
    }

    /**
     * 调用第三方sdk退出游戏接口
     */
    @Override
    public void doExitGame() {
        // Lets through at most one exit request per second; a repeat within 1000 ms does nothing
        // and gets no callback.
        if (!isFastClick()) {
            mGpApi.exit(new IGPExitObsv() {
                @Override
                public void onExitFinish(GPExitResult result) {
                    // Result codes 6 and 7 are ignored, and only code 1 is reported, as a status-0
                    // exitGameCallback; every other code also produces no callback.
                    if (6 == result.mResultCode || 7 == result.mResultCode) {
                    } else if (1 == result.mResultCode) {
                        FYCombineResponse response = new FYCombineResponse();
                        response.setStatus(0);
                        mCallback.exitGameCallback(response);
                    }
                }
            });
        }
    }

    @Override
    public void queryLocalProducts(List<String> productHandles) {
        // Always answers at once with status -1 and no product data, whatever handles are passed.
        FYCombineResponse response = new FYCombineResponse();
        response.setStatus(-1);
        mCallback.queryLocalProductsCallback(response);
    }

    /**
     * @param action:特殊行为
     * @param params:特殊行为的参数
     * @return
     */
    @Override
    public void doExtend(String action, Map params) {
    }

    /**
     * @param flag:开启or 关闭设置页
     * @return
     */
    @Override
    public void doSetting(boolean flag) {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onResumed() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onPaused() {
    }

    @Override
    public void doApplicationOnCreate() {
    }

    @Override
    public void doApplicationAttachBaseContext(Context base) {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }


    /**
     * 两次调用间隔小于1秒时视为重复点击
     */
    private boolean isFastClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // The gap must be positive and under a second to block. With an exit at t=5000 and another
        // at 5600, the gap of 600 blocks the second one without updating lastClickTime, so a third
        // at 6100 sees a gap of 1100 and passes. A gap of 0 or a negative one from a clock moved
        // backwards counts as a new click and resets the time.
        if (0 < timeD && timeD < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
