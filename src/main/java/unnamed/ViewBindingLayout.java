/*
 * Holds typed references to the views of one inflated data box layout: a title, content, icons, a
 * switch and a notice message. inflate always inflates without attaching, adds the root to the
 * parent itself when asked, and then passes the root to bind. bind looks up each required child by
 * ID in a fixed order and builds the holder; the first missing child stops it with an exception
 * that names that ID. getRoot returns the root layout the views were found under.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinenex.widget.R;

public final class ViewBindingLayout implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView dataBoxContent;
    @NonNull
    public final ImageView dataBoxEnd;
    @NonNull
    public final View dataBoxLine;
    @NonNull
    public final TextView dataBoxTitle;
    @NonNull
    public final ImageView ivData;
    @NonNull
    public final LinearLayout llContainer;
    @NonNull
    public final LinearLayout llData;
    @NonNull
    public final SwitchCompat switchDatabox;
    @NonNull
    public final TextView tvNoticeMsg;

    public ViewBindingLayout(@NonNull ConstraintLayout rootView, @NonNull TextView dataBoxContent,
            @NonNull ImageView dataBoxEnd, @NonNull View dataBoxLine, @NonNull TextView dataBoxTitle,
            @NonNull ImageView ivData, @NonNull LinearLayout llContainer, @NonNull LinearLayout llData,
            @NonNull SwitchCompat switchDatabox, @NonNull TextView tvNoticeMsg) {
        this.rootView = rootView;
        this.dataBoxContent = dataBoxContent;
        this.dataBoxEnd = dataBoxEnd;
        this.dataBoxLine = dataBoxLine;
        this.dataBoxTitle = dataBoxTitle;
        this.ivData = ivData;
        this.llContainer = llContainer;
        this.llData = llData;
        this.switchDatabox = switchDatabox;
        this.tvNoticeMsg = tvNoticeMsg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewBindingLayout inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout parameters from the XML are not resolved
        // against any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewBindingLayout inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root rather than the parent,
        // which is what bind needs; attaching is then done by hand.
        View root = inflater.inflate(R.layout.layout_date_box_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewBindingLayout bind(@NonNull View rootView) {
        // id is declared outside the labelled block so that after any break it still holds the ID
        // of the view that was not found.
        int id;
        // Each lookup breaks out on null and skips the constructor; e.g. if iv_data is absent, the
        // first four lookups succeed, id becomes R.id.iv_data, and the break jumps to the
        // exception below.
        missingId: {
            id = R.id.dataBoxViewContent;
            TextView dataBoxContent = ViewBindings.findChildViewById(rootView, id);
            if (dataBoxContent == null) {
                break missingId;
            }
            id = R.id.dataBoxViewEnd;
            ImageView dataBoxEnd = ViewBindings.findChildViewById(rootView, id);
            if (dataBoxEnd == null) {
                break missingId;
            }
            id = R.id.dataBoxViewLine;
            View dataBoxLine = ViewBindings.findChildViewById(rootView, id);
            if (dataBoxLine == null) {
                break missingId;
            }
            id = R.id.dataBoxViewTitle;
            TextView dataBoxTitle = ViewBindings.findChildViewById(rootView, id);
            if (dataBoxTitle == null) {
                break missingId;
            }
            id = R.id.iv_data;
            ImageView ivData = ViewBindings.findChildViewById(rootView, id);
            if (ivData == null) {
                break missingId;
            }
            id = R.id.llContainer;
            LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
            if (llContainer == null) {
                break missingId;
            }
            id = R.id.ll_data;
            LinearLayout llData = ViewBindings.findChildViewById(rootView, id);
            if (llData == null) {
                break missingId;
            }
            id = R.id.switch_databox;
            SwitchCompat switchDatabox = ViewBindings.findChildViewById(rootView, id);
            if (switchDatabox == null) {
                break missingId;
            }
            id = R.id.tvNoticeMsg;
            TextView tvNoticeMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvNoticeMsg == null) {
                break missingId;
            }
            // The cast requires the root view to be a ConstraintLayout; any other root type fails
            // here with a ClassCastException.
            return new ViewBindingLayout((ConstraintLayout) rootView, dataBoxContent, dataBoxEnd, dataBoxLine,
                    dataBoxTitle, ivData, llContainer, llData, switchDatabox, tvNoticeMsg);
        }
        // getResourceName turns the numeric ID into its package:type/entry name for the error
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
