/*
 * Checks FYCombineContainer's answers as the host sees them. Each container's callback is a
 * dynamic proxy that records every method name and its response in two parallel lists, and last
 * reads the newest response for a given callback. setUp starts FYAPP, builds an activity, inits a
 * fresh container and runs the paused main looper once, so every test begins initialised.
 * Time-dependent steps are advanced with idle. tearDown restores the static pay code and the
 * default locale, which some tests change and which would otherwise outlive a single test.
 */
package com.brivania.combine.third;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.brivania.combine.FYCombine;
import com.brivania.combine.model.FYCombineInitInfo;
import com.brivania.combine.model.FYCombinePayInfo;
import com.brivania.combine.model.FYCombineResponse;
import com.brivania.combine.model.FYCombineUserCenterInfo;
import com.brivania.core.base.FYAPP;
import com.flamingo.sdk.access.GPApiStandIn;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Drives FYCombineContainer as the host does, against the channel SDK stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class FYCombineContainerTest {
    /**
     * mCalls and mResponses grow together, one entry each per callback, so an index into one finds
     * the matching entry in the other.
     */
    private final List<String> mCalls = new ArrayList<>();
    private final List<FYCombineResponse> mResponses = new ArrayList<>();
    /**
     * Read when JUnit creates the instance, which it does for each test, so tearDown restores the
     * locale as it stood before that test.
     */
    private final Locale mLocale = Locale.getDefault();
    private FYCombineContainer mContainer;

    @Before
    public void setUp() {
        // FYAPP must be started before the activity is built, so that its listener records that
        // activity as the top one.
        FYAPP.getInstance().init(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(Activity.class).setup();
        mContainer = newContainer();
        mContainer.doInit(new FYCombineInitInfo());
        // Runs the tasks already due on the main looper, so anything onCreate and doInit queued
        // has run before any test starts.
        idle(0);
    }

    @After
    public void tearDown() {
        // sPayErrCode is static and payMapsPaidAndCancelled changes it, so it is reset to 1, the
        // unpaid code, for the next test.
        GPApiStandIn.sPayErrCode = 1;
        Locale.setDefault(mLocale);
    }

    @Test
    public void initAnswersWithTheSdkCode() {
        FYCombineResponse response = last("initCallback");
        assertEquals(0, response.getStatus());
        assertEquals("gpsdkInitResultCode:0", response.getDataValue("gpmessage"));
    }

    @Test
    public void loginAnswersAfter800ms() {
        mContainer.doLogin();
        // At 799 ms no loginCallback may exist yet, and one more millisecond must bring it, which
        // pins the delay at exactly 800 ms.
        idle(799);
        assertEquals(-1, mCalls.indexOf("loginCallback"));
        idle(1);
        FYCombineResponse response = last("loginCallback");
        assertEquals(0, response.getStatus());
        assertNotNull(response.getDataValue("token"));
        assertEquals("", response.getDataValue("identity_age"));
        // The special params must echo the login's user_id; for example, user_id 10001 gives
        // {"game_uin":"10001"}.
        assertEquals("{\"game_uin\":\"" + response.getDataValue("user_id") + "\"}",
                mContainer.getLoginSpecialParams());
    }

    @Test
    public void loginBeforeTheSdkArrivedSendsNothing() {
        // Clears the initCallback recorded by setUp's container, so any later entry can only come
        // from the new container.
        mCalls.clear();
        // The new container gets doLogin without doInit and before the looper has run anything,
        // and even after 800 ms it must report nothing.
        newContainer().doLogin();
        idle(800);
        assertTrue(mCalls.isEmpty());
    }

    @Test
    public void logoutAnswersThroughTheSdkEvent() {
        mContainer.doLogout();
        // No idle is needed here: the logout answer must arrive during doLogout itself.
        assertEquals(0, last("logoutCallback").getStatus());
    }

    @Test
    public void switchAccountAndUserCenterLogInAnotherPlayer() {
        mContainer.doLogin();
        idle(800);
        Object first = last("loginCallback").getDataValue("user_id");
        // Switching account and opening the user centre must each produce a new loginCallback at
        // once, each with a user_id different from the one before.
        mContainer.doSwitchAccount();
        Object second = last("loginCallback").getDataValue("user_id");
        mContainer.doUserCenter(new FYCombineUserCenterInfo());
        FYCombineResponse third = last("loginCallback");
        assertEquals(0, third.getStatus());
        assertNotNull(first);
        assertNotEquals(first, second);
        assertNotEquals(second, third.getDataValue("user_id"));
    }

    @Test
    public void payUnpaidFailsWithTheOrderIds() {
        FYCombineResponse response = pay();
        // The default sPayErrCode of 1 is neither paid nor cancelled, so the status is -1, but the
        // order ids must still come back.
        assertEquals(-1, response.getStatus());
        assertEquals("S-1", response.getDataValue("order_id"));
        assertEquals("G-1", response.getDataValue("game_order_id"));
        assertEquals("G-1", response.getDataValue("cp_order_id"));
        // 1999 cents must reach the SDK as price 19.99. The trailing space makes the number end
        // there, so 19.990 would not match.
        assertTrue(ShadowLog.getLogsForTag("GPApiStandIn").get(0).msg.contains("price 19.99 "));
    }

    @Test
    public void payUnderACommaLocaleKeepsThePrice() {
        // The German locale uses a comma as its decimal separator, yet the price must still be
        // logged as 19.99, so the amount conversion must not follow the default locale.
        Locale.setDefault(Locale.GERMANY);
        assertEquals(-1, pay().getStatus());
        assertTrue(ShadowLog.getLogsForTag("GPApiStandIn").get(0).msg.contains("price 19.99 "));
    }

    @Test
    public void payMapsPaidAndCancelled() {
        GPApiStandIn.sPayErrCode = 0;
        // Code 0 (paid) must map to status 0, and code 4 (cancelled) must map to 11003.
        assertEquals(0, pay().getStatus());
        GPApiStandIn.sPayErrCode = 4;
        assertEquals(11003, pay().getStatus());
    }

    @Test
    public void collectInfoUploadsByMethod() {
        for (String method : new String[] {"enterServer", "createRole", "levelUp", "logout"}) {
            mContainer.doCollectInfo(Collections.singletonMap("method", method));
        }
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("GPApiStandIn");
        // Four methods give three uploads: logout uploads nothing, enterServer maps to type 100,
        // createRole to 102 and levelUp to 101.
        assertEquals(3, logs.size());
        assertTrue(logs.get(0).msg.startsWith("uploadPlayerInfo type 100 "));
        assertTrue(logs.get(1).msg.startsWith("uploadPlayerInfo type 102 "));
        assertTrue(logs.get(2).msg.startsWith("uploadPlayerInfo type 101 "));
    }

    @Test
    public void exitAnswersOnceASecond() throws InterruptedException {
        // The container reads the wall clock, which the looper's idling does not move.
        mContainer.doExitGame();
        assertEquals(0, last("exitGameCallback").getStatus());
        // A second exit 10 ms later must be ignored, and after a further second another exit is
        // answered.
        Thread.sleep(10);
        mContainer.doExitGame();
        assertEquals(1, Collections.frequency(mCalls, "exitGameCallback"));
        Thread.sleep(1000);
        mContainer.doExitGame();
        assertEquals(2, Collections.frequency(mCalls, "exitGameCallback"));
    }

    @Test
    public void queryLocalProductsHasNone() {
        mContainer.queryLocalProducts(Collections.singletonList("gem"));
        assertEquals(-1, last("queryLocalProductsCallback").getStatus());
    }

    private FYCombineResponse pay() {
        FYCombinePayInfo payInfo = new FYCombinePayInfo();
        payInfo.setPayAmount("1999");
        payInfo.setGameOrderId("G-1");
        FYCombineResponse order = new FYCombineResponse();
        order.setDataValue("order_id", "S-1");
        mContainer.doPay(payInfo, order);
        return last("payCallback");
    }

    private FYCombineContainer newContainer() {
        FYCombineContainer container = new FYCombineContainer();
        // The proxy assumes that every invoked method has one FYCombineResponse argument, which
        // holds for all six callback methods.
        container.setCallback((FYCombine.FYCombineContainerCallback) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {FYCombine.FYCombineContainerCallback.class},
                (proxy, method, args) -> {
                    mCalls.add(method.getName());
                    mResponses.add((FYCombineResponse) args[0]);
                    return null;
                }));
        container.onCreate();
        return container;
    }

    private FYCombineResponse last(String name) {
        // If the callback was never called, lastIndexOf gives -1, get throws, and the test fails.
        return mResponses.get(mCalls.lastIndexOf(name));
    }

    private void idle(long millis) {
        // Advances the main looper's clock by millis and runs the tasks that fall due; otherwise
        // nothing on the paused looper runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
