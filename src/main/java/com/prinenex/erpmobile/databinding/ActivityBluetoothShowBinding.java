/*
 * Binds R.layout.activity_bluetooth_show, a ConstraintLayout root with eleven child views: a
 * DefaultButton, an ImageButton, two ImageViews, three LinearLayouts, a NavBarView, a
 * RelativeLayout and two TextViews. The inflate overloads create the tree and delegate to bind.
 * bind resolves each child by id in field order inside a labeled block, so it either builds a
 * binding with every reference non-null or throws naming the first id that is absent. The fields
 * are final and assigned once in the private constructor.
 */
package com.prinenex.erpmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinenex.erpmobile.R;
import com.prinenex.widget.DefaultButton;
import com.prinenex.widget.NavBarView;

import unnamed.StringDecryptor;

public final class ActivityBluetoothShowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final DefaultButton btnPrint;

    @NonNull
    public final ImageButton btsearchbluetooth;

    @NonNull
    public final ImageView ivPdf;

    @NonNull
    public final ImageView ivViewEnd;

    @NonNull
    public final LinearLayout llprinterpreviewbottom;

    @NonNull
    public final LinearLayout llprinterpreviewroot;

    @NonNull
    public final LinearLayout llsearchbluetooth;

    @NonNull
    public final NavBarView nvBar;

    @NonNull
    public final RelativeLayout rlPrintM;

    @NonNull
    public final TextView tvBluetoothMatch;

    @NonNull
    public final TextView tvbluetoothname;

    /**
     * Private; only bind calls it, after all eleven lookups have succeeded.
     */
    private ActivityBluetoothShowBinding(@NonNull ConstraintLayout rootView,
            @NonNull DefaultButton btnPrint, @NonNull ImageButton btsearchbluetooth,
            @NonNull ImageView ivPdf, @NonNull ImageView ivViewEnd,
            @NonNull LinearLayout llprinterpreviewbottom,
            @NonNull LinearLayout llprinterpreviewroot,
            @NonNull LinearLayout llsearchbluetooth, @NonNull NavBarView nvBar,
            @NonNull RelativeLayout rlPrintM, @NonNull TextView tvBluetoothMatch,
            @NonNull TextView tvbluetoothname) {
        this.rootView = rootView;
        this.btnPrint = btnPrint;
        this.btsearchbluetooth = btsearchbluetooth;
        this.ivPdf = ivPdf;
        this.ivViewEnd = ivViewEnd;
        this.llprinterpreviewbottom = llprinterpreviewbottom;
        this.llprinterpreviewroot = llprinterpreviewroot;
        this.llsearchbluetooth = llsearchbluetooth;
        this.nvBar = nvBar;
        this.rlPrintM = rlPrintM;
        this.tvBluetoothMatch = tvBluetoothMatch;
        this.tvbluetoothname = tvbluetoothname;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBluetoothShowBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root has no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBluetoothShowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent gives the root its layout params, while attachToParent is handled by addView
        // below, which needs parent to be non-null when it is true.
        View root = inflater.inflate(R.layout.activity_bluetooth_show, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBluetoothShowBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup writes its id into id first, so breaking out leaves id naming the view that
        // failed. If several views are missing, btnPrint is reported before btsearchbluetooth, and
        // so on in this order.
        missingId: {
            id = R.id.btnPrint;
            DefaultButton btnPrint = ViewBindings.findChildViewById(rootView, id);
            if (btnPrint == null) {
                break missingId;
            }

            id = R.id.btsearchbluetooth;
            ImageButton btsearchbluetooth = ViewBindings.findChildViewById(rootView, id);
            if (btsearchbluetooth == null) {
                break missingId;
            }

            // Three ids differ from their field names: iv_pdf, nv_Bar and tv_bluetooth_match map
            // to ivPdf, nvBar and tvBluetoothMatch. The other ids match their fields exactly, so a
            // layout rename must be carried to the matching line here.
            id = R.id.iv_pdf;
            ImageView ivPdf = ViewBindings.findChildViewById(rootView, id);
            if (ivPdf == null) {
                break missingId;
            }

            id = R.id.ivViewEnd;
            ImageView ivViewEnd = ViewBindings.findChildViewById(rootView, id);
            if (ivViewEnd == null) {
                break missingId;
            }

            id = R.id.llprinterpreviewbottom;
            LinearLayout llprinterpreviewbottom = ViewBindings.findChildViewById(rootView, id);
            if (llprinterpreviewbottom == null) {
                break missingId;
            }

            // llprinterpreviewroot is found as a child view by id and is separate from the
            // ConstraintLayout returned by getRoot.
            id = R.id.llprinterpreviewroot;
            LinearLayout llprinterpreviewroot = ViewBindings.findChildViewById(rootView, id);
            if (llprinterpreviewroot == null) {
                break missingId;
            }

            id = R.id.llsearchbluetooth;
            LinearLayout llsearchbluetooth = ViewBindings.findChildViewById(rootView, id);
            if (llsearchbluetooth == null) {
                break missingId;
            }

            // The mixed-case name nv_Bar must match the layout's id exactly, since resource names
            // are case-sensitive.
            id = R.id.nv_Bar;
            NavBarView nvBar = ViewBindings.findChildViewById(rootView, id);
            if (nvBar == null) {
                break missingId;
            }

            id = R.id.rlPrintM;
            RelativeLayout rlPrintM = ViewBindings.findChildViewById(rootView, id);
            if (rlPrintM == null) {
                break missingId;
            }

            id = R.id.tv_bluetooth_match;
            TextView tvBluetoothMatch = ViewBindings.findChildViewById(rootView, id);
            if (tvBluetoothMatch == null) {
                break missingId;
            }

            id = R.id.tvbluetoothname;
            TextView tvbluetoothname = ViewBindings.findChildViewById(rootView, id);
            if (tvbluetoothname == null) {
                break missingId;
            }

            // Casting to ConstraintLayout throws ClassCastException if the layout root is another
            // view type.
            return new ActivityBluetoothShowBinding((ConstraintLayout) rootView, btnPrint,
                    btsearchbluetooth, ivPdf, ivViewEnd, llprinterpreviewbottom, llprinterpreviewroot,
                    llsearchbluetooth, nvBar, rlPrintM, tvBluetoothMatch, tvbluetoothname);
        }
        // Converts the failed id into a name of the form package:id/tvbluetoothname and throws
        // with it appended to the decrypted text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecryptor.decrypt("", "").concat(missingId));
    }
}
