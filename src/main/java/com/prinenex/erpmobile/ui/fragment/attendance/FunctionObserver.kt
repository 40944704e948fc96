/*
 * Wraps a Kotlin function as a LiveData Observer that casts each value to T unchecked and passes
 * it on; equality and hash follow the wrapped function.
 */
package com.prinenex.erpmobile.ui.fragment.attendance

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(private val function: Function1<T?, Unit>) : Observer<Any?>,
    FunctionAdapter {
    override fun onChanged(t: Any?) {
        function.invoke(t as T)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter)
            // Any Observer that is also a FunctionAdapter matches when both wrap equal functions.
            return this.functionDelegate == (other as FunctionAdapter).functionDelegate
        else
            return false
    }
    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
