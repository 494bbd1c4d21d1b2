/*
 * Supplies one shared Function0 that does nothing and returns Unit, which PrivacyDialog uses as
 * its dismiss hook until another one is set.
 */
package app.policy.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final class NoOpDismissAction implements Function0<Unit> {
    public static final NoOpDismissAction INSTANCE = new NoOpDismissAction();
    
    NoOpDismissAction() {
    }
    
    public final void run() {
    }
    
    @Override
    public Unit invoke() {
        run();
        return Unit.INSTANCE;
    }
}
