/*
 * Binds the layout_tail layout to typed fields. inflate builds the view tree and passes its root
 * to bind, which looks up the tvTail TextView and wraps the root and tvTail in a
 * TailLayoutBinding. bind casts the root to ConstraintLayout and throws a NullPointerException
 * naming the missing ID when tvTail is absent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinenex.work.base.R;

public final class TailLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView tvTail;

    public TailLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTail) {
        this.rootView = rootView;
        this.tvTail = tvTail;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // The layout is inflated without attaching it and then added by hand, so bind always
        // receives the layout's own root and not the parent. parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.layout_tail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TailLayoutBinding bind(@NonNull View rootView) {
        int id;
        // When the lookup fails, the labelled block is exited and control falls through to the
        // shared error path, which names the missing ID.
        missingId:
        {
            id = R.id.tvTail;
            TextView tvTail = ViewBindings.findChildViewById(rootView, id);
            if (tvTail == null) {
                break missingId;
            }

            return new TailLayoutBinding((ConstraintLayout) rootView, tvTail);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
