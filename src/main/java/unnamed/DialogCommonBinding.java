/*
 * Holds typed references to every view of the dialog_common layout. inflate creates the layout and
 * hands its root to bind, which looks up each required child by resource id and builds the
 * binding. The root must itself be a LinearLayout, and any missing child makes bind throw with the
 * name of the missing id, so the layout and this class must keep the same ids.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinenex.widget.ClearEditText;
import com.prinenex.work.base.R;

public final class DialogCommonBinding implements ViewBinding {

    /**
     * Root of the inflated layout, also returned by getRoot.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ClearEditText etDialogContent;

    @NonNull
    public final LinearLayout llHorizontal;

    @NonNull
    public final LinearLayout llVertical;

    @NonNull
    public final TextView tvDialogCancel;

    @NonNull
    public final TextView tvDialogCancel2;

    @NonNull
    public final TextView tvDialogConfirm;

    @NonNull
    public final TextView tvDialogCopy;

    @NonNull
    public final TextView tvDialogDesc;

    @NonNull
    public final TextView tvDialogOpen;

    @NonNull
    public final TextView tvDialogTitle;

    @NonNull
    public final View viewLines;

    /**
     * Takes views already found by bind, in the order bind finds them, and does no lookups or
     * checks of its own.
     */
    public DialogCommonBinding(@NonNull LinearLayout rootView, @NonNull ClearEditText etDialogContent,
                                @NonNull LinearLayout llHorizontal, @NonNull LinearLayout llVertical,
                                @NonNull TextView tvDialogCancel, @NonNull TextView tvDialogCancel2,
                                @NonNull TextView tvDialogConfirm, @NonNull TextView tvDialogCopy,
                                @NonNull TextView tvDialogDesc, @NonNull TextView tvDialogOpen,
                                @NonNull TextView tvDialogTitle, @NonNull View viewLines) {
        this.rootView = rootView;
        this.etDialogContent = etDialogContent;
        this.llHorizontal = llHorizontal;
        this.llVertical = llVertical;
        this.tvDialogCancel = tvDialogCancel;
        this.tvDialogCancel2 = tvDialogCancel2;
        this.tvDialogConfirm = tvDialogConfirm;
        this.tvDialogCopy = tvDialogCopy;
        this.tvDialogDesc = tvDialogDesc;
        this.tvDialogOpen = tvDialogOpen;
        this.tvDialogTitle = tvDialogTitle;
        this.viewLines = viewLines;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the returned views are not attached anywhere.
     */
    @NonNull
    public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false and adds the root afterwards, so bind always receives
        // the layout's own root rather than the parent that inflate would return when attaching.
        View root = inflater.inflate(R.layout.dialog_common, parent, false);
        // When attachToParent is true, parent must be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCommonBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress, so after a break it names exactly the
        // view that was not found.
        int id;
        // Every failed lookup breaks out of this labelled block to the exception below rather than
        // returning a partly filled binding. Lookups run in field order and stop at the first
        // missing view.
        missingId:
        {
            id = R.id.etDialogContent;
            ClearEditText etDialogContent = ViewBindings.findChildViewById(rootView, id);
            if (etDialogContent == null) {
                break missingId;
            }

            id = R.id.llHorizontal;
            LinearLayout llHorizontal = ViewBindings.findChildViewById(rootView, id);
            if (llHorizontal == null) {
                break missingId;
            }

            id = R.id.llVertical;
            LinearLayout llVertical = ViewBindings.findChildViewById(rootView, id);
            if (llVertical == null) {
                break missingId;
            }

            id = R.id.tvDialogCancel;
            TextView tvDialogCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogCancel == null) {
                break missingId;
            }

            id = R.id.tvDialogCancel2;
            TextView tvDialogCancel2 = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogCancel2 == null) {
                break missingId;
            }

            id = R.id.tvDialogConfirm;
            TextView tvDialogConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogConfirm == null) {
                break missingId;
            }

            id = R.id.tvDialogCopy;
            TextView tvDialogCopy = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogCopy == null) {
                break missingId;
            }

            id = R.id.tvDialogDesc;
            TextView tvDialogDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogDesc == null) {
                break missingId;
            }

            id = R.id.tvDialogOpen;
            TextView tvDialogOpen = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogOpen == null) {
                break missingId;
            }

            id = R.id.tvDialogTitle;
            TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogTitle == null) {
                break missingId;
            }

            id = R.id.viewLines;
            View viewLines = ViewBindings.findChildViewById(rootView, id);
            if (viewLines == null) {
                break missingId;
            }

            // The cast needs the layout root to be a LinearLayout, or a ClassCastException is
            // thrown here.
            return new DialogCommonBinding((LinearLayout) rootView, etDialogContent, llHorizontal, llVertical,
                    tvDialogCancel, tvDialogCancel2, tvDialogConfirm, tvDialogCopy, tvDialogDesc, tvDialogOpen,
                    tvDialogTitle, viewLines);
        }
        // The id is turned into its full resource name of the form package:id/entry. For example,
        // a missing tvDialogCopy gives a message ending in id/tvDialogCopy.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
