// Stand-in for the TimelineStepView library (com.joketng.timelinestepview), which no registry serves: own code written from the app's callers.
package com.joketng.timelinestepview.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.joketng.timelinestepview.StepDisplayMode;
import com.joketng.timelinestepview.StepItem;
import com.joketng.timelinestepview.StepOrientation;
import com.joketng.timelinestepview.adapter.StepListAdapter;

import java.util.List;

/** A vertical timeline: one row a step, a mark on a line, the step's texts beside it. */
public class TimeLineStepView extends RecyclerView {
    public interface OnInitDataCallBack {
        void onBindDataViewHolder(StepListAdapter.StepHolder holder);

        void createCustomView(ViewGroup leftLayout, ViewGroup rightLayout, StepListAdapter.StepHolder holder);
    }

    private Drawable markStart;
    private Drawable markEnd;
    private Drawable markCurrent;
    private Drawable markActive;
    private Drawable markInActive;
    private int lineActiveColor = Color.rgb(0x21, 0x96, 0xF3);
    private int lineInActiveColor = Color.LTGRAY;
    private boolean isCustom;
    private StepDisplayMode layoutType = StepDisplayMode.ALL;

    public TimeLineStepView(Context context) {
        this(context, null);
    }

    public TimeLineStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }

    public TimeLineStepView initData(List<StepItem> items, StepOrientation orientation, OnInitDataCallBack callBack) {
        setAdapter(new StepListAdapter(this, items, orientation, callBack));
        return this;
    }

    private TimeLineStepView changed() {
        if (getAdapter() != null) getAdapter().notifyDataSetChanged();
        return this;
    }

    public TimeLineStepView setLayoutType(StepDisplayMode mode) {
        layoutType = mode;
        return changed();
    }

    public TimeLineStepView setMarkStart(Drawable d) {
        markStart = d;
        return changed();
    }

    public TimeLineStepView setMarkEnd(Drawable d) {
        markEnd = d;
        return changed();
    }

    public TimeLineStepView setMarkCurrent(Drawable d) {
        markCurrent = d;
        return changed();
    }

    public TimeLineStepView setMarkActive(Drawable d) {
        markActive = d;
        return changed();
    }

    public TimeLineStepView setMarkInActive(Drawable d) {
        markInActive = d;
        return changed();
    }

    public TimeLineStepView setLineActiveColor(int color) {
        lineActiveColor = color;
        return changed();
    }

    public TimeLineStepView setLineInActiveColor(int color) {
        lineInActiveColor = color;
        return changed();
    }

    public TimeLineStepView setIsCustom(boolean custom) {
        isCustom = custom;
        return changed();
    }

    public boolean isCustom() {
        return isCustom;
    }

    public StepDisplayMode getLayoutType() {
        return layoutType;
    }

    public Drawable getMarkStart() {
        return markStart;
    }

    public Drawable getMarkEnd() {
        return markEnd;
    }

    public Drawable getMarkCurrent() {
        return markCurrent;
    }

    public Drawable getMarkActive() {
        return markActive;
    }

    public Drawable getMarkInActive() {
        return markInActive;
    }

    public int getLineActiveColor() {
        return lineActiveColor;
    }

    public int getLineInActiveColor() {
        return lineInActiveColor;
    }
}
