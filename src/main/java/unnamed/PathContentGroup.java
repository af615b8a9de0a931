/*
 * Merges the paths of earlier sibling contents into one path. setContents adopts those siblings.
 * getPath then either concatenates their paths or combines them with an android.graphics.Path
 * boolean operation, depending on the merge mode. The operations need API 19, hence the target
 * annotation. finalPath is reused and returned on each call, so callers share one Path object that
 * is reset on every getPath.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

@TargetApi(19)
public class PathContentGroup implements PathContent, PathModifier {
    /**
     * Filled by setContents in reverse list order, with the nearest earlier sibling first.
     */
    public final List<PathContent> contents = new ArrayList();
    public final Path finalPath = new Path();
    public final MergePathsModel mergePaths;
    /**
     * Scratch paths reused across calls to avoid allocating on each getPath.
     */
    public final Path opPathBuffer = new Path();
    public final Path pathResult = new Path();

    public PathContentGroup(MergePathsModel mergePaths) {
        this.mergePaths = mergePaths;
    }

    /**
     * Requires at least one content, because index 0 is read unconditionally. Contents 1 and up
     * are gathered into opPathBuffer. Content 0 alone goes into pathResult. The result is
     * pathResult op opPathBuffer, so REVERSE_DIFFERENCE leaves the others minus the first.
     */
    @TargetApi(19)
    public final void applyMergeOp(Path.Op op) {
        this.opPathBuffer.reset();
        this.pathResult.reset();
        for (int i = this.contents.size() - 1; i >= 1; i--) {
            PathContent content = this.contents.get(i);
            if (content instanceof ContentGroup) {
                ContentGroup contentGroup = (ContentGroup) content;
                List<PathContent> paths = contentGroup.getPathContents();
                for (int j = paths.size() - 1; j >= 0; j--) {
                    Path path = paths.get(j).getPath();
                    TransformKeyframeAnimation transform = contentGroup.transform;
                    // Each child path is transformed in place. Without an animation transform, the
                    // group's matrix is reset to identity and applied.
                    if (transform != null) {
                        path.transform(transform.getMatrix());
                    } else {
                        contentGroup.matrix.reset();
                        path.transform(contentGroup.matrix);
                    }
                    this.opPathBuffer.addPath(path);
                }
            } else {
                this.opPathBuffer.addPath(content.getPath());
            }
        }
        PathContent firstContent = this.contents.get(0);
        if (firstContent instanceof ContentGroup) {
            ContentGroup contentGroup2 = (ContentGroup) firstContent;
            List<PathContent> paths2 = contentGroup2.getPathContents();
            for (int j2 = 0; j2 < paths2.size(); j2++) {
                Path path2 = paths2.get(j2).getPath();
                TransformKeyframeAnimation transform2 = contentGroup2.transform;
                if (transform2 != null) {
                    path2.transform(transform2.getMatrix());
                } else {
                    contentGroup2.matrix.reset();
                    path2.transform(contentGroup2.matrix);
                }
                this.pathResult.addPath(path2);
            }
        } else {
            // A plain content replaces pathResult's contents. A group's paths are appended one by
            // one instead.
            this.pathResult.set(firstContent.getPath());
        }
        this.finalPath.op(this.pathResult, this.opPathBuffer, op);
    }

    @Override
    public void addContents(List<TreeNode> newContent, List<TreeNode> currentContent) {
        // Forwards the call to every adopted content.
        for (int i = 0; i < this.contents.size(); i++) {
            this.contents.get(i).addContents(newContent, currentContent);
        }
    }

    @Override
    public Path getPath() {
        this.finalPath.reset();
        // A hidden merge returns the freshly reset, empty path.
        if (this.mergePaths.hidden) {
            return this.finalPath;
        }
        // Index 0 concatenates paths. Indexes 1 to 4 select union, reverse difference, intersect
        // and XOR. Any other index returns the empty path.
        int i = StringBuilderFactory.ordinal(this.mergePaths.mode);
        if (i == 0) {
            for (int i2 = 0; i2 < this.contents.size(); i2++) {
                this.finalPath.addPath(this.contents.get(i2).getPath());
            }
        } else if (i == 1) {
            applyMergeOp(Path.Op.UNION);
        } else if (i == 2) {
            applyMergeOp(Path.Op.REVERSE_DIFFERENCE);
        } else if (i == 3) {
            applyMergeOp(Path.Op.INTERSECT);
        } else if (i == 4) {
            applyMergeOp(Path.Op.XOR);
        }
        return this.finalPath;
    }

    @Override
    public void setContents(ListIterator<TreeNode> contentsIterator) {
        // Rewinds the iterator until it has stepped back past this node, or reached the start if
        // this node is not present.
        while (contentsIterator.hasPrevious() && contentsIterator.previous() != this) {
        }
        // Takes every earlier PathContent and removes it from the caller's list. Other node types
        // are left in place.
        while (contentsIterator.hasPrevious()) {
            TreeNode content = contentsIterator.previous();
            if (content instanceof PathContent) {
                this.contents.add((PathContent) content);
                contentsIterator.remove();
            }
        }
    }
}
