/*
 * Combines jsoup selector evaluators. AndEvaluator matches an element only when every child
 * matches, and OrEvaluator matches when any child does. Both keep their children in the shared
 * evaluators list but loop only up to count, so updateCount must run after the list changes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import org.jsoup.nodes.Element;
import org.jsoup.select.Evaluator;

public abstract class CombiningEvaluator extends Evaluator {
   /**
    * Cached size of evaluators that matches() loops over; entries added without a later
    * updateCount are ignored.
    */
   public int count = 0;
   public final ArrayList<Evaluator> evaluators = new ArrayList<>();

   public CombiningEvaluator() {
   }

   public final void updateCount() {
      this.count = this.evaluators.size();
   }

   public static final class AndEvaluator extends CombiningEvaluator {
      public AndEvaluator(Collection<Evaluator> collection) {
         this.evaluators.addAll(collection);
         this.updateCount();
      }

      public AndEvaluator(Evaluator... children) {
         this(Arrays.asList(children));
      }

      @Override
      public boolean matches(Element root, Element element) {
         // Checks children from last to first and stops at the first failure; with no children the
         // loop is skipped and the result is true.
         for(int i = this.count - 1; i >= 0; --i) {
            if (!this.evaluators.get(i).matches(root, element)) {
               return false;
            }
         }

         return true;
      }

      @Override
      public String toString() {
         return org.jsoup.internal.StringUtil.join(this.evaluators, "");
      }
   }

   public static final class OrEvaluator extends CombiningEvaluator {
      /**
       * With no children, count stays 0 and matches() always returns false.
       */
      public OrEvaluator() {
      }

      public OrEvaluator(Evaluator... children) {
         List evaluators = Arrays.asList(children);
         if (this.count > 1) {
            this.evaluators.add(new AndEvaluator(evaluators));
         } else {
            this.evaluators.addAll(evaluators);
         }

         this.updateCount();
      }

      @Override
      public boolean matches(Element root, Element element) {
         // Stops at the first child that matches; an empty list gives false.
         for(int i = 0; i < this.count; ++i) {
            if (this.evaluators.get(i).matches(root, element)) {
               return true;
            }
         }

         return false;
      }

      @Override
      public String toString() {
         return org.jsoup.internal.StringUtil.join(this.evaluators, ", ");
      }
   }
}
