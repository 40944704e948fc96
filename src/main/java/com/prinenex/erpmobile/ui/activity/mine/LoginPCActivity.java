/*
 * Drives a scan-to-log-in flow in which the phone scans a code shown on a PC and then confirms or
 * cancels that login. initData sends a first request, and only if it succeeds does it open a
 * full-screen scanner configured by initView. The scanned text goes to handleScanResult, which
 * either shows an "incorrect code" state or posts the code for checking and switches the screen to
 * a confirm/cancel state or a retry state based on the reply. onClick then sends the confirm or
 * cancel request, or starts a rescan. The state shared across these steps is the view binding, the
 * scan request and the last scanned text, and each must be set before the methods that read it.
 */
package com.prinenex.erpmobile.ui.activity.mine;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.alipay.android.phone.scancode.export.ScanRequest;
import com.alipay.android.phone.scancode.export.adapter.MPScan;
import com.alipay.android.phone.scancode.export.adapter.MPScanCallbackAdapter;
import com.alipay.android.phone.scancode.export.adapter.MPScanResult;
import com.alipay.android.phone.scancode.export.adapter.MPScanStarter;
import com.ax.common.bean.RequestData;
import com.prinenex.erpmobile.R;
import com.prinenex.erpmobile.databinding.ActivityLoginPcBinding;
import com.prinenex.work.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiRequest;
import unnamed.ResultListener;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import unnamed.StringResolver;

public final class LoginPCActivity extends BaseActivity {
   /**
    * View binding created in getLayoutView; every other method reads it, and reading it while null
    * raises the uninitialized-property exception instead of a plain NullPointerException.
    */
   public ActivityLoginPcBinding binding;
   /**
    * Scanner settings built once in initView and reused by every launchScanner call, so rescans
    * open with the same options.
    */
   public ScanRequest scanRequest;
   /**
    * Text of the last non-empty scan, set only in handleScanResult; the confirm and cancel
    * requests in onClick send it back, so they need a scan to have been handled first.
    */
   public String scannedContent;

   /**
    * Inflates the layout and keeps the binding before handing its root view to the base class,
    * which is why this has to run before initView, listener or any click.
    */
   @Override
   @NotNull
   public View getLayoutView() {
      // The binding is stored in the field rather than kept local because callbacks and later
      // lifecycle methods reach the views through it.
      ActivityLoginPcBinding it = ActivityLoginPcBinding.inflate(this.getLayoutInflater());
      this.binding = it;
      if (this.binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException(StringResolver.resolve("", ""));
         it = null;
      }

      // The root is checked for null before returning, since the base class expects a non-null
      // content view.
      RelativeLayout root = it.getRoot();
      Intrinsics.checkNotNullExpressionValue(root, StringResolver.resolve("", ""));
      return root;
   }

   /**
    * Sends a preliminary request with an empty body list and one header; the scanner opens only
    * when it succeeds, so a failure here shows the error and closes the screen before any scan.
    */
   @Override
   public void initData() {
      ArrayList<RequestData> list = new ArrayList<>();
      HashMap<String, Object> map = new HashMap<>();
      map.put(StringResolver.resolve("", ""), StringResolver.resolve("", ""));
      // The result arrives through the listener, so initData returns at once and the scanner
      // starts later from onSuccess.
      ApiRequest.getInstance().postJsonWithParams(StringResolver.resolve("", ""),
              list, map, new ResultListener() {
         @Override
         public void onFailed(String reqUrl, int errNo, String errStr) {
            // Finishing after the toast means a failed preliminary request never shows the scan
            // screen at all.
            LoginPCActivity.this.showToast(errStr);
            LoginPCActivity.this.finish();
         }

         @Override
         public void onSuccess(String reqUrl, String response, String result) {
            // Starting the scan from the success callback relies on initView having already built
            // scanRequest, or launchScanner throws.
            LoginPCActivity.this.launchScanner();
         }
      });
   }

   /**
    * Dark styling for the left navigation view, then a single ScanRequest set up for all later
    * scans.
    */
   @Override
   public void initView() {
      ActivityLoginPcBinding viewBinding = this.binding;
      if (this.binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException(StringResolver.resolve("", ""));
         viewBinding = null;
      }

      viewBinding.nvleft.setBarIsDark(true);
      // A new request each time initView runs replaces any earlier settings, and launchScanner
      // always reads this field.
      this.scanRequest = new ScanRequest();
      ScanRequest request = this.scanRequest;
      if (this.scanRequest == null) {
         Intrinsics.throwUninitializedPropertyAccessException(StringResolver.resolve("", ""));
         request = null;
      }

      // The torch and view captions are set to a single space, which makes the scanner show them
      // as blank.
      request.setOpenTorchText(" ");
      request = this.scanRequest;
      if (this.scanRequest == null) {
         Intrinsics.throwUninitializedPropertyAccessException(StringResolver.resolve("", ""));
         request = null;
      }

      request.setCloseTorchText(" ");
      request = this.scanRequest;
      if (this.scanRequest == null) {
         Intrinsics.throwUninitializedPropertyAccessException(StringResolver.resolve("", ""));
         request = null;
      }

      request.setViewText(" ");
      request = this.scanRequest;
      if (this.scanRequest == null) {
         Intrinsics.throwUninitializedPropertyAccessException(StringResolver.resolve("", ""));
         request = null;
      }

      // Four symbologies are enabled: QR, one-dimensional barcodes, Data Matrix and PDF417, so a
      // PC code in any of these formats is read.
      request.setRecognizeType(ScanRequest.RecognizeType.QR_CODE, ScanRequest.RecognizeType.BAR_CODE,
              ScanRequest.RecognizeType.DM_CODE, ScanRequest.RecognizeType.PDF417_Code);
      request = this.scanRequest;
      if (this.scanRequest == null) {
         Intrinsics.throwUninitializedPropertyAccessException(StringResolver.resolve("", ""));
         request = null;
      }

      request.setEnableAI(true);
      request = this.scanRequest;
      if (this.scanRequest == null) {
         Intrinsics.throwUninitializedPropertyAccessException(StringResolver.resolve("", ""));
         request = null;
      }

      // Picking an image from the album is turned off, so the code can only be read live from the
      // camera.
      request.setNotSupportAlbum(true);
   }

   /**
    * The activity itself handles clicks for both buttons and both navigation views, so onClick
    * must tell them apart by comparing the clicked view.
    */
   @Override
   public void listener() {
      ActivityLoginPcBinding viewBinding = this.binding;
      if (this.binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException(StringResolver.resolve("", ""));
         viewBinding = null;
      }

      // btconfirm and tvcancel are the two action controls whose meaning changes with the screen
      // state set in handleScanResult.
      viewBinding.btconfirm.setOnClickListener(this);
      viewBinding = this.binding;
      if (this.binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException(StringResolver.resolve("", ""));
         viewBinding = null;
      }

      viewBinding.tvcancel.setOnClickListener(this);
      viewBinding = this.binding;
      if (this.binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException(StringResolver.resolve("", ""));
         viewBinding = null;
      }

      viewBinding.nvleft.setOnClickListener(this);
      viewBinding = this.binding;
      if (this.binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException(StringResolver.resolve("", ""));
         viewBinding = null;
      }

      // Registering the activity as the title bar action is what lets the base class call
      // onLeftClick.
      viewBinding.nvbar.setTitleBarAction(this);
      viewBinding = this.binding;
      if (this.binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException(StringResolver.resolve("", ""));
         viewBinding = null;
      }

      viewBinding.nvbar.setOnClickListener(this);
   }

   /**
    * Dispatches clicks by identity against the bound views; a view that matches neither button
    * gets only the base handling.
    */
   @Override
   public void onClick(@Nullable View v) {
      // JSONObject.put declares the checked JSONException, so the whole body is wrapped and any
      // throwable is rethrown unchanged through sneakyThrow.
      try {
         super.onClick(v);
         ActivityLoginPcBinding viewBinding = this.binding;
         if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringResolver.resolve("", ""));
            viewBinding = null;
         }

         // btconfirm has two meanings: when tvcancel has text the screen is in its confirm state
         // and this sends the login confirmation; otherwise it acts as the rescan button.
         if (Intrinsics.areEqual(v, viewBinding.btconfirm)) {
            viewBinding = this.binding;
            if (this.binding == null) {
               Intrinsics.throwUninitializedPropertyAccessException(StringResolver.resolve("", ""));
               viewBinding = null;
            }

            // In this class tvcancel only gets text on the path where the check response matched,
            // so a non-empty cancel label is what marks the confirm state.
            CharSequence cancelText = viewBinding.tvcancel.getText();
            if (cancelText != null && cancelText.length() != 0) {
               // The body has two fixed fields, then the scanned content, then a JSON string, in
               // that order.
               ArrayList<RequestData> list = new ArrayList<>();
               list.add(new RequestData(StringResolver.resolve("", ""), StringResolver.resolve("", "")));
               list.add(new RequestData(StringResolver.resolve("", ""), StringResolver.resolve("", "")));
               // scannedContent must already be set by handleScanResult; if no scan was handled,
               // this throws before any request is sent.
               String content = this.scannedContent;
               if (content == null) {
                  Intrinsics.throwUninitializedPropertyAccessException(StringResolver.resolve("", ""));
                  content = null;
               }
               list.add(new RequestData(StringResolver.resolve("", ""), content));
               // The JSON payload holds six keys, three of them empty strings and one carrying the
               // localized confirm-login text; only that text differs from the cancel payload
               // built below.
               JSONObject it = new JSONObject();
               it.put(StringResolver.resolve("", ""), StringResolver.resolve("", ""));
               it.put(StringResolver.resolve("", ""), StringResolver.resolve("", ""));
               it.put(StringResolver.resolve("", ""), "");
               it.put(StringResolver.resolve("", ""), this.getString(R.string.str_conform_login));
               it.put(StringResolver.resolve("", ""), "");
               it.put(StringResolver.resolve("", ""), "");
               list.add(new RequestData(StringResolver.resolve("", ""), it.toString()));
               // Two headers are sent with the confirm request, the same pair used for cancel and
               // for the code check.
               HashMap<String, Object> map = new HashMap<>();
               map.put(StringResolver.resolve("", ""), StringResolver.resolve("", ""));
               map.put(StringResolver.resolve("", ""), StringResolver.resolve("", ""));
               // On success the screen switches to its finished state; on failure it only shows
               // the error text and keeps the confirm and cancel buttons so the user can try
               // again.
               ApiRequest.getInstance().postJsonWithParams(StringResolver.resolve("", ""),
                       list, map, new ResultListener() {
                  @Override
                  public void onFailed(String reqUrl, int errNo, String errStr) {
                     LoginPCActivity.this.showToast(errStr);
                  }

                  @Override
                  public void onSuccess(String reqUrl, String response, String result) {
                     // The success state shows the success message, hides both action controls and
                     // the login image, and shows the success image, so nothing is left to tap.
                     ActivityLoginPcBinding resultBinding = LoginPCActivity.this.binding;
                     if (LoginPCActivity.this.binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringResolver.resolve("", ""));
                        resultBinding = null;
                     }

                     resultBinding.tvmessage.setText(LoginPCActivity.this.getString(R.string.str_login_success_pc));
                     resultBinding = LoginPCActivity.this.binding;
                     if (LoginPCActivity.this.binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringResolver.resolve("", ""));
                        resultBinding = null;
                     }

                     resultBinding.btconfirm.setVisibility(View.GONE);
                     resultBinding = LoginPCActivity.this.binding;
                     if (LoginPCActivity.this.binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringResolver.resolve("", ""));
                        resultBinding = null;
                     }

                     resultBinding.tvcancel.setVisibility(View.GONE);
                     resultBinding = LoginPCActivity.this.binding;
                     if (LoginPCActivity.this.binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringResolver.resolve("", ""));
                        resultBinding = null;
                     }

                     resultBinding.ivlogin.setVisibility(View.GONE);
                     resultBinding = LoginPCActivity.this.binding;
                     if (LoginPCActivity.this.binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringResolver.resolve("", ""));
                        resultBinding = null;
                     }

                     resultBinding.ivloginsuccess.setVisibility(View.VISIBLE);
                  }
               });
            } else {
               // Rescan path: restores the left navigation view, hides the action panel, shows the
               // login image again and hides the status icon before reopening the scanner.
               viewBinding = this.binding;
               if (this.binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException(StringResolver.resolve("", ""));
                  viewBinding = null;
               }

               viewBinding.nvleft.setVisibility(View.VISIBLE);
               viewBinding = this.binding;
               if (this.binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException(StringResolver.resolve("", ""));
                  viewBinding = null;
               }

               viewBinding.llview.setVisibility(View.GONE);
               viewBinding = this.binding;
               if (this.binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException(StringResolver.resolve("", ""));
                  viewBinding = null;
               }

               viewBinding.ivlogin.setVisibility(View.VISIBLE);
               viewBinding = this.binding;
               if (this.binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException(StringResolver.resolve("", ""));
                  viewBinding = null;
               }

               viewBinding.ivbarcodestatus.setVisibility(View.GONE);
               // The scanner reuses scanRequest, so a rescan uses the same formats and options as
               // the first scan.
               this.launchScanner();
            }
         } else {
            viewBinding = this.binding;
            if (this.binding == null) {
               Intrinsics.throwUninitializedPropertyAccessException(StringResolver.resolve("", ""));
               viewBinding = null;
            }

            // Cancel sends the same request shape as confirm, with the localized cancel-login text
            // in the JSON payload instead of the confirm text.
            if (Intrinsics.areEqual(v, viewBinding.tvcancel)) {
               ArrayList<RequestData> list = new ArrayList<>();
               list.add(new RequestData(StringResolver.resolve("", ""), StringResolver.resolve("", "")));
               list.add(new RequestData(StringResolver.resolve("", ""), StringResolver.resolve("", "")));
               String content = this.scannedContent;
               if (content == null) {
                  Intrinsics.throwUninitializedPropertyAccessException(StringResolver.resolve("", ""));
                  content = null;
               }
               list.add(new RequestData(StringResolver.resolve("", ""), content));
               JSONObject it = new JSONObject();
               it.put(StringResolver.resolve("", ""), StringResolver.resolve("", ""));
               it.put(StringResolver.resolve("", ""), StringResolver.resolve("", ""));
               it.put(StringResolver.resolve("", ""), "");
               // This message value is the only field that distinguishes a cancel from a confirm
               // in the payload.
               it.put(StringResolver.resolve("", ""), this.getString(R.string.str_cancel_login));
               it.put(StringResolver.resolve("", ""), "");
               it.put(StringResolver.resolve("", ""), "");
               list.add(new RequestData(StringResolver.resolve("", ""), it.toString()));
               HashMap<String, Object> map = new HashMap<>();
               map.put(StringResolver.resolve("", ""), StringResolver.resolve("", ""));
               map.put(StringResolver.resolve("", ""), StringResolver.resolve("", ""));
               ApiRequest.getInstance().postJsonWithParams(StringResolver.resolve("", ""),
                       list, map, new ResultListener() {
                  @Override
                  public void onFailed(String reqUrl, int errNo, String errStr) {
                     LoginPCActivity.this.showToast(errStr);
                  }

                  @Override
                  public void onSuccess(String reqUrl, String response, String result) {
                     // After a successful cancel the screen closes; on failure it stays open with
                     // both buttons so the user can retry.
                     LoginPCActivity.this.finish();
                  }
               });
            }
         }
      } catch (Throwable thrown) {
         // The cast inside sneakyThrow never returns normally, so this throw statement only
         // satisfies the compiler.
         throw sneakyThrow(thrown);
      }

   }

   /**
    * The title bar's left action closes the screen without sending a cancel request.
    */
   @Override
   public void onLeftClick() {
      this.finish();
   }

   /**
    * Opens the full-screen scanner with scanRequest and reacts to its cancel and finish callbacks;
    * called from initData, from the rescan branch of onClick, and through startScan.
    */
   private final void launchScanner() {
      ScanRequest request = this.scanRequest;
      if (this.scanRequest == null) {
         Intrinsics.throwUninitializedPropertyAccessException(StringResolver.resolve("", ""));
         request = null;
      }

      // The callbacks run against the scanner screen, whose context is passed in, while this
      // activity stays underneath.
      MPScan.startMPaasScanFullScreenActivity(this, request, new MPScanCallbackAdapter() {
         @Override
         public boolean onScanCancel(Context context) {
            // Backing out of the scanner also closes this activity, so a cancelled scan returns
            // the user past the login screen.
            LoginPCActivity.this.finish();
            return super.onScanCancel(context);
         }

         @Override
         public boolean onScanFinish(Context context, MPScanResult result, MPScanStarter scanStarter) {
            CharSequence text;
            resolveText: {
               if (result != null) {
                  String scanText = result.getText();
                  if (scanText != null) {
                     text = scanText;
                     break resolveText;
                  }
               }

               text = "";
            }

            // An empty read keeps the scanner open: it shows the failure toast, restarts the scan
            // if a starter is given, and returns false.
            if (TextUtils.isEmpty(text)) {
               LoginPCActivity.this.showToast(LoginPCActivity.this.getString(R.string.str_scan_qr_fail));
               if (scanStarter != null) {
                  scanStarter.restart();
               }

               return false;
            } else {
               // The raw text is passed on again rather than the resolved value, so
               // handleScanResult still receives null when the result has no text and does its own
               // empty check.
               LoginPCActivity.this.handleScanResult(result != null ? result.getText() : null);
               // Only the scanner screen is closed here; this activity stays and shows the
               // outcome.
               if (context instanceof Activity) {
                  ((Activity)context).finish();
               }

               // Returning true after a non-empty read marks the scan as handled, in contrast to
               // the false returned for a retry.
               return true;
            }
         }
      });
   }

   /**
    * Vibrates, then sorts the scanned text three ways: empty shows a toast; text without the
    * expected marker shows the incorrect-code state; text with it is posted for checking and the
    * reply picks the next state.
    */
   public final void handleScanResult(@Nullable String result) {
      // The vibration comes before any check, so even an empty or wrong code gives the same
      // feedback.
      this.vibrate();
      // On empty input scannedContent keeps its previous value, so a later confirm or cancel would
      // send the earlier code.
      if (TextUtils.isEmpty(result)) {
         this.showToast(this.getString(R.string.str_scan_qr_fail));
      } else {
         // String.valueOf turns null into the text "null", but null has already been handled by
         // the empty check above.
         this.scannedContent = String.valueOf(result);
         // The marker check is case-sensitive, since ignoreCase is false; a code without the
         // marker never reaches the server.
         if (!StringsKt.contains(this.scannedContent, StringResolver.resolve("", ""), false)) {
            ActivityLoginPcBinding viewBinding = this.binding;
            if (this.binding == null) {
               Intrinsics.throwUninitializedPropertyAccessException(StringResolver.resolve("", ""));
               viewBinding = null;
            }

            // Incorrect-code state: an instruction message, the rescan label on the button and
            // title, the incorrect icon in place of the login image, and the action panel shown.
            viewBinding.tvmessage.setText(this.getString(R.string.str_scan_correct_qr));
            viewBinding = this.binding;
            if (this.binding == null) {
               Intrinsics.throwUninitializedPropertyAccessException(StringResolver.resolve("", ""));
               viewBinding = null;
            }

            // tvcancel text is left unchanged here, so unless it already has text, tapping
            // btconfirm in this state takes the rescan path.
            viewBinding.btconfirm.setText(this.getString(R.string.str_scan_rest));
            viewBinding = this.binding;
            if (this.binding == null) {
               Intrinsics.throwUninitializedPropertyAccessException(StringResolver.resolve("", ""));
               viewBinding = null;
            }

            viewBinding.nvbar.setTvTitle(this.getString(R.string.str_scan_rest));
            viewBinding = this.binding;
            if (this.binding == null) {
               Intrinsics.throwUninitializedPropertyAccessException(StringResolver.resolve("", ""));
               viewBinding = null;
            }

            viewBinding.ivlogin.setVisibility(View.GONE);
            viewBinding = this.binding;
            if (this.binding == null) {
               Intrinsics.throwUninitializedPropertyAccessException(StringResolver.resolve("", ""));
               viewBinding = null;
            }

            viewBinding.ivbarcodestatus.setVisibility(View.VISIBLE);
            viewBinding = this.binding;
            if (this.binding == null) {
               Intrinsics.throwUninitializedPropertyAccessException(StringResolver.resolve("", ""));
               viewBinding = null;
            }

            viewBinding.ivbarcodestatus.setBackgroundResource(R.mipmap.barcode_incorrect);
            viewBinding = this.binding;
            if (this.binding == null) {
               Intrinsics.throwUninitializedPropertyAccessException(StringResolver.resolve("", ""));
               viewBinding = null;
            }

            viewBinding.nvleft.setVisibility(View.GONE);
            viewBinding = this.binding;
            if (this.binding == null) {
               Intrinsics.throwUninitializedPropertyAccessException(StringResolver.resolve("", ""));
               viewBinding = null;
            }

            viewBinding.llview.setVisibility(View.VISIBLE);
         } else {
            // The check request sends one fixed field plus the scanned content, with the same two
            // headers used by confirm and cancel.
            ArrayList<RequestData> list = new ArrayList<>();
            list.add(new RequestData(StringResolver.resolve("", ""), StringResolver.resolve("", "")));
            String content = this.scannedContent;
            if (content == null) {
               Intrinsics.throwUninitializedPropertyAccessException(StringResolver.resolve("", ""));
               content = null;
            }
            list.add(new RequestData(StringResolver.resolve("", ""), content));
            HashMap<String, Object> map = new HashMap<>();
            map.put(StringResolver.resolve("", ""), StringResolver.resolve("", ""));
            map.put(StringResolver.resolve("", ""), StringResolver.resolve("", ""));
            // The reply decides whether the screen moves to its confirm state or to its retry
            // state; a failed request only shows the error and leaves the screen as it was.
            ApiRequest.getInstance().postJsonWithParams(StringResolver.resolve("", ""),
                    list, map, new ResultListener() {
               @Override
               public void onFailed(String reqUrl, int errNo, String errStr) {
                  LoginPCActivity.this.showToast(errStr);
               }

               @Override
               public void onSuccess(String reqUrl, String response, String result) throws JSONException {
                  // The status text is read two objects deep in the response; optString yields an
                  // empty string when the key is missing rather than null.
                  String text = new JSONObject(response).optJSONObject(StringResolver.resolve("", ""))
                          .optJSONObject(StringResolver.resolve("", ""))
                          .optString(StringResolver.resolve("", ""));
                  Intrinsics.checkNotNull(text);
                  // Two substrings are removed from the status text before comparing, so the
                  // comparison ignores them wherever they appear.
                  text = StringsKt.replace(text, StringResolver.resolve("", ""), "", false);
                  text = StringsKt.replace(text, StringResolver.resolve("", ""), "", false);
                  ActivityLoginPcBinding resultBinding;
                  // Only an exact match with the expected value leads to the confirm state; any
                  // other text, including empty, leads to the retry state.
                  if (Intrinsics.areEqual(text, StringResolver.resolve("", ""))) {
                     resultBinding = LoginPCActivity.this.binding;
                     if (LoginPCActivity.this.binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringResolver.resolve("", ""));
                        resultBinding = null;
                     }

                     resultBinding.tvmessage.setText(LoginPCActivity.this.getString(R.string.str_login_windows_pc));
                     resultBinding = LoginPCActivity.this.binding;
                     if (LoginPCActivity.this.binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringResolver.resolve("", ""));
                        resultBinding = null;
                     }

                     resultBinding.nvbar.setTvTitle(LoginPCActivity.this.getString(R.string.str_login_conform));
                     resultBinding = LoginPCActivity.this.binding;
                     if (LoginPCActivity.this.binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringResolver.resolve("", ""));
                        resultBinding = null;
                     }

                     resultBinding.btconfirm.setText(LoginPCActivity.this.getString(R.string.str_conform_login));
                     resultBinding = LoginPCActivity.this.binding;
                     if (LoginPCActivity.this.binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringResolver.resolve("", ""));
                        resultBinding = null;
                     }

                     // Setting the cancel label here is what makes onClick treat the next
                     // btconfirm tap as a login confirmation instead of a rescan.
                     resultBinding.tvcancel.setText(LoginPCActivity.this.getString(R.string.str_cancel_login));
                  } else {
                     resultBinding = LoginPCActivity.this.binding;
                     if (LoginPCActivity.this.binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringResolver.resolve("", ""));
                        resultBinding = null;
                     }

                     // Retry state: the server's cleaned text is shown as the message, the timeout
                     // icon replaces the login image, and both title and button read as rescan.
                     resultBinding.tvmessage.setText(text);
                     resultBinding = LoginPCActivity.this.binding;
                     if (LoginPCActivity.this.binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringResolver.resolve("", ""));
                        resultBinding = null;
                     }

                     resultBinding.ivlogin.setVisibility(View.GONE);
                     resultBinding = LoginPCActivity.this.binding;
                     if (LoginPCActivity.this.binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringResolver.resolve("", ""));
                        resultBinding = null;
                     }

                     resultBinding.ivbarcodestatus.setVisibility(View.VISIBLE);
                     resultBinding = LoginPCActivity.this.binding;
                     if (LoginPCActivity.this.binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringResolver.resolve("", ""));
                        resultBinding = null;
                     }

                     // This state differs from the incorrect-code state only in its icon and in
                     // showing the server's own message.
                     resultBinding.ivbarcodestatus.setBackgroundResource(R.mipmap.barcode_timeout);
                     resultBinding = LoginPCActivity.this.binding;
                     if (LoginPCActivity.this.binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringResolver.resolve("", ""));
                        resultBinding = null;
                     }

                     resultBinding.nvbar.setTvTitle(LoginPCActivity.this.getString(R.string.str_scan_rest));
                     resultBinding = LoginPCActivity.this.binding;
                     if (LoginPCActivity.this.binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringResolver.resolve("", ""));
                        resultBinding = null;
                     }

                     resultBinding.btconfirm.setText(LoginPCActivity.this.getString(R.string.str_scan_rest));
                  }

                  // Both reply branches end the same way: the left navigation view is hidden and
                  // the action panel holding the buttons is shown.
                  resultBinding = LoginPCActivity.this.binding;
                  if (LoginPCActivity.this.binding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException(StringResolver.resolve("", ""));
                     resultBinding = null;
                  }

                  resultBinding.nvleft.setVisibility(View.GONE);
                  resultBinding = LoginPCActivity.this.binding;
                  if (LoginPCActivity.this.binding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException(StringResolver.resolve("", ""));
                     resultBinding = null;
                  }

                  resultBinding.llview.setVisibility(View.VISIBLE);
               }
            });
         }

      }
   }

   /**
    * Layout resource id for the base class; getLayoutView above supplies the inflated view from
    * the same layout through the binding.
    */
   @Override
   public int getLayoutId() {
      return R.layout.activity_login_pc;
   }

   /**
    * Static helper that shows a message as a toast on the given activity.
    */
   public static final void showScanError(LoginPCActivity activity, String errStr) {
      activity.showToast(errStr);
   }

   /**
    * Static entry that lets code outside the class start the scanner, since launchScanner itself
    * is private.
    */
   public static final void startScan(LoginPCActivity activity) {
      activity.launchScanner();
   }

   /**
    * Returns the binding field as it is, so it is null if getLayoutView has not run yet.
    */
   public static final ActivityLoginPcBinding getBinding(LoginPCActivity activity) {
      return activity.binding;
   }

   // Rethrows checked exceptions such as JSONException without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is unchecked and erased, so the original throwable is thrown without
      // wrapping, and the RuntimeException return type lets callers write throw in front of the
      // call.
      throw (T) thrown;
   }
}
