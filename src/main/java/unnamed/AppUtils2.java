/*
 * Static helpers for apps built on the Android platform, plus one stateless object that implements
 * several single-method callback interfaces. The helpers cover several areas: ASCII case folding
 * and comparison, interpolation and plane geometry, file sizing and deletion, the app language,
 * wrappers that turn streams and sockets into sink and source types, database cursor copying and
 * file-header reads, and appcompat attribute arrays. The interface methods serialize and parse
 * crypto key objects, build an HMAC key template, forward a container to the analytics connector
 * registrar and rethrow exceptions unchecked. No instance fields exist, so every instance behaves
 * the same. The static `application` and the locale kept in `w82.a` are shared state, and
 * `application` must be assigned before the language methods run.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.AbstractWindowedCursor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.security.GeneralSecurityException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.logging.Logger;
import kotlin.jvm.internal.Intrinsics;

public class AppUtils2 implements db0, a50, g48, gt9, jt9, eu9 {
   /**
    * Process-wide application object, read by setAppLanguage and updateAppLanguage; setAppLanguage
    * dereferences it whenever the passed context is a different object, so it must be set first.
    */
   public static Application application;
   /**
    * Each attribute array below is a list of resource attribute ids whose positions act as indices
    * when styled attributes are read against it, so reordering, inserting or removing an entry
    * shifts the index of every later attribute.
    */
   public static final int[] ANIMATED_STATE_LIST_DRAWABLE_ATTRS = {android.R.attr.dither, android.R.attr.visible,
         android.R.attr.variablePadding, android.R.attr.constantSize, android.R.attr.enterFadeDuration,
         android.R.attr.exitFadeDuration};
   public static final int[] ANIMATED_STATE_LIST_ITEM_ATTRS = {android.R.attr.id, android.R.attr.drawable};
   public static final int[] ANIMATED_STATE_LIST_TRANSITION_ATTRS = {android.R.attr.drawable, android.R.attr.toId,
         android.R.attr.fromId, android.R.attr.reversible};
   public static final int[] ACTION_BAR_ATTRS = {androidx.appcompat.R.attr.background,
         androidx.appcompat.R.attr.backgroundSplit, androidx.appcompat.R.attr.backgroundStacked,
         androidx.appcompat.R.attr.contentInsetEnd, androidx.appcompat.R.attr.contentInsetEndWithActions,
         androidx.appcompat.R.attr.contentInsetLeft, androidx.appcompat.R.attr.contentInsetRight,
         androidx.appcompat.R.attr.contentInsetStart, androidx.appcompat.R.attr.contentInsetStartWithNavigation,
         androidx.appcompat.R.attr.customNavigationLayout, androidx.appcompat.R.attr.displayOptions,
         androidx.appcompat.R.attr.divider, androidx.appcompat.R.attr.elevation, androidx.appcompat.R.attr.height,
         androidx.appcompat.R.attr.hideOnContentScroll, androidx.appcompat.R.attr.homeAsUpIndicator,
         androidx.appcompat.R.attr.homeLayout, androidx.appcompat.R.attr.icon,
         androidx.appcompat.R.attr.indeterminateProgressStyle, androidx.appcompat.R.attr.itemPadding,
         androidx.appcompat.R.attr.logo, androidx.appcompat.R.attr.navigationMode, androidx.appcompat.R.attr.popupTheme,
         androidx.appcompat.R.attr.progressBarPadding, androidx.appcompat.R.attr.progressBarStyle,
         androidx.appcompat.R.attr.subtitle, androidx.appcompat.R.attr.subtitleTextStyle,
         androidx.appcompat.R.attr.title, androidx.appcompat.R.attr.titleTextStyle};
   public static final int[] ACTION_BAR_LAYOUT_ATTRS = {android.R.attr.layout_gravity};
   public static final int[] ACTION_MENU_ITEM_VIEW_ATTRS = {android.R.attr.minWidth};
   public static final int[] ACTION_MODE_ATTRS = {androidx.appcompat.R.attr.background,
         androidx.appcompat.R.attr.backgroundSplit, androidx.appcompat.R.attr.closeItemLayout,
         androidx.appcompat.R.attr.height, androidx.appcompat.R.attr.subtitleTextStyle,
         androidx.appcompat.R.attr.titleTextStyle};
   public static final int[] ACTIVITY_CHOOSER_VIEW_ATTRS = {
         androidx.appcompat.R.attr.expandActivityOverflowButtonDrawable,
         androidx.appcompat.R.attr.initialActivityCount};
   public static final int[] ALERT_DIALOG_ATTRS = {android.R.attr.layout, androidx.appcompat.R.attr.buttonIconDimen,
         androidx.appcompat.R.attr.buttonPanelSideLayout, androidx.appcompat.R.attr.listItemLayout,
         androidx.appcompat.R.attr.listLayout, androidx.appcompat.R.attr.multiChoiceItemLayout,
         androidx.appcompat.R.attr.showTitle, androidx.appcompat.R.attr.singleChoiceItemLayout};
   public static final int[] IMAGE_VIEW_ATTRS = {android.R.attr.src, androidx.appcompat.R.attr.srcCompat,
         androidx.appcompat.R.attr.tint, androidx.appcompat.R.attr.tintMode};
   public static final int[] SEEK_BAR_ATTRS = {android.R.attr.thumb, androidx.appcompat.R.attr.tickMark,
         androidx.appcompat.R.attr.tickMarkTint, androidx.appcompat.R.attr.tickMarkTintMode};
   public static final int[] TEXT_HELPER_ATTRS = {android.R.attr.textAppearance, android.R.attr.drawableTop,
         android.R.attr.drawableBottom, android.R.attr.drawableLeft, android.R.attr.drawableRight,
         android.R.attr.drawableStart, android.R.attr.drawableEnd};
   public static final int[] TEXT_VIEW_ATTRS = {android.R.attr.textAppearance,
         androidx.appcompat.R.attr.autoSizeMaxTextSize, androidx.appcompat.R.attr.autoSizeMinTextSize,
         androidx.appcompat.R.attr.autoSizePresetSizes, androidx.appcompat.R.attr.autoSizeStepGranularity,
         androidx.appcompat.R.attr.autoSizeTextType, androidx.appcompat.R.attr.drawableBottomCompat,
         androidx.appcompat.R.attr.drawableEndCompat, androidx.appcompat.R.attr.drawableLeftCompat,
         androidx.appcompat.R.attr.drawableRightCompat, androidx.appcompat.R.attr.drawableStartCompat,
         androidx.appcompat.R.attr.drawableTint, androidx.appcompat.R.attr.drawableTintMode,
         androidx.appcompat.R.attr.drawableTopCompat, androidx.appcompat.R.attr.emojiCompatEnabled,
         androidx.appcompat.R.attr.firstBaselineToTopHeight, androidx.appcompat.R.attr.fontFamily,
         androidx.appcompat.R.attr.fontVariationSettings, androidx.appcompat.R.attr.lastBaselineToBottomHeight,
         androidx.appcompat.R.attr.lineHeight, androidx.appcompat.R.attr.textAllCaps,
         androidx.appcompat.R.attr.textLocale};
   public static final int[] THEME_ATTRS = {android.R.attr.windowIsFloating, android.R.attr.windowAnimationStyle,
         androidx.appcompat.R.attr.actionBarDivider, androidx.appcompat.R.attr.actionBarItemBackground,
         androidx.appcompat.R.attr.actionBarPopupTheme, androidx.appcompat.R.attr.actionBarSize,
         androidx.appcompat.R.attr.actionBarSplitStyle, androidx.appcompat.R.attr.actionBarStyle,
         androidx.appcompat.R.attr.actionBarTabBarStyle, androidx.appcompat.R.attr.actionBarTabStyle,
         androidx.appcompat.R.attr.actionBarTabTextStyle, androidx.appcompat.R.attr.actionBarTheme,
         androidx.appcompat.R.attr.actionBarWidgetTheme, androidx.appcompat.R.attr.actionButtonStyle,
         androidx.appcompat.R.attr.actionDropDownStyle, androidx.appcompat.R.attr.actionMenuTextAppearance,
         androidx.appcompat.R.attr.actionMenuTextColor, androidx.appcompat.R.attr.actionModeBackground,
         androidx.appcompat.R.attr.actionModeCloseButtonStyle,
         androidx.appcompat.R.attr.actionModeCloseContentDescription, androidx.appcompat.R.attr.actionModeCloseDrawable,
         androidx.appcompat.R.attr.actionModeCopyDrawable, androidx.appcompat.R.attr.actionModeCutDrawable,
         androidx.appcompat.R.attr.actionModeFindDrawable, androidx.appcompat.R.attr.actionModePasteDrawable,
         androidx.appcompat.R.attr.actionModePopupWindowStyle, androidx.appcompat.R.attr.actionModeSelectAllDrawable,
         androidx.appcompat.R.attr.actionModeShareDrawable, androidx.appcompat.R.attr.actionModeSplitBackground,
         androidx.appcompat.R.attr.actionModeStyle, androidx.appcompat.R.attr.actionModeTheme,
         androidx.appcompat.R.attr.actionModeWebSearchDrawable, androidx.appcompat.R.attr.actionOverflowButtonStyle,
         androidx.appcompat.R.attr.actionOverflowMenuStyle, androidx.appcompat.R.attr.activityChooserViewStyle,
         androidx.appcompat.R.attr.alertDialogButtonGroupStyle, androidx.appcompat.R.attr.alertDialogCenterButtons,
         androidx.appcompat.R.attr.alertDialogStyle, androidx.appcompat.R.attr.alertDialogTheme,
         androidx.appcompat.R.attr.autoCompleteTextViewStyle, androidx.appcompat.R.attr.borderlessButtonStyle,
         androidx.appcompat.R.attr.buttonBarButtonStyle, androidx.appcompat.R.attr.buttonBarNegativeButtonStyle,
         androidx.appcompat.R.attr.buttonBarNeutralButtonStyle, androidx.appcompat.R.attr.buttonBarPositiveButtonStyle,
         androidx.appcompat.R.attr.buttonBarStyle, androidx.appcompat.R.attr.buttonStyle,
         androidx.appcompat.R.attr.buttonStyleSmall, androidx.appcompat.R.attr.checkboxStyle,
         androidx.appcompat.R.attr.checkedTextViewStyle, androidx.appcompat.R.attr.colorAccent,
         androidx.appcompat.R.attr.colorBackgroundFloating, androidx.appcompat.R.attr.colorButtonNormal,
         androidx.appcompat.R.attr.colorControlActivated, androidx.appcompat.R.attr.colorControlHighlight,
         androidx.appcompat.R.attr.colorControlNormal, androidx.appcompat.R.attr.colorError,
         androidx.appcompat.R.attr.colorPrimary, androidx.appcompat.R.attr.colorPrimaryDark,
         androidx.appcompat.R.attr.colorSwitchThumbNormal, androidx.appcompat.R.attr.controlBackground,
         androidx.appcompat.R.attr.dialogCornerRadius, androidx.appcompat.R.attr.dialogPreferredPadding,
         androidx.appcompat.R.attr.dialogTheme, androidx.appcompat.R.attr.dividerHorizontal,
         androidx.appcompat.R.attr.dividerVertical, androidx.appcompat.R.attr.dropDownListViewStyle,
         androidx.appcompat.R.attr.dropdownListPreferredItemHeight, androidx.appcompat.R.attr.editTextBackground,
         androidx.appcompat.R.attr.editTextColor, androidx.appcompat.R.attr.editTextStyle,
         androidx.appcompat.R.attr.homeAsUpIndicator, androidx.appcompat.R.attr.imageButtonStyle,
         androidx.appcompat.R.attr.listChoiceBackgroundIndicator,
         androidx.appcompat.R.attr.listChoiceIndicatorMultipleAnimated,
         androidx.appcompat.R.attr.listChoiceIndicatorSingleAnimated, androidx.appcompat.R.attr.listDividerAlertDialog,
         androidx.appcompat.R.attr.listMenuViewStyle, androidx.appcompat.R.attr.listPopupWindowStyle,
         androidx.appcompat.R.attr.listPreferredItemHeight, androidx.appcompat.R.attr.listPreferredItemHeightLarge,
         androidx.appcompat.R.attr.listPreferredItemHeightSmall, androidx.appcompat.R.attr.listPreferredItemPaddingEnd,
         androidx.appcompat.R.attr.listPreferredItemPaddingLeft,
         androidx.appcompat.R.attr.listPreferredItemPaddingRight,
         androidx.appcompat.R.attr.listPreferredItemPaddingStart, androidx.appcompat.R.attr.panelBackground,
         androidx.appcompat.R.attr.panelMenuListTheme, androidx.appcompat.R.attr.panelMenuListWidth,
         androidx.appcompat.R.attr.popupMenuStyle, androidx.appcompat.R.attr.popupWindowStyle,
         androidx.appcompat.R.attr.radioButtonStyle, androidx.appcompat.R.attr.ratingBarStyle,
         androidx.appcompat.R.attr.ratingBarStyleIndicator, androidx.appcompat.R.attr.ratingBarStyleSmall,
         androidx.appcompat.R.attr.searchViewStyle, androidx.appcompat.R.attr.seekBarStyle,
         androidx.appcompat.R.attr.selectableItemBackground,
         androidx.appcompat.R.attr.selectableItemBackgroundBorderless,
         androidx.appcompat.R.attr.spinnerDropDownItemStyle, androidx.appcompat.R.attr.spinnerStyle,
         androidx.appcompat.R.attr.switchStyle, androidx.appcompat.R.attr.textAppearanceLargePopupMenu,
         androidx.appcompat.R.attr.textAppearanceListItem, androidx.appcompat.R.attr.textAppearanceListItemSecondary,
         androidx.appcompat.R.attr.textAppearanceListItemSmall, androidx.appcompat.R.attr.textAppearancePopupMenuHeader,
         androidx.appcompat.R.attr.textAppearanceSearchResultSubtitle,
         androidx.appcompat.R.attr.textAppearanceSearchResultTitle,
         androidx.appcompat.R.attr.textAppearanceSmallPopupMenu, androidx.appcompat.R.attr.textColorAlertDialogListItem,
         androidx.appcompat.R.attr.textColorSearchUrl, androidx.appcompat.R.attr.toolbarNavigationButtonStyle,
         androidx.appcompat.R.attr.toolbarStyle, androidx.appcompat.R.attr.tooltipForegroundColor,
         androidx.appcompat.R.attr.tooltipFrameBackground, androidx.appcompat.R.attr.viewInflaterClass,
         androidx.appcompat.R.attr.windowActionBar, androidx.appcompat.R.attr.windowActionBarOverlay,
         androidx.appcompat.R.attr.windowActionModeOverlay, androidx.appcompat.R.attr.windowFixedHeightMajor,
         androidx.appcompat.R.attr.windowFixedHeightMinor, androidx.appcompat.R.attr.windowFixedWidthMajor,
         androidx.appcompat.R.attr.windowFixedWidthMinor, androidx.appcompat.R.attr.windowMinWidthMajor,
         androidx.appcompat.R.attr.windowMinWidthMinor, androidx.appcompat.R.attr.windowNoTitle};
   public static final int[] BUTTON_BAR_LAYOUT_ATTRS = {androidx.appcompat.R.attr.allowStacking};
   public static final int[] CHECKED_TEXT_VIEW_ATTRS = {android.R.attr.checkMark,
         androidx.appcompat.R.attr.checkMarkCompat, androidx.appcompat.R.attr.checkMarkTint,
         androidx.appcompat.R.attr.checkMarkTintMode};
   public static final int[] COMPOUND_BUTTON_ATTRS = {android.R.attr.button, androidx.appcompat.R.attr.buttonCompat,
         androidx.appcompat.R.attr.buttonTint, androidx.appcompat.R.attr.buttonTintMode};
   public static final int[] LINEAR_LAYOUT_ATTRS = {android.R.attr.gravity, android.R.attr.orientation,
         android.R.attr.baselineAligned, android.R.attr.baselineAlignedChildIndex, android.R.attr.weightSum,
         androidx.appcompat.R.attr.divider, androidx.appcompat.R.attr.dividerPadding,
         androidx.appcompat.R.attr.measureWithLargestChild, androidx.appcompat.R.attr.showDividers};
   public static final int[] LIST_POPUP_WINDOW_ATTRS = {android.R.attr.dropDownHorizontalOffset,
         android.R.attr.dropDownVerticalOffset};
   public static final int[] MENU_GROUP_ATTRS = {android.R.attr.enabled, android.R.attr.id, android.R.attr.visible,
         android.R.attr.menuCategory, android.R.attr.orderInCategory, android.R.attr.checkableBehavior};
   public static final int[] MENU_ITEM_ATTRS = {android.R.attr.icon, android.R.attr.enabled, android.R.attr.id,
         android.R.attr.checked, android.R.attr.visible, android.R.attr.menuCategory, android.R.attr.orderInCategory,
         android.R.attr.title, android.R.attr.titleCondensed, android.R.attr.alphabeticShortcut,
         android.R.attr.numericShortcut, android.R.attr.checkable, android.R.attr.onClick,
         androidx.appcompat.R.attr.actionLayout, androidx.appcompat.R.attr.actionProviderClass,
         androidx.appcompat.R.attr.actionViewClass, androidx.appcompat.R.attr.alphabeticModifiers,
         androidx.appcompat.R.attr.contentDescription, androidx.appcompat.R.attr.iconTint,
         androidx.appcompat.R.attr.iconTintMode, androidx.appcompat.R.attr.numericModifiers,
         androidx.appcompat.R.attr.showAsAction, androidx.appcompat.R.attr.tooltipText};
   public static final int[] MENU_VIEW_ATTRS = {android.R.attr.windowAnimationStyle, android.R.attr.itemTextAppearance,
         android.R.attr.horizontalDivider, android.R.attr.verticalDivider, android.R.attr.headerBackground,
         android.R.attr.itemBackground, android.R.attr.itemIconDisabledAlpha,
         androidx.appcompat.R.attr.preserveIconSpacing, androidx.appcompat.R.attr.subMenuArrow};
   public static final int[] POPUP_WINDOW_ATTRS = {android.R.attr.popupBackground, android.R.attr.popupAnimationStyle,
         androidx.appcompat.R.attr.overlapAnchor};
   public static final int[] POPUP_WINDOW_BACKGROUND_STATE_ATTRS = {androidx.appcompat.R.attr.paddingBottomNoButtons,
         androidx.appcompat.R.attr.paddingTopNoTitle};
   public static final int[] SEARCH_VIEW_ATTRS = {android.R.attr.focusable, android.R.attr.maxWidth,
         android.R.attr.inputType, android.R.attr.imeOptions, androidx.appcompat.R.attr.closeIcon,
         androidx.appcompat.R.attr.commitIcon, androidx.appcompat.R.attr.defaultQueryHint,
         androidx.appcompat.R.attr.goIcon, androidx.appcompat.R.attr.iconifiedByDefault,
         androidx.appcompat.R.attr.layout, androidx.appcompat.R.attr.queryBackground,
         androidx.appcompat.R.attr.queryHint, androidx.appcompat.R.attr.searchHintIcon,
         androidx.appcompat.R.attr.searchIcon, androidx.appcompat.R.attr.submitBackground,
         androidx.appcompat.R.attr.suggestionRowLayout, androidx.appcompat.R.attr.voiceIcon};
   public static final int[] SPINNER_ATTRS = {android.R.attr.entries, android.R.attr.popupBackground,
         android.R.attr.prompt, android.R.attr.dropDownWidth, androidx.appcompat.R.attr.popupTheme};
   public static final int[] SWITCH_COMPAT_ATTRS = {android.R.attr.textOn, android.R.attr.textOff, android.R.attr.thumb,
         androidx.appcompat.R.attr.showText, androidx.appcompat.R.attr.splitTrack,
         androidx.appcompat.R.attr.switchMinWidth, androidx.appcompat.R.attr.switchPadding,
         androidx.appcompat.R.attr.switchTextAppearance, androidx.appcompat.R.attr.thumbTextPadding,
         androidx.appcompat.R.attr.thumbTint, androidx.appcompat.R.attr.thumbTintMode, androidx.appcompat.R.attr.track,
         androidx.appcompat.R.attr.trackTint, androidx.appcompat.R.attr.trackTintMode};
   public static final int[] TEXT_APPEARANCE_ATTRS = {android.R.attr.textSize, android.R.attr.typeface,
         android.R.attr.textStyle, android.R.attr.textColor, android.R.attr.textColorHint, android.R.attr.textColorLink,
         android.R.attr.shadowColor, android.R.attr.shadowDx, android.R.attr.shadowDy, android.R.attr.shadowRadius,
         android.R.attr.fontFamily, android.R.attr.textFontWeight, androidx.appcompat.R.attr.fontFamily,
         androidx.appcompat.R.attr.fontVariationSettings, androidx.appcompat.R.attr.textAllCaps,
         androidx.appcompat.R.attr.textLocale};
   public static final int[] TOOLBAR_ATTRS = {android.R.attr.gravity, android.R.attr.minHeight,
         androidx.appcompat.R.attr.buttonGravity, androidx.appcompat.R.attr.collapseContentDescription,
         androidx.appcompat.R.attr.collapseIcon, androidx.appcompat.R.attr.contentInsetEnd,
         androidx.appcompat.R.attr.contentInsetEndWithActions, androidx.appcompat.R.attr.contentInsetLeft,
         androidx.appcompat.R.attr.contentInsetRight, androidx.appcompat.R.attr.contentInsetStart,
         androidx.appcompat.R.attr.contentInsetStartWithNavigation, androidx.appcompat.R.attr.logo,
         androidx.appcompat.R.attr.logoDescription, androidx.appcompat.R.attr.maxButtonHeight,
         androidx.appcompat.R.attr.menu, androidx.appcompat.R.attr.navigationContentDescription,
         androidx.appcompat.R.attr.navigationIcon, androidx.appcompat.R.attr.popupTheme,
         androidx.appcompat.R.attr.subtitle, androidx.appcompat.R.attr.subtitleTextAppearance,
         androidx.appcompat.R.attr.subtitleTextColor, androidx.appcompat.R.attr.title,
         androidx.appcompat.R.attr.titleMargin, androidx.appcompat.R.attr.titleMarginBottom,
         androidx.appcompat.R.attr.titleMarginEnd, androidx.appcompat.R.attr.titleMarginStart,
         androidx.appcompat.R.attr.titleMarginTop, androidx.appcompat.R.attr.titleMargins,
         androidx.appcompat.R.attr.titleTextAppearance, androidx.appcompat.R.attr.titleTextColor};
   public static final int[] VIEW_ATTRS = {android.R.attr.theme, android.R.attr.focusable,
         androidx.appcompat.R.attr.paddingEnd, androidx.appcompat.R.attr.paddingStart, androidx.appcompat.R.attr.theme};
   public static final int[] VIEW_BACKGROUND_HELPER_ATTRS = {android.R.attr.background,
         androidx.appcompat.R.attr.backgroundTint, androidx.appcompat.R.attr.backgroundTintMode};
   public static final int[] VIEW_STUB_ATTRS = {android.R.attr.id, android.R.attr.layout,
         android.R.attr.inflatedId};
   /**
    * NONE and PENDING are two separate v48 objects built from a name and the same int, so code
    * comparing them by reference tells them apart.
    */
   public static final v48 NONE = new v48("NONE", 1);
   public static final v48 PENDING = new v48("PENDING", 1);
   /**
    * Several AppUtils2 instances are exposed under different names; the class carries no instance
    * state, so they differ only in identity.
    */
   public static final AppUtils2 INSTANCE = new AppUtils2();
   /**
    * Shared singletons of other helper types, each built once at class initialization with a fixed
    * int argument.
    */
   public static final it7 SHARED_HANDLER = new it7(2);
   public static final gt7 SHARED_CALLBACK = new gt7(2);
   public static final td8 SHARED_TASK = new td8(3);
   public static final et7 SHARED_LISTENER = new et7(4);
   public static final AppUtils2 SHARED_INSTANCE = new AppUtils2();
   public static final AppUtils2 DEFAULT_INSTANCE = new AppUtils2();
   public static final AppUtils2 EMPTY_INSTANCE = new AppUtils2();

   // Compares two sequences, ignoring case for ASCII letters only.
   public static boolean equalsIgnoreCase(CharSequence first, CharSequence second) {
      // The length is read before the identity check, so a null first argument throws even when
      // both arguments are null.
      int length = first.length();
      if (first == second) {
         return true;
      }
      if (length != second.length()) {
         return false;
      }
      for(int i = 0; i < length; ++i) {
         char firstChar = first.charAt(i);
         char secondChar = second.charAt(i);
         if (firstChar != secondChar) {
            // Setting bit 32 folds 'A'-'Z' onto 'a'-'z', and subtracting 'a' maps letters to 0..25
            // while anything else lands at 26 or above or wraps to a large char; e.g. 'Q' (81)
            // becomes 113, minus 97 gives 16, and '[' (91) becomes 123, giving 26 and a mismatch.
            char letterIndex = (char)((firstChar | 32) - 97);
            // Unequal chars count as equal only when the first is an ASCII letter and the second
            // folds to the same letter index; non-ASCII letters such as 'é' and 'É' therefore
            // compare as different.
            if (letterIndex >= '\u001a' || letterIndex != (char)((secondChar | 32) - 97)) {
               return false;
            }
         }
      }
      return true;
   }

   /**
    * Linear interpolation between the float values of two numbers; e.g. fraction 0.25 from 10 to
    * 20 gives (20 - 10) * 0.25 + 10 = 12.5, and fractions outside 0..1 extrapolate.
    */
   public static Float evaluateFloat(float fraction, Number start, Number end) {
      float startValue = start.floatValue();
      return (end.floatValue() - startValue) * fraction + startValue;
   }

   public static final sa1 fuseFlow(xu4 flow, la0 context, int capacity, cr onBufferOverflow) {
      // The flow is returned unchanged only when the capacity is 0, 1 or -2 and the overflow
      // policy is DROP_OLDEST; every other combination goes to gb.j with all four arguments.
      if ((capacity >= 0 && capacity < 2 ? 1 : 0) == 0 && capacity != -2 || onBufferOverflow != cr.DROP_OLDEST) {
         return gb.j(flow, context, capacity, onBufferOverflow);
      }
      return flow;
   }

   // Returns the two points at the given distance from the center, perpendicular to a line of the given slope.
   public static PointF[] perpendicularPoints(PointF center, float distance, Double slope) {
      PointF[] points = new PointF[2];
      float offsetY;
      if (slope != null) {
         // atan turns the slope into the line's angle, and the result is narrowed to float before
         // sin and cos are taken.
         double angle = (float)Math.atan(slope);
         double sin = Math.sin(angle);
         double length = distance;
         // The offset (sin, -cos) scaled by distance is at right angles to the line direction
         // (cos, sin); e.g. slope 0 gives offsets (0, distance), so the points sit straight above
         // and below the center.
         offsetY = (float)(Math.cos(angle) * length);
         distance = (float)(sin * length);
      } else {
         // A null slope stands for a vertical line, so the offset is purely horizontal and
         // distance keeps its original value.
         offsetY = 0.0F;
      }
      // The two points are mirror images through the center, with the first on the +x and -y side
      // of the offset.
      points[0] = new PointF(center.x + distance, center.y - offsetY);
      points[1] = new PointF(center.x - distance, center.y + offsetY);
      return points;
   }

   public static final LifecycleCoroutineScope getLifecycleScope(LifecycleOwner owner) {
      // The lifecycle-runtime-ktx lifecycleScope: one scope per lifecycle, on Main.immediate.
      return LifecycleOwnerKt.getLifecycleScope(owner);
   }

   /**
    * True only when the error has a cause and its own message (not the cause's) passes cy4.B0
    * against the text "getsockname failed"; a null message yields false.
    */
   public static final boolean isAndroidGetsocknameError(AssertionError error) {
      Logger logger = ae3.a;
      Throwable cause = error.getCause();
      boolean result = false;
      if (cause != null) {
         String message = error.getMessage();
         if (message != null ? cy4.B0(message, "getsockname failed") : false) {
            result = true;
         }
      }
      return result;
   }

   public static ArrayList listFromIterator(Iterator iterator) {
      ArrayList list = new ArrayList<>();
      // The list is filled by r22.a from the iterator, so the iterator is consumed by this call.
      r22.a(list, iterator);
      return list;
   }

   @SafeVarargs
   public static ArrayList newArrayList(Object... elements) {
      int length = elements.length;
      // hy6.g validates the element count under the label "arraySize" before any allocation.
      hy6.g(length, "arraySize");
      // The capacity leaves headroom of 5 plus a tenth of the size, computed in long and then
      // passed to p12.C; e.g. 20 elements give 20 + 5 + 2 = 27.
      int capacity = p12.C(length + 5L + length / 10);
      ArrayList list = new ArrayList<>(capacity);
      Collections.addAll(list, elements);
      return list;
   }

   public static boolean tryReadFully(t51 input, byte[] target, int length, boolean allowEndOfInput) throws IOException {
      try {
         // Reads length bytes into target from offset 0; the return value comes straight from
         // input.i.
         return input.i(target, 0, length, allowEndOfInput);
      } catch (EOFException e) {
         // An end of input is swallowed and reported as false only when the caller allowed it;
         // otherwise the EOFException propagates.
         if (!allowEndOfInput) {
            throw e;
         }
         return false;
      }
   }

   // Runs the query; when the cursor window cannot hold all rows, copies them into an in-memory cursor.
   public static final Cursor query(ca4 db, a05 sqlQuery, boolean maybeCopy) {
      // db.n runs the query with a null second argument.
      Intrinsics.checkNotNullParameter(db, "db");
      Cursor cursor = db.n(sqlQuery, null);
      if (maybeCopy && cursor instanceof AbstractWindowedCursor) {
         AbstractWindowedCursor windowedCursor = (AbstractWindowedCursor)cursor;
         int count = windowedCursor.getCount();
         // A copy is made only when the cursor holds a window whose row count is smaller than the
         // total count; a cursor without a window compares count with itself and is returned as
         // is.
         if ((windowedCursor.hasWindow() ? windowedCursor.getWindow().getNumRows() : count) < count) {
            Intrinsics.checkNotNullParameter(cursor, "c");
            MatrixCursor copy;
            try {
               // The in-memory copy keeps the column names and is sized to the full row count, and
               // the loop reads rows forward from the cursor's current position.
               copy = new MatrixCursor(cursor.getColumnNames(), cursor.getCount());
               while(cursor.moveToNext()) {
                  Object[] row = new Object[cursor.getColumnCount()];
                  int columnCount = cursor.getColumnCount();
                  for(int i = 0; i < columnCount; ++i) {
                     // Type codes 0 to 4 are Cursor's null, integer, float, string and blob field
                     // types; any other code throws IllegalStateException.
                     int type = cursor.getType(i);
                     if (type != 0) {
                        if (type != 1) {
                           if (type != 2) {
                              if (type != 3) {
                                 if (type != 4) {
                                    throw new IllegalStateException();
                                 }
                                 row[i] = cursor.getBlob(i);
                              } else {
                                 row[i] = cursor.getString(i);
                              }
                           } else {
                              row[i] = cursor.getDouble(i);
                           }
                        } else {
                           row[i] = cursor.getLong(i);
                        }
                     } else {
                        row[i] = null;
                     }
                  }
                  copy.addRow(row);
               }
            } catch (Throwable e) {
               try {
                  throw e;
               } finally {
                  oq9.l(cursor, e);
               }
            }
            // After a full copy the original cursor goes to oq9.l with no throwable and only the
            // copy is returned, so callers never see the windowed cursor.
            oq9.l(cursor, null);
            return copy;
         }
      }
      return cursor;
   }

   // Reads the 4-byte integer stored at offset 60 of the database file header.
   public static final int readVersion(File file) {
      try {
         FileChannel channel = new FileInputStream(file).getChannel();
         int version;
         try {
            // The buffer holds exactly the four header bytes at offsets 60 to 63.
            ByteBuffer buffer = ByteBuffer.allocate(4);
            // Requests a shared lock on those four bytes; the returned lock object is not kept.
            channel.tryLock(60L, 4L, true);
            channel.position(60L);
            // A short read, such as a file under 64 bytes, is reported as a bad header instead of
            // a partial value.
            if (channel.read(buffer) != 4) {
               throw new IOException("Bad database header, unable to read 4 bytes at offset 60");
            }
            ((Buffer)buffer).rewind();
            version = buffer.getInt();
         } catch (Throwable e) {
            try {
               throw e;
            } finally {
               oq9.l(channel, e);
            }
         }
         oq9.l(channel, null);
         return version;
      } catch (Throwable thrown) {
         // Any checked exception, including FileNotFoundException and the header IOException,
         // leaves as an undeclared throwable.
         throw sneakyThrow(thrown);
      }
   }

   public static boolean setAppLanguage(Context context, Locale locale) {
      // The chosen locale is stored in w82.a and persisted before any comparison, so the saved
      // setting changes even when the method returns false.
      w82.a = locale;
      // Language and country go to the "language_setting" preferences under separate keys; apply
      // writes to disk asynchronously.
      context.getSharedPreferences("language_setting", 0).edit().putString("key_language", locale.getLanguage())
            .putString("key_country", locale.getCountry()).apply();
      // Returns false without touching resources when y82.a reports that the context already uses
      // this locale.
      if (y82.a(context).equals(locale)) {
         return false;
      }
      y82.a(context);
      y82.e(context.getResources(), locale);
      // The application's resources are updated as well when a different context is passed, so
      // both stay on the new locale.
      Context appContext = AppUtils2.application;
      if (context != appContext) {
         y82.e(appContext.getResources(), locale);
      }
      // y82.c runs last, after both resource updates.
      y82.c(context);
      return true;
   }

   public static final cp4 outputStreamSink(OutputStream stream) {
      Logger logger = ae3.a;
      Intrinsics.checkNotNullParameter(stream, "<this>");
      // The stream is wrapped together with a fresh q55 timeout object.
      return new bi3(stream, new q55());
   }

   public static final cp4 socketSink(Socket socket) throws IOException {
      Logger logger = ae3.a;
      // One pr4 built from the socket is shared by the raw sink and the outer we wrapper.
      pr4 timeout = new pr4(socket);
      OutputStream outputStream = socket.getOutputStream();
      Intrinsics.checkNotNullExpressionValue(outputStream, "getOutputStream()");
      bi3 sink = new bi3(outputStream, timeout);
      return new we(timeout, sink);
   }

   public static cp4 fileSink(File file) {
      try {
         Logger logger = ae3.a;
         // The file is opened with append false, so existing content is truncated; an open failure
         // is rethrown unchecked.
         return outputStreamSink(new FileOutputStream(file, false));
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public static final xr4 inputStreamSource(InputStream stream) {
      Logger logger = ae3.a;
      Intrinsics.checkNotNullParameter(stream, "<this>");
      // The stream is wrapped together with a fresh q55 timeout object.
      return new zz1(stream, new q55());
   }

   public static final xr4 socketSource(Socket socket) throws IOException {
      Logger logger = ae3.a;
      // One pr4 built from the socket is shared by the raw source and the outer xe wrapper.
      pr4 timeout = new pr4(socket);
      InputStream inputStream = socket.getInputStream();
      Intrinsics.checkNotNullExpressionValue(inputStream, "getInputStream()");
      zz1 source = new zz1(inputStream, timeout);
      return new xe(timeout, source);
   }

   public static String toLowerCaseAscii(String value) {
      int length = value.length();
      for(int i = 0; i < length; ++i) {
         char current = value.charAt(i);
         // The string is scanned until the first 'A'-'Z'; with none, the same instance is returned
         // without copying.
         if ((current >= 'A' && current <= 'Z' ? 1 : 0) != 0) {
            char[] chars = value.toCharArray();
            // Conversion starts at the first uppercase index, since earlier chars are already
            // lowercase; e.g. "abC1D" becomes "abc1d" and non-ASCII letters stay as they are.
            for(; i < length; ++i) {
               char c = chars[i];
               if ((c >= 'A' && c <= 'Z' ? 1 : 0) != 0) {
                  // XOR with 32 toggles the ASCII case bit, turning 'A' (65) into 'a' (97).
                  chars[i] = (char)(c ^ 32);
               }
            }
            return String.valueOf(chars);
         }
      }
      return value;
   }

   public static String toUpperCaseAscii(String value) {
      int length = value.length();
      for(int i = 0; i < length; ++i) {
         char current = value.charAt(i);
         // Mirrors toLowerCaseAscii: an unchanged instance comes back when no 'a'-'z' appears, and
         // otherwise bit 32 is toggled from the first lowercase index on.
         if ((current >= 'a' && current <= 'z' ? 1 : 0) != 0) {
            char[] chars = value.toCharArray();
            for(; i < length; ++i) {
               char c = chars[i];
               if ((c >= 'a' && c <= 'z' ? 1 : 0) != 0) {
                  chars[i] = (char)(c ^ 32);
               }
            }
            return String.valueOf(chars);
         }
      }
      return value;
   }

   public static void updateAppLanguage(Context context) {
      Resources resources = context.getResources();
      // Resources are updated only when their configured locale, read by y82.b, differs from the
      // locale w82.a derives from the application; a null Resources is skipped.
      if (resources != null && !y82.b(resources.getConfiguration()).equals(w82.a(application))) {
         y82.e(resources, w82.a(application));
      }
   }

   /**
    * Maps each primitive class, void included, to its wrapper class; any other class comes back
    * unchanged.
    */
   public static Class boxedType(Class type) {
      if (type == int.class) {
         return Integer.class;
      }
      if (type == float.class) {
         return Float.class;
      }
      if (type == byte.class) {
         return Byte.class;
      }
      if (type == double.class) {
         return Double.class;
      }
      if (type == long.class) {
         return Long.class;
      }
      if (type == char.class) {
         return Character.class;
      }
      if (type == boolean.class) {
         return Boolean.class;
      }
      if (type == short.class) {
         return Short.class;
      }
      return type == void.class ? Void.class : type;
   }

   public static Context wrapLocaleContext(Context context) {
      // When the context's locale already matches the target, the same context is returned.
      if (y82.a(context).equals(w82.a(context))) {
         return context;
      }
      Locale locale = w82.a(context);
      Resources resources = context.getResources();
      // A copy of the configuration is edited, so the live configuration is not altered before
      // updateConfiguration.
      Configuration configuration = new Configuration(resources.getConfiguration());
      y82.d(configuration, locale);
      Context localizedContext = context.createConfigurationContext(configuration);
      // Besides producing the localized context, this also rewrites the original resources in
      // place, so both the returned context and the old one resolve to the target locale.
      resources.updateConfiguration(configuration, resources.getDisplayMetrics());
      return localizedContext;
   }

   public static final jr bufferSink(cp4 sink) {
      Intrinsics.checkNotNullParameter(sink, "<this>");
      // Wraps the sink in ru3; the input is only checked for null.
      return new ru3(sink);
   }

   public static final kr bufferSource(xr4 source) {
      Intrinsics.checkNotNullParameter(source, "<this>");
      return new su3(source);
   }

   // Builds the header list with the pre-skip (bytes 10-11, at 48 kHz) and a fixed seek pre-roll, in nanoseconds.
   public static List buildInitializationData(byte[] header) {
      // Bytes 10 and 11 form a little-endian sample count, converted to nanoseconds at 48000
      // samples per second in long arithmetic; e.g. bytes 0x38 and 0x01 give 312 samples, and 312
      // * 1000000000 / 48000 = 6500000 ns. The header must be at least 12 bytes long.
      long preSkipNanos = ((header[11] & 0xff) << 8 | header[10] & 0xff) * 1000000000L / 48000L;
      ArrayList list = new ArrayList<>(3);
      list.add(header);
      // The list order is header bytes, pre-skip, then 80000000 ns (80 ms), each number encoded as
      // eight bytes in the device's native order.
      list.add(buildNativeOrderLong(preSkipNanos));
      list.add(buildNativeOrderLong(80000000L));
      return list;
   }

   public static final int checkRadix(int radix) {
      // The radix must pass t02(2, 36).h; otherwise the message names the radix and the range, and
      // a valid radix is returned unchanged.
      if (!new t02(2, 36).h(radix)) {
         throw new IllegalArgumentException(d51.a("radix ", radix, " was not in valid range ").append(new t02(2, 36))
               .toString());
      }
      return radix;
   }

   /**
    * Sums file lengths depth-first; a plain file contributes its length, and a missing path gives
    * 0 because File.length returns 0 for it.
    */
   public static long getFolderSize(File file) {
      if (file.isDirectory()) {
         long size = 0L;
         File[] files = file.listFiles();
         // listFiles returns null on an I/O or permission error, and such a directory then counts
         // as size 0.
         if (files != null) {
            for(File child : files) {
               size += getFolderSize(child);
            }
         }
         return size;
      }
      return file.length();
   }

   // Retries with a garbage collection after an out-of-memory error, up to the given number of times.
   public static Bitmap captureBitmap(di view, Rect rect, int retries) {
      try {
         view.setDrawingCacheEnabled(true);
         Bitmap drawingCache = view.getDrawingCache();
         int left = rect.left;
         // A negative left or top is clamped to 0, while the width and height are still taken from
         // the rectangle.
         int x = left < 0 ? 0 : left;
         int top = rect.top;
         return Bitmap.createBitmap(drawingCache, x, top >= 0 ? top : 0, rect.width(), rect.height());
      } catch (OutOfMemoryError e) {
         // With retries at 0, the first OutOfMemoryError returns null; each retry runs a garbage
         // collection and recurses with one fewer retry.
         if (retries > 0) {
            System.gc();
            return captureBitmap(view, rect, retries - 1);
         }
         return null;
      }
   }

   public static void deleteRecursively(File file) throws IOException {
      // Plain files are deleted directly, while directories have their children removed
      // depth-first before the directory itself.
      if (file.isFile() && file.exists()) {
         deleteFile(file);
      } else {
         if (file.exists()) {
            File[] files = file.listFiles();
            if (files != null) {
               for(File child : files) {
                  deleteRecursively(child);
               }
            }
         }
         // A path that does not exist falls through to deleteFile, which then does nothing.
         deleteFile(file);
      }
   }

   public static void deleteFile(File file) throws IOException {
      // A missing file is not an error; a failed delete throws with the absolute path in the
      // message.
      if (file.exists() && !file.delete()) {
         throw new IOException(String.format("File %s can't be deleted", file.getAbsolutePath()));
      }
   }

   // Largest distance from the point to the corners of the rectangle (0, 0)-(width, height).
   public static float maxDistanceToCorners(float x, float y, float width, float height) {
      float topLeft = distanceBetween(x, y, 0.0F, 0.0F);
      float topRight = distanceBetween(x, y, width, 0.0F);
      float bottomRight = distanceBetween(x, y, width, height);
      float bottomLeft = distanceBetween(x, y, 0.0F, height);
      // The first corner wins only when it is strictly farther than all three others; otherwise
      // the remaining corners are compared in turn. E.g. point (1, 1) in a 4 by 3 rectangle gives
      // about 1.41, 3.16, 3.61 and 2.24, so 3.61 is returned.
      if (!(topLeft > topRight) || !(topLeft > bottomRight) || !(topLeft > bottomLeft)) {
         if (topRight > bottomRight && topRight > bottomLeft) {
            topLeft = topRight;
         } else if (bottomRight > bottomLeft) {
            topLeft = bottomRight;
         } else {
            topLeft = bottomLeft;
         }
      }
      return topLeft;
   }

   public static final boolean charEquals(char first, char second, boolean ignoreCase) {
      boolean result = true;
      if (first == second) {
         return true;
      }
      if (!ignoreCase) {
         return false;
      }
      // When case is ignored, the chars match if their upper cases match or the lower cases of
      // those upper cases match; e.g. 'a' and 'A' both become 'A'.
      char upperFirst = Character.toUpperCase(first);
      char upperSecond = Character.toUpperCase(second);
      return upperFirst != upperSecond && Character.toLowerCase(upperFirst) != Character.toLowerCase(upperSecond)
            ? false : result;
   }

   /**
    * Turns an AES-GCM key object into a proto serialization of its raw key bytes, with symmetric
    * key-material type, the output prefix mapped by ms9.b and the key's J value.
    */
   @Override
   public su9 c(qt3 key) throws GeneralSecurityException {
      nq9 aesGcmKey = (nq9)key;
      du9 parser = ms9.a;
      y1a builder = px9.y();
      byte[] keyBytes = aesGcmKey.H.k();
      // The key bytes from H.k() are copied in full, offset 0 to length, into the value placed in
      // the px9 message.
      y0a keyValue = y0a.N(keyBytes, 0, keyBytes.length);
      builder.f();
      px9.D((px9)builder.G, keyValue);
      return mu9.a("type.googleapis.com/google.crypto.tink.AesGcmKey", ((px9)builder.c()).u(), ky9.SYMMETRIC,
            ms9.b(aesGcmKey.G.b), aesGcmKey.J);
   }

   /**
    * Parses a proto serialization back into an AES-EAX key object and rejects any other type URL
    * with IllegalArgumentException.
    */
   @Override
   public qt3 e_4(su9 serialization) throws GeneralSecurityException {
      mu9 protoSerialization = (mu9)serialization;
      du9 parser = lq9.a;
      if (!protoSerialization.a.equals("type.googleapis.com/google.crypto.tink.AesEaxKey")) {
         throw new IllegalArgumentException("Wrong type URL in call to AesEaxProtoSerialization.parseKey");
      }
      try {
         jx9 protoKey = jx9.A(protoSerialization.c, o1a.c);
         // Only version 0 protos are accepted.
         if (protoKey.w() != 0) {
            throw new GeneralSecurityException("Only version 0 keys are accepted");
         }
         // Parameters are built from protoKey.C().q(), protoKey.B().w() and the output prefix that
         // lq9.a maps from the serialization's e field.
         hd7 parametersBuilder = new hd7(null);
         parametersBuilder.e(protoKey.C().q());
         parametersBuilder.b(protoKey.B().w());
         parametersBuilder.g();
         parametersBuilder.d = lq9.a(protoSerialization.e);
         kq9 parameters = parametersBuilder.h();
         fq9 keyBuilder = new fq9();
         keyBuilder.a = parameters;
         // The key bytes come from protoKey.C().d(), and the serialization's f field is copied
         // onto the key.
         keyBuilder.b = xka.e(protoKey.C().d());
         keyBuilder.c = protoSerialization.f;
         return keyBuilder.a();
      } catch (b3a e) {
         throw new GeneralSecurityException("Parsing AesEaxcKey failed");
      }
   }

   /**
    * Builds a key template for the HMAC key type from HMAC parameters.
    */
   @Override
   public su9 f(cp9 parameters) throws GeneralSecurityException {
      uv9 hmacParameters = (uv9)parameters;
      ct9 serializer = fw9.a;
      my9 templateBuilder = ny9.w();
      templateBuilder.k("type.googleapis.com/google.crypto.tink.HmacKey");
      y1a formatBuilder = gy9.z();
      // The format carries the parameters mapped by fw9.a and the key size taken from
      // hmacParameters.a, serialized into the template's value.
      iy9 params = fw9.a(hmacParameters);
      formatBuilder.f();
      gy9.E((gy9)formatBuilder.G, params);
      int keySize = hmacParameters.a;
      formatBuilder.f();
      gy9.F((gy9)formatBuilder.G, keySize);
      templateBuilder.l(((gy9)formatBuilder.c()).u());
      // The template's output prefix comes from mapping hmacParameters.c through fw9.a.a.
      templateBuilder.j((gz9)fw9.a.a(hmacParameters.c));
      return nu9.b((ny9)templateBuilder.c());
   }

   /**
    * Euclidean distance computed with pow and sqrt; it matches distanceBetween but without hypot's
    * guard against intermediate overflow.
    */
   public static float distance(PointF first, PointF second) {
      double dySquared = Math.pow(first.y - second.y, 2.0);
      return (float)Math.sqrt(Math.pow(first.x - second.x, 2.0) + dySquared);
   }

   public static final View inflate(ViewGroup parent, int layoutResId) {
      Intrinsics.checkNotNullParameter(parent, "<this>");
      // Inflated with attachToRoot false, so the view takes the parent's layout params but is not
      // added; the caller must add it.
      View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
      Intrinsics.checkNotNullExpressionValue(view, "from(this.context).infla\u2026layoutResId, this, false)");
      return view;
   }

   public static final boolean isWhitespace(char c) {
      // True for Java whitespace and for Unicode space separators, so a no-break space also
      // counts.
      return Character.isWhitespace(c) || Character.isSpaceChar(c);
   }

   public static final Iterator arrayIterator(Object[] array) {
      Intrinsics.checkNotNullParameter(array, "array");
      return new nd<>(array);
   }

   /**
    * Weighted form of interpolation; e.g. fraction 0.5 from 2 to 6 gives 0.5 * 6 + 0.5 * 2 = 4.
    */
   public static float lerp(float start, float end, float fraction) {
      return fraction * end + (1.0F - fraction) * start;
   }

   public static final e63 mutableStateFlowOf(Object value) {
      // A null initial value is replaced by as6.G before it is wrapped.
      return new yu4<>(value == null ? as6.G : value);
   }

   public static final void appendPlaceholders(StringBuilder builder, int count) {
      // Zero or a negative count appends nothing; otherwise count "?" marks are joined with
      // commas, e.g. 3 gives "?,?,?".
      if (count <= 0) {
         return;
      }
      ArrayList list = new ArrayList<>(count);
      for(int i = 0; i < count; ++i) {
         list.add("?");
      }
      builder.append(p20.a0(list, ",", null, null, null, 62));
   }

   public static byte[] buildNativeOrderLong(long value) {
      // The byte order depends on the device's native order, so the output is not portable across
      // architectures.
      return ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(value).array();
   }

   public static void checkArgument(boolean expression) {
      if (!expression) {
         throw new IllegalArgumentException();
      }
   }

   /**
    * On a false condition, throws the ek3 built by ek3.a from the message with no cause.
    */
   public static void checkContainerInput(boolean expression, String message) throws ek3 {
      if (!expression) {
         throw ek3.a(message, null);
      }
   }

   public static float distanceBetween(float x1, float y1, float x2, float y2) {
      // Math.hypot avoids overflow or underflow in the intermediate squares.
      return (float)Math.hypot(x2 - x1, y2 - y1);
   }

   public static final float getDefaultRadius(View view) {
      Intrinsics.checkNotNullParameter(view, "view");
      // Half of 8 density-scaled pixels, i.e. 4 dp in pixels; e.g. density 2.0 gives 8.
      return view.getResources().getDisplayMetrics().density * 8.0F * 0.5F;
   }

   public static int dpToPx(Context context, float dp) {
      // Unit 1 is TypedValue's dip unit; the cast truncates toward zero, e.g. 10.5 dp at density
      // 1.5 gives 15.75 and then 15.
      return (int)TypedValue.applyDimension(1, dp, context.getResources().getDisplayMetrics());
   }

   public static boolean equal(Object first, Object second) {
      // Null-safe equality: two nulls are equal, and otherwise first.equals decides.
      return first == second || first != null && first.equals(second);
   }

   /**
    * Rethrows the given exception unchecked and never returns normally.
    */
   @Override
   public Object a(cb0 exception) {
      try {
         throw exception;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Hands the container to the analytics connector registrar's component factory lambda and
    * returns its result.
    */
   @Override
   public Object b(w40 container) {
      return AnalyticsConnectorRegistrar._lambda$getComponents$0(container);
   }

   /**
    * The callback must be an f18, or the cast throws ClassCastException; its a() is then run.
    */
   @Override
   public void d_5(Object callback) {
      ((f18)callback).a();
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased at runtime, so any throwable, checked or not, is thrown as is; the
      // RuntimeException return type only lets callers write "throw sneakyThrow(x)" so the
      // compiler sees the method end.
      throw (T)thrown;
   }
}
