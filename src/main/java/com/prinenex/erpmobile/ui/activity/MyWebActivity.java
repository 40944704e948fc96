/*
 * Shows a web page whose URL arrives as an intent extra: init reads the URL and getUrl hands it
 * back to BaseWebActivity. loadPage opens each further page in a fresh instance of this activity,
 * and the right-hand action finishes the screen.
 */
package com.prinenex.erpmobile.ui.activity;

import android.content.Intent;

import com.prinenex.erpmobile.R;
import com.prinenex.work.base.BaseWebActivity;

import unnamed.AppGlobals;
import unnamed.StringResolver;

public final class MyWebActivity extends BaseWebActivity {
   public String url;

   @Override
   public void loadPage(String pageUrl) {
      AppGlobals.Companion companion = AppGlobals.Companion;
      // Opens the page in a new instance of this activity
      Intent intent = new Intent(this, MyWebActivity.class);
      intent.putExtra(StringResolver.resolve("", ""), pageUrl);
      this.startActivity(intent);
   }

   @Override
   public String getUrl() {
      return this.url;
   }

   @Override
   public void init() {
      // String.valueOf turns a missing extra into the text "null" rather than a null reference.
      this.url = String.valueOf(this.getIntent().getStringExtra(StringResolver.resolve("", "")));
      this.setSubTitle(this.getString(R.string.str_close));
   }

   @Override
   public void listener() {
   }

   @Override
   public void onRightClick() {
      super.onRightClick();
      this.finish();
   }
}
