/*
 * Turns this week's watch records and gift configs into display data: buildWeekSummary sums
 * minutes by source, counts distinct days, then picks an unclaimed gift and asks buildGiftTip for
 * a progress sentence, while buildGiftItem builds one WeekGift row with its task text, reward
 * label, progress label and enabled state. A gift's unitType chooses the measure: 1 or 2 compares
 * its value with a minutes figure from the caller, any other value, including null, with watched
 * days. giftType 1 names the reward as VIP days, any other as coins.
 */
package unnamed;

import af.db.tables.GiftConfigDb;

import android.content.Context;

import anime.free.hd.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import timber.log.Timber;
import kotlin.jvm.internal.Intrinsics;

/**
 * Builds the weekly watch summary and the gift texts. The app context in FrameworkData
 * must be set first; every branch that finds it null throws.
 */
public final class WeekGiftHelper {
    /**
     * Shared instance; the class has no fields besides this one, so callers reuse it freely.
     */
    public static final WeekGiftHelper INSTANCE = new WeekGiftHelper();

    /**
     * Fills the minute and day fields only when this week has records; otherwise they keep what
     * the WatchTimeItem constructor sets, and the tip step still parses days with
     * Integer.parseInt.
     */
    public final WatchTimeItem buildWeekSummary() {
        WatchTimeItem weekItem = new WatchTimeItem();
        VideoDataRepository videoDataDb = VideoDataRepository.INSTANCE;
        List<WatchDayStat> totalWatchDays = videoDataDb.getWatchDaysThisWeek();
        // Compared with each record's day to pick out today's non-short minutes.
        String dateToday = AppUtils.helper.today();
        // Running totals for non-short minutes over the week, non-short minutes today, and short
        // minutes, all starting at zero.
        long watchMinAllExceptShort = 0L;
        long watchMinAllExceptShortToday = 0L;
        long watchMinShort = 0L;
        // XOR with true negates, so totals are filled only when at least one record exists.
        if (totalWatchDays.isEmpty() ^ true) {
            // Used only as a set of distinct days; the stored 0 is never read, and its size is the
            // number of different days with any watching.
            HashMap<Object, Integer> watchDays = new HashMap<>();
            for (WatchDayStat watchVideoDay : totalWatchDays) {
                watchDays.put(watchVideoDay.day, 0);
                // Short-video sources go to one total; every other source counts toward movie
                // minutes and, when its day equals today, also toward today's total. Example:
                // (today, movie, 30), (yesterday, movie, 20), (today, short, 10) give movieMinutes
                // 50, smallVideoMinutes 10, today 30 and days 2.
                if (AppConfigHelper.INSTANCE.isSmallVideoSource(watchVideoDay.source)) {
                    watchMinShort += watchVideoDay.duration;
                } else {
                    watchMinAllExceptShort += watchVideoDay.duration;
                    if (Intrinsics.areEqual(dateToday, watchVideoDay.day)) {
                        watchMinAllExceptShortToday += watchVideoDay.duration;
                    }
                }
            }
            weekItem.movieMinutes = watchMinAllExceptShort;
            weekItem.smallVideoMinutes = watchMinShort;
            // The day count is kept as a string; the tip step below turns it back into an int.
            String dayCount = String.valueOf(watchDays.size());
            Intrinsics.checkNotNullParameter(dayCount, "<set-?>");
            weekItem.days = dayCount;
        }
        // Fetches the latest unclaimed gift with the flag true and with false; the one fetched
        // with false is checked first below.
        GiftConfigDb unGotVipGift = videoDataDb.getLastGiftNoGot(true);
        GiftConfigDb unGotCoinGift = videoDataDb.getLastGiftNoGot(false);
        Timber.Forest forest = Timber.Forest;
        Objects.toString(unGotVipGift);
        Objects.requireNonNull(forest);
        // When both gifts exist the one fetched with false wins, measured against today's
        // non-short minutes rather than week totals; with neither gift the tip is left unset.
        if (unGotCoinGift != null) {
            weekItem.tip = buildGiftTip(unGotCoinGift, watchMinAllExceptShortToday, Integer.parseInt(weekItem.days));
        } else if (unGotVipGift != null) {
            Integer giftUnitType = unGotVipGift.getUnitType();
            // The minutes passed follow the gift's unitType: 1 sends week movie minutes, anything
            // else small-video minutes. Example: unitType 1, movieMinutes 50, value 60 yields the
            // more-minutes tip with 10 remaining.
            weekItem.tip = INSTANCE.buildGiftTip(unGotVipGift, ((giftUnitType != null && giftUnitType == 1) ? weekItem.movieMinutes : weekItem.smallVideoMinutes), Integer.parseInt(weekItem.days));
        }
        return weekItem;
    }

    /**
     * Returns one of three sentences: a reached tip when the goal value is at most the measure,
     * otherwise a remaining-days or remaining-minutes tip; total is used only when unitType is 1
     * or 2, days only otherwise.
     */
    public final String buildGiftTip(GiftConfigDb weekGiftConfigDb, long total, int days) {
        int giftNameRes;
        Context context;
        String tipFormat;
        long limit;
        long value;
        // Reward name: giftType 1 uses day_vip, while null or any other value uses coin.
        if (weekGiftConfigDb.getGiftType() == null || weekGiftConfigDb.getGiftType() != 1) {
            context = FrameworkData.context;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                // The Kotlin helper always throws, so this line is never reached; it only lets the
                // compiler see that the branch ends.
                throw null;
            }
            giftNameRes = R.string.coin;
        } else {
            context = FrameworkData.context;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            giftNameRes = R.string.day_vip;
        }
        String giftName2 = context.getString(giftNameRes);
        Intrinsics.checkNotNullExpressionValue(giftName2, "if (weekGiftConfigDb.gif\u2026string.coin\n            )");
        // Days branch, taken when unitType is neither 1 nor 2, including null. Example: value 5,
        // days 3 gives the remaining-days sentence with 2; value 3, days 3 counts as reached
        // because the test is <=.
        if ((weekGiftConfigDb.getUnitType() == null || weekGiftConfigDb.getUnitType() != 1) && (weekGiftConfigDb.getUnitType() == null || weekGiftConfigDb.getUnitType() != 2)) {
            Number value2 = weekGiftConfigDb.getValue();
            // A null value fails this Kotlin check with a NullPointerException before longValue is
            // called.
            Intrinsics.checkNotNullExpressionValue(value2, "weekGiftConfigDb.value");
            value = value2.longValue();
            limit = days;
            if (value <= limit) {
                context = FrameworkData.context;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
                tipFormat = context.getString(R.string.get_tips);
                Intrinsics.checkNotNullExpressionValue(tipFormat, "FrameworkData.context.getString(R.string.get_tips)");
                // Reached: the arguments are the gift amount as a string and the reward name, in
                // that order.
                return FormatUtil.format(new Object[]{String.valueOf(weekGiftConfigDb.getGift()), giftName2}, 2, tipFormat, "format(format, *args)");
            }
            context = FrameworkData.context;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            tipFormat = context.getString(R.string.more_see_days_tips);
            Intrinsics.checkNotNullExpressionValue(tipFormat, "FrameworkData.context.ge\u2026tring.more_see_days_tips)");
            // Not reached: the arguments are days still missing (value minus days), the gift
            // amount and the reward name.
            return FormatUtil.format(new Object[]{String.valueOf(weekGiftConfigDb.getValue().longValue() - limit), String.valueOf(weekGiftConfigDb.getGift()), giftName2}, 3, tipFormat, "format(format, *args)");
        }
        // Minutes branch for unitType 1 or 2, comparing the goal with the caller's total.
        Number value3 = weekGiftConfigDb.getValue();
        Intrinsics.checkNotNullExpressionValue(value3, "weekGiftConfigDb.value");
        value = value3.longValue();
        limit = total;
        if (value <= limit) {
            context = FrameworkData.context;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            tipFormat = context.getString(R.string.get_tips);
            Intrinsics.checkNotNullExpressionValue(tipFormat, "FrameworkData.context.getString(R.string.get_tips)");
            // Here the gift amount is passed as getGift returns it, without String.valueOf as in
            // the days branch.
            return FormatUtil.format(new Object[]{weekGiftConfigDb.getGift(), giftName2}, 2, tipFormat, "format(format, *args)");
        }
        Context context2;
        int resId;
        // Unit wording for the sentence: unitType 1 reads as movie, 2 as small video.
        if (weekGiftConfigDb.getUnitType() == null || weekGiftConfigDb.getUnitType() != 1) {
            context2 = FrameworkData.context;
            if (context2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            resId = R.string.small_video;
        } else {
            context2 = FrameworkData.context;
            if (context2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            resId = R.string.movie;
        }
        String unitName = context2.getString(resId);
        Intrinsics.checkNotNullExpressionValue(unitName, "if (weekGiftConfigDb.uni\u2026deo\n                    )");
        context2 = FrameworkData.context;
        if (context2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        tipFormat = context2.getString(R.string.more_see_mins_tips);
        Intrinsics.checkNotNullExpressionValue(tipFormat, "FrameworkData.context.ge\u2026tring.more_see_mins_tips)");
        // Arguments are unit name, minutes still missing (value minus total), gift amount and
        // reward name. Example: unitType 2, value 60, total 45 gives small video, 15, the gift
        // amount and the reward name.
        return FormatUtil.format(new Object[]{unitName, String.valueOf(weekGiftConfigDb.getValue().longValue() - total), String.valueOf(weekGiftConfigDb.getGift()), giftName2}, 4, tipFormat, "format(format, *args)");
    }

    /**
     * Builds one gift row: coin is the figure compared for unitType 1 or 2, in both the progress
     * label and the enabled state, and days for any other unitType; isGot forces the row disabled
     * with the claimed text.
     */
    public final WeekGift buildGiftItem(GiftConfigDb giftConfigDb, long coin, int days, boolean isGot, long gotTime, int giftIndex) {
        String text;
        String label;
        long value;
        StringBuilder giftTip = new StringBuilder();
        // Unit name: movie for unitType 1, small video otherwise.
        if (giftConfigDb.getUnitType() == null || giftConfigDb.getUnitType() != 1) {
            Context context = FrameworkData.context;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            text = context.getString(R.string.small_video);
        } else {
            Context context = FrameworkData.context;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            text = context.getString(R.string.movie);
        }
        // giftTip is still empty, so this is a space followed by the unit name, used as the prefix
        // for minute goals.
        String string = giftTip.toString() + ' ' + text;
        boolean enable = false;
        // Task description: unitType 1 or 2 gives the unit prefix followed by the minutes goal;
        // any other value gives the days goal alone, without the prefix.
        if (giftConfigDb.getUnitType() == null || giftConfigDb.getUnitType() != 1) {
            if (giftConfigDb.getUnitType() == null || giftConfigDb.getUnitType() != 2) {
                Context context = FrameworkData.context;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
                text = context.getString(R.string.see_days_tips);
                Intrinsics.checkNotNullExpressionValue(text, "FrameworkData.context.ge\u2026g(R.string.see_days_tips)");
                text = FormatUtil.format(new Object[]{String.valueOf(giftConfigDb.getValue())}, 1, text, "format(format, *args)");
            } else {
                StringBuilder descBuilder = StringBuilders.newBuilder(string);
                Context context = FrameworkData.context;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
                text = context.getString(R.string.see_min_tips);
                Intrinsics.checkNotNullExpressionValue(text, "FrameworkData.context.ge\u2026ng(R.string.see_min_tips)");
                text = String.format(text, Arrays.copyOf(new Object[]{String.valueOf(giftConfigDb.getValue())}, 1));
                Intrinsics.checkNotNullExpressionValue(text, "format(format, *args)");
                text = descBuilder.append(text).toString();
            }
        } else {
            StringBuilder descBuilder = StringBuilders.newBuilder(string);
            Context context = FrameworkData.context;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            text = context.getString(R.string.see_min_tips);
            Intrinsics.checkNotNullExpressionValue(text, "FrameworkData.context.ge\u2026ng(R.string.see_min_tips)");
            text = String.format(text, Arrays.copyOf(new Object[]{String.valueOf(giftConfigDb.getValue())}, 1));
            Intrinsics.checkNotNullExpressionValue(text, "format(format, *args)");
            text = descBuilder.append(text).toString();
        }
        // Task description is fixed here, because text is reused for the claimed label further
        // down.
        String weekGiftTaskDesc = text;
        // Reward label from get_tips, filled with the gift amount and a space-prefixed reward
        // name, coin unless giftType is 1, which names VIP days.
        if (giftConfigDb.getGiftType() == null || giftConfigDb.getGiftType() != 1) {
            Context context = FrameworkData.context;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            label = context.getString(R.string.get_tips);
            Intrinsics.checkNotNullExpressionValue(label, "FrameworkData.context.getString(R.string.get_tips)");
            Object[] objArr = new Object[2];
            objArr[0] = giftConfigDb.getGift();
            StringBuilder d = SqlSelectionHelper.startWith(' ');
            Context context2 = FrameworkData.context;
            if (context2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            objArr[1] = d.append(context2.getString(R.string.coin)).toString();
            label = FormatUtil.format(objArr, 2, label, "format(format, *args)");
        } else {
            Context context3 = FrameworkData.context;
            if (context3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            label = context3.getString(R.string.get_tips);
            Intrinsics.checkNotNullExpressionValue(label, "FrameworkData.context.getString(R.string.get_tips)");
            Object[] objArr = new Object[2];
            objArr[0] = giftConfigDb.getGift();
            StringBuilder d = SqlSelectionHelper.startWith(' ');
            Context context4 = FrameworkData.context;
            if (context4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            objArr[1] = d.append(context4.getString(R.string.day_vip)).toString();
            label = FormatUtil.format(objArr, 2, label, "format(format, *args)");
        }
        // Keeps the reward label, since label is reused for the progress text next.
        String conditionStr = label;
        // Days path for any unitType other than 1 or 2; those two fall through to the coin
        // comparison after this block.
        if (giftConfigDb.getUnitType() == null || giftConfigDb.getUnitType() != 1) {
            if (giftConfigDb.getUnitType() == null || giftConfigDb.getUnitType() != 2) {
                Number value2 = giftConfigDb.getValue();
                Intrinsics.checkNotNullExpressionValue(value2, "giftConfigDb.value");
                value = value2.longValue();
                long j = days;
                // Reached when value <= days gives get_gift; otherwise the days left, e.g. value
                // 7, days 4 shows 3.
                if (value <= j) {
                    Timber.Forest forest = Timber.Forest;
                    giftConfigDb.getUnitType();
                    giftConfigDb.getValue();
                    Objects.requireNonNull(forest);
                    Context context5 = FrameworkData.context;
                    if (context5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("context");
                        throw null;
                    }
                    label = context5.getString(R.string.get_gift);
                } else {
                    Context context6 = FrameworkData.context;
                    if (context6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("context");
                        throw null;
                    }
                    label = context6.getString(R.string.more_days_tips);
                    Intrinsics.checkNotNullExpressionValue(label, "FrameworkData.context.ge\u2026(R.string.more_days_tips)");
                    label = FormatUtil.format(new Object[]{String.valueOf(giftConfigDb.getValue().longValue() - j)}, 1, label, "format(format, *args)");
                }
                Intrinsics.checkNotNullExpressionValue(label, "{\n            if (giftCo\u2026)\n            }\n        }");
                // Argument order is task description, reward label, progress label, then the claim
                // flag, claim time and index as passed in.
                WeekGift weekGift = new WeekGift(weekGiftTaskDesc, conditionStr, label, isGot, gotTime, giftIndex);
                // A claimed gift is disabled with the gift_got action text regardless of progress;
                // unclaimed rows keep the default action text.
                if (isGot) {
                    weekGift.setEnable(false);
                    Context context7 = FrameworkData.context;
                    if (context7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("context");
                        throw null;
                    }
                    text = context7.getString(R.string.gift_got);
                    Intrinsics.checkNotNullExpressionValue(text, "FrameworkData.context.getString(R.string.gift_got)");
                    weekGift.setActionText(text);
                } else {
                    Number value3;
                    // Unclaimed rows are enabled by the same comparison the progress label used:
                    // value against days on this path.
                    if (giftConfigDb.getUnitType() != null && giftConfigDb.getUnitType() == 1) {
                        value3 = giftConfigDb.getValue();
                        Intrinsics.checkNotNullExpressionValue(value3, "giftConfigDb.value");
                        if (value3.longValue() <= coin) {
                            enable = true;
                        }
                        weekGift.setEnable(enable);
                    } else if (giftConfigDb.getUnitType() != null && giftConfigDb.getUnitType() == 2) {
                        value3 = giftConfigDb.getValue();
                        Intrinsics.checkNotNullExpressionValue(value3, "giftConfigDb.value");
                        if (value3.longValue() <= coin) {
                            enable = true;
                        }
                        weekGift.setEnable(enable);
                    } else {
                        value3 = giftConfigDb.getValue();
                        Intrinsics.checkNotNullExpressionValue(value3, "giftConfigDb.value");
                        if (value3.longValue() <= days) {
                            enable = true;
                        }
                        weekGift.setEnable(enable);
                    }
                }
                return weekGift;
            }
        }
        // Minutes path for unitType 1 or 2, goal compared with coin. Example: value 30, coin 25
        // shows 5 more; value 25, coin 25 shows get_gift.
        Number value4 = giftConfigDb.getValue();
        Intrinsics.checkNotNullExpressionValue(value4, "giftConfigDb.value");
        value = value4.longValue();
        long j2 = coin;
        if (value <= j2) {
            Context context8 = FrameworkData.context;
            if (context8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            label = context8.getString(R.string.get_gift);
        } else {
            Context context9 = FrameworkData.context;
            if (context9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            label = context9.getString(R.string.more_min_tips);
            Intrinsics.checkNotNullExpressionValue(label, "FrameworkData.context.ge\u2026g(R.string.more_min_tips)");
            label = FormatUtil.format(new Object[]{String.valueOf(giftConfigDb.getValue().longValue() - j2)}, 1, label, "format(format, *args)");
        }
        Intrinsics.checkNotNullExpressionValue(label, "{\n            if (giftCo\u2026)\n            }\n        }");
        WeekGift weekGift = new WeekGift(weekGiftTaskDesc, conditionStr, label, isGot, gotTime, giftIndex);
        // Same claimed handling as the days path: disabled, with the gift_got text.
        if (isGot) {
            weekGift.setEnable(false);
            Context context7 = FrameworkData.context;
            if (context7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            text = context7.getString(R.string.gift_got);
            Intrinsics.checkNotNullExpressionValue(text, "FrameworkData.context.getString(R.string.gift_got)");
            weekGift.setActionText(text);
        } else {
            Number value5;
            // For unitType 1 or 2 the row is enabled once value is at most coin, matching the
            // label above.
            if (giftConfigDb.getUnitType() != null && giftConfigDb.getUnitType() == 1) {
                value5 = giftConfigDb.getValue();
                Intrinsics.checkNotNullExpressionValue(value5, "giftConfigDb.value");
                if (value5.longValue() <= coin) {
                    enable = true;
                }
                weekGift.setEnable(enable);
            } else if (giftConfigDb.getUnitType() != null && giftConfigDb.getUnitType() == 2) {
                value5 = giftConfigDb.getValue();
                Intrinsics.checkNotNullExpressionValue(value5, "giftConfigDb.value");
                if (value5.longValue() <= coin) {
                    enable = true;
                }
                weekGift.setEnable(enable);
            } else {
                value5 = giftConfigDb.getValue();
                Intrinsics.checkNotNullExpressionValue(value5, "giftConfigDb.value");
                if (value5.longValue() <= days) {
                    enable = true;
                }
                weekGift.setEnable(enable);
            }
        }
        return weekGift;
    }
}
