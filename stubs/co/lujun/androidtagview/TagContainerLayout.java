// Stand-in for the AndroidTagView library (co.lujun.androidtagview), which no registry serves: own code written from the app's callers.
package co.lujun.androidtagview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays its tags out in rows, wrapping to a new row when one is full. A click on a tag reports its
 * position and text, a long click reports them to onTagLongClick.
 */
public class TagContainerLayout extends ViewGroup {
    private final List<String> mTags = new ArrayList<>();
    private TagView.OnTagClickListener mOnTagClickListener;
    private final int gap;

    public TagContainerLayout(Context context) {
        this(context, null);
    }

    public TagContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) (6 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnTagClickListener(TagView.OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    public List<String> getTags() {
        return new ArrayList<>(mTags);
    }

    public void setTags(List<String> tags) {
        removeAllTags();
        if (tags != null) for (String t : tags) addTag(t);
    }

    public void addTag(String text) {
        addTag(text, mTags.size());
    }

    public void addTag(String text, int position) {
        mTags.add(position, text);
        TagView tag = new TagView(getContext(), text);
        tag.setOnClickListener(v -> {
            int i = indexOfChild(v);
            if (mOnTagClickListener != null && i >= 0) mOnTagClickListener.onTagClick(i, mTags.get(i));
        });
        tag.setOnLongClickListener(v -> {
            int i = indexOfChild(v);
            if (mOnTagClickListener != null && i >= 0) mOnTagClickListener.onTagLongClick(i, mTags.get(i));
            return true;
        });
        addView(tag, position);
    }

    public String getTagText(int position) {
        return mTags.get(position);
    }

    /**
     * An out-of-range position is silently ignored in this stub. The AndroidTagView library throws
     * a RuntimeException for such a position.
     */
    public void removeTag(int position) {
        if (position < 0 || position >= mTags.size()) return;
        mTags.remove(position);
        removeViewAt(position);
    }

    public void removeAllTags() {
        mTags.clear();
        removeAllViews();
    }

    public int size() {
        return mTags.size();
    }

    /**
     * Spacing here is a fixed 6 dp gap between tags and between rows, with rows left-aligned. The
     * library takes its horizontal and vertical intervals from its layout attributes.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) maxWidth = Integer.MAX_VALUE;
        int x = 0;
        int rowHeight = 0;
        int height = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            if (x > 0 && x + w > maxWidth) {
                height += rowHeight + gap;
                x = 0;
                rowHeight = 0;
            }
            x += w + gap;
            widest = Math.max(widest, x - gap);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        height += rowHeight;
        int w = resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int h = resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + gap;
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + gap;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
