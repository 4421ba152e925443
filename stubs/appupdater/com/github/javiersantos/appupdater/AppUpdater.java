// Stand-in for the AppUpdater library (no registry here serves it), with only the members that
// LoginActivity calls. start() reads the update JSON ({"latestVersion": "...", "url": "..."}) from
// the URL given, or from the system property appupdater.json.url where it is set, and shows the
// dialog when latestVersion is newer than the installed versionName. Any error shows nothing.
package com.github.javiersantos.appupdater;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.github.javiersantos.appupdater.enums.Display;
import com.github.javiersantos.appupdater.enums.UpdateFrom;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class AppUpdater {
    private final Context context;
    private String buttonDismiss, buttonUpdate, buttonDoNotShowAgain, titleUpdate, updateJSON;
    private int icon;
    private boolean cancelable = true;
    /**
     * start never reads display or updateFrom and always uses a JSON URL and a dialog, while the
     * AppUpdater library also offers other display modes and update sources.
     */
    private Display display = Display.DIALOG;
    private UpdateFrom updateFrom = UpdateFrom.JSON;

    public AppUpdater(Context context) {
        this.context = context;
    }

    public void setButtonDismiss(String text) { buttonDismiss = text; }

    public void setButtonUpdate(String text) { buttonUpdate = text; }

    public void setButtonDoNotShowAgain(String text) { buttonDoNotShowAgain = text; }

    public void setIcon(int iconRes) { icon = iconRes; }

    public void setTitleOnUpdateAvailable(String title) { titleUpdate = title; }

    public void setDisplay(Display display) { this.display = display; }

    public void setUpdateFrom(UpdateFrom updateFrom) { this.updateFrom = updateFrom; }

    public void setUpdateJSON(String url) { updateJSON = url; }

    public void setCancelable(Boolean cancelable) { this.cancelable = cancelable; }

    public void start() {
        // The appupdater.json.url system property, when set, overrides the URL given to
        // setUpdateJSON, which the AppUpdater library does not do.
        final String url = System.getProperty("appupdater.json.url", updateJSON);
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try (Reader reader = new InputStreamReader(new URL(url).openStream(), StandardCharsets.UTF_8)) {
                JsonObject json = new JsonParser().parse(reader).getAsJsonObject();
                String latest = json.get("latestVersion").getAsString();
                String download = json.get("url").getAsString();
                String installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                if (isNewer(latest, installed)) {
                    main.post(() -> showDialog(latest, download));
                }
            } catch (Exception ignored) {
                // No update information: nothing is shown.
            }
        }).start();
    }

    static boolean isNewer(String latest, String installed) {
        String[] a = latest.trim().split("\\."), b = installed.trim().split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i]) : 0, y = i < b.length ? Integer.parseInt(b[i]) : 0;
            if (x != y) return x > y;
        }
        return false;
    }

    private void showDialog(String latest, String download) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setTitle(titleUpdate)
                    .setMessage("Verzija " + latest)
                    .setIcon(icon)
                    .setCancelable(cancelable)
                    .setPositiveButton(buttonUpdate, (dialog, which) ->
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(download))))
                    .setNegativeButton(buttonDismiss, null);
            // This neutral button only closes the dialog, while in the AppUpdater library it also
            // stops later update dialogs from showing.
            if (buttonDoNotShowAgain != null) builder.setNeutralButton(buttonDoNotShowAgain, null);
            builder.show();
        } catch (RuntimeException ignored) {
            // The screen is gone: nothing is shown.
        }
    }
}
