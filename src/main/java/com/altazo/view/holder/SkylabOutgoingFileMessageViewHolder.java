/*
 * On a file tap, after the parent's handling, hands the attached asset URL to the system
 * DownloadManager, which saves it into the public Downloads folder, keeps a notification after
 * completion and lets the media scanner index the result, so nothing here waits for the transfer.
 */
package com.altazo.view.holder;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.altazo.common.data.model.chat.ChatKitNoteFullResponse;
import com.altazo.common.view.holders.OutgoingFileMessageViewHolder;

import java.io.File;

public class SkylabOutgoingFileMessageViewHolder extends OutgoingFileMessageViewHolder {

    public SkylabOutgoingFileMessageViewHolder(View itemView, Object payload) {
        super(itemView, payload);
    }

    @Override
    protected void onFileClick(ChatKitNoteFullResponse entity) {
        super.onFileClick(entity);
        if (entity.hasAttachedFile()) {
            Uri uri = Uri.parse(entity.getAttachedAssetURL());
            DownloadManager.Request request = new DownloadManager.Request(uri);
            // Only the comment's last path segment is used, e.g. "docs/2/report.pdf" is saved as
            // report.pdf in Downloads.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName(entity.getComment()));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.allowScanningByMediaScanner();
            DownloadManager dm = (DownloadManager) itemView.getContext().getSystemService(Context.DOWNLOAD_SERVICE);
            dm.enqueue(request);
        }
    }

    private static String fileName(String name) {
        return name == null ? null : new File(name).getName();
    }
}
