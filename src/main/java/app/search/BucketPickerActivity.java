/*
 * Lets the user pick a video, or a subtitle file when the SUBTITLES extra is set, from the device
 * media store. onCreate reads the extras into bucketId, useFilesTable and title, then checks or
 * requests a storage permission; once it is granted, showBucketPicker opens a dialog. With no
 * bucketId the dialog lists folders (buckets); with one it lists the items in that bucket. Both
 * lists come from queryBucketMap, and the dialog listeners get this activity. onActivityResult
 * passes an OK result with data back to the caller and finishes; any other result reopens the
 * picker.
 */
package app.search;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;

import anime.free.hd.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import unnamed.BucketDialogCancelListener;
import unnamed.PickerCancelListener;
import unnamed.SelectionBuilder;
import unnamed.BucketItemClickListener;
import unnamed.BucketSelectClickListener;
import unnamed.EntrySortComparator;
import unnamed.SqlSelectionHelper;

public class BucketPickerActivity extends Activity {
    /**
     * Used both as the permission request code and as the size and index for arrays.
     */
    public static final int ZERO = 0;
    /**
     * Null when the intent has no BUCKET_ID extra, which makes showBucketPicker list folders
     * instead of one folder's items.
     */
    public Integer bucketId;
    /**
     * From the SUBTITLES extra: it switches queries to the Files table and adds the media_type=5
     * filter.
     */
    public boolean useFilesTable;
    /**
     * Optional title for the item list; when it is null the item dialog has no title.
     */
    public String title;

    @Override // android.app.Activity
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Only set when the extra exists, so the Integer.MIN_VALUE fallback is never stored and a
        // missing extra leaves bucketId null.
        if (intent.hasExtra("BUCKET_ID")) {
            this.bucketId = Integer.valueOf(intent.getIntExtra("BUCKET_ID", Integer.MIN_VALUE));
        }
        this.useFilesTable = intent.getBooleanExtra("SUBTITLES", false);
        this.title = intent.getStringExtra("TITLE");
        // Below API 33, or when the app targets below 33, the legacy WRITE_EXTERNAL_STORAGE is
        // checked; on 33+ with a 33+ target, READ_MEDIA_VIDEO is checked.
        String permission = (Build.VERSION.SDK_INT < 33 || getApplicationContext().getApplicationInfo().targetSdkVersion < 33) ? "android.permission.WRITE_EXTERNAL_STORAGE" : "android.permission.READ_MEDIA_VIDEO";
        // 0 is PackageManager.PERMISSION_GRANTED.
        if (checkSelfPermission(permission) == 0) {
            showBucketPicker();
        } else {
            requestPermissions(new String[]{permission}, ZERO);
        }
    }

    @Override // android.app.Activity
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != ZERO) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else if (grantResults.length > 0 && grantResults[ZERO] == 0) {
            showBucketPicker();
        }
    }

    /**
     * Reads two columns from the Video table, or from the Files table in subtitle mode, and
     * returns an id-to-name map sorted by EntrySortComparator. An empty selection string is passed
     * straight to the query.
     */
    public final HashMap<Integer, String> queryBucketMap(String idColumn, String nameColumn, String selection) {
        Uri mediSoroce = MediaStore.Video.Media.getContentUri("external");
        if (this.useFilesTable) {
            mediSoroce = MediaStore.Files.getContentUri("external");
        }
        HashMap<Integer, String> buckets = new HashMap<>();
        String[] columns = {idColumn, nameColumn};
        Uri mediaRawUri = mediSoroce;
        // No selection args and no sort order are passed; ordering is done in Java below.
        Cursor mediaQueryCursor = getContentResolver().query(mediaRawUri, columns, selection, null, null);
        try {
            if (mediaQueryCursor != null && mediaQueryCursor.moveToFirst()) {
                int column1Index = mediaQueryCursor.getColumnIndex(idColumn);
                int column2Index = mediaQueryCursor.getColumnIndex(nameColumn);
                do {
                    int id = mediaQueryCursor.getInt(column1Index);
                    String name = mediaQueryCursor.getString(column2Index);
                    // Rows with a null name are skipped. A repeated id keeps the first name seen,
                    // so a folder shows once even though the query returns one row per file.
                    if (name != null && !buckets.containsKey(Integer.valueOf(id))) {
                        buckets.put(Integer.valueOf(id), name);
                    }
                } while (mediaQueryCursor.moveToNext());
            }
        } catch (Throwable error) {
            try {
                mediaQueryCursor.close();
            } catch (Throwable closeError) {
                error.addSuppressed(closeError);
            }
            throw error;
        }

        if (mediaQueryCursor != null) {
            mediaQueryCursor.close();
        }
        // Entries are sorted, then copied into a LinkedHashMap so that later iteration follows
        // that order. The declared HashMap return type still carries the LinkedHashMap.
        List list = new LinkedList(buckets.entrySet());
        Collections.sort(list, EntrySortComparator.COMPARATOR);
        LinkedHashMap result = new LinkedHashMap();
        Iterator iterator = list.iterator();
        while (((Iterator) iterator).hasNext()) {
            Map.Entry entry = (Map.Entry) ((Iterator) iterator).next();
            Integer key = (Integer) entry.getKey();
            String str = (String) entry.getValue();
            Integer bucketKey = key;
            String bucketName = str;
            result.put(bucketKey, bucketName);
        }
        return result;
    }

    public final void showBucketPicker() {
        String selection;
        if (this.bucketId == null) {
            String emptySelection = "";
            if (this.useFilesTable) {
                // Keeps only Files rows with media_type 5, the same filter added to item queries
                // below.
                String subtitleSelection = "media_type=5";
                selection = subtitleSelection;
            } else {
                selection = emptySelection;
            }
            HashMap<Integer, String> bucketsMapResult = queryBucketMap("bucket_id", "bucket_display_name", selection);
            // keySet and values of one LinkedHashMap iterate in the same order, so index i of both
            // arrays describes the same bucket when they go to the listener.
            Integer[] bucketIdsArray = bucketsMapResult.keySet().toArray(new Integer[ZERO]);
            String[] bucketNamesArray = bucketsMapResult.values().toArray(new String[ZERO]);
            BucketDialogCancelListener dialogCancelListener = new BucketDialogCancelListener(this);
            AlertDialog.Builder builder;
            // An empty result shows only a message dialog; the cancel listener is still attached.
            if (bucketsMapResult.size() == 0) {
                builder = new AlertDialog.Builder(this);
                builder.setMessage(R.string.mediastore_empty);
            } else {
                builder = new AlertDialog.Builder(this, R.style.ih);
                builder.setTitle(getString(R.string.choose_file));
                BucketSelectClickListener listener = new BucketSelectClickListener(this, bucketIdsArray, bucketNamesArray);
                builder.setItems(bucketNamesArray, listener);
            }
            builder.setOnCancelListener(dialogCancelListener);
            builder.show();
        } else {
            // The item query is scoped to the chosen bucket by its id.
            String bucketSelection = SelectionBuilder.concat("bucket_id=", bucketId);
            HashMap<Integer, String> videosMap = queryBucketMap("_id", "_display_name", useFilesTable ? SqlSelectionHelper.concat(bucketSelection, " AND media_type=5") : bucketSelection);
            Integer[] videoIdsArray = videosMap.keySet().toArray(new Integer[ZERO]);
            String[] videoNamesArray = videosMap.values().toArray(new String[ZERO]);
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.ih);
            // This branch has no empty-result message, so an empty bucket opens a dialog with no
            // items.
            if (title != null) {
                dialogBuilder.setTitle(title);
            }
            BucketItemClickListener itemClickListener = new BucketItemClickListener(this, videoIdsArray);
            dialogBuilder.setItems(videoNamesArray, itemClickListener);
            PickerCancelListener cancelListener = new PickerCancelListener(this);
            dialogBuilder.setOnCancelListener(cancelListener);
            dialogBuilder.show();
        }
    }

    @Override // android.app.Activity
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is RESULT_OK; the picked data is forwarded unchanged to whoever started this
        // activity.
        if (resultCode == -1 && data != null) {
            setResult(-1, data);
            finish();
        } else {
            // A cancelled or failed pick goes back to the current list instead of closing.
            showBucketPicker();
        }
    }
}
