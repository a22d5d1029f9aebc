/*
 * Hosts one TiktokPlayFragment in the common fragment layout. FragmentHostLauncher starts the
 * activity with type 0, and onCreate copies the type extra into the fragment's arguments. The
 * fragment is added only on first creation, and any exception during setup shows a network-error
 * toast and closes the screen.
 */
package app.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ggg.dd.databinding.ActivityCommonFragmentBinding;

import unnamed.TiktokPlayFragment;
import unnamed.AnalyticsHub;
import unnamed.BaseActivity;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentHostActivity extends BaseActivity {
   public static final FragmentHostLauncher LAUNCHER = new FragmentHostLauncher();

   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);

      try {
         // On recreation the fragment manager restores the existing fragment, so adding another
         // would stack a second copy.
         if (bundle != null) {
            return;
         }
         // A missing extra falls back to 0, the same value the launcher sends.
         int type = this.getIntent().getIntExtra("type", 0);
         FragmentManager fragmentManager = this.getSupportFragmentManager();
         Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
         FragmentTransaction transaction = fragmentManager.beginTransaction();
         TiktokPlayFragment.Companion companion = TiktokPlayFragment.companion;
         Bundle arguments = new Bundle();
         arguments.putInt("type", type);
         Fragment fragment = (Fragment) (new TiktokPlayFragment());
         fragment.setArguments(arguments);
         // The fragment goes into the view with id ge; commit runs asynchronously after onCreate.
         transaction.add(anime.free.hd.R.id.ge, fragment);
         transaction.show(fragment);
         transaction.commit();
      } catch (Exception e) {
         // On any setup failure the user sees the net_error message and the activity closes rather
         // than staying empty.
         AnalyticsHub.showToastRes(anime.free.hd.R.string.net_error);
         this.finish();
      }
   }

   @Override
   public final View createContentView() {
      ActivityCommonFragmentBinding binding = ActivityCommonFragmentBinding.inflate(this.getLayoutInflater());
      Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater)");
      FrameLayout root = binding.getRoot();
      Intrinsics.checkNotNullExpressionValue(root, "binding.root");
      return root;
   }

   /** Opens the vertical feed on the cached list (TikTokCacheListener). */
   public static void launch(Context context) {
      LAUNCHER.launch(context);
   }

   public static final class FragmentHostLauncher {
      /**
       * Always sends type 0 and starts the activity from the given context.
       */
      public final void launch(Context context) {
         Intent intent = new Intent(context, FragmentHostActivity.class);
         intent.putExtra("type", 0);
         context.startActivity(intent);
      }
   }
}
