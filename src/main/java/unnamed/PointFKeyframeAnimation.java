/*
 * Produces the point value of a keyframe animation at a given progress. A value callback, if set
 * and returning non-null, takes precedence. Otherwise x and y are each interpolated between the
 * keyframe's two points into one shared FloatPoint.
 */
package unnamed;

import android.graphics.PointF;

import java.util.List;

public final class PointFKeyframeAnimation extends KeyframeAnimator {
    public final FloatPoint reusablePoint;

    public PointFKeyframeAnimation(List list) {
        super(list);
        reusablePoint = new FloatPoint();
    }

    @Override
    public final Object getValue(KeyframeData keyframe, float progress) {
        FloatPoint callbackValue;
        Object start = keyframe.startValue;
        Object finish = keyframe.endValue;
        if (start == null || finish == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        FloatPoint endValue = (FloatPoint) start;
        FloatPoint end = (FloatPoint) finish;
        ValueOverride callback = this.valueCallback;
        if (callback != null && (callbackValue = (FloatPoint) callback.resolveValue(keyframe.startFrame, keyframe.endFrame, endValue, end, progress, getInterpolatedProgress(), this.progress)) != null) {
            return callbackValue;
        }
        // The same reusablePoint object is filled and returned on every call, so a caller that
        // keeps a result must copy it before the next getValue.
        FloatPoint reusablePoint = this.reusablePoint;
        float endFloat = endValue.x;
        float startFloat = end.x;
        PointF pointF2 = PointUtils.tempPoint;
        reusablePoint.x = Interpolation.interpolate(startFloat, endFloat, progress, endFloat);
        float endFloat2 = endValue.y;
        float startFloat2 = end.y;
        reusablePoint.y = Interpolation.interpolate(startFloat2, endFloat2, progress, endFloat2);
        return reusablePoint;
    }
}
