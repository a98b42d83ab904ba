/*
 * Defines a fragment subclass that has no members of its own.
 */
package org.vp.android.agentapp.cma.screens.main

import org.vp.android.agentapp.ui.base.BaseFragment

/**
 * All behavior is inherited unchanged from BaseFragment.
 */
class BlankFragment : BaseFragment()
