/*
 * Builds lists of experiment id strings. Values are read through FlagManager for each key in
 * commonFlags and, for the full list, extraFlags, dropping empty ones, and fixed constant groups
 * are appended after them through ListUtils.addAll. getAllExperimentIds starts from
 * getExperimentIds, so its result begins with that list in the same order.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public final class FlagRegistry {
    public final ArrayList baseFlags = new ArrayList<>();
    public final ArrayList commonFlags = new ArrayList<>();
    public final ArrayList extraFlags = new ArrayList<>();

    public final List getExperimentIds() {
        ArrayList arrayList = new ArrayList<>();
        // TextUtils.isEmpty is true for both null and "", so keys with no value add nothing and
        // the read part holds at most one entry per key.
        for (FlagKey key : (ArrayList<FlagKey>) this.commonFlags) {
            String str = (String) FlagManager.INSTANCE.reader.read(key);
            if (!TextUtils.isEmpty(str)) {
                arrayList.add(str);
            }
        }
        ArrayList arrayList3 = new ArrayList<>();
        // The constant groups follow the read values in this fixed order, starting with a flag
        // built by FlagFactory and then each FlagConstants entry.
        ListUtils.addAll(arrayList3, FlagFactory.createString("gad:dynamite_module:experiment_id", ""));
        ListUtils.addAll(arrayList3, FlagConstants.EXPERIMENT_ALPHA);
        ListUtils.addAll(arrayList3, FlagConstants.EXPERIMENT_BRAVO);
        ListUtils.addAll(arrayList3, FlagConstants.EXPERIMENT_CHARLIE);
        ListUtils.addAll(arrayList3, FlagConstants.EXPERIMENT_DELTA);
        ListUtils.addAll(arrayList3, FlagConstants.EXPERIMENT_ECHO);
        ListUtils.addAll(arrayList3, FlagConstants.EXPERIMENT_UNIFORM);
        ListUtils.addAll(arrayList3, FlagConstants.EXPERIMENT_FOXTROT);
        ListUtils.addAll(arrayList3, FlagConstants.EXPERIMENT_MIKE);
        ListUtils.addAll(arrayList3, FlagConstants.EXPERIMENT_NOVEMBER);
        ListUtils.addAll(arrayList3, FlagConstants.EXPERIMENT_OSCAR);
        ListUtils.addAll(arrayList3, FlagConstants.EXPERIMENT_PAPA);
        ListUtils.addAll(arrayList3, FlagConstants.EXPERIMENT_QUEBEC);
        ListUtils.addAll(arrayList3, FlagConstants.EXPERIMENT_ROMEO);
        ListUtils.addAll(arrayList3, FlagConstants.EXPERIMENT_SIERRA);
        ListUtils.addAll(arrayList3, FlagConstants.EXPERIMENT_TANGO);
        ListUtils.addAll(arrayList3, FlagConstants.EXPERIMENT_GOLF);
        ListUtils.addAll(arrayList3, FlagConstants.EXPERIMENT_HOTEL);
        ListUtils.addAll(arrayList3, FlagConstants.EXPERIMENT_INDIA);
        ListUtils.addAll(arrayList3, FlagConstants.EXPERIMENT_JULIETT);
        ListUtils.addAll(arrayList3, FlagConstants.EXPERIMENT_KILO);
        ListUtils.addAll(arrayList3, FlagConstants.EXPERIMENT_LIMA);
        // No duplicates are removed: an id that is both read and listed as a constant appears
        // twice.
        arrayList.addAll(arrayList3);
        return arrayList;
    }

    public final List getAllExperimentIds() {
        // Appends to the list that getExperimentIds has just built, which works because that
        // method returns an ArrayList; extraFlags values come next, then
        // ExtraFlagConstants.EXPERIMENT_IDS.
        List listA = getExperimentIds();
        for (FlagKey key : (ArrayList<FlagKey>) this.extraFlags) {
            String str = (String) FlagManager.INSTANCE.reader.read(key);
            if (!TextUtils.isEmpty(str)) {
                ((ArrayList) listA).add(str);
            }
        }
        ArrayList arrayList = new ArrayList<>();
        ListUtils.addAll(arrayList, ExtraFlagConstants.EXPERIMENT_IDS);
        ((ArrayList) listA).addAll(arrayList);
        return listA;
    }
}
