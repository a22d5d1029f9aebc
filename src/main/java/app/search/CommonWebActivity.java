/*
 * Hosts one web browser fragment in a frame and opens the URL passed in the launching intent. The
 * nested launcher builds that intent, and onCreate copies its "url" extra into the fragment's
 * "url_key" argument. Key presses go to the fragment before the activity. The fragment field is
 * only set in onCreate, so onKeyDown throws if it runs before a fragment has been found or
 * created.
 */
package app.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import anime.free.hd.R;

import ggg.dd.databinding.ActivityCommonWebBinding;

import unnamed.BaseActivity;
import kotlin.jvm.internal.Intrinsics;
import unnamed.SqlSelectionHelper;
import unnamed.StringUtils;
import unnamed.WebBrowserFragment;

public final class CommonWebActivity extends BaseActivity {
   /**
    * Set on both paths through onCreate, either to the restored fragment or to a new one;
    * onKeyDown throws while it is still null.
    */
   public WebBrowserFragment mAgentWebFragment;
   public FragmentManager mFragmentManager;
   public static final Launcher Companion = new Launcher();

   @Override
   public View createContentView() {
      ActivityCommonWebBinding webBinding = ActivityCommonWebBinding.inflate(this.getLayoutInflater());
      Intrinsics.checkNotNullExpressionValue(webBinding, "inflate(layoutInflater)");
      FrameLayout root = webBinding.getRoot();
      Intrinsics.checkNotNullExpressionValue(root, "binding.root");
      return root;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      FragmentManager fragmentManager = this.getSupportFragmentManager();
      Intrinsics.checkNotNullExpressionValue(fragmentManager, "this.supportFragmentManager");
      this.mFragmentManager = fragmentManager;
      // On recreation the fragment manager restores the fragment by itself, so adding a new one
      // here would put a second browser in the same container.
      if (savedInstanceState != null && fragmentManager.findFragmentById(R.id.gf) instanceof WebBrowserFragment) {
         // The fragment restored with the activity is reused instead of adding another one.
         this.mAgentWebFragment = (WebBrowserFragment) fragmentManager.findFragmentById(R.id.gf);
         return;
      }
      // On a fresh start the intent's "url" extra, which may be null, is forwarded under the key
      // the fragment reads.
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      Bundle arguments = new Bundle();
      arguments.putString("url_key", this.getIntent().getStringExtra("url"));
      this.mAgentWebFragment = new WebBrowserFragment();
      WebBrowserFragment fragment = this.mAgentWebFragment;
      // Right after construction these checks cannot fail, so the throw below is only reached if
      // the field is null at this point.
      if (fragment != null) {
         fragment.setArguments(arguments);
         fragment = this.mAgentWebFragment;
         if (fragment != null) {
            transaction.add(R.id.gf, fragment);
            transaction.commit();
            return;
         }
      }

      Intrinsics.throwUninitializedPropertyAccessException("mAgentWebFragment");
      throw null;
   }

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      WebBrowserFragment fragment = this.mAgentWebFragment;
      if (fragment != null) {
         // The fragment gets the first chance at each key, and the activity's default handling
         // runs only when the fragment reports the key unhandled.
         return fragment.handleBackKey(keyCode, event) || super.onKeyDown(keyCode, event);
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("mAgentWebFragment");
         throw null;
      }
   }

   public static final class Launcher {
      /**
       * A null url starts the activity with no extra, so the fragment receives a null "url_key".
       */
      public final void start(Context context, String url) {
         Intent intent = new Intent(context, CommonWebActivity.class);
         if (url != null) {
            // Bare host names without a scheme are opened over https.
            intent.putExtra("url", !StringUtils.startsWith(url, "http", false) && StringUtils.contains(url, ".", false) ? SqlSelectionHelper.concat("https://", url) : url);
         }

         context.startActivity(intent);
      }
   }
}
