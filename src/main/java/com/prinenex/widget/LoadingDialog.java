/*
 * Builds a loading dialog that the user cannot cancel. The progress layout is inflated, its image
 * starts the rotation animation, the message goes into its text view, and the inner layout becomes
 * the dialog content. The dialog is returned unshown, so the caller shows and dismisses it.
 */
package com.prinenex.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LoadingDialog {
  public static Dialog createDialog(Context context, String msg) {
    LayoutInflater inflater = LayoutInflater.from(context);
    View view = inflater.inflate(R.layout.progress_dialog, null);
    LinearLayout layout = view.findViewById(R.id.dialog_view);
    ImageView img = view.findViewById(R.id.img);
    TextView mTextView = view.findViewById(R.id.tipTextView);
    Animation anim = AnimationUtils.loadAnimation(context, R.anim.loadingrotate);//加载动画资源文件
    img.startAnimation(anim);//给imageView添加动画
    mTextView.setText(msg);
    Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);//创建自定义样式dialog
    loadingDialog.setCancelable(false);//不能取消
    // Example: on a screen 1080 pixels wide the content is 540 pixels wide; odd widths round down,
    // so 1081 also gives 540.
    loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
            context.getResources().getDisplayMetrics().widthPixels / 2, //设置总布局的宽度，为屏幕宽度的1/2
            LinearLayout.LayoutParams.WRAP_CONTENT));//设置总布局的高度，为控件高度
    return loadingDialog;
  }
}
