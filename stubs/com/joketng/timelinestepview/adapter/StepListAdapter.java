// Stand-in for the TimelineStepView library (com.joketng.timelinestepview), which no registry serves: own code written from the app's callers.
package com.joketng.timelinestepview.adapter;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.joketng.timelinestepview.StepDisplayMode;
import com.joketng.timelinestepview.StepItem;
import com.joketng.timelinestepview.StepOrientation;
import com.joketng.timelinestepview.StepState;
import com.joketng.timelinestepview.view.TimeLineStepView;

import java.util.List;

/** Rows of a TimeLineStepView: left texts, the mark on the line, right texts. */
public class StepListAdapter extends RecyclerView.Adapter<StepListAdapter.StepHolder> {
    public static class StepHolder extends RecyclerView.ViewHolder {
        public final LinearLayout leftLayout;
        public final LinearLayout rightLayout;
        public final TextView leftTitle;
        public final TextView leftContent;
        public final TextView rightTitle;
        public final TextView rightContent;
        public final ImageView mark;
        public final View lineTop;
        public final View lineBottom;

        StepHolder(LinearLayout row, LinearLayout leftLayout, LinearLayout rightLayout, ImageView mark, View lineTop, View lineBottom) {
            super(row);
            this.leftLayout = leftLayout;
            this.rightLayout = rightLayout;
            this.leftTitle = (TextView) leftLayout.getChildAt(0);
            this.leftContent = (TextView) leftLayout.getChildAt(1);
            this.rightTitle = (TextView) rightLayout.getChildAt(0);
            this.rightContent = (TextView) rightLayout.getChildAt(1);
            this.mark = mark;
            this.lineTop = lineTop;
            this.lineBottom = lineBottom;
        }
    }

    private final TimeLineStepView view;
    private final List<StepItem> items;
    private final StepOrientation orientation;
    private final TimeLineStepView.OnInitDataCallBack callBack;

    public StepListAdapter(TimeLineStepView view, List<StepItem> items, StepOrientation orientation, TimeLineStepView.OnInitDataCallBack callBack) {
        this.view = view;
        this.items = items;
        this.orientation = orientation;
        this.callBack = callBack;
    }

    private static LinearLayout side(ViewGroup parent, int gravity) {
        LinearLayout side = new LinearLayout(parent.getContext());
        side.setOrientation(LinearLayout.VERTICAL);
        side.setGravity(gravity);
        side.addView(new TextView(parent.getContext()));
        side.addView(new TextView(parent.getContext()));
        return side;
    }

    @Override
    public StepHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int pad = (int) (8 * parent.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout left = side(parent, Gravity.END | Gravity.CENTER_VERTICAL);
        LinearLayout right = side(parent, Gravity.START | Gravity.CENTER_VERTICAL);
        left.setPadding(pad, pad, pad, pad);
        right.setPadding(pad, pad, pad, pad);
        LinearLayout center = new LinearLayout(parent.getContext());
        center.setOrientation(LinearLayout.VERTICAL);
        center.setGravity(Gravity.CENTER_HORIZONTAL);
        View lineTop = new View(parent.getContext());
        View lineBottom = new View(parent.getContext());
        ImageView mark = new ImageView(parent.getContext());
        int lineWidth = Math.max(1, pad / 4);
        center.addView(lineTop, new LinearLayout.LayoutParams(lineWidth, 0, 1));
        center.addView(mark, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        center.addView(lineBottom, new LinearLayout.LayoutParams(lineWidth, 0, 1));
        row.addView(left, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        row.addView(center, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        row.addView(right, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        StepHolder holder = new StepHolder(row, left, right, mark, lineTop, lineBottom);
        if (view.isCustom() && callBack != null) callBack.createCustomView(left, right, holder);
        return holder;
    }

    private Drawable markFor(int position, StepState state) {
        if (position == 0 && view.getMarkStart() != null) return view.getMarkStart();
        if (position == items.size() - 1 && view.getMarkEnd() != null) return view.getMarkEnd();
        switch (state) {
            case ACTIVE:
                return view.getMarkActive();
            case CURRENT:
                return view.getMarkCurrent();
            default:
                return view.getMarkInActive();
        }
    }

    @Override
    public void onBindViewHolder(StepHolder holder, int position) {
        StepItem item = items.get(position);
        holder.leftTitle.setText(item.leftTitle);
        holder.leftContent.setText(item.leftContent);
        holder.rightTitle.setText(item.rightTitle);
        holder.rightContent.setText(item.rightContent);
        holder.leftLayout.setVisibility(orientation == StepOrientation.RIGHT ? View.INVISIBLE : View.VISIBLE);
        holder.rightLayout.setVisibility(orientation == StepOrientation.LEFT ? View.INVISIBLE : View.VISIBLE);
        holder.mark.setImageDrawable(markFor(position, item.state));
        boolean reached = item.state != StepState.INACTIVE;
        boolean nextReached = position + 1 < items.size() && items.get(position + 1).state != StepState.INACTIVE;
        holder.lineTop.setBackgroundColor(reached ? view.getLineActiveColor() : view.getLineInActiveColor());
        holder.lineBottom.setBackgroundColor(nextReached ? view.getLineActiveColor() : view.getLineInActiveColor());
        holder.lineTop.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        boolean stopHere = view.getLayoutType() == StepDisplayMode.UNTIL_CURRENT && item.state == StepState.CURRENT;
        holder.lineBottom.setVisibility(position == items.size() - 1 || stopHere ? View.INVISIBLE : View.VISIBLE);
        if (callBack != null) callBack.onBindDataViewHolder(holder);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
