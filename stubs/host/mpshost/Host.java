// Stand-in for the Android device that hosts the app: Robolectric runs it here. Host starts the
// backend replacement (stubs/backend), launches Blank as the launcher would, follows the screens the
// app opens and prints each screen the user lands on. Commands on standard input drive it, one a
// line (ids are the layouts' view ids):
//   type ID TEXT | search ID TEXT | click ID | menu ID | row N ID | rowtype N ID TEXT | popup ID
//   dialog BUTTON | pick N | back | quit
// Without input it prints the first screen and stops.
package mpshost;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.security.IKeyChainAliasCallback;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.example.mpsandroid.API_Interfejs.RetrofitClient;
import com.example.mpsandroid.Blank;
import com.github.javiersantos.appupdater.AppUpdater;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import mpsbackend.MpsBackend;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

@RunWith(RobolectricTestRunner.class)
public class Host {
    /** An open screen, and who asked for its result. */
    private static class Screen {
        Activity activity;
        Activity requester;
        int requestCode;
    }

    private final List<Screen> stack = new ArrayList<>();
    private Toast shownToast;
    private Activity last;

    public static void main(String[] args) throws Exception {
        MpsBackend backend = new MpsBackend(Integer.parseInt(System.getProperty("mps.port", "8089")),
                System.getProperty("mps.seed", "stubs/backend/seed.sql"));
        String url = "http://localhost:" + backend.getPort() + "/";
        System.setProperty("mps.api.url", url);
        System.setProperty("appupdater.json.url", url + "android/update.json");
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.out.println("Backend replacement on " + url);
        int exit = 0;
        for (Failure failure : new JUnitCore().run(Request.method(Host.class, "run")).getFailures()) {
            System.out.println(failure.getTrace());
            exit = 1;
        }
        backend.stop();
        System.exit(exit);
    }

    @Test
    public void run() throws Exception {
        Screen launcher = new Screen();
        launcher.activity = Robolectric.buildActivity(Blank.class).setup().get();
        last = launcher.activity;
        launcher.requestCode = -1;
        stack.add(launcher);
        settle();
        print();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("quit")) {
            if (line.trim().isEmpty()) continue;
            System.out.println("> " + line.trim());
            try {
                command(line.trim().split("\\s+", 4));
            } catch (RuntimeException e) {
                System.out.println("! " + e);
            }
            settle();
            print();
        }
    }

    private Activity top() {
        return stack.get(stack.size() - 1).activity;
    }

    private int id(String name) {
        int id = top().getResources().getIdentifier(name, "id", top().getPackageName());
        if (id == 0) throw new IllegalArgumentException("no view id " + name);
        return id;
    }

    private View view(View root, String name) {
        View view = root.findViewById(id(name));
        if (view == null) throw new IllegalArgumentException("no view " + name + " on this screen");
        return view;
    }

    /** Lays the list out tall enough that every row is bound, as scrolling would. */
    private static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position);
    }

    private View row(int position, String name) {
        RecyclerView list = find(top().getWindow().getDecorView(), RecyclerView.class, true);
        RecyclerView.ViewHolder holder = list == null ? null : holder(list, position);
        if (holder == null) throw new IllegalArgumentException("no row " + position);
        return view(holder.itemView, name);
    }

    private static <T> T find(View view, Class<T> type, boolean shown) {
        if (type.isInstance(view) && (view.isShown() || !shown)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, shown);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void command(String[] c) {
        View screen = top().getWindow().getDecorView();
        Dialog dialog = ShadowDialog.getLatestDialog();
        switch (c[0]) {
            case "type":
            case "search": {
                View field = view(screen, c[1]);
                String text = c.length > 2 ? c[2] + (c.length > 3 ? " " + c[3] : "") : "";
                if (field instanceof SearchView) ((SearchView) field).setQuery(text, c[0].equals("search"));
                else ((EditText) field).setText(text);
                break;
            }
            case "click":
                view(screen.findViewById(id(c[1])) == null && dialog != null && dialog.isShowing()
                        ? dialog.getWindow().getDecorView() : screen, c[1]).performClick();
                break;
            case "menu": {
                NavigationView drawer = find(screen, NavigationView.class, false);
                if (drawer != null && drawer.getMenu().findItem(id(c[1])) != null)
                    drawer.getMenu().performIdentifierAction(id(c[1]), 0);
                else shadowOf(top()).clickMenuItem(id(c[1]));
                break;
            }
            case "row":
                row(Integer.parseInt(c[1]), c[2]).performClick();
                break;
            case "rowtype":
                ((EditText) row(Integer.parseInt(c[1]), c[2])).setText(c.length > 3 ? c[3] : "");
                break;
            case "popup": {
                PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
                shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(id(c[1])));
                break;
            }
            case "dialog": {
                String label = String.join(" ", java.util.Arrays.copyOfRange(c, 1, c.length));
                for (int which : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL}) {
                    Button button = button(dialog, which);
                    if (button != null && button.getText().toString().equalsIgnoreCase(label)) {
                        button.performClick();
                        return;
                    }
                }
                throw new IllegalArgumentException("no dialog button " + label);
            }
            case "pick":
                shadowOf((AlertDialog) dialog).clickOnItem(Integer.parseInt(c[1]));
                break;
            case "back":
                top().onBackPressed();
                break;
            default:
                throw new IllegalArgumentException("unknown command " + c[0]);
        }
    }

    private static Button button(Dialog dialog, int which) {
        if (dialog instanceof AlertDialog) return ((AlertDialog) dialog).getButton(which);
        if (dialog instanceof androidx.appcompat.app.AlertDialog) return ((androidx.appcompat.app.AlertDialog) dialog).getButton(which);
        return null;
    }

    /**
     * Lets replies arrive, opens the screens the app started and closes the finished ones: it goes on
     * while a request is under way, then until nothing has happened for a while.
     */
    private void settle() throws Exception {
        for (int quiet = 0; quiet < 15; ) {
            shadowOf(Looper.getMainLooper()).idle();
            // Every start, from an activity or the application, lands in one list.
            IntentForResult next = shadowOf(last).getNextStartedActivityForResult();
            if (next != null) {
                quiet = 0;
                // As on a device, FLAG_ACTIVITY_CLEAR_TASK clears the task only together with FLAG_ACTIVITY_NEW_TASK.
                int clearTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
                if ((next.intent.getFlags() & clearTask) == clearTask) {
                    for (Screen s : stack) s.activity.finish();
                    stack.clear();
                }
                Screen screen = new Screen();
                screen.requester = stack.isEmpty() ? null : top();
                screen.requestCode = next.requestCode;
                try {
                    Class<? extends Activity> type = Class.forName(next.intent.getComponent().getClassName()).asSubclass(Activity.class);
                    // Only the new screen goes through create, start and resume. The screen
                    // beneath stays resumed, whereas a device would pause and stop it. When a
                    // screen closes here, nothing resumes the one below again either.
                    screen.activity = Robolectric.buildActivity(type, next.intent).setup().get();
                    stack.add(screen);
                    last = screen.activity;
                } catch (ClassNotFoundException | NullPointerException e) {
                    // An intent that names no class of this program, or that has no component,
                    // opens no screen and gets no reply apart from the keychain case below; a
                    // device would open another app's screen for it instead.
                    System.out.println("(the app asked the system for " + next.intent + ")");
                    if ("com.android.keychain.CHOOSER".equals(next.intent.getAction())) {
                        // This device has no client certificates: the chooser closes as when the user cancels it.
                        IKeyChainAliasCallback.Stub.asInterface(next.intent.getExtras().getBinder("response")).alias(null);
                    }
                }
                continue;
            }
            boolean closed = false;
            for (int i = stack.size() - 1; i >= 0; i--) {
                Screen s = stack.get(i);
                if (s.activity.isFinishing()) {
                    stack.remove(i);
                    closed = true;
                    if (s.requester != null && s.requestCode >= 0 && !s.requester.isFinishing()) {
                        shadowOf(s.requester).receiveResult(s.activity.getIntent(), shadowOf(s.activity).getResultCode(),
                                shadowOf(s.activity).getResultIntent());
                    }
                }
            }
            if (stack.isEmpty()) return;
            quiet = closed || requestUnderWay() ? 0 : quiet + 1;
            Thread.sleep(40);
        }
    }

    /** True while one of the app's calls (all go through RetrofitClient's OkHttp) or the update check runs. */
    private static boolean requestUnderWay() {
        Dispatcher calls = ((OkHttpClient) RetrofitClient.getRetrofitInstance().callFactory()).dispatcher();
        if (calls.runningCallsCount() + calls.queuedCallsCount() > 0) return true;
        // The AppUpdater stand-in reads the update JSON on a thread of its own.
        for (StackTraceElement[] frames : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : frames) {
                if (frame.getClassName().equals(AppUpdater.class.getName())) return true;
            }
        }
        return false;
    }

    private void print() {
        if (stack.isEmpty()) {
            System.out.println("== the app has closed");
            return;
        }
        Activity activity = top();
        CharSequence title = activity.getTitle();
        System.out.println("== " + activity.getClass().getSimpleName() + (title == null ? "" : " (" + title + ")"));
        describe(activity.getWindow().getDecorView(), "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  [dialog]");
            describe(dialog.getWindow().getDecorView(), "    ");
        }
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast != shownToast) {
            TextView message = find(toast.getView(), TextView.class, false);
            System.out.println("  [toast] " + (message == null ? ShadowToast.getTextOfLatestToast() : message.getText()));
            shownToast = toast;
        }
    }

    private void describe(View view, String indent) {
        if (!view.isShown()) return;
        String name = view.getId() > 0 && view.getResources() != null ? safeName(view) : "";
        if (view instanceof SearchView) {
            System.out.println(indent + name + " [search: " + ((SearchView) view).getQuery() + "]");
            return;
        }
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
            System.out.println(indent + name + " [" + count + " rows]");
            for (int i = 0; i < count; i++) {
                RecyclerView.ViewHolder holder = holder(list, i);
                if (holder != null) describe(holder.itemView, indent + "  " + i + ": ");
            }
            return;
        }
        if (view instanceof ListView) {
            ListView list = (ListView) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++)
                System.out.println(indent + "pick " + i + ": " + list.getAdapter().getItem(i));
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            String kind = view instanceof EditText ? " [field]" : view instanceof Button ? " [button]" : "";
            if (text.length() > 0 || !kind.isEmpty()) System.out.println(indent + name + kind + " " + text);
            return;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) describe(((ViewGroup) view).getChildAt(i), indent);
        }
    }

    private static String safeName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId()) + ":";
        } catch (RuntimeException e) {
            return "";
        }
    }
}
