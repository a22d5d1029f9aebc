// Stand-in for the AndroidTagView library (co.lujun.androidtagview), which no registry serves: own code written from the app's callers.
package co.lujun.androidtagview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/** One tag of a TagContainerLayout: its text on a rounded background. */
public class TagView extends AppCompatTextView {
    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);

        void onTagCrossClick(int position);
    }

    public TagView(Context context, String text) {
        super(context);
        setText(text);
        setGravity(Gravity.CENTER);
        float d = context.getResources().getDisplayMetrics().density;
        setPadding((int) (10 * d), (int) (4 * d), (int) (10 * d), (int) (4 * d));
        setTextColor(Color.DKGRAY);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.rgb(0xEE, 0xEE, 0xEE));
        bg.setCornerRadius(12 * d);
        setBackground(bg);
    }

}
