package com.ixtevan.edu;

import androidx.fragment.app.Fragment;

import com.kaopiz.kprogresshud.KProgressHUD;

/**
 * A Fragment with a modal loading indicator for network requests.
 */
public class BaseFragment extends Fragment {

    /**
     * Null while no indicator is showing.
     */
    private KProgressHUD loadingHud;

    /**
     * Replaces any indicator still showing, so one hideLoading always clears the screen.
     */
    protected void showLoading(String label) {
        hideLoading();
        // Not cancellable: only hideLoading removes it, not the back key.
        loadingHud = KProgressHUD.create(getContext())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(label)
                .setCancellable(false)
                .show();
    }

    protected void hideLoading() {
        if (loadingHud != null) {
            loadingHud.dismiss();
            loadingHud = null;
        }
    }
}
