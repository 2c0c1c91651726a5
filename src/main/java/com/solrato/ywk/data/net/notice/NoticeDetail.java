/*
 * Carries one notice as a set of string ids, subject, content and creation time, plus two int
 * codes, readFlag and type. Each string getter turns a missing value into an empty string, so
 * callers never have to check for null. Two boolean helpers reduce the int codes to yes/no checks.
 * A setter exists for every field.
 */
package com.solrato.ywk.data.net.notice;

public class NoticeDetail {
    private String noticeId;
    private String staffId;
    private String ssId;
    private String ospId;
    private String ossId;
    private String sku;
    private String subject;
    private String content;
    /**
     * An int, so it holds 0 when never set; isNoRead then treats the notice as unread.
     */
    private int readFlag;
    private String createTime;
    /**
     * Also an int defaulting to 0, which isSelfChange reads as false.
     */
    private int type;

    public String getNoticeId() {
        // Every String getter follows this pattern: a null field yields "", so a blank value and
        // an absent one look the same to callers.
        return noticeId == null ? "" : noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public String getStaffId() {
        return staffId == null ? "" : staffId;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public String getSsId() {
        return ssId == null ? "" : ssId;
    }

    public void setSsId(String ssId) {
        this.ssId = ssId;
    }

    public String getOspId() {
        return ospId == null ? "" : ospId;
    }

    public void setOspId(String ospId) {
        this.ospId = ospId;
    }

    public String getOssId() {
        return ossId == null ? "" : ossId;
    }

    public void setOssId(String ossId) {
        this.ossId = ossId;
    }

    public String getSku() {
        return sku == null ? "" : sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getSubject() {
        return subject == null ? "" : subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getReadFlag() {
        return readFlag;
    }

    public void setReadFlag(int readFlag) {
        this.readFlag = readFlag;
    }

    public String getCreateTime() {
        return createTime == null ? "" : createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * True only when type is exactly 1; 0, the default, and any other code give false.
     */
    public boolean isSelfChange() {
        return type == 1;
    }

    /**
     * Anything but exactly 1 counts as unread, so readFlag 0, the default, and an unknown value
     * such as 2 both return true.
     */
    public boolean isNoRead() {
        return readFlag != 1;
    }

    @Override
    public String toString() {
        // Reads the fields directly rather than through the getters, so null strings print as
        // "null" here. createTime and type are left out, and readFlag is wrapped in quotes even
        // though it is an int.
        return "NoticeDetail{" +
                "noticeId='" + noticeId + '\'' +
                ", staffId='" + staffId + '\'' +
                ", ssId='" + ssId + '\'' +
                ", ospId='" + ospId + '\'' +
                ", ossId='" + ossId + '\'' +
                ", sku='" + sku + '\'' +
                ", subject='" + subject + '\'' +
                ", content='" + content + '\'' +
                ", readFlag='" + readFlag + '\'' +
                '}';
    }
}
