/*
 * Fills a folder row from an ImageFolder. setFolder stores the folder, sets dirty bit 0x1 and
 * requests a rebind. executeBindings later copies the folder's name, image count and cover uri
 * onto the views. setVariable routes variable id 3 to setFolder, and because no observable field
 * is tracked, onFieldChange never causes a rebind.
 */
package com.app.imagepickerlibrary.databinding;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import unnamed.AnalyticsHub;
import androidx.databinding.DataBindingComponent;
import unnamed.ImageFolder;

public class ListItemFolderBindingImpl extends ListItemFolderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ListItemFolderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the ConstraintLayout root, 1 the folder image and 2 the name text. All
        // three are bound views, so no id table is needed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListItemFolderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.imageViewFolder.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textFolderName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for a full refresh. executeBindings tests the mask 0x3, so the
                // row is drawn even if no folder was ever set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the id of the "folder" variable
        if (3 == variableId) {
            // A value under id 3 that is not an ImageFolder throws ClassCastException, while null
            // passes and blanks the row on the next pass.
            setFolder((ImageFolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFolder(@Nullable ImageFolder Folder) {
        this.mFolder = Folder;
        synchronized(this) {
            // Or-ing keeps a pending 0x2 from invalidateAll, so both bits survive until the next
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen together under the lock, so a setFolder that arrives while
            // the views are updated sets a fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The folder is read once into a local, so every use below sees the same folder even if
        // mFolder is replaced meanwhile.
        ImageFolder folderCompat = mFolder;
        String FolderName = null;
        Uri coverUri = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (folderCompat != null) {
                    // read folder.name
                    FolderName = folderCompat.name;
                    // read folder.coverUri
                    coverUri = folderCompat.coverUri;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // With no folder, coverUri stays null and is passed on as is. For a folder named
            // Camera holding 12 images, the text below becomes "Camera (12)".
            AnalyticsHub.loadImage(this.imageViewFolder, coverUri);
            // folder name followed by the number of its images in brackets
            this.textFolderName.setText(folderCompat != null ? FolderName + " (" + folderCompat.images.size() + ")" : null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): folder
        flag 1 (0x2L): null
    flag mapping end*/
}
