/*
 * Carries an ad response across process boundaries as an Android Parcelable. The constructor takes
 * 58 values in a fixed positional order and stores each in a final field. writeToParcel then
 * writes each field under its own number, inside one header opened and closed through
 * StringCipher. Instances are rebuilt through CREATOR, so changing a field number changes what the
 * reading side receives. Only the creationTime and palette lists are normalised on the way in.
 * Every other reference, including null, is stored and later written exactly as passed.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The fields are final, but the objects they point to are not copied. Bundles, parcelables and the
 * four lists other than creationTime and palette stay shared with whoever built this object, so
 * changes made to them later will show up when the object is written.
 */
public final class AdResponseParcel extends ParcelableBase {
    /**
     * Android's Parcelable contract looks up this static CREATOR by name to rebuild instances, so
     * it must stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator<AdResponseParcel> CREATOR = new AdResponseParcelCreator();

    public final int headerType;

    public final Bundle mediaResults;

    public final PlacementConfig placementConfig;

    public final AdsReplyInfo adsReplyInfo;

    public final String displayData;

    public final ApplicationInfo applicationContext;

    public final PackageInfo inputBounds;

    public final String activityManager;

    public final String age;

    public final String engagement;

    public final AdCategory category;

    public final Bundle location;

    public final int bid;

    /**
     * Stored as passed and may be null. It is written as field 14 with writeList, with no element
     * type check here.
     */
    public final List dismissHandler;

    public final Bundle featureManager;

    public final boolean androidList;

    public final int container;

    public final int displayCaptions;

    public final float viewSizes;

    public final String packageNames;

    public final long format;

    public final String bidSlotId;

    /**
     * Never null after construction: a null argument becomes an empty list.
     */
    public final List palette;

    public final String size;

    public final FocusConfig focusManager;

    /**
     * Never null after construction, like palette. It is written as field 30, between focusManager
     * and isEnabled.
     */
    public final List creationTime;

    public final long isEnabled;

    public final String displayId;

    public final float contentOuterView;

    public final int contentOuterListings;

    public final int iterator;

    public final boolean description;

    public final String label;

    public final boolean contentInnerView;

    public final String prepareForException;

    public final boolean afterRequest;

    public final int lang;

    public final Bundle format1;

    public final String beforeRequest;

    public final ResultConfig onResult;

    public final boolean primary;

    public final Bundle intProgression;

    public final String charSequence;

    public final String delimiter;

    public final String token;

    public final boolean substring;

    /**
     * Expected to hold Integer elements only, because writeToParcel unboxes each one by cast. A
     * null list is allowed and leaves field 53 out.
     */
    public final List it;

    public final String packageName;

    public final List tag;

    public final int count;

    public final boolean any;

    public final boolean message;

    public final boolean iterator1;

    public final ArrayList getOrNull;

    public final String firstOrNull;

    public final ExtraConfig randomOrNull;

    public final String getOrNull2;

    public final Bundle id;

    /**
     * Arguments are positional and do not follow the declaration order everywhere.
     * contentInnerView is the 30th parameter, before contentOuterListings, yet it is declared
     * after label and written as field 40, after field 36. Check the position of each argument
     * when adding or moving a parameter, because neighbouring parameters of the same type will not
     * be caught by the compiler.
     */
    public AdResponseParcel(int headerType, Bundle mediaResults, PlacementConfig placementConfig, AdsReplyInfo adsReplyInfo, String displayData, ApplicationInfo applicationContext, PackageInfo inputBounds, String activityManager, String age, String engagement, AdCategory category, Bundle location, int bid, List dismissHandler, Bundle featureManager, boolean androidList, int container, int displayCaptions, float viewSizes, String packageNames, long format, String bidSlotId, List palette, String size, FocusConfig focusManager, List creationTime, long isEnabled, String displayId, float contentOuterView, boolean contentInnerView, int contentOuterListings, int iterator, boolean description, String label, String prepareForException, boolean afterRequest, int lang, Bundle format1, String beforeRequest, ResultConfig onResult, boolean primary, Bundle intProgression, String charSequence, String delimiter, String token, boolean substring, List it, String packageName, List tag, int count, boolean any, boolean message, boolean iterator1, ArrayList getOrNull, String firstOrNull, ExtraConfig randomOrNull, String getOrNull2, Bundle id) {
        this.headerType = headerType;
        this.mediaResults = mediaResults;
        this.placementConfig = placementConfig;
        this.adsReplyInfo = adsReplyInfo;
        this.displayData = displayData;
        this.applicationContext = applicationContext;
        this.inputBounds = inputBounds;
        this.activityManager = activityManager;
        this.age = age;
        this.engagement = engagement;
        this.category = category;
        this.location = location;
        this.bid = bid;
        this.dismissHandler = dismissHandler;
        // Collections.unmodifiableList returns a read-only view, not a copy. Callers of this
        // object cannot change creationTime, but changes to the list the constructor received
        // still show through. A null argument becomes the shared immutable empty list.
        this.creationTime = creationTime == null ? Collections.emptyList() : Collections.unmodifiableList(creationTime);
        this.featureManager = featureManager;
        this.androidList = androidList;
        this.container = container;
        this.displayCaptions = displayCaptions;
        this.viewSizes = viewSizes;
        this.packageNames = packageNames;
        this.format = format;
        this.bidSlotId = bidSlotId;
        // Same rule as creationTime: a read-only view of the caller's list, or the immutable empty
        // list for null.
        this.palette = palette == null ? Collections.emptyList() : Collections.unmodifiableList(palette);
        this.size = size;
        this.focusManager = focusManager;
        this.isEnabled = isEnabled;
        this.displayId = displayId;
        this.contentOuterView = contentOuterView;
        this.contentInnerView = contentInnerView;
        this.contentOuterListings = contentOuterListings;
        this.iterator = iterator;
        this.description = description;
        this.label = label;
        this.prepareForException = prepareForException;
        this.afterRequest = afterRequest;
        this.lang = lang;
        this.format1 = format1;
        this.beforeRequest = beforeRequest;
        this.onResult = onResult;
        this.primary = primary;
        this.intProgression = intProgression;
        this.charSequence = charSequence;
        this.delimiter = delimiter;
        this.token = token;
        this.substring = substring;
        // Unlike creationTime and palette, it, tag, dismissHandler and getOrNull are kept as the
        // exact objects passed in, nulls included.
        this.it = it;
        this.packageName = packageName;
        this.tag = tag;
        this.count = count;
        this.any = any;
        this.message = message;
        this.iterator1 = iterator1;
        this.getOrNull = getOrNull;
        this.firstOrNull = firstOrNull;
        this.randomOrNull = randomOrNull;
        this.getOrNull2 = getOrNull2;
        this.id = id;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int headerType2 = this.headerType;
        // headerStart is held until the last line of this method, where finishHeader receives it.
        // Every field write has to stay between these two calls.
        int headerStart = StringCipher.beginHeader(parcel, 20293);
        StringCipher.writeInt(parcel, 1, headerType2);
        StringCipher.writeBundle(parcel, 2, this.mediaResults);
        StringCipher.writeParcelable(parcel, 3, this.placementConfig, i);
        StringCipher.writeParcelable(parcel, 4, this.adsReplyInfo, i);
        StringCipher.writeString(parcel, 5, this.displayData);
        StringCipher.writeParcelable(parcel, 6, this.applicationContext, i);
        StringCipher.writeParcelable(parcel, 7, this.inputBounds, i);
        StringCipher.writeString(parcel, 8, this.activityManager);
        StringCipher.writeString(parcel, 9, this.age);
        StringCipher.writeString(parcel, 10, this.engagement);
        StringCipher.writeParcelable(parcel, 11, this.category, i);
        StringCipher.writeBundle(parcel, 12, this.location);
        StringCipher.writeInt(parcel, 13, this.bid);
        StringCipher.writeList(parcel, 14, this.dismissHandler);
        StringCipher.writeBundle(parcel, 15, this.featureManager);
        StringCipher.writeBoolean(parcel, 16, this.androidList);
        // The numbering jumps from 16 to 18 here. A new field must take an unused number, not
        // simply the next position in this list.
        StringCipher.writeInt(parcel, 18, this.container);
        StringCipher.writeInt(parcel, 19, this.displayCaptions);
        StringCipher.writeFloat(parcel, 20, this.viewSizes);
        StringCipher.writeString(parcel, 21, this.packageNames);
        // Fields 22 to 24 are skipped, so format is field 25, directly after packageNames at 21.
        StringCipher.writeLong(parcel, 25, this.format);
        StringCipher.writeString(parcel, 26, this.bidSlotId);
        StringCipher.writeList(parcel, 27, this.palette);
        StringCipher.writeString(parcel, 28, this.size);
        StringCipher.writeParcelable(parcel, 29, this.focusManager, i);
        StringCipher.writeList(parcel, 30, this.creationTime);
        StringCipher.writeLong(parcel, 31, this.isEnabled);
        StringCipher.writeString(parcel, 33, this.displayId);
        StringCipher.writeFloat(parcel, 34, this.contentOuterView);
        StringCipher.writeInt(parcel, 35, this.contentOuterListings);
        StringCipher.writeInt(parcel, 36, this.iterator);
        StringCipher.writeBoolean(parcel, 37, this.description);
        StringCipher.writeString(parcel, 39, this.label);
        StringCipher.writeBoolean(parcel, 40, this.contentInnerView);
        StringCipher.writeString(parcel, 41, this.prepareForException);
        StringCipher.writeBoolean(parcel, 42, this.afterRequest);
        StringCipher.writeInt(parcel, 43, this.lang);
        StringCipher.writeBundle(parcel, 44, this.format1);
        StringCipher.writeString(parcel, 45, this.beforeRequest);
        StringCipher.writeParcelable(parcel, 46, this.onResult, i);
        StringCipher.writeBoolean(parcel, 47, this.primary);
        StringCipher.writeBundle(parcel, 48, this.intProgression);
        StringCipher.writeString(parcel, 49, this.charSequence);
        StringCipher.writeString(parcel, 50, this.delimiter);
        StringCipher.writeString(parcel, 51, this.token);
        StringCipher.writeBoolean(parcel, 52, this.substring);
        // Only this field is guarded by a null check before writing. With a null list, no header
        // and no data are written for 53 at all.
        List it = this.it;
        if (it != null) {
            // Field 53 holds the list as a count followed by plain ints.
            int headerStart1 = StringCipher.beginHeader(parcel, 53);
            // This local size hides the String field size (field 28) for the rest of the block, so
            // this.size would be needed to reach the field here.
            int size = it.size();
            parcel.writeInt(size);
            for (int index = 0; index < size; index++) {
                // Each element is cast to Integer and unboxed. An element of another type throws
                // ClassCastException, and a null element throws NullPointerException, both midway
                // through the write. Example: the list [7, 9] writes the count 2, then 7, then 9,
                // inside the field 53 header.
                parcel.writeInt(((Integer) it.get(index)).intValue());
            }
            StringCipher.finishHeader(parcel, headerStart1);
        }
        StringCipher.writeString(parcel, 54, this.packageName);
        StringCipher.writeList(parcel, 55, this.tag);
        StringCipher.writeInt(parcel, 56, this.count);
        StringCipher.writeBoolean(parcel, 57, this.any);
        StringCipher.writeBoolean(parcel, 58, this.message);
        StringCipher.writeBoolean(parcel, 59, this.iterator1);
        StringCipher.writeList(parcel, 60, this.getOrNull);
        StringCipher.writeString(parcel, 61, this.firstOrNull);
        // Number 62 is skipped, so randomOrNull is field 63, after firstOrNull at 61.
        StringCipher.writeParcelable(parcel, 63, this.randomOrNull, i);
        StringCipher.writeString(parcel, 64, this.getOrNull2);
        StringCipher.writeBundle(parcel, 65, this.id);
        // Closes the outer header with the start position saved before field 1, after the last
        // field (65) has been written.
        StringCipher.finishHeader(parcel, headerStart);
    }
}
