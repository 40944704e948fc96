/*
 * Binds each photo path string in the list to a grid item and loads the image with Glide from the
 * API host plus the formatted path, showing a placeholder while it loads. Glide requests are tied
 * to the host fragment's activity, so the fragment passed in must have that activity set before
 * rows are bound.
 */
package com.prinenex.erpmobile.ui.fragment.attendance;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.prinenex.erpmobile.R;

import unnamed.ApiConfig;
import kotlin.jvm.internal.Intrinsics;
import unnamed.PathHelper;
import unnamed.PlaceholderHelper;
import unnamed.StringDecryptor;

public final class AttendancePhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public final DaysStatisticsFragment hostFragment;

    public AttendancePhotoAdapter(DaysStatisticsFragment fragment) {
        // Passing null as the initial data means the adapter starts with an empty list until data
        // is set on it.
        super(R.layout.adapter_item_attendance_photo,  null);
        this.hostFragment = fragment;
    }

    @Override
    public void convert(BaseViewHolder holder, String item) {
        Intrinsics.checkNotNullParameter(holder, StringDecryptor.decrypt("", ""));
        Intrinsics.checkNotNullParameter(item, StringDecryptor.decrypt("", ""));
        // The remove button is hidden on every row, so photos shown through this adapter are
        // view-only.
        holder.setGone(R.id.ivRemove, true);
        Glide.with(this.hostFragment.activity)
                .load(ApiConfig.getHost() + PathHelper.INSTANCE.formatPath(item))
                .placeholder(PlaceholderHelper.INSTANCE.getPlaceholder())
                .into((ImageView) holder.getView(R.id.ivImage));
    }

}
