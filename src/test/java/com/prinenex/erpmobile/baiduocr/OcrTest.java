/*
 * Tests the business-card OCR path under Robolectric. A camera result goes to OcrResultHandler,
 * which recognises the picture and starts OcrParserService with the recognised lines and the
 * page's callback id. The parser's steps then turn those lines into a JSON card that reaches the
 * page as a bridge callback script. The service keeps its activity, web view, callback id and
 * result list in static fields, so each test sets them before the service is built. The parser
 * tests inject keyword dictionaries by reflection and call private steps in the order
 * getNewResultList, removeRepeatedWords, getClassIfication, ocrParser.
 */
package com.prinenex.erpmobile.baiduocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.model.WordSimple;
import com.google.gson.Gson;
import com.tencent.smtt.sdk.WebView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class OcrTest {
    /**
     * Five recognised card lines. Index 3 is the phone line, which the first test expects to
     * arrive unchanged in the parser request and without its label after getNewResultList.
     */
    private static final List<String> CARD = Arrays.asList("张伟", "销售经理", "上海普瑞科技有限公司",
            "手机：13812345678", "邮箱：zhangwei@prinenex.com");
    private Activity activity;
    private WebView webView;

    @Before
    public void page() {
        // A fully set-up activity shows the web view as its content; the handler and the service
        // are later given this same activity and view.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        webView = new WebView(activity);
        activity.setContentView(webView);
    }

    private String lastScript() {
        // Pending main-looper tasks run first, so a script posted there has been evaluated before
        // the shadow of the platform WebView under getView is read.
        ShadowLooper.idleMainLooper();
        return shadowOf((android.webkit.WebView) webView.getView()).getLastEvaluatedJavascript();
    }

    private Intent nextService() {
        // Removes and returns the oldest recorded service start, so consecutive calls read queued
        // requests in the order they were started.
        return shadowOf((Application) activity.getApplicationContext()).getNextStartedService();
    }

    @Test
    public void ocrCameraPictureIsRecognisedAndItsLinesGoToTheParserServiceForThePage() {
        // Any picture is now recognised as the CARD lines; with RESULT_OK and request code 1200
        // the handler takes the result and returns true.
        OCR.getInstance(activity).answerWith(CARD);
        assertTrue(OcrResultHandler.onActivityResult(activity, webView, "cb7", 1200, Activity.RESULT_OK));
        Intent request = nextService();
        assertEquals(OcrParserService.class.getName(), request.getComponent().getClassName());
        assertEquals("手机：13812345678", request.getStringArrayListExtra("words").get(3));
        assertEquals("cb7", request.getStringExtra("callbackId"));
        // The web view reaches the service through a static field, not through the intent.
        assertEquals(webView, OcrParserService.webview);
    }

    @Test
    public void aLongTextFileIsReadWholeWithCharactersAcrossTheBufferEnd() throws Exception {
        // The text is 1 + 8000 × 3 = 24001 UTF-8 bytes, and characters start at offsets 1, 4, 7
        // and so on. A read buffer ending at byte 2048 therefore falls inside the character that
        // starts at 2047, and the round trip must still match.
        String text = "a" + String.join("", java.util.Collections.nCopies(4000, "张伟"));
        java.io.File file = new java.io.File(activity.getCacheDir(), "card.txt");
        java.nio.file.Files.write(file.toPath(), text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        assertEquals(text, FileUtil.readFileAsString(file.getPath()));
    }

    // The keyword dictionaries are assets whose names are hidden (blank) strings, so the service cannot load them
    // itself: the test hands them in and runs the steps of onHandleIntent.
    private OcrParserService parser(String callbackId) throws Exception {
        // These statics are the service's context, so they are set before the service is built and
        // before its steps run.
        OcrParserService.activity = activity;
        OcrParserService.webview = webView;
        OcrParserService.callbackId = callbackId;
        OcrParserService service = Robolectric.buildService(OcrParserService.class).create().get();
        // Gson's fromJson reads leniently, so unquoted keys and single-quoted strings work. A key
        // that matches no field of the bean, such as a misspelt WebSite or QQ, is silently
        // ignored.
        Gson gson = new Gson();
        set(service, "cardKeysBean", gson.fromJson("{position:['经理'],address:['地址：'],tel:['电话：'],fax:['传真：'],"
                + "code:['邮编：'],email:['邮箱：'],WebSite:['网址：'],phone:['手机：'],QQ:['QQ：'],WeChat:['微信：']}", CardKeysBean.class));
        set(service, "nameKeysBean", gson.fromJson("{yiziXing:['张','王'],erziXing:['欧阳'],sanziXing:[],siziXing:[]}", NameKeysBean.class));
        set(service, "addrKeysBean", gson.fromJson("{otherAddrKey:['市','区','路']}", AddrKeysBean.class));
        set(service, "companyKeys", new ArrayList<>(Arrays.asList("有限公司")));
        set(service, "positionKeys", new ArrayList<>(Arrays.asList("销售")));
        return service;
    }

    /** The card's fields as the page gets them on its callback. */
    private JSONObject answer(String callbackId) throws Exception {
        // The script has the form prefix, JSON array, ')', with the card as a JSON string in
        // element 0. The prefix and the final parenthesis are cut off, and that element is parsed
        // again as an object.
        String script = lastScript();
        String prefix = "javascript:window.plus.bridge.callbacks[\"" + callbackId + "\"].success(";
        assertTrue(script, script.startsWith(prefix));
        return new JSONObject(new JSONArray(script.substring(prefix.length(), script.length() - 1)).getString(0));
    }

    @Test
    public void parserTurnsCardLinesIntoFieldsOfThePageJson() throws Exception {
        OcrParserService service = parser("cb8");
        ArrayList<String> first = new ArrayList<>();
        // Fills its second argument. The labels up to the full-width colon are stripped from the
        // phone and mail lines, and the title line is cut down to its positionKeys match.
        call(service, "getNewResultList", new ArrayList<>(CARD), first);
        assertEquals(Arrays.asList("张伟", "销售", "上海普瑞科技有限公司", "13812345678", "zhangwei@prinenex.com"), first);
        call(service, "removeRepeatedWords", first);
        call(service, "getClassIfication", first);
        call(service, "ocrParser", "cb8");

        JSONObject card = answer("cb8");
        // Thirteen keys for this card, each holding an array.
        assertEquals(13, card.length());
        assertEquals("[\"张伟\"]", card.getJSONArray("name").toString());
        assertEquals("[\"上海普瑞科技有限公司\"]", card.getJSONArray("organization").toString());
        // contains, not equals: these entries may carry more than the bare value.
        assertTrue(card.getJSONArray("cellphone").getString(0).contains("13812345678"));
        assertTrue(card.getJSONArray("title").getString(0).contains("经理"));
    }

    @Test
    public void aCompanyLineWithBracketsAfterItsKeyKeepsTheNameUpToTheKey() throws Exception {
        OcrParserService service = parser("cb12");
        ArrayList<String> lines = new ArrayList<>();
        // The bracketed part after the company key must not reach the organization field.
        call(service, "getNewResultList", new ArrayList<>(Arrays.asList("普瑞科技有限公司(上海)")), lines);
        call(service, "getClassIfication", lines);
        call(service, "ocrParser", "cb12");
        assertEquals("[\"普瑞科技有限公司\"]", answer("cb12").getJSONArray("organization").toString());
    }

    @Test
    public void anEmailWithAPlusIsTakenOutOfItsLineLiterally() throws Exception {
        ArrayList<String> input = new ArrayList<>(Arrays.asList("zhang+wei@prinenex.com 张伟"));
        // A bare service without dictionaries is enough here. The '+' must be matched as a
        // character when the address is cut out, leaving the rest of the line as the list's last
        // entry.
        call(new OcrParserService(), "getEmailList", input);
        assertEquals("张伟", input.get(input.size() - 1));
    }

    // A picture without words needs none of the dictionaries: onHandleIntent itself runs, twice on one instance.
    @Test
    public void aSecondRequestQueuedOnTheSameServiceIsAnsweredLikeTheFirst() {
        OcrParserService.activity = activity;
        OcrParserService.webview = webView;
        OcrParserService.callbackId = "cb9";
        OcrParserService service = Robolectric.buildService(OcrParserService.class).create().get();
        // An empty result list makes the service answer without dictionaries. startHandleAction
        // only queues a start, and the recorded intent is handled twice by hand.
        OcrParserService.generalResultList = new ArrayList<WordSimple>();
        OcrParserService.startHandleAction(activity);
        Intent request = nextService();
        service.onHandleIntent(request);
        String first = lastScript();
        service.onHandleIntent(request);
        // The second run must give the same script, so it cannot rely on state the first run used
        // up.
        assertEquals(first, lastScript());
    }

    // Two pictures recognised before the first is parsed: each request is parsed with its own lines, for its own callback.
    @Test
    public void twoScansQueuedBeforeTheFirstIsParsedAreEachAnsweredOnTheirOwnCallback() {
        // No lines are recognised. Each handler call queues its own parser request carrying its
        // own callback id.
        OCR.getInstance(activity).answerWith(new ArrayList<String>());
        OcrResultHandler.onActivityResult(activity, webView, "cb10", 1200, Activity.RESULT_OK);
        OcrResultHandler.onActivityResult(activity, webView, "cb11", 1200, Activity.RESULT_OK);
        OcrParserService service = Robolectric.buildService(OcrParserService.class).create().get();
        // Requests are handled oldest first, so cb10's answer must come before cb11's, although
        // cb11 was recognised last.
        service.onHandleIntent(nextService());
        assertTrue(lastScript().contains("callbacks[\"cb10\"].success"));
        service.onHandleIntent(nextService());
        assertTrue(lastScript().contains("callbacks[\"cb11\"].success"));
    }

    private static void set(Object service, String name, Object value) throws Exception {
        // Only fields declared on OcrParserService itself are found; inherited fields throw
        // NoSuchFieldException.
        Field field = OcrParserService.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(service, value);
    }

    private static void call(Object service, String name, Object... args) throws Exception {
        // Matches by name alone and invokes the first method so named, so overloads are not told
        // apart. Wrong arguments throw IllegalArgumentException, and exceptions inside the method
        // arrive wrapped in InvocationTargetException.
        for (Method method : OcrParserService.class.getDeclaredMethods()) {
            if (method.getName().equals(name)) {
                method.setAccessible(true);
                method.invoke(service, args);
                return;
            }
        }
        throw new NoSuchMethodException(name);
    }
}
