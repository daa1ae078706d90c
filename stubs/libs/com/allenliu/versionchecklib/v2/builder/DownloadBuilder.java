package com.allenliu.versionchecklib.v2.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Stand-in for CheckVersionLib v2's DownloadBuilder (not served): a plain dialog whose button opens the download address. */
public class DownloadBuilder {
    private final UIData data;

    public DownloadBuilder(UIData data) {
        this.data = data;
    }

    public void executeMission(Context context) {
        // A viewer app gets the address, while the library downloads the file itself.
        new AlertDialog.Builder(context).setTitle(data.title).setMessage(data.content)
                .setPositiveButton("下载", (d, w) -> context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.downloadUrl))))
                .setNegativeButton("取消", null).show();
    }
}
