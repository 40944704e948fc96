/*
 * Collects a handwritten signature and returns it to the calling screen as a file URI. The
 * signature pad's listener keeps the signed flag in step with the pad, and onClick checks that
 * flag before saving. Clear empties the pad, sign saves the drawing and finishes with RESULT_OK,
 * and quit finishes without setting a result.
 */
package com.prinenex.erpmobile.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.prinenex.erpmobile.R;
import com.prinenex.erpmobile.databinding.ActivityNewSignBinding;
import com.prinenex.erpmobile.widget.sign.SignatureView;
import com.prinenex.work.base.BaseActivity;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;
import unnamed.StringResolver;
import unnamed.ViewCaptureUtils;

public final class NewSignActivity extends BaseActivity {
   public ActivityNewSignBinding binding;
   /**
    * Set true when the pad reports a signature and false when it reports clearing; it starts
    * false, so tapping sign on an untouched pad only shows a toast.
    */
   public boolean signed;

   public static final ActivityNewSignBinding access$getBinding(NewSignActivity activity) {
      return activity.binding;
   }

   public static final void access$setSigned(NewSignActivity activity, boolean signed) {
      activity.signed = signed;
   }

   @Override
   public View getLayoutView() {
      ActivityNewSignBinding inflated = ActivityNewSignBinding.inflate(this.getLayoutInflater());
      this.binding = inflated;
      ConstraintLayout root = inflated.getRoot();
      return root;
   }

   @Override
   public int getLayoutId() {
      return R.layout.activity_new_sign;
   }

   @Override
   public void initData() {
   }

   @Override
   public void initView() {
   }

   @Override
   public void listener() {
      // Registers the three text buttons, which onClick then tells apart by comparing the clicked
      // view with each binding field.
      this.setOnClickListener(this.binding.tvClear);
      this.setOnClickListener(this.binding.tvSign);
      this.setOnClickListener(this.binding.tvQuit);
      this.binding.mSignaturePad.setOnSignedListener(new SignatureView.OnSignedListener() {
         @Override
         public void onSigned() {
            NewSignActivity.access$setSigned(NewSignActivity.this, true);
         }

         @Override
         public void onCleared() {
            NewSignActivity.access$setSigned(NewSignActivity.this, false);
            NewSignActivity.access$getBinding(NewSignActivity.this).mSignaturePad.setVisibility(View.VISIBLE);
         }
      });
   }

   @Override
   public void onClick(View v) {
      super.onClick(v);
      if (Intrinsics.areEqual(v, this.binding.tvClear)) {
         this.binding.mSignaturePad.clear();
      } else if (Intrinsics.areEqual(v, this.binding.tvSign)) {
         if (!this.signed) {
            this.showToast(StringResolver.resolve("", ""));
         } else {
            // The signature is saved as a picture named by the time, and its file goes back to the caller
            File file = ViewCaptureUtils.saveBitmap(this, this.binding.mSignaturePad.getSignatureBitmap());
            // If saving returns null, the screen stays open with no message, and the user can tap
            // sign again.
            if (file != null) {
               this.setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
               this.finish();
            }
         }
      } else if (Intrinsics.areEqual(v, this.binding.tvQuit)) {
         this.finish();
      }
   }
}
