/*
 * On a contact tap, after the parent's handling, downloads the attached vCard to external storage
 * and waits for the media scanner to index it. The scan callback then adds the message image as a
 * JPEG photo and rewrites the file as vCard 3.0. Finally it opens the file through a FileProvider
 * URI, so the file is read only after both the download and the scan callbacks finish.
 */
package com.altazo.view.holder;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.view.View;

import androidx.core.content.FileProvider;

import com.altazo.common.data.model.chat.ChatKitNoteFullResponse;
import com.altazo.common.tasks.DownloadFileFromURL;
import com.altazo.common.view.holders.IncomingContactMessageViewHolder;

import ezvcard.Ezvcard;
import ezvcard.VCard;
import ezvcard.VCardVersion;
import ezvcard.parameter.ImageType;
import ezvcard.property.Photo;

import java.io.File;
import java.io.IOException;

public class SkylabIncomingContactMessageViewHolder extends IncomingContactMessageViewHolder {

    public SkylabIncomingContactMessageViewHolder(View itemView, Object payload) {
        super(itemView, payload);
    }

    @Override
    protected void onContactClick(ChatKitNoteFullResponse entity) {
        super.onContactClick(entity);
        if (entity.hasAttachedContact()) {
            DownloadFileFromURL downloader = new DownloadFileFromURL(
                    Environment.getExternalStorageDirectory().toString() + File.separator + fileName(entity.getComment()), path -> {
                MediaScannerConnection.scanFile(itemView.getContext(), new String[]{path}, null, (scanPath, scanUri) -> {
                    File vcf = new File(scanPath);
                    try {
                        // Only the first card in the file is edited and written back over the same
                        // file; an IOException while parsing or writing is printed and nothing
                        // opens.
                        VCard vCard = Ezvcard.parse(vcf).first();
                        Photo p = new Photo(entity.getImageUrl(), ImageType.JPEG);
                        vCard.addPhoto(p);
                        Ezvcard.write(vCard).version(VCardVersion.V3_0).go(vcf);

                        Intent contactIntent = new Intent(Intent.ACTION_VIEW);
                        // The authority must match a FileProvider the app declares, and the read
                        // grant lets the receiving app open the file.
                        contactIntent.setDataAndType(FileProvider.getUriForFile(itemView.getContext(), "com.skylab.newage2.provider", vcf), "text/x-vcard");
                        contactIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        itemView.getContext().startActivity(contactIntent);
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                });
            });
            downloader.execute(entity.getAttachedAssetURL());
        }
    }

    private static String fileName(String name) {
        return name == null ? null : new File(name).getName();
    }
}
