package com.prinenex.erpmobile.ui.activity.home;

import androidx.lifecycle.Observer;

import java.util.Objects;

import unnamed.AC;
import unnamed.G10;
import unnamed.KC;
import unnamed.eD;
import unnamed.nZ;

public final class FunctionObserver implements Observer, eD {
    private final AC function;

    public FunctionObserver(AC function) {
        super();
        this.function = function;
    }

    @Override
    @nZ
    public final KC<?> getFunctionDelegate() {
        return function;
    }

    @Override
    public final boolean equals(@G10 Object o) {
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
