/*
 * Mutable pair of X and Y scale factors, each defaulting to 1 (no scaling). toString joins the two
 * values.
 */
package unnamed;

public class ScaleFactor {

  public float scaleX;

  public float scaleY;

  public ScaleFactor() {
    this.scaleX = 1.0f;
    this.scaleY = 1.0f;
  }

  public ScaleFactor(float scaleX, float scaleY) {
    this.scaleX = scaleX;
    this.scaleY = scaleY;
  }

  @Override
  public String toString() {
    return this.scaleX + "" + this.scaleY;
  }
}
