/*
 * Opens one of three activities from the settings rows, each through an explicit intent with no
 * extras.
 */
package app.playlist.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.garvora.iptv.AppInfoActivity;
import com.garvora.iptv.BuySubscriptionActivity;
import com.garvora.iptv.R;
import com.garvora.iptv.WalkThroughActivity;

/** Settings tab: three rows that open app info, the subscription screen and the login walkthrough. */
public final class SettingsFragment extends Fragment {
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each row starts its screen as a new activity on top of this one, and no result comes
        // back to the fragment.
        view.findViewById(R.id.rowAppInfo).setOnClickListener(v -> open(AppInfoActivity.class));
        view.findViewById(R.id.rowSubscription).setOnClickListener(v -> open(BuySubscriptionActivity.class));
        view.findViewById(R.id.rowLogin).setOnClickListener(v -> open(WalkThroughActivity.class));
    }

    /**
     * requireContext throws IllegalStateException when the fragment is not attached to a context.
     */
    private void open(Class<?> activity) {
        startActivity(new Intent(requireContext(), activity));
    }
}
