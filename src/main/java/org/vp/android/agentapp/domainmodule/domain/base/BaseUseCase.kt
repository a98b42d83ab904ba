/*
 * Empty abstract base that the use cases extend; it declares no members.
 */
package org.vp.android.agentapp.domainmodule.domain.base

abstract class BaseUseCase {
}
