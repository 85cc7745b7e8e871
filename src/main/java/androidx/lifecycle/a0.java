/*
 * A one-argument lambda, shared as b, that checks its argument is non-null and returns a new c0 on
 * each call.
 */
package androidx.lifecycle;

import functions.Function1;

import runtime.Checks;
import runtime.Lambda;

public final class a0 extends Lambda implements Function1 {
    public static final a0 b = new a0();

    public a0() {
        super(1);
    }


    @Override
    public final Object invoke(Object extras) {
        Checks.checkNotNullParameter(extras, "$this$initializer");
        return new c0();
    }
}
