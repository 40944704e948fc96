/*
 * Lists log files from the app's internal files directory and shows each file's size. Each row
 * lets the user open, delete, copy to the public Downloads folder, or upload its file, and a
 * switch turns logging on or off through preferences. getLayoutView inflates the binding, initView
 * puts the row adapter on the RecyclerView, and initData fills the files list and hands it to that
 * adapter. The files list is state that the row actions share: delete and a successful upload both
 * remove the entry, delete the file on disk and refresh the RecyclerView's adapter. onResume
 * restores the switch from preferences before it attaches the switch's change listener.
 */
package com.prinenex.erpmobile.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ax.common.util.MimeTypeEnum;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.prinenex.erpmobile.R;
import com.prinenex.erpmobile.databinding.ActivityLogManagerBinding;
import com.prinenex.work.base.BaseActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

import unnamed.ApiConfig;
import unnamed.ApiRequest;
import unnamed.CrashReporter;
import unnamed.ResultListener;
import unnamed.Preferences;
import unnamed.StringResolver;
import kotlin.text.StringsKt;

public final class LogManagerActivity extends BaseActivity {
   /**
    * Created in initView and filled in initData; the row actions refresh through the
    * RecyclerView's adapter, which is this same object once initView has set it.
    */
   public BaseQuickAdapter<File, BaseViewHolder> adapter;
   public ActivityLogManagerBinding binding;
   /**
    * One formatter shared by every row, used in both the kilobyte and the megabyte branch of
    * convert.
    */
   public final DecimalFormat sizeFormat = new DecimalFormat(StringResolver.resolve("", ""));
   /**
    * Backing list for the adapter: the scan in initData appends to it, and a row delete or a
    * successful upload removes from it.
    */
   public ArrayList<File> files = new ArrayList<>();

   /**
    * These static bridges let the anonymous listener and adapter classes below read the binding,
    * the formatter and the list, and call showToast.
    */
   public static final ActivityLogManagerBinding access$getBinding(LogManagerActivity activity) {
      return activity.binding;
   }

   public static final DecimalFormat access$getSizeFormat(LogManagerActivity activity) {
      return activity.sizeFormat;
   }

   public static final ArrayList access$getFiles(LogManagerActivity activity) {
      return activity.files;
   }

   public static final void access$showMessage(LogManagerActivity activity, String message) {
      activity.showToast(message);
   }

   /**
    * Turning logging on stores true plus the current time in milliseconds under two preference
    * keys. Turning it off stores false and 0, so the time entry reads zero after a switch-off.
    * Each branch ends with its own toast.
    */
   public static final void access$onSwitchChanged(LogManagerActivity activity, CompoundButton button, boolean isChecked) {
      if (isChecked) {
         Preferences.put(StringResolver.resolve("", ""), Boolean.TRUE);
         Preferences.put(StringResolver.resolve("", ""), System.currentTimeMillis());
         activity.showToast(activity.getString(R.string.str_log_model));
      } else {
         Preferences.put(StringResolver.resolve("", ""), Boolean.FALSE);
         Preferences.put(StringResolver.resolve("", ""), 0);
         activity.showToast(activity.getString(R.string.str_log_model_close));
      }
   }

   /**
    * Returns false without copying when the source is missing, is not a plain file or cannot be
    * read, and logs each of these cases separately. Otherwise it streams 1024 bytes at a time
    * until read returns -1, so a 2500-byte file takes writes of 1024, 1024 and 452 bytes.
    * FileOutputStream truncates and overwrites any existing target. Any exception, such as an
    * unwritable target path, is passed to CrashReporter and also yields false.
    */
   public final boolean copyFile(String sourcePath, String targetPath) {
      try {
         File source = new File(sourcePath);
         if (!source.exists()) {
            Log.e(StringResolver.resolve("", ""), StringResolver.resolve("", ""));
            return false;
         }
         if (!source.isFile()) {
            Log.e(StringResolver.resolve("", ""), StringResolver.resolve("", ""));
            return false;
         }
         if (!source.canRead()) {
            Log.e(StringResolver.resolve("", ""), StringResolver.resolve("", ""));
            return false;
         }
         FileInputStream input = new FileInputStream(source);
         FileOutputStream output = new FileOutputStream(targetPath);
         byte[] buffer = new byte[1024];

         while (true) {
            int read = input.read(buffer);
            if (read == -1) {
               break;
            }

            output.write(buffer, 0, read);
         }
         input.close();
         output.flush();
         output.close();
         return true;
      } catch (Exception e) {
         String message = StringResolver.resolve("", "");
         CrashReporter.INSTANCE.report(message, e);
         return false;
      }
   }

   public final void openFile(File file) {
      Intent intent = new Intent();
      // Flag value 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app read
      // the content URI.
      intent.addFlags(1);
      intent.setAction(StringResolver.resolve("", ""));
      // The authority is the package name plus ".fileProvider". getUriForFile throws
      // IllegalArgumentException if the file lies outside the paths that this provider is
      // configured to share.
      intent.setDataAndType(FileProvider.getUriForFile(this, this.getPackageName() + ".fileProvider", file),
              StringResolver.resolve("", ""));
      this.startActivity(intent);
   }

   /**
    * Sends the file with three form values: a fixed string, the integer 1, and a saved preference
    * string that falls back to empty. The MIME type is derived from the file path. A loading
    * indicator is shown before the request and hidden in both callbacks.
    */
   public final void uploadFile(File file) {
      HashMap<String, Object> params = new HashMap<>();
      String host = ApiConfig.getHost();
      String path = StringResolver.resolve("", "");
      params.put(StringResolver.resolve("", ""), StringResolver.resolve("", ""));
      params.put(StringResolver.resolve("", ""), 1);
      params.put(StringResolver.resolve("", ""), Preferences.getString(StringResolver.resolve("", ""), ""));
      this.showRequestLoading();
      ApiRequest.getInstance().uploadFileWithFlag(host, path, params, file, MimeTypeEnum.getFileType(file.getAbsolutePath()), true, new ResultListener() {
         @Override
         public void onFailed(String response, int code, String message) {
            LogManagerActivity.this.hintRequestLoading();
            // On failure the file and the list stay as they were, so the same row can be uploaded
            // again.
            LogManagerActivity.access$showMessage(LogManagerActivity.this, "" + message);
         }

         @Override
         public void onSuccess(String response, String code, String message) {
            LogManagerActivity.this.hintRequestLoading();
            LogManagerActivity.access$showMessage(LogManagerActivity.this, "" + file.getName());
            // Removing the entry from the shared list before the refresh makes the row disappear,
            // and the local copy is deleted along with it.
            LogManagerActivity.access$getFiles(LogManagerActivity.this).remove(file);
            file.delete();
            ActivityLogManagerBinding binding = LogManagerActivity.access$getBinding(LogManagerActivity.this);
            RecyclerView.Adapter adapter = binding.rvLogTxt.getAdapter();
            if (adapter != null) {
               adapter.notifyDataSetChanged();
            }
         }
      }, null);
   }

   @Override
   public View getLayoutView() {
      ActivityLogManagerBinding inflated = ActivityLogManagerBinding.inflate(this.getLayoutInflater());
      this.binding = inflated;
      LinearLayout root = inflated.getRoot();
      return root;
   }

   @Override
   public void initData() {
      // Only the direct children of the app's internal files directory are examined, not the
      // contents of nested folders.
      File directory = new File(this.getFilesDir().getAbsolutePath());
      if (directory.isDirectory()) {
         File[] children = directory.listFiles();
         int count = children.length;

         for (int index = 0; index < count; ++index) {
            String name = children[index].getName();
            // Only files whose names match one of the two log name patterns are listed
            if (!StringsKt.contains(name, StringResolver.resolve("", ""), false)) {
               name = children[index].getName();
               // Both checks are case-sensitive substring tests because ignoreCase is false; an
               // entry is skipped only when neither fragment occurs in its name.
               if (!StringsKt.contains(name, StringResolver.resolve("", ""), false)) {
                  continue;
               }
            }

            this.files.add(children[index]);
         }
      }

      // The adapter must already exist here, so initView has to run before this method; each call
      // appends its scan results to files before handing the list over.
      this.adapter.setNewInstance(this.files);
   }

   @Override
   public void initView() {
      // Builds each row: the size text, the name, and four click handlers for open, delete, save
      // and upload, each of which captures that row's File.
      this.adapter = new BaseQuickAdapter<File, BaseViewHolder>(R.layout.adapter_item_log_file) {
         @Override
         @SuppressLint("NotifyDataSetChanged")
         public void convert(BaseViewHolder helper, File item) {
            long size = item.length();
            // The branch test uses integer division. For example, 512000 bytes gives 500, which is
            // under 1024, so kilobytes are shown as 512000/1024 = 500.0. By contrast, 2097152
            // bytes gives 2048, so megabytes are shown as 2097152/1048576 = 2.0. The switch to
            // megabytes happens at exactly 1048576 bytes.
            long kilobyte = 1024;
            String sizeText;
            // The size value is the length divided by the unit
            if (size / kilobyte < 1024L) {
               NumberFormat format = LogManagerActivity.access$getSizeFormat(LogManagerActivity.this);
               Number number = Double.valueOf((double) item.length() / kilobyte);
               sizeText = "" + format.format(number.doubleValue()) + "";
            } else {
               NumberFormat format = LogManagerActivity.access$getSizeFormat(LogManagerActivity.this);
               long megabyte = 1048576;
               Number number = Double.valueOf((double) item.length() / megabyte);
               sizeText = "" + format.format(number.doubleValue()) + "";
            }

            String name = item.getName();
            ((TextView) helper.getView(R.id.tvFilename)).setText(name);
            ((TextView) helper.getView(R.id.tvFileSize)).setText(sizeText);
            ((TextView) helper.getView(R.id.tvFilename)).setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                  LogManagerActivity.this.openFile(item);
               }
            });
            ((Button) helper.getView(R.id.btnDelete)).setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                  // The toast after the refresh still gets the name, because getName only reads
                  // the stored path and does not need the file to exist.
                  LogManagerActivity.access$getFiles(LogManagerActivity.this).remove(item);
                  item.delete();
                  ActivityLogManagerBinding binding = LogManagerActivity.access$getBinding(LogManagerActivity.this);
                  RecyclerView.Adapter adapter = binding.rvLogTxt.getAdapter();
                  if (adapter != null) {
                     adapter.notifyDataSetChanged();
                  }

                  LogManagerActivity.access$showMessage(LogManagerActivity.this, "" + item.getName());
               }
            });
            ((Button) helper.getView(R.id.btnSave)).setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                  // Copies the file into the public Downloads directory under the same name,
                  // replacing any file of that name there. On success the toast shows a fixed
                  // message followed by that full path.
                  boolean copied = LogManagerActivity.this.copyFile(item.getAbsolutePath(), Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/" + item.getName());
                  if (copied) {
                     LogManagerActivity.access$showMessage(LogManagerActivity.this, "\u4fdd\u5b58\u6210\u529f\uff0c\u8def\u5f84\uff1a" + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/" + item.getName());
                  } else {
                     LogManagerActivity.access$showMessage(LogManagerActivity.this, StringResolver.resolve("", ""));
                  }
               }
            });
            ((Button) helper.getView(R.id.btnUpload)).setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                  LogManagerActivity.this.uploadFile(item);
               }
            });
         }
      };
      // getLayoutView must have set binding before this runs, because the layout manager and the
      // adapter go onto its rvLogTxt.
      this.binding.rvLogTxt.setLayoutManager(new LinearLayoutManager(this));
      RecyclerView rvLogTxt = this.binding.rvLogTxt;
      rvLogTxt.setAdapter(this.adapter);
   }

   @Override
   public int getLayoutId() {
      return R.layout.activity_log_manager;
   }

   @Override
   public void listener() {
   }

   @Override
   public void onResume() {
      super.onResume();
      // The saved flag defaults to false when it has never been set.
      Boolean logEnabled = Preferences.getBoolean(StringResolver.resolve("", ""), false);
      // The checked state is restored before the listener is attached, so on the first resume this
      // restore neither writes preferences nor shows a toast.
      this.binding.switchBox.setChecked(logEnabled);
      this.binding.switchBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
         @Override
         public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            LogManagerActivity.access$onSwitchChanged(LogManagerActivity.this, button, isChecked);
         }
      });
   }
}
