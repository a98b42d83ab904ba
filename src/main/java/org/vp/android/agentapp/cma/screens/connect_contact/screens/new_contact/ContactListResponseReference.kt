package org.vp.android.agentapp.cma.screens.connect_contact.screens.new_contact

import com.airbnb.mvrx.Async

import kotlin.reflect.KProperty1

import org.vp.android.agentapp.cma.CMADataState

// Property reference to CMADataState::getContactListResponse
object ContactListResponseReference : KProperty1<CMADataState, Async<*>> by CMADataState::getContactListResponse
