/*
 * Shape element that can copy itself and exposes its fill and stroke settings.
 */
package unnamed;

public interface ShapeSource extends ShapeElement {
    ShapeSource copy();

    FillSettings getFillSettings();

    StrokeSettings getStrokeSettings();
}
