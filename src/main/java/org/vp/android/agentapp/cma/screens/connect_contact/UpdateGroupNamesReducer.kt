/*
 * Returns a copy of the screen state with listGroupNames replaced by a new mutable list holding
 * the given names.
 */
package org.vp.android.agentapp.cma.screens.connect_contact

internal class UpdateGroupNamesReducer(
    private val groupNames: List<String>
) :
    (CMAContactDetailScreenState) -> CMAContactDetailScreenState {
    override fun invoke(setState: CMAContactDetailScreenState): CMAContactDetailScreenState =
        setState.copy(listGroupNames = groupNames.toMutableList<String?>())
}
