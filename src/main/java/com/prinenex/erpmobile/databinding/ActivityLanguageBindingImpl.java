/*
 * Concrete data binding for activity_language that keeps the confirm button's text in step with a
 * string map held by LanguageViewModel. Setting the model, or a change in its observed LiveData,
 * sets bits in mDirtyFlags and requests a rebind. executeBindings later takes and clears those
 * bits, moves the LiveData observer to the current map, and looks up the button text by the
 * str_confirm string. Every read and write of mDirtyFlags happens under the instance lock.
 */
package com.prinenex.erpmobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.prinenex.erpmobile.R;

import java.util.HashMap;

import unnamed.LanguageViewModel;

public class ActivityLanguageBindingImpl extends ActivityLanguageBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.naLanguage, 2);
        sViewsWithIds.put(R.id.rvLanguage, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityLanguageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityLanguageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed up is the number of observable local fields; field 0 is the language
        // LiveData registered in executeBindings.
        super(bindingComponent, root, 1
            , (com.prinenex.widget.DefaultButton) bindings[1]
            , (com.prinenex.widget.NavBarView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        // Clears the tags used to locate these views during mapping, now that the views are stored
        // in fields.
        this.btnConfirm.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces a first full bind, so the button text is written even before any model is
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the catch-all flag. It replaces whatever was pending and still passes the
                // 0x7 mask in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is handled here, routed to setLangModel; any other id returns false
        // to show it was not accepted.
        if (1 == variableId) {
            setLangModel((LanguageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLangModel(@Nullable LanguageViewModel LangModel) {
        this.mLangModel = LangModel;
        synchronized(this) {
            // 0x2 marks the model itself as changed, so executeBindings re-reads its languageMap
            // and moves the LiveData registration to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only one registered, so any other id falls through and
                // returns false.
                return onChangeLangModelLangData((androidx.lifecycle.MutableLiveData<java.util.HashMap<java.lang.String,java.lang.String>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLangModelLangData(androidx.lifecycle.MutableLiveData<java.util.HashMap<java.lang.String,java.lang.String>> LangModelLangData, int fieldId) {
        // Returning true asks for a rebind; only fieldId 0, the LiveData value, counts as a
        // change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and clears the flags under the lock, so flags set while the views
            // update are kept for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String btnConfirmText = null;
        LiveData<HashMap<String, String>> langModelLangData = null;
        LanguageViewModel langModel = mLangModel;

        // 0x7 covers all three flags. After setLangModel, for example, the snapshot is 0x2, and
        // 0x2 & 0x7 is non-zero, so the model is read again.
        if ((dirtyFlags & 0x7L) != 0) {
            if (langModel != null) {
                // read langModel.langData
                langModelLangData = langModel.languageMap;
            }

            // Passing null here drops any earlier observer, so a model set to null stops
            // delivering map changes.
            updateLiveDataRegistration(0, langModelLangData);

            HashMap<String, String> langModelLangDataValue = null;
            if (langModelLangData != null) {
                // read langModel.langData.getValue()
                langModelLangDataValue = langModelLangData.getValue();
            }
            // The map key is the localized text of R.string.str_confirm, not the resource id. A
            // null model, LiveData, value or missing key leaves btnConfirmText null.
            if (langModelLangDataValue != null) {
                // read langModel.langData.getValue().get(btnConfirm.getResources().getString(R.string.str_confirm))
                btnConfirmText = langModelLangDataValue.get(btnConfirm.getResources().getString(R.string.str_confirm));
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The text is written on every pass with a flag set, even when it is null, so an
            // earlier label is replaced.
            TextViewBindingAdapter.setText(this.btnConfirm, btnConfirmText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): langModel.langData
        flag 1 (0x2L): langModel
        flag 2 (0x4L): null
    flag mapping end*/
}
