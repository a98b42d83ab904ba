/*
 * Declares the single hook that injects dependencies into a VPFirebaseMessagingService instance.
 */
package org.vp.android.agentapp.common.services;

public interface VPFirebaseMessagingService_GeneratedInjector {
    public void injectVPFirebaseMessagingService(VPFirebaseMessagingService _vpFirebaseMessagingService);
}
