// Stand-in for Baidu OCR's camera screen (com.baidu.ocr.ui.camera.CameraActivity, not served). There is no camera
// here: the screen ends at once; it answers RESULT_OK when a run or test has put a picture at the output path it
// was given, else RESULT_CANCELED.
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.os.Bundle;

import java.io.File;

public class CameraActivity extends Activity {
    public static final String KEY_OUTPUT_FILE_PATH = "outputFilePath";
    public static final String KEY_CONTENT_TYPE = "contentType";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra(KEY_OUTPUT_FILE_PATH);
        setResult(path != null && new File(path).isFile() ? RESULT_OK : RESULT_CANCELED);
        finish();
    }
}
