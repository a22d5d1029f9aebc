// Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator), which no registry serves: own code written from the app's callers.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** One tab of a CommonNavigator. */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
