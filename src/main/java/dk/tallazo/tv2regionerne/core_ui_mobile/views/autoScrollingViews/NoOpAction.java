/*
 * A zero-argument Kotlin function with no effect: invoke just returns Unit. The static instance
 * lets callers share one object.
 */
package dk.tallazo.tv2regionerne.core_ui_mobile.views.autoScrollingViews;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpAction extends Lambda implements Function0 {
  public static final NoOpAction instance = new NoOpAction();
  public NoOpAction() {
    super(0);
  }

  @Override
  public Object invoke() {
    return Unit.INSTANCE;
  }
}
