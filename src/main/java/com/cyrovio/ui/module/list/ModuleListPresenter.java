package com.cyrovio.ui.module.list;

/**
 * 模块列表行点击
 */
public interface ModuleListPresenter {

    /**
     * @param title 行的标题
     * @param id    记录id
     */
    void onModuleItemClick(String title, String id);
}
