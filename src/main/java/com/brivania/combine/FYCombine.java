/*
 * Declares the two interfaces through which the combine SDK and one channel's container talk. The
 * SDK drives the container through FYCombineContainerProtocol and hears results through
 * FYCombineContainerCallback. The callback must be set before the container is used, since the do
 * methods answer through it. The container test shows that some answers come at once, as for
 * logout, and some come later on the main looper, as for login. Every callback method carries a
 * single FYCombineResponse, whose status and data values hold the outcome.
 */
package com.brivania.combine;

import android.content.Context;
import android.content.Intent;

import com.brivania.combine.model.FYCombineInitInfo;
import com.brivania.combine.model.FYCombinePayInfo;
import com.brivania.combine.model.FYCombineResponse;
import com.brivania.combine.model.FYCombineUserCenterInfo;

import java.util.List;
import java.util.Map;

/**
 * The contracts between the combine SDK and one channel's container.
 */
public class FYCombine {

    /**
     * What the combine SDK calls on a channel's container.
     */
    public interface FYCombineContainerProtocol {
        /**
         * The test and the example call this first, ahead of onCreate, because every later answer
         * goes through this callback.
         */
        void setCallback(FYCombineContainerCallback callback);

        void setDev(boolean dev);

        /**
         * Takes a raw Map, so the types of its keys and values are not checked.
         */
        void setDevURLMap(Map devURLMap);

        void onCreate();

        /**
         * In the container test, after a login this returns JSON holding the login's user_id under
         * game_uin; for example, user_id 10001 gives {"game_uin":"10001"}.
         */
        String getLoginSpecialParams();

        void doInit(FYCombineInitInfo initInfo);

        void doPause();

        void checkLoginCallback(FYCombineResponse response);

        FYCombineResponse handleLoginResponse(FYCombineResponse response);

        void doLogin();

        void doLogout();

        void doSwitchAccount();

        String getPaySpecialParams(FYCombinePayInfo payInfo);

        /**
         * jsonResponse is the server's order. The container test expects its order_id back in the
         * pay answer, with the game order id under both game_order_id and cp_order_id.
         */
        void doPay(FYCombinePayInfo payInfo, FYCombineResponse jsonResponse);

        void doUserCenter(FYCombineUserCenterInfo userCenterInfo);

        /**
         * The method entry chooses which upload happens; the container test covers enterServer,
         * createRole, levelUp and logout.
         */
        void doCollectInfo(Map data);

        void doExitGame();

        void queryLocalProducts(List<String> productHandles);

        void doExtend(String action, Map params);

        void doSetting(boolean flag);

        void onDestroy();

        void onResumed();

        void onStart();

        void onRestart();

        void onStop();

        void onPaused();

        void doApplicationOnCreate();

        void doApplicationAttachBaseContext(Context base);

        void onNewIntent(Intent intent);

        void onActivityResult(int requestCode, int resultCode, Intent data);

        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }

    /**
     * How a container reports results back; the host hands it in.
     */
    public interface FYCombineContainerCallback {
        /**
         * After a successful init, the container test expects status 0 and gpmessage
         * gpsdkInitResultCode:0.
         */
        void initCallback(FYCombineResponse response);

        void logoutCallback(FYCombineResponse response);

        void loginCallback(FYCombineResponse response);

        void payCallback(FYCombineResponse response);

        void exitGameCallback(FYCombineResponse response);

        void queryLocalProductsCallback(FYCombineResponse response);
    }
}
