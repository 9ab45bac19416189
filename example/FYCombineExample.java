/*
 * Runs the combine container once through a game's whole flow inside Robolectric: create, init,
 * login, pay, player info, user centre, exit, logout and product query. It prints each callback
 * the container makes and checks none of them. Android log output goes to standard output. FYAPP
 * is started before an activity is built so that it can record that activity. The paused main
 * looper is advanced by hand wherever a step answers later. Login comes only after the looper has
 * run what create and init queued, because the container test shows that an earlier login reports
 * nothing.
 */
package com.brivania.combine.third;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.brivania.combine.FYCombine;
import com.brivania.combine.model.FYCombineInitInfo;
import com.brivania.combine.model.FYCombinePayInfo;
import com.brivania.combine.model.FYCombineResponse;
import com.brivania.combine.model.FYCombineUserCenterInfo;
import com.brivania.core.base.FYAPP;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Does the host's part and runs each job once, printing every callback; it asserts nothing.
 * Run it with: mvn -B test -Dtest=FYCombineExample
 */
@RunWith(RobolectricTestRunner.class)
public class FYCombineExample {

    @Test
    public void run() {
        // Routes android.util.Log output, including the SDK's log lines for each payment and
        // upload, to the console.
        ShadowLog.stream = System.out;
        // FYAPP must register its lifecycle listener before the activity below is built, or it
        // never sees that activity and its top activity stays null.
        FYAPP.getInstance().init(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(Activity.class).setup();

        FYCombineContainer container = new FYCombineContainer();
        // Every callback method takes a single FYCombineResponse, so args[0] is always that
        // response, and its toString prints the status and the data values.
        container.setCallback((FYCombine.FYCombineContainerCallback) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {FYCombine.FYCombineContainerCallback.class},
                (proxy, method, args) -> {
                    System.out.println(method.getName() + ": " + args[0]);
                    return null;
                }));
        container.onCreate();
        container.doInit(new FYCombineInitInfo());
        // Even zero milliseconds runs every task already due on the paused main looper, so
        // anything that create and init posted there has been answered before login.
        idle(0);
        container.doLogin();
        // The container test expects the login answer only once 800 ms have passed on the looper
        // clock, so a shorter idle would print nothing for login.
        idle(800);
        System.out.println("getLoginSpecialParams: " + container.getLoginSpecialParams());

        FYCombinePayInfo payInfo = new FYCombinePayInfo();
        // The amount is in cents: 1999 means 19.99.
        payInfo.setPayAmount("1999");
        payInfo.setGameOrderId("game-order-1");
        payInfo.setGoodsId("gem_60");
        payInfo.setGoodsName("60 gems");
        payInfo.setPlayerId("p-1");
        payInfo.setPlayerName("Ayla");
        payInfo.setServerId("s-1");
        payInfo.setServerName("First Server");
        // The server's order; the container test expects its order_id to come back in the pay
        // answer.
        FYCombineResponse order = new FYCombineResponse();
        order.setDataValue("order_id", "server-order-1");
        order.setDataValue("notify_url", "http://localhost/notify");
        container.doPay(payInfo, order);

        Map<String, String> player = new HashMap<>();
        player.put("method", "enterServer");
        player.put("playerId", "p-1");
        player.put("playerName", "Ayla");
        player.put("playerLevel", "12");
        player.put("serverId", "s-1");
        player.put("serverName", "First Server");
        // The method value picks the upload: the container test shows enterServer uploaded as type
        // 100, while logout uploads nothing.
        container.doCollectInfo(player);

        container.doUserCenter(new FYCombineUserCenterInfo());
        container.doExitGame();
        container.doLogout();
        container.queryLocalProducts(Collections.emptyList());
    }

    private static void idle(long millis) {
        // Moves the main looper's clock forward by millis and runs every task that falls due.
        // Robolectric does not run them on its own while the looper is paused.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
