/*
 * Fetches a list of records with two chained posts and turns the result into ApplyAndAppealBean
 * objects. requestApplyDetail posts to a URL and pulls a string out of nested JSON in the reply.
 * It passes that string, with the first value of the success callback as the target, to
 * postApplyList. postApplyList sends the fixed form from buildApplyParams, and a matching reply
 * body goes through parseApplyJson to the ApplyResultCallback. The static access$ methods only
 * forward to instance methods so that the anonymous listeners can call them.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.ax.common.bean.RequestData;
import com.prinenex.erpmobile.entity.attendance.ApplyAndAppealBean;
import com.prinenex.erpmobile.entity.attendance.CustomIndexParerBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ApplyListRepository {

    public static final ArrayList access$parseApplyJson(ApplyListRepository repository, String str) {
        return repository.parseApplyJson(str);
    }

    public static final void access$postApplyList(ApplyListRepository repository, String str, String str2, ApplyResultCallback applyResultCallback) throws JSONException {
        repository.postApplyList(str, str2, applyResultCallback);
    }

    public final ArrayList<ApplyAndAppealBean> parseApplyJson(String str) {
        // Returns null, not an empty list, for null input; the caller's callback then receives
        // null.
        if (str == null) {
            return null;
        }
        ArrayList<ApplyAndAppealBean> data = new ArrayList<>();
        try {
            JSONObject myJson = new JSONObject(str);
            JSONArray appObjs = myJson.getJSONArray(StringResolver.resolve("", ""));
            // An empty rows array also yields null, and the column list is never read in that
            // case.
            if (appObjs.length() == 0) {
                return null;
            }
            // Collect the column index of every known field
            ArrayList<CustomIndexParerBean> indexParerList = new ArrayList<>();
            JSONArray columns = myJson.getJSONArray(StringResolver.resolve("", ""));
            // First pass: each column header whose name equals one of six known names is recorded
            // with its position. Unknown columns are skipped. If a name appears twice, both
            // positions are kept, and the later one wins when a row is filled.
            int i = columns.length();
            for (int i2 = 0; i2 < i; i2++) {
                String columnName = columns.getJSONObject(i2).optString(StringResolver.resolve("", ""));
                if (columnName != null) {
                    // The hash picks a candidate and equals confirms it, so a colliding name still
                    // falls through to continue. break leaves the switch and records the column,
                    // while continue moves on to the next column without recording it.
                    switch (columnName.hashCode()) {
                        case -482611147:
                            if (columnName.equals(StringResolver.resolve("", ""))) {
                                break;
                            } else {
                                continue;
                            }
                        case -125810928:
                            if (columnName.equals(StringResolver.resolve("", ""))) {
                                break;
                            } else {
                                continue;
                            }
                        case -71680088:
                            if (columnName.equals(StringResolver.resolve("", ""))) {
                                break;
                            } else {
                                continue;
                            }
                        case -71656391:
                            if (columnName.equals(StringResolver.resolve("", ""))) {
                                break;
                            } else {
                                continue;
                            }
                        case 2331:
                            if (columnName.equals(StringResolver.resolve("", ""))) {
                                break;
                            } else {
                                continue;
                            }
                        case 56925961:
                            if (columnName.equals(StringResolver.resolve("", ""))) {
                                break;
                            } else {
                                continue;
                            }
                        default:
                            continue;
                    }
                    // The position i2 is stored so that rows can be read by index: a matched
                    // column at position 3 is read from element 3 of every row.
                    indexParerList.add(new CustomIndexParerBean(i2, columnName, ""));
                }
            }
            int i3 = appObjs.length();
            for (int i4 = 0; i4 < i3; i4++) {
                // Each row is a positional JSON array. A row shorter than a recorded index makes
                // get throw, and the catch below then returns only the rows added before it.
                JSONArray singleObj = appObjs.getJSONArray(i4);
                ApplyAndAppealBean meData = new ApplyAndAppealBean();
                int i5 = indexParerList.size();
                for (int i6 = 0; i6 < i5; i6++) {
                    CustomIndexParerBean customIndexParerBean = indexParerList.get(i6);
                    Intrinsics.checkNotNull(customIndexParerBean, StringResolver.resolve("", ""));
                    CustomIndexParerBean parerBean = customIndexParerBean;
                    int index = parerBean.getIndex();
                    // Values of any JSON type are stored as their string form.
                    String resultData = singleObj.get(index).toString();
                    String keyName = parerBean.getKeyName();
                    if (keyName != null) {
                        // The same hash-then-equals dispatch sends the value to the setter for its
                        // column; a name with no match sets nothing.
                        switch (keyName.hashCode()) {
                            case -482611147:
                                if (!keyName.equals(StringResolver.resolve("", ""))) {
                                    break;
                                } else {
                                    meData.setApplyState(resultData);
                                    break;
                                }
                            case -125810928:
                                if (!keyName.equals(StringResolver.resolve("", ""))) {
                                    break;
                                } else {
                                    meData.setApplyStartTime(resultData);
                                    break;
                                }

                            case -71680088:
                                if (!keyName.equals(StringResolver.resolve("", ""))) {
                                    break;
                                } else {
                                    meData.setApplyType(resultData);
                                    break;
                                }
                            case -71656391:
                                if (!keyName.equals(StringResolver.resolve("", ""))) {
                                    break;
                                } else {
                                    meData.setApplyName(resultData);
                                    break;
                                }
                            case 2331:
                                if (!keyName.equals(StringResolver.resolve("", ""))) {
                                    break;
                                } else {
                                    meData.setId(resultData);
                                    break;
                                }
                            case 56925961:
                                if (!keyName.equals(StringResolver.resolve("", ""))) {
                                    break;
                                } else {
                                    meData.setApplyEndTime(resultData);
                                    break;
                                }
                        }
                    }
                    // This runs once per recorded column, so a row gets its URL only when at least
                    // one column matched.
                    meData.setUrl(StringResolver.resolve("", ""));
                }
                data.add(meData);
            }
            return data;
        } catch (Exception e) {
            String mTag = StringResolver.resolve("", "");
            ErrorReporter mSELF = ErrorReporter.INSTANCE;
            mSELF.logError(mTag, e);
            return data;
        }
    }

    public final void requestApplyDetail(@NotNull String meUrl, @NotNull ApplyResultCallback callback) {
        ApiRequest apiRequest = ApiRequest.getInstance();
        // The first post carries no form fields; only the URL is sent.
        apiRequest.postJsonBody(meUrl, null, new ResultListener() {
            @Override
            public void onFailed(String str, int i, String str2) {
            }

            @Override
            public void onSuccess(String str, String str2, String str3) {
                // optJSONObject returns null for a missing key, so a missing level makes the next
                // call throw NullPointerException. That exception is caught and logged, and the
                // second request is never made.
                if (str2 != null) {
                    try {
                        String optString = new JSONObject(str2).optJSONObject(StringResolver.resolve("", ""))
                                .optJSONObject(StringResolver.resolve("", ""))
                                .optString(StringResolver.resolve("", ""));
                        Intrinsics.checkNotNull(optString);
                        // The first value given to onSuccess becomes the target of the second
                        // post, and the extracted string becomes a form field.
                        ApplyListRepository.access$postApplyList(ApplyListRepository.this, str, optString, callback);
                    } catch (Exception e) {
                        String mTag = StringResolver.resolve("", "");
                        ErrorReporter.INSTANCE.logError(mTag, e);
                    }
                }
            }
        });
    }

    /**
     * Builds a fixed form whose only variable part is str, the third field. The nested settings
     * object (values 0, 0, 100, 1, 0) and the two one-element arrays are turned into JSON text
     * before they are added, because each RequestData holds a name and a string.
     */
    public final ArrayList<RequestData> buildApplyParams(String str) throws JSONException {
        ArrayList<RequestData> listParams = new ArrayList<>();
        listParams.add(new RequestData(StringResolver.resolve("", ""), StringResolver.resolve("", "")));
        listParams.add(new RequestData(StringResolver.resolve("", ""), ""));
        listParams.add(new RequestData(StringResolver.resolve("", ""), str));
        JSONObject jSONObject = new JSONObject();
        jSONObject.put(StringResolver.resolve("", ""), 0);
        jSONObject.put(StringResolver.resolve("", ""), 0);
        jSONObject.put(StringResolver.resolve("", ""), 100);
        jSONObject.put(StringResolver.resolve("", ""), 1);
        jSONObject.put(StringResolver.resolve("", ""), 0);
        listParams.add(new RequestData(StringResolver.resolve("", ""), jSONObject.toString()));
        listParams.add(new RequestData(StringResolver.resolve("", ""), StringResolver.resolve("", "")));
        JSONArray postAry = new JSONArray();
        JSONObject jSONObject2 = new JSONObject();
        jSONObject2.put(StringResolver.resolve("", ""), "");
        jSONObject2.put(StringResolver.resolve("", ""), "");
        jSONObject2.put(StringResolver.resolve("", ""), "");
        jSONObject2.put(StringResolver.resolve("", ""), StringResolver.resolve("", ""));
        postAry.put(jSONObject2);
        listParams.add(new RequestData(StringResolver.resolve("", ""), postAry.toString()));
        JSONArray linesDescParam = new JSONArray();
        JSONObject jSONObject3 = new JSONObject();
        jSONObject3.put(StringResolver.resolve("", ""), StringResolver.resolve("", ""));
        jSONObject3.put(StringResolver.resolve("", ""), StringResolver.resolve("", ""));
        jSONObject3.put(StringResolver.resolve("", ""), "");
        linesDescParam.put(jSONObject3);
        listParams.add(new RequestData(StringResolver.resolve("", ""), linesDescParam.toString()));
        String mTag = StringResolver.resolve("", "");
        // The whole parameter list is written at error level on every call.
        Logger2.e(mTag, listParams.toString());
        return listParams;
    }

    public final void postApplyList(String str, String str2, ApplyResultCallback applyResultCallback) throws JSONException {
        // The form is built before the request is sent, so a JSONException from put stops the post
        // and reaches the caller.
        ArrayList<RequestData> listParams = buildApplyParams(str2);
        ApiRequest apiRequest = ApiRequest.getInstance();
        apiRequest.postJsonBody(str, listParams, new ResultListener() {
            @Override
            public void onFailed(String str3, int i, String str4) {
                // The list data arrives through the failure callback
                if (str4 != null) {
                    try {
                        // The match is case-sensitive, since ignoreCase is false. A body without
                        // the marker, or a null body, never reaches the callback, so the caller
                        // gets no result at all.
                        if (StringsKt.contains(str4, StringResolver.resolve("", ""), false)) {
                            applyResultCallback.onResult(ApplyListRepository.access$parseApplyJson(ApplyListRepository.this, str4));
                            return;
                        }
                    } catch (Exception e) {
                        String mTag = StringResolver.resolve("", "");
                        ErrorReporter.INSTANCE.logError(mTag, e);
                    }
                }
            }

            @Override
            public void onSuccess(String str3, String str4, String str5) {
            }
        });
    }

    /**
     * Receives null when parseApplyJson returns null (null body or no rows) and otherwise a list,
     * which may be empty or partial after a parse error.
     */
    public interface ApplyResultCallback {
        void onResult(@Nullable ArrayList<ApplyAndAppealBean> arrayList);
    }
}
