/*
 * Lets the user pick, from a five-row list, how many minutes pass before a number lock engages,
 * and records the choice under a key built from "numLockTime_". initView builds the list adapter
 * and attaches it to the RecyclerView inflated in getLayoutView, initData fills the adapter from
 * buildLockTimeOptions, and listener hooks up row clicks. Each bound row registers its check icon
 * in checkViews and shows it when the value read for that key equals the row's minutes. A click
 * hides every registered check, shows the tapped one, passes the row's minutes to PrefUtils.k and
 * closes the screen. Row position is the only link between a label and its minutes, so
 * buildLockTimeOptions and getLockMinutes must keep the same order.
 */
package com.prinenex.erpmobile.ui.activity.mine;

import org.jetbrains.annotations.NotNull;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.prinenex.erpmobile.R;
import com.prinenex.erpmobile.databinding.ActivityNumberLockTimeBinding;
import com.prinenex.work.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import unnamed.PrefUtils;
import unnamed.StringDecryptor;

public final class NumberLockTimeActivity extends BaseActivity {
    public ActivityNumberLockTimeBinding binding;
    public BaseQuickAdapter<String, BaseViewHolder> lockTimeAdapter;
    /**
     * Check-mark icons of rows bound so far, appended in convert each time a row is bound; the
     * click handler walks this list to clear every mark before it shows one.
     */
    @NotNull
    public ArrayList<ImageView> checkViews = new ArrayList<>();

    /**
     * Static click target for the adapter listener; i is the adapter position of the tapped row,
     * and it alone decides the value passed on.
     */
    public static final void onLockTimeItemClick(NumberLockTimeActivity activity, BaseQuickAdapter adapter, View view, int i) {
        Intrinsics.checkNotNullParameter(activity, StringDecryptor.decrypt("", ""));
        Intrinsics.checkNotNullParameter(adapter, StringDecryptor.decrypt("", ""));
        Intrinsics.checkNotNullParameter(view, StringDecryptor.decrypt("", ""));
        int lockMinutes;
        int size = activity.checkViews.size();

        for (int i1 = 0; i1 < size; ++i1) {
            activity.checkViews.get(i1).setVisibility(View.GONE);
        }

        // The tapped row's own icon is shown only after the loop, so it ends up as the single
        // visible mark.
        view.findViewById(R.id.iv_right).setVisibility(View.VISIBLE);
        // For example, position 3 maps to 10 minutes, which is the value handed to PrefUtils.k
        // below.
        lockMinutes = activity.getLockMinutes(i);
        PrefUtils.k("numLockTime_"
                + PrefUtils.i(StringDecryptor.decrypt("", ""), ""), lockMinutes);
        // The screen closes right after the choice, so this instance receives no further taps.
        activity.finish();
    }

    @NotNull
    public final ArrayList<ImageView> getCheckViews() {
        return this.checkViews;
    }

    public final void setCheckViews(@NotNull ArrayList<ImageView> checkViews) {
        Intrinsics.checkNotNullParameter(checkViews,
                StringDecryptor.decrypt("", ""));
        this.checkViews = checkViews;
    }

    @Override
    @NotNull
    public View getLayoutView() {

        // The binding has to exist before initView, initData or the click path touch its views,
        // because every later method reads this field.
        this.binding = ActivityNumberLockTimeBinding.inflate(this.getLayoutInflater());
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecryptor.decrypt("", ""));
            this.binding = null;
        }

        LinearLayout root = this.binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, StringDecryptor.decrypt("",
                ""));
        return root;
    }

    @Override
    public void initData() {
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecryptor.decrypt("", ""));
            this.binding = null;
        }

        this.binding.nvBar.setTvTitle(getString(R.string.str_lock_time));
        if (this.lockTimeAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecryptor.decrypt("", ""));
            this.lockTimeAdapter = null;
        }

        // Five labels in fixed order; their indices 0 to 4 are what getLockMinutes turns into
        // minutes.
        this.lockTimeAdapter.setNewInstance(buildLockTimeOptions());
    }

    @Override
    public void initView() {
        // Must run before initData and listener, which both dereference lockTimeAdapter and throw
        // through the uninitialized-property check if it is still null.
        this.lockTimeAdapter = new BaseQuickAdapter<String, BaseViewHolder>(
                R.layout.adapter_item_lock_time, null) {

            @Override
            public void convert(BaseViewHolder holder, String item) {
                Intrinsics.checkNotNullParameter(holder, StringDecryptor.decrypt("", ""));
                Intrinsics.checkNotNullParameter(item, StringDecryptor.decrypt("", ""));
                ((TextView) holder.getView(R.id.tv_title)).setText(item);
                // An icon is added on every bind, so the list holds one entry per bind rather than
                // exactly one per row.
                NumberLockTimeActivity.this.getCheckViews().add((ImageView) holder.getView(R.id.iv_right));

                // Uses the same key as the click handler writes, with 0 passed as the second
                // argument.
                Integer lock = PrefUtils.f("numLockTime_"
                        + PrefUtils.i(StringDecryptor.decrypt("", ""), ""), 0);
                int lockMinutes = NumberLockTimeActivity.this.getLockMinutes(holder.getAdapterPosition());
                // A row shows its mark when the read value equals its minutes; with a value of 5,
                // only position 2 matches.
                if (lock != null && lock == lockMinutes) {
                    ((ImageView) holder.getView(R.id.iv_right))
                            .setVisibility(View.VISIBLE);
                }
            }
        };
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecryptor.decrypt("", ""));
            this.binding = null;
        }

        // Vertical linear layout, one option per row.
        this.binding.rvlocktime.setLayoutManager(new LinearLayoutManager(this));
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecryptor.decrypt("", ""));
            this.binding = null;
        }

        RecyclerView rvlocktime = this.binding.rvlocktime;
        if (this.lockTimeAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecryptor.decrypt("", ""));
            this.lockTimeAdapter = null;
        }

        rvlocktime.setAdapter(this.lockTimeAdapter);
    }

    @Override
    public void listener() {
        if (this.lockTimeAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecryptor.decrypt("", ""));
            this.lockTimeAdapter = null;
        }

        // The lambda forwards adapter, view and position unchanged to the static handler.
        this.lockTimeAdapter.setOnItemClickListener((adapter, view, position) ->
                NumberLockTimeActivity.onLockTimeItemClick(NumberLockTimeActivity.this, adapter, view, position));
    }

    // Maps a list position to the lock delay in minutes.
    public final int getLockMinutes(int position) {
        int minutes;
        // Position 0 and any position outside 1 to 4 both give 0, so an unexpected position yields
        // the same value as the first row.
        switch (position) {
            case 0 -> minutes = 0;
            case 1 -> minutes = 1;
            case 2 -> minutes = 5;
            case 3 -> minutes = 10;
            case 4 -> minutes = 15;
            default -> minutes = 0;
        }

        return minutes;
    }

    @NotNull
    public final List<String> buildLockTimeOptions() {
        // The order here must match the switch in getLockMinutes: right now, then 1, 5, 10 and 15
        // minutes.
        List<String> options = new ArrayList<>();
        String label = this.getString(R.string.str_right_now);
        Intrinsics.checkNotNullExpressionValue(label, StringDecryptor.decrypt("", ""));
        options.add(label);
        label = this.getString(R.string.str_1_minute);
        Intrinsics.checkNotNullExpressionValue(label, StringDecryptor.decrypt("", ""));
        options.add(label);
        label = this.getString(R.string.str_5_minute);
        Intrinsics.checkNotNullExpressionValue(label, StringDecryptor.decrypt("", ""));
        options.add(label);
        label = this.getString(R.string.str_10_minute);
        Intrinsics.checkNotNullExpressionValue(label, StringDecryptor.decrypt("", ""));
        options.add(label);
        label = this.getString(R.string.str_15_minute);
        Intrinsics.checkNotNullExpressionValue(label, StringDecryptor.decrypt("",
                ""));
        options.add(label);
        return options;
    }

    @Override
    public int getLayoutId() {
        // The id of the same layout whose generated binding class getLayoutView inflates.
        return R.layout.activity_number_lock_time;
    }
}
