// Stand-in for the TimelineStepView library (com.joketng.timelinestepview), which no registry serves: own code written from the app's callers.
package com.joketng.timelinestepview;

/** A step done, the step reached now, or a step still ahead. */
public enum StepState {
    ACTIVE, CURRENT, INACTIVE
}
