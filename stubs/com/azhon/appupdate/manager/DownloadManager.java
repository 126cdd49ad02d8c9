// Stand-in for AppUpdate's DownloadManager: when the offered version is newer, downloads the APK through OkHttp into the cache dir on a worker thread and checks its MD5; the dialog, notification and install are left out.
package com.azhon.appupdate.manager;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.pm.PackageInfoCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class DownloadManager {
    private static final String TAG = "AppUpdate";
    private final Builder b;

    private DownloadManager(Builder builder) {
        this.b = builder;
    }

    public void download() {
        long current;
        try {
            current = PackageInfoCompat.getLongVersionCode(
                    b.activity.getPackageManager().getPackageInfo(b.activity.getPackageName(), 0));
        } catch (PackageManager.NameNotFoundException e) {
            current = 0;
        }
        if (b.apkVersionCode <= current) {
            if (b.showNewerToast) Toast.makeText(b.activity, "当前已是最新版本", Toast.LENGTH_SHORT).show();
            return;
        }
        final File apk = new File(b.activity.getCacheDir(), b.apkName);
        new Thread(() -> {
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(b.apkUrl).build()).execute()) {
                if (!response.isSuccessful() || response.body() == null)
                    throw new IOException("HTTP " + response.code());
                MessageDigest md5 = MessageDigest.getInstance("MD5");
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(apk)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) != -1; ) {
                        out.write(buf, 0, n);
                        md5.update(buf, 0, n);
                    }
                }
                String sum = String.format("%032X", new BigInteger(1, md5.digest()));
                if (!TextUtils.isEmpty(b.apkMD5) && !b.apkMD5.equalsIgnoreCase(sum))
                    throw new IOException("MD5 mismatch: " + sum);
                Log.i(TAG, "downloaded " + apk);
            } catch (Exception e) {
                // A failed or mismatched download is deleted and only logged, and no listener or
                // notification tells the app, unlike AppUpdate.
                apk.delete();
                Log.e(TAG, "download failed", e);
            }
        }, "apk-download").start();
    }

    public static final class Builder {
        private final Activity activity;
        private String apkUrl;
        private String apkName = "update.apk";
        private int apkVersionCode = Integer.MAX_VALUE;
        private String apkMD5;
        private boolean showNewerToast;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder apkUrl(String apkUrl) {
            this.apkUrl = apkUrl;
            return this;
        }

        public Builder apkName(String apkName) {
            this.apkName = apkName;
            return this;
        }

        public Builder apkVersionCode(int apkVersionCode) {
            this.apkVersionCode = apkVersionCode;
            return this;
        }

        public Builder apkMD5(String apkMD5) {
            this.apkMD5 = apkMD5;
            return this;
        }

        public Builder showNewerToast(boolean showNewerToast) {
            this.showNewerToast = showNewerToast;
            return this;
        }

        /**
         * The version name and description are dropped, since no update dialog exists here to show
         * them.
         */
        public Builder apkVersionName(String apkVersionName) {
            return this;
        }

        public Builder apkDescription(String apkDescription) {
            return this;
        }

        public Builder smallIcon(int smallIcon) {
            return this;
        }

        public Builder dialogImage(int dialogImage) {
            return this;
        }

        public Builder dialogButtonColor(int color) {
            return this;
        }

        public Builder enableLog(boolean enableLog) {
            return this;
        }

        /**
         * jumpInstallPage, showNotification and forcedUpgrade are ignored, so nothing opens the
         * installer, posts progress or blocks the app as AppUpdate would.
         */
        public Builder jumpInstallPage(boolean jumpInstallPage) {
            return this;
        }

        public Builder showNotification(boolean showNotification) {
            return this;
        }

        public Builder forcedUpgrade(boolean forcedUpgrade) {
            return this;
        }

        public DownloadManager build() {
            return new DownloadManager(this);
        }
    }
}
