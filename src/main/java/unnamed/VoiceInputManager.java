/*
 * Drives voice input through a speech SDK. A lazily created singleton initialises SpeechUtility,
 * asks for record-audio permission with an explanatory prompt, then shows a full-screen
 * transparent dialog with a wave animation while a SpeechRecognizer listens. Recognised words
 * accumulate across results. On the final result they go to a ResultCallback, a WebView JavaScript
 * callback, or both. Empty text or an error speaks a failure tip through SpeechSynthesizer.
 * startDialogRecognition is a separate path using the SDK's own RecognizerDialog.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.hjq.permissions.permission.base.IPermission;
import com.hjq.permissions.OnPermissionCallback;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.tencent.smtt.sdk.WebView;
import com.prinenex.erpmobile.R;
import com.prinenex.erpmobile.app.PrineNexApp;
import com.prinenex.widget.voicewaveview.VoiceWaveView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VoiceInputManager {

    /**
     * Created lazily by getInstance. Because it is public, it can also be read or replaced
     * directly.
     */
    public static VoiceInputManager instance;
    /**
     * Replaced on every startListening call. Each dialog's dismiss listener reads this field when
     * it fires, so it cancels whichever recognizer is current at that moment.
     */
    public SpeechRecognizer recognizer;
    public Dialog dialog;

    /**
     * Receives the final recognised text. An empty string means nothing was recognised or an error
     * occurred.
     */
    public interface ResultCallback {
        void onTextResult(String text);
    }

    /**
     * Logs the SDK init code and adds a warning when it is not ErrorCode.SUCCESS. Init failures
     * reach only the log, never the callers.
     */
    public InitListener initListener = new InitListener() {
        @Override
        public void onInit(int i) {
            Logger2.info(
                    StringDecryptor.decrypt("", ""),
                    StringDecryptor.decrypt("", "") + i
            );
            if (i != ErrorCode.SUCCESS) {
                Logger2.warn(
                        StringDecryptor.decrypt("", ""),
                        StringDecryptor.decrypt("", "") + i +
                                StringDecryptor.decrypt("", "")
                );
            }
        }
    };

    /**
     * Registers the SDK with the application instance and a parameter string ending in the
     * configured app id. getInstance runs this only once per instance it creates.
     */
    public VoiceInputManager() {
        SpeechUtility.createUtility(
                PrineNexApp.getAppInstance(),
                StringDecryptor.decrypt("", "") + AppMetaConfig.Companion.getInstance().getXfAppId()
        );
    }

    /**
     * The outer check skips locking once the instance exists. The inner check stops two threads
     * that both saw null from each creating an instance.
     */
    public static VoiceInputManager getInstance() {
        if (instance == null) {
            synchronized (VoiceInputManager.class) {
                if (instance == null) {
                    instance = new VoiceInputManager();
                }
            }
        }
        return instance;
    }

    /**
     * Request permission and start voice recognition with callback
     */
    public void startVoiceInputWithCallback(Activity activity, ResultCallback callback) {
        // Passes no WebView, so the final text reaches only the callback.
        requestAudioPermission(activity, null, null, callback);
    }

    /**
     * Request permission and start voice recognition, reporting the result to the web view
     */
    public void startVoiceInputForWeb(Activity activity, WebView webView, String callbackID) {
        // Passes no callback, so the final text goes only to the WebView callback identified by
        // callbackID.
        requestAudioPermission(activity, webView, callbackID, null);
    }

    /**
     * PermissionRequester first shows a prompt built from two string resources. Only
     * applyPermission continues to the system request through PermissionHelper, while
     * cancelPermission ends the flow silently. If nothing is denied, a dialog is created and
     * listening starts. If anything is denied, a toast appears only when the denial is permanent.
     */
    public final void requestAudioPermission(Activity activity, WebView webView, String callbackID, ResultCallback callback) {
        List<IPermission> permissionsToCheck = new ArrayList<>();
        permissionsToCheck.add(PermissionList.recordAudio());

        PermissionRequester permissionRequester = new PermissionRequester(
                activity,
                activity.getString(R.string.str_use_audio_permission),
                activity.getString(R.string.str_speech_exchange)
        );

        permissionRequester.requestPermissions(permissionsToCheck, new PermissionRequester.PermissionCallback() {
            @Override
            public void cancelPermission() {
            }

            @Override
            public void applyPermission() {
                PermissionHelper.with(activity)
                        .permissions(permissionsToCheck)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onResult(@NonNull List<? extends IPermission> grantedPermissions, @NonNull List<? extends IPermission> deniedPermissions) {
                                if (!deniedPermissions.isEmpty()) {
                                    boolean permanentDenied = PermissionHelper.isPermanentlyDenied(activity, deniedPermissions);
                                    if (permanentDenied) {
                                        ToastUtils2.show(activity, activity.getResources().getString(R.string.str_audio_permission));
                                    }
                                } else {
                                    // The dialog must exist before listening starts, because the
                                    // recognizer callbacks dismiss it when the session ends.
                                    Dialog dialog = createDialog(activity);
                                    startListening(activity, dialog, webView, callbackID, callback);
                                }
                            }
                        });
            }
        });
    }

    /**
     * Builds a full-screen dialog with no dim and a transparent background that cannot be
     * cancelled by touch or back press, so only code closes it. It is stored in the dialog field
     * and shown before the dismiss listener is attached.
     */
    public final Dialog createDialog(Activity activity) {
        dialog = new Dialog(activity);
        View view = View.inflate(activity, R.layout.layout_voice_input, null);
        VoiceWaveView voiceWaveView = view.findViewById(R.id.voiceWaveView);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.getWindow().setDimAmount(0);
        dialog.getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = HeaderFactory.getScreenWidth(activity);
        layoutParams.height = HeaderFactory.getScreenHeight(activity);
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        // Passing the same flag as value and mask turns on only NOT_FOCUSABLE and leaves the other
        // window flags as they were.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        setupWaveView(voiceWaveView);
        dialog.show();

        // On any dismissal the animation stops and the current recognizer is cancelled, which ends
        // listening whenever the dialog closes.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                voiceWaveView.stop();
                if (recognizer != null) {
                    recognizer.cancel();
                }
            }
        });

        return dialog;
    }

    /**
     * Sets a duration of 150 and thirteen bars: three header, seven body and three footer heights,
     * peaking at 38 in the middle. Then it starts the animation.
     */
    public final void setupWaveView(VoiceWaveView voiceWaveView) {
        voiceWaveView.setDuration(150L);
        voiceWaveView.addHeader(2);
        voiceWaveView.addHeader(2);
        voiceWaveView.addHeader(4);
        voiceWaveView.addBody(12);
        voiceWaveView.addBody(15);
        voiceWaveView.addBody(32);
        voiceWaveView.addBody(38);
        voiceWaveView.addBody(32);
        voiceWaveView.addBody(13);
        voiceWaveView.addBody(10);
        voiceWaveView.addFooter(4);
        voiceWaveView.addFooter(2);
        voiceWaveView.addFooter(2);
        voiceWaveView.start();
    }

    public Dialog getDialog() {
        return dialog;
    }

    /**
     * Creates a new recognizer, stores it in the field and sets parameters whose keys and values
     * come from StringDecryptor, two of them with null values. One value depends on the current
     * language. The StringBuffer is shared by every result of this session, so partial results
     * join into one text.
     */
    public void startListening(Activity activity, Dialog dialog, WebView webView, String callbackID, ResultCallback callback) {
        StringBuffer sb = new StringBuffer();
        recognizer = SpeechRecognizer.createRecognizer(activity, initListener);
        recognizer.setParameter(StringDecryptor.decrypt("", ""), null);
        recognizer.setParameter(StringDecryptor.decrypt("", ""), null);
        recognizer.setParameter(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
        recognizer.setParameter(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));

        // equals is called on the decrypted constant, so a null language falls to the else branch
        // instead of throwing.
        if (StringDecryptor.decrypt("", "").equals(LanguageViewModel.getInstance().language)) {
            recognizer.setParameter(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
        } else {
            recognizer.setParameter(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
        }

        recognizer.setParameter(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
        recognizer.setParameter(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
        recognizer.setParameter(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
        recognizer.setParameter(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));

        // Only results and errors are handled. Volume, speech-boundary and event callbacks do
        // nothing, so the wave does not follow the real volume.
        recognizer.startListening(new RecognizerListener() {
            @Override
            public void onVolumeChanged(int i, byte[] bytes) {
            }

            @Override
            public void onBeginOfSpeech() {
            }

            @Override
            public void onEndOfSpeech() {
            }

            @Override
            public void onResult(RecognizerResult recognizerResult, boolean isLast) {
                // Each result is JSON holding an array of segments, each with an array of word
                // entries, and every word is appended in order. For example, segments
                // [["a","b"],["c"]] append "abc". A boolean inside the JSON, not the isLast
                // argument, decides finality.
                String result = recognizerResult.getResultString();
                Log.i(StringDecryptor.decrypt("", ""), result);
                Log.i(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + isLast);

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray jsonArray = jsonObject.getJSONArray(StringDecryptor.decrypt("", ""));

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject resultObject = jsonArray.getJSONObject(i);
                        JSONArray wsArray = resultObject.getJSONArray(StringDecryptor.decrypt("", ""));
                        for (int j = 0; j < wsArray.length(); j++) {
                            JSONObject wordObject = wsArray.getJSONObject(j);
                            String word = wordObject.getString(StringDecryptor.decrypt("", ""));
                            sb.append(word);
                        }
                    }

                    boolean isFinal = jsonObject.getBoolean(StringDecryptor.decrypt("", ""));
                    // On the final result, non-empty text goes to the callback and, if present, to
                    // the WebView with status 1. Empty text sends "" to the callback and speaks
                    // the tip. Both branches dismiss the dialog, which also cancels the
                    // recognizer.
                    if (isFinal) {
                        if (!TextUtils.isEmpty(sb.toString())) {
                            Logger2.debug(StringDecryptor.decrypt("", ""), sb.toString());
                            if (callback != null) {
                                callback.onTextResult(sb.toString());
                            }
                            if (webView != null) {
                                JsCallbackHelper.INSTANCE.invokeCallback(webView, 1, callbackID, sb.toString());
                            }
                        } else {
                            if (callback != null) {
                                callback.onTextResult("");
                            }
                            String tips = activity.getString(R.string.str_voice_fail_tips);
                            speakText(activity, tips);
                        }
                        dialog.dismiss();
                    }
                } catch (JSONException e) {
                    // A malformed result is only printed, and the dialog stays open until a later
                    // final result or an error.
                    e.printStackTrace();
                }
            }

            @Override
            public void onEvent(int i, int i1, int i2, Bundle bundle) {
            }

            // Any error sends "" to the callback, closes the dialog and speaks the tip. The
            // WebView gets nothing in this case.
            @Override
            public void onError(SpeechError speechError) {
                if (callback != null) {
                    callback.onTextResult("");
                }
                String tips = activity.getString(R.string.str_voice_fail_tips);
                dialog.dismiss();
                speakText(activity, tips);
            }
        });
    }

    /**
     * Uses the SDK's RecognizerDialog in place of the custom dialog. It requests no permission,
     * takes no ResultCallback and leaves the recognizer field untouched because the dialog is
     * local. Words accumulate as in startListening.
     */
    public void startDialogRecognition(Activity activity, WebView webView, String callbackID) {
        StringBuffer sb = new StringBuffer();
        RecognizerDialog recognizer = new RecognizerDialog(activity, null);

        if (StringDecryptor.decrypt("", "").equals(LanguageViewModel.getInstance().language)) {
            recognizer.setParameter(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
        } else {
            recognizer.setParameter(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
        }

        recognizer.setParameter(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
        recognizer.setListener(new RecognizerDialogListener() {
            @Override
            public void onResult(RecognizerResult recognizerResult, boolean isLast) {
                String result = recognizerResult.getResultString();
                Log.i(StringDecryptor.decrypt("", ""), result);
                Log.i(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + isLast);

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray jsonArray = jsonObject.getJSONArray(StringDecryptor.decrypt("", ""));

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject resultObject = jsonArray.getJSONObject(i);
                        JSONArray wsArray = resultObject.getJSONArray(StringDecryptor.decrypt("", ""));
                        for (int j = 0; j < wsArray.length(); j++) {
                            JSONObject wordObject = wsArray.getJSONObject(j);
                            String word = wordObject.getString(StringDecryptor.decrypt("", ""));
                            sb.append(word);
                        }
                    }

                    boolean isFinal = jsonObject.getBoolean(StringDecryptor.decrypt("", ""));
                    if (isFinal) {
                        // Dismissed before the text is checked, so the dialog closes on every
                        // final result, empty or not.
                        recognizer.dismiss();
                        if (!TextUtils.isEmpty(sb.toString())) {
                            JsCallbackHelper.INSTANCE.invokeCallback(webView, 1, callbackID, sb.toString());
                        } else {
                            String tips = activity.getString(R.string.str_voice_fail_tips);
                            speakText(activity, tips);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(SpeechError speechError) {
                // On error the dialog closes and the tip is spoken. The WebView receives no
                // callback.
                recognizer.dismiss();
                String tips = activity.getString(R.string.str_voice_fail_tips);
                speakText(activity, tips);
            }
        });

        recognizer.show();
    }

    /**
     * Creates a new synthesizer on every call with no init listener, applies four parameters from
     * StringDecryptor and speaks with no progress listener, so completion and errors go
     * unobserved.
     */
    public final void speakText(Activity activity, String text) {
        SpeechSynthesizer synthesizer = SpeechSynthesizer.createSynthesizer(activity, null);
        synthesizer.setParameter(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
        synthesizer.setParameter(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
        synthesizer.setParameter(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
        synthesizer.setParameter(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
        synthesizer.startSpeaking(text, null);
    }
}
