/*
 * Builds a bottom sheet over an Activity by adding a full-screen overlay to the window's decor
 * view, with a panel pinned to the bottom that slides in and out with an animation. The builder
 * methods fill the panel: titles, messages and clickable items go into an inner vertical layout,
 * while plain items are appended to the panel after it. show() attaches the overlay and waits one
 * layout pass so the panel's measured height is known. That height then drives both the slide
 * animation and the overlay dimming. dismiss() slides the panel back down and removes the overlay
 * only if the sheet was not shown again in the meantime.
 */
package com.prinenex.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.util.DisplayMetrics
import android.view.Display
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

class BottomSheetDialog(private val activity: Activity) {
    /**
     * Set true in show() right away and false in dismiss() right after its animation is queued, so
     * it reflects the requested state rather than the animation state.
     */
    private var showing = false
    /**
     * Peak overlay alpha out of 255, reached when the panel's translationY is 0.
     */
    private val maxAlpha = 160
    /**
     * These two are declared before the views because createContentLayout and addItem read them;
     * Kotlin runs property initializers top to bottom.
     */
    private val horizontalMargin: Int = dpToPx(activity, 0.0F)
    private val verticalMargin: Int = dpToPx(activity, 16.0F)
    private val overlay: FrameLayout = createOverlay()
    private val panel: LinearLayout = createPanel()
    private var titleView: TextView? = null
    private val contentLayout: LinearLayout = createContentLayout()
    /**
     * Panel height captured in showPanel; both animation directions travel between this offset and
     * 0.
     */
    private var panelOffset = 0
    private var messageView: TextView? = null

    init {
        this.overlay.addView(this.panel)
        this.panel.addView(this.contentLayout)
    }

    /**
     * Runs the caller's action first and then dismisses, so the action still runs while the sheet
     * is showing.
     */
    private fun handleItemClick(itemClickListener: () -> Unit, view: View?) {
        itemClickListener.invoke()
        dismiss()
    }

    /**
     * Called from a posted runnable so measuredHeight is already set; the panel is moved fully
     * below its resting spot before it is made visible, so it never flashes in place.
     */
    private fun showPanel(panel: LinearLayout) {
        this.panelOffset = panel.measuredHeight
        panel.translationY = this.panelOffset.toFloat()
        panel.visibility = View.VISIBLE
        animate(true)
    }

    private fun animatePanel(expand: Boolean, listener: Animator.AnimatorListener?) {
        val animator = ValueAnimator()
        if (expand) {
            // Expanding goes from the panel height up to 0; collapsing goes the other way.
            animator.setFloatValues(this.panelOffset.toFloat(), 0.0F)
        } else {
            animator.setFloatValues(0.0F, this.panelOffset.toFloat())
        }
        animator.setDuration(300L)
        animator.setInterpolator(DecelerateInterpolator())
        animator.addUpdateListener(ValueAnimator.AnimatorUpdateListener { animation ->
            updatePanelTranslation(animation)
        })
        if (listener != null) {
            animator.addListener(listener)
        }
        animator.start()
    }

    private fun updatePanelTranslation(valueAnimator: ValueAnimator) {
        // Each frame also re-dims the overlay, so the dimming tracks the slide.
        this.panel.translationY = valueAnimator.animatedValue as Float;
        updateOverlayAlpha()
    }

    private fun onOverlayClick(v: View?) {
        dismiss()
    }

    private fun dismissOnTextClick(v: View?) {
        dismiss()
    }

    /**
     * Inserts the title at index 0 so it is always on top; when no message has been added yet, it
     * gets wide side margins, centre gravity (17) and extra line spacing.
     */
    fun addTitle(title: String): BottomSheetDialog {
        val textView: TextView = TextView(this.activity)
        val params: LinearLayout.LayoutParams = LinearLayout.LayoutParams(-2, -2)
        val margin: Int = dpToPx(this.activity, 20.0F)
        if (messageView == null) {
            params.setMargins(100, margin, 100, dpToPx(this.activity, 14.0F))
            textView.setGravity(17)
            textView.setLineSpacing(dpToPx(this.activity, 2.0F).toFloat(), 1.2F)
        } else {
            params.setMargins(0, margin, 0, 0)
        }
        textView.setLayoutParams(params)
        // Unit 2 is scaled pixels (sp).
        textView.setTextSize(2, 12.0F)
        textView.setTextColor(activity.getResources().getColor(R.color.color_main_sub_words))
        textView.setText(title)
        this.titleView = textView

        contentLayout.addView(this.titleView, 0)

        return this
    }

    // Dims the overlay in proportion to how far the panel has slid in.
    fun updateOverlayAlpha() {
        // Example: panelOffset 600 and translationY 300 give progress 0.5, so alpha is 80, hex
        // "50", and the colour is "#50000000".
        val progress = 1 - (this.panel.translationY / this.panelOffset)
        val alpha = (this.maxAlpha * progress).toInt()
        // Values below 16 would give a one-digit hex string and so not an 8-digit ARGB colour; in
        // that case the overlay keeps its last colour.
        if (alpha < 16) return
        val hex = alpha.toString(16)
        this.overlay.setBackgroundColor(Color.parseColor("#${hex}000000"))
    }

    fun isShowing() = this.showing
    fun setShowing(showing: Boolean) {
        this.showing = showing
    }

    /**
     * Goes at index 0 with no title and at index 1 with one, so it always sits under the title;
     * the top margin is dropped when a title sits above it.
     */
    fun addMessage(message: String): BottomSheetDialog {
        val textView = TextView(this.activity)
        val params: LinearLayout.LayoutParams = LinearLayout.LayoutParams(-2, -2)
        val margin: Int = dpToPx(this.activity, 20.0F)
        if (this.titleView == null) {
            params.setMargins(0, margin, 0, margin)
        } else {
            params.setMargins(0, 0, 0, margin)
        }
        textView.setLayoutParams(params)
        textView.setTextSize(2, 14.0F)
        textView.setTextColor(this.activity.getResources().getColor(R.color.color_main_sub_words))
        textView.setText(message)
        this.messageView = textView
        if (this.titleView == null) {
            this.contentLayout.addView(this.messageView, 0)
        } else {
            this.contentLayout.addView(this.messageView, 1)
        }
        return this
    }

    fun show() {
        if (!isShowing()) {
            // The parent check stops a second add if show() runs again before the previous dismiss
            // animation has removed the overlay.
            if (this.overlay.parent == null) (this.activity.getWindow().getDecorView() as ViewGroup).addView(this.overlay)
            // Posting waits for the panel to be laid out so showPanel can read its measured
            // height.
            this.panel.post(Runnable {
                showPanel(this.panel)
            })
            setShowing(true)
        }
    }

    fun animate(
        expand: Boolean,
        listener: Animator.AnimatorListener? = null
    ) {
        // Posted to the overlay's queue, so the animator starts after any pending layout work and
        // after the caller returns.
        this.overlay.post(Runnable { this.animatePanel(expand, listener) })
    }

    fun dpToPx(context: Context, value: Float): Int {
        // Adding 0.5 rounds to the nearest pixel: 16dp at density 2.75 is 44.0 + 0.5, giving 44.
        return (value * context.resources.displayMetrics.density + 0.5F).toInt()
    }

    fun dismiss() {
        if (isShowing()) {
            // The removal check runs when the slide ends; if show() was called during the slide,
            // showing is true again and the overlay stays attached.
            this.animate(false, object : Animator.AnimatorListener {
                override fun onAnimationCancel(p0: Animator) {
                }

                override fun onAnimationEnd(p0: Animator) {
                    if (!isShowing()) (activity.getWindow().getDecorView() as ViewGroup).removeView(overlay)
                }

                override fun onAnimationRepeat(p0: Animator) {
                }

                override fun onAnimationStart(p0: Animator) {
                }
            })
            setShowing(false)
        }
    }

    /**
     * Full physical height minus the app display height; with a visible bottom bar this is roughly
     * the bar's height.
     */
    fun getNavBarOffset(context: Context): Int {
        return this.getRealScreenHeight(context) - getDisplayHeight(context)
    }

    // Full physical screen height, read through Display.getRealMetrics.
    fun getRealScreenHeight(context: Context): Int {
        val display: Display =
            (context.getSystemService("window") as WindowManager).getDefaultDisplay()
        val metrics = DisplayMetrics()
        // Calls getRealMetrics through reflection and returns 0 if the call throws.
        try {
            Class.forName("android.view.Display").getMethod(
                "getRealMetrics",
                DisplayMetrics::class.java
            ).invoke(display, metrics)
            return metrics.heightPixels
        } catch (e: Exception) {
            e.printStackTrace()
            return 0
        }
    }

    fun getNavigationBarHeight(context: Context): Int {
        val resources: Resources = context.getResources()
        // Looks up the platform's own navigation bar dimension by name.
        val resourceId: Int =
            resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return resources.getDimensionPixelSize(resourceId)
    }

    // Returns the navigation bar inset now, or 0 and reports it to the callback after the next layout.
    fun getNavigationBarInset(rootView: View, callback: NavBarHeightCallback?): Int {
        val rootWindowInsets =
            androidx.core.view.ViewCompat.getRootWindowInsets(rootView) ?: run {
                rootView.getViewTreeObserver()
                    .addOnGlobalLayoutListener(NavBarHeightListener(rootView, callback))
                return 0
            }
        val navInsets =
            rootWindowInsets.getInsets(androidx.core.view.WindowInsetsCompat.Type.navigationBars())
        return navInsets.bottom
    }

    fun getDisplayHeight(context: Context): Int =
        context.getResources().getDisplayMetrics().heightPixels

    /**
     * The bottom margin starts as the screen-height difference and is replaced by the real
     * navigation bar inset when it is available now. Otherwise BottomMarginSetter writes the inset
     * into the same params object after the next layout.
     */
    fun createPanel(): LinearLayout {
        val panel = LinearLayout(this.activity)
        val params = FrameLayout.LayoutParams(-1, -2)
        // Gravity 80 is BOTTOM, so the panel rests at the bottom of the overlay.
        params.gravity = 80
        if (hasNavigationBar(this.activity)) {
            params.bottomMargin = this.getNavBarOffset(this.activity)
            val rootView: View = this.activity.getWindow().getDecorView()
            val navInset = this.getNavigationBarInset(rootView, BottomMarginSetter(params))
            if (navInset != 0) {
                params.bottomMargin = navInset
            }
        }
        // Kept invisible until showPanel has moved it off screen.
        panel.visibility = View.INVISIBLE
        panel.background =
            this.activity.getResources().getDrawable(R.drawable.shape_bottom_dialog_bg)
        panel.layoutParams = params
        panel.orientation = LinearLayout.VERTICAL
        return panel
    }

    fun createContentLayout(): LinearLayout {
        val params = LinearLayout.LayoutParams(-1, -2)
        // Only the left, right and bottom margins use the horizontal value; the top margin is 0.
        params.setMargins(this.horizontalMargin, 0, this.horizontalMargin, this.horizontalMargin)
        val mHBoxLayout = LinearLayout(activity)
        mHBoxLayout.setLayoutParams(params)
        // Gravity 1 is CENTER_HORIZONTAL and orientation 1 is VERTICAL.
        mHBoxLayout.setGravity(1)
        mHBoxLayout.setOrientation(1)
        return mHBoxLayout
    }

    fun createOverlay(): FrameLayout {
        val overlay = FrameLayout(this.activity)
        overlay.layoutParams = ViewGroup.LayoutParams(-1, -1)
        // Tapping anywhere on the dimmed area dismisses the sheet.
        overlay.setOnClickListener { this.onOverlayClick(it) }
        return overlay
    }

    /**
     * Looks for a decor-view child whose resource entry name is "navigationBarBackground";
     * children with no id are skipped because they have no entry name.
     */
    fun hasNavigationBar(activity: Activity): Boolean {
        val p = activity.getWindow().getDecorView() as ViewGroup
        val count = p.childCount
        for (i in 0 until count) {
            val childPkgName = p.getChildAt(i).context.packageName
            if (p.getChildAt(i).id != View.NO_ID) {
                val resName =
                    activity.getResources().getResourceEntryName(p.getChildAt(i).id)
                if ("navigationBarBackground" == resName) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * A color of 0 selects the default resource color; any other value is used as a ready ARGB
     * int.
     */
    fun addItem(text: String, color: Int = 0): BottomSheetDialog {
        val itemTextView = TextView(this.activity)
        val params = LinearLayout.LayoutParams(-1, -2)
        params.setMargins(this.horizontalMargin, this.verticalMargin, this.horizontalMargin, this.verticalMargin)
        itemTextView.setLayoutParams(params)
        if (color == 0) {
            itemTextView.setTextColor(
                this.activity.getResources().getColor(R.color.color_main_words)
            )
        } else {
            try {
                itemTextView.setTextColor(color)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        itemTextView.setGravity(17)
        itemTextView.setTextSize(2, 14.0F)
        itemTextView.setText(text)
        // Plain items only dismiss the sheet.
        itemTextView.setOnClickListener { this.dismissOnTextClick(it) }
        val separatorView = View(this.activity)
        separatorView.setLayoutParams(LinearLayout.LayoutParams(-1, dpToPx(this.activity, 6.0F)))
        separatorView.setBackgroundColor(
            this.activity.getResources().getColor(R.color.background_gray)
        )
        // Unlike clickable items, these go straight into the panel after the content layout, each
        // preceded by a 6dp gray bar.
        this.panel.addView(separatorView)
        this.panel.addView(itemTextView)
        return this
    }

    /**
     * Adds a padded item into the content layout below any title or message, preceded by a 1px
     * divider; the default color here is the red resource.
     */
    fun addClickableItem(
        text: String,
        color: Int = 0,
        itemClickListener: () -> Unit
    ): BottomSheetDialog {
        val itemTextView = TextView(this.activity)
        val params = LinearLayout.LayoutParams(-1, -2)
        itemTextView.setPadding(0, this.verticalMargin, 0, this.verticalMargin)
        itemTextView.setLayoutParams(params)
        itemTextView.setGravity(17)
        itemTextView.setTextSize(2, 14.0F)
        if (color == 0) {
            itemTextView.setTextColor(
                this.activity.getResources().getColor(R.color.color_red)
            )
        } else {
            try {
                itemTextView.setTextColor(color)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        itemTextView.setText(text)
        itemTextView.setOnClickListener { this.handleItemClick(itemClickListener, it) }
        val separatorView = View(this.activity)
        separatorView.setLayoutParams(LinearLayout.LayoutParams(-1, 1))
        separatorView.setBackgroundColor(
            this.activity.getResources().getColor(R.color.background_gray)
        )
        this.contentLayout.addView(separatorView)
        this.contentLayout.addView(itemTextView)
        return this
    }

    class NavBarHeightListener(private val rootView: View,
                                           private val callback: NavBarHeightCallback?
    ) : ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {
            // Removed first so the listener fires only once, on the first layout after it is
            // registered.
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this)
            val insets = androidx.core.view.ViewCompat.getRootWindowInsets(rootView)
            val navBarInsets = insets?.getInsets(androidx.core.view.WindowInsetsCompat.Type.navigationBars())
            // Reports 0 if the insets are still not available.
            callback?.onBottomInset(navBarInsets?.bottom ?: 0)
        }
    }

    /**
     * Changes the shared layout params in place, so the panel picks up the new margin on its next
     * layout.
     */
    class BottomMarginSetter(private val params: FrameLayout.LayoutParams) :
        BottomSheetDialog.NavBarHeightCallback {
        override fun onBottomInset(bottomInset: Int) {
            params.bottomMargin = bottomInset
        }
    }


    interface NavBarHeightCallback {
        fun onBottomInset(bottomInset: Int)
    }
}
