/*
 * Binds reminder icon items into rows for RemindSettingActivity. Each row shows the item's
 * caption, an icon loaded by Glide from an asset path with an error placeholder, and a switch that
 * is on when the item's tiptxt matches a decrypted value. Toggling the switch derives a key from
 * the item's ico string and hands the key, the item URL and the switch to the activity. Passing
 * the switch lets the activity set it back if the save fails.
 */
package com.prinenex.erpmobile.ui.activity.message;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.prinenex.erpmobile.R;
import com.prinenex.erpmobile.entity.message.MessageBean;

import unnamed.AssetHelper;
import unnamed.GlideDefaults;
import unnamed.StringDecryptor;
import kotlin.text.StringsKt;

public final class RemindIconAdapter extends BaseQuickAdapter<MessageBean.GroupsBean.FieldsBean.SourceBean.IcoviewBean, BaseViewHolder> {

    public final RemindSettingActivity activity;

    public RemindIconAdapter(RemindSettingActivity activity) {
        super(R.layout.adapter_item_remind_setting, null);
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder holder, MessageBean.GroupsBean.FieldsBean.SourceBean.IcoviewBean icoviewBean) {
        holder.setText(R.id.tvItemRemindMsgTitle, icoviewBean.getCaption());
        ImageView ivItemSettingIcon = holder.getView(R.id.ivItemSettingIcon);
        String icon = icoviewBean.getIco();
        // For example, an ico of "mail" gives "icos/notice/mail.png". A null ico gives
        // "icos/notice/null.png", because Java concatenation writes "null".
        String icon_path = "icos/notice/" + icon + ".png";
        RequestBuilder<Bitmap> build = Glide.with(getContext()).asBitmap();
        // If the asset image cannot be loaded, Glide shows GlideDefaults' error placeholder in its
        // place.
        RequestBuilder<Bitmap> error = build.load(AssetHelper.Companion.getInstance().getImage(icon_path, icon)).error(GlideDefaults.INSTANCE.getErrorPlaceholder());
        error.into(ivItemSettingIcon);
        SwitchCompat sw = holder.getView(R.id.swMinePushMsg);
        // A reused row drops its previous item's listener first, so showing this item's state sends no request
        sw.setOnCheckedChangeListener(null);
        sw.setChecked(TextUtils.equals(icoviewBean.getTiptxt(), StringDecryptor.decrypt("", "")) ?
                true : false);
        sw.setOnCheckedChangeListener((compoundButton, isChecked) -> onIcoSwitchChanged(icoviewBean, activity, sw, compoundButton, isChecked));

    }

    /**
     * This runs on every user toggle. It computes a key and, only when the key is non-empty, asks
     * the activity to save the switch's new state.
     */
    final static void onIcoSwitchChanged(MessageBean.GroupsBean.FieldsBean.SourceBean.IcoviewBean icoviewBean,
                                                RemindSettingActivity activity,
                                                SwitchCompat sw, CompoundButton compoundButton,
                                                boolean isChecked) {
        // When getIco returns null, the key stays empty and no request is sent.
        String ico = "";
        if (icoviewBean.getIco() != null) {
            // An ico containing '~' yields the first piece of the split on the decrypted
            // separator. Otherwise the second piece is taken.
            if (StringsKt.contains(icoviewBean.getIco(), '~', false)) {
                ico = (String) StringsKt.split(icoviewBean.getIco(), new String[]{StringDecryptor.decrypt("", "")}, false, 0).get(0);
            } else {
                ico = (String) StringsKt.split(icoviewBean.getIco(), new String[]{StringDecryptor.decrypt("", "")}, false, 0).get(1);
            }
        }
        // With an empty key, the switch keeps its new state on screen, but nothing is saved.
        if (!TextUtils.isEmpty(ico)) {
            RemindSettingActivity.requestSwitchSetting(activity, icoviewBean.getUrl(), sw, ico);
        }
    }



}
