/*
 * Holds the API base URL and the site string that are read from string resources.
 */
package org.vp.android.agentapp.dataModule.di

data class ServerData(val serverUrl:String, val site:String){}
