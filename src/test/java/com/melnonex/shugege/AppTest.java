/*
 * Base for Robolectric tests that drive real screens against a local HTTP book server. Before each
 * test it starts the server and points AppConfig.apiUrl at it, so ApiHelper rebuilds its client.
 * After each test it closes the activities opened through launch and stops the servers. Helpers
 * log in through the real SMS and login calls, wait on the main looper for asynchronous answers,
 * and find list rows under a RefreshLayout.
 */
package com.melnonex.shugege;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melnonex.shugege.api.ApiHelper;
import com.melnonex.shugege.app.AppConfig;
import com.melnonex.shugege.util.ApiRequest;
import com.melnonex.shugege.util.LoginUtils;
import com.caimuhao.refresh.RefreshLayout;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import server.BookServer;

/**
 * Runs each test against a fresh book server stand-in, and closes the activities it opened.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * The phone number the tests pass to loginAs.
     */
    protected static final String READER_PHONE = "13800000001";

    private BookServer server;
    /**
     * Set only by answerEveryCallWith, hence the null check in stopAll.
     */
    private HttpServer fixedServer;
    /**
     * Every activity opened through launch, so stopAll can close them all.
     */
    protected final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // Its port is read back from getPort on the next line.
        server = BookServer.start(0, "stubs/books.json");
        // Retrofit needs the trailing slash, and the new address makes ApiHelper.api build a new
        // client.
        AppConfig.apiUrl = "http://localhost:" + server.getPort() + "/";
    }

    @After
    public void stopAll() {
        for (ActivityController<?> controller : controllers) {
            // Takes each activity through the rest of its lifecycle, so none carries into the next
            // test.
            controller.pause().stop().destroy();
        }
        server.stop();
        if (fixedServer != null) {
            fixedServer.stop(0);
        }
    }

    /**
     * Points the app at a server that answers every call with this data.
     */
    protected void answerEveryCallWith(String data) throws IOException {
        // Wraps the data in a success envelope with code 0. For example, {"total_count":0} yields
        // {"code":0,"msg":"ok","data":{"total_count":0}}. The data is inserted raw, so it must be
        // valid JSON.
        final byte[] answer = ("{\"code\":0,\"msg\":\"ok\",\"data\":" + data + "}").getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system pick a free loopback port, which is read back below; a backlog of
        // 0 means the system default.
        fixedServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // The root context catches every path, so each endpoint gets the same answer.
        fixedServer.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        fixedServer.start();
        // Replaces the address set in startServer; the first server keeps running unused until
        // stopAll.
        AppConfig.apiUrl = "http://localhost:" + fixedServer.getAddress().getPort() + "/";
    }

    protected <T extends Activity> T launch(Class<T> activityClass, Intent intent) {
        // setup carries the activity through create, start and resume until it is visible.
        ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /**
     * Runs the main looper, where API answers and events arrive, until the condition holds.
     */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // Ten seconds, after which the wait fails.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            try {
                if (condition.call()) {
                    break;
                }
            } catch (RuntimeException e) {
                // A list not laid out yet has no rows to look at.
                if (System.currentTimeMillis() > end) {
                    // After the deadline the condition's own exception is rethrown, so the failure
                    // shows its cause.
                    throw e;
                }
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Answers arrive on OkHttp threads and are posted to the main looper, which
            // Robolectric runs only when idled; the sleep gives those threads time.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // One more pass runs any work queued as the condition became true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The view of a list's row at that data position, below the one header.
     */
    protected static View row(RefreshLayout refreshLayout, int position) {
        for (int i = 0; ; i++) {
            if (refreshLayout.getChildAt(i) instanceof RecyclerView) {
                // Adds 1 for the header at adapter position 0. A row not yet laid out has no
                // holder, so this throws NullPointerException, which waitFor treats as not ready.
                return ((RecyclerView) refreshLayout.getChildAt(i)).findViewHolderForAdapterPosition(position + 1).itemView;
            }
        }
    }

    /**
     * Runs the action and answers the SMS code that the server printed meanwhile.
     */
    protected static String smsCodeOf(Callable<?> action) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream console = new ByteArrayOutputStream();
        // Captures everything printed to System.out during the action, the server's output
        // included.
        System.setOut(new PrintStream(console, true, "UTF-8"));
        try {
            action.call();
        } finally {
            // Restored in finally, even when the action throws.
            System.setOut(out);
        }
        // The greedy match keeps the last six digits that follow ": " in the output; for example,
        // "code: 123456" gives 123456. If nothing matches, the whole output is returned.
        return console.toString("UTF-8").replaceAll("(?s).*: (\\d{6}).*", "$1");
    }

    protected static void loginAs(final String phone) throws Exception {
        // execute runs synchronously on the test thread, so the code is printed before smsCodeOf
        // reads the output.
        String code = smsCodeOf(() -> ApiHelper.api().requestSmsCode(AppConfig.MEDIUM_ID,
                new ApiRequest().add("mobile_no", phone).build()).execute());
        JsonObject user = ApiHelper.api().requestLogin(AppConfig.MEDIUM_ID, new ApiRequest()
                .add("mobile_no", phone).add("random_code", code).build()).execute().body().getAsJsonObject("data");
        // Stores the token and sets AppConfig.token, so later calls, from the test or from the
        // screens, go as this user.
        LoginUtils.login(user.get("user_id").getAsInt(), user.get("token").getAsString());
    }
}
