package com.prinenex.erpmobile.ui.activity.home;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import androidx.lifecycle.Observer;

import java.util.Objects;

import unnamed.AC;
import unnamed.KC;
import unnamed.eD;

public final class FunctionObserver implements Observer, eD {
    private final AC function;

    public FunctionObserver(AC function) {
        super();
        this.function = function;
    }

    @Override
    @NotNull
    public final KC<?> getFunctionDelegate() {
        return function;
    }

    @Override
    public final boolean equals(@Nullable Object o) {
        if (!(o instanceof Observer) || !(o instanceof eD)) {
            return false;
        }
        return Objects.equals(getFunctionDelegate(), ((eD) o).getFunctionDelegate());
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }

    @Override
    public final void onChanged(Object p0) {
        function.invoke(p0);
    }
}
