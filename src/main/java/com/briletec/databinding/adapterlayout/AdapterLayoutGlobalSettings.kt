/*
 * Holds the one app-wide binding variable id that holder rules bind items to.
 */
package com.briletec.databinding.adapterlayout

/**
 * Settings shared by every adapter layout; the app sets them once when it starts.
 */
object AdapterLayoutGlobalSettings {

    /**
     * The binding variable (a BR id) that item layouts bind their item to.
     */
    var viewModelVariableId: Int = 0
        private set

    /**
     * holder() reads the id when each rule is declared, so it has to be set before rules are
     * declared; until then it is 0.
     */
    fun setViewModelVariableId(id: Int) {
        viewModelVariableId = id
    }
}
