// Stand-in for the TimelineStepView library (com.joketng.timelinestepview), which no registry serves: own code written from the app's callers.
package com.joketng.timelinestepview;

/** Which sides of the line carry text: the left, the right, or both. */
public enum StepOrientation {
    LEFT, RIGHT, CENTER_HORIZONTAL
}
