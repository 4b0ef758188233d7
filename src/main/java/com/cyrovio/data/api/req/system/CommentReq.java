/*
 * Builds the sys_comment request. The top-level object holds the user name and module type, both
 * set in the constructor. A nested Comment object holds the comment itself and is attached
 * afterwards through setComment. Comment is a plain holder whose getters and setters only read and
 * write its fields.
 */
package com.cyrovio.data.api.req.system;

import com.google.gson.annotations.SerializedName;
import com.cyrovio.data.api.req.BaseRequest;

public class CommentReq extends BaseRequest {
    /**
     * Every instance passes this same command name to the BaseRequest constructor.
     */
    private static final String command = "sys_comment";
    @SerializedName("userName")
    public String userName;
    private Comment comment;
    @SerializedName("moduleType")
    public String moduleType;

    /**
     * The userId argument is stored in userName, so it goes out under the userName key.
     */
    public CommentReq(String userId, String moduleType) {
        super(command);
        this.userName = userId;
        this.moduleType = moduleType;
    }

    public Comment getComment() {
        return comment;
    }

    /**
     * Replaces any earlier Comment. The object is kept by reference, so changes made to it before
     * the request is serialized are included.
     */
    public void setComment(Comment comment) {
        this.comment = comment;
    }

    /**
     * Carries one comment: its target record, the text, parent and sequence values, the commenting
     * user, and image strings for both the content and a reply.
     */
    public static class Comment {
        private String dataId;
        private String content;
        private String pid;
        private String seq;
        private String commentUserId;
        private String commentUserName;
        /**
         * Three numbered pairs of image strings for the comment content follow, each pair made of
         * a Bphoto and a Sphoto field with the same number.
         */
        private String contentBphoto1;
        private String contentSphoto1;
        private String contentBphoto2;
        private String contentSphoto2;
        private String contentBphoto3;
        private String contentSphoto3;
        /**
         * The reply side repeats the same three numbered Bphoto and Sphoto pairs. Any of them left
         * unset stays null.
         */
        private String replyBphoto1;
        private String replySphoto1;
        private String replyBphoto2;
        private String replySphoto2;
        private String replyBphoto3;
        private String replySphoto3;

        public String getDataId() {
            return dataId;
        }

        public void setDataId(String dataId) {
            this.dataId = dataId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getSeq() {
            return seq;
        }

        public void setSeq(String seq) {
            this.seq = seq;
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

        public String getReplyBphoto1() {
            return replyBphoto1;
        }

        public void setReplyBphoto1(String replyBphoto1) {
            this.replyBphoto1 = replyBphoto1;
        }

        public String getReplySphoto1() {
            return replySphoto1;
        }

        public void setReplySphoto1(String replySphoto1) {
            this.replySphoto1 = replySphoto1;
        }

        public String getReplyBphoto2() {
            return replyBphoto2;
        }

        public void setReplyBphoto2(String replyBphoto2) {
            this.replyBphoto2 = replyBphoto2;
        }

        public String getReplySphoto2() {
            return replySphoto2;
        }

        public void setReplySphoto2(String replySphoto2) {
            this.replySphoto2 = replySphoto2;
        }

        public String getReplyBphoto3() {
            return replyBphoto3;
        }

        public void setReplyBphoto3(String replyBphoto3) {
            this.replyBphoto3 = replyBphoto3;
        }

        public String getReplySphoto3() {
            return replySphoto3;
        }

        public void setReplySphoto3(String replySphoto3) {
            this.replySphoto3 = replySphoto3;
        }
    }
}
