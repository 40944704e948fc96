/*
 * Receives the result of the shared image helper's take-photo flow for
 * AttendanceUploadBottomSheetDialog. onResult takes the first returned media and adds its real
 * path to the dialog's photo adapter. It then hides the dialog's camera card when the list holds
 * exactly four photos and shows it otherwise, and hands the same path to the dialog for
 * compression and upload, reaching the dialog only through its static bridge methods. Download and
 * preview-delete keep the interface defaults, and cancel does nothing.
 */
package com.prinenex.erpmobile.ui.dialog;

import android.view.View;

import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

import unnamed.ImagePreviewHelper;
import unnamed.Logger;
import unnamed.StringResolver;

public final class PhotoPickResultCallback implements ImagePreviewHelper.PreviewListener {
    public final AttendanceUploadBottomSheetDialog owner;

    public PhotoPickResultCallback(AttendanceUploadBottomSheetDialog attendanceUploadBottomSheetDialog) {
        this.owner = attendanceUploadBottomSheetDialog;
    }

    @Override
    public boolean onDownload(LocalMedia media) {
        return ImagePreviewHelper.PreviewListener.DefaultImpls.onDownload(this, media);
    }

    @Override
    public void onPreviewDelete(int position) {
        ImagePreviewHelper.PreviewListener.DefaultImpls.onPreviewDelete(this, position);
    }

    @Override
    public void onResult(ArrayList<LocalMedia> arrayList) {
        LocalMedia localMedia;
        // A null list, or a null first entry, leaves the dialog unchanged.
        if (arrayList == null || (localMedia = arrayList.get(0)) == null) {
            return;
        }
        Logger.e(StringResolver.resolve("", ""), String.valueOf(localMedia.getRealPath()));
        BaseQuickAdapter<String, BaseViewHolder> photoAdapter = AttendanceUploadBottomSheetDialog.getPhotoAdapter(this.owner);
        if (photoAdapter != null) {
            String realPath = localMedia.getRealPath();
            photoAdapter.addData(realPath);
        }
        BaseQuickAdapter<String, BaseViewHolder> photoAdapter2 = AttendanceUploadBottomSheetDialog.getPhotoAdapter(this.owner);
        if (photoAdapter2 != null && photoAdapter2.getItemCount() == 4) {
            CardView cameraCard = AttendanceUploadBottomSheetDialog.getCameraCard(this.owner);
            if (cameraCard != null) {
                cameraCard.setVisibility(View.GONE);
            }
        } else {
            CardView cameraCard2 = AttendanceUploadBottomSheetDialog.getCameraCard(this.owner);
            if (cameraCard2 != null) {
                cameraCard2.setVisibility(View.VISIBLE);
            }
        }
        // The same real path added to the adapter is passed on, so after upload the matching
        // uploadedPhotos entry equals the adapter item that onPhotoRemoveClick looks up.
        AttendanceUploadBottomSheetDialog.onPhotoPicked(this.owner, localMedia.getRealPath());
    }

    @Override
    public void onCancel() {
    }
}
