/*
 * Single-method callback interface through which implementers receive updated header text.
 */
package org.vp.android.agentapp.common.helpers;

public interface VPTableViewDataSourceDelegate {
    public void updateHeaderText(String headerText);
}
