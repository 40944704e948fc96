/*
 * Shows a bottom sheet where the user files an attendance report for their current position, with
 * photos, a typed or dictated description and an optional customer. Callers open it through
 * showDialog, which stores the position, target, distance limit and extra fields and starts an
 * address lookup; onViewCreated then finds the views and wires every listener. Each photo from the
 * camera activity, the image helper or an event is added to photoAdapter, compressed with Luban
 * and uploaded, and a successful upload appends to photoPaths and uploadedPhotos together. The
 * upload button joins photoPaths and posts the report; the reply may close the sheet, show a
 * message or open a visitation action sheet.
 */
package com.prinenex.erpmobile.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.ax.common.bean.RequestData;
import com.ax.common.util.MimeTypeEnum;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.hjq.permissions.permission.base.IPermission;
import com.luck.picture.lib.entity.LocalMedia;
import com.prinenex.erpmobile.R;
import com.prinenex.erpmobile.app.PrineNexApp;
import com.prinenex.erpmobile.entity.GPS;
import com.prinenex.erpmobile.ui.activity.BlankActivity;
import com.prinenex.erpmobile.ui.activity.CamaraActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ClickUtils;
import unnamed.ActionSheet;
import unnamed.ApiConfig;
import unnamed.ApiRequest;
import unnamed.AppConfig;
import unnamed.CrashReporter;
import unnamed.DeviceHelper;
import unnamed.EventTracker;
import unnamed.FeatureFlags;
import unnamed.FileStore;
import unnamed.ResultListener;
import top.zibin.luban.Luban;
import unnamed.ImagePreviewHelper;
import unnamed.LoadingHelper;
import unnamed.LocationService;
import unnamed.Logger;
import top.zibin.luban.OnCompressListener;
import unnamed.OnPickerCallback;
import unnamed.PathHelper;
import unnamed.PatternUtils;
import unnamed.PermissionHelper;
import kotlin.collections.CollectionsKt;
import unnamed.PermissionList;
import unnamed.PermissionRequester;
import com.hjq.permissions.OnPermissionCallback;
import unnamed.PlaceholderHelper;
import unnamed.Preferences;
import unnamed.ProgressDialog;
import kotlin.text.StringsKt;
import unnamed.StringResolver;
import unnamed.ToastUtils;
import unnamed.VoiceInputManager;

/**
 * Implements View.OnClickListener so that one onClick method, switching on view id, serves the
 * cancel text, upload button, camera card and speech icon.
 */
public final class AttendanceUploadBottomSheetDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * Shows the address; bindViews fills it with the stored address and reverseGeocode overwrites
     * it when a lookup returns text.
     */
    public TextView tvMyPosition;

    public ImageView iconSpeech;

    /**
     * Called only after a report reply is recognised as a success, before the sheet decides
     * whether to close; may be null.
     */
    public OnFinishedListener resultCallback;

    public TextView tvCustomer;

    /**
     * Holds the local path of each listed photo in display order; created in setupPhotoList. Its
     * item count drives the camera card, which is hidden when the count is exactly four.
     */
    public BaseQuickAdapter<String, BaseViewHolder> photoAdapter;

    public CardView cardCamara;

    public EditText etPositionDesc;

    public ConstraintLayout clCustomer;

    /**
     * The user's position as given to showDialog, used for the address lookup, the GPS field and
     * the distance check; null sends an empty location.
     */
    public LatLng currentLatLng;

    public RecyclerView rvPhoto;

    /**
     * When null, the in-range flag in the report is sent as false without measuring anything.
     */
    public LatLng targetLatLng;

    public TextView tvTitleCustomer;

    /**
     * Last keyboard state seen by onContentLayoutChanged, so focus is moved only when that state
     * flips.
     */
    public boolean keyboardVisible;

    /**
     * Starts empty; submitReport refuses to post while it is empty and starts a new lookup
     * instead.
     */
    public String address = "";

    /**
     * Passed to the camera activity as an extra along with the address.
     */
    public String positionName = "";

    /**
     * Distance limit in metres, compared with AMapUtils.calculateLineDistance, which also returns
     * metres. With the default -1 no measured distance passes, since a distance is never negative.
     */
    public int maxDistance = -1;

    /**
     * An empty id hides the customer row; onCustomerClick builds a page URL from it.
     */
    public String customerId = "";

    /**
     * Filled by the customer selection event; sent only when both this and customerId are
     * non-empty.
     */
    public String customerCode = "";

    public String customerName = "";

    /**
     * A JSON array of objects, each giving one key and value that submitReport adds to the report
     * fields.
     */
    public String extraJson = "";

    /**
     * Server paths of uploaded photos, in the order their uploads finished, not the order the
     * photos were listed; onClick concatenates them into the report's photo value.
     */
    public final ArrayList<String> photoPaths = new ArrayList<>();

    // The shown photo of each entry of photoPaths, in the same order
    public final ArrayList<String> uploadedPhotos = new ArrayList<>();

    /**
     * Lets the caller react to a report recognised as successful, for example by refreshing its
     * own list.
     */
    public interface OnFinishedListener {
        void onFinished();
    }

    /**
     * Static bridges that let PhotoPickResultCallback and ReportResponseCallback reach the
     * adapter, the camera card and the private compressImage and showMessage methods.
     */
    public static final BaseQuickAdapter<String, BaseViewHolder> getPhotoAdapter(AttendanceUploadBottomSheetDialog dialog) {
        return dialog.photoAdapter;
    }

    public static final CardView getCameraCard(AttendanceUploadBottomSheetDialog dialog) {
        return dialog.cardCamara;
    }

    public static final void onPhotoPicked(AttendanceUploadBottomSheetDialog dialog, String path) {
        dialog.compressImage(path);
    }

    public static final void displayMessage(AttendanceUploadBottomSheetDialog dialog, String message) {
        dialog.showMessage(message);
    }

    // Treats the soft keyboard as shown when more than 15% of the root height is covered.
    public static final void onContentLayoutChanged(View view, AttendanceUploadBottomSheetDialog dialog) {
        Rect rect = new Rect();
        view.getWindowVisibleDisplayFrame(rect);
        int height = view.getRootView().getHeight();
        // Worked example: root height 2000 and visible frame bottom 1400 gives 600 covered, above
        // the limit of 300, so the keyboard counts as shown and the description takes focus.
        boolean visible = ((double) (height - rect.bottom)) > ((double) height) * 0.15d;
        // Acting only on a change keeps repeated layout passes from pulling focus back into the
        // field each time.
        if (visible != dialog.keyboardVisible) {
            dialog.keyboardVisible = visible;
            if (visible) {
                EditText editText = dialog.etPositionDesc;
                if (editText == null) {
                    return;
                }
                editText.requestFocus();
                return;
            }
            EditText editText2 = dialog.etPositionDesc;
            if (editText2 == null) {
                return;
            }
            editText2.clearFocus();
        }
    }

    private final void requestCameraPermission() {
        List permissions;
        // Below API 33 the camera needs the legacy storage read and write permissions as well;
        // from 33 the media-images read permission replaces them.
        if (Build.VERSION.SDK_INT < 33) {
            permissions = CollectionsKt.listOf(new IPermission[]{PermissionList.camera(), PermissionList.readStoragePermission(), PermissionList.writeStoragePermission()});
        } else {
            permissions = CollectionsKt.listOf(new IPermission[]{PermissionList.camera(), PermissionList.readMediaImagesPermission()});
        }
        Context context = getContext();
        // The cast requires the sheet to be hosted by an Activity; it fails if the fragment is
        // detached and getContext returns null.
        Activity activity = (Activity) context;
        String title = getString(R.string.str_use_camara_permission);
        String message = getString(R.string.str_location_attendance_camara);
        new PermissionRequester(activity, title, message);
        PermissionHelper.with(this).permissions(permissions).request(new OnPermissionCallback() {
            @Override
            public void onResult(List<? extends IPermission> granted, List<? extends IPermission> denied) {
                // Any denial stops the flow; a toast about the camera permission appears only when
                // the denial is permanent, and a plain denial returns with no message.
                if (!denied.isEmpty()) {
                    Context context2 = AttendanceUploadBottomSheetDialog.this.getContext();
                    if (PermissionHelper.isPermanentlyDenied((Activity) context2, (List) denied)) {
                        ToastUtils.show(AttendanceUploadBottomSheetDialog.this.getContext(), AttendanceUploadBottomSheetDialog.this.getResources().getString(R.string.str_camara_permission));
                        return;
                    }
                    return;
                }
                // When FeatureFlags reports enabled, the custom camera activity is started from
                // the host Activity with request code 200, the same code onActivityResult checks,
                // carrying the position name and address.
                if (FeatureFlags.Companion.isEnabled()) {
                    Context context3 = AttendanceUploadBottomSheetDialog.this.getContext();
                    Activity hostActivity = (Activity) context3;
                    Intent intent = new Intent(hostActivity, CamaraActivity.class);
                    intent.putExtra(StringResolver.resolve("", ""), AttendanceUploadBottomSheetDialog.this.positionName);
                    intent.putExtra(StringResolver.resolve("", ""), AttendanceUploadBottomSheetDialog.this.address);
                    hostActivity.startActivityForResult(intent, 200);
                    return;
                }
                // Otherwise the shared image helper takes the photo and PhotoPickResultCallback
                // adds the result to the list.
                Context context4 = AttendanceUploadBottomSheetDialog.this.getContext();
                if (context4 != null) {
                    ImagePreviewHelper.Companion.getInstance().takePhoto(context4, new PhotoPickResultCallback(AttendanceUploadBottomSheetDialog.this));
                }
            }
        });
    }

    /**
     * Shows the stored address at once, then, only when coordinates exist, asks LocationService
     * for a fresh one; a non-empty reply replaces both the field and the text, while an empty
     * reply keeps the old address.
     */
    public final void reverseGeocode() {
        TextView textView = this.tvMyPosition;
        if (textView != null) {
            textView.setText(this.address);
        }
        LatLng latLng = this.currentLatLng;
        if (latLng != null) {
            LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
            LocationService locationService = LocationService.Companion.getInstance();
            PrineNexApp application = PrineNexApp.getAppInstance();
            locationService.getAddress(application, latLonPoint, new LocationService.AddressCallback() {
                @Override
                public void onAddress(String result) {
                    if (!TextUtils.isEmpty(result)) {
                        AttendanceUploadBottomSheetDialog.this.address = "" + result;
                        TextView positionView = AttendanceUploadBottomSheetDialog.this.tvMyPosition;
                        if (positionView != null) {
                            positionView.setText(result);
                        }
                    }
                }
            });
        }
    }

    /**
     * Builds the report as an ordered list of named fields: description, location, address,
     * in-range flag, time, optional customer code, photo paths, device id and any extra pairs. It
     * posts them with three fixed entries in the second map and interprets the reply.
     */
    public final void submitReport(String desc, String photos) {
        try {
            // Without an address nothing is posted: a message is shown and a lookup restarted, so
            // the user has to press upload again once the address arrives.
            if (TextUtils.isEmpty(this.address)) {
                showMessage(StringResolver.resolve("", ""));
                reverseGeocode();
                return;
            }
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put(StringResolver.resolve("", ""), StringResolver.resolve("", ""));
            hashMap.put(StringResolver.resolve("", ""), StringResolver.resolve("", ""));
            hashMap.put(StringResolver.resolve("", ""), StringResolver.resolve("", ""));
            ArrayList arrayList = new ArrayList();
            arrayList.add(new RequestData(StringResolver.resolve("", ""), desc));
            if (this.currentLatLng != null) {
                LatLng latLng = this.currentLatLng;
                // The position is converted by LocationService.toGps and sent longitude first, for
                // example longitude 121.5 and latitude 31.2 give "121.5,31.2".
                GPS gps = LocationService.Companion.getInstance().toGps(getContext(), new LatLng(latLng != null ? latLng.latitude : 0.0d, latLng != null ? latLng.longitude : 0.0d));
                arrayList.add(new RequestData(StringResolver.resolve("", ""), gps.getLon() + "," + gps.getLat()));
            } else {
                arrayList.add(new RequestData(StringResolver.resolve("", ""), ""));
            }
            arrayList.add(new RequestData(StringResolver.resolve("", ""), this.address));
            if (this.targetLatLng == null) {
                arrayList.add(new RequestData(StringResolver.resolve("", ""), Boolean.FALSE));
            } else {
                // True when the straight-line distance is at most maxDistance: with a limit of
                // 100, a distance of 80 gives true and 120 gives false.
                arrayList.add(new RequestData(StringResolver.resolve("", ""), Boolean.valueOf(AMapUtils.calculateLineDistance(this.currentLatLng, this.targetLatLng) <= ((float) this.maxDistance))));
            }
            // The timestamp pattern is applied to the current time using the default locale.
            arrayList.add(new RequestData(StringResolver.resolve("", ""), new SimpleDateFormat(StringResolver.resolve("", "")).format(Long.valueOf(System.currentTimeMillis()))));
            if (!TextUtils.isEmpty(this.customerId) && !TextUtils.isEmpty(this.customerCode)) {
                arrayList.add(new RequestData(StringResolver.resolve("", ""), this.customerCode));
            }
            arrayList.add(new RequestData(StringResolver.resolve("", ""), photos));
            arrayList.add(new RequestData(StringResolver.resolve("", ""), new DeviceHelper(getContext()).getDeviceUuid()));
            // Parsing happens before the loading overlay is shown, so malformed extraJson throws a
            // JSONException, rethrown unchecked from the catch below, without leaving a spinner
            // up.
            if (!TextUtils.isEmpty(this.extraJson) && !this.extraJson.equals(StringResolver.resolve("", ""))) {
                JSONArray jsonArray = new JSONArray(this.extraJson);
                int length = jsonArray.length();
                for (int index = 0; index < length; index++) {
                    arrayList.add(new RequestData(jsonArray.getJSONObject(index).optString(StringResolver.resolve("", "")), jsonArray.getJSONObject(index).optString(StringResolver.resolve("", ""))));
                }
            }
            LoadingHelper loadingHelper = LoadingHelper.getInstance();
            Context context = getContext();
            // Both reply paths below dismiss this overlay first.
            loadingHelper.show((Activity) context);
            ApiRequest.getInstance().postJsonWithParams(StringResolver.resolve("", ""), arrayList, hashMap, new ResultListener() {
                @Override
                public void onFailed(String url, int code, String error) {
                    LoadingHelper.getInstance().dismiss();
                    // The log is written only while empty, so it keeps the first reply and ignores
                    // later ones.
                    if (TextUtils.isEmpty(AppConfig.responseLog)) {
                        AppConfig.responseLog = "" + url + "" + error + "\r\n";
                    }
                    AttendanceUploadBottomSheetDialog dialog = AttendanceUploadBottomSheetDialog.this;
                    dialog.showMessage(context.getString(R.string.str_up_report_fail));
                }

                @Override
                public void onSuccess(String url, String response, String extra) {
                    LoadingHelper.getInstance().dismiss();
                    if (TextUtils.isEmpty(AppConfig.responseLog)) {
                        AppConfig.responseLog = "" + url + "" + response + "\r\n";
                    }
                    try {
                        // The message is read three objects deep; a missing level throws
                        // JSONException, which the catch below turns into the generic failure
                        // toast plus a crash report.
                        String string = new JSONObject(response).getJSONObject(StringResolver.resolve("", "")).getJSONObject(StringResolver.resolve("", "")).getString(StringResolver.resolve("", ""));
                        if (!TextUtils.isEmpty(string)) {
                            Locale locale = Locale.ROOT;
                            String lowerCase = string.toLowerCase(locale);
                            String successText = context.getString(R.string.str_success);
                            String lowerSuccess = successText.toLowerCase(locale);
                            // Success means the message contains the localized success word,
                            // compared after lowering both with Locale.ROOT; a message of "Report
                            // SUCCESS" matches a success text of "success".
                            if (StringsKt.contains(lowerCase, lowerSuccess, false)) {
                                AttendanceUploadBottomSheetDialog dialog = AttendanceUploadBottomSheetDialog.this;
                                dialog.showMessage(context.getString(R.string.str_up_report_success));
                                EventTracker eventTracker = EventTracker.INSTANCE;
                                eventTracker.get(StringResolver.resolve("", "")).post(StringResolver.resolve("", ""));
                                OnFinishedListener callback = AttendanceUploadBottomSheetDialog.this.resultCallback;
                                if (callback != null) {
                                    callback.onFinished();
                                }
                                // When the message contains the separator, it is split and only
                                // the first part holding the marker is examined; that part is
                                // stripped of two substrings and parsed as JSON, and the method
                                // returns after it.
                                if (!TextUtils.isEmpty(string) && StringsKt.contains(string, StringResolver.resolve("", ""), false)) {
                                    List parts = StringsKt.split(string, new String[]{StringResolver.resolve("", "")}, false, 0);
                                    int size = parts.size();
                                    for (int index = 0; index < size; index++) {
                                        if (StringsKt.contains((CharSequence) parts.get(index), StringResolver.resolve("", ""), false)) {
                                            JSONObject jsonObject = new JSONObject(StringsKt.replace(StringsKt.replace((String) parts.get(index), StringResolver.resolve("", ""), "", false), StringResolver.resolve("", ""), "", false));
                                            if (jsonObject.has(StringResolver.resolve("", ""))) {
                                                String state = jsonObject.getString(StringResolver.resolve("", ""));
                                                // A non-empty state that differs from the resolved
                                                // value leads to the visitation step: an empty list
                                                // closes the sheet, and a missing or non-empty list
                                                // opens showVisitation instead. Other states close
                                                // the sheet, and a part without the state key leaves
                                                // it open.
                                                if (!TextUtils.isEmpty(state) && !state.equals(StringResolver.resolve("", ""))) {
                                                    JSONObject visitation = jsonObject.getJSONObject(StringResolver.resolve("", ""));
                                                    JSONArray optJSONArray = visitation.optJSONArray(StringResolver.resolve("", ""));
                                                    if (optJSONArray != null && optJSONArray.length() == 0) {
                                                        AttendanceUploadBottomSheetDialog.this.dismiss();
                                                        return;
                                                    } else {
                                                        AttendanceUploadBottomSheetDialog.this.showVisitation(visitation);
                                                        return;
                                                    }
                                                } else {
                                                    AttendanceUploadBottomSheetDialog.this.dismiss();
                                                }
                                            }
                                            return;
                                        }
                                    }
                                } else {
                                    // A message without the separator posts a second event; it,
                                    // and a split where no part holds the marker, both end at the
                                    // dismiss below.
                                    eventTracker.get(StringResolver.resolve("", "")).post(StringResolver.resolve("", ""));
                                }
                                AttendanceUploadBottomSheetDialog.this.dismiss();
                                return;
                            }
                        }
                        // Any reply not recognised as success is shown as a toast built from every
                        // part that holds the marker, each stripped of five substrings and
                        // concatenated in order.
                        List parts2 = StringsKt.split(string, new String[]{StringResolver.resolve("", "")}, false, 0);
                        String message = "";
                        int size2 = parts2.size();
                        for (int index = 0; index < size2; index++) {
                            if (StringsKt.contains((CharSequence) parts2.get(index), StringResolver.resolve("", ""), false)) {
                                message = message + StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace((String) parts2.get(index),
                                        StringResolver.resolve("", ""), "", false),
                                        StringResolver.resolve("", ""), "", false),
                                        StringResolver.resolve("", ""), "", false),
                                        StringResolver.resolve("", ""), "", false),
                                        StringResolver.resolve("", ""), "", false);
                            }
                        }
                        AttendanceUploadBottomSheetDialog.this.showMessage(message);
                    } catch (Exception e) {
                        AttendanceUploadBottomSheetDialog dialog2 = AttendanceUploadBottomSheetDialog.this;
                        dialog2.showMessage(context.getString(R.string.str_up_report_fail));
                        CrashReporter.INSTANCE.report(StringResolver.resolve("", ""), e);
                    }
                }
            });
        } catch (JSONException e) {
            // Rethrows the JSONException from extraJson unchecked, so it reaches the click handler
            // that called this method.
            throw sneakyThrow(e);
        }
    }

    // A photo compressed after the sheet was closed is not uploaded
    private final void uploadImage(File file, String photo) {
        // Without a file or an attached context, nothing is sent and only the loading overlay is
        // dismissed.
        if (file != null && getContext() != null) {
            HashMap hashMap = new HashMap();
            hashMap.put(StringResolver.resolve("", ""), 1);
            hashMap.put(StringResolver.resolve("", ""), Preferences.getString(StringResolver.resolve("", ""), ""));
            hashMap.put(StringResolver.resolve("", ""), 1);
            hashMap.put(StringResolver.resolve("", ""), 9);
            hashMap.put(StringResolver.resolve("", ""), 1);
            Context context = getContext();
            // One progress dialog per upload; it is shown only if ApiRequest reports an upload in
            // progress right after the call.
            ProgressDialog progressDialog = new ProgressDialog((Activity) context);
            AttendanceUploadBottomSheetDialog dialog = this;
            ApiRequest.getInstance().uploadFile(ApiConfig.getHost(), StringResolver.resolve("", ""), hashMap, file, MimeTypeEnum.getFileType(file.getAbsolutePath()), new ResultListener() {
                @Override
                public void onFailed(String url, int code, String error) {
                    LoadingHelper.getInstance().dismiss();
                    progressDialog.dismiss();
                    AttendanceUploadBottomSheetDialog.this.showMessage(context.getString(R.string.str_img_upload_fail));
                }

                @Override
                public void onSuccess(String url, String response, String extra) {
                    String result = String.valueOf(response);
                    // A reply counts as an upload only if it starts with the expected prefix,
                    // contains the marker and PatternUtils finds a match in it; otherwise a
                    // failure toast is shown.
                    if (StringsKt.startsWith(result, StringResolver.resolve("", ""), false) && StringsKt.contains(result, StringResolver.resolve("", ""), false)) {
                        if (TextUtils.isEmpty(PatternUtils.instance.find(result))) {
                            AttendanceUploadBottomSheetDialog.this.showMessage(context.getString(R.string.str_img_upload_fail) + "" + result);
                            return;
                        }
                        AttendanceUploadBottomSheetDialog.this.showMessage(context.getString(R.string.str_img_upload_success));
                        // The server path lies between two markers, starting five characters after
                        // the first: if that marker begins at index 10, the path starts at index
                        // 15.
                        String substring = result.substring(StringsKt.indexOf(result, StringResolver.resolve("", ""), 0, false) + 5, StringsKt.indexOf(result, StringResolver.resolve("", ""), 0, false));
                        Logger.e(StringResolver.resolve("", ""), substring);
                        // Both lists are appended together so their indexes stay aligned;
                        // onPhotoRemoveClick depends on that when it removes by one index from
                        // both.
                        AttendanceUploadBottomSheetDialog.this.photoPaths.add(StringsKt.replace(substring, StringResolver.resolve("", ""), StringResolver.resolve("", ""), false));
                        AttendanceUploadBottomSheetDialog.this.uploadedPhotos.add(photo);
                    } else {
                        AttendanceUploadBottomSheetDialog uploadDialog = AttendanceUploadBottomSheetDialog.this;
                        uploadDialog.showMessage(context.getString(R.string.str_img_upload_fail));
                    }
                    // The compressed file is deleted after any success reply, accepted or not; a
                    // failed upload leaves it on disk.
                    FileStore.delete(file);
                }
            }, (name, current, total, progress) -> onUploadProgress(dialog, progressDialog, name, current, total, progress));
            if (ApiRequest.getInstance().isUploading()) {
                progressDialog.show();
                String name = file.getName();
                progressDialog.setFileName(name);
            }
            return;
        }
        LoadingHelper.getInstance().dismiss();
    }

    /**
     * The context cast requires the sheet to still be attached to an Activity when progress
     * arrives.
     */
    public static final void onUploadProgress(AttendanceUploadBottomSheetDialog dialog, ProgressDialog progressDialog, String name, long current, long total, String progress) {
        Context context = dialog.getContext();
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                AttendanceUploadBottomSheetDialog.updateProgress(progress, progressDialog);
            }
        });
    }

    public static final void updateProgress(String progress, ProgressDialog progressDialog) {
        // The resolved end value closes the progress dialog; any other text is shown as the
        // current progress.
        if (progress.equals(StringResolver.resolve("", ""))) {
            progressDialog.dismiss();
        } else {
            progressDialog.setProgressText(progress);
        }
    }

    // A reply that arrives after the sheet was closed shows nothing
    private final void showMessage(String message) {
        // Null messages are dropped.
        if (message != null && getContext() != null) {
            Context context = getContext();
            AttendanceUploadBottomSheetDialog dialog = this;
            ((Activity) context).runOnUiThread(() -> showMessageNow(dialog, message));
        }
    }

    /**
     * Dismisses the shared loading overlay before every toast, so failure paths that only call
     * showMessage still clear any spinner.
     */
    public static final void showMessageNow(AttendanceUploadBottomSheetDialog dialog, String message) {
        LoadingHelper.getInstance().dismiss();
        ToastUtils.show(dialog.getContext(), message);
    }

    /**
     * Creates the photo adapter with no initial data, binds each local path into ivImage through
     * Glide with a placeholder, and lays the list out horizontally. Taps on ivRemove remove a
     * photo and taps on an item open the preview.
     */
    public final void setupPhotoList() {
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.adapter_item_attendance_photo, null) {
            @Override
            public void convert(BaseViewHolder holder, String item) {
                Glide.with(getContext()).load(item).placeholder(PlaceholderHelper.Companion.getPlaceholder()).into((ImageView) holder.getView(R.id.ivImage));
            }
        };
        this.photoAdapter = adapter;
        adapter.addChildClickViewIds(R.id.ivRemove);
        BaseQuickAdapter<String, BaseViewHolder> adapter2 = this.photoAdapter;
        if (adapter2 != null) {
            AttendanceUploadBottomSheetDialog dialog = this;
            adapter2.setOnItemChildClickListener((clickedAdapter, view, position) -> onPhotoRemoveClick(dialog, clickedAdapter, view, position));
        }
        RecyclerView recyclerView = this.rvPhoto;
        if (recyclerView != null) {
            // Orientation 0 is LinearLayoutManager.HORIZONTAL, not reversed.
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
        }
        RecyclerView recyclerView2 = this.rvPhoto;
        if (recyclerView2 != null) {
            recyclerView2.setAdapter(this.photoAdapter);
        }
        BaseQuickAdapter<String, BaseViewHolder> adapter3 = this.photoAdapter;
        if (adapter3 != null) {
            AttendanceUploadBottomSheetDialog dialog = this;
            adapter3.setOnItemClickListener((clickedAdapter, view, position) -> onPhotoClick(dialog, clickedAdapter, view, position));
        }
    }

    public static final void onPhotoRemoveClick(AttendanceUploadBottomSheetDialog dialog, BaseQuickAdapter adapter, View view, int position) {
        // The removed photo's server path goes with it, wherever its upload put it (none if that failed)
        int index = dialog.uploadedPhotos.indexOf(adapter.getItem(position));
        // The item is read before removeAt, because afterwards the position would point at the
        // next photo.
        adapter.removeAt(position);
        if (index >= 0) {
            dialog.uploadedPhotos.remove(index);
            dialog.photoPaths.remove(index);
        }
        // Below four photos the camera card is shown again; removing one of four leaves three and
        // brings it back.
        if (adapter.getItemCount() < 4) {
            CardView cardView = dialog.cardCamara;
            if (cardView == null) {
                return;
            }
            cardView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a LocalMedia entry from every listed path, formatted by PathHelper, and opens the
     * preview at the tapped position with default preview behaviour.
     */
    public static final void onPhotoClick(AttendanceUploadBottomSheetDialog dialog, BaseQuickAdapter adapter, View view, int position) {
        ArrayList<LocalMedia> arrayList = new ArrayList<>();
        List data = adapter.getData();
        int size = data.size();
        for (int index = 0; index < size; index++) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath(PathHelper.INSTANCE.formatPath(String.valueOf(data.get(index))));
            arrayList.add(localMedia);
        }
        Context context = dialog.getContext();
        if (context != null) {
            ImagePreviewHelper.Companion.getInstance().preview(context, arrayList, position, new PhotoPreviewListener());
        }
    }

    /**
     * Shows an ActionSheet built from the visitation JSON; cancelling closes this sheet, and
     * picking a value posts the matching item's fields, with ReportResponseCallback handling the
     * reply.
     */
    public final void showVisitation(final JSONObject visitation) {
        Context context = getContext();
        Activity activity = (Activity) context;
        final ActionSheet actionSheet = new ActionSheet(activity, visitation);
        actionSheet.setOnPickerCallback(new OnPickerCallback<String>() {
            @Override
            public void onCancel() {
                AttendanceUploadBottomSheetDialog.this.dismiss();
            }

            @Override
            public void onSelected(String value) {
                try {
                    // Repeated taps within the fast-click window are ignored.
                    if (!ClickUtils.isFastClick()) {
                        JSONArray optJSONArray = visitation.optJSONArray(StringResolver.resolve("", ""));
                        int length = optJSONArray.length();
                        for (int index = 0; index < length; index++) {
                            JSONObject item = optJSONArray.getJSONObject(index);
                            // Each item whose field equals the chosen value sends its own request
                            // and dismisses the action sheet.
                            if (item.optString(StringResolver.resolve("", "")).equals(value)) {
                                Iterator<String> keys = item.keys();
                                String query = "";
                                while (keys.hasNext()) {
                                    String key = keys.next();
                                    Object itemValue = item.get(key);
                                    // Two keys are left out; every other field is appended
                                    // unencoded in iteration order, so id 7 and type "a" give
                                    // "&id=7&type=a".
                                    if (!key.equals(StringResolver.resolve("", "")) && !key.equals(StringResolver.resolve("", ""))) {
                                        query = query + "&" + key + "=" + itemValue;
                                    }
                                }
                                String url = "SYSN/view/attendance/myattendance/ReportedPosition.ashx?__msgId=DoVisitation" + query;
                                LoadingHelper loadingHelper = LoadingHelper.getInstance();
                                Context hostContext = AttendanceUploadBottomSheetDialog.this.getContext();
                                loadingHelper.show((Activity) hostContext);
                                ApiRequest.getInstance().postJsonWithParams(url, new ArrayList(), new HashMap(), new ReportResponseCallback(AttendanceUploadBottomSheetDialog.this));
                                actionSheet.dismiss();
                            }
                        }
                    }
                } catch (JSONException e) {
                    throw sneakyThrow(e);
                }
            }
        });
        actionSheet.show();
    }

    /**
     * Wires the description field, speech icon, photo list and customer row, then subscribes to
     * events; bindViews calls it after every view field is assigned, since it reads those fields.
     */
    public final void bindListeners() {
        EditText editText = this.etPositionDesc;
        if (editText != null) {
            editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public final void onFocusChange(View view, boolean hasFocus) {
                    AttendanceUploadBottomSheetDialog.onDescFocusChange(AttendanceUploadBottomSheetDialog.this, view, hasFocus);
                }
            });
        }
        ImageView imageView = this.iconSpeech;
        if (imageView != null) {
            imageView.setOnClickListener(this);
        }
        setupPhotoList();
        EditText editText2 = this.etPositionDesc;
        if (editText2 != null) {
            editText2.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public final boolean onTouch(View view, MotionEvent motionEvent) {
                    return AttendanceUploadBottomSheetDialog.onDescTouch(AttendanceUploadBottomSheetDialog.this, view, motionEvent);
                }
            });
        }
        ConstraintLayout constraintLayout = this.clCustomer;
        if (constraintLayout != null) {
            // 8 is View.GONE and 0 is View.VISIBLE, so an empty customerId hides the customer row.
            constraintLayout.setVisibility(TextUtils.isEmpty(this.customerId) ? 8 : 0);
        }
        ConstraintLayout constraintLayout2 = this.clCustomer;
        if (constraintLayout2 != null) {
            constraintLayout2.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AttendanceUploadBottomSheetDialog.onCustomerClick(AttendanceUploadBottomSheetDialog.this, view);
                }
            });
        }
        observeEvents();
    }

    /**
     * Swaps the description border between the focused and unfocused shapes; without a context the
     * background is set to null.
     */
    public static final void onDescFocusChange(AttendanceUploadBottomSheetDialog dialog, View view, boolean hasFocus) {
        Drawable drawable = null;
        if (hasFocus) {
            EditText editText = dialog.etPositionDesc;
            if (editText != null) {
                Context context = dialog.getContext();
                if (context != null) {
                    Resources resources = context.getResources();
                    if (resources != null) {
                        drawable = resources.getDrawable(R.drawable.shape_input_border_focus);
                    }
                }
                editText.setBackground(drawable);
                return;
            }
            return;
        }
        EditText editText2 = dialog.etPositionDesc;
        if (editText2 != null) {
            Context context2 = dialog.getContext();
            if (context2 != null) {
                Resources resources = context2.getResources();
                drawable = resources != null ? resources.getDrawable(R.drawable.shape_input_border_unfoucs) : null;
            }
            editText2.setBackground(drawable);
        }
    }

    /**
     * Stops the parent from intercepting touches while a finger is on the description. ACTION_UP
     * (1) restores focusability and lets the parent intercept again, and ACTION_MOVE (2) makes the
     * field unfocusable so a drag does not take focus. Returning false lets the EditText still
     * handle the event.
     */
    public static final boolean onDescTouch(AttendanceUploadBottomSheetDialog dialog, View view, MotionEvent motionEvent) {
        view.getParent().requestDisallowInterceptTouchEvent(true);
        switch (motionEvent.getAction() & 255) {
            case 1:
                EditText editText = dialog.etPositionDesc;
                if (editText != null) {
                    editText.setFocusable(true);
                }
                EditText editText2 = dialog.etPositionDesc;
                if (editText2 != null) {
                    editText2.setFocusableInTouchMode(true);
                }
                view.getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case 2:
                EditText editText3 = dialog.etPositionDesc;
                if (editText3 != null) {
                    editText3.setFocusable(false);
                }
                break;
        }
        return false;
    }

    /**
     * Opens BlankActivity on a URL made from customerId with one substring removed, plus a fixed
     * query suffix; requireActivity throws if the sheet is detached.
     */
    public static final void onCustomerClick(AttendanceUploadBottomSheetDialog dialog, View view) {
        String url = StringsKt.replace(dialog.customerId, StringResolver.resolve("", ""), "", false);
        Context context = dialog.requireActivity();
        Intent intent = new Intent(context, BlankActivity.class);
        intent.putExtra(StringResolver.resolve("", ""), url + "&fromPage=native&attendance=report");
        context.startActivity(intent);
    }

    public final void observeEvents() {
        EventTracker eventTracker = EventTracker.INSTANCE;
        AttendanceUploadBottomSheetDialog dialog = this;
        // Both subscriptions use this fragment as the lifecycle owner; the first delivers a photo
        // path and the second a customer selection.
        eventTracker.get(StringResolver.resolve("", "")).observe(this, false, (Observer<String>) value -> onPhotoTaken(dialog, value));
        eventTracker.get(StringResolver.resolve("", "")).observe(this, false, (Observer<String>) value -> onCustomerSelected(dialog, value));
    }

    /**
     * Handles a photo path delivered by event the same way as the picker: add it to the list,
     * update the camera card, then compress and upload.
     */
    public static final void onPhotoTaken(AttendanceUploadBottomSheetDialog dialog, String path) {
        String value = path.toString();
        Logger.e(StringResolver.resolve("", ""), String.valueOf(value));
        BaseQuickAdapter<String, BaseViewHolder> adapter = dialog.photoAdapter;
        if (adapter != null) {
            adapter.addData(value);
        }
        BaseQuickAdapter<String, BaseViewHolder> adapter2 = dialog.photoAdapter;
        // The card is hidden only at exactly four: the fourth photo hides it, and a fifth would
        // show it again.
        if (adapter2 != null && adapter2.getItemCount() == 4) {
            CardView cardView = dialog.cardCamara;
            if (cardView != null) {
                cardView.setVisibility(View.GONE);
            }
        } else {
            CardView cardView2 = dialog.cardCamara;
            if (cardView2 != null) {
                cardView2.setVisibility(View.VISIBLE);
            }
        }
        dialog.compressImage(value);
    }

    public static final void onCustomerSelected(AttendanceUploadBottomSheetDialog dialog, String json) {
        Logger.e(StringResolver.resolve("", ""), json);
        try {
            // Expects a JSON array of at least two elements and reads the customer fields from the
            // second; a parse error is reported and leaves the stored customer unchanged.
            JSONObject jsonObject = new JSONArray(json).getJSONObject(1);
            dialog.customerCode = jsonObject.optString(StringResolver.resolve("", ""));
            dialog.customerName = jsonObject.optString(StringResolver.resolve("", ""));
            TextView textView = dialog.tvCustomer;
            if (textView != null) {
                // The name is set through the view's message queue rather than directly from the
                // event callback.
                textView.post(new Runnable() {
                    @Override
                    public final void run() {
                        AttendanceUploadBottomSheetDialog.showCustomerName(dialog);
                    }
                });
            }
        } catch (Exception e) {
            CrashReporter.INSTANCE.report(StringResolver.resolve("", ""), e);
        }
    }

    public static final void showCustomerName(AttendanceUploadBottomSheetDialog dialog) {
        TextView textView = dialog.tvCustomer;
        if (textView != null) {
            textView.setText(dialog.customerName);
        }
    }

    /**
     * Compresses into the photo's own directory with Luban, leaving images of 100 KB or less
     * uncompressed, and skips names that isCompressible rejects. Success uploads the result,
     * passing the original path so uploadedPhotos matches the adapter item; an error only
     * dismisses loading, so that photo is never uploaded.
     */
    private final void compressImage(String path) {
        if (path != null) {
            File file = new File(path);
            Luban.with(getContext()).load(file).setTargetDir(file.getParent()).ignoreBy(100).filter(name -> AttendanceUploadBottomSheetDialog.isCompressible(name)).setCompressListener(new OnCompressListener() {
                @Override
                public void onSuccess(int index, File compressed) {
                    AttendanceUploadBottomSheetDialog.this.uploadImage(compressed, path);
                }

                @Override
                public void onError(int index, Throwable throwable) {
                    LoadingHelper.getInstance().dismiss();
                }

                @Override
                public void onStart() {
                    try {
                        if (AttendanceUploadBottomSheetDialog.this.getContext() instanceof Activity) {
                            Context context = AttendanceUploadBottomSheetDialog.this.getContext();
                            Activity activity = (Activity) context;
                            if (!activity.isFinishing()) {
                                activity.isDestroyed();
                            }
                        }
                    } catch (Exception e) {
                        CrashReporter.INSTANCE.report(StringResolver.resolve("", ""), e);
                    }
                }
            }).launch();
        }
    }

    /**
     * False for a null or empty name, or one ending in the resolved suffix, compared ignoring
     * case.
     */
    public static final boolean isCompressible(String name) {
        return (name == null || name.length() == 0 || StringsKt.endsWith(name, StringResolver.resolve("", ""), true)) ? false : true;
    }

    /**
     * Besides closing, destroys the shared loading helper; onDestroy does the same, so the helper
     * is released on either path.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        LoadingHelper.getInstance().destroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // -1 is Activity.RESULT_OK; only the camera activity's request code 200 with data is
        // handled.
        if (resultCode == -1 && requestCode == 200 && intent != null) {
            // A missing extra becomes the text "null" through String.valueOf rather than a null
            // path.
            String path = String.valueOf(intent.getStringExtra(StringResolver.resolve("", "")));
            Logger.e(StringResolver.resolve("", ""), path);
            BaseQuickAdapter<String, BaseViewHolder> adapter = this.photoAdapter;
            if (adapter != null) {
                adapter.addData(path);
            }
            BaseQuickAdapter<String, BaseViewHolder> adapter2 = this.photoAdapter;
            if (adapter2 != null && adapter2.getItemCount() == 4) {
                CardView cardView = this.cardCamara;
                if (cardView != null) {
                    cardView.setVisibility(View.GONE);
                }
            } else {
                CardView cardView2 = this.cardCamara;
                if (cardView2 != null) {
                    cardView2.setVisibility(View.VISIBLE);
                }
            }
            compressImage(path);
            showMessage(path);
        }
    }

    /**
     * Dispatches by view id: ivCancel closes the sheet, cardCamara asks for permissions,
     * iconSpeech starts voice input and btnUpload validates and submits; any other id does
     * nothing.
     */
    @Override
    public void onClick(View view) {
        Integer viewId = view != null ? Integer.valueOf(view.getId()) : null;
        if (viewId == null || viewId.intValue() != R.id.ivCancel) {
            if (viewId == null || viewId.intValue() != R.id.cardCamara) {
                if (viewId == null || viewId.intValue() != R.id.iconSpeech) {
                    if (viewId != null && viewId.intValue() == R.id.btnUpload) {
                        BaseQuickAdapter<String, BaseViewHolder> adapter = this.photoAdapter;
                        Integer itemCount = adapter != null ? Integer.valueOf(adapter.getItemCount()) : null;
                        // The check counts listed photos, not uploaded ones, so a photo whose
                        // upload failed or has not finished is left out of the joined paths.
                        if (itemCount != null && itemCount.intValue() == 0) {
                            ToastUtils.show(getContext(), getString(R.string.str_attendance_hint_photo));
                            return;
                        }
                        EditText editText = this.etPositionDesc;
                        String desc = String.valueOf(editText != null ? editText.getText() : null);
                        // An empty description stops the upload with a hint.
                        if (TextUtils.isEmpty(desc)) {
                            ToastUtils.show(getContext(), getString(R.string.str_attendance_hint_position_desc));
                            return;
                        }
                        StringBuffer stringBuffer = new StringBuffer();
                        int size = this.photoPaths.size();
                        for (int i = 0; i < size; i++) {
                            if (i == 0) {
                                stringBuffer.append(this.photoPaths.get(i));
                            } else {
                                stringBuffer.append("" + String.valueOf(this.photoPaths.get(i)));
                            }
                        }
                        Logger.e(StringResolver.resolve("", ""), stringBuffer.toString());
                        String photos = stringBuffer.toString();
                        submitReport(desc, photos);
                    }
                    return;
                }
                VoiceInputManager voiceInputManager = VoiceInputManager.getInstance();
                Context context = getContext();
                // The voice input callback hands recognised text to onVoiceResult.
                voiceInputManager.startVoiceInputWithCallback((Activity) context, new VoiceInputManager.ResultCallback() {
                    @Override
                    public final void onTextResult(String text) {
                        AttendanceUploadBottomSheetDialog.onVoiceResult(AttendanceUploadBottomSheetDialog.this, text);
                    }
                });
                return;
            }
            requestCameraPermission();
            return;
        }
        dismiss();
    }

    public static final void onVoiceResult(AttendanceUploadBottomSheetDialog dialog, String text) {
        // Non-empty recognised text is appended to the existing description, not replacing it, and
        // focus is then cleared; empty results change nothing.
        if (!TextUtils.isEmpty(text)) {
            EditText editText = dialog.etPositionDesc;
            if (editText != null) {
                editText.setText(String.valueOf(editText != null ? editText.getText() : null) + text);
            }
            EditText editText2 = dialog.etPositionDesc;
            if (editText2 != null) {
                editText2.clearFocus();
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // 0 is DialogFragment.STYLE_NORMAL, combined with the app's bottom sheet theme.
        setStyle(0, R.style.BottomSheetDialog);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return View.inflate(getContext(), R.layout.dialog_attendance_upload_bottom_sheet, viewGroup);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LoadingHelper.getInstance().destroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        bindViews(view);
    }

    @SuppressLint("ClickableViewAccessibility")
    private final void bindViews(View view) {
        if (view != null) {
            TextView cancelView = (TextView) view.findViewById(R.id.ivCancel);
            if (cancelView != null) {
                cancelView.setOnClickListener(this);
            }
        }
        if (view != null) {
            TextView uploadView = (TextView) view.findViewById(R.id.btnUpload);
            if (uploadView != null) {
                uploadView.setOnClickListener(this);
            }
        }
        View contentView = null;
        this.cardCamara = view != null ? (CardView) view.findViewById(R.id.cardCamara) : null;
        this.tvMyPosition = view != null ? (TextView) view.findViewById(R.id.tvMyPosition) : null;
        this.rvPhoto = view != null ? (RecyclerView) view.findViewById(R.id.rvPhoto) : null;
        this.etPositionDesc = view != null ? (EditText) view.findViewById(R.id.etPositionDesc) : null;
        this.clCustomer = view != null ? (ConstraintLayout) view.findViewById(R.id.clCustomer) : null;
        this.tvTitleCustomer = view != null ? (TextView) view.findViewById(R.id.tvTitleCustomer) : null;
        this.tvCustomer = view != null ? (TextView) view.findViewById(R.id.tvCustomer) : null;
        this.iconSpeech = view != null ? (ImageView) view.findViewById(R.id.iconSpeech) : null;
        CardView cardView = this.cardCamara;
        if (cardView != null) {
            cardView.setOnClickListener(this);
        }
        if (view != null) {
            contentView = view.findViewById(R.id.content);
        }
        if (contentView != null) {
            ViewTreeObserver viewTreeObserver = contentView.getViewTreeObserver();
            if (viewTreeObserver != null) {
                View layoutView = contentView;
                AttendanceUploadBottomSheetDialog dialog = this;
                viewTreeObserver.addOnGlobalLayoutListener(() -> onContentLayoutChanged(layoutView, dialog));
            }
        }
        bindListeners();
        TextView textView = this.tvMyPosition;
        if (textView != null) {
            textView.setText(this.address);
        }
    }

    /**
     * show only schedules the fragment transaction, so the fields stored right after it are
     * already set when onViewCreated reads them. The closing reverseGeocode starts the address
     * lookup; its result fills the address field once the view exists.
     */
    public final void showDialog(FragmentManager fragmentManager, LatLng currentLatLng, LatLng targetLatLng, int maxDistance, String positionName, String customerId, String address, String extraJson, OnFinishedListener resultCallback) {
        show(fragmentManager, StringResolver.resolve("", ""));
        this.resultCallback = resultCallback;
        this.customerId = customerId;
        this.positionName = positionName;
        this.targetLatLng = targetLatLng;
        this.maxDistance = maxDistance;
        this.currentLatLng = currentLatLng;
        this.address = address;
        this.extraJson = extraJson;
        reverseGeocode();
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
