/*
 * Collects the user's input for a new visit record. The fields go through plain getters and
 * setters. trackStage starts at a marker value, so an unchosen stage can be told apart from a real
 * id. The string fields start null.
 */
package com.solrato.ywk.data.net.visit;

import android.support.annotation.Keep;

/**
 * 新增拜访记录
 */
@Keep
public class AddVisitNoteBean {
    /**
     * Marks a track stage that has not been chosen yet.
     */
    private static final int NO_TRACK_STAGE = -100;

    /**
     * Null until setCompanyId is called.
     */
    private String companyId;
    private String companyName;
    /**
     * 跟进阶段, an id from the static track stage list
     */
    private int trackStage = NO_TRACK_STAGE;
    /**
     * 拜访时间, as yyyyMMddHHmm
     */
    private String visitTime;
    /**
     * 拜访沟通内容
     */
    private String content;

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /**
     * Returns -100 until setTrackStage is called, so check for it before looking the id up in the
     * track stage list.
     */
    public int getTrackStage() {
        return trackStage;
    }

    /**
     * Any int is accepted; the value is not checked against the list.
     */
    public void setTrackStage(int trackStage) {
        this.trackStage = trackStage;
    }

    public String getVisitTime() {
        return visitTime;
    }

    /**
     * Stored as given; nothing here checks the yyyyMMddHHmm form.
     */
    public void setVisitTime(String visitTime) {
        this.visitTime = visitTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
