/*
 * Immutable Parcelable record of an ad configuration with 32 fields, all written to a Parcel as
 * numbered entries inside a header frame. The first constructor requires requestId, turns an empty
 * displayName into null, and fixes legacyTimeMs at 0 and extraLabel at null. The second
 * constructor takes every field in the same order writeToParcel writes them, and stores each one
 * as given with no checks. Field order in the class differs from write order, so the numbered
 * write calls are the reference for the written layout.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

public final class AdConfigParcel extends ParcelBase {
    public static final Parcelable.Creator<AdConfigParcel> CREATOR = new AdConfigParcelCreator();
    public final String requestId;
    public final String displayName;
    public final String token;
    public final long createdTimeMs;
    public final String nonce;
    public final long startTimeMs;
    public final long endTimeMs;
    public final String description;
    public final boolean enabled;
    public final boolean hidden;
    public final String category;
    /**
     * Always 0 when built through the first constructor; only the second constructor can set
     * another value, and it is written as entry 13 either way.
     */
    @Deprecated public final long legacyTimeMs;
    public final long modifiedTimeMs;
    public final int priority;
    public final boolean verified;
    public final boolean premium;
    public final String language;
    /**
     * Nullable on purpose: null is distinct from false when written, because writeToParcel then
     * emits nothing at all for this field.
     */
    public final Boolean optedIn;
    public final long ttlMs;
    /**
     * Stored by reference in both constructors; the first one takes a raw List, so element types
     * are not checked there.
     */
    public final List<String> tags;
    /**
     * Always null from the first constructor; only the second one can fill it.
     */
    public final String extraLabel;
    public final String label;
    public final String iconUrl;
    public final String sourceUrl;
    public final boolean pinned;
    public final long updatedAtMs;
    public final int ordinal;
    public final String note;
    public final int rank;
    public final long expiresAtMs;
    public final String packageName;
    public final String signature;

    /**
     * Parameter order differs from the second constructor: createdTimeMs comes fourth here, and
     * there are no legacyTimeMs or extraLabel parameters, so match arguments by name, not by
     * position.
     */
    public AdConfigParcel(String requestId, String displayName, String token,
                          long createdTimeMs, String nonce, long startTimeMs, long endTimeMs,
                          String description, boolean enabled, boolean hidden,
                          String category, long modifiedTimeMs,
                          int priority, boolean verified, boolean premium, String language,
                          Boolean optedIn, long ttlMs, List tags,
                          String label, String iconUrl, String sourceUrl, boolean pinned,
                          long updatedAtMs, int ordinal, String note, int rank,
                          long expiresAtMs, String packageName, String signature) {
        // Guards requestId through Preconditions.checkNotNull before any field is set; the second
        // constructor has no such guard.
        Preconditions.checkNotNull(requestId);
        this.requestId = requestId;
        // Example: "" and null both store null, while " x" is not empty and is kept as is.
        this.displayName = TextUtils.isEmpty(displayName) ? null : displayName;
        this.token = token;
        this.createdTimeMs = createdTimeMs;
        this.nonce = nonce;
        this.startTimeMs = startTimeMs;
        this.endTimeMs = endTimeMs;
        this.description = description;
        this.enabled = enabled;
        this.hidden = hidden;
        this.category = category;
        this.legacyTimeMs = 0;
        this.modifiedTimeMs = modifiedTimeMs;
        this.priority = priority;
        this.verified = verified;
        this.premium = premium;
        this.language = language;
        this.optedIn = optedIn;
        this.ttlMs = ttlMs;
        this.tags = tags;
        this.extraLabel = null;
        this.label = label;
        this.iconUrl = iconUrl;
        this.sourceUrl = sourceUrl;
        this.pinned = pinned;
        this.updatedAtMs = updatedAtMs;
        this.ordinal = ordinal;
        this.note = note;
        this.rank = rank;
        this.expiresAtMs = expiresAtMs;
        this.packageName = packageName;
        this.signature = signature;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The value returned by beginHeader is passed to endHeader at the end, so every field
        // write has to sit between those two calls.
        int header = StringCipher.beginHeader(parcel, 20293);
        // Each write carries a fixed number, and changing or reusing a number changes the written
        // layout; 17, 20, 21 and 33 do not appear in these helper calls.
        StringCipher.writeString(parcel, 2, this.requestId);
        StringCipher.writeString(parcel, 3, this.displayName);
        StringCipher.writeString(parcel, 4, this.token);
        StringCipher.writeString(parcel, 5, this.nonce);
        StringCipher.writeLong(parcel, 6, this.startTimeMs);
        StringCipher.writeLong(parcel, 7, this.endTimeMs);
        StringCipher.writeString(parcel, 8, this.description);
        StringCipher.writeBoolean(parcel, 9, this.enabled);
        StringCipher.writeBoolean(parcel, 10, this.hidden);
        // createdTimeMs is written at 11, after hidden, not next to token where it is declared.
        StringCipher.writeLong(parcel, 11, this.createdTimeMs);
        StringCipher.writeString(parcel, 12, this.category);
        StringCipher.writeLong(parcel, 13, this.legacyTimeMs);
        StringCipher.writeLong(parcel, 14, this.modifiedTimeMs);
        StringCipher.writeInt(parcel, 15, this.priority);
        StringCipher.writeBoolean(parcel, 16, this.verified);
        StringCipher.writeBoolean(parcel, 18, this.premium);
        StringCipher.writeString(parcel, 19, this.language);
        // optedIn is written by hand as a fixed header int followed by 1 or 0; when it is null,
        // neither int is written.
        Boolean bool = this.optedIn;
        if (bool != null) {
            parcel.writeInt(262165);
            parcel.writeInt(bool ? 1 : 0);
        }
        StringCipher.writeLong(parcel, 22, this.ttlMs);
        StringCipher.writeStringList(parcel, 23, this.tags);
        StringCipher.writeString(parcel, 24, this.extraLabel);
        StringCipher.writeString(parcel, 25, this.label);
        StringCipher.writeString(parcel, 26, this.iconUrl);
        StringCipher.writeString(parcel, 27, this.sourceUrl);
        StringCipher.writeBoolean(parcel, 28, this.pinned);
        StringCipher.writeLong(parcel, 29, this.updatedAtMs);
        StringCipher.writeInt(parcel, 30, this.ordinal);
        StringCipher.writeString(parcel, 31, this.note);
        StringCipher.writeInt(parcel, 32, this.rank);
        StringCipher.writeLong(parcel, 34, this.expiresAtMs);
        StringCipher.writeString(parcel, 35, this.packageName);
        StringCipher.writeString(parcel, 36, this.signature);
        // Closes the frame opened at the top with the saved header value.
        StringCipher.endHeader(parcel, header);
    }

    /**
     * Assigns every field exactly as passed, including legacyTimeMs and extraLabel, with no null
     * check on requestId and no empty-to-null step on displayName.
     */
    public AdConfigParcel(String requestId, String displayName, String token, String nonce,
                          long startTimeMs, long endTimeMs,
                          String description, boolean enabled, boolean hidden, long createdTimeMs,
                          String category, long legacyTimeMs, long modifiedTimeMs,
                          int priority, boolean verified, boolean premium,
                          String language, Boolean optedIn, long ttlMs, List<String> tags,
                          String extraLabel, String label, String iconUrl, String sourceUrl,
                          boolean pinned, long updatedAtMs, int ordinal, String note,
                          int rank, long expiresAtMs, String packageName, String signature) {
        this.requestId = requestId;
        this.displayName = displayName;
        this.token = token;
        this.createdTimeMs = createdTimeMs;
        this.nonce = nonce;
        this.startTimeMs = startTimeMs;
        this.endTimeMs = endTimeMs;
        this.description = description;
        this.enabled = enabled;
        this.hidden = hidden;
        this.category = category;
        this.legacyTimeMs = legacyTimeMs;
        this.modifiedTimeMs = modifiedTimeMs;
        this.priority = priority;
        this.verified = verified;
        this.premium = premium;
        this.language = language;
        this.optedIn = optedIn;
        this.ttlMs = ttlMs;
        this.tags = tags;
        this.extraLabel = extraLabel;
        this.label = label;
        this.iconUrl = iconUrl;
        this.sourceUrl = sourceUrl;
        this.pinned = pinned;
        this.updatedAtMs = updatedAtMs;
        this.ordinal = ordinal;
        this.note = note;
        this.rank = rank;
        this.expiresAtMs = expiresAtMs;
        this.packageName = packageName;
        this.signature = signature;
    }
}
