/*
 * Plain holder for a list of template entries, with a toString that prints the whole list inline.
 */
package com.bramerel.collage.familyphoto.a_template.model;

import java.util.List;

public class Response {
    private List<TemplatesItem> templates;

    public List<TemplatesItem> getTemplates() {
        return templates;
    }

    public void setTemplates(List<TemplatesItem> templatesItem) {
        templates = templatesItem;
    }

    @Override
    public String toString() {
        return "Response{templates = '" + templates + "'}";
    }
}
