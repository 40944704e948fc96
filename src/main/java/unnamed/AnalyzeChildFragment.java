/*
 * A fragment whose only content is a web view. The binding is created in getCachedView, and every
 * fetchData loads the analysis page again. There is no native content in initViews or initData.
 */
package unnamed;

import android.view.View;

import com.prinenex.erpmobile.R;
import com.prinenex.erpmobile.databinding.FragmentAnalyzeChildBinding;
import com.prinenex.work.base.BaseFragment;

/**
 * The analysis tab as a server page (HomeActivity's fifth tab, shown in place of the native analyze tab):
 * the server's analysis page in the app's web view, loaded again on reloadWeb().
 */
public final class AnalyzeChildFragment extends BaseFragment {
    /**
     * Factory holder. Each newInstance call gives a fresh fragment with no arguments.
     */
    public static final Companion companion = new Companion();
    private FragmentAnalyzeChildBinding binding;

    public static final class Companion {
        public AnalyzeChildFragment newInstance() {
            return new AnalyzeChildFragment();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_analyze_child;
    }

    @Override
    public View getCachedView() {
        // The binding is created here, so reloadWeb does nothing until the base class has asked
        // for the view.
        binding = FragmentAnalyzeChildBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initViews(View rootView) {
    }

    @Override
    public void initData() {
    }

    @Override
    public void fetchData() {
        // The page is loaded again on every fetch, not only the first time.
        reloadWeb();
    }

    public void reloadWeb() {
        // Before the view exists the call is silently skipped. Nothing is queued for later.
        if (binding != null) {
            // The host is read on every call, so a changed host takes effect on the next load.
            binding.analyzeWeb.loadUrl(ApiConfig.getHost() + ApiConfig.ANALYSIS_URL);
        }
    }
}
