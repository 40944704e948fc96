/*
 * An Android camera screen built on CameraX that takes JPEG photos into MediaStore and returns
 * file paths to the caller through the launching intent and setResult. initView reads the take
 * mode, then either starts the camera or asks for permissions. When permission is granted, the
 * preview and capture use cases are bound once the camera provider is ready. takePhoto hands each
 * saved image to PhotoSaveCallback, which calls either showCapturedPhoto (single shot, pickMode 0)
 * or addSelectedPhoto (burst, pickMode 1). The click handlers share photoFile, previewBitmap,
 * rotationSteps and selectedPaths, and the back paths delete those captured files before
 * finishing.
 */
package com.prinenex.erpmobile.ui.activity;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.Preview;
import androidx.camera.core.ZoomState;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.prinenex.erpmobile.R;
import com.prinenex.erpmobile.databinding.ActivityBurstCameraBinding;
import com.prinenex.work.base.BaseActivity;

import java.io.File;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.ZoomListener;
import kotlin.collections.CollectionsKt;
import com.google.common.util.concurrent.ListenableFuture;
import unnamed.ImagePreviewHelper;
import com.bumptech.glide.load.Key;
import unnamed.FileStore;
import unnamed.CameraGestureHandler;
import unnamed.UriPaths;
import unnamed.BitmapLoader;
import kotlin.Unit;
import unnamed.StringDecryptor;

public final class CamaraToPreviewPage extends BaseActivity {

    /**
     * The same code is passed to requestPermissions and checked in onRequestPermissionsResult, so
     * the two must stay equal.
     */
    public static final int PERMISSIONS_REQUEST_CODE = 10;

    public static final String TAG = StringDecryptor.decrypt("", "");
    public static final String FILENAME_FORMAT = StringDecryptor.decrypt("", "");
    public static final Companion Companion = new Companion(null);
    /**
     * Filled by the static block below, with one entry on every API level and a second entry on
     * API 28 and below.
     */
    public static final String[] REQUIRED_PERMISSIONS;

    /**
     * Set from an intent extra in initView, defaulting to 0. Value 2 hides the date group and
     * limits the gallery pick to one image. Value 3 relabels the two radio buttons as single and
     * multiple shooting.
     */
    public int takeMode;
    /**
     * Counts burst shots. It drives the badge text and the limit of 50 in addSelectedPhoto, and
     * switching date mode does not reset it.
     */
    public int photoCount;
    public ActivityBurstCameraBinding binding;
    public ImageCapture imageCapture;
    public Camera camera;
    public ExecutorService analysisExecutor;
    /**
     * The shutter acts only when this is 0, and bindCameraUseCases builds and binds the
     * ImageCapture only in that case.
     */
    public int captureMode;
    /**
     * 0 selects the back camera and any other value the front camera. Value 1 also mirrors the
     * viewfinder and marks captures as horizontally reversed.
     */
    public int lensFacing;
    /**
     * 0 means a single shot followed by a preview, and 1 means burst collection. It is set by
     * onDateModeChanged and passed to PhotoSaveCallback as its mode.
     */
    public int pickMode;
    /**
     * The decoded single shot. Each rotate press reloads this bitmap, so the angle is always
     * applied to the unrotated image rather than stacked on the previous result. It is recycled in
     * onDestroy.
     */
    public Bitmap previewBitmap;
    /**
     * Counts quarter turns and drops by one per shutter press during preview, giving an angle of
     * steps times 90. It is reset to 0 in onEndBackClick.
     */
    public int rotationSteps;
    /**
     * The file behind the current preview. Leaving the preview or the screen deletes it, and
     * confirming the preview returns its path.
     */
    public File photoFile;
    public final Typeface boldTypeface;
    public final Typeface normalTypeface;
    /**
     * Holds the real paths of gallery picks, filled by MediaSelectListener.
     */
    public ArrayList<String> resultPaths;
    /**
     * Paths of captured photos that belong to this screen. The back paths delete these files, and
     * they are also what the burst save and preview confirm return.
     */
    public ArrayList<String> selectedPaths;

    static {
        // Builds a mutable list so the second permission can be appended only on older API levels.
        // The array therefore holds one or two entries.
        List permissionsList = CollectionsKt.mutableListOf(new String[]{StringDecryptor.decrypt("", "")});
        if (Build.VERSION.SDK_INT <= 28) {
            permissionsList.add(StringDecryptor.decrypt("", ""));
        }
        REQUIRED_PERMISSIONS = (String[]) ((Collection) permissionsList).toArray(new String[0]);
    }

    public CamaraToPreviewPage() {
        boldTypeface = Typeface.DEFAULT_BOLD;
        normalTypeface = Typeface.DEFAULT;
        resultPaths = new ArrayList<>();
        selectedPaths = new ArrayList<>();
    }

    /** Lets the capture callback show a freshly saved photo. */
    public static final void showCapturedPhoto(CamaraToPreviewPage page, Uri uri) {
        page.loadPreviewUri(uri);
    }

    /**
     * Stops at the first permission whose check is not 0 (PERMISSION_GRANTED).
     */
    private final boolean allPermissionsGranted() {
        for (String permission : REQUIRED_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(getBaseContext(), permission) != 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Attaches the shutter, back, photo, end-back and zoom-group listeners. initView calls this
     * after starting the camera.
     */
    @SuppressLint("ClickableViewAccessibility")
    private final void initClickListeners() {
        binding.ivTake.setOnClickListener(view -> onTakeClick(this, view));
        binding.ivBack.setOnClickListener(view -> onBackClick(this, view));
        initPhotoListener();
        initEndBackListener();
        initZoomListener();
    }

    /**
     * Does nothing unless captureMode is 0. While a preview is visible, the shutter rotates
     * instead of capturing: after three presses rotationSteps is -3 and the image is drawn at -270
     * degrees.
     */
    public static final void onTakeClick(CamaraToPreviewPage page, View view) {
        if (page.captureMode == 0) {
            if (page.binding.ivPreviewPhoto.getVisibility() == View.VISIBLE) {
                // While previewing, the shutter button rotates the photo by a further 90 degrees
                page.rotationSteps--;
                RequestBuilder<Drawable> builder = Glide.with(page).load(page.previewBitmap)
                        .transform(new RotateTransformation(page.rotationSteps * 90.0F));
                builder.into(page.binding.ivPreviewPhoto);
                return;
            }
            // pickMode tells the save callback whether to preview the shot or add it to the batch.
            page.takePhoto(page.pickMode);
        }
    }

    /**
     * Deletes every captured path and the preview file, then finishes without calling setResult.
     */
    public static final void onBackClick(CamaraToPreviewPage page, View view) {
        int size = page.selectedPaths.size();
        for (int i = 0; i < size; i++) {
            FileStore.deleteFile(new File(page.selectedPaths.get(i)));
        }
        File file = page.photoFile;
        if (file != null && file.exists()) {
            file.delete();
        }
        page.finish();
    }

    /**
     * The listener is registered before the singleton handler is initialised with the viewfinder.
     * It is installed even before the camera is bound, which is why every callback first checks
     * camera for null.
     */
    private final void initGestures() {
        CameraGestureHandler.getInstance().setListener(new ZoomListener() {
            // Steps the zoom ratio down by 0.1
            @Override
            public void onZoomOut() {
                if (camera == null) {
                    return;
                }
                // If the zoom LiveData has no value yet, the min ratio and current ratio both
                // default to 0, so nothing changes.
                CameraControl cameraControl = camera != null ? camera.getCameraControl() : null;
                CameraInfo cameraInfo = camera != null ? camera.getCameraInfo() : null;
                LiveData<ZoomState> zoomState = cameraInfo != null ? cameraInfo.getZoomState() : null;
                ZoomState minState = zoomState != null ? zoomState.getValue() : null;
                float minZoomRatio = minState != null ? minState.getMinZoomRatio() : 0.0F;
                ZoomState currentState = zoomState != null ? zoomState.getValue() : null;
                float zoomRatio = currentState != null ? currentState.getZoomRatio() : 0.0F;
                if (zoomRatio > minZoomRatio) {
                    // Each step lowers the ratio by 0.1, for example 1.3 becomes 1.2.
                    float newRatio = (float) (zoomRatio - 0.1);
                    if (cameraControl != null) {
                        cameraControl.setZoomRatio(newRatio);
                    }
                    // The group listener is detached so that checking a button here does not
                    // trigger onZoomChanged, which would snap the camera to a fixed linear zoom.
                    // It is reattached on every branch below.
                    binding.rgZoom.setOnCheckedChangeListener(null);
                    // Ratios below 1 check zoom1, and ratios strictly between 1 and 5 check zoom2.
                    // Any other value, including exactly 1.0 and 5.0 or more, checks zoom3.
                    if (newRatio < 1.0F) {
                        binding.zoom1.setChecked(true);
                        initZoomListener();
                        return;
                    }
                    if (newRatio > 1.0F && newRatio < 5.0F) {
                        binding.zoom2.setChecked(true);
                        initZoomListener();
                        return;
                    }
                    binding.zoom3.setChecked(true);
                    initZoomListener();
                }
            }

            @Override
            public void onSingleTap(float x, float y) {
            }

            // Toggles between no zoom and half zoom
            @Override
            public void onDoubleTap(float x, float y) {
                if (camera == null) {
                    return;
                }
                CameraInfo cameraInfo = camera != null ? camera.getCameraInfo() : null;
                LiveData<ZoomState> zoomState = cameraInfo != null ? cameraInfo.getZoomState() : null;
                ZoomState minState = zoomState != null ? zoomState.getValue() : null;
                float minZoomRatio = minState != null ? minState.getMinZoomRatio() : 0.0F;
                ZoomState currentState = zoomState != null ? zoomState.getValue() : null;
                float zoomRatio = currentState != null ? currentState.getZoomRatio() : 0.0F;
                // The group listener stays attached here. Checking the button therefore also calls
                // onZoomChanged, which applies the same linear value again (0 for zoom1, 0.5 for
                // zoom2).
                if (zoomRatio > minZoomRatio) {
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

            // Steps the zoom ratio up by 0.1
            @Override
            public void onZoomIn() {
                if (camera == null) {
                    return;
                }
                CameraControl cameraControl = camera != null ? camera.getCameraControl() : null;
                CameraInfo cameraInfo = camera != null ? camera.getCameraInfo() : null;
                LiveData<ZoomState> zoomState = cameraInfo != null ? cameraInfo.getZoomState() : null;
                ZoomState maxState = zoomState != null ? zoomState.getValue() : null;
                float maxZoomRatio = maxState != null ? maxState.getMaxZoomRatio() : 0.0F;
                ZoomState currentState = zoomState != null ? zoomState.getValue() : null;
                float zoomRatio = currentState != null ? currentState.getZoomRatio() : 0.0F;
                if (zoomRatio < maxZoomRatio) {
                    // Each step raises the ratio by 0.1 while it is below the max, for example
                    // 4.95 becomes 5.05 and checks zoom3.
                    float newRatio = (float) (zoomRatio + 0.1);
                    if (cameraControl != null) {
                        cameraControl.setZoomRatio(newRatio);
                    }
                    binding.rgZoom.setOnCheckedChangeListener(null);
                    if (newRatio < 1.0F) {
                        binding.zoom1.setChecked(true);
                        initZoomListener();
                        return;
                    }
                    if (newRatio > 1.0F && newRatio < 5.0F) {
                        binding.zoom2.setChecked(true);
                        initZoomListener();
                        return;
                    }
                    binding.zoom3.setChecked(true);
                    initZoomListener();
                }
            }
        });
        CameraGestureHandler.getInstance().init(this, binding.viewFinder);
    }

    /**
     * Returns from the preview to live capture by restoring the icons and controls and resetting
     * the rotation. The date group stays hidden when takeMode is 2. The photoFile reference is
     * kept, so later deletes rely on the exists check.
     */
    public static final void onEndBackClick(CamaraToPreviewPage page, View view) {
        page.binding.ivEndBack.setVisibility(View.GONE);
        page.binding.ivTake.setImageResource(R.mipmap.icon_take_pic);
        page.binding.ivPhoto.setImageResource(R.mipmap.icon_select_photo);
        page.binding.ivPreviewPhoto.setVisibility(View.INVISIBLE);
        page.binding.llCanvas.setVisibility(View.INVISIBLE);
        if (page.takeMode != 2) {
            page.binding.rgDate.setVisibility(View.VISIBLE);
        }
        page.binding.ivBack.setVisibility(View.VISIBLE);
        page.rotationSteps = 0;
        File file = page.photoFile;
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    /**
     * Has three outcomes. When no preview is visible and not in burst mode, it opens the gallery
     * picker. In burst mode it returns the collected paths. With a preview showing, it returns the
     * previewed file as the only path. If a preview is visible but photoFile is missing, nothing
     * happens.
     */
    public static final void onPhotoClick(CamaraToPreviewPage page, View view) {
        int visibility = page.binding.ivPreviewPhoto.getVisibility();
        if (visibility != View.VISIBLE && page.pickMode != 1) {
            // Up to 9 gallery images, or 1 when takeMode is 2.
            int maxCount = page.takeMode != 2 ? 9 : 1;
            ImagePreviewHelper.Companion.getInstance().selectPhotos(page, new MediaSelectListener(page), maxCount);
            return;
        }
        if (page.pickMode == 1) {
            page.getIntent().putStringArrayListExtra(StringDecryptor.decrypt("", ""), page.selectedPaths);
            page.setResult(RESULT_OK, page.getIntent());
            page.finish();
            return;
        }
        File file = page.photoFile;
        if (file != null && file.exists()) {
            // Earlier burst files are deleted and the list is cleared, so only the confirmed
            // preview path is returned.
            page.binding.viewFinder.setVisibility(View.GONE);
            int size = page.selectedPaths.size();
            for (int i = 0; i < size; i++) {
                FileStore.deleteFile(new File(page.selectedPaths.get(i)));
            }
            page.selectedPaths.clear();
            Uri uri = null;
            if (page.photoFile != null) {
                uri = Uri.fromFile(page.photoFile);
            }
            String path = UriPaths.getPath(page, uri);
            page.selectedPaths.add(path);
            page.getIntent().putStringArrayListExtra(StringDecryptor.decrypt("", ""), page.selectedPaths);
            page.setResult(RESULT_OK, page.getIntent());
            page.finish();
        }
    }

    /**
     * rbMonth switches to burst mode (pickMode 1) and rbDays to single mode (pickMode 0), and any
     * other id is ignored. Switching to single hides the save badge but keeps photoCount and
     * selectedPaths.
     */
    public static final void onDateModeChanged(CamaraToPreviewPage page, RadioGroup group, int checkedId) {
        if (checkedId != R.id.rbDays) {
            if (checkedId != R.id.rbMonth) {
                return;
            }
            page.binding.rbMonth.setTypeface(page.boldTypeface);
            page.binding.rbDays.setTypeface(page.normalTypeface);
            page.binding.ivTake.setImageResource(R.mipmap.icon_take_pic);
            page.binding.ivPreviewPhoto.setVisibility(View.INVISIBLE);
            page.binding.llCanvas.setVisibility(View.INVISIBLE);
            page.binding.ivEndBack.setVisibility(View.GONE);
            // The save badge reappears only if burst shots were already taken.
            if (page.photoCount > 0) {
                page.binding.flSavePic.setVisibility(View.VISIBLE);
            }
            page.binding.ivPhoto.setImageResource(R.mipmap.icon_do_save_pic);
            page.pickMode = 1;
            return;
        }
        page.binding.rbDays.setTypeface(page.boldTypeface);
        page.binding.rbMonth.setTypeface(page.normalTypeface);
        page.binding.ivTake.setImageResource(R.mipmap.icon_take_pic);
        page.binding.ivPhoto.setImageResource(R.mipmap.icon_select_photo);
        page.binding.ivPreviewPhoto.setVisibility(View.INVISIBLE);
        page.binding.llCanvas.setVisibility(View.INVISIBLE);
        page.binding.ivEndBack.setVisibility(View.GONE);
        page.binding.flSavePic.setVisibility(View.GONE);
        page.pickMode = 0;
    }

    /**
     * Called from onRestart. Checking zoom1 fires onZoomChanged when the checked button actually
     * changes, which resets the linear zoom to 0.
     */
    private final void resetZoomChecked() {
        binding.zoom1.setChecked(true);
    }

    private final void initZoomListener() {
        binding.rgZoom.setOnCheckedChangeListener((group, checkedId) -> onZoomChanged(this, group, checkedId));
    }

    /**
     * Maps the three buttons to linear zoom 0, 0.5 and 1.0, which are the minimum, midpoint and
     * maximum of the camera's zoom range.
     */
    public static final void onZoomChanged(CamaraToPreviewPage page, RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.zoom1:
                page.setLinearZoom(0.0F);
                return;
            case R.id.zoom2:
                page.setLinearZoom(0.5F);
                return;
            case R.id.zoom3:
                page.setLinearZoom(1.0F);
                return;
            default:
                return;
        }
    }

    /**
     * Does nothing until bindCameraUseCases has set camera.
     */
    private final void setLinearZoom(float linearZoom) {
        Camera current = camera;
        if (current != null) {
            CameraControl cameraControl = current.getCameraControl();
            if (cameraControl != null) {
                cameraControl.setLinearZoom(linearZoom);
            }
        }
    }

    /**
     * If any permission is missing, it requests them and returns, and onRequestPermissionsResult
     * calls back into this method. Otherwise binding waits for the provider future on the main
     * executor, while gestures are installed at once.
     */
    private final void startCamera() {
        if (!allPermissionsGranted()) {
            ActivityCompat.requestPermissions(this, REQUIRED_PERMISSIONS, PERMISSIONS_REQUEST_CODE);
            return;
        }
        ListenableFuture cameraProviderFuture = ProcessCameraProvider.getInstance(this);
        cameraProviderFuture.addListener(() -> bindCameraUseCases(cameraProviderFuture, this), ContextCompat.getMainExecutor(this));
        initGestures();
    }

    /**
     * Runs on the main thread after the future completes, so get() returns without waiting.
     * unbindAll clears earlier bindings, so a repeated call, for example after a permission
     * result, rebinds cleanly. Binding errors are only logged and leave camera unchanged, while a
     * failure of the future itself is rethrown unchecked.
     */
    public static final void bindCameraUseCases(ListenableFuture cameraProviderFuture, CamaraToPreviewPage page) {
        try {
            ProcessCameraProvider cameraProvider = (ProcessCameraProvider) cameraProviderFuture.get();
            Preview preview = new Preview.Builder().build();
            preview.setSurfaceProvider(page.binding.viewFinder.getSurfaceProvider());
            if (page.captureMode == 0) {
                ImageAnalysis imageAnalyzer = new ImageAnalysis.Builder().build();
                // analysisExecutor is assigned at the end of initView. This code runs on a later
                // main-loop turn, after initView has returned.
                imageAnalyzer.setAnalyzer(page.analysisExecutor, new LuminosityAnalyzer(luma -> logLuminosity(luma)));
                // JPEG quality 50 on a 1 to 100 scale.
                page.imageCapture = new ImageCapture.Builder().setJpegQuality(50).build();
            }
            CameraSelector cameraSelector;
            if (page.lensFacing == 0) {
                cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;
            } else {
                cameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA;
            }
            try {
                cameraProvider.unbindAll();
                if (page.captureMode == 0) {
                    // A scaleX of -1 mirrors the front-camera viewfinder, and 1 restores it for
                    // the back camera.
                    page.binding.viewFinder.setScaleX(page.lensFacing == 1 ? -1.0F : 1.0F);
                    // bindToLifecycle receives the preview and capture use cases, and the camera
                    // it returns is what the zoom code and setLinearZoom read.
                    page.camera = cameraProvider.bindToLifecycle(page, cameraSelector, preview, page.imageCapture);
                }
            } catch (Exception e) {
                Log.e(TAG, StringDecryptor.decrypt("", ""), e);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns Unit so it can serve as the Kotlin Function1 callback of LuminosityAnalyzer.
     */
    public static final Unit logLuminosity(double luma) {
        Log.d(TAG, "Average luminosity: " + luma);
        return Unit.INSTANCE;
    }

    /**
     * Decodes the saved image into previewBitmap, shows it, and derives photoFile from the uri's
     * path. It then switches the UI into preview so that the shutter and photo buttons take their
     * preview branches. Icon swaps wait 200 ms on the view's queue.
     */
    private final void loadPreviewUri(Uri uri) {
        try {
            previewBitmap = BitmapLoader.loadBitmap(getApplicationContext(), uri);
            RequestBuilder<Drawable> builder = Glide.with(this).load(previewBitmap);
            builder.into(binding.ivPreviewPhoto);
            photoFile = new File(UriPaths.getPath(this, uri));
            binding.ivPreviewPhoto.setVisibility(View.VISIBLE);
            binding.llCanvas.setVisibility(View.VISIBLE);
            binding.rgDate.setVisibility(View.GONE);
            binding.ivBack.setVisibility(View.GONE);
            binding.ivPreviewPhoto.postDelayed(() -> showPreviewControls(this), 200L);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The shutter now shows a rotate icon and the photo button a save icon, matching the preview
     * branches of onTakeClick and onPhotoClick.
     */
    public static final void showPreviewControls(CamaraToPreviewPage page) {
        page.binding.ivEndBack.setVisibility(View.VISIBLE);
        page.binding.ivTake.setImageResource(R.mipmap.icon_take_pic_rotate);
        page.binding.ivPhoto.setImageResource(R.mipmap.icon_do_save_pic);
    }

    public final ArrayList<String> getSelectedPaths() {
        return selectedPaths;
    }

    /**
     * Reads the stored language from private preferences. Only one stored value yields Locale.US;
     * every other value, including the default, yields SIMPLIFIED_CHINESE. initView compares the
     * result with ==, which works because the constants are returned as they are.
     */
    public final Locale getAppLocale(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(StringDecryptor.decrypt("", ""), Context.MODE_PRIVATE);
        String savedLanguage = prefs.getString(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
        Locale aDefault = Locale.SIMPLIFIED_CHINESE;
        if (Objects.equals(savedLanguage, StringDecryptor.decrypt("", ""))) {
            return aDefault;
        } else if (Objects.equals(savedLanguage, StringDecryptor.decrypt("", ""))) {
            return Locale.US;
        } else {
            return aDefault;
        }
    }

    public final ArrayList<String> getResultPaths() {
        return resultPaths;
    }

    public final int getRotationSteps() {
        return rotationSteps;
    }

    public final Bitmap getPreviewBitmap() {
        return previewBitmap;
    }

    public final File getPhotoFile() {
        return photoFile;
    }

    @Override
    public View getLayoutView() {
        // binding is assigned only here, and every other method reads it, so this must run before
        // any of them.
        binding = ActivityBurstCameraBinding.inflate(getLayoutInflater());
        ConstraintLayout root = binding.getRoot();
        return root;
    }

    public final void initEndBackListener() {
        binding.ivEndBack.setOnClickListener(view -> onEndBackClick(this, view));
    }

    public final void initPhotoListener() {
        binding.ivPhoto.setOnClickListener(view -> onPhotoClick(this, view));
    }

    /**
     * Adds one burst shot. At 50 it shows a toast and stops. The first shot reveals the save
     * badge, and the thumbnail always shows the latest shot. photoCount rises even when uri is
     * null, but a path is added only for a non-null uri.
     */
    public final void addSelectedPhoto(Uri uri) {
        int count = photoCount;
        if (count == 50) {
            showToast(getString(R.string.str_more_fivety));
            return;
        }
        if (count == 0) {
            binding.flSavePic.setVisibility(View.VISIBLE);
        }
        RequestBuilder<Drawable> builder = Glide.with(this).load(uri);
        builder.into(binding.ivItemNavigationMenuIcon);
        photoCount++;
        binding.tvUnReadNotice.setText("" + photoCount);
        if (uri != null) {
            String path = UriPaths.getPath(this, uri);
            selectedPaths.add(path);
        }
    }

    public final void setSelectedPaths(ArrayList<String> selectedPaths) {
        this.selectedPaths = selectedPaths;
    }

    public final void setResultPaths(ArrayList<String> resultPaths) {
        this.resultPaths = resultPaths;
    }

    public final void setRotationSteps(int rotationSteps) {
        this.rotationSteps = rotationSteps;
    }

    public final void setPreviewBitmap(Bitmap previewBitmap) {
        this.previewBitmap = previewBitmap;
    }

    public final void setPhotoFile(File photoFile) {
        this.photoFile = photoFile;
    }

    /**
     * Returns without effect until bindCameraUseCases has built imageCapture. The display name
     * comes from the current time in FILENAME_FORMAT. Because the callback runs on the main
     * executor, it may touch views directly.
     */
    public final void takePhoto(int mode) {
        ImageCapture capture = imageCapture;
        if (capture == null) {
            return;
        }
        String name = new SimpleDateFormat(FILENAME_FORMAT, Locale.CHINA)
                .format(Long.valueOf(System.currentTimeMillis()));
        ContentValues contentValues = new ContentValues();
        contentValues.put(StringDecryptor.decrypt("", ""), name);
        contentValues.put(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
        // On API levels above 28 one more column is set for the MediaStore insert.
        if (Build.VERSION.SDK_INT > 28) {
            contentValues.put(StringDecryptor.decrypt("", ""),
                    StringDecryptor.decrypt("", ""));
        }
        ImageCapture.Metadata metadata = new ImageCapture.Metadata();
        // Front-camera shots are flagged as mirrored, matching the flipped viewfinder.
        metadata.setReversedHorizontal(lensFacing == 1);
        ImageCapture.OutputFileOptions outputOptions = new ImageCapture.OutputFileOptions.Builder(getContentResolver(),
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues).setMetadata(metadata).build();
        // 1 is Surface.ROTATION_90.
        capture.setTargetRotation(1);
        capture.takePicture(outputOptions, ContextCompat.getMainExecutor(this), new PhotoSaveCallback(mode, this));
    }

    @Override
    public void initData() {
        binding.ivBack.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white)));
    }

    /**
     * Chooses the tips image by locale, reads takeMode, then starts the camera or requests
     * permissions before wiring listeners and creating the analysis executor.
     */
    @Override
    public void initView() {
        Locale locale = getAppLocale(this);
        if (locale == Locale.SIMPLIFIED_CHINESE) {
            binding.takePicTips.setImageResource(R.mipmap.icon_take_pic_tips);
        } else {
            binding.takePicTips.setImageResource(R.mipmap.icon_take_pic_tips_en);
        }
        takeMode = getIntent().getIntExtra(StringDecryptor.decrypt("", ""), 0);
        if (takeMode == 2) {
            binding.rgDate.setVisibility(View.GONE);
        } else if (takeMode == 3) {
            binding.rgDate.setVisibility(View.VISIBLE);
            binding.rbDays.setText(R.string.str_single_take_pic);
            binding.rbMonth.setText(R.string.str_multiple_take_pic);
        }
        if (allPermissionsGranted()) {
            startCamera();
        } else {
            ActivityCompat.requestPermissions(this, REQUIRED_PERMISSIONS, PERMISSIONS_REQUEST_CODE);
        }
        initClickListeners();
        analysisExecutor = Executors.newSingleThreadExecutor();
    }

    @Override
    public void listener() {
        // Changing the date group runs onDateModeChanged.
        binding.rgDate.setOnCheckedChangeListener((group, checkedId) -> onDateModeChanged(this, group, checkedId));
    }

    /**
     * Performs the same file cleanup as onBackClick before the default back handling.
     */
    @Override
    public void onBackPressed() {
        int size = selectedPaths.size();
        for (int i = 0; i < size; i++) {
            FileStore.deleteFile(new File(selectedPaths.get(i)));
        }
        File file = photoFile;
        if (file != null && file.exists()) {
            file.delete();
        }
        super.onBackPressed();
    }

    /**
     * Shuts down the analysis thread and recycles previewBitmap, so nothing may draw that bitmap
     * after this point.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        analysisExecutor.shutdown();
        Bitmap bitmap = previewBitmap;
        if (bitmap != null) {
            bitmap.recycle();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked. startCamera checks every permission again and
        // asks again if any is still missing.
        if (requestCode == PERMISSIONS_REQUEST_CODE && grantResults.length != 0 && grantResults[0] == 0) {
            startCamera();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        resetZoomChecked();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_burst_camera;
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Holds no state. The marker constructor just delegates to the no-argument one.
     */
    public static final class Companion {

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public Companion() {
        }
    }

    /**
     * Reports the mean unsigned value of the frame's first plane. For example, bytes -1 and 1 read
     * as 255 and 1, giving 128.0. The image is closed after the callback so that the next frame
     * can be delivered.
     */
    public static final class LuminosityAnalyzer implements ImageAnalysis.Analyzer {
        public final Function1<Double, Unit> listener;

        @SuppressWarnings("unchecked")
        public LuminosityAnalyzer(Function1<? super Double, Unit> listenerFunction) {
            listener = (Function1<Double, Unit>) listenerFunction;
        }

        /**
         * Rewinds first so the copy starts at position 0 even if the buffer was read before, and
         * leaves the position at the limit.
         */
        private final byte[] copyBytes(ByteBuffer buffer) {
            ((Buffer) buffer).rewind();
            byte[] data = new byte[buffer.remaining()];
            buffer.get(data);
            return data;
        }

        @Override
        public void analyze(ImageProxy image) {
            ByteBuffer buffer = image.getPlanes()[0].getBuffer();
            byte[] originalBytes = copyBytes(buffer);
            Collection<Integer> pixels = new ArrayList<>(originalBytes.length);
            for (byte item : originalBytes) {
                pixels.add(item & 0xff);
            }
            double average = CollectionsKt.averageOfInt(pixels);
            listener.invoke(average);
            image.close();
        }
    }

    /**
     * Rotates the whole source bitmap with filtering and ignores outWidth and outHeight. At 90 or
     * 270 degrees the result has its width and height swapped.
     */
    public static final class RotateTransformation extends BitmapTransformation {
        public final float degrees;

        public RotateTransformation(float degrees) {
            this.degrees = degrees;
        }

        @Override
        public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            Bitmap bitmap = Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), matrix, true);
            return bitmap;
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
            // Each angle gets its own cache key, for example -90.0 gives "rotate-90.0".
            byte[] data = ("rotate" + degrees).getBytes(Key.CHARSET);
            messageDigest.update(data);
        }
    }
}
