/*
 * Builds a rich-text editing toolbar from one inflated layout and turns taps on its icons into
 * either callbacks for attaching media or JavaScript calls into a bound WebView. Every clickable
 * child shares this view as its click listener, and onClick identifies the tapped view by
 * comparing it with the stored fields, then runs the first matching branch. Four rows, topBar,
 * secondBar, sizeBar and colorBar, are swapped by toggling visibility so the current menu level
 * shows. Formatting scripts go through runScript, which does nothing until bindWebView stores a
 * WebView, and each script passes RichConfig.token as its last argument. setBoldState,
 * setColorIcon and setSizeSelection update the indicators without sending any script.
 */
package com.prinenex.widget;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebView;

import kotlin.jvm.internal.Intrinsics;
import unnamed.RichCallback;
import unnamed.RichConfig;

public final class RichToolBarView extends FrameLayout implements View.OnClickListener {

    /**
     * Holds what inflate returned; because the layout is inflated into this view with this as its
     * parent, that return value is this toolbar itself, and every child lookup goes through it.
     */
    @NotNull
    public View rootView;

    /**
     * The first four icons only forward to richCallback methods in onClick; charactersIcon opens
     * secondBar and backIcon returns to topBar.
     */
    public final ImageView cameraIcon;
    public final ImageView pictureIcon;
    public final ImageView appendixIcon;
    public final ImageView voiceIcon;
    public final ImageView charactersIcon;
    public final ImageView backIcon;

    /**
     * Open sizeBar or colorBar from secondBar, hiding secondBar as they do so.
     */
    public final ImageView sizeIcon;
    public final ImageView colorIcon;


    /**
     * A pair shown one at a time: the visible one marks the current bold state, and tapping it
     * swaps the two and sends setBold with the opposite value.
     */
    public final ImageView boldIcon;
    public final ImageView boldBlueIcon;
    /**
     * sizeBackIcon returns to topBar while sizeBlueIcon returns to secondBar; the three text views
     * pick a size, and the chosen one is recolored to color_main_blue.
     */
    public final ImageView sizeBackIcon;
    public final ImageView sizeBlueIcon;
    public final TextView smallSizeText;
    public final TextView normalSizeText;
    public final TextView bigSizeText;

    /**
     * colorBackIcon returns to topBar and colorBlueIcon to secondBar; the four swatches sit at
     * 16dp when unselected, and the chosen one is set to 21dp by setIcon.
     */
    public final ImageView colorBackIcon;
    public final ImageView colorBlueIcon;
    public final ImageView blackIcon;
    public final ImageView blueIcon;
    public final ImageView redIcon;
    public final ImageView grayIcon;

    /**
     * Menu rows switched by visibility in onClick; each branch hides the row it leaves and shows
     * the row it goes to.
     */
    public RelativeLayout topBar;
    public RelativeLayout secondBar;
    public RelativeLayout sizeBar;
    public LinearLayout colorBar;


    /**
     * Receives media requests; while it is null, taps on the media icons and dispatchAction calls
     * do nothing.
     */
    @Nullable
    public RichCallback richCallback;

    /**
     * Starts as an empty string, which keeps the non-null annotation true, and is replaced only
     * through setRichId.
     */
    @NotNull
    public String richId;

    /**
     * Target of runScript; it stays null until bindWebView is called.
     */
    @Nullable
    public WebView webView;

    /**
     * Both shorter constructors delegate to the three-argument one, passing null attrs and a zero
     * default style.
     */
    public RichToolBarView(@NotNull Context context) {
        this(context, null);
    }

    public RichToolBarView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Marks one color swatch as selected: resizeIcons first sets all four to 16dp, then this one
     * becomes 21dp, so at most one swatch is enlarged. At density 2.0, 21dp becomes 21 * 2 + 0.5 =
     * 42.5, which is cast to 42px.
     */
    private void setIcon(ImageView view){
        resizeIcons();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = dpToPx(this.getContext(), 21);
        layoutParams.height = dpToPx(this.getContext(), 21);
        view.setLayoutParams(layoutParams);
    }

    /**
     * Inflates the layout into this view, looks up each child by id and registers this as the
     * click listener on all 21 clickable children. The layout must contain every id, because each
     * found view is used straight away when its listener is set.
     */
    public RichToolBarView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_rich_toolbar, this);
        this.rootView = inflate;
        this.richId = "";
        cameraIcon = rootView.findViewById(R.id.iv_camera);
        pictureIcon = rootView.findViewById(R.id.iv_picture);
        appendixIcon = rootView.findViewById(R.id.iv_appendix);
        voiceIcon = rootView.findViewById(R.id.iv_voice);
        charactersIcon = rootView.findViewById(R.id.iv_characters);

        backIcon = rootView.findViewById(R.id.iv_back);
        sizeIcon = rootView.findViewById(R.id.iv_size);
        colorIcon = rootView.findViewById(R.id.iv_color);

        boldIcon = rootView.findViewById(R.id.iv_bold);
        boldBlueIcon = rootView.findViewById(R.id.iv_bold_blue);
        sizeBackIcon = rootView.findViewById(R.id.iv_size_back);
        sizeBlueIcon = rootView.findViewById(R.id.iv_size_blue);
        smallSizeText = rootView.findViewById(R.id.tv_size_small);
        normalSizeText = rootView.findViewById(R.id.tv_size_normal);
        bigSizeText = rootView.findViewById(R.id.tv_size_big);

        colorBackIcon = rootView.findViewById(R.id.iv_color_back);
        colorBlueIcon = rootView.findViewById(R.id.iv_color_blue);
        blackIcon = rootView.findViewById(R.id.iv_black);
        blueIcon = rootView.findViewById(R.id.iv_blue);
        redIcon = rootView.findViewById(R.id.iv_red);
        grayIcon = rootView.findViewById(R.id.iv_gray);


        topBar = rootView.findViewById(R.id.top_bar);
        secondBar = rootView.findViewById(R.id.second_bar);
        sizeBar = rootView.findViewById(R.id.rl_size);
        colorBar = rootView.findViewById(R.id.rl_color);

        cameraIcon.setOnClickListener(this);
        pictureIcon.setOnClickListener(this);
        appendixIcon.setOnClickListener(this);
        voiceIcon.setOnClickListener(this);
        charactersIcon.setOnClickListener(this);

        backIcon.setOnClickListener(this);
        sizeIcon.setOnClickListener(this);
        colorIcon.setOnClickListener(this);

        boldIcon.setOnClickListener(this);
        boldBlueIcon.setOnClickListener(this);
        sizeBackIcon.setOnClickListener(this);
        sizeBlueIcon.setOnClickListener(this);
        smallSizeText.setOnClickListener(this);
        normalSizeText.setOnClickListener(this);
        bigSizeText.setOnClickListener(this);

        colorBackIcon.setOnClickListener(this);
        colorBlueIcon.setOnClickListener(this);
        blackIcon.setOnClickListener(this);
        blueIcon.setOnClickListener(this);
        redIcon.setOnClickListener(this);
        grayIcon.setOnClickListener(this);
    }

    /**
     * Replaces any earlier callback; passing null turns off the media actions.
     */
    public final void setRichCallback(@Nullable RichCallback richCallback) {
        this.richCallback = richCallback;
    }


    /**
     * Returns this so the call can be chained with bindWebView.
     */
    @NotNull
    public final RichToolBarView setRichId(@NotNull String id) {
        this.richId = id;
        return this;
    }

    // Binds the editor web view and resets it to the default text style.
    @NotNull
    public final RichToolBarView bindWebView(@NotNull WebView view) {
        // The web view must be stored before the scripts below, since runScript skips everything
        // while webView is null. The three calls set the page to non-bold, the default size (the
        // empty string, the same value the normal option sends) and #000000; the toolbar's own
        // indicators are not changed here.
        this.webView = view;
        runScript("javascript:window.setBold(false,'" + RichConfig.token + "')");
        runScript("javascript:window.setFontSize('','" + RichConfig.token + "')");
        runScript("javascript:window.setColor('#000000','" + RichConfig.token + "')");
        return this;
    }

    /**
     * Maps a string tag to the same callbacks the media icons use: camara opens the camera, album
     * the album, voice the voice input and files the file picker. Tags are matched exactly, and
     * any other tag, or a null richCallback, leaves the call doing nothing.
     */
    public final void dispatchAction(@NotNull String tag) {
        switch (tag){
            case "camara":
                if (this.richCallback != null) {
                    this.richCallback.openCamera();
                }
                break;
            case "album":
                if (this.richCallback != null) {
                    this.richCallback.openAlbum();
                }
                break;
            case "voice":
                if (this.richCallback != null) {
                    this.richCallback.openVoice();
                }
                break;
            case "files":
                if (this.richCallback != null) {
                    this.richCallback.openFiles();
                }
                break;

        }

    }

    /**
     * Multiplies by the display density and adds 0.5 before the cast truncates, which rounds
     * positive values to the nearest pixel. For example, 16dp at density 1.5 gives 24.5, cast to
     * 24, and 21dp at 1.5 gives 32.0, cast to 32.
     */
    public final int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Runs the script by passing it to loadUrl, so callers prefix it with javascript:. With no
     * bound web view, the script is dropped silently.
     */
    public final void runScript(String script) {
        if (this.webView != null) {
            this.webView.loadUrl(script);
        }
    }

    // Shrinks all color swatches back to their unselected size.
    public final void resizeIcons(){
        // Each swatch gets the same 16dp size, and setLayoutParams is what makes the new size take
        // effect in layout.
        ViewGroup.LayoutParams layoutParams = blackIcon.getLayoutParams();
        layoutParams.width = dpToPx(this.getContext(), 16);
        layoutParams.height = dpToPx(this.getContext(), 16);
        blackIcon.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParams1 = blueIcon.getLayoutParams();
        layoutParams1.width = dpToPx(this.getContext(), 16);
        layoutParams1.height = dpToPx(this.getContext(), 16);
        blueIcon.setLayoutParams(layoutParams1);

        ViewGroup.LayoutParams layoutParams2 = redIcon.getLayoutParams();
        layoutParams2.width = dpToPx(this.getContext(), 16);
        layoutParams2.height = dpToPx(this.getContext(), 16);
        redIcon.setLayoutParams(layoutParams2);

        ViewGroup.LayoutParams layoutParams3 = grayIcon.getLayoutParams();
        layoutParams3.width = dpToPx(this.getContext(), 16);
        layoutParams3.height = dpToPx(this.getContext(), 16);
        grayIcon.setLayoutParams(layoutParams3);
    }

    /**
     * Shows only the indicator that matches the given state, the same swap onClick performs for
     * the bold icons, but without sending setBold to the page.
     */
    public final void setBoldState(boolean selected) {
        if (selected) {
            boldIcon.setVisibility(View.GONE);
            boldBlueIcon.setVisibility(View.VISIBLE);
            return;
        }
        boldIcon.setVisibility(View.VISIBLE);
        boldBlueIcon.setVisibility(View.GONE);
    }

    /**
     * Enlarges the swatch that matches a color string, accepting lower- or upper-case hex for the
     * three lettered colors. Any other string changes nothing, and the previously enlarged swatch
     * stays as it was.
     */
    public final void setColorIcon(@NotNull String color){
        switch (color){
            case "#cf111b":
            case "#CF111B":
                setIcon(redIcon);
                break;
            case "#3480ff":
            case "#3480FF":
                setIcon(blueIcon);
                break;
            case "#000000":
                setIcon(blackIcon);
                break;
            case "#ADADAD":
            case "#adadad":
                setIcon(grayIcon);
                break;
        }

    }

    /**
     * Highlights the text view for small, large or the empty string, which stands for the normal
     * size because that is the value the setFontSize script receives for it. Any other value
     * leaves the highlighting unchanged.
     */
    public final void setSizeSelection(@NotNull String size){
        switch (size) {
            case "small":
                resetTextColors();
                smallSizeText.setTextColor(getResources().getColor(R.color.color_main_blue));
                break;
            case "large":
                resetTextColors();
                bigSizeText.setTextColor(getResources().getColor(R.color.color_main_blue));
                break;
            case "":
                resetTextColors();
                normalSizeText.setTextColor(getResources().getColor(R.color.color_main_blue));
                break;

        }

    }

    /**
     * Puts all three size options back to color_main_sub_words so the caller can then color one of
     * them blue.
     */
    public final void resetTextColors(){
        smallSizeText.setTextColor(getResources().getColor(R.color.color_main_sub_words));
        normalSizeText.setTextColor(getResources().getColor(R.color.color_main_sub_words));
        bigSizeText.setTextColor(getResources().getColor(R.color.color_main_sub_words));
    }

    /**
     * Tests the clicked view against each field in turn and returns after the first match, so each
     * tap runs one branch. Intrinsics.areEqual accepts a null view, and a null view matches
     * nothing here.
     */
    @Override
    public void onClick(@Nullable View view) {
        if (Intrinsics.areEqual(view, this.cameraIcon)) {
            if (richCallback != null) {
                richCallback.openCamera();
            }
            return;
        }
        if (Intrinsics.areEqual(view, this.pictureIcon)) {
            if (richCallback != null) {
                richCallback.openAlbum();
            }
            return;
        }
        if (Intrinsics.areEqual(view, this.appendixIcon)) {
            if (richCallback != null) {
                richCallback.openFiles();
            }
            return;
        }
        if (Intrinsics.areEqual(view, this.voiceIcon)) {
            if (richCallback != null) {
                richCallback.openVoice();
            }
            return;
        }
        // The navigation branches from here to the bold pair only change which row is visible and
        // send nothing to the web view.
        if (Intrinsics.areEqual(view, this.charactersIcon)){
            topBar.setVisibility(GONE);
            secondBar.setVisibility(VISIBLE);
            return;
        }
        if (Intrinsics.areEqual(view, this.backIcon)){
            topBar.setVisibility(VISIBLE);
            secondBar.setVisibility(GONE);
            return;
        }
        if (Intrinsics.areEqual(view, this.sizeIcon)){
            secondBar.setVisibility(GONE);
            sizeBar.setVisibility(VISIBLE);
            return;
        }
        if (Intrinsics.areEqual(view, this.colorIcon)){
            secondBar.setVisibility(GONE);
            colorBar.setVisibility(VISIBLE);
            return;
        }
        // The bold pair swaps visibility before sending the script, so the indicator changes even
        // when no web view is bound.
        if (Intrinsics.areEqual(view, this.boldIcon)){
            boldIcon.setVisibility(GONE);
            boldBlueIcon.setVisibility(VISIBLE);
            runScript("javascript:window.setBold(true,'" + RichConfig.token + "')");
            return;
        }
        if (Intrinsics.areEqual(view, this.boldBlueIcon)){
            boldBlueIcon.setVisibility(GONE);
            boldIcon.setVisibility(VISIBLE);
            runScript("javascript:window.setBold(false,'" + RichConfig.token + "')");
            return;
        }
        if (Intrinsics.areEqual(view, this.sizeBackIcon)){
            topBar.setVisibility(VISIBLE);
            sizeBar.setVisibility(GONE);
            return;
        }
        if (Intrinsics.areEqual(view, this.sizeBlueIcon)){
            secondBar.setVisibility(VISIBLE);
            sizeBar.setVisibility(GONE);
            return;
        }
        // Each size option highlights itself, returns to secondBar and sends its size. The normal
        // option sends an empty string, the same value bindWebView uses as the default.
        if (Intrinsics.areEqual(view, this.smallSizeText)){
            resetTextColors();
            smallSizeText.setTextColor(getResources().getColor(R.color.color_main_blue));
            secondBar.setVisibility(VISIBLE);
            sizeBar.setVisibility(GONE);
            runScript("javascript:window.setFontSize('small','" + RichConfig.token + "')");
            return;
        }
        if (Intrinsics.areEqual(view, this.normalSizeText)){
            resetTextColors();
            normalSizeText.setTextColor(getResources().getColor(R.color.color_main_blue));
            secondBar.setVisibility(VISIBLE);
            sizeBar.setVisibility(GONE);
            runScript("javascript:window.setFontSize('','" + RichConfig.token + "')");
            return;
        }
        if (Intrinsics.areEqual(view, this.bigSizeText)){
            resetTextColors();
            bigSizeText.setTextColor(getResources().getColor(R.color.color_main_blue));
            secondBar.setVisibility(VISIBLE);
            sizeBar.setVisibility(GONE);
            runScript("javascript:window.setFontSize('large','" + RichConfig.token + "')");
            return;
        }
        if (Intrinsics.areEqual(view, this.colorBackIcon)){
            topBar.setVisibility(VISIBLE);
            colorBar.setVisibility(GONE);
            return;
        }
        if (Intrinsics.areEqual(view, this.colorBlueIcon)){
            secondBar.setVisibility(VISIBLE);
            colorBar.setVisibility(GONE);
            return;
        }
        // Each swatch enlarges itself through setIcon, returns to secondBar and sends its
        // upper-case hex code, a form that setColorIcon also accepts.
        if (Intrinsics.areEqual(view, this.blackIcon)){
            setIcon(blackIcon);
            secondBar.setVisibility(VISIBLE);
            colorBar.setVisibility(GONE);
            runScript("javascript:window.setColor('#000000','" + RichConfig.token + "')");
            return;
        }
        if (Intrinsics.areEqual(view, this.redIcon)){
            setIcon(redIcon);
            secondBar.setVisibility(VISIBLE);
            colorBar.setVisibility(GONE);
            runScript("javascript:window.setColor('#CF111B','" + RichConfig.token + "')");
            return;
        }
        if (Intrinsics.areEqual(view, this.blueIcon)){
            setIcon(blueIcon);
            secondBar.setVisibility(VISIBLE);
            colorBar.setVisibility(GONE);
            runScript("javascript:window.setColor('#3480FF','" + RichConfig.token + "')");
            return;
        }
        if (Intrinsics.areEqual(view, this.grayIcon)){
            setIcon(grayIcon);
            secondBar.setVisibility(VISIBLE);
            colorBar.setVisibility(GONE);
            runScript("javascript:window.setColor('#ADADAD','" + RichConfig.token + "')");
            return;
        }
    }
}
