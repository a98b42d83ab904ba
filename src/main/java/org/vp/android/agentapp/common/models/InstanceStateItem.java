package org.vp.android.agentapp.common.models;

import com.orm.SugarRecord;
import com.orm.dsl.Table;

import java.util.Date;

/**
 * One saved piece of a screen's instance state: the JSON text of the item stored under itemKey
 * for the screen instance instanceKey. created lets InstanceStateHelper.purgeItems drop old rows.
 */
@Table
public class InstanceStateItem extends SugarRecord {

    private Long id;

    String instanceKey;
    String key;
    String value;
    Date created;

    public InstanceStateItem() {

    }

    public void setInstanceKey(String instanceKey) {
        this.instanceKey = instanceKey;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setCreated(Date created) {
        this.created = created;
    }
}
