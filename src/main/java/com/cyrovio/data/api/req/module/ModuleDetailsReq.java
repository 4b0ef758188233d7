/*
 * Request for one record's details within a module; make resolves the port from a ListArg and
 * copies that port's command and template version into the request.
 */
package com.cyrovio.data.api.req.module;

import com.cyrovio.IPort;
import com.cyrovio.PortUtil;
import com.cyrovio.data.api.req.BaseRequest;
import com.cyrovio.data.model.ListArg;

/**
 * @Description: 模块详情
 */
public class ModuleDetailsReq extends BaseRequest {

    private String id;
    private String moduleId;
    private String formtemplateVer;

    public ModuleDetailsReq(String cmd, String id, String moduleId, String tempVersion) {
        super(cmd);
        this.id = id;
        this.moduleId = moduleId;
        this.formtemplateVer = tempVersion;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getFormtemplateVer() {
        return formtemplateVer;
    }

    public void setFormtemplateVer(String formtemplateVer) {
        this.formtemplateVer = formtemplateVer;
    }

    /**
     * Returns null when no port matches listArg's port; otherwise the id argument is the record
     * id, listArg.getId() becomes moduleId, and the port supplies the command and formtemplateVer.
     */
    public static ModuleDetailsReq make(String id, ListArg listArg) {
        IPort port = PortUtil.getByPort(listArg.getPort());
        if (port == null) return null;
        return new ModuleDetailsReq(port.detailsCmd(), id, listArg.getId(), port.detailsTemplateVersion());
    }
}
