/*
 * One module's port: its command names, template version and key lookups, and default view id.
 */
package com.cyrovio;

public interface IPort {

    String listCmd();

    String detailsCmd();

    String listTemplateVersion();

    String detailsTemplateVersion();

    String listTemplateKey();

    String detailsTemplateKey();

    String cudCmd();

    String defaultViewId();

}
