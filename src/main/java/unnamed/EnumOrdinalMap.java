/*
 * Each array maps a constant's ordinal to a small case number, so a switch can branch on the array
 * value. Slots that are never assigned stay 0, which matches no case.
 */
package unnamed;

// Ordinal-to-case tables for switches over the filter enums; constants missing at runtime are skipped.
public final class EnumOrdinalMap {
    /**
     * Sized from values() when the class initializes, so every ordinal is in bounds: LESS_THAN
     * maps to 1, GREATER_THAN to 2, EQUAL to 3 and BETWEEN to 4.
     */
    public static final int[] OPERATOR_SWITCH = new int[NumberFilter.Operator.values().length];
    public static final int[] MATCH_TYPE_SWITCH;

    static {
        try {
            // Each assignment has its own try, so a NoSuchFieldError for one constant still leaves
            // the others filled.
            OPERATOR_SWITCH[NumberFilter.Operator.LESS_THAN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            OPERATOR_SWITCH[NumberFilter.Operator.GREATER_THAN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            OPERATOR_SWITCH[NumberFilter.Operator.EQUAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            OPERATOR_SWITCH[NumberFilter.Operator.BETWEEN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // Filled in the static block after the operator table; for example,
        // MATCH_TYPE_SWITCH[EXACT.ordinal()] ends up holding 5 and IN_LIST holds 6.
        MATCH_TYPE_SWITCH = new int[StringFilter.MatchType.values().length];
        try {
            MATCH_TYPE_SWITCH[StringFilter.MatchType.REGEXP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            MATCH_TYPE_SWITCH[StringFilter.MatchType.BEGINS_WITH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            MATCH_TYPE_SWITCH[StringFilter.MatchType.ENDS_WITH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            MATCH_TYPE_SWITCH[StringFilter.MatchType.PARTIAL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            MATCH_TYPE_SWITCH[StringFilter.MatchType.EXACT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            MATCH_TYPE_SWITCH[StringFilter.MatchType.IN_LIST.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
