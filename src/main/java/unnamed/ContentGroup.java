/*
 * Represents one group of shape contents in an animated drawing. It builds child nodes from a
 * shape group model, applies an optional animated transform, and combines the children for
 * drawing, bounds and path queries. Children are stored in model order but drawn, measured and
 * merged from last to first, so the first child ends up on top. matrix, path and the two rects are
 * reused scratch objects shared by these methods, so the Path returned by h() is overwritten by
 * the next call. Key path lookups match this group's name before descending to its children, and a
 * group named __container is passed through as a wrapper.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class ContentGroup implements DrawingContent, PathContent, BaseKeyframeAnimation.AnimationListener, KeyPathElement {
    /**
     * Used only for the offscreen layer, where its alpha carries the group opacity for all
     * children at once.
     */
    public final Paint fillPaint = new LayerPaint();
    /**
     * Layer bounds computed in g() before saveLayer.
     */
    public final RectF bounds = new RectF();
    public final Matrix matrix = new Matrix();
    public final Path path = new Path();
    /**
     * Scratch rect that each drawing child writes into in a() before it is unioned into the
     * caller's rect.
     */
    public final RectF tempBounds = new RectF();
    public final String name;
    public final LottieDrawable lottieDrawable;
    public final List<TreeNode> contents;
    public final boolean hidden;
    /**
     * Null when the model has no TransformModel, and every use checks for that.
     */
    public TransformKeyframeAnimation transform;
    /**
     * Filled on the first call to d() and returned as the same list afterwards.
     */
    public List<PathContent> pathContents;

    /**
     * Unpacks the shape group: a becomes the name and c the hidden flag, while b is used twice,
     * once to build the children and once to find the transform.
     */
    public ContentGroup(LottieDrawable lottieDrawable, LottieComposition lottieComposition, ShapeGroup shapeGroup) {
        this(lottieDrawable, lottieComposition, shapeGroup.a, shapeGroup.c, createContents(lottieDrawable, lottieComposition, shapeGroup.b), findTransform(shapeGroup.b));
    }

    public ContentGroup(LottieDrawable lottieDrawable, LottieComposition lottieComposition, String str, boolean z, List<TreeNode> list, TransformModel transformModel) {
        this.name = str;
        this.lottieDrawable = lottieDrawable;
        this.hidden = z;
        this.contents = list;
        // Without a transform model no animation is created, and transform stays null.
        if (transformModel != null) {
            TransformKeyframeAnimation transformKeyframeAnimation = new TransformKeyframeAnimation(transformModel);
            this.transform = transformKeyframeAnimation;
            transformKeyframeAnimation.a(lottieComposition);
            this.transform.b(this);
        }
        // PathModifier children are collected from last to first, and the second loop walks that
        // list backwards, so d is called on them in their original list order. Each call gets a
        // new iterator positioned after the list's last element.
        ArrayList arrayList = new ArrayList();
        int size = list.size() - 1;
        while (size >= 0) {
            TreeNode treeNode = list.get(size);
            if (treeNode instanceof PathModifier) {
                arrayList.add((PathModifier) treeNode);
            }
            size--;
        }
        for (int size2 = arrayList.size() - 1; size2 >= 0; size2--) {
            ((PathModifier) arrayList.get(size2)).d(list.listIterator(list.size()));
        }
    }

    /**
     * Models that return null are dropped, so contents can be shorter than the model list.
     */
    private static List<TreeNode> createContents(LottieDrawable lottieDrawable, LottieComposition lottieComposition, List<ContentModel> list) {
        ArrayList arrayList = new ArrayList(list.size());
        for (int i = 0; i < list.size(); i++) {
            TreeNode a = list.get(i).a(lottieDrawable, lottieComposition);
            if (a != null) {
                arrayList.add(a);
            }
        }
        return arrayList;
    }

    /**
     * Only the first TransformModel counts, and a list without one gives null.
     */
    private static TransformModel findTransform(List<ContentModel> list) {
        for (int i = 0; i < list.size(); i++) {
            ContentModel contentModel = list.get(i);
            if (contentModel instanceof TransformModel) {
                return (TransformModel) contentModel;
            }
        }
        return null;
    }

    /**
     * Composes the parent matrix with the transform and unions each drawing child's bounds into
     * rectF. rectF only grows, so the caller must reset it first, as g() does. tempBounds is
     * zeroed once before the loop, not before each child.
     */
    @Override
    public void a(RectF rectF, Matrix matrix, boolean z) {
        this.matrix.set(matrix);
        TransformKeyframeAnimation transformKeyframeAnimation = this.transform;
        if (transformKeyframeAnimation != null) {
            this.matrix.preConcat(transformKeyframeAnimation.e());
        }
        this.tempBounds.set(0.0f, 0.0f, 0.0f, 0.0f);
        for (int size = this.contents.size() - 1; size >= 0; size--) {
            TreeNode treeNode = this.contents.get(size);
            if (treeNode instanceof DrawingContent) {
                ((DrawingContent) treeNode).a(this.tempBounds, this.matrix, z);
                rectF.union(this.tempBounds);
            }
        }
    }

    /**
     * Listener callback that invalidates the owning drawable so that it draws again.
     */
    @Override
    public void b() {
        this.lottieDrawable.invalidateSelf();
    }

    /**
     * Walks the children from last to first. Each child receives the incoming list plus the
     * children after it that were already added, together with the children before it in contents.
     */
    @Override
    public void c(List<TreeNode> list, List<TreeNode> list2) {
        int size = list.size() + this.contents.size();
        ArrayList arrayList = new ArrayList(size);
        arrayList.addAll(list);
        for (int size2 = this.contents.size() - 1; size2 >= 0; size2--) {
            TreeNode treeNode = this.contents.get(size2);
            treeNode.c(arrayList, this.contents.subList(0, size2));
            arrayList.add(treeNode);
        }
    }

    public List<PathContent> d() {
        if (this.pathContents == null) {
            this.pathContents = new ArrayList();
            for (int i = 0; i < this.contents.size(); i++) {
                TreeNode treeNode = this.contents.get(i);
                if (treeNode instanceof PathContent) {
                    this.pathContents.add((PathContent) treeNode);
                }
            }
        }
        return this.pathContents;
    }

    /**
     * Value callbacks are forwarded only to the transform, so without a transform the call does
     * nothing.
     */
    @Override
    public <T> void e(T t, LottieValueCallback<T> lottieValueCallback) {
        TransformKeyframeAnimation transformKeyframeAnimation = this.transform;
        if (transformKeyframeAnimation != null) {
            transformKeyframeAnimation.c(t, lottieValueCallback);
        }
    }

    /**
     * A __container group never returns early and never adds its name to the partial key path. For
     * any other name, the group adds itself through g when c accepts the name at index i. When f
     * accepts it, KeyPathElement children are searched at index i plus what d returns.
     */
    @Override
    public void f(KeyPath keyPath, int i, List<KeyPath> list, KeyPath currentPartialKeyPath) {
        if (!keyPath.e(this.name, i) && !"__container".equals(this.name)) {
            return;
        }
        if (!"__container".equals(this.name)) {
            currentPartialKeyPath = currentPartialKeyPath.a(this.name);
            if (keyPath.c(this.name, i)) {
                list.add(currentPartialKeyPath.g(this));
            }
        }
        if (keyPath.f(this.name, i)) {
            int d = keyPath.d(this.name, i) + i;
            for (int i2 = 0; i2 < this.contents.size(); i2++) {
                TreeNode treeNode = this.contents.get(i2);
                if (treeNode instanceof KeyPathElement) {
                    ((KeyPathElement) treeNode).f(keyPath, d, list, currentPartialKeyPath);
                }
            }
        }
    }

    /**
     * Skips everything when hidden. The incoming alpha i is scaled by the transform opacity, read
     * as a percentage: opacity 50 with i 255 gives 0.5 * 255 = 127.5, truncated to 127. A missing
     * opacity animation counts as 100.
     */
    @Override
    public void g(Canvas canvas, Matrix matrix, int i) {
        boolean z;
        if (this.hidden) {
            return;
        }
        this.matrix.set(matrix);
        TransformKeyframeAnimation transformKeyframeAnimation = this.transform;
        if (transformKeyframeAnimation != null) {
            this.matrix.preConcat(transformKeyframeAnimation.e());
            BaseKeyframeAnimation<Integer, Integer> opacity = this.transform.j;
            i = (int) ((opacity == null ? 100 : opacity.e().intValue()) / 100.0f * i / 255.0f * 255.0f);
        }
        // Draw into an offscreen layer so the group's alpha applies to all overlapping children at once
        z = false;
        // The layer is considered only when L is set on the drawable, and it is used only when
        // there are at least two drawing children and the alpha is below 255. Counting stops at
        // the second drawing child.
        if (this.lottieDrawable.L) {
            boolean multipleDrawing = false;
            int i3 = 0;
            for (int i4 = 0; i4 < this.contents.size(); i4++) {
                if ((this.contents.get(i4) instanceof DrawingContent) && (i3 = i3 + 1) >= 2) {
                    multipleDrawing = true;
                    break;
                }
            }
            if (multipleDrawing && i != 255) {
                z = true;
            }
        }
        if (z) {
            this.bounds.set(0.0f, 0.0f, 0.0f, 0.0f);
            // The parent matrix is passed rather than this.matrix because a() applies the
            // transform itself, and passing this.matrix would apply the transform twice.
            a(this.bounds, matrix, true);
            this.fillPaint.setAlpha(i);
            CanvasUtils.saveLayer(canvas, this.bounds, this.fillPaint, 31);
        }
        if (z) {
            // The layer's paint already carries the alpha, so children draw at full alpha to avoid
            // applying it twice.
            i = 255;
        }
        for (int size = this.contents.size() - 1; size >= 0; size--) {
            TreeNode treeNode = this.contents.get(size);
            if (treeNode instanceof DrawingContent) {
                ((DrawingContent) treeNode).g(canvas, this.matrix, i);
            }
        }
        if (z) {
            // Pairs with the saveLayer above and composites the layer using its alpha.
            canvas.restore();
        }
    }

    @Override
    public String getName() {
        return this.name;
    }

    /**
     * Builds the path in the group's own space: the matrix holds only the transform, never a
     * parent matrix. A hidden group returns the reset, empty path, and the same Path object is
     * returned on every call.
     */
    @Override
    public Path h() {
        this.matrix.reset();
        TransformKeyframeAnimation transformKeyframeAnimation = this.transform;
        if (transformKeyframeAnimation != null) {
            this.matrix.set(transformKeyframeAnimation.e());
        }
        this.path.reset();
        if (this.hidden) {
            return this.path;
        }
        for (int size = this.contents.size() - 1; size >= 0; size--) {
            TreeNode treeNode = this.contents.get(size);
            if (treeNode instanceof PathContent) {
                this.path.addPath(((PathContent) treeNode).h(), this.matrix);
            }
        }
        return this.path;
    }
}
