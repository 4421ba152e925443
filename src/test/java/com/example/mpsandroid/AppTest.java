package com.example.mpsandroid;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;


import com.example.mpsandroid.API.Korisnik.UserLogin.User;
import com.example.mpsandroid.API_Interfejs.InterfaceAPI;
import com.example.mpsandroid.API_Interfejs.RetrofitClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import mpsbackend.MpsBackend;

/**
 * Every test gets a fresh backend replacement, seeded from stubs/backend/seed.sql, and the app's
 * Retrofit pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected MpsBackend backend;
    private ServerSocket broken;
    protected final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startBackend() throws Exception {
        backend = new MpsBackend(0, "stubs/backend/seed.sql");
        String url = "http://localhost:" + backend.getPort() + "/";
        System.setProperty("appupdater.json.url", url + "android/update.json");
        pointAppAt(url);
    }

    @After
    public void stopBackend() throws IOException {
        backend.stop();
        if (broken != null) broken.close();
    }

    private static void pointAppAt(String url) throws Exception {
        System.setProperty("mps.api.url", url);
        Field retrofit = RetrofitClient.class.getDeclaredField("retrofit");
        retrofit.setAccessible(true);
        retrofit.set(null, null);
    }

    /**
     * From here on the app's calls go to a server that begins a chunked reply and hangs up before
     * the first chunk, so that each call fails with an EOFException that carries no message.
     */
    protected void breakConnection() throws Exception {
        broken = new ServerSocket(0);
        Thread server = new Thread(() -> {
            while (true) {
                try (Socket socket = broken.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
                    int length = 0;
                    for (String line = in.readLine(); !line.isEmpty(); line = in.readLine()) {
                        if (line.toLowerCase().startsWith("content-length:")) length = Integer.parseInt(line.substring(15).trim());
                    }
                    for (int i = 0; i < length; i++) in.read();
                    socket.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                } catch (IOException e) {
                    return;
                }
            }
        });
        server.setDaemon(true);
        server.start();
        pointAppAt("http://localhost:" + broken.getLocalPort() + "/");
    }

    /** Runs the main looper until the condition holds; replies arrive there from OkHttp's threads. */
    protected static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    protected static void waitForIdle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks and lets the main looper run what the click posted (dialog buttons post their listener). */
    protected static void click(View view) {
        view.performClick();
        waitForIdle();
    }

    /** Signs in through the app's own API and saves the token, as LoginActivity does. */
    protected String signIn(String username, String password) throws Exception {
        String token = RetrofitClient.getRetrofitInstance().create(InterfaceAPI.class)
                .CheckLogin(new User(username, password, "test")).execute().body().getToken();
        SharedPref.SaveToken(context, token);
        SharedPref.SaveUser(context, "K01", "Marko Marković", "MPS01", "MPS Trgovina d.o.o.", "01", "Centrala Beograd", "A", 0L);
        return token;
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = intent == null ? Robolectric.buildActivity(type) : Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tvMessage)).getText().toString();
    }

    /** True when the latest toast is the red one of MainActivity.showToast. */
    protected boolean toastIsRed() {
        View card = ShadowToast.getLatestToast().getView().findViewById(R.id.toastCardView);
        return card.getBackground() instanceof ColorDrawable
                && ((ColorDrawable) card.getBackground()).getColor() == context.getColor(R.color.nice_red);
    }

    /** The row view at a position, after a layout pass so that the RecyclerView has bound it. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    protected static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    protected static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Waits for a list dialog such as MainActivity.IzborPartneraMain and picks a row of it. */
    protected static void pick(int position) throws InterruptedException {
        waitFor("picker", () -> dialog() instanceof android.app.AlertDialog && ((android.app.AlertDialog) dialog()).getListView() != null
                && !(dialog() instanceof ProgressDialog));
        shadowOf((android.app.AlertDialog) dialog()).clickOnItem(position);
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Waits until the activity starts another one of the given class, and returns its intent. */
    protected static Intent waitForStart(Activity activity, Class<?> type) throws InterruptedException {
        waitFor(type.getSimpleName(), () -> {
            Intent next = shadowOf(activity).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(type.getName());
        });
        return nextStarted(activity);
    }
}
