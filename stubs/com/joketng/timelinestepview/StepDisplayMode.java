// Stand-in for the TimelineStepView library (com.joketng.timelinestepview), which no registry serves: own code written from the app's callers.
package com.joketng.timelinestepview;

/** ALL draws the line through every step; UNTIL_CURRENT stops it at the current step. */
public enum StepDisplayMode {
    ALL, UNTIL_CURRENT
}
