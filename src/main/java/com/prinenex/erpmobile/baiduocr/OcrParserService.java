/*
 * Turns the text lines of a business-card OCR result into labelled contact fields and hands them
 * to a web view callback as JSON. startHandleAction copies the words from the static
 * generalResultList into an intent. On the worker thread, onHandleIntent reloads the keyword
 * assets, resets the per-request lists and flags, runs getNewResultList once or twice to split
 * text around labels, and runs getClassIfication to sort the labelled items. ocrParser then runs
 * heuristic extractors over the leftover otherList in a fixed order, each claiming items and
 * sometimes returning leftover fragments, and serializes every field list. The static webview,
 * activity and callbackId must be set before a request is started.
 */
package com.prinenex.erpmobile.baiduocr;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.baidu.ocr.sdk.model.WordSimple;
import com.tencent.smtt.sdk.WebView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;

import unnamed.JsCallbackHelper;
import com.google.gson.Gson;
import unnamed.StringDecryptor;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class OcrParserService extends IntentService {

    /**
     * Bean parsed from a JSON asset in loadWordsResource. Only its getOtherAddrKey list is read,
     * by getAddressList.
     */
    private AddrKeysBean addrKeysBean;
    /**
     * Per-field label lists (position, address, tel, fax, code, email, web site, phone, QQ,
     * WeChat, web-site keys), parsed from a JSON asset. getNewResultList, getClassIfication and
     * getWebSiteList all depend on it.
     */
    private CardKeysBean cardKeysBean;
    /**
     * Holds the getYiziXing, getErziXing, getSanziXing and getSiziXing prefix lists that isName
     * tests candidate words against.
     */
    private NameKeysBean nameKeysBean;

    /**
     * One entry per line of a text asset. getCompanyList matches these keys inside or at the end
     * of each candidate line.
     */
    private ArrayList<String> companyKeys;
    /**
     * One entry per line of a text asset. getPositionInfo keeps any item that starts with one of
     * these.
     */
    private ArrayList<String> positionKeys;

    /**
     * Static hand-off from the caller. It must be non-null when startHandleAction runs, which
     * copies its words and then sets it back to null so the same result is not sent twice.
     */
    public static List<? extends WordSimple> generalResultList;

    public static String CallBackID;
    /**
     * Target of the result callback in ocrParser. It must be assigned before a request finishes.
     */
    public static WebView webview;
    /**
     * Used to post work onto the UI thread, both for the result callback and for alertText
     * dialogs.
     */
    public static Activity activity;
    /**
     * Read by startHandleAction at start time and stored in the intent. A later change to this
     * field does not affect requests already queued.
     */
    public static String callbackId;

    /**
     * Elapsed milliseconds from onCreate to the end of ocrParser. If one service instance handles
     * several queued intents, this counts from the instance's creation, not from each request.
     */
    private long consumingTime;
    private long startTime;

    private String TAG = StringDecryptor.decrypt("", "");

    /**
     * Words of the current request that are longer than one character. Cleared at the start of
     * every request.
     */
    private ArrayList<String> general_resultList = new ArrayList<>();

    /**
     * Replaced in ocrParser by a fresh one-element array holding the serialized result. The
     * UI-thread callback reads it through getNewArray.
     */
    private JSONArray newArray = new JSONArray();

    /**
     * Per-label flags. In getNewResultList a true flag stops that label family from being tried on
     * later items of the same pass. getClassIfication resets them and reuses them with its own
     * per-family rules.
     */
    private boolean isPositionSuccess = false;
    private boolean isAddressSuccess = false;
    private boolean isCodeSuccess = false;
    private boolean isTelSuccess = false;
    private boolean isFaxSuccess = false;
    private boolean isEmailSuccess = false;
    private boolean isWebSiteSuccess = false;
    private boolean isPhoneSuccess = false;
    private boolean isQQSuccess = false;
    private boolean isWXSuccess = false;
    /**
     * Set by isName when a word matches a name prefix. Reset only at the start of each request.
     */
    private boolean isNameSuccess = false;

    /**
     * Result lists, one per output field. Most of them are collapsed into a single joined string
     * before serialization.
     */
    private ArrayList<String> companyInfoList = new ArrayList<>();
    private ArrayList<String> positionInfoList = new ArrayList<>();
    private ArrayList<String> addressInfoList = new ArrayList<>();
    private ArrayList<String> codeInfoList = new ArrayList<>();
    private ArrayList<String> phoneInfoList = new ArrayList<>();
    private ArrayList<String> telInfoList = new ArrayList<>();
    private ArrayList<String> faxInfoList = new ArrayList<>();
    private ArrayList<String> emaliInfoList = new ArrayList<>();
    private ArrayList<String> websiteInfoList = new ArrayList<>();
    private ArrayList<String> qqInfoList = new ArrayList<>();
    private ArrayList<String> wxInfoList = new ArrayList<>();
    private ArrayList<String> nameInfoList = new ArrayList<>();
    /**
     * Outputs of the first and second getNewResultList passes. They are recreated for each request
     * and set to null after they are consumed.
     */
    private ArrayList<String> firstWordsList = new ArrayList<>();
    private ArrayList<String> secondWordsList = new ArrayList<>();
    /**
     * Items no label claimed in getClassIfication. Every extractor in ocrParser reads this list
     * and removes what it claims from it.
     */
    private ArrayList<String> otherList = new ArrayList<>();

    /**
     * Action string used by startHandleAction and checked by onHandleIntent, so only intents built
     * by this class are processed.
     */
    private static final String ACTION_OCRPARSER = StringDecryptor.decrypt("", "");
    private static final String EXTRA_WORDS = "words";
    private static final String EXTRA_CALLBACK_ID = "callbackId";

    /**
     * The decrypted string is passed to IntentService as the name of its worker thread.
     */
    public OcrParserService() {
        super(StringDecryptor.decrypt("", ""));
    }

    /**
     * Static accessor so the anonymous Runnable in ocrParser can read the array field of this
     * service instance.
     */
    public static JSONArray getNewArray(OcrParserService service) {
        return service.newArray;
    }

    /**
     * Starts this service to parse the OCR results. If the service is already
     * performing a task this action will be queued; it carries its own words and callback id.
     *
     * @see IntentService
     */
    public static void startHandleAction(Context context) {
        // Only the plain text of each recognized word is copied into the intent, because
        // WordSimple objects are not put into it. A null generalResultList at this point throws in
        // the loop below.
        Intent intent = new Intent(context, OcrParserService.class);
        intent.setAction(ACTION_OCRPARSER);
        ArrayList<String> words = new ArrayList<>();
        for (WordSimple item : generalResultList) {
            words.add(item.getWords());
        }
        // Clearing the static reference means the next call needs a freshly assigned result.
        generalResultList = null;
        intent.putStringArrayListExtra(EXTRA_WORDS, words);
        // The callback id is copied now, so each queued request answers with the id that was
        // current when it was started.
        intent.putExtra(EXTRA_CALLBACK_ID, callbackId);
        context.startService(intent);
    }

    /**
     * startTime is recorded once per service instance. consumingTime in ocrParser is measured from
     * here.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        startTime = System.currentTimeMillis();
    }

    /**
     * Runs on the IntentService worker thread, one intent at a time. Intents with another action,
     * or a null intent, are ignored.
     */
    @Override
    public void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_OCRPARSER.equals(action)) {
                // Keyword assets are reread on every request, so changes to the bean fields never
                // carry over between requests.
                loadWordsResource();
                // The same service instance can handle several queued intents, so every result
                // list is cleared here. Otherwise fields from a previous card would leak into this
                // one.
                for (ArrayList<String> list : Arrays.asList(general_resultList, companyInfoList, positionInfoList, addressInfoList,
                        codeInfoList, phoneInfoList, telInfoList, faxInfoList, emaliInfoList, websiteInfoList, qqInfoList, wxInfoList,
                        nameInfoList, otherList)) {
                    list.clear();
                }
                // New lists are needed because the previous request set these fields to null after
                // using them.
                firstWordsList = new ArrayList<>();
                secondWordsList = new ArrayList<>();
                // Flags from a previous request would otherwise block label families in the first
                // pass. isNameSuccess is reset too, since isName returns it.
                isPositionSuccess = isAddressSuccess = isCodeSuccess = isTelSuccess = isFaxSuccess = isEmailSuccess = isWebSiteSuccess
                        = isPhoneSuccess = isQQSuccess = isWXSuccess = isNameSuccess = false;

                // Single-character words are dropped before parsing. For example, an OCR line "A"
                // never reaches the lists, while "AB" does.
                for (String words : intent.getStringArrayListExtra(EXTRA_WORDS)) {
                    if (words.length() > 1) {
                        general_resultList.add(words);
                    }
                }
                Log.d(TAG, StringDecryptor.decrypt("", "") + general_resultList.toString());
                // First pass: splits lines around labels and sets a flag for each label family it
                // finds.
                getNewResultList(general_resultList, firstWordsList);
                // Checks whether the first pass split anything off for one of these label
                // families. If it did, a second pass runs over the first pass's output. Flags
                // already set stay set, so that pass only looks for families not yet found.
                if (isPhoneSuccess || isTelSuccess || isFaxSuccess || isAddressSuccess || isCodeSuccess || isEmailSuccess
                        || isWebSiteSuccess || isQQSuccess || isWXSuccess) {
                    // Position entries were added both to positionInfoList and, unchanged, to the
                    // output list. Removing them first stops them from being parsed again as
                    // ordinary lines.
                    removeRepeatedWords(firstWordsList);
                    getNewResultList(firstWordsList, secondWordsList);
                    firstWordsList = null;
                    // The later pass's output is classified. getClassIfication resets the flags
                    // before it starts.
                    getClassIfication(secondWordsList);
                    secondWordsList = null;
                } else {
                    removeRepeatedWords(firstWordsList);
                    getClassIfication(firstWordsList);
                    firstWordsList = null;
                }
                // Uses the callback id stored in this intent, not the static field, which may have
                // changed since this request was queued.
                ocrParser(intent.getStringExtra(EXTRA_CALLBACK_ID));
            }
        }
    }

    /**
     * Only delegates to IntentService, which queues the intent for onHandleIntent.
     */
    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    /**
     * If an asset cannot be read, the IOException is only printed. That leaves an empty key list,
     * or a bean parsed from whatever text was read.
     */
    private void loadWordsResource() {
        companyKeys = getAssertFilesText(StringDecryptor.decrypt("", ""));
        positionKeys = getAssertFilesText(StringDecryptor.decrypt("", ""));
        cardKeysBean = (CardKeysBean) getJsonBeanFromJsonFile(StringDecryptor.decrypt("", ""), CardKeysBean.class);
        nameKeysBean = (NameKeysBean) getJsonBeanFromJsonFile(StringDecryptor.decrypt("", ""), NameKeysBean.class);
        addrKeysBean = (AddrKeysBean) getJsonBeanFromJsonFile(StringDecryptor.decrypt("", ""), AddrKeysBean.class);
    }

    /**
     * For every position entry, removes the first equal item from strings; List.remove(Object)
     * removes one occurrence. For example, strings [A, B, A] with position [A] becomes [B, A].
     */
    private void removeRepeatedWords(ArrayList<String> strings) {
        if (positionInfoList.size() > 0) {
            for (String words : positionInfoList) {
                if (strings.contains(words)) {
                    strings.remove(words);
                }
            }
        }
    }

    /**
     * Splits each input item around the first label it contains and writes the pieces into output.
     * Families are tried in a fixed order: position, address, tel, fax, code, email, web site,
     * phone, QQ, WeChat. A family whose flag is already true is skipped. An item that no family
     * splits is copied to output, possibly shortened by prefix stripping.
     */
    private void getNewResultList(ArrayList<String> input, ArrayList<String> output) {
        List<String> pos_keys, addr_keys, tel_keys, fax_keys, code_keys, email_keys, website_keys, phone_keys, qq_keys, wx_keys;
        for (int i = 0; i < input.size(); i++) {
            String itemWords = input.get(i);
            // Items of one character are passed through unchanged by the final else branch.
            if (itemWords.length() >= 2) {
                if (!isPositionSuccess) {
                    // At most two position entries are collected. Once there are two, the position
                    // check is skipped for the rest of the pass.
                    if (positionInfoList.size() >= 2) {
                    } else {
                        pos_keys = cardKeysBean.getPosition();
                        for (String posKey : pos_keys) {
                            // If an item starts with a position key, the whole item goes to
                            // positionInfoList, but the flag stays false. The item then falls
                            // through to the other families and is also written to output; this is
                            // why removeRepeatedWords runs afterwards.
                            if (itemWords.startsWith(posKey)) {
                                positionInfoList.add(itemWords);
                                break;
                            }
                            if (itemWords.contains(posKey)) {
                                // If the key sits inside the item, the item is split into the text
                                // before the key and the text after it. For example, with key "K",
                                // "abcKxyz" puts "abc" and "xyz" into output and "K" into
                                // positionInfoList.
                                if (!itemWords.startsWith(posKey)) {
                                    int end_keyIndex = itemWords.indexOf(posKey);
                                    String old_word = itemWords.substring(0, end_keyIndex);
                                    itemWords = itemWords.substring(end_keyIndex + posKey.length());
                                    if (old_word.length() > 1) {
                                        output.add(old_word);
                                    }
                                    if (itemWords.length() > 1) {
                                        output.add(itemWords);
                                    }
                                    positionInfoList.add(posKey);
                                    isPositionSuccess = true;
                                    break;
                                }
                            }
                        }
                        // Once a split has happened, this item's remaining text is already in
                        // output, so the other families are not tried on it.
                        if (isPositionSuccess) {
                            continue;
                        }
                    }
                }

                if (!isAddressSuccess) {
                    addr_keys = cardKeysBean.getAddress();
                    for (String key : addr_keys) {
                        // A label at the very start is cut off and a decrypted prefix is put in
                        // front of the rest. The key loop does not stop here, so later keys are
                        // still tested against the shortened text.
                        if (itemWords.startsWith(key)) {
                            int end = itemWords.indexOf(key);
                            itemWords = itemWords.substring(end + key.length());
                            itemWords = StringDecryptor.decrypt("", "") + itemWords;
                        }
                        // A label found after the start splits the item. The text before it (if
                        // longer than one character) and the prefixed text after it (if longer
                        // than one character) both go to output.
                        if (itemWords.contains(key)) {
                            if (!itemWords.startsWith(key)) {
                                int end_keyIndex = itemWords.indexOf(key);
                                String old_word = itemWords.substring(0, end_keyIndex);
                                itemWords = itemWords.substring(end_keyIndex + key.length());
                                if (old_word.length() > 1) {
                                    output.add(old_word);
                                }
                                if (itemWords.length() > 1) {
                                    output.add(StringDecryptor.decrypt("", "") + itemWords);
                                }
                                isAddressSuccess = true;
                                break;
                            }
                        }
                    }
                    if (isAddressSuccess) {
                        continue;
                    }
                }

                // The tel, fax, code, email, web site, phone, QQ and WeChat blocks below repeat
                // the address logic, each with its own key list from cardKeysBean and its own
                // flag.
                if (!isTelSuccess) {
                    tel_keys = cardKeysBean.getTel();
                    for (String key : tel_keys) {
                        if (itemWords.startsWith(key)) {
                            int end = itemWords.indexOf(key);
                            itemWords = itemWords.substring(end + key.length());
                            itemWords = StringDecryptor.decrypt("", "") + itemWords;
                        }
                        if (itemWords.contains(key)) {
                            if (!itemWords.startsWith(key)) {
                                int end_keyIndex = itemWords.indexOf(key);
                                String old_word = itemWords.substring(0, end_keyIndex);
                                itemWords = itemWords.substring(end_keyIndex + key.length());
                                if (old_word.length() > 1) {
                                    output.add(old_word);
                                }
                                if (itemWords.length() > 1) {
                                    output.add(StringDecryptor.decrypt("", "") + itemWords);
                                }
                                isTelSuccess = true;
                                break;
                            }
                        }
                    }
                    if (isTelSuccess) {
                        continue;
                    }
                }

                if (!isFaxSuccess) {
                    fax_keys = cardKeysBean.getFax();
                    for (String key : fax_keys) {
                        if (itemWords.startsWith(key)) {
                            int end = itemWords.indexOf(key);
                            itemWords = itemWords.substring(end + key.length());
                            itemWords = StringDecryptor.decrypt("", "") + itemWords;
                        }
                        if (itemWords.contains(key)) {
                            if (!itemWords.startsWith(key)) {
                                int end_keyIndex = itemWords.indexOf(key);
                                String old_word = itemWords.substring(0, end_keyIndex);
                                itemWords = itemWords.substring(end_keyIndex + key.length());
                                if (old_word.length() > 1) {
                                    output.add(old_word);
                                }
                                if (itemWords.length() > 1) {
                                    output.add(StringDecryptor.decrypt("", "") + itemWords);
                                }
                                isFaxSuccess = true;
                                break;
                            }
                        }
                    }
                    if (isFaxSuccess) {
                        continue;
                    }
                }

                if (!isCodeSuccess) {
                    code_keys = cardKeysBean.getCode();
                    for (String key : code_keys) {
                        if (itemWords.startsWith(key)) {
                            int end = itemWords.indexOf(key);
                            itemWords = itemWords.substring(end + key.length());
                            itemWords = StringDecryptor.decrypt("", "") + itemWords;
                        }
                        if (itemWords.contains(key)) {
                            if (!itemWords.startsWith(key)) {
                                int end_keyIndex = itemWords.indexOf(key);
                                String old_word = itemWords.substring(0, end_keyIndex);
                                itemWords = itemWords.substring(end_keyIndex + key.length());
                                if (old_word.length() > 1) {
                                    output.add(old_word);
                                }
                                if (itemWords.length() > 1) {
                                    output.add(StringDecryptor.decrypt("", "") + itemWords);
                                }
                                isCodeSuccess = true;
                                break;
                            }
                        }
                    }
                    // Unlike the other families, the code flag is cleared right after a match.
                    // Codes are therefore searched for in every later item, not just until the
                    // first find.
                    if (isCodeSuccess) {
                        isCodeSuccess = false;
                        continue;
                    }
                }

                if (!isEmailSuccess) {
                    email_keys = cardKeysBean.getEmail();
                    for (String key : email_keys) {
                        if (itemWords.startsWith(key)) {
                            int end = itemWords.indexOf(key);
                            itemWords = itemWords.substring(end + key.length());
                            itemWords = StringDecryptor.decrypt("", "") + itemWords;
                        }
                        if (itemWords.contains(key)) {
                            if (!itemWords.startsWith(key)) {
                                int end_keyIndex = itemWords.indexOf(key);
                                String old_word = itemWords.substring(0, end_keyIndex);
                                itemWords = itemWords.substring(end_keyIndex + key.length());
                                if (old_word.length() > 1) {
                                    output.add(old_word);
                                }
                                if (itemWords.length() > 1) {
                                    output.add(StringDecryptor.decrypt("", "") + itemWords);
                                }
                                isEmailSuccess = true;
                                break;
                            }
                        }
                    }
                    if (isEmailSuccess) {
                        continue;
                    }
                }

                if (!isWebSiteSuccess) {
                    website_keys = cardKeysBean.getWebSite();
                    for (String key : website_keys) {
                        if (itemWords.startsWith(key)) {
                            int end = itemWords.indexOf(key);
                            itemWords = itemWords.substring(end + key.length());
                            itemWords = StringDecryptor.decrypt("", "") + itemWords;
                        }
                        if (itemWords.contains(key)) {
                            if (!itemWords.startsWith(key)) {
                                int end_keyIndex = itemWords.indexOf(key);
                                String old_word = itemWords.substring(0, end_keyIndex);
                                itemWords = itemWords.substring(end_keyIndex + key.length());
                                if (old_word.length() > 1) {
                                    output.add(old_word);
                                }
                                if (itemWords.length() > 1) {
                                    output.add(StringDecryptor.decrypt("", "") + itemWords);
                                }
                                isWebSiteSuccess = true;
                                break;
                            }
                        }
                    }
                    if (isWebSiteSuccess) {
                        continue;
                    }
                }

                if (!isPhoneSuccess) {
                    phone_keys = cardKeysBean.getPhone();
                    for (String key : phone_keys) {
                        if (itemWords.startsWith(key)) {
                            int end = itemWords.indexOf(key);
                            itemWords = itemWords.substring(end + key.length());
                            itemWords = StringDecryptor.decrypt("", "") + itemWords;
                        }
                        if (itemWords.contains(key)) {
                            if (!itemWords.startsWith(key)) {
                                int end_keyIndex = itemWords.indexOf(key);
                                String old_word = itemWords.substring(0, end_keyIndex);
                                itemWords = itemWords.substring(end_keyIndex + key.length());
                                if (old_word.length() > 1) {
                                    output.add(old_word);
                                }
                                if (itemWords.length() > 1) {
                                    output.add(StringDecryptor.decrypt("", "") + itemWords);
                                }
                                isPhoneSuccess = true;
                                break;
                            }
                        }
                    }
                    if (isPhoneSuccess) {
                        continue;
                    }
                }

                if (!isQQSuccess) {
                    qq_keys = cardKeysBean.getQQ();
                    for (String key : qq_keys) {
                        if (itemWords.startsWith(key)) {
                            int end = itemWords.indexOf(key);
                            itemWords = itemWords.substring(end + key.length());
                            itemWords = StringDecryptor.decrypt("", "") + itemWords;
                        }
                        if (itemWords.contains(key)) {
                            if (!itemWords.startsWith(key)) {
                                int end_keyIndex = itemWords.indexOf(key);
                                String old_word = itemWords.substring(0, end_keyIndex);
                                itemWords = itemWords.substring(end_keyIndex + key.length());
                                if (old_word.length() > 1) {
                                    output.add(old_word);
                                }
                                if (itemWords.length() > 1) {
                                    output.add(StringDecryptor.decrypt("", "") + itemWords);
                                }
                                isQQSuccess = true;
                                break;
                            }
                        }
                    }
                    if (isQQSuccess) {
                        continue;
                    }
                }

                if (!isWXSuccess) {
                    wx_keys = cardKeysBean.getWeChat();
                    for (String key : wx_keys) {
                        if (itemWords.startsWith(key)) {
                            int end = itemWords.indexOf(key);
                            itemWords = itemWords.substring(end + key.length());
                            itemWords = StringDecryptor.decrypt("", "") + itemWords;
                        }
                        if (itemWords.contains(key)) {
                            if (!itemWords.startsWith(key)) {
                                int end_keyIndex = itemWords.indexOf(key);
                                String old_word = itemWords.substring(0, end_keyIndex);
                                itemWords = itemWords.substring(end_keyIndex + key.length());
                                if (old_word.length() > 1) {
                                    output.add(old_word);
                                }
                                if (itemWords.length() > 1) {
                                    output.add(StringDecryptor.decrypt("", "") + itemWords);
                                }
                                isWXSuccess = true;
                                break;
                            }
                        }
                    }
                    if (isWXSuccess) {
                        continue;
                    }
                }
                // Reached when no family split the item. The possibly prefix-stripped text is
                // passed on whole.
                output.add(itemWords);
            } else {
                output.add(itemWords);
            }
        }
    }

    /**
     * Sorts items of seven or more characters into field lists by the first label they contain,
     * keeping only the text after that label. Shorter items and unmatched items go to otherList.
     * Address, tel, code and QQ reset their flag after each match and can capture many items. Fax,
     * email, web site, phone and WeChat keep theirs set, so each captures at most one item per
     * call.
     */
    private void getClassIfication(ArrayList<String> input) {
        isPositionSuccess = false;
        isAddressSuccess = false;
        isTelSuccess = false;
        isFaxSuccess = false;
        isCodeSuccess = false;
        isEmailSuccess = false;
        isPhoneSuccess = false;
        isWebSiteSuccess = false;
        isQQSuccess = false;
        isWXSuccess = false;
        for (String item : input) {
            // Seven characters is the threshold for trying labels at all. A six-character line
            // such as "abcdef" goes straight to otherList.
            if (item.length() >= 7) {
                if (!isAddressSuccess) {
                    for (String keys : cardKeysBean.getAddress()) {
                        // With address key "K", "abcK12345" keeps "12345" in addressInfoList. If
                        // the text after the key is a single character or empty, the item is
                        // dropped and goes to no list.
                        if (item.contains(keys)) {
                            int keysPos = item.indexOf(keys);
                            int keysLen = keys.length();
                            item = item.substring(keysPos + keysLen);
                            if (item.length() > 1) {
                                addressInfoList.add(item);
                            }
                            isAddressSuccess = true;
                            break;
                        }
                    }
                    if (isAddressSuccess) {
                        isAddressSuccess = false;
                        continue;
                    }
                }

                if (!isTelSuccess) {
                    for (String keys : cardKeysBean.getTel()) {
                        // Tel and fax also require the item to be longer than the key, so an item
                        // consisting only of the key is not consumed here.
                        if (item.contains(keys) && item.length() > keys.length()) {
                            int keysPos = item.indexOf(keys);
                            int keysLen = keys.length();
                            item = item.substring(keysPos + keysLen);
                            if (item.length() > 1) {
                                telInfoList.add(item);
                            }
                            isTelSuccess = true;
                            break;
                        }
                    }
                    if (isTelSuccess) {
                        isTelSuccess = false;
                        continue;
                    }
                }

                if (!isFaxSuccess) {
                    for (String keys : cardKeysBean.getFax()) {
                        if (item.contains(keys) && item.length() > keys.length()) {
                            int keysPos = item.indexOf(keys);
                            int keysLen = keys.length();
                            item = item.substring(keysPos + keysLen);
                            if (item.length() > 1) {
                                faxInfoList.add(item);
                            }
                            isFaxSuccess = true;
                            break;
                        }
                    }
                    if (isFaxSuccess) {
                        continue;
                    }
                }

                if (!isCodeSuccess) {
                    for (String keys : cardKeysBean.getCode()) {
                        if (item.contains(keys)) {
                            int keysPos = item.indexOf(keys);
                            int keysLen = keys.length();
                            item = item.substring(keysPos + keysLen);
                            if (item.length() > 1) {
                                codeInfoList.add(item);
                            }
                            isCodeSuccess = true;
                            break;
                        }
                    }
                    if (isCodeSuccess) {
                        isCodeSuccess = false;
                        continue;
                    }
                }

                if (!isEmailSuccess) {
                    for (String keys : cardKeysBean.getEmail()) {
                        if (item.contains(keys)) {
                            int keysPos = item.indexOf(keys);
                            int keysLen = keys.length();
                            item = item.substring(keysPos + keysLen);
                            if (item.length() > 1) {
                                emaliInfoList.add(item);
                            }
                            isEmailSuccess = true;
                            break;
                        }
                    }
                    if (isEmailSuccess) {
                        continue;
                    }
                }

                if (!isWebSiteSuccess) {
                    for (String keys : cardKeysBean.getWebSite()) {
                        if (item.contains(keys)) {
                            int keysPos = item.indexOf(keys);
                            int keysLen = keys.length();
                            item = item.substring(keysPos + keysLen);
                            if (item.length() > 1) {
                                websiteInfoList.add(item);
                            }
                            isWebSiteSuccess = true;
                            break;
                        }
                    }
                    if (isWebSiteSuccess) {
                        continue;
                    }
                }

                if (!isPhoneSuccess) {
                    for (String keys : cardKeysBean.getPhone()) {
                        if (item.contains(keys)) {
                            int keysPos = item.indexOf(keys);
                            int keysLen = keys.length();
                            item = item.substring(keysPos + keysLen);
                            if (item.length() > 1) {
                                phoneInfoList.add(item);
                            }
                            isPhoneSuccess = true;
                            break;
                        }
                    }
                    if (isPhoneSuccess) {
                        continue;
                    }
                }

                if (!isQQSuccess) {
                    for (String keys : cardKeysBean.getQQ()) {
                        if (item.contains(keys)) {
                            int keysPos = item.indexOf(keys);
                            int keysLen = keys.length();
                            item = item.substring(keysPos + keysLen);
                            if (item.length() > 1) {
                                qqInfoList.add(item);
                            }
                            isQQSuccess = true;
                            break;
                        }
                    }
                    if (isQQSuccess) {
                        isQQSuccess = false;
                        continue;
                    }
                }

                if (!isWXSuccess) {
                    for (String keys : cardKeysBean.getWeChat()) {
                        if (item.contains(keys)) {
                            int keysPos = item.indexOf(keys);
                            int keysLen = keys.length();
                            item = item.substring(keysPos + keysLen);
                            if (item.length() > 1) {
                                wxInfoList.add(item);
                            }
                            isWXSuccess = true;
                            break;
                        }
                    }
                    if (isWXSuccess) {
                        continue;
                    }
                }
                // Items with no matching label end up here, with their text unchanged, since no
                // label branch altered them.
                otherList.add(item);
            } else {
                otherList.add(item);
            }
        }
        // Removes lines that were also collected as positions, so they are not processed again as
        // ordinary leftovers.
        removeRepeatedWords(otherList);
    }

    /**
     * Runs the extractors over otherList in order. Each one removes the items it claims, and some
     * add leftover fragments back, so later extractors see the reduced list. Company runs first;
     * address runs before code, so postcodes can be cut out of the already-collapsed address;
     * position runs before name. getOtherList runs last and builds a name from whatever remains.
     */
    private void ocrParser(final String callbackId) {
        getCompanyList(otherList);
        getAddressList(otherList);
        getEmailList(otherList);
        getPhoneList(otherList);
        getTelFaxList(otherList);
        getCodeList(otherList);
        getWebSiteList(otherList);
        getPositionInfo(otherList);
        getNameList(otherList);
        getQQList(otherList);
        getWXList(otherList);
        getOtherList(otherList);

        consumingTime = System.currentTimeMillis() - startTime;

        OcrItemsToJs ocrItemsToJs = new OcrItemsToJs();
        ocrItemsToJs.setFax(faxInfoList);
        ocrItemsToJs.setCellphone(phoneInfoList);
        ocrItemsToJs.setEmail(emaliInfoList);
        ocrItemsToJs.setTelephone(telInfoList);
        ocrItemsToJs.setUrl(websiteInfoList);
        ocrItemsToJs.setPostcode(codeInfoList);
        ocrItemsToJs.setAddress(addressInfoList);
        ocrItemsToJs.setTitle(positionInfoList);
        ocrItemsToJs.setOrganization(companyInfoList);
        ocrItemsToJs.setName(nameInfoList);
        ocrItemsToJs.setQq(qqInfoList);
        ocrItemsToJs.setWeixinAcc(wxInfoList);
        ocrItemsToJs.setOther(otherList);

        // Gson turns the field bean into a JSON string. The array sent to the page therefore has
        // one element, and that element is a string of JSON, not a nested object.
        String ocrResult = new Gson().toJson(ocrItemsToJs);
        newArray = new JSONArray();
        newArray.put(ocrResult);
        Log.d(TAG, newArray.toString());

        // The web view must be used on the UI thread, so the callback is posted through the static
        // activity instead of being called from the worker thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Invokes the web view callback with status 1, the request's callback id and the
                // array. The array is read from the service field when the Runnable runs, not when
                // it is posted.
                JsCallbackHelper.INSTANCE.invokeCallback(webview, 1, callbackId, getNewArray(OcrParserService.this));
            }
        });
    }

    //解析公司小工具
    private void getCompanyList(ArrayList<String> input) {
        // Items are compared after removing matches of a decrypted pattern. Company keys are tried
        // in file order, and the first key that fits decides the item.
        ArrayList<String> temp1 = new ArrayList<>();
        ArrayList<String> temp2 = new ArrayList<>();
        String old, tempStr;
        for (String item : input) {
            String str = item.replaceAll(StringDecryptor.decrypt("", ""), "");
            for (String key : companyKeys) {
                // A key inside the item, not at its end, splits it. The part up to and including
                // the key is the company, and the tail goes back into input. For example, with key
                // "K", "abcKxyz" gives company "abcK" and leftover "xyz".
                if (str.contains(key) && !str.endsWith(key)) {
                    String newStr = str.substring(str.indexOf(key) + key.length());
                    old = str.replace(newStr, "");
                    companyInfoList.add(old);
                    temp2.add(newStr);
                    temp1.add(item);
                    break;
                } else if (str.endsWith(key) && str.length() > 5) {
                    companyInfoList.add(str);
                    temp1.add(item);
                    break;
                }
            }
        }
        if (temp1.size() > 0) {
            // removeAll drops every item equal to a claimed one, including duplicates that were
            // never examined separately.
            input.removeAll(temp1);
        }
        if (temp2.size() > 0) {
            input.addAll(temp2);
        }
        // Several company entries are joined through the list's string form, with a decrypted
        // pattern removed, so the field always ends up with at most one entry.
        if (companyInfoList.size() > 1) {
            tempStr = companyInfoList.toString().replaceAll(StringDecryptor.decrypt("", ""), "");
            companyInfoList.clear();
            companyInfoList.add(tempStr);
        }
    }

    // 解析职位
    private void getPositionInfo(ArrayList<String> input) {
        // Each item that starts with a position key is moved to positionInfoList. Entries kept
        // from getNewResultList stay in the list and are joined with the new ones below.
        ArrayList<String> temp = new ArrayList<>();
        for (String item : input) {
            for (String key : positionKeys) {
                if (item.startsWith(key)) {
                    positionInfoList.add(item);
                    temp.add(item);
                    break;
                }
            }
        }
        if (temp.size() > 0) {
            input.removeAll(temp);
        }
        if (positionInfoList.size() > 1) {
            String tempStr = positionInfoList.toString().replaceAll(StringDecryptor.decrypt("", ""), "");
            positionInfoList.clear();
            positionInfoList.add(tempStr);
        }
    }

    /**
     * An item is taken as an address once it contains two of the getOtherAddrKey keys while
     * containing none of three decrypted substrings. For example, with keys [A, B, C], an item
     * containing A and C reaches the count of two at C and is kept. An item matching a single key
     * stays in input.
     */
    private void getAddressList(ArrayList<String> input) {
        int other_right;
        for (String item : input) {
            other_right = 0;
            for (String itemKey : addrKeysBean.getOtherAddrKey()) {
                if (item.contains(itemKey)) {
                    if (!item.contains(StringDecryptor.decrypt("", ""))) {
                        if (!item.contains(StringDecryptor.decrypt("", ""))) {
                            if (!item.contains(StringDecryptor.decrypt("", ""))) {
                                other_right++;
                            }
                        }
                    }
                }
                // The check runs after each key, so counting stops at exactly two and later keys
                // are not examined for that item.
                if (other_right == 2) {
                    addressInfoList.add(item);
                    break;
                }
            }
        }
        if (addressInfoList.size() > 0) {
            // Removes from input every item equal to any address entry, including entries that
            // getClassIfication added earlier.
            input.removeAll(addressInfoList);
        }
        // Several addresses are joined into one string, with two decrypted patterns stripped from
        // the list's string form.
        if (addressInfoList.size() > 1) {
            String address = addressInfoList.toString().replaceAll(StringDecryptor.decrypt("", ""), "").replaceAll(StringDecryptor.decrypt("", ""), "");
            addressInfoList.clear();
            addressInfoList.add(address);
        }
    }

    // 提取邮编
    private void getCodeList(ArrayList<String> input) {
        // A standalone postcode is a line that, after blank and pattern removal, is six digits. It
        // is taken only when input also contains an item exactly equal to a decrypted string.
        ArrayList<String> temp = new ArrayList<>();
        for (String item : input) {
            String str = OcrUtils.replaceBlank(item);
            str = str.replaceAll(StringDecryptor.decrypt("", ""), "");
            if (OcrUtils.isAllNums(str) && str.length() == 6) {
                if (input.contains(StringDecryptor.decrypt("", ""))) {
                    codeInfoList.add(str);
                    temp.add(item);
                }
            }
        }
        if (temp.size() > 0) {
            input.removeAll(temp);
        }
        // Postcodes embedded in the address are found with OcrUtils.matchZipcode. By this point
        // getAddressList has collapsed the address list to at most one entry, so rewriting entry 0
        // covers it. Each matched code is cut out of the address and added to the code list.
        if (addressInfoList.size() != 0) {
            ArrayList<String> list = OcrUtils.matchZipcode(addressInfoList);
            String store = "";
            if (list.size() > 0) {
                store = addressInfoList.get(0);
                addressInfoList.clear();
                for (String postCode : list) {
                    store = store.replaceAll(postCode, "");
                    codeInfoList.add(postCode);
                }
                addressInfoList.add(store);
            }
        }
        // Multiple codes are joined into one string. Any letters in the joined text are then
        // removed with OcrUtils.deleteEngletters.
        if (codeInfoList.size() > 1) {
            String code = codeInfoList.toString().replaceAll(StringDecryptor.decrypt("", ""), "").replaceAll(StringDecryptor.decrypt("", ""), "");
            if (OcrUtils.getNumOfletters(code) > 0) {
                code = OcrUtils.deleteEngletters(code);
            }
            codeInfoList.clear();
            codeInfoList.add(code);
        }
    }

    //提取手机号码小工具
    private void getPhoneList(ArrayList<String> input) {
        // Only items longer than ten characters are searched for a mobile number. Anything left
        // over after the number is cut out goes back into input for the later extractors.
        ArrayList<String> temp1 = new ArrayList<>();
        ArrayList<String> temp2 = new ArrayList<>();
        String str, strNo;
        for (String item : input) {
            if (item.length() > 10) {
                // For an all-digit item, a found number is taken and the item removed. Either way
                // the loop continues, so an all-digit item with no mobile number stays in input.
                if (OcrUtils.isAllNums(item)) {
                    strNo = OcrUtils.getMobileNO(item);
                    if (!strNo.equals("")) {
                        phoneInfoList.add(OcrUtils.getMobileNO(item));
                        temp1.add(item);
                    }
                    continue;
                }
                str = item.replaceAll(StringDecryptor.decrypt("", ""), "");
                // If the cleaned item has letters, the number is taken and OcrUtils.deleteNum of
                // the item is returned to input. Without letters, the item with every occurrence
                // of the number removed is returned, but only if anything is left.
                if (OcrUtils.getNumOfletters(str) > 0) {
                    strNo = OcrUtils.getMobileNO(str);
                    if (!strNo.equals("")) {
                        phoneInfoList.add(strNo);
                        String words = OcrUtils.deleteNum(str);
                        temp2.add(words);
                        temp1.add(item);
                    }
                } else {
                    strNo = OcrUtils.getMobileNO(str);
                    if (!strNo.equals("")) {
                        phoneInfoList.add(strNo);
                        temp1.add(item);
                        if (str.length() > strNo.length()) {
                            temp2.add(str.replaceAll(strNo, ""));
                        }
                    }
                }
            }
        }
        if (temp1.size() > 0) {
            input.removeAll(temp1);
        }
        if (temp2.size() > 0) {
            input.addAll(temp2);
        }
        // Even a single number goes through the join. If the joined text matches a decrypted
        // regex, the number is extracted again and its surrounding words are added back to input.
        if (phoneInfoList.size() > 0) {
            String sss = phoneInfoList.toString().replaceAll(StringDecryptor.decrypt("", ""), "").replaceAll(StringDecryptor.decrypt("", ""), "");
            phoneInfoList.clear();
            if (sss.matches(StringDecryptor.decrypt("", ""))) {
                strNo = OcrUtils.getMobileNO(sss);
                if (!strNo.equals("")) {
                    String words = OcrUtils.deleteNum(sss);
                    sss = strNo.replaceAll(StringDecryptor.decrypt("", ""), "");
                    phoneInfoList.add(sss);
                    input.add(words);
                } else {
                    sss = sss.replaceAll(StringDecryptor.decrypt("", ""), "");
                    phoneInfoList.add(sss);
                }
            } else {
                sss = sss.replaceAll(StringDecryptor.decrypt("", ""), "");
                phoneInfoList.add(sss);
            }
        }
    }

    //提取固话传真
    private void getTelFaxList(ArrayList<String> input) {
        // The first loop handles items that are neither all Chinese nor all English and start with
        // the tel label or the fax label. The text after the label goes to the matching list. A
        // bare label only sets a flag for the second loop.
        ArrayList<String> temp = new ArrayList<>();
        // Set when a fax / telephone label stands alone without a number
        int other_right = 0;
        int other_left = 0;
        for (String item : input) {
            if (!OcrUtils.isChinese(item) && !OcrUtils.isEnglish(item)) {
                if (item.startsWith(StringDecryptor.decrypt("", ""))) {
                    if (item.length() > StringDecryptor.decrypt("", "").length()) {
                        temp.add(item);
                        // The item is reassigned here, so the fax test below runs on the text left
                        // after the tel label, not on the original line.
                        item = item.substring(item.indexOf(StringDecryptor.decrypt("", "")) + StringDecryptor.decrypt("", "").length());
                        telInfoList.add(item);
                    } else {
                        other_left = 1;
                    }
                }
                if (item.startsWith(StringDecryptor.decrypt("", ""))) {
                    if (item.length() > StringDecryptor.decrypt("", "").length()) {
                        temp.add(item);
                        item = item.substring(item.indexOf(StringDecryptor.decrypt("", "")) + StringDecryptor.decrypt("", "").length());
                        faxInfoList.add(item);
                    } else {
                        other_right = 1;
                    }
                }
            }
        }
        if (temp.size() > 0) {
            input.removeAll(temp);
            temp.clear();
        }
        // The second loop takes any mixed item with more than ten digits that contains one of four
        // decrypted substrings. After a bare tel label, it fills tel only if tel is still empty.
        // After a bare fax label, it fills fax, or tel when fax already has an entry. Otherwise it
        // goes to tel.
        for (String item : input) {
            if (!OcrUtils.isEnglish(item) && !OcrUtils.isAllNums(item)) {
                if (OcrUtils.getNumOfdigits(item) > 10) {
                    if (item.contains(StringDecryptor.decrypt("", "")) || item.contains(StringDecryptor.decrypt("", "")) || item.contains(StringDecryptor.decrypt("", "")) || item.contains(StringDecryptor.decrypt("", ""))) {
                        if (other_left != 0) {
                            // The decrypted marker string is queued for removal as well, so an
                            // input item equal to it is removed along with the number.
                            temp.add(StringDecryptor.decrypt("", ""));
                            if (telInfoList.size() == 0) {
                                telInfoList.add(item);
                                temp.add(item);
                            }
                            // Each bare label is used for a single qualifying item, because its
                            // flag is cleared here.
                            other_left = 0;
                        } else if (other_right != 0) {
                            temp.add(StringDecryptor.decrypt("", ""));
                            if (faxInfoList.size() != 0) {
                                telInfoList.add(item);
                                temp.add(item);
                            } else {
                                faxInfoList.add(item);
                                temp.add(item);
                            }
                            other_right = 0;
                        } else {
                            telInfoList.add(item);
                            temp.add(item);
                        }
                    }
                }
            }
        }
        if (temp.size() > 0) {
            input.removeAll(temp);
            temp.clear();
        }
        // Tel and fax entries are each joined into a single string, with two decrypted patterns
        // removed from the list's string form.
        if (telInfoList.size() > 0) {
            String number = telInfoList.toString().replaceAll(StringDecryptor.decrypt("", ""), "").replaceAll(StringDecryptor.decrypt("", ""), "");
            telInfoList.clear();
            telInfoList.add(number);
        }
        if (faxInfoList.size() > 0) {
            String number = faxInfoList.toString().replaceAll(StringDecryptor.decrypt("", ""), "").replaceAll(StringDecryptor.decrypt("", ""), "");
            faxInfoList.clear();
            faxInfoList.add(number);
        }
    }

    //提取邮箱
    private void getEmailList(ArrayList<String> input) {
        // An item counts as email when OcrUtils.matchEmail finds an address in it after blanks are
        // removed. At first the whole blank-free line is stored, not only the matched address.
        ArrayList<String> temp = new ArrayList<>();
        for (String item : input) {
            String str = OcrUtils.replaceBlank(item);
            String email = OcrUtils.matchEmail(str);
            if (!email.equals("")) {
                emaliInfoList.add(str);
                temp.add(item);
            }
        }
        if (temp.size() > 0) {
            // ocrParser passes otherList as input, so removing from otherList here removes from
            // the same list being scanned.
            otherList.removeAll(temp);
        }
        if (emaliInfoList.size() > 0) {
            ArrayList<String> tempList = new ArrayList<>();
            for (String item : emaliInfoList) {
                item = OcrUtils.replaceBlank(item);
                String email = OcrUtils.matchEmail(item);
                if (!email.equals("")) {
                    // Text around the matched address is split off and returned to input, so a
                    // line holding a name and an email still offers the name to later extractors.
                    if (item.length() > email.length()) {
                        input.add(item.replace(email, ""));
                    }
                }
                // If a decrypted marker is present, everything up to and including the character
                // at its first position is cut off. Then the matched address is used, or the
                // cleaned line when no match remains.
                if (item.contains(StringDecryptor.decrypt("", ""))) {
                    int pos = item.indexOf(StringDecryptor.decrypt("", ""));
                    item = item.substring(pos + 1);
                }
                String newStr = OcrUtils.matchEmail(item).replaceAll(StringDecryptor.decrypt("", ""), "");
                String oldStr = item.replaceAll(StringDecryptor.decrypt("", ""), "");
                if (!newStr.equals("")) {
                    tempList.add(newStr);
                } else {
                    tempList.add(oldStr);
                }
            }
            emaliInfoList.clear();
            emaliInfoList.addAll(tempList);
            // All emails are joined into one string through the list's string form.
            String emailMail = emaliInfoList.toString().replaceAll(StringDecryptor.decrypt("", ""), "");
            emaliInfoList.clear();
            emaliInfoList.add(emailMail);
        }
    }

    //识别网站
    private void getWebSiteList(ArrayList<String> input) {
        // Only lines over ten characters without a decrypted marker are tested. A line is taken if
        // OcrUtils.isHttpUrl accepts it or if it contains at least three web-site keys. For
        // example, with keys [a, b, c, d], a line containing a, c and d reaches three at d.
        ArrayList<String> temp = new ArrayList<>();
        for (String item : input) {
            String str = OcrUtils.replaceBlank(item);
            if (str.length() > 10) {
                if (!str.contains(StringDecryptor.decrypt("", ""))) {
                    if (OcrUtils.isHttpUrl(str)) {
                        this.websiteInfoList.add(str);
                        temp.add(item);
                    } else {
                        int three_right = 0;
                        for (String key : cardKeysBean.getWebSiteKey()) {
                            if (str.contains(key)) {
                                three_right++;
                            }
                            if (three_right >= 3) {
                                this.websiteInfoList.add(str);
                                temp.add(item);
                                break;
                            }
                        }
                    }
                }
            }
        }
        if (temp.size() > 0) {
            input.removeAll(temp);
        }
        // Each entry is cleaned by marker-based trimming before and after OcrUtils.deleteNum.
        // OcrUtils.matchWebsite's match is kept, or the cleaned text when it finds nothing.
        // Finally all sites are joined into one string.
        if (websiteInfoList.size() > 0) {
            ArrayList<String> tempList = new ArrayList<>();
            for (String info : websiteInfoList) {
                info = OcrUtils.replaceBlank(info);
                if (info.contains(StringDecryptor.decrypt("", "")) && !info.contains(StringDecryptor.decrypt("", "")) && !info.contains(StringDecryptor.decrypt("", ""))) {
                    int sign = info.indexOf(StringDecryptor.decrypt("", ""));
                    info = info.substring(sign + 1);
                }
                info = OcrUtils.deleteNum(info);
                if (info.contains(StringDecryptor.decrypt("", "")) && !info.contains(StringDecryptor.decrypt("", "")) && !info.contains(StringDecryptor.decrypt("", ""))) {
                    int sign = info.indexOf(StringDecryptor.decrypt("", ""));
                    info = info.substring(sign + 1);
                }
                String url = OcrUtils.matchWebsite(info);
                if (!url.equals("")) {
                    tempList.add(url);
                } else {
                    tempList.add(info);
                }
            }
            websiteInfoList.clear();
            websiteInfoList.addAll(tempList);
            String urlList = websiteInfoList.toString().replaceAll(StringDecryptor.decrypt("", ""), "");
            websiteInfoList.clear();
            websiteInfoList.add(urlList);
        }
    }

    // 识别Name
    private void getNameList(ArrayList<String> input) {
        // Stops at the first word isName accepts. isName itself adds the word to nameInfoList, so
        // the loop only needs to break.
        for (String words : input) {
            if (isName(words)) {
                break;
            }
        }
        // Removes the accepted name from input so getOtherList does not treat it as leftover text.
        if (nameInfoList.size() > 0) {
            input.removeAll(nameInfoList);
        }
    }

    //识别qq
    private void getQQList(ArrayList<String> input) {
        // QQ entries come only from getClassIfication. One entry is cleaned with two decrypted
        // replacements, and several are joined into one string.
        if (qqInfoList.size() == 1) {
            String result = qqInfoList.get(0).replaceAll(StringDecryptor.decrypt("", ""), "").replaceAll(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
            qqInfoList.clear();
            qqInfoList.add(result);
        }
        if (qqInfoList.size() > 1) {
            String qqNum = qqInfoList.toString().replaceAll(StringDecryptor.decrypt("", ""), "").replaceAll(StringDecryptor.decrypt("", ""), "");
            qqInfoList.clear();
            qqInfoList.add(qqNum);
        }
    }

    //识别微信
    private void getWXList(ArrayList<String> input) {
        // WeChat entries come only from getClassIfication. One entry is cleaned with a decrypted
        // replacement, and several are joined into one string.
        if (wxInfoList.size() == 1) {
            String result = wxInfoList.get(0).replaceAll(StringDecryptor.decrypt("", ""), "");
            wxInfoList.clear();
            wxInfoList.add(result);
        }
        if (wxInfoList.size() > 1) {
            String wxResult = wxInfoList.toString().replaceAll(StringDecryptor.decrypt("", ""), "").replaceAll(StringDecryptor.decrypt("", ""), "");
            wxInfoList.clear();
            wxInfoList.add(wxResult);
        }
    }

    /**
     * Removes leftover lines containing any of nine decrypted substrings. Then, if no name has
     * been found, it builds one from what remains.
     */
    private void getOtherList(ArrayList<String> input) {
        ArrayList<String> temp = new ArrayList<>();
        for (String item : input) {
            if (item.contains(StringDecryptor.decrypt("", "")) || item.contains(StringDecryptor.decrypt("", "")) || item.contains(StringDecryptor.decrypt("", "")) || item.contains(StringDecryptor.decrypt("", "")) || item.contains(StringDecryptor.decrypt("", "")) || item.contains(StringDecryptor.decrypt("", "")) || item.contains(StringDecryptor.decrypt("", "")) || item.contains(StringDecryptor.decrypt("", "")) || item.contains(StringDecryptor.decrypt("", ""))) {
                temp.add(item);
            }
        }
        if (temp.size() > 0) {
            input.removeAll(temp);
        }

        //排除职位剩下的名字
        if (nameInfoList.size() == 0) {
            ArrayList<String> list = new ArrayList<>();
            String nameItem = "";
            String name = "";
            String surname = "";
            String prename = "";
            for (String item : input) {
                prename = OcrUtils.getChinese(item);
                if (prename.length() >= 2 && prename.length() < 6) {
                    if (isName(prename)) {
                        nameItem = item;
                        if (item.length() > prename.length()) {
                            name = item.replaceAll(prename, "");
                            break;
                        } else {
                            break;
                        }
                    }
                }
            }
            //遍历的时候没找到，尝试再次遍历
            if (nameInfoList.size() == 0) {
                for (String item : input) {
                    prename = OcrUtils.getChinese(item);
                    if (prename.length() >= 4 && prename.length() <= 6) {
                        surname = prename.substring(0, 3);
                        if (isName(surname)) {
                            nameItem = item;
                            if (item.length() > surname.length()) {
                                name = item.replaceAll(surname, "");
                                break;
                            } else {
                                break;
                            }
                        }
                    }
                }
            }
            // When neither attempt finds anything, both strings are empty. An empty entry is then
            // removed if present, and an empty string is appended to the list.
            input.remove(nameItem);
            input.add(name);
        }
    }

    //判定为名字
    private boolean isName(String prename) {
        // Chooses prefix lists by length. Length 2 uses getYiziXing. Length 3 uses getYiziXing,
        // then getErziXing. Any other length uses getErziXing, getSanziXing and getSiziXing in
        // turn. A match adds the word to nameInfoList.
        if (prename.length() == 2) {
            for (String name_1 : nameKeysBean.getYiziXing()) {
                if (prename.startsWith(name_1)) {
                    nameInfoList.add(prename);
                    isNameSuccess = true;
                    break;
                }
            }
        } else if (prename.length() == 3) {
            for (String name_1 : nameKeysBean.getYiziXing()) {
                if (prename.startsWith(name_1)) {
                    nameInfoList.add(prename);
                    isNameSuccess = true;
                    break;
                }
            }
            if (!isNameSuccess) {
                for (String name_1 : nameKeysBean.getErziXing()) {
                    if (prename.startsWith(name_1)) {
                        nameInfoList.add(prename);
                        isNameSuccess = true;
                        break;
                    }
                }
            }
        } else {
            if (!isNameSuccess) {
                for (String name_1 : nameKeysBean.getErziXing()) {
                    if (prename.startsWith(name_1)) {
                        nameInfoList.add(prename);
                        isNameSuccess = true;
                        break;
                    }
                }
            }
            if (!isNameSuccess) {
                for (String name_1 : nameKeysBean.getSanziXing()) {
                    if (prename.startsWith(name_1)) {
                        nameInfoList.add(prename);
                        isNameSuccess = true;
                        break;
                    }
                }
            }
            if (!isNameSuccess) {
                for (String name_1 : nameKeysBean.getSiziXing()) {
                    if (prename.startsWith(name_1)) {
                        nameInfoList.add(prename);
                        isNameSuccess = true;
                        break;
                    }
                }
            }
        }
        // Returns the shared flag, not a per-call result. Once any earlier call in the same
        // request has matched, it stays true.
        return isNameSuccess;
    }

    //错误提示
    private void infoPopText(final String message) {
        // Shows the message in a dialog with an empty title.
        alertText("", message);
    }

    /**
     * The dialog is built on the UI thread from the static activity. Its single button has no
     * listener, so pressing it just dismisses the dialog.
     */
    private void alertText(final String title, final String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setPositiveButton(StringDecryptor.decrypt("", ""), null).show();
            }
        });
    }

    /**
     * Reads an asset under a decrypted folder prefix and concatenates its lines without
     * separators, which suits JSON because line breaks are only whitespace there. Gson then parses
     * the trimmed text into clazz. On an IOException, whatever was read so far is parsed.
     */
    private Object getJsonBeanFromJsonFile(String assertJsonFilePath, Class clazz) {
        InputStreamReader isr;
        InputStream is = null;
        BufferedReader br;
        String line;
        StringBuilder builder = new StringBuilder();
        try {

            is = getResources().getAssets().open(StringDecryptor.decrypt("", "") + assertJsonFilePath);
            isr = new InputStreamReader(is);
            br = new BufferedReader(isr);

            while ((line = br.readLine()) != null) {
                builder.append(line);
            }
            br.close();
            isr.close();
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        String JsonContent = builder.toString().trim();
        return new Gson().fromJson(JsonContent, clazz);
    }

    /**
     * Returns one list entry per line of the asset, blank lines included. If opening or reading
     * fails, the exception is printed and the lines gathered so far are returned.
     */
    private ArrayList<String> getAssertFilesText(String assertFilePath) {
        InputStream is = null;
        ArrayList<String> fileLines = new ArrayList<>();
        try {
            is = getAssets().open(StringDecryptor.decrypt("", "") + assertFilePath);
            if (is != null) {
                InputStreamReader inputStreamReader = new InputStreamReader(is);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String str;
                while ((str = bufferedReader.readLine()) != null) {
                    fileLines.add(str);
                }
                is.close();
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return fileLines;
    }
}
