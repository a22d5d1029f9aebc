// Stand-in for the TimelineStepView library (com.joketng.timelinestepview), which no registry serves: own code written from the app's callers.
package com.joketng.timelinestepview;

/** One step: a title and a text on each side of the line, and its state. */
public class StepItem {
    public String leftTitle;
    public String leftContent;
    public String rightTitle;
    public String rightContent;
    public StepState state;

    public StepItem(String leftTitle, String leftContent, String rightTitle, String rightContent, StepState state) {
        this.leftTitle = leftTitle;
        this.leftContent = leftContent;
        this.rightTitle = rightTitle;
        this.rightContent = rightContent;
        this.state = state;
    }
}
