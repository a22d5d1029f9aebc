package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import anime.free.hd.R;

import app.search.FragmentHostActivity2;
import app.search.LoginActivity;
import app.search.PlayerActivity;

public final class FragmentClickListener implements View.OnClickListener {
    public final int type;
    public final Fragment fragment;

    public FragmentClickListener(Fragment fragment, int type2) {
        this.type = type2;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The type must match the fragment's class, or the cast in the chosen branch throws
        // ClassCastException.
        switch (this.type) {
            case 0:
                MineFragment mineFragment = (MineFragment) this.fragment;
                int i = MineFragment.DEFAULT_TYPE;
                NullChecks.checkParameter(mineFragment, "this$0");
                // A logged-in user goes to the host activity's screen 1. Anyone else is sent to
                // login first.
                if (AppConfigHelper.INSTANCE.getLoginStatus()) {
                    FragmentHostActivity2.Launcher launcher = FragmentHostActivity2.launcher;
                    // This throws if the fragment is no longer attached to an activity.
                    Context requireContext = mineFragment.requireActivity();
                    NullChecks.checkExpression(requireContext, "requireActivity()");
                    Intent intent = new Intent(requireContext, FragmentHostActivity2.class);
                    intent.putExtra("type", 1);
                    requireContext.startActivity(intent);
                    return;
                }
                mineFragment.startActivity(new Intent(mineFragment.getActivity(), LoginActivity.class));
                return;
            case 1:
                MovieDetailFragment movieDetailFragment = (MovieDetailFragment) this.fragment;
                FragmentHostActivity2.Launcher launcher2 = FragmentHostActivity2.launcher;
                Context requireContext2 = movieDetailFragment.requireContext();
                NullChecks.checkExpression(requireContext2, "requireContext()");
                launcher2.startDownloads(requireContext2);
                return;
            case 2:
                AccountFragment accountFragment = (AccountFragment) this.fragment;
                int i2 = AccountFragment.DEFAULT_STATE;
                NullChecks.checkParameter(accountFragment, "this$0");
                ThemedActivity activity = accountFragment.getActivity();
                // When the fragment is detached there is no activity to host the dialog, so the
                // click is ignored.
                if (activity != null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.g(R.string.logout);
                    builder.b(R.string.logout_msg);
                    builder.a.m = true;
                    // Only the confirm button acts on the account fragment; cancel just dismisses.
                    builder.e(R.string.confirm, new ConfirmClickListener(accountFragment, 0));
                    builder.c(R.string.cancel, DismissClickListener.INSTANCE);
                    builder.h();
                    return;
                }
                return;
            case 3:
                TvCatalogDetailFragment tvCatalogDetailFragment = (TvCatalogDetailFragment) this.fragment;
                int i3 = TvCatalogDetailFragment.DEFAULT_INDEX;
                NullChecks.checkParameter(tvCatalogDetailFragment, "this$0");
                FragmentHostActivity2.Launcher launcher3 = FragmentHostActivity2.launcher;
                Context requireContext3 = tvCatalogDetailFragment.requireContext();
                NullChecks.checkExpression(requireContext3, "requireContext()");
                launcher3.startSection2(requireContext3);
                return;
            // Type 4 and any other unlisted value end up here, opening the player with isOnlyPlay
            // set.
            default:
                WebFragment webFragment = (WebFragment) this.fragment;
                int i4 = WebFragment.DEFAULT_STATE;
                NullChecks.checkParameter(webFragment, "this$0");
                PlayerActivity.PlayerLauncher playerLauncher = PlayerActivity.LAUNCHER;
                Context requireContext4 = webFragment.requireContext();
                NullChecks.checkExpression(requireContext4, "requireContext()");
                Intent intent2 = new Intent(requireContext4, PlayerActivity.class);
                intent2.putExtra("isOnlyPlay", true);
                requireContext4.startActivity(intent2);
                return;
        }
    }
}
