/*
 * Message object passed through an RxAndroidTools subject in the document module: a sender sets an
 * int type from the constants below plus up to five untyped payloads, and each observer switches
 * on getType(). DocumentChioceFolder, for example, publishes SEND_CMDCLIST, SEND_FILE_LIST,
 * CLICK_PHYSICS_BACK and NEW_FOLDER_SUCCESS through one reused instance and reacts to CLICK_BACK.
 * getTypeText is unrelated to the event type and maps a file-category index to a label.
 */
package com.belneza.DocumentManagement.Observer;

/**
 * Every event constant here has a distinct value, so any of them can appear together as case
 * labels in one switch, as DocumentChioceFolder.onNext does; the values follow no single order and
 * only their identity matters.
 */
public class MsgBean {


    /**
     * 全部按钮点击事件
     */
    public static final int CLICK_ALL = 607;

    /**
     * 最近浏览
     */
    public static final int RECENT_BROWSING = 501;

    /**
     * 我的文件
     */
    public static final int MY_FILE = 502;

    /**
     * 我的分享
     */
    public static final int SHARE_FILE = 503;

    /**
     * 回收站
     */
    public static final int RECYCLE_BIN = 504;
    /**
     * 点击滑动进入文档搜索
     */
    public static final int SEARCH = 710;

    /**
     * 从文档搜索列表中点击了文件夹/文件后回来
     */
    public static final int SEARCH_DATA = 711;

    /**
     * 获取已选择文件夹文件列表
     */
    public static final int GET_SELECTED_LIST = 712;
    /**
     * 获取已选择文件夹文件列表回来了
     */
    public static final int RETURN_SELECTED_LIST = 713;
    /**
     * 新建文件夹成功
     */
    public static final int NEW_FOLDER_SUCCESS = 714;
    /**
     * 文件夹/文件重命名成功
     */
    public static final int RENAME_SUCCESS = 715;

    /**
     * STAR_FAIL has no description of its own; the doc comment that opens on this same line
     * belongs to GET_FOLDER_LEVEL below.
     */
    public static final int STAR_FAIL = 716;/**
     * 获取当前文件夹等级
     */
    public static final int GET_FOLDER_LEVEL = 717;

    /**
     * 获取当前文件夹等级返回
     */
    public static final int RETURN_FOLDER_LEVEL = 718;
    /**
     * 发送已选择的文件夹/文件列表
     */
    public static final int SEND_CMDCLIST = 719;

    /**
     * 发送待上传的文件列表
     */
    public static final int SEND_FILE_LIST = 720;

    /**
     * 无条件进入搜索
     */
    public static final int SLIDE = 602;

    /**
     * 点击了下列列表
     */
    public static final int CLICK_LIST = 603;

    /**
     * 点击显示返回事件
     */
    public static final int CLICK_BACK = 604;

    /**
     * 外界点击按钮事件回调
     */
    public static final int CLICK_BUTTON = 601;

    /**
     * 点击货币结算
     */
    public static final int CLICK_CURRENCY_SETTLEMENT_ITEM = 606;
    /**
     * 刷新清单
     */
    public static final int REFRESH_LIST = 707;

    /**
     * 初始化数据
     */
    public static final int LIST_DATA = 706;

    /**
     * 排序
     */
    public static final int SORT_LIST = 709;

    /**
     * 搜索
     */
    public static final int LIST_SEARCH = 507;

    /**
     * 下载详情
     */
    public static final int DOWNLOAD = 506;

    /**
     * 上传界面
     */
    public static final int UPLOAD = 505;

    /**
     * 切换标题内容
     */
    public static final int CHENGE_TITLE_COUNT = 608;

    /**
     * 手动更改状态
     */
    public static final int HAND_CLEAN_ALL = 609;

    /**
     * 底部点击筛选
     */
    public static final int HAND_CHANGE_FILE_TYPE = 610;

    /**
     * 滑动顶部标题筛选
     */
    public static final int SLIDE_CHANGE_FILE_TYPE = 611;

    /**
     * 点击返回
     */
    public static final int CLICK_PHYSICS_BACK = 612;

    /**
     * 滑动页的选择更改
     */
    public static final int SLIDE_PAGE_SELECTED = 613;


    /**
     * 网络按钮的点击事件
     */
    public static final int CLICK_NET_BUTTON = 614;


    /**
     * 点击搜索icon
     */
    public static final int CLICK_SERACH_ICON = 615;
    /**
     * 点击了文件/文件夹
     */
    public static final int CLICK_FILE_ITEM = 616;
    /**
     * 点击了文件夹
     */
    public static final int CLICK_FOLDER_ITEM = 617;
    /**
     * 点击列表全部/最近浏览/回收站等文件夹
     */
    public static final int BACK_FOLDER_ITEM = 618;

    /**
     * 点击文件夹路由
     */
    public static final int CLICK_FOLDER_ROUTE = 619;
    /**
     * 移动文件夹取消多选移除已选中文件夹
     */
    public static final int CLICK_ADD_USER_DELETE = 620;

    /**
     * 点击新建文件夹
     */
    public static final int CLICK_NEW_FOLDER = 621;

    /**
     * 点击收藏
     */
    public static final int CLICK_STAR = 622;
    /**
     * 点击分享
     */
    public static final int CLICK_SHARE = 623;

    /**
     * 改变文件夹路由top
     */
    public static final int CHANGE_FOLDER_ARROW_UI = 624;

    /**
     * 获取下载连接的集合
     */
    public static final int GET_DOWNLOAD_FILES_URL = 722;
    /**
     * 返回下载连接的集合
     */
    public static final int RETURN_DOWNLOAD_FILES_URL = 723;
    /**
     * 从下一页获取列表
     */
    public static final int LOAD_MORE_LIST = 708;
    /**
     * Package-private, unchecked payload slots: receivers must cast each one to whatever the
     * sender stored, e.g. DocumentChioceFolder puts an ArrayList in msg for SEND_CMDCLIST and
     * SEND_FILE_LIST.
     */
    int type;
    Object msg;
    Object msg2;
    Object msg3;
    Object msg4;
    Object msg5;

    public int getType() {
        return type;
    }

    /**
     * Changes only the type; msg through msg5 keep whatever was stored before, so a reused
     * instance can still carry an earlier payload.
     */
    public void setType(int type) {
        this.type = type;
    }

    public Object getMsg() {
        return msg;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    public Object getMsg2() {
        return msg2;
    }

    public void setMsg2(Object msg2) {
        this.msg2 = msg2;
    }

    public Object getMsg3() {
        return msg3;
    }

    public void setMsg3(Object msg3) {
        this.msg3 = msg3;
    }

    public Object getMsg4() {
        return msg4;
    }

    public void setMsg4(Object msg4) {
        this.msg4 = msg4;
    }

    public Object getMsg5() {
        return msg5;
    }

    public void setMsg5(Object msg5) {
        this.msg5 = msg5;
    }

    /**
     * Ignores the type field and labels only its argument: 0 gives 全部 (all), 1 documents, 2
     * pictures, 3 music, 4 video, -1 starred; any other value, such as 7, falls to default and
     * also gives 全部.
     */
    public String getTypeText(int type) {
        switch (type) {
            case 0:
                return "全部";
            case 1:
                return "文档";
            case 2:
                return "图片";
            case 3:
                return "音乐";
            case 4:
                return "视频";
            case -1:
                return "收藏";
            default:
                return "全部";
        }
    }
}
