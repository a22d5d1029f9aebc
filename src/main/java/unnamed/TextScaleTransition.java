/*
 * Animates a TextView's scale between scenes. captureValues records scaleX for both the start and
 * end scenes under one key. createAnimator turns a change in that value into a ValueAnimator that
 * applies the same factor to both axes of the end view.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.transition.Transition;
import androidx.transition.TransitionValues;

import java.util.Map;

public final class TextScaleTransition extends Transition {
   /**
    * Only TextViews are recorded, and scaleY is never captured, so the transition tracks
    * horizontal scale alone.
    */
   public final void captureValues(TransitionValues transitionValues) {
      View view = transitionValues.view;
      if (view instanceof TextView) {
         TextView textView = (TextView)view;
         transitionValues.values.put("android:textscale:scale", textView.getScaleX());
      }

   }

   @Override
   public final void captureStartValues(TransitionValues transitionValues) {
      this.captureValues(transitionValues);
   }

   @Override
   public final void captureEndValues(TransitionValues transitionValues) {
      this.captureValues(transitionValues);
   }

   @Override
   public final Animator createAnimator(ViewGroup sceneRoot, TransitionValues startValues, TransitionValues endValues) {
      // No animator is made when either scene lacks the view or when either side is not a
      // TextView.
      if (startValues != null) {
         if (endValues == null) {
            return null;
         }

         if (startValues.view instanceof TextView) {
            View endView = endValues.view;
            if (endView instanceof TextView) {
               final TextView textView = (TextView)endView;
               Map startMap = startValues.values;
               Map endMap = endValues.values;
               float startScale;
               // A missing value counts as 1.0, so a view recorded at 1.5 against one with no
               // entry animates between 1.0 and 1.5.
               if (startMap.get("android:textscale:scale") != null) {
                  startScale = (Float)startMap.get("android:textscale:scale");
               } else {
                  startScale = 1.0F;
               }

               float endScale;
               if (endMap.get("android:textscale:scale") != null) {
                  endScale = (Float)endMap.get("android:textscale:scale");
               } else {
                  endScale = 1.0F;
               }

               // Equal scales, such as 1.0 and 1.0, produce no animator, so unchanged text is
               // skipped by the transition.
               if (startScale == endScale) {
                  return null;
               }

               ValueAnimator animator = ValueAnimator.ofFloat(new float[]{startScale, endScale});
               animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                  @Override
                  public final void onAnimationUpdate(ValueAnimator animation) {
                     float scale = (Float)animation.getAnimatedValue();
                     // Each frame writes the animated value to both axes of the end view only; at
                     // fraction 0.5 from 1.0 to 2.0 that is 1.5.
                     textView.setScaleX(scale);
                     textView.setScaleY(scale);
                  }
               });
               return animator;
            }
         }
      }

      return null;
   }
}
