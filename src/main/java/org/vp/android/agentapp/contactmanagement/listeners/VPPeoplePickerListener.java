/*
 * Callback through which a person picker reports the selected person's id.
 */
package org.vp.android.agentapp.contactmanagement.listeners;

public interface VPPeoplePickerListener {
    public abstract void didSelectPerson(String personId);
}
