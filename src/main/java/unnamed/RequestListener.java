/*
 * Callbacks reporting that a load failed or produced a resource, with its model and target; each
 * returns a boolean.
 */
package unnamed;

public abstract interface RequestListener<R>
{
  public abstract boolean onLoadFailed(GlideException exception, Object model, Target<R> target, boolean isFirstResource);

  public abstract boolean onResourceReady(R resource, Object model, Target<R> target, DataSource dataSource, boolean isFirstResource);
}
