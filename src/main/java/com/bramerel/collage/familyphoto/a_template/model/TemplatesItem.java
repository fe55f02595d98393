/*
 * Gson-mapped catalogue entry that holds a template name, a zip URL and a demo URL, each bound to
 * the JSON key of the same name.
 */
package com.bramerel.collage.familyphoto.a_template.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TemplatesItem {

    @SerializedName("zipUrl")
    @Expose
    private String zipUrl;

    @SerializedName("demoUrl")
    @Expose
    private String demoUrl;

    @SerializedName("name")
    @Expose
    private String name;

    public String getDemoUrl() {
        return demoUrl;
    }

    public String getName() {
        return name;
    }

    public String getZipUrl() {
        return zipUrl;
    }

    public void setDemoUrl(String str) {
        demoUrl = str;
    }

    public void setName(String str) {
        name = str;
    }

    public void setZipUrl(String str) {
        zipUrl = str;
    }

    /**
     * Prints only demoUrl and zipUrl. The name field is left out of the text, so two entries that
     * differ only by name print the same.
     */
    @Override
    public String toString() {
        return "TemplatesItem{demoUrl = '" + demoUrl + "',zipUrl = '" + zipUrl + "'}";
    }
}
