/*
 * Defines a Moxy state strategy that keeps at most one command per tag in the queue replayed to
 * views.
 */
package com.briletec.mvp

import moxy.MvpView
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.StateStrategy

/**
 * Keeps one command per tag in the view state: a new command removes every earlier one with the
 * same tag and is queued last, so commands sharing a tag (show and dismiss progress) replace each
 * other.
 */
class AddToEndSingleByTagStateStrategy : StateStrategy {
    override fun <View : MvpView> beforeApply(
        currentState: MutableList<ViewCommand<View>>,
        incomingCommand: ViewCommand<View>
    ) {
        // Matching by tag alone means a dismiss also removes an earlier show, so a reattached view
        // replays only the last one.
        currentState.removeAll { it.tag == incomingCommand.tag }
        currentState.add(incomingCommand)
    }

    /**
     * Nothing is undone after the command runs; it stays queued for views that attach later.
     */
    override fun <View : MvpView> afterApply(
        currentState: MutableList<ViewCommand<View>>,
        incomingCommand: ViewCommand<View>
    ) = Unit
}
