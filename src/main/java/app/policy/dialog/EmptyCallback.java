/*
 * A shared Kotlin no-argument function whose invoke does nothing and returns Unit; PolicyDialog
 * uses it as its default disagree action.
 */
package app.policy.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EmptyCallback extends Lambda implements Function0 {
    public static final EmptyCallback INSTANCE = new EmptyCallback();

    EmptyCallback() {
        super(0);
    }

    @Override
    public Object invoke() {
        this.perform();
        return Unit.INSTANCE;
    }

    public final void perform() {
    }
}
