/*
 * Shared test helpers. start() launches the stub server once per JVM, as a child java process
 * running a single source file, on a free port with a temp data folder seeded with fees and users.
 * Later calls only re-point the "lsservice.url" system property, saving the previous value for
 * stop(). data() reads the server's JSON-lines file so tests can check what was written. waitFor
 * and click drive Robolectric's main looper and clock. A shutdown hook kills the process and
 * deletes the folder when the JVM exits.
 */
package com.dalderen.lightstart.view.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/**
 * The server replacement (stubs/server/LsServer.java), started once on a free port with its own data folder,
 * fees and users (a VIP, a user with two devices); start() points lsservice.url at it, stop() restores it.
 */
class LsTestServer {
    static final String VIP = "qq-vip";
    static final String DEVICE_USER = "dev-user";
    private static Path dir;
    private static String url;
    private static String urlBefore;
    /**
     * Time of the last simulated click on the uptime clock; it is static, so it carries over
     * between tests.
     */
    private static long clickTime;

    static void start() throws Exception {
        // url is set only after the server answered once, so a later start() in any test class
        // skips the launch.
        if (url == null) {
            dir = Files.createTempDirectory("lsserver");
            Files.write(dir.resolve("fees.properties"), Arrays.asList("totalfee=1234", "yeartotalfee=5678", "sviptotalfee=9900"));
            // Seeds a VIP user, DEVICE_USER with devices d-1 and d-2, and one device of the VIP
            // user, so a device list must be filtered by user.
            Files.write(dir.resolve("lsdata.jsonl"), Arrays.asList(
                    "{\"kind\":\"user\",\"username\":\"" + VIP + "\",\"isvip\":\"5\",\"vipregisttime\":\"20240101\"}",
                    "{\"kind\":\"user\",\"username\":\"" + DEVICE_USER + "\",\"isvip\":\"0\"}",
                    "{\"kind\":\"device\",\"autoid\":1,\"deviceid\":\"d-1\",\"devicename\":\"Pixel\",\"userid\":\"" + DEVICE_USER + "\"}",
                    "{\"kind\":\"device\",\"autoid\":2,\"deviceid\":\"d-2\",\"devicename\":\"Mate\",\"userid\":\"" + DEVICE_USER + "\"}",
                    "{\"kind\":\"device\",\"autoid\":3,\"deviceid\":\"d-3\",\"devicename\":\"Other\",\"userid\":\"" + VIP + "\"}"));
            int port;
            // Binding to port 0 gets a free port from the system. The socket is closed so the
            // server process can bind that port itself.
            try (ServerSocket s = new ServerSocket(0)) {
                port = s.getLocalPort();
            }
            // Runs the server source file with the same Java installation as the tests. Output is
            // discarded, so a failed start shows up only through the checks below.
            Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/server/LsServer.java",
                    String.valueOf(port), dir.toString()).redirectErrorStream(true)
                    .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            // An effectively final copy is needed for the shutdown-hook lambda.
            Path data = dir;
            Runtime.getRuntime().addShutdownHook(new Thread(() -> {
                process.destroy();
                // The folder holds only flat files, so deleting its direct entries empties it
                // before the folder itself is removed.
                for (File f : data.toFile().listFiles()) f.delete();
                data.toFile().delete();
            }));
            // Allows up to 120 s for the process to compile and open its port. Each failed connect
            // requires the process still alive and time left, then retries after 100 ms.
            long end = System.currentTimeMillis() + 120000;
            while (true) {
                try (Socket s = new Socket("127.0.0.1", port)) {
                    break;
                } catch (IOException e) {
                    assertTrue("LsServer did not start", process.isAlive() && System.currentTimeMillis() < end);
                    Thread.sleep(100);
                }
            }
            url = "http://127.0.0.1:" + port + "/lsservice/";
        }
        // Saved on every start(), so stop() puts back whatever the property held before this test,
        // including unset.
        urlBefore = System.getProperty("lsservice.url");
        System.setProperty("lsservice.url", url);
    }

    static void stop() {
        // Null means the property was unset before start(), so it is cleared rather than set to a
        // value.
        if (urlBefore == null) {
            System.clearProperty("lsservice.url");
        } else {
            System.setProperty("lsservice.url", urlBefore);
        }
    }

    /** The server's data file. */
    static String data() {
        try {
            // Reads the whole file on each call, so every check sees the server's latest writes.
            return new String(Files.readAllBytes(dir.resolve("lsdata.jsonl")), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Idles the main looper until cond holds: server answers arrive on OkHttp's threads. */
    static void waitFor(BooleanSupplier cond) throws InterruptedException {
        // Polls for up to 30 s. Sleeping lets OkHttp threads deliver, and idling runs the
        // callbacks they posted to the main looper.
        long end = System.currentTimeMillis() + 30000;
        while (!cond.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Clicks past the screens' one-second double-click guards (their static last-click times outlive a test). */
    static void click(View v) {
        // Each click lands at least 2000 ms after both the previous click and the current time.
        // For example, with uptime 1000 and clickTime 0, clickTime becomes 3000 and the clock
        // advances 2000. A click right after that moves it to 5000. The clock is never moved back,
        // since clickTime always ends at least 2000 ahead of the current time.
        clickTime = Math.max(clickTime, SystemClock.uptimeMillis()) + 2000;
        ShadowSystemClock.advanceBy(Duration.ofMillis(clickTime - SystemClock.uptimeMillis()));
        // Runs anything due after the clock jump before clicking, then idles again so the click's
        // posted work completes.
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
