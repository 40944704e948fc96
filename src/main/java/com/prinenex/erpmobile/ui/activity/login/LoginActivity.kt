/*
 * Runs the login screen: it enables the login button once both fields have text, checks the input
 * and the policy consent, runs an update check, makes sure a push registration id exists, and then
 * posts the encoded account and password with device details through ApiRequest. Replies come back
 * to onSuccess or onFailed. On success it stores the token and credentials, then
 * handleLoginResponse decides whether to set a language (possibly through LanguageActivity) and
 * whether to leave for HomeActivity or BlankActivity. The goHome field links handleLoginResponse
 * to navigateAfterLogin, and touchBlocked freezes touch input while a server message is shown for
 * three seconds.
 */
package com.prinenex.erpmobile.ui.activity.login

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View

import androidx.lifecycle.lifecycleScope

import com.ax.common.bean.RequestData
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.prinenex.erpmobile.R
import com.prinenex.erpmobile.app.PrineNexApp
import com.prinenex.erpmobile.databinding.ActivityLoginBinding
import com.prinenex.erpmobile.ui.activity.BlankActivity
import com.prinenex.erpmobile.ui.activity.HomeActivity
import com.prinenex.erpmobile.ui.activity.LanguageActivity
import com.prinenex.erpmobile.ui.activity.MyWebActivity
import com.prinenex.work.base.BaseActivity
import com.prinenex.work.base.CommonDialog

import java.util.ArrayList
import java.util.Calendar

import kotlinx.coroutines.launch

import org.json.JSONObject

import unnamed.ApiConfig
import unnamed.ApiRequest
import unnamed.AppVersion
import unnamed.AppWebState
import unnamed.DeveloperMode
import unnamed.DevConsole
import unnamed.DeviceHelper
import unnamed.ErrorReporter
import unnamed.FeatureFlags
import unnamed.LanguageSwitch
import unnamed.LanguageUtils
import unnamed.LanguageViewModel
import unnamed.LocationTracker
import unnamed.NotificationPoller
import unnamed.PasswordEncoder
import unnamed.PolicyDialog
import unnamed.PrefUtils
import unnamed.PushCallback
import unnamed.PushUtils
import unnamed.SessionManager
import unnamed.StringDecryptor
import unnamed.ToastUtils2
import unnamed.UpdateManager
import unnamed.SessionHolder

class LoginActivity : BaseActivity() {

    /**
     * Assigned only in getLayoutView, so every other member that touches a view depends on
     * getLayoutView having run first.
     */
    lateinit var binding: ActivityLoginBinding;

    /**
     * Starts true, and handleLoginResponse clears it when a response field matches a fixed value;
     * navigateAfterLogin reads it to choose BlankActivity over HomeActivity. Nothing in this class
     * sets it back to true, so once cleared it stays false for this activity instance.
     */
    var goHome: Boolean = true

    /**
     * True only during the 3000 ms delay in onSuccess while a server message is on screen;
     * dispatchTouchEvent drops all touches while it is set.
     */
    var touchBlocked = false

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Returning true marks the event as handled without passing it to any view, so taps and
        // scrolls have no effect during the block.
        if (touchBlocked) return true;
        return super.dispatchTouchEvent(ev)
    }

    fun appendRequestDebug(extra: String) {
        // Adds one line to requestDebugData: a stored preference value, then extra, then CRLF.
        // onResume resets the buffer before calling this twice, and onPause publishes the result
        // to AppWebState.debugText.
        requestDebugData += "" + PrefUtils.getString(StringDecryptor.decrypt("", ""), "") + extra + "\r\n"
    }

    fun handleLoginResponse(result: JSONObject) {
        // Goes two object levels into the response; getJSONObject throws JSONException if either
        // level is missing.
        val data = result.getJSONObject(StringDecryptor.decrypt("", "")).getJSONObject(StringDecryptor.decrypt("", ""))
        // When this field is present and equals a fixed string, goHome is cleared so that the
        // later navigateAfterLogin opens BlankActivity.
        if (data.has(StringDecryptor.decrypt("", ""))
            && data.optString(StringDecryptor.decrypt("", "")) == StringDecryptor.decrypt("", "")
        ) {
            goHome = false;
        }
        if (data.has(StringDecryptor.decrypt("", ""))) {
            // This field holds a JSON object written as a string, so it is parsed a second time;
            // the constructor throws if the text is not valid JSON.
            val serverObj = JSONObject(data.optString(StringDecryptor.decrypt("", "")))
            if (serverObj.has(StringDecryptor.decrypt("", ""))) {
                PrefUtils.put(
                    StringDecryptor.decrypt("", ""),
                    serverObj.optString(StringDecryptor.decrypt("", ""))
                )
            }
            // Writes the value into a named SharedPreferences file with commit(), which writes
            // synchronously. When the key is absent, an empty string is written so that a value
            // from an earlier login does not remain.
            if (serverObj.has(StringDecryptor.decrypt("", ""))) {
                getSharedPreferences(
                    StringDecryptor.decrypt("", ""),
                    MODE_PRIVATE
                ).edit()
                    .putString(
                        StringDecryptor.decrypt("", ""),
                        serverObj.optString(StringDecryptor.decrypt("", ""))
                    ).commit()
            } else {
                getSharedPreferences(
                    StringDecryptor.decrypt("", ""),
                    MODE_PRIVATE
                ).edit()
                    .putString(
                        StringDecryptor.decrypt("", ""),
                        ""
                    ).commit()
            }
        }

        // A boolean flag plus one more field select the language path. Flag true with the field
        // present stores true and hands navigation to loadLanguage. Flag true without the field,
        // or the flag missing or false, stores false, applies one fixed language and navigates at
        // once.
        if (data.has(StringDecryptor.decrypt("", "")) && data.getBoolean(StringDecryptor.decrypt("", ""))) {
            if (data.has(StringDecryptor.decrypt("", ""))) {
                getSharedPreferences(
                    StringDecryptor.decrypt("", ""),
                    MODE_PRIVATE
                ).edit()
                    .putBoolean(
                        StringDecryptor.decrypt("", ""),
                        true
                    ).commit()
                // Navigation is left to loadLanguage's callback, so navigateAfterLogin is not
                // called on this branch.
                loadLanguage(data)
            } else {
                getSharedPreferences(
                    StringDecryptor.decrypt("", ""),
                    MODE_PRIVATE
                ).edit()
                    .putBoolean(
                        StringDecryptor.decrypt("", ""),
                        false
                    ).commit()

                // The language is set both in LanguageUtils and in LanguageViewModel before
                // leaving, so the next screen sees the same value through either one.
                LanguageUtils.INSTANCE.setLanguage(StringDecryptor.decrypt("", ""), this)
                LanguageViewModel.getInstance()
                    .setLanguage(StringDecryptor.decrypt("", ""))
                navigateAfterLogin();
            }
        } else {
            // Reached when the flag is missing or false; data.getBoolean would throw if the value
            // is present but not a boolean.
            getSharedPreferences(
                StringDecryptor.decrypt("", ""),
                MODE_PRIVATE
            ).edit()
                .putBoolean(
                    StringDecryptor.decrypt("", ""),
                    false
                ).commit()
            LanguageUtils.INSTANCE.setLanguage(StringDecryptor.decrypt("", ""), this)
            LanguageViewModel.getInstance()
                .setLanguage(StringDecryptor.decrypt("", ""))
            navigateAfterLogin();
        }
    }

    fun openLocalAddress() {
        // Opened when no server address is stored (from the login button) and from the right title
        // icon; the request code is 0.
        startActivityForResult(Intent(this, LocalAddressActivity::class.java), 0)
    }

    /**
     * getApplicationInfo throws NameNotFoundException when no package has that name, so the
     * exception itself is the "not installed" answer.
     */
    fun isPackageInstalled(packageName: String): Boolean {
        // 检查App是否安装
        try {
            this.packageManager.getApplicationInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            return false
        }

        return true
    }

    fun updateLoginButton() {
        val account = binding.etAccount.getText().toString()
        val password = binding.etPassword.getText().toString()
        // Runs from initView and on every text change in either field. Only empty text counts as
        // empty, so a field holding just spaces still enables the button.
        binding.btnLogin.setEnabled(!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_login
    }

    override fun getLayoutView(): View {
        // The generated binding is inflated here and its root returned as the content view; this
        // is the only place binding is assigned.
        binding = ActivityLoginBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Asks LanguageSwitch to load, then picks a language from two integer modes in data. Status 0
     * with the second mode 0 gives one language. Status 0 with the second mode 3 gives a second
     * one, and status 0 with any other non-zero second mode gives a third. A non-zero status of 3
     * gives a fourth, and any other non-zero status gives a fifth. Example: status 0 with the
     * second field missing takes the first branch.
     */
    fun loadLanguage(data: JSONObject) {
        // 查询是否需要国际化
        LanguageSwitch.getInstance().load(object : LanguageSwitch.Callback {
            override fun onResult(resultCode: Int) {
                if (resultCode == LanguageSwitch.SUCCESS) {
                    // getInt throws if the status field is missing or not a number.
                    val lStatusMode: Int = data.getInt(StringDecryptor.decrypt("", ""))
                    // A missing second mode counts as 0.
                    val lWMSMode = if (data.has(StringDecryptor.decrypt("", ""))) {
                        data.getInt(StringDecryptor.decrypt("", ""))
                    } else {
                        0
                    }
                    var lang: String
                    if (lStatusMode == 0 && lWMSMode == 0) {
                        lang = StringDecryptor.decrypt("", "")
                    } else if (lStatusMode == 0 && lWMSMode != 0) {
                        if (lWMSMode == 3) {
                            lang = StringDecryptor.decrypt("", "")
                        } else {
                            lang = StringDecryptor.decrypt("", "")
                        }
                    } else {
                        if (lStatusMode == 3) {
                            lang = StringDecryptor.decrypt("", "")
                        } else {
                            lang = StringDecryptor.decrypt("", "")
                        }
                    }
                    LanguageViewModel.getInstance().setLanguage(lang)
                    LanguageUtils.INSTANCE.setLanguage(lang, this@LoginActivity)
                    // Status 0 opens LanguageActivity with the chosen language and does not finish
                    // this activity. Any other status goes straight to navigateAfterLogin, which
                    // does finish it.
                    if (lStatusMode == 0) {
                        // 打开国际化设置界面
                        val intent = Intent(this@LoginActivity, LanguageActivity::class.java)
                        intent.putExtra(StringDecryptor.decrypt("", ""), lang)
                        intent.putExtra(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))
                        startActivity(intent)
                    } else {
                        navigateAfterLogin();
                    }

                } else {
                    // If the language load fails, no language is chosen and the user still moves
                    // on.
                    navigateAfterLogin();
                }
            }
        })
    }

    /**
     * If a push registration id is already stored, the login request goes out at once. Otherwise
     * push registration runs first, and the request goes out from its callback whether or not an
     * id came back. requestLogin only decides whether a loading indicator is shown here; the
     * caller in requestLogin passes false because the indicator it showed at the start is still
     * up.
     */
    fun checkAndLogin(requestLogin: Boolean) {
        val registrationId = PrefUtils.getString(
            StringDecryptor.decrypt("", ""), ""
        )
        if (!TextUtils.isEmpty(registrationId)) {
            if (requestLogin) {
                showRequestLoading();
            }
            doLogin();
        } else {
            PushUtils.register(this, object : PushCallback {
                override fun onResult(registrationId: String) {
                    // An empty id is not stored, so the next call registers again.
                    if (!TextUtils.isEmpty(registrationId)) {
                        PrefUtils.put(StringDecryptor.decrypt("", ""), registrationId);
                    }
                    if (requestLogin) {
                        showRequestLoading();
                    }
                    doLogin();
                }

                override fun onDone() {
                    // onDone hides the loading indicator, which covers registration ending without
                    // a login request.
                    hintRequestLoading()
                }
            })
        }
    }

    fun navigateAfterLogin() {
        // Stores a boolean that records which destination was taken, opens BlankActivity with a
        // fixed extra or HomeActivity, then finishes so Back does not return to the login form.
        if (!goHome) {
            PrefUtils.put(StringDecryptor.decrypt("", ""), false)
            val intent = Intent(this, BlankActivity::class.java)
            intent.putExtra(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))
            startActivity(intent)
        } else {
            PrefUtils.put(StringDecryptor.decrypt("", ""), true)
            startActivity(Intent(this, HomeActivity::class.java))
        }
        finish()
    }

    private fun doLogin() {
        // Reads the fields when the request is built, so edits made while registration or the
        // update check was pending are included.
        val accountInput = binding.etAccount.text.toString()
        val passwordInput = binding.etPassword.text.toString()

        // The account and the password are each passed through PasswordEncoder before sending; the
        // plain text is not added to the request.
        val accountEncrypt: String = PasswordEncoder.encode(
            accountInput,
            ""
        )
        val passwordEncrypt: String = PasswordEncoder.encode(
            passwordInput,
            ""
        )

        // AppWebState.sessionTag is set before the request is built.
        AppWebState.sessionTag = StringDecryptor.decrypt(
            "", "")
        // The order of the list is the order in which parameters are sent. It holds 12 entries, or
        // 13 when the optional stored value at the middle is present.
        val parameters: ArrayList<RequestData> =
            ArrayList()
        parameters.add(
            RequestData(
                StringDecryptor.decrypt("", ""),
                "txt:" + DeviceHelper(this).deviceUuid
            )
        )
        parameters.add(
            RequestData(
                StringDecryptor.decrypt("", ""),
                StringDecryptor.decrypt("", "")
            )
        )
        parameters.add(
            RequestData(
                StringDecryptor.decrypt("", ""),
                StringDecryptor.decrypt("", "")
            )
        )
        parameters.add(
            RequestData(
                StringDecryptor.decrypt("", ""),
                Build.MODEL
            )
        )
        parameters.add(
            RequestData(
                StringDecryptor.decrypt("", ""),
                StringDecryptor.decrypt("", "")
            )
        )
        parameters.add(
            RequestData(
                StringDecryptor.decrypt("", ""),
                StringDecryptor.decrypt("", "")
            )
        )
        parameters.add(
            RequestData(
                StringDecryptor.decrypt("", ""),
                AppVersion.INSTANCE.getVersionName(false)
            )
        )
        parameters.add(
            RequestData(
                StringDecryptor.decrypt("", ""),
                accountEncrypt
            )
        )
        parameters.add(
            RequestData(
                StringDecryptor.decrypt("", ""),
                passwordEncrypt
            )
        )
        // Added only when the stored string is non-empty, so an empty preference leaves the
        // parameter out altogether instead of sending an empty value.
        if (!TextUtils.isEmpty(
                PrefUtils.getString(StringDecryptor.decrypt("", ""), "")
            )
        ) {
            parameters.add(
                RequestData(
                    StringDecryptor.decrypt("", ""),
                    PrefUtils.getString(StringDecryptor.decrypt("", ""), "")
                )
            )
        }
        // Joins the current session's account and account code with one space.
        parameters.add(
            RequestData(
                StringDecryptor.decrypt("", ""),
                SessionHolder.getInstance().getCurrent().getAccount()
                        + " " + SessionHolder.getInstance().getCurrent().getAccountCode()
            )
        )
        parameters.add(
            RequestData(
                StringDecryptor.decrypt("", ""),
                getPackageName()
            )
        )
        parameters.add(
            RequestData(
                StringDecryptor.decrypt("", ""),
                StringDecryptor.decrypt("", "")
            )
        )
        // Passing this as the callback sends the reply to onSuccess or onFailed below.
        ApiRequest.getInstance().postJsonBody(StringDecryptor.decrypt("", ""), parameters, this);
    }

    /**
     * Builds the consent sentence: the agreement text and a space, the user-policy link, " and ",
     * then the privacy-policy link. Each link span covers its whole string, is drawn red without
     * underline, and opens MyWebActivity with the URL from ApiConfig.
     */
    fun setupPolicyText() {
        binding.tvPolicy.setText(getString(R.string.str_agree_policy_all) + " ");

        // 设置用户协议链接
        val spString = SpannableString(getString(R.string.str_user_policy));
        spString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(this@LoginActivity, MyWebActivity::class.java)
                intent.putExtra(
                    StringDecryptor.decrypt(
                        "",
                        ""
                    ),
                    ApiConfig.getUserAgreementUrl()
                )
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Setting the colour after super overrides the default link colour; turning
                // underline off removes the default underline.
                ds.color = resources.getColor(R.color.red)
                ds.isUnderlineText = false
            }
        }, 0, spString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvPolicy.append(spString)

        binding.tvPolicy.append(SpannableString(" "))
        binding.tvPolicy.append(SpannableString(getString(R.string.str_and)))
        binding.tvPolicy.append(SpannableString(" "))

        // 设置隐私政策链接
        val spString2 = SpannableString(getString(R.string.str_privacy_policy));
        spString2.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(this@LoginActivity, MyWebActivity::class.java)
                intent.putExtra(
                    StringDecryptor.decrypt(
                        "",
                        ""
                    ),
                    ApiConfig.getPrivacyPolicyUrl()
                )
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = resources.getColor(R.color.red)
                ds.isUnderlineText = false
            }
        }, 0, spString2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvPolicy.append(spString2)

        // A transparent highlight hides the flash that a tapped link would otherwise show.
        binding.tvPolicy.setHighlightColor(Color.TRANSPARENT)
        // ClickableSpan.onClick only fires when the TextView has a LinkMovementMethod.
        binding.tvPolicy.movementMethod = LinkMovementMethod.getInstance()
    }

    fun updateHints() {

        // The older UI keeps the "_13" hint strings and the new UI uses the plain ones; this runs
        // after the update check reports a result.
        if (!FeatureFlags.isNewUi()) {
            binding.etAccount.setHint(getString(R.string.str_hint_account_13));
            binding.etPassword.setHint(getString(R.string.str_hint_password_13));
        } else {
            binding.etAccount.setHint(getString(R.string.str_hint_account));
            binding.etPassword.setHint(getString(R.string.str_hint_password));
        }
    }

    override fun initData() {
        // Push registration is undone asynchronously each time the screen starts; checkAndLogin
        // registers again if no id is stored.
        PushUtils.unregisterAsync();
    }

    override fun initView() {
        // A boolean extra from the launching intent marks an extra reset path. The three
        // preferences below are reset every time, whether or not it is set.
        val flag = intent.getBooleanExtra(StringDecryptor.decrypt("", ""), false)

        PrefUtils.put(StringDecryptor.decrypt("", ""), false)
        PrefUtils.put(StringDecryptor.decrypt("", ""), "")
        PrefUtils.put(StringDecryptor.decrypt("", ""), "")

        if (flag) {
            PrefUtils.put(StringDecryptor.decrypt("", ""), "")
            if (FeatureFlags.isNewUi()) {
                // Under the new UI, the language is forced to a fixed value only when the view
                // model holds a different one, so an unchanged language is not reapplied.
                if (LanguageViewModel.getInstance().language != StringDecryptor.decrypt("", "")) {
                    LanguageUtils.INSTANCE.setLanguage(StringDecryptor.decrypt("", ""), this)
                }
            }
        }

        // Background work left from a prior session is stopped: polling when idle, and the
        // location timer only when tracking is enabled.
        NotificationPoller.companion.getInstance().stopPollingIfIdle();

        if (LocationTracker.isTrackingEnabled()) {
            LocationTracker.getInstance().stopTimer();
        }

        setupPolicyText();

        updateLoginButton();

        // The tag holds the password-visibility state as a string that onClick compares, so it
        // must be set before the first tap.
        binding.ivEyes.setTag(StringDecryptor.decrypt("", ""));

        // Consent is restored from preferences and defaults to not accepted; the account field is
        // prefilled with the stored account.
        binding.ivPolicy.setActivated(PrefUtils.getBoolean(StringDecryptor.decrypt("", ""), false))
        val account = PrefUtils.getString(StringDecryptor.decrypt("", ""), "")
        binding.etAccount.setText(account)

        if (TextUtils.isEmpty(PrefUtils.getString(StringDecryptor.decrypt("", ""), ""))) {
            getString(R.string.str_prinenex_copyright)
        }
        // Built from the current calendar year. For one specific package name, part of the text is
        // replaced before it is shown.
        val copyright =
            "" + Calendar.getInstance().get(Calendar.YEAR) + ""
        if (packageName == StringDecryptor.decrypt("", "")) {
            binding.tvCopyright.setText(
                copyright.replace(
                    StringDecryptor.decrypt("", ""),
                    StringDecryptor.decrypt(
                        "",
                        ""
                    )
                )
            )
        } else {
            binding.tvCopyright.setText(copyright)
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun listener() {
        //点击登录
        setOnClickListener(binding.btnLogin)
        // Both views go through the shared click listener, and onClick tells them apart by id.
        setOnClickListener(binding.ivEyes)

        // Re-evaluates the button on every edit, so clearing either field disables it at once.
        binding.etAccount.setOnTextChangeListener { s -> updateLoginButton() }

        binding.etPassword.setOnTextChangeListener { s -> updateLoginButton() }

        // The row and the text both flip consent and persist it right away, so the state survives
        // a restart.
        binding.llPolicy.setOnClickListener { v ->
            binding.ivPolicy.setActivated(!binding.ivPolicy.isActivated())
            PrefUtils.put(
                StringDecryptor.decrypt("", ""),
                binding.ivPolicy.isActivated()
            )
        }
        binding.tvPolicy.setOnClickListener { v ->
            binding.ivPolicy.setActivated(!binding.ivPolicy.isActivated())
            PrefUtils.put(
                StringDecryptor.decrypt("", ""),
                binding.ivPolicy.isActivated()
            )
        }

        // Focus drives the icon's activated state and swaps the underline drawable between focused
        // and unfocused.
        binding.etAccount.setOnViewFocusChangeListener { isActivated ->
            binding.ivAccountIcon.setActivated(isActivated)
            binding.viewLogin1.setBackground(
                if (isActivated) resources.getDrawable(
                    com.prinenex.widget.R.drawable.shape_edittext_bottom_line_focus,
                    null
                ) else resources.getDrawable(com.prinenex.widget.R.drawable.shape_edittext_bottom_line_unfocus, null)
            )
        }

        binding.etPassword.setOnViewFocusChangeListener { isActivated ->
            binding.ivPasswordIcon.setActivated(isActivated)
            binding.viewLogin2.setBackground(
                if (isActivated) resources.getDrawable(
                    com.prinenex.widget.R.drawable.shape_edittext_bottom_line_focus,
                    null
                ) else resources.getDrawable(com.prinenex.widget.R.drawable.shape_edittext_bottom_line_unfocus, null)
            )
        }

        DeveloperMode.getInstance().setDebugListener(object :
            DeveloperMode.DebugListener {
            // Each developer-mode trigger flips a stored flag: off becomes on and opens
            // DevConsole, on becomes off and closes it, with a toast for either change.
            override fun callback() {
                if (!PrefUtils.getBoolean(StringDecryptor.decrypt("", ""), false)) {
                    // 开启调试模式
                    PrefUtils.put(StringDecryptor.decrypt("", ""), true);
                    DevConsole.getInstance().open();
                    showToast(getString(R.string.str_developer_model));
                } else {
                    // 关闭调试模式
                    PrefUtils.put(StringDecryptor.decrypt("", ""), false);
                    DevConsole.getInstance().close();
                    showToast(getString(R.string.str_developer_model_close));
                }
            }
        });

        binding.tvCopyright.setOnClickListener { v -> DeveloperMode.getInstance().countTap(false); }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.ivEyes -> {
                // The tag is compared with one fixed string: a match switches to plain text with
                // the "show" icon, anything else switches to masked text with the "hint" icon, and
                // the tag is updated each time.
                val tag = binding.ivEyes.getTag().toString()
                if (StringDecryptor.decrypt("", "") == tag) {
                    binding.ivEyes.setTag(StringDecryptor.decrypt("", ""))
                    binding.ivEyes.setImageResource(com.prinenex.widget.R.mipmap.icon_eye_show)
                    binding.etPassword.setTransformationMethod(
                        HideReturnsTransformationMethod.getInstance()
                    )
                } else {
                    binding.ivEyes.setTag(StringDecryptor.decrypt("", ""))
                    binding.ivEyes.setImageResource(com.prinenex.widget.R.mipmap.icon_eye_hint)
                    binding.etPassword.setTransformationMethod(
                        PasswordTransformationMethod.getInstance()
                    )
                }
                // 光标允许移动
                val pwd = binding.etPassword.getText().toString()
                if (!TextUtils.isEmpty(pwd) && pwd.length > 0) {
                    // Changing the transformation method can move the cursor, so it is put back at
                    // the end of the current password.
                    binding.etPassword.setSelection(pwd.length)
                }
            }

            // Checks run in this order, and the first failure stops: empty account, empty
            // password, password length, stored server address, then consent.
            R.id.btnLogin -> {
                if (binding.etAccount.getText().toString().length == 0) {
                    showToast(getString(R.string.str_not_empty_account))
                    return
                }
                if (binding.etPassword.getText().toString().length == 0) {
                    showToast(getString(R.string.str_not_empty_login_pw))
                    return
                }
                val text = binding.etPassword.getText()
                val pwdLength = text?.length ?: 0
                // Accepts lengths 6 to 50. Example: 5 characters or 51 characters show the limit
                // toast, while 6 and 50 pass.
                if (6 > pwdLength || pwdLength >= 51) {
                    showToast(getString(R.string.str_password_limit))
                    return
                }

                // With no server address stored, the address screen opens in place of a login
                // attempt.
                if (TextUtils.isEmpty(
                        PrefUtils.getString(StringDecryptor.decrypt("", ""), "")
                    )
                ) {
                    openLocalAddress()
                    return
                }

                // 隐私政策
                if (!binding.ivPolicy.isActivated()) {
                    // Agreeing stores consent and continues with the login; disagreeing stores
                    // false and nothing more happens.
                    PolicyDialog(this)
                        .setAgreeListener { v1 ->
                            binding.ivPolicy.setActivated(true)
                            PrefUtils.put(
                                StringDecryptor.decrypt("", ""),
                                binding.ivPolicy.isActivated()
                            )
                            requestLogin()
                        }
                        .setDisagreeListener { v1 ->
                            binding.ivPolicy.setActivated(false)
                            PrefUtils.put(
                                StringDecryptor.decrypt("", ""),
                                binding.ivPolicy.isActivated()
                            )
                        }
                        .show()
                    return
                }

                requestLogin()
            }
        }
    }

    private fun requestLogin() {
        // The loading indicator is shown before the update check. Of the listener paths here, only
        // onCancel goes on to log in.
        showRequestLoading()
        UpdateManager.getInstance().checkUpdate(this, object : UpdateManager.UpdateListener {
            override fun onResult(statusMode: Int) {
                // A result from the update check hides loading and refreshes the hints; no login
                // request is sent from this path.
                hintRequestLoading()
                updateHints()
            }

            override fun onCancel() {
                // false is passed because the indicator shown above is still visible on this path.
                checkAndLogin(false);
            }

            override fun onDenied() {
                hintRequestLoading();
            }

            override fun error(expireVersion: String, expireDesc: String) {
                super.error(expireVersion, expireDesc)
                hintRequestLoading()
                // expireVersion is parsed as a float and compared with a fixed threshold;
                // parseFloat throws NumberFormatException on non-numeric text. Example: "3210"
                // gives 3210.0, which is below 3211.001 and shows the dialog, while "3212" only
                // shows expireDesc as a toast.
                if (!TextUtils.isEmpty(expireVersion) && java.lang.Float.parseFloat(expireVersion) < 3211.001f) {
                    val packageName = StringDecryptor.decrypt("", "")
                    val isInstalled = isPackageInstalled(packageName)
                    // The confirm label depends on whether the other package is installed: open
                    // it, or download it.
                    val button = (if (isInstalled) getString(R.string.str_to_open_app)
                    else resources.getString(R.string.str_to_down_app))
                    // Both the dialog and the toast are posted to the main thread through
                    // runOnUiThread.
                    runOnUiThread {
                        CommonDialog(
                            this@LoginActivity, "title:" + getString(R.string.str_tips_title),
                            "desc:" + expireDesc, "confirm:" + button,
                            "cancel:" + resources.getString(R.string.str_cancel)
                        )
                            .setConfirmListener(object : CommonDialog.ConfirmListener {
                                override fun onConfirm() {
                                    var intent: Intent?
                                    if (isInstalled) {
                                        intent = packageManager.getLaunchIntentForPackage(packageName)
                                    } else {
                                        // The stored server prefix is joined directly to a fixed
                                        // path with no separator added, so the stored value has to
                                        // end in a way that forms a valid address.
                                        val server = PrefUtils.getString(
                                            StringDecryptor.decrypt("", ""),
                                            ""
                                        )
                                        val uri =
                                            Uri.parse(server + "SYSA/mobilephone/default.asp")
                                        intent = Intent(StringDecryptor.decrypt("", ""), uri)
                                    }
                                    startActivity(intent)
                                }
                            })
                            .show()
                    }
                } else {
                    runOnUiThread { showToast(expireDesc) }
                }
            }
        });
    }

    override fun onSuccess(requestCode: String?, resultCode: String?, data: String?) {
        // Loading is hidden first and only the login request code is handled. The package name,
        // the token (the raw reply string), the account and the password are stored before the
        // reply is parsed, so they are saved even if parsing fails.
        super.onSuccess(requestCode, resultCode, data)
        hintRequestLoading()
        when (requestCode) {
            StringDecryptor.decrypt("", "") -> {
                PrefUtils.put(StringDecryptor.decrypt("", ""), getPackageName())

                SessionManager.getInstance().saveToken(resultCode)

                // 保存用户名和密码
                PrefUtils.put(
                    StringDecryptor.decrypt("", ""),
                    binding.etAccount.text.toString()
                )
                PrefUtils.put(
                    StringDecryptor.decrypt("", ""),
                    binding.etPassword.text.toString()
                )
                PrefUtils.put(
                    StringDecryptor.decrypt("", ""),
                    binding.etAccount.text.toString()
                )

                try {
                    val result = JSONObject(resultCode)
                    val cData = result.getJSONObject(StringDecryptor.decrypt("", ""))
                    val jData = cData.getJSONObject(StringDecryptor.decrypt("", ""))
                    // A non-empty message inside a nested object of the reply delays the next
                    // step. Touch is blocked, the message shows for 3000 ms, and after the same
                    // 3000 ms touch is restored and handleLoginResponse runs. Without the message,
                    // a success toast shows and it runs at once.
                    if (jData.has(StringDecryptor.decrypt("", ""))
                        && jData.getJSONObject(StringDecryptor.decrypt("", ""))
                            .has(StringDecryptor.decrypt("", ""))
                        && !TextUtils.isEmpty(
                            jData.getJSONObject(StringDecryptor.decrypt("", ""))
                                .getString(StringDecryptor.decrypt("", ""))
                        )
                    ) {
                        touchBlocked = true;
                        ToastUtils2.showToast(
                            PrineNexApp.getAppInstance(), jData.getJSONObject(StringDecryptor.decrypt("", ""))
                                .getString(StringDecryptor.decrypt("", "")), 3000
                        );
                        // The delay equals the toast duration, so the next screen opens only once
                        // the message has had its full time on screen.
                        Handler().postDelayed({
                            touchBlocked = false
                            handleLoginResponse(result)
                        }, 3000)
                    } else {
                        showToast(resources.getString(R.string.str_login_success))
                        handleLoginResponse(result)
                    }
                } catch (e: Exception) {
                    // Any parsing or handling error is logged, a fixed language is applied and the
                    // user is still navigated, so a malformed reply does not leave the user stuck
                    // here.
                    ErrorReporter.logError(StringDecryptor.decrypt("", ""), e);
                    LanguageViewModel.getInstance()
                        .setLanguage(StringDecryptor.decrypt("", ""))
                    LanguageUtils.INSTANCE.setLanguage(StringDecryptor.decrypt("", ""), this)
                    navigateAfterLogin();
                }
            }
        }
    }

    override fun onDestroy() {
        // Removes every span from the policy text and clears it before super.onDestroy. Any error
        // is logged so that destruction still completes.
        try {
            // 清除协议文本上的点击链接
            val text = binding.tvPolicy.text
            if (text is Spannable) {
                val spans = text.getSpans(0, text.length, Any::class.java)
                for (span in spans) {
                    text.removeSpan(span)
                }
            }
            binding.tvPolicy.setText("")
        } catch (e: Exception) {
            ErrorReporter.logError(StringDecryptor.decrypt("", ""), e)
        }
        super.onDestroy()
    }

    override fun onFailed(requestCode: String?, resultCode: Int, data: String?) {
        // Loading is always hidden. A null message shows nothing; a message containing the
        // attempt-limit text gets a dialog that must be confirmed, and any other message shows as
        // a toast.
        hintRequestLoading()
        if (data != null) {
            if (data.contains(
                    resources.getString(R.string.str_password_error_limit_count)
                )
            ) {
                CommonDialog(
                    this,
                    "desc:$data",
                    "confirm:" + resources.getString(R.string.str_confirm)
                )
                    .show()
            } else {
                showToast(data)
            }
        }
    }


    override fun onPause() {
        super.onPause()
        // Publishes the debug text built since onResume.
        AppWebState.debugText = requestDebugData
    }

    override fun onResume() {
        super.onResume()
        // The logo is fetched from the stored server only when an address exists; otherwise the
        // layout's own image stays. DiskCacheStrategy.NONE keeps it off disk, so a new app process
        // downloads it again, while the memory cache can still serve it.
        val server = PrefUtils.getString(StringDecryptor.decrypt("", ""), "")
        if (server.length > 0) {
            val requestBuilder =
                Glide.with(this).load(server + "sysa/mobilephone/logo.asp?__msgid=loginlogo")
                    .placeholder(R.mipmap.icon_login_logo).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(false)
            requestBuilder.into(binding.ivLoginLogo)
        }

        // The debug buffer is rebuilt from empty on each resume, so lines do not pile up across
        // visits.
        requestDebugData = ""
        appendRequestDebug(StringDecryptor.decrypt("", ""))
        appendRequestDebug(StringDecryptor.decrypt("", ""))
        AppWebState.debugText = requestDebugData

        // The prefetch runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            // 预读数据
            val apiService = PrineNexApp.getAppInstance().databaseHelper.erpRepository;
            apiService.fetchData()
        }
    }

    override fun onRightIconRightClick() {
        super.onRightIconRightClick()

        // The right title icon opens the same address screen that a missing server address opens.
        openLocalAddress();
    }
}
