/*
 * Declares an empty final class with no fields or methods.
 */
package org.vp.android.agentapp.common.application;

public final class App_ComponentTreeDeps {
}
