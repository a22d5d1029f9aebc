/*
 * Compares two SolverVariable instances by returning the difference of their ids, so lower ids
 * sort first; PriorityGoalRow passes it to Arrays.sort.
 */
package unnamed;

import androidx.constraintlayout.core.SolverVariable;

import java.util.Comparator;

public final class VariableIdComparator implements Comparator {
    public VariableIdComparator() {
    }

    @Override
    public final int compare(Object first, Object second) {
        SolverVariable firstVariable = (SolverVariable) first;
        SolverVariable secondVariable = (SolverVariable) second;
        return firstVariable.id - secondVariable.id;
    }
}
