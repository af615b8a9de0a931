package dk.tallazo.tv2regionerne.core_ui_mobile.views.autoScrollingViews;

import unnamed.Unit;
import unnamed.Function0;
import unnamed.JsonModuleBase;

/**
 * Zero-argument Function0 that does nothing and returns Unit; the shared instance can be reused
 * wherever a default action is needed.
 */
public final class NoOpAction extends JsonModuleBase implements Function0 {
  public static final NoOpAction instance = new NoOpAction();
  public NoOpAction() {
    // 0 is passed to the base constructor to match the zero arguments of invoke.
    super(0);
  }

  @Override
  public Object invoke() {
    return Unit.INSTANCE;
  }
}
