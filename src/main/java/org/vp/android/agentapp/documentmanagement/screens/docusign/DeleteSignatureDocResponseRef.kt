package org.vp.android.agentapp.documentmanagement.screens.docusign

//*******************************************************************************************
//  Data Selectors
//*******************************************************************************************

val deleteSignatureDocResponseSelector = DSAssignScreenState::deleteSignatureDocResponse
