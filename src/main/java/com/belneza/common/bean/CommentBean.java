/*
 * Carries one comment and, recursively, its replies. Each reply is itself a CommentBean held in
 * replyCommentBeans, so a thread forms a tree. The reply fields describe a reply's own content,
 * photos, author and target, while the comment and content fields describe the comment. Every
 * field is a String, long, int or ArrayList of this type, all serializable, so a whole tree can
 * pass through Java serialization. Fields have no initial values: the Strings and the list start
 * null, and the times and seq start at 0.
 */
package com.belneza.common.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CommentBean implements Serializable {
    /**
     * The reply photos are three numbered Bphoto and Sphoto pairs, one field per slot, and each is
     * null until set.
     */
    String replyContentBphoto1;
    String replyContentBphoto2;
    String replyContentBphoto3;
    String replyContentSphoto1;
    String replyContentSphoto2;
    String replyContentSphoto3;
    String replyContent;
    /**
     * Times are held as long values with no unit fixed in this class. Both default to 0.
     */
    long replyCommentTime;
    String replyCommentUserName;
    String replyUserName;
    String replyUserId;
    String replyCommentId;
    /**
     * Null until setReplyCommentBeans is called. The getter hands back the stored list itself, so
     * adding to it changes this bean.
     */
    ArrayList<CommentBean> replyCommentBeans;
    String commentId;
    String commentUserName;
    String commentUserId;
    String content;
    String contentBphoto1;
    String contentBphoto2;
    String contentBphoto3;
    String contentSphoto1;
    String contentSphoto2;
    String contentSphoto3;
    long commentTime;
    /**
     * Defaults to 0, and the class puts no range on it.
     */
    int seq;
    String photo;

    public String getReplyCommentId() {
        return replyCommentId;
    }

    public String getReplyUserId() {
        return replyUserId;
    }

    public void setReplyUserId(String replyUserId) {
        this.replyUserId = replyUserId;
    }

    public void setReplyCommentId(String replyCommentId) {
        this.replyCommentId = replyCommentId;
    }

    /**
     * Returns null when no replies were ever set, so callers that iterate it need a null check.
     */
    public ArrayList<CommentBean> getReplyCommentBeans() {
        return replyCommentBeans;
    }

    /**
     * Keeps the caller's list rather than a copy, so later edits to that list show in this bean.
     */
    public void setReplyCommentBeans(ArrayList<CommentBean> replyCommentBeans) {
        this.replyCommentBeans = replyCommentBeans;
    }

    public String getReplyContentBphoto1() {
        return replyContentBphoto1;
    }

    public void setReplyContentBphoto1(String replyContentBphoto1) {
        this.replyContentBphoto1 = replyContentBphoto1;
    }

    public String getReplyContentBphoto2() {
        return replyContentBphoto2;
    }

    public void setReplyContentBphoto2(String replyContentBphoto2) {
        this.replyContentBphoto2 = replyContentBphoto2;
    }

    public String getReplyContentBphoto3() {
        return replyContentBphoto3;
    }

    public void setReplyContentBphoto3(String replyContentBphoto3) {
        this.replyContentBphoto3 = replyContentBphoto3;
    }

    public String getReplyUserName() {
        return replyUserName;
    }

    public void setReplyUserName(String replyUserName) {
        this.replyUserName = replyUserName;
    }

    public String getReplyCommentUserName() {
        return replyCommentUserName;
    }

    public void setReplyCommentUserName(String replyCommentUserName) {
        this.replyCommentUserName = replyCommentUserName;
    }

    public long getReplyCommentTime() {
        return replyCommentTime;
    }

    public void setReplyCommentTime(long replyCommentTime) {
        this.replyCommentTime = replyCommentTime;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public String getReplyContentSphoto1() {
        return replyContentSphoto1;
    }

    public void setReplyContentSphoto1(String replyContentSphoto1) {
        this.replyContentSphoto1 = replyContentSphoto1;
    }

    public String getReplyContentSphoto2() {
        return replyContentSphoto2;
    }

    public void setReplyContentSphoto2(String replyContentSphoto2) {
        this.replyContentSphoto2 = replyContentSphoto2;
    }

    public String getReplyContentSphoto3() {
        return replyContentSphoto3;
    }

    public void setReplyContentSphoto3(String replyContentSphoto3) {
        this.replyContentSphoto3 = replyContentSphoto3;
    }

    /**
     * Time of the top-level comment, separate from replyCommentTime. It is 0 until set.
     */
    public long getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(long commentTime) {
        this.commentTime = commentTime;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getCommentUserId() {
        return commentUserId;
    }

    public void setCommentUserId(String commentUserId) {
        this.commentUserId = commentUserId;
    }

    public String getCommentUserName() {
        return commentUserName;
    }

    public void setCommentUserName(String commentUserName) {
        this.commentUserName = commentUserName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Each Bphoto getter and setter has an Sphoto pair of the same number. Neither checks the
     * other's value.
     */
    public String getContentBphoto1() {
        return contentBphoto1;
    }

    public void setContentBphoto1(String contentBphoto1) {
        this.contentBphoto1 = contentBphoto1;
    }

    public String getContentSphoto1() {
        return contentSphoto1;
    }

    public void setContentSphoto1(String contentSphoto1) {
        this.contentSphoto1 = contentSphoto1;
    }

    public String getContentBphoto2() {
        return contentBphoto2;
    }

    public void setContentBphoto2(String contentBphoto2) {
        this.contentBphoto2 = contentBphoto2;
    }

    public String getContentSphoto2() {
        return contentSphoto2;
    }

    public void setContentSphoto2(String contentSphoto2) {
        this.contentSphoto2 = contentSphoto2;
    }

    public String getContentBphoto3() {
        return contentBphoto3;
    }

    public void setContentBphoto3(String contentBphoto3) {
        this.contentBphoto3 = contentBphoto3;
    }

    public String getContentSphoto3() {
        return contentSphoto3;
    }

    public void setContentSphoto3(String contentSphoto3) {
        this.contentSphoto3 = contentSphoto3;
    }

    public String getPhoto() {
        return photo;
    }

    /**
     * photo is a single field apart from the numbered slots, and its setter stores any value, null
     * included.
     */
    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
