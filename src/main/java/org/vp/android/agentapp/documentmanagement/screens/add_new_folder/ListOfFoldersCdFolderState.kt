package org.vp.android.agentapp.documentmanagement.screens.add_new_folder

import kotlin.reflect.KProperty1

// Selects the folder code chosen for copying from the screen state
private val ListOfFoldersCdFolderState: KProperty1<AddNewFolderWithFoldersState, String?>
    get() = AddNewFolderWithFoldersState::cdFolderForCopy
