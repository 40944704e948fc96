/*
 * A fragment with no view that forwards its contract calls and lifecycle callbacks to the delegate
 * from getDelegate(), and adds or removes itself through fragment transactions. Each lifecycle
 * override runs the Fragment superclass first, then the delegate.
 */
package unnamed;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public abstract class BaseDelegateFragment extends Fragment implements FragmentHostContract<FragmentActivity, FragmentManager> {
    @Override
    public void setCancelableFlag(boolean needCancel) {
        getDelegate().setCancelableFlag(needCancel);
    }

    @Override
    public void setResultCallback(@Nullable ResultCallback callback) {
        getDelegate().setResultCallback(callback);
    }

    @Override
    public void dismissFragment() {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        // Does nothing when the fragment is not attached to a manager. Committing while allowing
        // state loss avoids an exception after the host has saved its state, but the removal may
        // then be lost on restore.
        fragmentManager.beginTransaction().remove(this).commitAllowingStateLoss();
    }

    @Override
    public void showFragment(@Nullable FragmentManager fm) {
        if (fm == null) {
            return;
        }
        // Added without a container view and tagged with toString(), so it shows no UI of its own.
        fm.beginTransaction().add(this, toString()).commitAllowingStateLoss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getDelegate().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        getDelegate().onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        getDelegate().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();

        getDelegate().onFragmentResume();
    }
}
