/*
 * Evaluates an Integer for one keyframe at a given progress, preferring a non-null result from the
 * value callback and otherwise interpolating between the keyframe's start and end values.
 */
package unnamed;

import java.util.List;

public class IntegerKeyframeEvaluator extends KeyframeEvaluator<Integer> {

  public IntegerKeyframeEvaluator(List<? extends Keyframe<Integer>> keyframes) {
    super(keyframes);
  }

  @Override
  public Integer getValue(Keyframe<Integer> keyframe, float keyframeProgress) {
    // Boxes the int that evaluate returns.
    return evaluate(keyframe, keyframeProgress);
  }

  public int evaluate(Keyframe<Integer> keyframe, float keyframeProgress) {
    if (keyframe.startValue == null || keyframe.endValue == null) {
      throw new IllegalStateException("Missing values for keyframe.");
    }

    if (valueCallback != null) {
      Integer valueFromCallback = valueCallback.getValue(keyframe.startFrame, keyframe.endFrame, keyframe.startValue, keyframe.endValue, keyframeProgress, getLinearKeyframeProgress(), progress);
      if (valueFromCallback != null) {
        return valueFromCallback;
      }
    }

    // Progress is clamped before lerp, so 1.3 becomes 1 and -0.2 becomes 0.
    return ViewFinder.lerp(MathUtils.clamp(keyframeProgress, 0f, 1f), keyframe.startValue, keyframe.endValue);
  }
}
