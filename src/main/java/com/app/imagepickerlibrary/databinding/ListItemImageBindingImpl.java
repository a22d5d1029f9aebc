/*
 * Shows one ImageItem2 in a grid cell. setImage stores the item and sets dirty bit 0x1.
 * executeBindings then hands the item's uri and the image view to AnalyticsHub.loadImage and, for
 * a selected item, places a foreground drawable over the image. Variable id 4 is routed through
 * setVariable to setImage. checkMark and imageZoom are only found by id and no expression touches
 * them.
 */
package com.app.imagepickerlibrary.databinding;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import anime.free.hd.R;

import unnamed.AnalyticsHub;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import unnamed.ImageItem2;

public class ListItemImageBindingImpl extends ListItemImageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 and 3 are the views found by id: the constructor reads slot 2 as checkMark and
        // slot 3 as imageZoom, while slots 0 and 1 are the root and imageView.
        sViewsWithIds.put(R.id.fe, 2);
        sViewsWithIds.put(R.id.li, 3);
    }

    public ListItemImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListItemImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed as 2, 1, 3, 0 because that is the superclass order: checkMark,
        // imageView, imageZoom, root.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[2]
            , (AppCompatImageView) bindings[1]
            , (AppCompatImageView) bindings[3]
            , (ConstraintLayout) bindings[0]
            );
        this.imageView.setTag(null);
        this.rootItemImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full refresh. executeBindings tests the mask 0x3, so the cell is
                // drawn even when no image was ever set.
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
        // 4 is the id of the "image" variable
        if (4 == variableId) {
            // A value under id 4 that is not an ImageItem2 throws ClassCastException, while null
            // clears both the image and the foreground on the next pass.
            setImage((ImageItem2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setImage(@Nullable ImageItem2 Image) {
        this.mImage = Image;
        synchronized(this) {
            // Or-ing keeps an already pending 0x2 refresh.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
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
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock means a setImage that arrives mid-pass
            // sets a new bit and gets its own pass.
            mDirtyFlags = 0;
        }
        ImageItem2 image_ = mImage;
        // These defaults apply when the item is null: no uri and not selected, so the foreground
        // ends up cleared.
        Uri uri_ = null;
        boolean selected = false;
        Drawable imageSelected = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (image_ != null) {
                    // read image.uri
                    uri_ = image_.uri;
                    // read image.selected
                    selected = image_.isSelected;
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(selected) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

            // only a selected image gets a foreground drawable
            if (selected) {
                // The drawable is resolved against the image view's context, so it follows that
                // view's theme.
                imageSelected = AppCompatResources.getDrawable(imageView.getContext(), R.drawable.c3);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // View.setForeground needs API 23
            if (ViewDataBinding.getBuildSdkInt() >= 23) {
                // For an unselected item the null drawable removes a foreground left from an
                // earlier selected item when this binding is reused.
                this.imageView.setForeground(imageSelected);
            }

                // uri_ is null when the item is null, and it is passed through unchanged.
                AnalyticsHub.loadImage(this.imageView, uri_);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): image
        flag 1 (0x2L): null
        flag 2 (0x4L): image not selected
        flag 3 (0x8L): image selected
    flag mapping end*/
}
