/*
 * Gson root for a template file, where the "templates" key maps to catalogue entries and the
 * "items" key maps to full template layouts. Both lists are public and also reachable through
 * getters and setters. Each stays null when the JSON omits its key.
 */
package com.bramerel.collage.familyphoto.a_template.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TemplateFile {

    @SerializedName("templates")
    @Expose
    public ArrayList<TemplatesItem> list;

    @SerializedName("items")
    @Expose
    public ArrayList<TemplateModel> templateModels;

    public ArrayList<TemplatesItem> getList() {
        return this.list;
    }

    public ArrayList<TemplateModel> getTemplateModels() {
        return this.templateModels;
    }

    public void setList(ArrayList<TemplatesItem> arrayList) {
        this.list = arrayList;
    }

    public void setTemplateModels(ArrayList<TemplateModel> arrayList) {
        this.templateModels = arrayList;
    }
}
