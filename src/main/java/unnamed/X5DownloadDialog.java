/*
 * Shows a non-cancelable progress dialog while a file downloads and reports the outcome to a
 * DownloadCallback. The second constructor stores the file name, URL and callback id, and initView
 * starts download with them. download deletes any old copy of the file and asks ApiRequest to
 * fetch the URL into the download directory. The progress and finish callbacks update the views
 * found in initViews by posting to the progress bar. The finish and success callbacks pass the
 * file path to the callback, and success also closes the dialog.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prinenex.erpmobile.R;

import java.io.File;

import kotlin.math.MathKt;

public final class X5DownloadDialog extends BaseDialog {

    @NonNull
    public String downloadUrl = "";
    @NonNull
    public String fileName = "";
    @Nullable
    public DownloadCallback callback;
    @Nullable
    public ProgressBar progressBar;
    @Nullable
    public TextView progressView;
    @Nullable
    public TextView noticeView;
    @Nullable
    public TextView titleView;
    /**
     * Handed back unchanged in onDownloadFinished so that the caller can tell which request
     * finished.
     */
    public int callbackId;

    public X5DownloadDialog(@NonNull Activity context) {
        super(context);
    }

    public X5DownloadDialog(@NonNull Activity context, @NonNull String fileName, @NonNull String downloadUrl, int callbackId, @NonNull DownloadCallback callback) {
        this(context);
        this.downloadUrl = downloadUrl;
        this.fileName = fileName;
        this.callbackId = callbackId;
        this.callback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_x5_download;
    }

    @Override
    @SuppressLint("")
    public void initViews() {
        progressBar = rootView.findViewById(R.id.barProgress);
        progressView = rootView.findViewById(R.id.tvDialogProgress);
        noticeView = rootView.findViewById(R.id.tvDialogNotice);
        titleView = rootView.findViewById(R.id.tvDialogTitle);
    }

    @Override
    public void updateLayoutParams() {
        // Neither the back key nor an outside touch closes the dialog; it stays until onSuccess
        // dismisses it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // The width is the screen width less the pixels for 40 dp; a 1080 px screen at 3x density
        // gives 1080 - 120 = 960.
        int width = RomUtils.getScreenWidth(getContext());
        int padding = DensityUtils.dpToPx(getContext(), 40.0F);
        setWindowLayout(width - padding, 0, Gravity.CENTER, 0);

    }

    @Override
    public void initView() {
        download(fileName, downloadUrl, callbackId);
    }

    public final void download(String fileName, String downloadUrl, final int callbackId) {
        // 先删除旧文件再下载
        File file = DownloadFiles.getFile(getContext(), fileName, DownloadFiles.downloadDir);
        // An existing file with that name is removed first so that the download does not meet an
        // earlier copy.
        if (file != null && file.isFile()) {
            file.delete();
        }
        String destPath = DownloadFiles.getPath(getContext(), fileName, DownloadFiles.downloadDir);
        ApiRequest.getInstance().downloadFile(downloadUrl, destPath, new DownloadListener() {
            @Override
            public void onStatus(int status) {
            }

            @Override
            public void onProgress(String progress) {
                Logger2.log(StringDecryptor.decrypt("", ""), "tbs is download progress :" + progress);
                // Updates are posted through the progress bar because views must change on the UI
                // thread, and the listener callbacks may arrive on another thread.
                if (progressBar != null) {
                    progressBar.post(() -> {
                        // Progress arrives as the text of a number out of 100; "42.6" rounds to 43
                        // and shows as 43/100.
                        int barProgress = MathKt.roundToInt(Double.parseDouble(progress));
                        if (progressBar != null) {
                            progressBar.setProgress(barProgress);
                        }

                        if (progressView != null) {
                            progressView.setText(barProgress + "/100");
                        }
                    });
                }
            }

            @Override
            public void onFinished(String filePath) {
                // Switches the dialog to its finished look: the title changes, the notice appears,
                // and the bar and counter hide, INVISIBLE keeping their space.
                if (progressBar != null) {
                    progressBar.post(() -> {
                        if (titleView != null) {
                            titleView.setText(getContext().getString(R.string.str_download_finish));
                        }

                        if (noticeView != null) {
                            noticeView.setVisibility(View.VISIBLE);
                        }
                        if (progressBar != null) {
                            progressBar.setVisibility(View.INVISIBLE);
                        }
                        if (progressView != null) {
                            progressView.setVisibility(View.INVISIBLE);
                        }
                    });
                }

                // Runs outside the posted block, so the callback can fire before the views change.
                if (callback != null) {
                    callback.onDownloadFinished(filePath, callbackId);
                }
            }

            @Override
            public void onSuccess(String filePath) {
                Logger2.log(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
                // onSuccess is the only place that closes the dialog.
                dismiss();
                if (callback != null) {
                    callback.onDownloadSuccess(filePath);
                }
            }
        });
    }

    /**
     * onDownloadFinished carries the callback id given to the constructor; onDownloadSuccess
     * carries only the path.
     */
    public interface DownloadCallback {
        void onDownloadFinished(@NonNull String filePath, int callbackId);

        void onDownloadSuccess(@NonNull String filePath);
    }
}
