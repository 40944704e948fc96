/*
 * Runs a CameraX screen that takes watermarked photos or records videos. initView reads a user
 * name and location text from the intent and checks permissions. startCamera then binds a preview
 * plus either ImageCapture (captureMode 0) or VideoCapture (captureMode 1) for the lens in
 * lensFacing, and rebinds whenever the mode or lens changes. A photo goes to MediaStore and is
 * shown in ivPreviewPhoto, with the stored copy deleted once loaded; on confirmation saveAndFinish
 * renders the watermark view to a bitmap, saves it and returns its path. Videos go to MediaStore
 * with a one-second Timer showing elapsed time. The location text comes from LocationService
 * reverse geocoding, and zoom radio buttons and gestures are kept in step.
 */
package com.prinenex.erpmobile.ui.activity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.MirrorMode;
import androidx.camera.core.Preview;
import androidx.camera.core.ZoomState;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.video.MediaStoreOutputOptions;
import androidx.camera.video.PendingRecording;
import androidx.camera.video.Quality;
import androidx.camera.video.QualitySelector;
import androidx.camera.video.Recorder;
import androidx.camera.video.Recording;
import androidx.camera.video.VideoCapture;
import androidx.camera.video.VideoRecordEvent;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;
import androidx.lifecycle.LiveData;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.common.util.concurrent.ListenableFuture;
import com.hjq.permissions.permission.base.IPermission;
import com.prinenex.erpmobile.R;
import com.prinenex.erpmobile.databinding.ActivityCamaraBinding;
import com.prinenex.work.base.BaseActivity;

import java.io.File;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.CameraGestureHandler;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.EventTracker;
import unnamed.FileUtils;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import unnamed.LocationService;
import unnamed.MediaPicker;
import kotlin.jvm.internal.SourceDebugExtension;
import unnamed.PermissionHelper;
import unnamed.PermissionList;
import unnamed.PermissionRequester;
import unnamed.ServiceManagerPlugin;
import unnamed.StringDecryptor;
import kotlin.Unit;
import unnamed.ViewCaptureUtils;
import unnamed.ZoomListener;

/**
 * 自定义相机水印页面
 */
@SourceDebugExtension("SMAP\nCamaraActivity.kt\nKotlin\n*S Kotlin\n*F\n+ 1 CamaraActivity.kt\ncom/prinenex/erpmobile/ui/activity/CamaraActivity\n+ 2 _Arrays.kt\nkotlin/collections/ArraysKt___ArraysKt\n+ 3 View.kt\nandroidx/core/view/ViewKt\n+ 4 ArraysJVM.kt\nkotlin/collections/ArraysKt__ArraysJVMKt\n*L\n1#1,872:1\n12434#2,2:873\n252#3:875\n252#3:876\n252#3:877\n252#3:878\n37#4:879\n36#4,3:880\n*S KotlinDebug\n*F\n+ 1 CamaraActivity.kt\ncom/prinenex/erpmobile/ui/activity/CamaraActivity\n*L\n138#1:873,2\n171#1:875\n194#1:876\n201#1:877\n233#1:878\n103#1:879\n103#1:880,3\n*E\n")
public final class CamaraActivity extends BaseActivity {
    /**
     * Request code passed to ActivityCompat.requestPermissions for requiredPermissions;
     * onRequestPermissionsResult restarts the camera only for this code.
     */
    public static final int permissionRequestCode = 10;
    /**
     * Tag for this class's Log calls.
     */
    @NotNull
    public static final String logTag = StringDecryptor.decrypt("", "");
    /**
     * SimpleDateFormat pattern applied to the current time to build the display name of each photo
     * and video, so every capture gets a time-stamped name.
     */
    @NotNull
    public static final String fileNameFormat = StringDecryptor.decrypt("", "");
    @NotNull
    public static final Companion companion = new Companion(null);
    /**
     * Permissions checked by hasAllPermissions before the camera starts; the static block fills it
     * once, with one extra entry on API 28 and lower.
     */
    @NotNull
    public static final String[] requiredPermissions;
    /**
     * Created in getLayoutView; every view access in this class goes through it, so it must be set
     * before initView and the listeners run.
     */
    public ActivityCamaraBinding binding;
    /**
     * Photo use case, built only when startCamera runs in photo mode; while null, takePhoto and
     * setFlashMode do nothing.
     */
    @Nullable
    public ImageCapture imageCapture;
    /**
     * Video use case, built when startCamera runs in video mode; toggleVideoRecording does nothing
     * while it is null.
     */
    @Nullable
    public VideoCapture<Recorder> videoCapture;
    /**
     * Recording in progress; when it is non-null, the next tap on the take button stops it instead
     * of starting a new one.
     */
    @Nullable
    public Recording activeRecording;
    /**
     * Camera returned by the last bindToLifecycle; zoom, torch and flash-unit checks read it and
     * either return or show a toast while it is null.
     */
    @Nullable
    public Camera camera;
    /**
     * Single background thread handed to the image analyzer; created in initView and shut down in
     * onDestroy.
     */
    public ExecutorService cameraExecutor;
    /**
     * 0 for photo and 1 for video, set from the mode radio group; it decides which use case
     * startCamera builds and binds.
     */
    public int captureMode;
    /**
     * 0 selects the back camera and 1 the front one; the switch-camera button toggles it.
     */
    public int lensFacing;
    /**
     * Timer that ticks the recording time once a second; stopTimer cancels and clears it, because
     * a cancelled Timer cannot schedule again.
     */
    @Nullable
    public Timer recordTimer;
    /**
     * Task run by recordTimer; cleared together with it, since a cancelled TimerTask cannot be
     * rescheduled.
     */
    @Nullable
    public TimerTask recordTimerTask;
    /**
     * Set by startTimer so the first tick, which runs with no delay, shows the starting label
     * instead of counting a second.
     */
    public boolean resetTimer;
    /**
     * Seconds counted in the current recording; only changed on the main thread inside
     * runOnUiThread.
     */
    public long recordSeconds;
    /**
     * Name shown in the watermark, read from the intent in initView.
     */
    @NotNull
    public String userName;
    /**
     * Address shown in the watermark; it starts as the intent extra and is replaced by
     * reverseGeocode once a fix is resolved.
     */
    @NotNull
    public String locationText;
    static {
        // 构建权限数组
        List list = CollectionsKt.mutableListOf(new String[]{StringDecryptor.decrypt("", "")});
        // Android 9.0 及以下系统额外添加权限
        if (Build.VERSION.SDK_INT <= 28) {
            list.add(StringDecryptor.decrypt("", ""));
        }
        // 转换成数组
        requiredPermissions = (String[]) ((Collection) list).toArray(new String[0]);
    }
    /**
     * Fields start as empty text and the back camera, so updateInfoOverlay never writes null into
     * the overlay.
     */
    public CamaraActivity() {
        userName = "";
        locationText = "";
        lensFacing = 0;
    }

    /** 供其他类弹出提示 */
    public static final void showActivityToast(CamaraActivity activity, String message) {
        activity.showToast(message);
    }

    @Override
    public void initData() {

    }
    @Override
    public void listener() {

    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_camara;
    }
    @Override
    @NotNull
    public View getLayoutView() {
        // The binding field is assigned here, and every later method relies on it already being
        // set.
        binding = ActivityCamaraBinding.inflate(getLayoutInflater());
        ConstraintLayout root = binding.getRoot();
        return root;
    }
    @Override
    public void initView() {
        // 获取传过来的参数
        userName = String.valueOf(getIntent().getStringExtra(StringDecryptor.decrypt("", "")));
        locationText = String.valueOf(getIntent().getStringExtra(StringDecryptor.decrypt("", "")));

        // Without permissions the camera is started later from onRequestPermissionsResult.
        if (hasAllPermissions()) {
            // 开启相机
            startCamera();
        } else {
            // 请求所需权限
            ActivityCompat.requestPermissions(this, requiredPermissions, permissionRequestCode);
        }
        setupListeners();
        // Creating this after startCamera still works: the provider listener is posted to the main
        // thread and cannot run until initView returns, and that listener is the first code to
        // read cameraExecutor.
        cameraExecutor = Executors.newSingleThreadExecutor();
        // Fills the date, time, name and location text straight away.
        updateInfoOverlay();
    }
    public final void startCamera() {
        // Also reached from the mode and lens listeners, so permissions are rechecked on every
        // rebind.
        if (!hasAllPermissions()) {
            ActivityCompat.requestPermissions(this, requiredPermissions, permissionRequestCode);
            return;
        }
        // Every start, including each mode or lens switch, requests a fresh location fix.
        startLocation();
        // 初始化闪光灯属性
        binding.ivFlashLamp.setActivated(false);
        ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(this);
        // The provider arrives through a future; its listener runs on the main executor, so
        // binding and view changes happen on the main thread.
        cameraProviderFuture.addListener(() -> {
            ProcessCameraProvider cameraProvider;
            try {
                cameraProvider = cameraProviderFuture.get();
            } catch (Throwable thrown) {
                // Rethrows the checked exceptions from Future.get unchanged, so the Runnable needs
                // no throws clause.
                throw sneakyThrow(thrown);
            }
            Preview preview = new Preview.Builder().build();
            preview.setSurfaceProvider(binding.viewFinder.getSurfaceProvider());
            // Photo mode builds an ImageAnalysis with a luminosity logger and an ImageCapture;
            // video mode builds a Recorder at the highest quality, with mirroring applied only to
            // front-camera recordings.
            switch (captureMode) {
                case 0:
                    ImageAnalysis imageAnalysis = new ImageAnalysis.Builder().build();
                    imageAnalysis.setAnalyzer(cameraExecutor, new LuminosityAnalyzer(luma -> {
                        Log.d(logTag, "Average luminosity: " + luma);
                        return Unit.INSTANCE;
                    }));
                    imageCapture = new ImageCapture.Builder().build();
                    break;
                case 1:
                    Recorder recorder = new Recorder.Builder().setQualitySelector(QualitySelector.from(Quality.HIGHEST)).build();
                    videoCapture = new VideoCapture.Builder<>(recorder).setMirrorMode(MirrorMode.MIRROR_MODE_ON_FRONT_ONLY).build();
                    break;
            }

            CameraSelector cameraSelector;
            if (lensFacing == 0) {
                cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;
            } else {
                cameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA;
            }

            try {
                // Unbinding first releases the use cases of the previous mode or lens, because
                // this runs again on every switch.
                cameraProvider.unbindAll();
                switch (captureMode) {
                    case 0:
                        // In photo mode the preview view is flipped horizontally for the front
                        // lens and left unflipped otherwise; takePhoto sets the matching
                        // reversed-horizontal flag on the saved image.
                        binding.viewFinder.setScaleX(lensFacing == 1 ? -1.0F : 1.0F);
                        camera = cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageCapture);
                        break;
                    case 1:
                        binding.viewFinder.setScaleX(1.0F);
                        camera = cameraProvider.bindToLifecycle(this, cameraSelector, preview, videoCapture);
                        break;
                }
            } catch (Exception e) {
                // Binding failures are only logged and not shown to the user.
                Log.e(logTag, StringDecryptor.decrypt("", ""), e);
            }
        }, ContextCompat.getMainExecutor(this));
        // Runs right away, not after binding completes; the gesture callbacks read camera when
        // they fire and return early while it is null.
        setupZoomGesture();
    }
    @SuppressLint("ClickableViewAccessibility")
    public final void setupListeners() {
        // Each call only installs a click or check listener, so their order has no effect.
        setupModeListener();
        setupTakeListener();
        setupSwitchCameraListener();
        setupCloseListener();
        setupFlashListener();
        setupZoomListener();
        setupUsePhotoListener();
    }
    public final void setupModeListener() {
        // 切换拍照、录制模式
        binding.rgType.setOnCheckedChangeListener((group, checkedId) -> {
            // 判断是否为拍照预览界面
            if (binding.ivPreviewPhoto.getVisibility() == 0) {
                // Changing mode while a photo preview is shown only leaves the preview;
                // captureMode stays as it was and the camera is not rebound.
                resetToCaptureUi();
                return;
            }
            switch (checkedId) {
                case R.id.image_capture_button:
                    // 显示水印
                    binding.llWatermarkBg.setVisibility(View.VISIBLE);
                    binding.ivTake.setBackgroundResource(R.drawable.shape_camara_take);
                    captureMode = 0;
                    break;
                case R.id.video_capture_button:
                    // 不显示水印
                    binding.llWatermarkBg.setVisibility(View.INVISIBLE);
                    binding.ivTake.setBackgroundResource(R.drawable.shape_camara_video);
                    captureMode = 1;
                    break;
            }
            // A rebind is needed because the bound use cases depend on captureMode.
            startCamera();
        });
    }

    public final void setupTakeListener() {
        // 拍照、录制
        binding.ivTake.setOnClickListener(view -> {
            // 判断是否为拍照预览界面
            if (binding.ivPreviewPhoto.getVisibility() == 0) {
                // While a photo preview is visible, the take button confirms that photo instead of
                // taking another.
                saveAndFinish();
                return;
            }
            switch (captureMode) {
                case 0:
                    if (binding.ivPreviewPhoto.getVisibility() == 0) {
                        return;
                    }
                    takePhoto();
                    break;
                case 1:
                    // The same button starts or stops a recording, depending on activeRecording.
                    toggleVideoRecording();
                    break;
            }
        });
    }

    public final void setupCloseListener() {
        // 取消、重新拍照
        binding.closeWindow.setOnClickListener(view -> {
            // 判断是否为拍照预览界面
            if (binding.ivPreviewPhoto.getVisibility() == 0) {
                // In preview the close button means retake; otherwise it leaves the screen without
                // setting a result.
                resetToCaptureUi();
            } else {
                finish();
            }
        });
    }

    @SuppressLint({"", "SimpleDateFormat"})
    public final void updateInfoOverlay() {
        // 格式化当前日期和时间
        DateFormat dateFormat = new SimpleDateFormat(StringDecryptor.decrypt("", ""));
        // A single Calendar reading feeds both date and time, so they agree.
        Calendar instance = Calendar.getInstance();
        binding.tvDate.setText(dateFormat.format(instance.getTime()));
        TextView tvTime = binding.tvTime;
        String hour = String.format(StringDecryptor.decrypt("", ""), Arrays.copyOf(new Object[]{instance.get(Calendar.HOUR_OF_DAY)}, 1));
        String minute = String.format(StringDecryptor.decrypt("", ""), Arrays.copyOf(new Object[]{instance.get(Calendar.MINUTE)}, 1));
        tvTime.setText(hour + ":" + minute);
        // Runs again after reverse geocoding and on each reset, so the watermark shows the latest
        // address and the time of the last refresh, not a running clock.
        binding.tvLocation.setText(locationText);
        binding.tvName.setText(userName);
    }

    public final void reverseGeocode(LatLng latLng) {
        // Converts the map LatLng into the LatLonPoint type the search service takes.
        LatLonPoint point = new LatLonPoint(latLng.latitude, latLng.longitude);
        LocationService.instance.get().reverseGeocode(this, point, new LocationService.AddressCallback() {
            @Override
            public void onAddress(String address) {
                // A null address clears the location text instead of keeping the intent value.
                locationText = address != null ? address : "";
                // runOnUiThread posts the refresh when the callback is off the main thread and
                // runs it at once otherwise, so views are only touched on the main thread.
                runOnUiThread(() -> updateInfoOverlay());
            }
        });
    }

    public final void saveAndFinish() {
        // 拍照完成
        Bitmap shotBitmap = ViewCaptureUtils.captureView(binding.flWatermarkContent);
        if (shotBitmap == null) {
            // When the view cannot be captured, the user gets a toast and is returned to the
            // capture screen to try again.
            showToast(StringDecryptor.decrypt("", ""));
            resetToCaptureUi();
            return;
        }
        File file = ViewCaptureUtils.saveBitmap(this, shotBitmap);
        // If saving returns no file, or a file that does not exist, nothing else happens and the
        // screen stays open.
        if (file != null && file.exists()) {
            binding.viewFinder.setVisibility(View.GONE);
            // The saved path goes to EventTracker, then to any MediaPicker callback, then back to
            // the caller in the result intent, before the screen closes.
            EventTracker.PermissionRequest event = EventTracker.Companion.get(StringDecryptor.decrypt("", ""));
            event.submit(file.getPath());
            MediaPicker.Callback callback = MediaPicker.Callback.get().build();
            if (callback != null) {
                callback.onSelected(file.getPath());
            }
            setResult(RESULT_OK, new Intent().putExtra(StringDecryptor.decrypt("", ""), file.getPath()));
            finish();
        }
    }

    public final void setupZoomListener() {
        // 镜头放大倍数
        binding.rgZoom.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.zoom1:
                    // Linear zoom runs from 0 for the minimum ratio to 1 for the maximum, so the
                    // three buttons pick minimum, midway and maximum zoom.
                    setLinearZoom(0.0F);
                    return;
                case R.id.zoom2:
                    setLinearZoom(0.5F);
                    return;
                case R.id.zoom3:
                    setLinearZoom(1.0F);
                    return;
                default:
                    return;
            }
        });
    }

    public final void setupUsePhotoListener() {
        // 拍照预览界面的“完成”
        binding.usePhoto.setOnClickListener(view -> saveAndFinish());
    }

    /**
     * Forwards 0, 1 and 2 unchanged as ImageCapture flash modes (auto, on and off in CameraX); any
     * other value, and a missing ImageCapture, is ignored.
     */
    public final void setFlashMode(int flashMode) {
        ImageCapture capture = imageCapture;
        if (capture == null) {
            return;
        }
        switch (flashMode) {
            case 0:
                capture.setFlashMode(0);
                break;
            case 1:
                capture.setFlashMode(1);
                break;
            case 2:
                capture.setFlashMode(2);
                break;
        }
    }

    /**
     * Does nothing until a camera has been bound.
     */
    public final void setLinearZoom(float zoom) {
        Camera currentCamera = camera;
        if (currentCamera != null) {
            CameraControl cameraControl = currentCamera.getCameraControl();
            if (cameraControl != null) {
                cameraControl.setLinearZoom(zoom);
            }
        }
    }

    /**
     * Takes an absolute zoom ratio, not the 0 to 1 range that setLinearZoom uses.
     */
    public final void setZoomRatio(float ratio) {
        Camera currentCamera = camera;
        if (currentCamera != null) {
            CameraControl cameraControl = currentCamera.getCameraControl();
            if (cameraControl != null) {
                cameraControl.setZoomRatio(ratio);
            }
        }
    }

    public final void setupSwitchCameraListener() {
        // 切换前后镜头
        binding.ivSwitchCameraHeader.setOnClickListener(view -> {
            // Flips between back (0) and front (1); the rebind that follows picks the matching
            // selector.
            lensFacing = lensFacing == 0 ? 1 : 0;
            startCamera();
            // Resets the flash indicator, zoom buttons and timer; startCamera's binding completes
            // later on the main thread.
            restoreCaptureState();
        });
    }

    public final void setupFlashListener() {
        // 闪光灯控制
        binding.ivFlashLamp.setOnClickListener(view -> {
            // This button drives the torch, a steady light, not ImageCapture's flash mode.
            if (camera == null) {
                Toast.makeText(this, StringDecryptor.decrypt("", ""), Toast.LENGTH_SHORT).show();
                return;
            }
            if (!camera.getCameraInfo().hasFlashUnit()) {
                Toast.makeText(this, StringDecryptor.decrypt("", ""), Toast.LENGTH_SHORT).show();
                return;
            }
            // 设置闪光灯激活标志
            if (binding.ivFlashLamp.isActivated()) {
                // The activated state is the only record of whether the torch is on; startCamera
                // clears it on every rebind.
                binding.ivFlashLamp.setActivated(false);
                Camera currentCamera = camera;
                if (currentCamera != null) {
                    CameraControl cameraControl = currentCamera.getCameraControl();
                    if (cameraControl != null) {
                        cameraControl.enableTorch(false);
                    }
                }
            } else {
                binding.ivFlashLamp.setActivated(true);
                Camera currentCamera = camera;
                if (currentCamera != null) {
                    CameraControl cameraControl = currentCamera.getCameraControl();
                    if (cameraControl != null) {
                        cameraControl.enableTorch(true);
                    }
                }
            }
        });
    }

    public final void setupZoomGesture() {
        // 手势控制缩放倍数
        CameraGestureHandler.getInstance().setListener(new ZoomListener() {
            @Override
            public void onZoomOut() {
                // Gesture callbacks return early until a camera is bound.
                if (camera == null) {
                    return;
                }
                Camera currentCamera = camera;
                CameraControl cameraControl = currentCamera != null ? currentCamera.getCameraControl() : null;
                Camera infoCamera = camera;
                CameraInfo cameraInfo;
                LiveData<ZoomState> zoomState;
                if (infoCamera != null && (cameraInfo = infoCamera.getCameraInfo()) != null) {
                    zoomState = cameraInfo.getZoomState();
                } else {
                    zoomState = null;
                }
                ZoomState minState;
                float minZoomRatio;
                // With no zoom state, both the minimum and current ratio stay 0, so the step below
                // is skipped.
                if (zoomState != null && (minState = zoomState.getValue()) != null) {
                    minZoomRatio = minState.getMinZoomRatio();
                } else {
                    minZoomRatio = 0.0F;
                }
                float currentRatio = 0.0F;
                if (zoomState != null) {
                    ZoomState value = zoomState.getValue();
                    if (value != null) {
                        currentRatio = value.getZoomRatio();
                    }
                }
                // Steps down by 0.1 while above the minimum; for example 1.5 becomes 1.4 and zoom2
                // is checked.
                if (currentRatio > minZoomRatio) {
                    float newRatio = (float) (currentRatio - 0.1);
                    if (cameraControl != null) {
                        cameraControl.setZoomRatio(newRatio);
                    }
                    // The radio listener is detached so checking a button here does not call
                    // setLinearZoom and override the ratio just set; setupZoomListener reattaches
                    // it.
                    binding.rgZoom.setOnCheckedChangeListener(null);
                    // Ratios below 1 check zoom1, ratios strictly between 1 and 5 check zoom2, and
                    // all others check zoom3.
                    if (newRatio < 1.0F) {
                        binding.zoom1.setChecked(true);
                    } else if (newRatio > 1.0F && newRatio < 5.0F) {
                        binding.zoom2.setChecked(true);
                    } else {
                        binding.zoom3.setChecked(true);
                    }
                    setupZoomListener();
                }
            }

            @Override
            public void onSingleTap(float x, float y) {
            }

            @Override
            public void onDoubleTap(float x, float y) {
                // 确保相机已初始化
                if (camera == null) {
                    return;
                }
                Camera currentCamera = camera;
                CameraInfo cameraInfo;
                LiveData<ZoomState> zoomState;
                if (currentCamera != null && (cameraInfo = currentCamera.getCameraInfo()) != null) {
                    zoomState = cameraInfo.getZoomState();
                } else {
                    zoomState = null;
                }
                ZoomState minState;
                float minZoomRatio;
                if (zoomState != null && (minState = zoomState.getValue()) != null) {
                    minZoomRatio = minState.getMinZoomRatio();
                } else {
                    minZoomRatio = 0.0F;
                }
                ZoomState value;
                float currentRatio;
                if (zoomState != null && (value = zoomState.getValue()) != null) {
                    currentRatio = value.getZoomRatio();
                } else {
                    currentRatio = 0.0F;
                }
                // Double tap toggles: when zoomed past the minimum it returns to linear 0 and
                // zoom1, otherwise it jumps to linear 0.5 and zoom2; the radio listener stays
                // attached here, so a changed check applies the same value again.
                if (currentRatio > minZoomRatio) {
                    setLinearZoom(0.0F);
                    binding.zoom1.setChecked(true);
                    return;
                }
                setLinearZoom(0.5F);
                binding.zoom2.setChecked(true);
            }

            @Override
            public void onLongPress(float x, float y) {
            }

            @Override
            public void onZoomIn() {
                if (camera == null) {
                    return;
                }
                Camera currentCamera = camera;
                CameraControl cameraControl = currentCamera != null ? currentCamera.getCameraControl() : null;
                Camera infoCamera = camera;
                CameraInfo cameraInfo;
                LiveData<ZoomState> zoomState;
                if (infoCamera != null && (cameraInfo = infoCamera.getCameraInfo()) != null) {
                    zoomState = cameraInfo.getZoomState();
                } else {
                    zoomState = null;
                }
                ZoomState maxState;
                float maxZoomRatio;
                if (zoomState != null && (maxState = zoomState.getValue()) != null) {
                    maxZoomRatio = maxState.getMaxZoomRatio();
                } else {
                    maxZoomRatio = 0.0F;
                }
                float currentRatio = 0.0F;
                if (zoomState != null) {
                    ZoomState value = zoomState.getValue();
                    if (value != null) {
                        currentRatio = value.getZoomRatio();
                    }
                }
                // Steps up by 0.1 while below the maximum; for example 2.0 becomes 2.1 and zoom2
                // is checked.
                if (currentRatio < maxZoomRatio) {
                    float newRatio = (float) (currentRatio + 0.1);
                    if (cameraControl != null) {
                        cameraControl.setZoomRatio(newRatio);
                    }
                    // Same detach, check and reattach sequence as in onZoomOut.
                    binding.rgZoom.setOnCheckedChangeListener(null);
                    if (newRatio < 1.0F) {
                        binding.zoom1.setChecked(true);
                    } else if (newRatio > 1.0F && newRatio < 5.0F) {
                        binding.zoom2.setChecked(true);
                    } else {
                        binding.zoom3.setChecked(true);
                    }
                    setupZoomListener();
                }
            }
        });
        // 初始化相机手势处理器，传入上下文和预览视图
        CameraGestureHandler gestureHandler = CameraGestureHandler.getInstance();
        // The handler is a shared instance; init ties it to this activity's preview view, and it
        // reports gestures to the listener set above.
        gestureHandler.init(this, binding.viewFinder);
    }

    public final void takePhoto() {
        // 确保 imageCapture 已初始化
        ImageCapture capture = imageCapture;
        // Does nothing until photo mode has been bound at least once.
        if (capture == null) {
            return;
        }
        // 为防止同名冲突，添加时间戳
        String name = new SimpleDateFormat(fileNameFormat, Locale.CHINA).format(System.currentTimeMillis());
        // MediaStore columns for the new image, with one more column added above API 28.
        ContentValues contentValues = new ContentValues();
        contentValues.put(StringDecryptor.decrypt("", ""), name);
        contentValues.put(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
        if (Build.VERSION.SDK_INT > 28) {
            contentValues.put(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
        }

        ImageCapture.Metadata metadata = new ImageCapture.Metadata();
        // Marks front-camera images as horizontally reversed, matching the flipped photo-mode
        // preview.
        metadata.setReversedHorizontal(lensFacing == 1);
        ImageCapture.OutputFileOptions outputOptions = new ImageCapture.OutputFileOptions.Builder(
                getContentResolver(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues).setMetadata(metadata).build();
        // Callbacks run on the main thread; a failure is only logged and the capture screen stays
        // as it was.
        capture.takePicture(outputOptions, ContextCompat.getMainExecutor(this), new ImageCapture.OnImageSavedCallback() {
            @Override
            public void onError(ImageCaptureException exc) {
                Log.e(StringDecryptor.decrypt("", ""), "Photo capture failed: " + exc.getMessage(), exc);
            }

            @Override
            public void onImageSaved(ImageCapture.OutputFileResults output) {
                // The saved Uri goes straight to the preview, which loads the image and then
                // removes the stored copy.
                showPreview(output.getSavedUri());
            }
        });
    }

    public final void showPreview(Uri uri) {
        // Mode and lens switching are hidden at once; the take, flash and close changes wait 200
        // ms below.
        binding.rgType.setVisibility(View.INVISIBLE);
        binding.ivSwitchCameraHeader.setVisibility(View.GONE);
        Glide.with(this).load(uri).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // 加载失败时同样删除原图
                return onResourceReady(null, model, target, DataSource.LOCAL, isFirstResource);
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // 原图加载完成后再删除
                if (Build.VERSION.SDK_INT < 29) {
                    // Below API 29 the file is deleted by the path FileUtils resolves; from API 29
                    // on it is deleted by Uri through the content resolver.
                    new File(FileUtils.getFilePath(CamaraActivity.this, uri)).delete();
                    // Returning false lets Glide go on to place the image, or its failure result,
                    // into the target.
                    return false;
                }
                ContentResolver contentResolver = getContentResolver();
                if (uri != null) {
                    contentResolver.delete(uri, null, null);
                }
                return false;
            }
        }).into(binding.ivPreviewPhoto);
        // A visible preview is what the mode, take and close listeners test to detect the
        // photo-preview state.
        binding.ivPreviewPhoto.setVisibility(View.VISIBLE);
        updateInfoOverlay();
        // After 200 ms the take, flash and lens buttons are hidden, the confirm button appears and
        // the close button is relabelled for retaking.
        binding.ivPreviewPhoto.postDelayed(() -> {
            binding.ivTake.setVisibility(View.GONE);
            binding.ivFlashLamp.setVisibility(View.GONE);
            binding.ivSwitchCameraHeader.setVisibility(View.GONE);
            binding.usePhoto.setVisibility(View.VISIBLE);
            binding.closeWindow.setText(getString(R.string.str_rest_photo));
        }, 200L);
    }

    public final void resetToCaptureUi() {
        // Refreshes the watermark time and hides mode switching; the preview becomes INVISIBLE,
        // which ends the photo-preview state for the listeners.
        updateInfoOverlay();
        binding.rgType.setVisibility(View.GONE);
        binding.ivSwitchCameraHeader.setVisibility(View.VISIBLE);
        binding.ivTake.setBackgroundResource(R.drawable.shape_camara_take);
        binding.ivPreviewPhoto.setVisibility(View.INVISIBLE);
        binding.closeWindow.setText(getString(R.string.cancel));
        binding.ivSwitchCameraHeader.setVisibility(View.VISIBLE);
        binding.usePhoto.setVisibility(View.GONE);
        binding.ivTake.setVisibility(View.VISIBLE);
        binding.ivFlashLamp.setVisibility(View.VISIBLE);
    }

    public final void restoreCaptureState() {
        // Turns off the flash indicator and checks zoom1; if the check changes, the zoom radio
        // listener applies linear zoom 0.
        binding.ivFlashLamp.setActivated(false);
        binding.zoom1.setChecked(true);
        updateInfoOverlay();
        // stopTimer itself returns early in photo mode.
        stopTimer();
    }

    public final void startTimer() {
        // The take button switches to the recording look, and the label and seconds are reset.
        binding.ivTake.setBackgroundResource(R.drawable.shape_video_record);
        binding.tvVideoTime.setText("");
        recordSeconds = 0L;
        // 设置标志位，标识timer已重置
        resetTimer = true;
        Timer timer;
        // stopTimer leaves both fields null, so after each finished recording this path creates a
        // fresh Timer and task.
        if (recordTimer == null) {
            timer = new Timer();
        } else {
            Timer oldTimer = recordTimer;
            if (oldTimer != null) {
                oldTimer.cancel();
            }
            timer = null;
        }
        recordTimer = timer;
        TimerTask task;
        if (recordTimerTask == null) {
            // Runs on the Timer's own thread and moves all its work to the main thread.
            task = new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(() -> {
                        if (resetTimer) {
                            resetTimer = false;
                            binding.tvVideoTime.setText(StringDecryptor.decrypt("", ""));
                            return;
                        }
                        recordSeconds = recordSeconds + 1L;
                        SimpleDateFormat timeFormat;
                        // Durations of one hour or more use a second pattern; seconds are
                        // formatted as milliseconds, so 65 seconds becomes 65000.
                        if (recordSeconds >= 3600L) {
                            timeFormat = new SimpleDateFormat(StringDecryptor.decrypt("", ""));
                        } else {
                            timeFormat = new SimpleDateFormat(StringDecryptor.decrypt("", ""));
                        }
                        String time = timeFormat.format(recordSeconds * 1000);
                        binding.tvVideoTime.setText(time);
                    });
                }
            };
        } else {
            TimerTask oldTask = recordTimerTask;
            if (oldTask != null) {
                oldTask.cancel();
            }
            task = null;
        }
        recordTimerTask = task;
        Timer currentTimer = recordTimer;
        if (currentTimer != null) {
            // The first run is immediate, then one every 1000 ms.
            currentTimer.schedule(recordTimerTask, 0L, 1000L);
        }
    }

    public final void stopTimer() {
        // Photo mode has no timer to stop and keeps the photo take background.
        if (captureMode == 0) {
            return;
        }
        binding.ivTake.setBackgroundResource(R.drawable.shape_camara_video);
        binding.tvVideoTime.setText("");
        Timer timer = recordTimer;
        if (timer != null) {
            timer.cancel();
        }
        // Cleared so the next startTimer builds a new Timer and task, since cancelled ones cannot
        // be scheduled again.
        recordTimer = null;
        TimerTask task = recordTimerTask;
        if (task != null) {
            task.cancel();
        }
        recordTimerTask = null;
    }

    public final void startLocation() {
        // Only delegates to requestLocation.
        requestLocation();
    }

    public final void requestLocation() {
        // With GPS off, a toast is shown and neither permissions nor a location are requested.
        if (!ServiceManagerPlugin.isGpsEnabled(this)) {
            showToast(getString(R.string.str_please_open_gps));
            return;
        }
        List permissions = ArraysKt.asList(new IPermission[]{PermissionList.fineLocation(), PermissionList.coarseLocation()});
        String title = getString(R.string.str_use_location_permission);
        String content = getString(R.string.str_location_camara);
        // 请求ACCESS_FINE_LOCATION/ACCESS_COARSE_LOCATION权限
        new PermissionRequester(this, title, content).requestPermissions(permissions, new PermissionRequester.PermissionCallback() {
            @Override
            public void applyPermission() {
                PermissionHelper.with(CamaraActivity.this).permissions(permissions).request(new CamaraActivity$PermissionResultCallback(CamaraActivity.this));
            }

            @Override
            public void cancelPermission() {
            }
        });
    }

    public final boolean hasAllPermissions() {
        for (String permission : requiredPermissions) {
            // 0 is PackageManager.PERMISSION_GRANTED; any permission not granted makes the result
            // false.
            if (ContextCompat.checkSelfPermission(getBaseContext(), permission) != 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NotNull String[] permissions, @NotNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, so the camera starts once the first entry of
        // requiredPermissions is granted.
        if (requestCode == permissionRequestCode && grantResults.length != 0 && grantResults[0] == 0) {
            startCamera();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Returning to the screen resets the flash, zoom and timer state.
        restoreCaptureState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the analyzer thread; it relies on initView having set cameraExecutor.
        cameraExecutor.shutdown();
    }

    public final void toggleVideoRecording() {
        VideoCapture<Recorder> currentVideoCapture = videoCapture;
        // Null until video mode has been bound.
        if (currentVideoCapture == null) {
            return;
        }
        // 添加防抖：在录制操作期间禁用按钮
        binding.ivTake.setEnabled(false);
        // A tap during a recording stops it; the button stays disabled until the Finalize event
        // enables it again.
        Recording currentRecording = activeRecording;
        if (currentRecording != null) {
            currentRecording.stop();
            activeRecording = null;
            return;
        }
        // Named like takePhoto's output, but saved into MediaStore videos.
        String name = new SimpleDateFormat(fileNameFormat, Locale.CHINA).format(System.currentTimeMillis());
        ContentValues contentValues = new ContentValues();
        contentValues.put(StringDecryptor.decrypt("", ""), name);
        contentValues.put(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
        if (Build.VERSION.SDK_INT > 28) {
            contentValues.put(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
        }

        MediaStoreOutputOptions mediaStoreOutputOptions = new MediaStoreOutputOptions.Builder(getContentResolver(),
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI).setContentValues(contentValues).build();
        PendingRecording pendingRecording = currentVideoCapture.getOutput().prepareRecording(this, mediaStoreOutputOptions);
        // Audio is recorded only when this permission check returns 0 (granted); otherwise the
        // video has no sound.
        if (PermissionChecker.checkSelfPermission(this, StringDecryptor.decrypt("", "")) == 0) {
            pendingRecording.withAudioEnabled();
        }

        // Recording events arrive on the main thread.
        activeRecording = pendingRecording.start(ContextCompat.getMainExecutor(this), recordEvent -> {
            if (recordEvent instanceof VideoRecordEvent.Start) {
                // 录制开始，恢复按钮可用
                binding.rgType.setVisibility(View.INVISIBLE);
                binding.ivTake.setEnabled(true);
                startTimer();
                return;
            }
            if (recordEvent instanceof VideoRecordEvent.Finalize) {
                VideoRecordEvent.Finalize finalizeEvent = (VideoRecordEvent.Finalize) recordEvent;
                // Finalize follows both a stop and a failure; on error the recording is closed and
                // cleared, so the next tap starts a new one.
                if (!finalizeEvent.hasError()) {
                    String message = "Video capture succeeded: " + finalizeEvent.getOutputResults().getOutputUri();
                    Toast.makeText(getBaseContext(), StringDecryptor.decrypt("", ""), Toast.LENGTH_SHORT).show();
                    Log.d(logTag, message);
                } else {
                    Recording recording = activeRecording;
                    if (recording != null) {
                        recording.close();
                    }
                    activeRecording = null;
                    Log.e(logTag, "Video capture ends with error: " + finalizeEvent.getError());
                }
                // In every Finalize case, mode switching and the take button come back and the
                // timer stops.
                binding.rgType.setVisibility(View.VISIBLE);
                binding.ivTake.setEnabled(true);
                stopTimer();
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Casting to the type parameter lets a checked exception through without a declared throws
        // clause; the return type exists only so callers can write throw.
        throw (T) thrown;
    }

    @SourceDebugExtension("SMAP\nCamaraActivity.kt\nKotlin\n*S Kotlin\n*F\n+ 1 CamaraActivity.kt\ncom/prinenex/erpmobile/ui/activity/CamaraActivity$LuminosityAnalyzer\n+ 2 _Arrays.kt\nkotlin/collections/ArraysKt___ArraysKt\n*L\n1#1,872:1\n11238#2:873\n11573#2,3:874\n*S KotlinDebug\n*F\n+ 1 CamaraActivity.kt\ncom/prinenex/erpmobile/ui/activity/CamaraActivity$LuminosityAnalyzer\n*L\n675#1:873\n675#1:874,3\n*E\n")
    public static final class LuminosityAnalyzer implements ImageAnalysis.Analyzer {
        @NotNull
        public final Function1<Double, Unit> callback;

        @SuppressWarnings("unchecked")
        public LuminosityAnalyzer(@NotNull Function1<? super Double, Unit> callback) {
            // The cast is sound because the callback only consumes the Double it is given.
            this.callback = (Function1<Double, Unit>) callback;
        }

        public final byte[] copyBufferBytes(ByteBuffer buffer) {
            ((Buffer) buffer).rewind();
            byte[] data = new byte[buffer.remaining()];
            buffer.get(data);
            return data;
        }

        @Override
        public void analyze(@NotNull ImageProxy image) {
            // 获取图像平面缓冲区和字节
            ByteBuffer buffer = image.getPlanes()[0].getBuffer();
            byte[] data = copyBufferBytes(buffer);
            // 计算平均亮度
            Collection<Integer> pixels = new ArrayList<>(data.length);
            for (byte value : data) {
                // Masking with 0xff reads each byte as 0 to 255, so byte -1 counts as 255.
                pixels.add(value & 0xff);
            }
            // Plain mean over all bytes; for example values 255 and 1 give 128.0.
            double luma = CollectionsKt.averageOfInt(pixels);
            callback.invoke(luma);
            // Closing the frame lets ImageAnalysis deliver the next one.
            image.close();
        }
    }

    /**
     * Has no members; the marker constructor only delegates to the no-argument one.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }
}
