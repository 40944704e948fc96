package com.prinenex.erpmobile.ui.activity;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.prinenex.erpmobile.R;
import com.prinenex.erpmobile.databinding.ActivityNewSignBinding;
import com.prinenex.erpmobile.widget.sign.SignatureView;
import com.prinenex.work.base.BaseActivity;

import kotlin.jvm.internal.Intrinsics;
import unnamed.StringResolver;

public final class NewSignActivity extends BaseActivity {
   public ActivityNewSignBinding binding;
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
            // The bitmap and the time are read but not used any further
            this.binding.mSignaturePad.getSignatureBitmap();
            System.currentTimeMillis();
         }
      } else if (Intrinsics.areEqual(v, this.binding.tvQuit)) {
         this.finish();
      }
   }
}
