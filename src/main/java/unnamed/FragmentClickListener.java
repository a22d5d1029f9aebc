/*
 * Provides one click listener shared by several screens. The type given with the fragment picks
 * the branch, and the fragment must be of the class that branch casts to, or the click throws
 * ClassCastException. Types 0 to 3 serve the mine, movie-detail, account and TV-catalog fragments,
 * and any other value treats the fragment as a WebFragment. Each branch either starts an activity
 * from the fragment's context or shows a dialog.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import anime.free.hd.R;

import app.search.FragmentHostActivity2;
import app.search.LoginActivity;
import app.search.PlayerActivity;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentClickListener implements View.OnClickListener {
    public final int type;
    public final Fragment fragment;

    public FragmentClickListener(Fragment fragment, int type2) {
        this.type = type2;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                MineFragment mineFragment = (MineFragment) this.fragment;
                int i = MineFragment.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(mineFragment, "this$0");
                // The login flag chooses the target: logged-in users open FragmentHostActivity2
                // with the type extra set to 1, and everyone else goes to LoginActivity.
                if (AppConfigHelper.INSTANCE.getLoginStatus()) {
                    FragmentHostActivity2.Launcher launcher = FragmentHostActivity2.launcher;
                    // requireActivity throws IllegalStateException when the fragment is not
                    // attached to an activity.
                    Context requireContext = mineFragment.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(requireContext, "requireActivity()");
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
                Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
                launcher2.startDownloads(requireContext2);
                return;
            case 2:
                AccountFragment accountFragment = (AccountFragment) this.fragment;
                int i2 = AccountFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(accountFragment, "this$0");
                FragmentActivity activity = accountFragment.getActivity();
                // A fragment with no activity cannot host the dialog, so the click then does
                // nothing.
                if (activity != null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(R.string.logout);
                    builder.setMessage(R.string.logout_msg);
                    builder.setCancelable(true);
                    // Confirming hands control to a ConfirmClickListener of type 0 built on this
                    // fragment, and cancelling uses the shared DismissClickListener. setCancelable
                    // also lets a back press close the dialog without either button.
                    builder.setPositiveButton(R.string.confirm, new ConfirmClickListener(accountFragment, 0));
                    builder.setNegativeButton(R.string.cancel, DismissClickListener.INSTANCE);
                    builder.show();
                    return;
                }
                return;
            case 3:
                TvCatalogDetailFragment tvCatalogDetailFragment = (TvCatalogDetailFragment) this.fragment;
                int i3 = TvCatalogDetailFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(tvCatalogDetailFragment, "this$0");
                FragmentHostActivity2.Launcher launcher3 = FragmentHostActivity2.launcher;
                Context requireContext3 = tvCatalogDetailFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext3, "requireContext()");
                launcher3.startSection2(requireContext3);
                return;
            default:
                WebFragment webFragment = (WebFragment) this.fragment;
                int i4 = WebFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(webFragment, "this$0");
                PlayerActivity.PlayerLauncher playerLauncher = PlayerActivity.LAUNCHER;
                Context requireContext4 = webFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext4, "requireContext()");
                Intent intent2 = new Intent(requireContext4, PlayerActivity.class);
                // The player is opened with isOnlyPlay as its only extra, so no item data goes
                // with it.
                intent2.putExtra("isOnlyPlay", true);
                requireContext4.startActivity(intent2);
                return;
        }
    }
}
