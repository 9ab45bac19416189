/*
 * Stand-in for the channel SDK (a sign-in and billing service that cannot be had here).
 */
package com.flamingo.sdk.access;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.UUID;

/**
 * Signs players in locally, logs payments and uploads, and never takes money.
 */
public class GPApiStandIn implements IGPApi {
    private static final String TAG = "GPApiStandIn";
    /** The code every payment answers: unpaid by default; only tests set it. */
    public static int sPayErrCode = 1;
    private static int sLastUin = 10000;

    private boolean mInitDone;
    private String mUin;
    private String mToken;
    private IGPSDKInnerEventObserver mObserver;

    @Override
    public void initSdk(Context context, String appId, String appKey, IGPSDKInitObsv obsv) {
        mInitDone = !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey);
        GPSDKInitResult result = new GPSDKInitResult();
        result.mInitErrCode = mInitDone ? 0 : 1;
        obsv.onInitFinish(result);
    }

    @Override
    public void setSDKInnerEventObserver(IGPSDKInnerEventObserver observer) {
        mObserver = observer;
    }

    @Override
    public void login(Application application, IGPUserObsv obsv) {
        GPUserResult result = new GPUserResult();
        if (mInitDone) {
            mUin = String.valueOf(++sLastUin);
            mToken = UUID.randomUUID().toString();
        } else {
            result.mErrCode = 1;
        }
        obsv.onFinish(result);
    }

    @Override
    public void reLogin(Application application, IGPUserObsv obsv) {
        login(application, obsv);
    }

    @Override
    public String getLoginUin() {
        return mUin;
    }

    @Override
    public String getLoginToken() {
        return mToken;
    }

    @Override
    public void logout() {
        mUin = null;
        mToken = null;
        mObserver.onSdkLogout();
    }

    @Override
    public void buy(GPSDKGamePayment payment, IGPPayObsv obsv) {
        Log.i(TAG, "buy item " + payment.mItemId + " " + payment.mItemName + " price " + payment.mItemPrice
                + " count " + payment.mItemCount + " serial " + payment.mSerialNumber + " player "
                + payment.mPlayerId + " " + payment.mPlayerNickName + " server " + payment.mServerId + " "
                + payment.mServerName);
        GPPayResult result = new GPPayResult();
        result.mErrCode = sPayErrCode;
        obsv.onPayFinish(result);
    }

    @Override
    public void uploadPlayerInfo(GPSDKPlayerInfo playerInfo, IGPUploadPlayerInfoObsv obsv) {
        Log.i(TAG, "uploadPlayerInfo type " + playerInfo.mType + " player " + playerInfo.mPlayerId + " "
                + playerInfo.mPlayerNickName + " level " + playerInfo.mGameLevel + " server "
                + playerInfo.mServerId + " " + playerInfo.mServerName);
        obsv.onUploadFinish(new GPUploadPlayerInfoResult());
    }

    @Override
    public void exit(IGPExitObsv obsv) {
        GPExitResult result = new GPExitResult();
        result.mResultCode = 1;
        obsv.onExitFinish(result);
    }
}
