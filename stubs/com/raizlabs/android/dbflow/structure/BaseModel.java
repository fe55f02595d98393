// Stand-in for DBFlow's BaseModel (com.raizlabs.android.dbflow), which no registry here serves.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

/** A model that saves itself through its table's adapter. */
public class BaseModel {

    /** Updates the row when it exists, inserts it otherwise. */
    @SuppressWarnings("unchecked")
    public boolean save() {
        return ((ModelAdapter<BaseModel>) FlowManager.getModelAdapter(getClass())).save(this);
    }
}
