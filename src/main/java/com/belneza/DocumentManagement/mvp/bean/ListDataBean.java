/*
 * Holds one file or folder entry from the document list, with server metadata, selection and
 * paging flags, and per-item download and upload state. Plain getters and setters fill it in.
 * setFileType maps a null or empty type to "5", and isFile() treats every type other than "5" as a
 * file. The bean crosses Android component boundaries as a Parcelable: writeToParcel and the
 * Parcel constructor walk the same fields in the same order, and a rebuilt copy matches the sent
 * one only while both keep that order.
 */
package com.belneza.DocumentManagement.mvp.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ListDataBean implements Parcelable {

    /**
     * These fields have package access, so classes in this package can read and write them
     * directly without going through the accessors.
     */
    String id,name;
    int isShareMessage ;//是否分享文件信息，1，分享，2，未分享
    int isShared;//是否被分享，1，被分享，2，未分享
    int isUploadMessage;
    int level;//当前层级
    int isCollect;//1:收藏,0未收藏
    int downloadCount;//被下载次数
    /**
     * The type is a String code, not an int, so comparisons must use equals, as isFile() does.
     */
    String fileType;//1 doc 2 xls 3 pdf 4 txt 5 文件夹 6 ppt 7 docx 8 xlxs 9 png  10 jpg 11 jpeg 12 zip 13 rar
    String oldName;
    String fileSize;//文档大小MB/KB
    String createdTime;//创建时间
    String isLock;//是否锁定，1，是，2，否
    String approvalStatus;//审批状态，1，审批中，2，审批不通过
    String creatorName;
    String creatorId;
    String isParent;//台账属性，1，是父文件夹，2，不是父文件夹
    String permissionName;
    String pid;//父文件夹id
    String uid;//文档企业id
    String oldFileName;//文档原始名
    String folderId;//文件所在文件夹id
    String modifiedTime;//更新时间
    String modifierName;//修改人
    String permissionType;//文件夹权限类型（1：私有文件夹，2：企业文件夹，3：个人小文件夹，4：共享文件夹）
    String suffix;//文件后缀名
    String oldNameIndex;//原文件名
    String approvalId;//审批id
    boolean isSelected;//是否被选中
    boolean isSingle;
    /**
     * This flag is written to and read from the parcel, but isFile() ignores it and derives its
     * answer from fileType.
     */
    boolean isFile;

    /**
     * For example, fileType "3" gives true, while after setFileType(null) or setFileType("") the
     * stored type is "5" and this gives false.
     */
    public boolean isFile() {
        return !fileType.equals("5");
    }

    /**
     * Defaults to -1, unlike the other ints, which start at 0; the value travels through the
     * parcel unchanged.
     */
    int page = -1; //识别标志，用于不同的网络请求状态的标识，做到处理的各自分离
    int pageSign ;//识别标志，用于记录不同分页的记录，用于分页下载时的差异

    //以下为下载及上传的针对性信息
    String downLoadFileId;
    /**
     * All of these transfer fields are included in the parcel, after the paging ints.
     */
    String downLoadFileUrl;
    String downLoadFileSize;
    boolean downLoadisComplete;
    String upLoadFilePath;

    /**
     * This method and getDownLoadisComplete return the same flag.
     */
    public boolean isDownLoadisComplete() {
        return downLoadisComplete;
    }

    public String getApprovalId() {
        return approvalId;
    }

    public void setApprovalId(String approvalId) {
        this.approvalId = approvalId;
    }

    public String getDownLoadFileId() {
        return downLoadFileId;
    }

    public void setDownLoadFileId(String downLoadFileId) {
        this.downLoadFileId = downLoadFileId;
    }

    public String getDownLoadFileUrl() {
        return downLoadFileUrl;
    }

    public void setDownLoadFileUrl(String downLoadFileUrl) {
        this.downLoadFileUrl = downLoadFileUrl;
    }

    public String getDownLoadFileSize() {
        return downLoadFileSize;
    }

    public void setDownLoadFileSize(String downLoadFileSize) {
        this.downLoadFileSize = downLoadFileSize;
    }

    public boolean getDownLoadisComplete() {
        return downLoadisComplete;
    }

    public void setDownLoadisComplete(boolean downLoadisComplete) {
        this.downLoadisComplete = downLoadisComplete;
    }

    public String getUpLoadFilePath() {
        return upLoadFilePath;
    }

    public void setUpLoadFilePath(String upLoadFilePath) {
        this.upLoadFilePath = upLoadFilePath;
    }

    public int getPageSign() {
        return pageSign;
    }

    public void setPageSign(int pageSign) {
        this.pageSign = pageSign;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public String getOldNameIndex() {
        return oldNameIndex;
    }

    public void setOldNameIndex(String oldNameIndex) {
        this.oldNameIndex = oldNameIndex;
    }

    public boolean isSingle() {
        return isSingle;
    }

    public void setSingle(boolean single) {
        isSingle = single;
    }

    public String getPermissionType() {
        return permissionType;
    }

    public void setPermissionType(String permissionType) {
        this.permissionType = permissionType;
    }

    public String getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(String modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public String getModifierName() {
        return modifierName;
    }

    public void setModifierName(String modifierName) {
        this.modifierName = modifierName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Selection is stored on the bean itself and is carried through the parcel.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getIsShareMessage() {
        return isShareMessage;
    }

    public void setIsShareMessage(int isShareMessage) {
        this.isShareMessage = isShareMessage;
    }

    public int getIsShared() {
        return isShared;
    }

    public void setIsShared(int isShared) {
        this.isShared = isShared;
    }

    public int getIsUploadMessage() {
        return isUploadMessage;
    }

    public void setIsUploadMessage(int isUploadMessage) {
        this.isUploadMessage = isUploadMessage;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getDownloadCount() {
        return downloadCount;
    }

    public void setDownloadCount(int downloadCount) {
        this.downloadCount = downloadCount;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        // A null or empty value is stored as "5" instead, so after this setter fileType is never
        // null or empty. Any other string, including an unknown code, is kept as given.
        if(fileType!=null&&!fileType.equals(""))this.fileType = fileType;
        else this.fileType="5";
    }

    public String getOldName() {
        return oldName;
    }

    public void setOldName(String oldName) {
        this.oldName = oldName;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getIsLock() {
        return isLock;
    }

    public void setIsLock(String isLock) {
        this.isLock = isLock;
    }

    public String getApprovalStatus() {
        return approvalStatus;
    }

    public void setApprovalStatus(String approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public String getIsParent() {
        return isParent;
    }

    public void setIsParent(String isParent) {
        this.isParent = isParent;
    }

    public String getPermissionName() {
        return permissionName;
    }

    public void setPermissionName(String permissionName) {
        this.permissionName = permissionName;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getOldFileName() {
        return oldFileName;
    }

    public void setOldFileName(String oldFileName) {
        this.oldFileName = oldFileName;
    }

    public String getFolderId() {
        return folderId;
    }

    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }


    /**
     * Android uses CREATOR to rebuild beans from a Parcel and to allocate arrays of them. It
     * delegates to the Parcel constructor and to plain array creation.
     */
    public static final Creator<ListDataBean> CREATOR = new Creator<ListDataBean>() {
        @Override
        public ListDataBean createFromParcel(Parcel in) {
            return new ListDataBean(in);
        }

        @Override
        public ListDataBean[] newArray(int size) {
            return new ListDataBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the bean holds no file descriptors, only ints, strings and flags.
        return 0;
    }

    /**
     * The field order here is a contract with the Parcel constructor: ints first, then strings,
     * then three flags, then the paging ints, then the transfer data. Adding, removing or
     * reordering a field on one side only shifts every later read, so both sides must change
     * together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(isShareMessage);
        dest.writeInt(isShared);
        dest.writeInt(isUploadMessage);
        dest.writeInt(level);
        dest.writeInt(isCollect);
        dest.writeInt(downloadCount);
        dest.writeString(fileType);
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(oldName);
        dest.writeString(fileSize);
        dest.writeString(createdTime);
        dest.writeString(isLock);
        dest.writeString(approvalStatus);
        dest.writeString(creatorName);
        dest.writeString(creatorId);
        dest.writeString(isParent);
        dest.writeString(permissionName);
        dest.writeString(pid);
        dest.writeString(uid);
        dest.writeString(oldFileName);
        dest.writeString(folderId);
        dest.writeString(modifiedTime);
        dest.writeString(modifierName);
        dest.writeString(permissionType);
        dest.writeString(suffix);
        dest.writeString(oldNameIndex);
        dest.writeString(approvalId);
        // Each boolean is written as one byte, 1 or 0, and the reader maps any non-zero byte back
        // to true.
        dest.writeByte((byte) (isSelected?1:0));
        dest.writeByte((byte) (isSingle?1:0));
        dest.writeByte((byte) (isFile?1:0));
        // page is written even while it is still -1, so a bean that was never tagged stays
        // untagged after the trip.
        dest.writeInt(page);
        dest.writeInt(pageSign);
        dest.writeString(downLoadFileId);
        dest.writeString(downLoadFileUrl);
        dest.writeString(downLoadFileSize);
        // The completion flag uses the same 1/0 byte encoding as the earlier flags and is read
        // back after the three download strings.
        dest.writeByte((byte) (downLoadisComplete?1:0));
        dest.writeString(upLoadFilePath);
    }

    /**
     * Leaves every String null, every int 0 except page at -1, and every flag false, to be filled
     * in through the setters.
     */
    public ListDataBean() {

    }

    /**
     * Reads the fields back in exactly the writeToParcel order. The constructor is protected, so
     * outside this package and its subclasses, beans are rebuilt through CREATOR.
     */
    protected ListDataBean(Parcel in) {
        isShareMessage = in.readInt();
        isShared = in.readInt();
        isUploadMessage = in.readInt();
        level = in.readInt();
        isCollect = in.readInt();
        downloadCount = in.readInt();
        // fileType is assigned directly and does not pass through setFileType, so a null that was
        // written out stays null here instead of becoming "5".
        fileType = in.readString();
        id = in.readString();
        name = in.readString();
        oldName = in.readString();
        fileSize = in.readString();
        createdTime = in.readString();
        isLock = in.readString();
        approvalStatus = in.readString();
        creatorName = in.readString();
        creatorId = in.readString();
        isParent = in.readString();
        permissionName = in.readString();
        pid = in.readString();
        uid = in.readString();
        oldFileName = in.readString();
        folderId = in.readString();
        modifiedTime = in.readString();
        modifierName = in.readString();
        permissionType = in.readString();
        suffix = in.readString();
        oldNameIndex = in.readString();
        approvalId = in.readString();
        isSelected = in.readByte() != 0;
        isSingle = in.readByte() != 0;
        // isFile is restored here, but isFile() still reads only fileType, so the restored flag
        // does not change its result.
        isFile = in.readByte() != 0;
        page = in.readInt();
        pageSign = in.readInt();
        downLoadFileId = in.readString();
        downLoadFileUrl = in.readString();
        downLoadFileSize = in.readString();
        downLoadisComplete = in.readByte() != 0;
        upLoadFilePath = in.readString();
    }
}
