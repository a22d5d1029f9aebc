/*
 * Goal row of a linear constraint solver that keeps its variables in an array whose first
 * currentSize slots are live; each variable carries nine values ordered by strength. pickPivot
 * chooses a variable by comparing those values from the highest strength down. updateFromRow
 * substitutes another row's definition into the goal, merging or adding that row's entry variables
 * and then dropping its pivot. addVariable and removeVariable keep each variable's inGoal flag in
 * step with membership. The candidate field is one scratch object that pickPivot, updateFromRow
 * and toString all overwrite.
 */
package unnamed;

import java.util.Arrays;

public final class PriorityGoalRow extends BaseGoalRow {
    public Candidate candidate = new Candidate();
    /**
     * Number of live entries in variables; slots at or beyond it are ignored.
     */
    public int currentSize = 0;
    public SolverVariable[] sortedVariables = new SolverVariable[128];
    public SolverVariable[] variables = new SolverVariable[128];

    public PriorityGoalRow(LinearSystem linearSystem) {
        super(linearSystem);
    }

    /**
     * Returns null when no allowed variable qualifies. Example with all strength-8 values at 0: a
     * first candidate with -1 at strength 7 becomes pivot, a later one with -3 at strength 7
     * replaces it, and one with +2 at strength 8 does not.
     */
    @Override
    public final SolverVariable pickPivot(boolean[] excluded) {
        int pivot = -1;
        for (int index = 0; index < this.currentSize; index++) {
            SolverVariable solverVariable = this.variables[index];
            // excluded is indexed by variable id, so it must be longer than the largest id in the
            // row.
            if (!excluded[solverVariable.id]) {
                Candidate candidate = this.candidate;
                candidate.variable = solverVariable;
                int strength = 8;
                boolean better = false;
                if (pivot == -1) {
                    // the first pick needs its highest non-zero strength to be negative
                    while (strength >= 0) {
                        float value = candidate.variable.values[strength];
                        if (value > 0.0f) {
                            break;
                        } else if (value < 0.0f) {
                            better = true;
                            break;
                        }
                        strength--;
                    }
                } else {
                    // later picks must be smaller at the highest strength where they differ
                    SolverVariable current = this.variables[pivot];
                    while (strength >= 0) {
                        float currentValue = current.values[strength];
                        float value = candidate.variable.values[strength];
                        if (value == currentValue) {
                            strength--;
                        } else {
                            better = value < currentValue;
                            break;
                        }
                    }
                }
                if (better) {
                    pivot = index;
                }
            }
        }
        return pivot == -1 ? null : this.variables[pivot];
    }

    /**
     * Does nothing when the source row has no pivot. For each entry, the pivot's values scaled by
     * the entry amount are merged into the goal: variables already in the goal get the product
     * added, and the others have their values replaced by it and are then added.
     */
    @Override
    public final void updateFromRow(SolverSystem solverSystem, BaseGoalRow baseGoalRow, boolean removeDefinition) {
        SolverVariable solverVariable = baseGoalRow.pivot;
        if (solverVariable != null) {
            BaseGoalRow.Entries entries = baseGoalRow.entries;
            int size = entries.size();
            for (int i = 0; i < size; i++) {
                SolverVariable entryVariable = entries.getVariable(i);
                float amount = entries.getAmount(i);
                Candidate candidate = this.candidate;
                candidate.variable = entryVariable;
                int add;
                // Sums below 1e-4 in magnitude snap to zero, and if all nine end at zero the
                // variable leaves the goal. Example: 2 at strength 8 plus pivot value 1 times
                // amount -2 gives 0.
                if (entryVariable.inGoal) {
                    add = 1;
                    for (int j = 0; j < 9; j++) {
                        float[] values = candidate.variable.values;
                        values[j] = values[j] + (solverVariable.values[j] * amount);
                        if (Math.abs(candidate.variable.values[j]) < 1.0E-4f) {
                            candidate.variable.values[j] = 0.0f;
                        } else {
                            add = 0;
                        }
                    }
                    if (add != 0) {
                        removeVariable(candidate.variable);
                    }
                    // Reset so that a variable just merged is not added a second time below.
                    add = 0;
                } else {
                    // Values are overwritten, not summed, because this variable was not yet in the
                    // goal.
                    for (add = 0; add < 9; add++) {
                        if (solverVariable.values[add] != 0.0f) {
                            float value = solverVariable.values[add] * amount;
                            if (Math.abs(value) < 1.0E-4f) {
                                value = 0.0f;
                            }
                            candidate.variable.values[add] = value;
                        } else {
                            candidate.variable.values[add] = 0.0f;
                        }
                    }
                    add = 1;
                }
                if (add != 0) {
                    addVariable(entryVariable);
                }
                this.constant += baseGoalRow.constant * amount;
            }
            // The substituted pivot is removed after the loop, since its definition is now spread
            // over the entries.
            removeVariable(solverVariable);
        }
    }

    /**
     * Capacity doubles when full; for example, the 129th variable grows the array from 128 to 256
     * slots. The variable is appended at currentSize, flagged inGoal and registered with this row
     * through addToRow.
     */
    public final void addVariable(SolverVariable solverVariable) {
        if (this.currentSize + 1 > this.variables.length) {
            this.variables = Arrays.copyOf(this.variables, this.variables.length * 2);
            this.sortedVariables = Arrays.copyOf(this.variables, this.variables.length * 2);
        }
        SolverVariable[] solverVariables = this.variables;
        int i = this.currentSize;
        solverVariables[i] = solverVariable;
        this.currentSize = i + 1;
        if (this.currentSize > 1 && this.variables[this.currentSize - 1].id > solverVariable.id) {
            int j;
            for (i = 0; i < this.currentSize; i++) {
                this.sortedVariables[i] = this.variables[i];
            }
            Arrays.sort(this.sortedVariables, 0, this.currentSize, new VariableIdComparator());
            for (j = 0; j < this.currentSize; j++) {
                this.variables[j] = this.sortedVariables[j];
            }
        }
        solverVariable.inGoal = true;
        solverVariable.addToRow(this);
    }

    /**
     * Linear search; later entries shift left by one to keep their order, and the vacated tail
     * slot keeps its old reference. A variable that is not present leaves the row and its flag
     * unchanged.
     */
    public final void removeVariable(SolverVariable solverVariable) {
        int i = 0;
        while (i < this.currentSize) {
            if (this.variables[i] != solverVariable) {
                i++;
            } else {
                while (i < this.currentSize - 1) {
                    this.variables[i] = this.variables[i + 1];
                    i++;
                }
                this.currentSize--;
                solverVariable.inGoal = false;
                return;
            }
        }
    }

    /**
     * Overwrites the shared candidate while formatting, so it must not run in the middle of
     * pickPivot or updateFromRow on the same row.
     */
    @Override
    public final String toString() {
        String str = "" + " goal -> (" + this.constant + ") : ";
        for (int i = 0; i < this.currentSize; i++) {
            this.candidate.variable = this.variables[i];
            str = str + this.candidate + " ";
        }
        return str;
    }

    @Override
    public final boolean isEmpty() {
        return this.currentSize == 0;
    }

    /**
     * Prints the nine values and then the variable; a null variable prints empty brackets followed
     * by null.
     */
    public final class Candidate {
        public SolverVariable variable;

        @Override
        public final String toString() {
            String str = "[ ";
            if (this.variable != null) {
                for (int j = 0; j < 9; j++) {
                    str = str + this.variable.values[j] + " ";
                }
            }
            return str + "] " + this.variable;
        }
    }
}
