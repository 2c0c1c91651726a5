/*
 * Carries an integer code and an optional payload through EventBusUtil; because every event is
 * this one class, the code is what tells events apart. The one-argument constructor leaves data
 * null. EventCode sorts the codes into numeric ranges: 1001–1002, upload codes 201–207, delete
 * codes 301–307 in the same order of kinds, save and multi-scan codes in the 400s, and 501.
 */
package com.solrato.base.eventbus;

/**
 * Event class
 */

public class Event<T> {
    private int code;
    private T data;

    public Event (int code) {
        this.code = code;
    }

    public Event (int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode () {
        return code;
    }

    public T getData () {
        return data;
    }

    /**
     * Values must stay distinct across all groups; two equal codes would be indistinguishable to a
     * subscriber checking getCode.
     */
    public static final class EventCode {
        public static final int SELECT_SALES_MAN_EVENT_CODE = 1001;
        public static final int SELECT_THIRD_CODE_EVENT_CODE = 1002;

        /**
         * Each upload code has a delete twin 100 higher for the same kind, e.g. 201 and 301.
         */
        public static final int DATA_PICK_UP_UPLOAD_EVENT_CODE = 201;
        public static final int DATA_TO_SEND_UPLOAD_EVENT_CODE = 202;
        public static final int DATA_DISPATH_UPLOAD_EVENT_CODE = 203;
        public static final int DATA_SIGN_UPLOAD_EVENT_CODE = 204;
        public static final int DATA_RETURN_UPLOAD_EVENT_CODE = 205;
        public static final int DATA_PROBLEM_UPLOAD_EVENT_CODE = 206;
        public static final int DATA_DEALER_UPLOAD_EVENT_CODE = 207;

        public static final int DATA_PICK_UP_DELETE_EVENT_CODE = 301;
        public static final int DATA_TO_SEND_DELETE_EVENT_CODE = 302;
        public static final int DATA_DISPATH_DELETE_EVENT_CODE = 303;
        public static final int DATA_SIGN_DELETE_EVENT_CODE = 304;
        public static final int DATA_RETURN_DELETE_EVENT_CODE = 305;
        public static final int DATA_PROBLEM_DELETE_EVENT_CODE = 306;
        public static final int DATA_DEALER_DELETE_EVENT_CODE = 307;

        public static final int AGENT_DATA_SAVE_DATA_EVENT_CODE = 450;
        public static final int AGENT_MULTY_SCAN_DATA_EVENT_CODE = 451;
        public static final int TO_SEND_SAVE_DATA_EVENT_CODE = 410;
        public static final int TO_SEND_MULTY_SCAN_DATA_EVENT_CODE = 411;

        public static final int BATCHPICKUP_RECEIVE = 501;

    }
}
