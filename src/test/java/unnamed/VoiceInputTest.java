/*
 * Checks that voice input, started the way the screens start it, shows the wave dialog and starts
 * the recognizer listening. It also checks that a recognizer error ends the session: the callback
 * gets one empty string, and once the main looper has run, the dialog is closed, listening has
 * stopped and the failure tip string has been spoken.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechSynthesizer;
import com.prinenex.erpmobile.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Voice input as the screens start it (startVoiceInputWithCallback), with the real Application. */
@RunWith(RobolectricTestRunner.class)
public class VoiceInputTest {

    @Test
    public void speechServiceErrorClosesTheWaveDialogAnswersAnEmptyTextAndSpeaksTheTip() {
        Application app = ApplicationProvider.getApplicationContext();
        // The microphone permission is granted before the start; both voice tests grant it before
        // they expect the dialog to show.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> heard = new ArrayList<>();
        VoiceInputManager.getInstance().startVoiceInputWithCallback(activity, heard::add);
        assertTrue(VoiceInputManager.getInstance().getDialog().isShowing());
        assertTrue(SpeechRecognizer.getRecognizer().isListening());

        // (a recognised text cannot come through: the result's keys are hidden (blank) strings, and the word list
        // and the final flag would both stand under "" in one object)
        SpeechRecognizer.getRecognizer().fail(10118);
        // The empty answer is already recorded right after fail returns, before any looper idle.
        assertEquals(List.of(""), heard);
        // The dialog and listening checks come after this idle, so any work that fail posted to
        // the main looper has run.
        ShadowLooper.idleMainLooper();
        assertFalse(VoiceInputManager.getInstance().getDialog().isShowing());
        assertFalse(SpeechRecognizer.getRecognizer().isListening());
        assertEquals(activity.getString(R.string.str_voice_fail_tips), SpeechSynthesizer.getSynthesizer().getLastText());
    }
}
