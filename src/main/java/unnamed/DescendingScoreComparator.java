/*
 * Orders objects from highest to lowest score, using the Scorer passed in.
 */
package unnamed;

import java.util.Comparator;
import java.util.regex.Pattern;

public final class DescendingScoreComparator implements Comparator {

    public final Scorer scorer;

    public DescendingScoreComparator(Scorer scorer) {
        this.scorer = scorer;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        Pattern pattern = Patterns.PATTERN;
        Scorer scorer = this.scorer;
        // Subtracting obj's score from obj2's puts higher scores first: scores 5 and 3 give 3 - 5
        // = -2, so the 5 sorts ahead.
        return scorer.score(obj2) - scorer.score(obj);
    }
}
