/*
 * Declares an abstract base that exposes one Ktor HttpClient, which each subclass supplies.
 */
package org.vp.android.agentapp.dataModule.api

import io.ktor.client.HttpClient

abstract class BaseApiClient
{
    abstract val client: HttpClient
}
