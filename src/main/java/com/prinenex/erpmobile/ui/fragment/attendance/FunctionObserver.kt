package com.prinenex.erpmobile.ui.fragment.attendance

import androidx.lifecycle.Observer
import unnamed.AC
import unnamed.eD

class FunctionObserver<T>(private val function: AC<T?, Unit>) : Observer<Any?>,
    eD {
    override fun onChanged(t: Any?) {
        function.invoke(t as T)
    }

    override val functionDelegate
        get() = function

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is eD)
            return this.functionDelegate == (other as eD).functionDelegate
        else
            return false
    }
    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
